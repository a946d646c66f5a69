/*
 * Routes clicks, long clicks and key events from a calculator panel to a Logic object, and closes
 * the Activity with the computed amount. setHandler must supply the activity, the logic and an
 * optional panel switcher before any event arrives, because the handlers use them without null
 * checks, except for the switcher.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.pingan.pinganhui.R;

import java.text.DecimalFormat;

public class EventListener implements  View.OnClickListener, View.OnLongClickListener, View.OnKeyListener {
	
	
	Activity activity;
	
	Logic logic;
	private static final char[] equalsChars = new char[] {'='};
	PanelSwitcher panelSwitcher;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.clear_button:
			this.logic.onClearPressed();
			return;
		case R.id.del_button:
			this.logic.onClearAllPressed();
			return;
		case R.id.equal_button:
			this.logic.onEnter();
			return;
		case R.id.done_button:
			this.activity.finish();
		
			return;		
		// An empty result counts as "0". The value is formatted with two decimals, so "12.5"
		// becomes "12.50", and is returned as the "money" extra with RESULT_OK. A non-numeric
		// result makes parseDouble throw.
		case R.id.confirm_button:
			String result = this.logic.onEnter();
			result = TextUtils.isEmpty(result) ? "0":result;
			double money = Double.parseDouble(result);
			DecimalFormat df = new DecimalFormat("#0.00");
			this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("money", df.format(money)));
			this.activity.finish();
			return;
		default:
			// When panel 10 is shown, switch back to the previous panel automatically.
			if(v instanceof Button) {
				String token = ((Button)v).getText().toString();
				// Labels of two or more characters get an opening parenthesis appended, so "sin"
				// inserts "sin("; single characters are inserted as they are.
				if(token.length()>=2){
					this.logic.insert(token+"(");
				}else{
					this.logic.insert(token);
				}
				if(panelSwitcher!=null && this.panelSwitcher.getCurrentIndex()==10) {
					this.panelSwitcher.showPrevious();
				}
			}
		}
	}
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		final int action = event.getAction();
		boolean handled = true;
		// Left and right count as handled only when isCursorAtEdge returns true for that
		// direction; otherwise the key passes on to the view's default handling.
		if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT || keyCode==KeyEvent.KEYCODE_DPAD_RIGHT) {
			handled = logic.isCursorAtEdge(keyCode==KeyEvent.KEYCODE_DPAD_LEFT);
		} else if(action==KeyEvent.ACTION_MULTIPLE && keyCode==KeyEvent.KEYCODE_UNKNOWN) {
			// consumed without further action
		} else if (event.getMatch(equalsChars, event.getMetaState()) == '=') {
			// Both the down and the up event return true, but only the release evaluates.
			if(action== KeyEvent.ACTION_UP) {
				this.logic.onEnter();
			}
		} else if (keyCode == KeyEvent.KEYCODE_ENTER
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_DPAD_UP
				|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// On release, up redoes, down undoes, and enter or centre evaluates.
			if(action== KeyEvent.ACTION_UP ) {
				switch(keyCode){
					case KeyEvent.KEYCODE_DPAD_UP:
						this.logic.redo();
						break;
					case KeyEvent.KEYCODE_DPAD_DOWN:
						this.logic.undo();
						break;
					default:
						this.logic.onEnter();
				}
			}
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * Returning true consumes the long press, so no click follows it.
	 */
	public boolean onLongClick(View v) {
		if(v.getId()==R.id.del_button) {
			this.logic.onClearAllPressed();
			return true;
		}
		return false;
	}
	
	public void setHandler(Activity activity, Logic logic, PanelSwitcher panelSwitcher) {
		this.activity = activity;
		this.logic = logic;
		this.panelSwitcher = panelSwitcher;
	}


}
