/*
 * Shows a list of bookkeeping records for a time range, optionally filtered by category and record
 * type, grouped into one header row per day. `initPageView` reads the filter from the Intent
 * extras and falls back to a one-month range when none is given. `process` and `onRestart` both
 * call `loadRecords`, which queries `AccountRecordDao`, builds the day headers and records for
 * `DetailAdapter`, and fills the income and expense totals. `loadRecords` relies on the views,
 * adapter and range that `initPageView` sets up, so it must run after it.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.common.imagecache.ImageHelper;
import com.pingan.common.tools.LogsPrinter;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.DetailAdapter;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.common.Constants;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountRecord;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.IncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.data.TransferRecord;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;
import com.pingan.pinganhui.paservices.wacai.view.DateSelectionView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AccountDetailActivity extends BaseActivity {

    /**
     * Intent extra keys read in `initPageView`; `startActivityForCategory` writes a key only when
     * its value is non-null, so a missing key yields null here.
     */
    public static final String CATEGORY_NAME = "category.name";
    public static final String TIMESTAMPRANGE_NAME = "timestamprange.name";
    public static final String RECORD_TYPE_NAME = "recordtype.name";

    private ListView listView = null;
    private TextView incomeView = null;
    private TextView expenseView = null;

    DetailAdapter adapter = null;

    /**
     * Filter state copied from the Intent once in `initPageView` and reused by every reload, so
     * `onRestart` queries the same range, category and type.
     */
    TimestampRange timestampRange = null;
    String categoryName = null;
    Class<? extends AccountRecord> recordType = null;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_wacai_record_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        ((TextView) findViewById(R.id.title)).setText("记帐明细");

        listView = (ListView) findViewById(R.id.lv_allist);
        incomeView = (TextView) findViewById(R.id.tv_income);
        expenseView = (TextView) findViewById(R.id.tv_expense);

        DateSelectionView dateSelectionView = (DateSelectionView) findViewById(R.id.dsv);
        dateSelectionView.setOnDateSelectionViewListener(new AccountDetailDateListener(this));

        adapter = new DetailAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DetailItemClickListener(this));

        categoryName = getIntent().getStringExtra(CATEGORY_NAME);
        timestampRange = (TimestampRange) getIntent().getSerializableExtra(TIMESTAMPRANGE_NAME);
        recordType = (Class<? extends AccountRecord>) getIntent().getSerializableExtra(RECORD_TYPE_NAME);

        // The date-selection container is shown only when the caller gave no range; a
        // caller-supplied range hides it.
        if (timestampRange == null) { // 未指定时间区间时，默认显示最新的一个月
            findViewById(R.id.rl).setVisibility(View.VISIBLE);
            timestampRange = TimestampRange.oneMonthRange(new Date());
        } else {
            findViewById(R.id.rl).setVisibility(View.GONE);
        }

        dateSelectionView.setTimestampRange(timestampRange);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        findViewById(R.id.add_money).setOnClickListener(new AccountDetailMoneySumListener(this));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        loadRecords(timestampRange, categoryName, recordType);
    }

    /**
     * Reloads on return from another screen, so records changed elsewhere appear without
     * recreating the activity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        loadRecords(timestampRange, categoryName, recordType);
    }

    /**
     * Builds a flat list where each day's header row, carrying that day's expense and income sums,
     * sits directly before that day's records. It also keeps overall totals across all records. On
     * an empty result it hides the list, shows the empty container and sets both totals to
     * `UnitUtil.getYuan(0L)`.
     */
    final void loadRecords(TimestampRange timestampRange, String categoryName, Class<? extends AccountRecord> recordType) {
        List<DetailAdapter.DetailData> details = new ArrayList<DetailAdapter.DetailData>();
        List<AccountRecord> records = AccountRecordDao.INSTANCE.getAccountRecords(timestampRange, recordType, categoryName);
        if (!records.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            findViewById(R.id.empty_container).setVisibility(View.GONE);

            // Records are grouped by this formatted string, so two records belong to the same day
            // exactly when their `yyyy-MM-dd E` text matches.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd E", Locale.SIMPLIFIED_CHINESE);
            // A single `Date` is reused for formatting; its starting value is overwritten by
            // `setTime` before first use.
            Date date = new Date(timestampRange.start);
            String lastDate = null;

            long income = 0;
            long expense = 0;

            long incomeSum = 0;
            long expenseSum = 0;

            // `offset` is the index where the current day's header will be inserted, and `offset2`
            // counts rows added so far, headers included. Example with records A and B on day 1
            // and C on day 2: A and B are added and `offset2` becomes 2. At C, the day-1 header
            // goes in at index 0, giving [H1, A, B], and `offset` becomes ++`offset2` = 3. C is
            // appended, and after the loop H2 goes in at index 3, giving [H1, A, B, H2, C].
            int offset = 0;
            int offset2 = 0;

            for (AccountRecord record : records) {
                date.setTime(record.getTimestamp());
                String formattedDate = dateFormat.format(date);
                if (lastDate == null) {
                    lastDate = formattedDate;
                }

                // The day changed, so the finished day's header is inserted ahead of its records
                // and the per-day sums restart at zero. Inserting the header shifts the list by
                // one, which is why `offset2` is pre-incremented.
                if (!lastDate.equals(formattedDate)) {
                    details.add(offset++, new DetailAdapter.DetailData(lastDate, expenseSum, incomeSum));
                    incomeSum = 0;
                    expenseSum = 0;
                    offset = ++offset2;
                    lastDate = formattedDate;
                }
                details.add(new DetailAdapter.DetailData(record));
                // Transfers count toward expense. Types other than these three add to neither sum
                // but still get their own row.
                if (record instanceof ExpenseRecord || record instanceof TransferRecord) {
                    expenseSum += record.getMoney();
                    expense += record.getMoney();
                } else if (record instanceof IncomeRecord) {
                    incomeSum += record.getMoney();
                    income += record.getMoney();
                }

                offset2++;
            }
            // Closes the last day, which the loop never finishes because no further date change
            // follows it.
            details.add(offset, new DetailAdapter.DetailData(lastDate, expenseSum, incomeSum));

            adapter.setDatas(details);
            incomeView.setText(UnitUtil.getYuan(income));
            expenseView.setText(UnitUtil.getYuan(expense));
        } else {
            listView.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_income)).setText(UnitUtil.getYuan(0L));
            ((TextView) findViewById(R.id.tv_expense)).setText(UnitUtil.getYuan(0L));
            findViewById(R.id.empty_container).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds only the non-null arguments as extras. A null `timestampRange` therefore makes the
     * detail screen use its default one-month range and show the date selector.
     */
    public static void startActivityForCategory(Context context, String categoryName, TimestampRange timestampRange, Class<? extends AccountRecord> recordType) {
        Intent intent = new Intent(context, AccountDetailActivity.class);
        if (categoryName != null) {
            intent.putExtra(CATEGORY_NAME, categoryName);
        }
        if (timestampRange != null) {
            intent.putExtra(TIMESTAMPRANGE_NAME, timestampRange);
        }
        if (recordType != null) {
            intent.putExtra(RECORD_TYPE_NAME, recordType);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, TimestampRange timestampRange, Class<? extends AccountRecord> recordType) {
        startActivityForCategory(context, null, timestampRange, recordType);
    }
    
	@Override
	public void inflateImage(String bkg_url, View img,int pl_resource) {
		// The local file name is stored on the view under `DetailAdapter.IMAGE_TAG` and is read
		// before the plain tag is replaced below.
		String filename=(String) img.getTag(DetailAdapter.IMAGE_TAG);
		if(TextUtils.isEmpty(bkg_url)){
			if(img!=null){
				img.setBackgroundResource(pl_resource);
			}
			return;
		}
		// Tries the local photo file first. If it is missing, the view is handed to the image
		// cache with the placeholder shown, and a download task is queued unless the URL is
		// already in `ImageHelper.set404`. Any exception, including a failed cast to `ImageView`,
		// is logged and swallowed.
		try{
			img.setTag(bkg_url);
			Bitmap bm=ImageHelper.loadImageFromSdCard(filename,Constants.ACCOUNTING_PHOTO_PATH);
			if(bm!=null){
				((ImageView)img).setImageBitmap(bm);
			}else{
        		mImageFactory.getCachedImage(bkg_url,img);
        		if(pl_resource>0){
        			((ImageView)img).setImageResource(pl_resource);
        		}
                if (!ImageHelper.set404.contains(bkg_url))
                    mTaskExecutor.addNewTask(new ImageLoadTask(this, bkg_url, bkg_url, img,filename));
			}
		}catch(Exception e){
			LogsPrinter.debugError("Error --> BaseActivity.inflateImage(): e = " + e.toString());
		}
	}

}
