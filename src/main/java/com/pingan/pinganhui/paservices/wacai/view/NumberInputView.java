/*
 * A number pad that builds a money amount as the string "integer.decimals", starting from "0.00".
 * `onKeyPressed` maps key names to digits for `appendKey`. The dot key switches to decimal entry,
 * confirm hides the pad and resets it, and the calculator key opens `CalculatorActivity` for a
 * result. `appendKey` splits the value, edits the integer or decimal part according to
 * `currentMode` and `decimalDigits`, rebuilds the string and passes it to the result listener.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.pinganhui.paservices.wacai.CalculatorActivity;

public class NumberInputView extends BaseNumberInputView {
	
	public static final int REQUEST_CODE_COMPUTER_RESULT = 10000;
	private final int modeInteger = 1;
	private final int modeDecimal = 2;
	/**
	 * In `modeInteger` digits go into the integer part; in `modeDecimal` they go into the decimal
	 * part.
	 */
	int currentMode = modeInteger;
	private final int integerPhase = 1;
	private final int decimalPhase = 2;
	private int decimalDigits = 0; // 小数点后已输入的位数
	private String value = null; // 35.15，小数点后只能有两位，小数点后第一个值在十分位上，小数点后第二个值在百分位上
	
	private OnNumberInputResultListener resultListener;
	Context context = null;
	
	String money = null; 
	
	public NumberInputView(Context context) {
		super(context);
		this.context = context;
		setup();
	}

	public NumberInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setup();
	}
	
	private void setup() {
		initNumberInputValue();
		setOnNumberInputViewListener(new NumberInputListener(this));
	}

	/** Handles a key of the number pad by its name */
	void onKeyPressed(String key) {
		if (key.equals("one")) {
			appendKey("1");
		} else if (key.equals("two")) {
			appendKey("2");
		} else if (key.equals("three")) {
			appendKey("3");
		} else if (key.equals("four")) {
			appendKey("4");
		} else if (key.equals("five")) {
			appendKey("5");
		} else if (key.equals("six")) {
			appendKey("6");
		} else if (key.equals("seven")) {
			appendKey("7");
		} else if (key.equals("eight")) {
			appendKey("8");
		} else if (key.equals("nine")) {
			appendKey("9");
		} else if (key.equals("dot")) {
			// The dot only switches mode. The value stays unchanged until the next digit or
			// backspace.
			currentMode = modeDecimal;
		} else if (key.equals("zero")) {
			appendKey("0");
		} else if (key.equals("backspace")) {
			appendKey("backspace");
		} else if (key.equals("confirm")) {
			setVisibility(View.GONE);
			// Resets to "0.00" in integer mode so the next entry starts fresh. The result listener
			// is not called here.
			initNumberInputValue();
		} else if (key.equals("computer")) {
			((Activity) context).startActivityForResult(
					new Intent(context, CalculatorActivity.class).putExtra("defaultMoney", money),
					REQUEST_CODE_COMPUTER_RESULT);
		}
	}

	final void appendKey(String key) {
		String integerPart = null;
		String decimalPart = null;
		
		// Initialisation and the rebuild below both produce the form "x.yy", so the split yields
		// an integer part and a two-character decimal part.
		String[] integerAndDecimalOfValue = value.split("\\.");
		if(integerAndDecimalOfValue != null && integerAndDecimalOfValue.length == 2){
			integerPart = integerAndDecimalOfValue[0];
			decimalPart = integerAndDecimalOfValue[1];
		}
		
		if (key.equals("backspace")) { 
			if(currentMode == modeDecimal){ // 小数点后
				// Backspace in decimal mode walks back one step at a time. "3.45" with two digits
				// becomes "3.40", then "3.00". The next press leaves decimal mode and trims the
				// integer part in the same press, giving "0.00".
				if(decimalDigits >= 2) { // 样式为0.1x
                    decimalPart = decimalPart.substring(0, 1)+"0";
                    decimalDigits = 1; // 最后一个小数位数字回退成0
				}else if(decimalDigits == 1){ // 样式为0.x
					decimalPart = "0"+decimalPart.substring(1);
                    decimalDigits = 0; // 第一个小数位数字回退成0
				}else if(decimalDigits == 0){ // 样式为0.00
					currentMode = modeInteger;
					if(integerPart.length() == 1){ // 小数点前长度为1，回退成0
						integerPart = "0";// 若前面只剩下0的话，就不能再回退，否则会被清空
					}else{
						integerPart = integerPart.substring(0,integerPart.length() -1);
					}
				}
				
			}else if(currentMode == modeInteger){ // 小数点前
				if(integerPart.length() == 1){ // 小数点前长度为1，回退成0
					integerPart = "0";// 若前面只剩下0的话，就不能再回退，否则会被清空
				}else{
					integerPart = integerPart.substring(0,integerPart.length() -1);
				}
			}
			
		} else { // 点了0-9
			// `decimalDigits` counts up to 3. At 3, the placement branch below matches neither
			// case, so a third decimal digit leaves "3.45" unchanged.
			if(currentMode == modeDecimal && decimalDigits == 0){ // 小数点后第一位
				decimalDigits = 1;
			}else if(currentMode == modeDecimal && decimalDigits == 1){ // 小数点后第二位
				decimalDigits = 2;
			}else if(currentMode == modeDecimal && decimalDigits == 2){ // 超过小数点后两位后
				decimalDigits = 3;
			}
			
			// The integer part is capped at 11 characters. A lone "0" is replaced, so "0.00" then
			// 5 gives "5.00", and then 2 gives "52.00".
			if(currentMode == modeInteger && integerPart.length() < 11){ // 整数部分最多11位，为0时直接替换
				if(integerPart.equals("0")){
					integerPart = key;
				}else{
					integerPart += key;
				}
			}else if(currentMode == modeDecimal ){ // 小数点后
				if(decimalDigits == 1){ // 输入十分位
					// The first decimal digit replaces the tenths position: "52.00" with 3 gives
					// "52.30". A second digit replaces hundredths.
					decimalPart = key + decimalPart.substring(1);
				}else if(decimalDigits == 2){ // 输入百分位
					decimalPart = decimalPart.substring(0, 1)+key;
				}
				
			}

		}
		
		// The value is rebuilt and reported after every key, even when nothing changed.
		value = integerPart+"."+decimalPart;
		
		if(resultListener != null){
			resultListener.onResult(value);
		}

	}
	
	
	public void initNumberInputValue(){ // 初始化价格为0.00，currentMode为1
		value = "0.00";
		currentMode = modeInteger;
		decimalDigits = 0;
	}

	public void setMoney(String money) {
		this.money = money;
	}
	
	
	public void setOnNumberInputResultListener(OnNumberInputResultListener listener) {
		this.resultListener = listener;
	}

	public interface OnNumberInputResultListener {
        
	        public void onResult(String reslut);
	    }
}
