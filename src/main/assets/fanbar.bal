fanspeedbar cyrovik.com.circularprogressbar 40 60 240 240
