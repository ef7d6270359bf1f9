label1 LabelWrapper 16 8 288 40
label2 LabelWrapper 16 50 288 30
apssid EditTextWrapper 16 82 288 48
label3 LabelWrapper 16 132 288 30
apssidpassword EditTextWrapper 16 164 288 48
apsubmit ButtonWrapper 16 214 288 48
tslabel4 LabelWrapper 16 264 288 100
