/*
 * An EditText that ignores keys and touches until setEditable(true), which restores the
 * KeyListener it had at construction and shows the cursor.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ExpressEditText extends EditText {

	private boolean editable = false;
	private final KeyListener defaultKeyListener;
	
	
	public ExpressEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.defaultKeyListener = this.getKeyListener();
		this.setKeyListener(null);
		addTextChangedListener(new ExpressTextWatcher(this));
	}
	
	/**
	 * While not editable, touches are consumed here and never reach EditText's own handling.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return editable ? super.onTouchEvent(event): true;
	}

	public void setEditable(boolean editable) {
	    this.editable = editable;
		if(editable){
			setKeyListener(this.defaultKeyListener);
			setCursorVisible(true);
		}else{
			setKeyListener(null);
			setCursorVisible(false);
		}
    }
	
}
