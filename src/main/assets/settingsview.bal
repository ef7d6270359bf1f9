tabhost1 TabHostWrapper 0 0 320 400
applaybtn ButtonWrapper 96 410 128 40
