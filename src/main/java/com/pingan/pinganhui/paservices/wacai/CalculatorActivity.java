/*
 * Screen for typing an amount on a calculator pad. process builds Persist and takes its history,
 * then wires Logic to the display, the history and the divide key. It also hooks a HistoryAdapter
 * to the history and hands Logic to mListener, the listener all pad buttons share. A non-zero
 * defaultMoney extra is typed in as the start value, and onPause saves state through Persist.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.view.CalculatorDisplay;
import com.pingan.pinganhui.paservices.wacai.view.EventListener;
import com.pingan.pinganhui.paservices.wacai.view.History;
import com.pingan.pinganhui.paservices.wacai.view.HistoryAdapter;
import com.pingan.pinganhui.paservices.wacai.view.Logic;
import com.pingan.pinganhui.paservices.wacai.view.Persist;

public class CalculatorActivity extends BaseActivity {

    private Logic logic;
    private CalculatorDisplay display;
    private Persist persist;
    private History history;

    /**
     * Shared by every button, by the display's key events and by a long press on del_button.
     */
    public EventListener mListener = new EventListener();

    public static final int ADVANCED_PANEL = 10;

    @Override
    protected void initPageView() {
        isHaveLoginPopup = false;
        super.initPageView();
        ((TextView) findViewById(R.id.title_name)).setText("输入金额");
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.calculator;
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Every key of the pad goes to mListener, which tells the keys apart by id or by label.
        setKeyListener(findViewById(R.id.display).getRootView());
    }

    /**
     * Walks the view tree depth first: buttons get mListener, groups are searched, and other views
     * are passed over.
     */
    private void setKeyListener(View view) {
        if (view instanceof Button) {
            view.setOnClickListener(mListener);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setKeyListener(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        persist.save();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        persist = new Persist(this);
        history = persist.history;

        // Initialize the components in the UI
        display = (CalculatorDisplay) findViewById(R.id.display);

        // Create the brains of the outfit
        logic = new Logic(this, history, display, (Button) findViewById(R.id.op_div));
        
        HistoryAdapter historyAdapter = new HistoryAdapter(this, history, logic);
        history.setObserver(historyAdapter);
        
        
        mListener.setHandler(this, logic, null);
        
        Intent intent = getIntent();
        String defaultMoney = intent.getStringExtra("defaultMoney");
        // Only a non-empty value that parses to a non-zero float is inserted: "12.5" goes in, "0"
        // and "0.00" do not.
        if (!TextUtils.isEmpty(defaultMoney) && Float.valueOf(defaultMoney) != 0) {
            logic.insert(defaultMoney);
        }

        display.setOnKeyListener(mListener);
        View view = findViewById(R.id.del_button);
        // When the layout has a del_button, a long press on it also goes to mListener.
        if (view != null){
            view.setOnLongClickListener(mListener);
        }
    }
}
