dslabel1 LabelWrapper 16 8 288 30
hscrollview HorizontalScrollViewWrapper 16 40 288 300
listview1 ListViewWrapper 16 40 288 300
dslabel2 LabelWrapper 16 340 288 40
