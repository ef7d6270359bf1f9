label1 LabelWrapper 16 8 288 40
label2 LabelWrapper 16 50 288 30
modemssid EditTextWrapper 16 82 288 48
label3 LabelWrapper 16 132 288 30
modempassword EditTextWrapper 16 164 288 48
modemsubmit ButtonWrapper 16 214 288 48
mslabel4 LabelWrapper 16 264 288 100
