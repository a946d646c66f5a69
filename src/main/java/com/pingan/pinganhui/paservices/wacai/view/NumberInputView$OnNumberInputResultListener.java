package com.pingan.pinganhui.paservices.wacai.view;

public  interface NumberInputView$OnNumberInputResultListener {
        
        /**
         * reslut always has the form "integer.dd", for example "35.10".
         */
        public void onResult(String reslut);
    }
