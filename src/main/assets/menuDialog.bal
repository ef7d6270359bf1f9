settingsbtn ButtonWrapper 16 8 288 48
label1 LabelWrapper 16 64 288 32
deviceholder ScrollViewWrapper 16 96 288 300
