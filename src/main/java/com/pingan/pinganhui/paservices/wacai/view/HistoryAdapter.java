/*
 * Lists the committed history entries, each showing its expression and its evaluated result. It
 * reads the same Vector that History holds, so History can refresh the list through setObserver.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.pinganhui.R;

import java.util.Vector;

import org.javia.arity.SyntaxException;

public class HistoryAdapter extends BaseAdapter {


	private Vector<HistoryEntry> entries;
	private LayoutInflater inflater;
	private Logic logic;

	public HistoryAdapter(Context context,  History history, Logic logic) {
		this.entries = history.entries;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.logic = logic;
	}


	@Override
    public int getCount() {
	    // The last entry is the working line, so it is left out.
	    return entries.size()-1;
    }

	@Override
    public Object getItem(int position) {
	   return entries.elementAt(position);
    }

	@Override
    public long getItemId(int position) {
	    return position;
    }
	

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// Row views are reused when convertView is given; only new rows are inflated.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.components_history_item, parent, false);
		}
		TextView expressionText = (TextView) convertView.findViewById(R.id.expression_text);
		TextView resultText = (TextView) convertView.findViewById(R.id.result_text);
		HistoryEntry entry = entries.elementAt(position);
		String expression = entry.getExpression();
		expressionText.setText(entry.getExpression());
		// Each result is evaluated anew whenever a row is bound. An expression that throws
		// SyntaxException shows a blank result.
		try {
			String result = logic.evaluate(expression);
			resultText.setText("= " + result);
		}catch(SyntaxException e){
			resultText.setText("");
		}
		return convertView;
    }
	
	/**
	 * Ids are the plain positions from getItemId.
	 */
	@Override
    public boolean hasStableIds() {
	    return true;
    }


	

}
