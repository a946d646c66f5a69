/*
 * Background calculation for ComputerActivity. Two numbers passed as strings are parsed, then type
 * 0 runs the fixed-rate income formula and type 1 the bank income formula; any other type gives 0.
 * On the UI thread the result, and its sum with the parsed bankName value, are shown to two
 * decimals in the view pair for that type.
 */
package com.pingan.pinganhui.paservices.licai;

import android.os.AsyncTask;

import com.pingan.pinganhui.R;

import java.text.DecimalFormat;

final class SummaryLoadTask extends AsyncTask<String, Integer, Double> {
    private int type = 0;
    final ComputerActivity activity;

    public SummaryLoadTask(ComputerActivity computerActivity, int i) {
        this.activity = computerActivity;
        this.type = i;
    }

    @Override
    protected final Double doInBackground(String... strArr) {
        // Both arguments must be whole-number strings; Long.parseLong throws on anything else and
        // the task fails.
        long parseLong = Long.parseLong(strArr[0]);
        long parseLong2 = Long.parseLong(strArr[1]);
        double result = this.type == 0 ? ComputerActivity.calculateFixedRateIncome(this.activity, parseLong, parseLong2) : 0.0d;
        if (this.type == 1) {
            result = ComputerActivity.calculateBankIncome(this.activity, parseLong, parseLong2);
        }
        return Double.valueOf(result);
    }

    @Override
    protected final void onPostExecute(Double d) {
        Double d2 = d;
        // For example, a result of 12.5 with bankName "1000" shows 12.50 and 1012.50.
        double doubleValue = Double.parseDouble(this.activity.bankName) + d2.doubleValue();
        if (this.type == 0) {
            this.activity.totalView.setText(new DecimalFormat("#0.00").format(d2));
            this.activity.incomeView.setText(new DecimalFormat("#0.00").format(doubleValue));
        } else if (this.type == 1) {
            this.activity.dailyIncomeView.setText(new DecimalFormat("#0.00").format(d2));
            this.activity.resultView.setText(new DecimalFormat("#0.00").format(doubleValue));
        }
    }

    @Override
    protected final void onPreExecute() {
        // All four result views reset to the default text before each run, so the views of the
        // other type stay at the default afterwards.
        this.activity.totalView.setText((int) R.string.result_default);
        this.activity.incomeView.setText((int) R.string.result_default);
        this.activity.dailyIncomeView.setText((int) R.string.result_default);
        this.activity.resultView.setText((int) R.string.result_default);
    }

    @Override
    protected final void onProgressUpdate(Integer... numArr) {
    }
}
