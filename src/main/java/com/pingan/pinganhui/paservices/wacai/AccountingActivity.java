/*
 * Drives one screen for entering or editing a single expense, income or transfer record.
 * initPageView reads the launching intent to choose between editing an existing AccountRecord and
 * creating a new one. process looks up the views and calls fillViews to populate them, and
 * initPageViewListener attaches a listener object, built with this activity, to each control.
 * Picker screens are launched through the package-level static helpers, and their results come
 * back through onActivityResult, which writes the chosen value into the matching TextView.
 * saveRecord reads the visible fields back, validates them, builds the record subtype, stores it
 * through AccountRecordDao and asks SyncService to sync, while expense photos travel through a
 * temporary file that is renamed to a fresh image id at save time.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.common.imagecache.ImageHelper;
import com.pingan.common.share.SinaWeiboShare;
import com.pingan.common.tools.LogsPrinter;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.common.Constants;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;
import com.pingan.pinganhui.paservices.wacai.data.AccountRecord;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.ExternalId;
import com.pingan.pinganhui.paservices.wacai.data.IncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.data.TransferRecord;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;
import com.pingan.pinganhui.paservices.wacai.util.IdGenerator;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;
import com.pingan.pinganhui.paservices.wacai.view.MoneyTextView;
import com.pingan.pinganhui.paservices.wacai.view.NumberInputView;
import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All form state lives in package-visible fields so the static helpers and listener objects in the
 * same package can read and change it; a non-null editingRecord is what switches the screen into
 * edit mode.
 */
public class AccountingActivity extends BaseActivity
{
    /**
     * The three type values 0, 1 and 2 double as tab positions, because process passes
     * accountingType straight to TabSelectionView.setTab with the tabs listed as expense, income,
     * transfer.
     */
    public static final int EXPENSE_TYPE = 0;
    
    public static final int INCOME_TYPE = 1;
    
    public static final int TRANSFER_TYPE = 2;
    
    /**
     * Matches the literal 3 that startEditComment sends as its from extra.
     */
    public static final int ACTIVITY_COMMENT = 3;
    
    public static final int ACTIVITY_PAYER = 4;
    
    /**
     * Result code returned on exit when dataChanged is set; it is 1, not Activity.RESULT_OK (which
     * is -1), so the caller has to test for this value specifically.
     */
    public static final int SAVED_OK = 1;
    
    /**
     * The request codes 1 to 13 below are the labels onActivityResult switches on; they are final
     * and initialised with literals so they count as constant expressions, which switch labels
     * require.
     */
    private final int captureImageResult = 1;
    
    private final int pickImageResult = 2;
    
    private final int expenseMemberResult = 3;
    
    private final int incomeMemberResult = 4;
    
    private final int expenseCategoryResult = 5;
    
    private final int incomeCategoryResult = 6;
    
    private final int expenseTimeResult = 7;
    
    private final int incomeTimeResult = 8;
    
    private final int transferTimeResult = 9;
    
    private final int expenseCommentResult = 10;
    
    private final int incomeCommentResult = 11;
    
    private final int transferCommentResult = 12;
    
    private final int payerResult = 13;
    
    /**
     * Request code that every start* helper in this file passes to startActivityForResult;
     * onActivityResult routes on whatever code comes back, so this value decides which case
     * handles a picker's result.
     */
    int requestCode = 3;
    
    /**
     * Holds the camera bitmap between the capture result and the user's confirmation;
     * applyCapturedPhoto then shows it and writes it to the temp file.
     */
    Bitmap photoBitmap = null;
    
    /**
     * Mirrors the visibility of photo_panel: togglePanel flips it, and onActivityResult and
     * onBackPressed set it to false when they hide the panel, so the flag and the view must always
     * be changed together.
     */
    boolean photoPanelVisible = false;
    
    /**
     * One formatter both renders timestamps into the time views and parses them back in
     * saveRecord, so the text round-trips. The pattern has minute precision, so a record whose
     * time was 10:30:45 is saved as 10:30:00 after editing.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
    
    /**
     * Non-null only when the launching intent carried an accountRecord extra; clearEditingRecord
     * can reset it to turn the screen back into new-record mode.
     */
    AccountRecord editingRecord = null;
    
    /**
     * Amount strings shown in each panel for a new record; initPageView replaces the one matching
     * accountingType with the accounting_money extra, which leaves it null when that extra is
     * absent.
     */
    String defaultExpenseMoney = "0.00";
    
    String defaultIncomeMoney = "0.00";
    
    String defaultTransferMoney = "0.00";
    
    /**
     * 界面入口类型
     */
    int from = 0;
    
    /**
     * Set only for new expenses launched with from equal to 2; saveRecord copies it onto the
     * ExpenseRecord it builds.
     */
    private ExternalId externalId = null;
    
    /**
     * Stays -1 in edit mode, because initPageView reads it only for new records; saveRecord
     * therefore relies on the instanceof checks on editingRecord to pick its branch when editing.
     */
    int accountingType = -1;
    
    /**
     * Set through markDataChanged; when true, leaving through back or the title back button
     * returns SAVED_OK.
     */
    boolean dataChanged = false;
    
    /** 数字键盘的初始金额 */
    private String moneyText = "0.00";
    
    /**
     * Shows the expense receipt image. fillViews also stores imageId on it under the R.id.imageId
     * tag key, and inflateImage reads that key to find the local file.
     */
    ImageView photoView = null;
    
    MoneyTextView expenseAmountView = null;
    
    TextView expenseCategoryView = null;
    
    TextView expenseTimeView = null;
    
    TextView expenseMemberView = null;
    
    TextView expenseCommentView = null;
    
    MoneyTextView incomeAmountView = null;
    
    TextView incomeCategoryView = null;
    
    TextView incomeTimeView = null;
    
    TextView incomeMemberView = null;
    
    TextView incomeCommentView = null;
    
    TextView incomePayerView = null;
    
    MoneyTextView transferAmountView = null;
    
    TextView transferTimeView = null;
    
    TextView transferCommentView = null;
    
    /**
     * Image id of the expense photo: copied from the edited record in fillViews, and replaced by a
     * new IdGenerator id in saveRecord when a pending temp image exists.
     */
    private String imageId = null;
    
    NumberInputView numberInputView = null;
    
    // 待保存的临时图片文件名称
    String pendingImageName = null;
    
    /**
     * 格式化日期为字符串
     * 
     * @param timestamp
     * @return
     */
    private String formatTimestamp(long timestamp)
    {
        Date date = new Date(timestamp);
        return dateFormat.format(date);
    }
    
    /**
     * Lets code that holds an activity reach the private formatter; the output uses the same
     * pattern that saveRecord parses.
     */
    static String formatTimestampFor(AccountingActivity activity, long timestamp)
    {
        return activity.formatTimestamp(timestamp);
    }
    
    /**
     * 解析用户输入的时间
     * 
     * @param timeString
     * @return
     */
    private Date parseUserResponse(String timeString)
    {
        // Returns null when the text does not match the pattern, after printing the stack trace;
        // startSelectTime then puts a null date extra into its intent.
        Date date = null;
        try
        {
            date = dateFormat.parse(timeString);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date;
    }
    
    /**
     * 跳转选择类别
     */
    static void startSelectCategory(AccountingActivity activity, String selectedCategory, int from)
    {
        // Passes the current selection and the caller's from value as extras. onActivityResult
        // reads a category extra from the result and, depending on the returned request code,
        // writes it to the expense or income category view.
        Intent intent = new Intent(activity, SelectCategoryActivity.class);
        intent.putExtra("selectedCategory", selectedCategory);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, activity.requestCode);
    }
    
    /**
     * 支出类别中是否有含小类的大类
     */
    static boolean hasExpenseSubCategories()
    {
        // True as soon as any top-level expense category has a non-null subcategory list, even an
        // empty one; a null or empty category list gives false.
        List<AccountCategory> categories = AccountCategoryDao.INSTANCE.getExpenseCategories();
        if (categories != null && categories.size() > 0)
        {
            for (int i = 0; i < categories.size(); i++)
            {
                if (categories.get(i).getSubCateGories() != null)
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * 更新预算超支警告
     */
    final void refreshBudgetWarning()
    {
        // The range comes from TimestampRange.oneMonthRange for the current date, and both sums
        // below cover only records inside it.
        TimestampRange range = TimestampRange.oneMonthRange(new Date());
        
        // The budget is compared with and subtracted from the AccountRecordDao sums directly, so
        // it must be kept in the same unit as record amounts.
        long budget = WacaiConfig.BUDGET.getValueAsLong();
        // 两种相加 得到已经消费
        long consumed =
            AccountRecordDao.INSTANCE.getSum(range, ExpenseRecord.class)
                + AccountRecordDao.INSTANCE.getSum(range, TransferRecord.class);
        
        // Expense and transfer totals both count as spending, and income is not subtracted. The
        // warning shows only when consumed strictly exceeds the budget: with budget 100000 and
        // sums of 70000 and 40000, consumed is 110000 and the text is getYuan(10000), while equal
        // amounts hide the layout.
        if (budget < consumed)
        {
            findViewById(R.id.budget_warning_layout).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.budget_warning)).setText(UnitUtil.getYuan(consumed - budget));
        }
        else
        {
            findViewById(R.id.budget_warning_layout).setVisibility(View.GONE);
        }
    }
    
    /**
     * Must run after process has looked up every view field, because each branch writes straight
     * into them. In edit mode only the panel matching the record's subtype is filled; for a new
     * record all three panels get defaults and accountingType picks which panel is visible. Both
     * paths end by loading moneyText into the keypad.
     */
    final void fillViews()
    {
        if (editingRecord != null)
        {
            if (editingRecord instanceof ExpenseRecord)
            {
                if (editingRecord != null)
                {
                    ExpenseRecord record = (ExpenseRecord)editingRecord;
                    // Amounts are converted to display text with getYuan, and saveRecord reads
                    // this text back with parseMoney.
                    expenseAmountView.setText(UnitUtil.getYuan(record.getMoney()));
                    expenseCategoryView.setText(record.getCategory());
                    expenseTimeView.setText(formatTimestamp(record.getTimestamp()));
                    expenseMemberView.setText(record.getMember());
                    expenseCommentView.setText(record.getComment());
                    // Kept in the field so that saveRecord can reuse the same image id when no new
                    // photo is pending.
                    imageId = record.getImageId();
                    if (!TextUtils.isEmpty(imageId))
                    {
                        // Tries the local copy stored by image id under ACCOUNTING_PHOTO_PATH
                        // first, and falls back to the receipt icon.
                        Bitmap bmp = ImageHelper.loadImageFromSdCard(imageId, Constants.ACCOUNTING_PHOTO_PATH);
                        if (bmp != null)
                        {
                            photoView.setImageBitmap(bmp);
                        }
                        else
                        {
                            photoView.setImageResource(R.drawable.receipt_icon);
                        }
                    }
                    else
                    {
                        photoView.setImageResource(R.drawable.receipt_icon);
                    }
                    
                    if (!TextUtils.isEmpty(imageId))
                    {
                        photoView.setTag(R.id.imageId, imageId);
                        String fileId = imageId;
                        // The remote URL groups images by the first two characters of the id, so
                        // id ab1234 becomes the prefix followed by ab/ab1234.jpg; this requires an
                        // id of at least two characters.
                        String dir = fileId.substring(0, 2);
                        String iconUrl = Constants.IMAGEUURL_PREFIX + dir + "/" + fileId + ".jpg";
                        // inflateImage looks up the local file again through the tag set above,
                        // and otherwise falls back to the image cache and a background download.
                        inflateImage(iconUrl, photoView, R.drawable.receipt_icon);
                    }
                    else
                    {
                        photoView.setImageResource(R.drawable.receipt_icon);
                    }
                }
            }
            else if (editingRecord instanceof IncomeRecord)
            {
                if (editingRecord != null)
                {
                    IncomeRecord record = (IncomeRecord)editingRecord;
                    incomeAmountView.setText(UnitUtil.getYuan(record.getMoney()));
                    incomeCategoryView.setText(record.getCategory());
                    incomeTimeView.setText(formatTimestamp(record.getTimestamp()));
                    incomeMemberView.setText(record.getMember());
                    incomeCommentView.setText(record.getComment());
                    // Payer exists only on income records; saveRecord reads it back from
                    // incomePayerView without validation.
                    incomePayerView.setText(record.getPayer());
                }
            }
            else if (editingRecord instanceof TransferRecord)
            {
                if (editingRecord != null)
                {
                    TransferRecord record = (TransferRecord)editingRecord;
                    transferAmountView.setText(UnitUtil.getYuan(record.getMoney()));
                    transferTimeView.setText(formatTimestamp(record.getTimestamp()));
                    transferCommentView.setText(record.getComment());
                }
            }
        }
        else
        {
            // defaultExpenseMoney may hold the accounting_money extra set in initPageView.
            expenseAmountView.setText(defaultExpenseMoney);
            // Category fallback order is: the category extra, then the time-based default from
            // defaultExpenseCategoryName, then the placeholder 无. saveRecord rejects 无, so the
            // user must pick a real category before saving.
            if (TextUtils.isEmpty(defaultExpenseCategory))
            {
                defaultExpenseCategory = defaultExpenseCategoryName();
            }
            if (TextUtils.isEmpty(defaultExpenseCategory))
            {
                defaultExpenseCategory = "无";
            }
            expenseCategoryView.setText(defaultExpenseCategory);
            expenseTimeView.setText(defaultTime);
            // One configured default member fills both the expense and income views; when it is
            // empty both show 无, which saveRecord refuses.
            String member = WacaiConfig.MEMBER_DEFAULT.getValueAsString();
            if (!TextUtils.isEmpty(member))
            {
                expenseMemberView.setText(member);
                incomeMemberView.setText(member);
            }
            else
            {
                expenseMemberView.setText("无");
                incomeMemberView.setText("无");
            }
            // The comment extra prefills only the expense comment; the income and transfer
            // comments always start empty.
            if (TextUtils.isEmpty(comment))
            {
                comment = "";
            }
            expenseCommentView.setText(comment);
            
            incomeAmountView.setText(defaultIncomeMoney);
            // Unlike the expense category, only null triggers the placeholder here, so an empty
            // first category name would be shown as it is.
            String incomeCategory = defaultIncomeCategoryName();
            if (incomeCategory == null)
            {
                incomeCategory = "无";
            }
            incomeCategoryView.setText(incomeCategory);
            incomeTimeView.setText(defaultTime);
            incomeCommentView.setText("");
            
            transferAmountView.setText(defaultTransferMoney);
            transferTimeView.setText(defaultTime);
            transferCommentView.setText("");
            
            // For new records, panel visibility follows accountingType; for edits, process sets it
            // from the record subtype instead.
            if (accountingType == AccountingActivity.EXPENSE_TYPE)
            {
                findViewById(R.id.expense_panel).setVisibility(View.VISIBLE);
                findViewById(R.id.income_panel).setVisibility(View.GONE);
                findViewById(R.id.transfer_panel).setVisibility(View.GONE);
            }
            else if (accountingType == AccountingActivity.INCOME_TYPE)
            {
                findViewById(R.id.expense_panel).setVisibility(View.GONE);
                findViewById(R.id.income_panel).setVisibility(View.VISIBLE);
                findViewById(R.id.transfer_panel).setVisibility(View.GONE);
            }
            else if (accountingType == AccountingActivity.TRANSFER_TYPE)
            {
                findViewById(R.id.expense_panel).setVisibility(View.GONE);
                findViewById(R.id.income_panel).setVisibility(View.GONE);
                findViewById(R.id.transfer_panel).setVisibility(View.VISIBLE);
            }
        }
        // moneyText is the record's amount when editing and the accounting_money extra otherwise,
        // so it can be null for a new record launched without that extra.
        numberInputView.setMoney(moneyText);
    }
    
    /**
     * Filled from the category extra for new expenses, then lazily by fillViews when still empty.
     */
    private String defaultExpenseCategory = null;
    
    /**
     * 获取默认支出类别
     */
    private static String defaultExpenseCategoryName()
    {
        // Only the first expense category with a non-null subcategory list is considered: the
        // method returns from inside the loop for it, so later categories are never examined. The
        // result has the form parent>child, the same text shown in expenseCategoryView and saved
        // as the category.
        List<AccountCategory> categories = AccountCategoryDao.INSTANCE.getExpenseCategories();
        if (categories != null && categories.size() > 0)
        {
            for (int i = 0; i < categories.size(); i++)
            {
                AccountCategory foodcate = categories.get(i);
                List<AccountCategory> subCategories = foodcate.getSubCateGories();
                if (subCategories != null)
                {
                    String foodCateName = foodcate.getName();
                    // For the 餐饮 category the child is chosen by hour of day: hour 7 gives 早餐,
                    // hour 12 gives 午餐, hour 18 gives 晚餐, and the remaining hours 22, 23 and 0 to
                    // 4 give 夜宵.
                    if (foodCateName.equals("餐饮"))
                    {
                        Calendar cal = Calendar.getInstance();
                        int hour = cal.get(Calendar.HOUR_OF_DAY);
                        // 5:00-9:00 早餐
                        // 10:00-14:00 午餐
                        // 15:00-21:00 晚餐
                        // 22:00-4:00 夜宵
                        String typeName = "";
                        if (hour >= 5 && hour <= 9)
                        {
                            typeName = "早餐";
                        }
                        else if (hour >= 10 && hour <= 14)
                        {
                            typeName = "午餐";
                        }
                        else if (hour >= 15 && hour <= 21)
                        {
                            typeName = "晚餐";
                        }
                        else
                        {
                            typeName = "夜宵";
                        }
                        // When no child carries the chosen meal name, the loop ends and the first
                        // child is used below.
                        for (int j = 0; j < subCategories.size(); j++)
                        {
                            AccountCategory subCate = subCategories.get(j);
                            if (subCate.getName().equals(typeName))
                                return foodCateName + ">" + subCate.getName();
                        }
                    }
                    
                    // Assumes that a non-null subcategory list has at least one entry.
                    return foodCateName + ">" + subCategories.get(0).getName();
                }
            }
        }
        // Null when there are no expense categories or none of them has subcategories; fillViews
        // then falls back to 无.
        return null;
    }
    
    /**
     * 跳转选择成员
     */
    static void startSelectMember(AccountingActivity activity, String selectedMember)
    {
        // The result arrives as a member extra; onActivityResult writes it to the expense or
        // income member view by request code and ignores a null value.
        Intent intent = new Intent(activity, SelectMemberActivity.class);
        intent.putExtra("selectedMember", selectedMember);
        activity.startActivityForResult(intent, activity.requestCode);
    }
    
    /**
     * 获取默认收入类别
     */
    static String defaultIncomeCategoryName()
    {
        // First income category name, or null when the list is null or empty; unlike the expense
        // default, no subcategory is appended.
        List<AccountCategory> categories = AccountCategoryDao.INSTANCE.getIncomeCategories();
        if (categories != null && categories.size() > 0)
        {
            return categories.get(0).getName();
        }
        return null;
    }
    
    /**
     * 跳转选择时间
     */
    static void startSelectTime(AccountingActivity activity, String time)
    {
        // The time text is parsed back into a Date for the picker, and text that does not match
        // the pattern yields a null date extra. The picked Date comes back under the same key and
        // is formatted with dateFormat.
        Intent intent = new Intent(activity, SelectTimeActivity.class);
        intent.putExtra("date", activity.parseUserResponse(time));
        activity.startActivityForResult(intent, activity.requestCode);
    }
    
    /**
     * 跳转编辑备注
     */
    static void startEditComment(AccountingActivity activity, String comment)
    {
        // The from extra is the literal 3, equal to ACTIVITY_COMMENT; the edited text comes back
        // as a comment extra.
        Intent intent = new Intent(activity, EditTextActivity.class);
        intent.putExtra("comment", comment);
        intent.putExtra("from", 3);
        activity.startActivityForResult(intent, activity.requestCode);
    }
    
    /**
     * The current time, formatted once in initPageView for new records, or the accounting_time
     * extra when from is 2; it seeds all three time views.
     */
    String defaultTime = null;
    
    /**
     * The comment extra from the launching intent; fillViews turns null into an empty string.
     */
    private String comment = null;
    
    /**
     * 保存当前编辑的记录
     * 
     * @return true 是无误，能保存;false 有错误，不能保存
     */
    final boolean saveRecord()
    {
        // Reusing the edited record's id makes the saved record carry the same id as the one being
        // edited, while a new record gets a fresh IdGenerator id.
        String id;
        if (editingRecord == null)
        {
            id = IdGenerator.create();
        }
        else
        {
            id = editingRecord.getId();
        }
        
        AccountRecord record = null;
        // The branch is chosen by accountingType for new records and by the record subtype when
        // editing, since accountingType stays -1 in edit mode. Validation runs in the order
        // amount, category, member, time, and the first failure shows a toast and returns false
        // with nothing saved.
        if (accountingType == AccountingActivity.EXPENSE_TYPE || editingRecord instanceof ExpenseRecord)
        {
            String category = expenseCategoryView.getText().toString();
            String comment = expenseCommentView.getText().toString();
            String member = expenseMemberView.getText().toString();
            String surplusMoney = expenseAmountView.getText().toString();
            // parseMoney turns the displayed amount into the long unit stored on records; zero and
            // negative results are rejected inside the try below.
            long money = UnitUtil.parseMoney(surplusMoney);
            long timestamp;
            try
            {
                if (money <= 0)
                {
                    
                    Toast.makeText(this, "请输入金额！", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (TextUtils.isEmpty(category) || category.equals("无"))
                {
                    Toast.makeText(this, "无效支出小类，请检查重试!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (TextUtils.isEmpty(member) || member.equals("无"))
                {
                    Toast.makeText(this, "无效成员，请检查重试!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                String time = expenseTimeView.getText().toString();
                // The text must match dateFormat exactly. Otherwise ParseException aborts the save
                // and returns false after a toast.
                timestamp = dateFormat.parse(time).getTime();
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                Toast.makeText(this, "无效时间，请检查重试!", Toast.LENGTH_SHORT).show();
                return false;
            }
            ExpenseRecord expenseRecord = new ExpenseRecord(id, money, timestamp, category);
            record = expenseRecord;
            expenseRecord.setComment(comment);
            expenseRecord.setMember(member);
            
            if (externalId != null)
            {
                expenseRecord.setExternalId(externalId);
            }
            
            // A pending photo is always written to the fixed temp file name, so here it is moved
            // to a file named by a new image id. The imageId field changes either way, but only a
            // successful rename attaches the id to the record.
            if (!TextUtils.isEmpty(pendingImageName))
            {
                imageId = IdGenerator.create();
                
                File oldfile = new File(Constants.ACCOUNTING_PHOTO_PATH + Constants.TEMP_FILE_NAME);
                File newfile = new File(Constants.ACCOUNTING_PHOTO_PATH + imageId);
                if (oldfile.renameTo(newfile))
                {
                    expenseRecord.setImageId(imageId);
                }
            }
            else
            {
                // With no new photo, the record keeps the id loaded in fillViews, or null for a
                // new record.
                expenseRecord.setImageId(imageId);
            }
        }
        else if (accountingType == AccountingActivity.INCOME_TYPE || editingRecord instanceof IncomeRecord)
        {
            // Same validation order as expenses; the payer is not checked and is saved as shown,
            // including an empty string.
            String category = incomeCategoryView.getText().toString();
            String comment = incomeCommentView.getText().toString();
            String member = incomeMemberView.getText().toString();
            String surplusMoney = incomeAmountView.getText().toString();
            long money = UnitUtil.parseMoney(surplusMoney);
            long timestamp;
            try
            {
                if (money <= 0)
                {
                    Toast.makeText(this, "请输入金额！", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (TextUtils.isEmpty(category) || category.equals("无"))
                {
                    Toast.makeText(this, "无效收入大类，请检查重试!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (TextUtils.isEmpty(member) || member.equals("无"))
                {
                    Toast.makeText(this, "无效成员，请检查重试!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                String time = incomeTimeView.getText().toString();
                timestamp = dateFormat.parse(time).getTime();
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                Toast.makeText(this, "无效时间，请检查重试!", Toast.LENGTH_SHORT).show();
                return false;
            }
            IncomeRecord incomeRecord = new IncomeRecord(id, money, timestamp, category);
            record = incomeRecord;
            incomeRecord.setComment(comment);
            incomeRecord.setMember(member);
            incomeRecord.setPayer(incomePayerView.getText().toString());
        }
        else if (accountingType == AccountingActivity.TRANSFER_TYPE || editingRecord instanceof TransferRecord)
        {
            // Transfers have no category or member, so only the amount and time are checked.
            // parseMoney sits inside the try here, so a NumberFormatException returns false
            // without a toast.
            long money;
            long timestamp;
            try
            {
                String surplusMoney = transferAmountView.getText().toString();
                money = UnitUtil.parseMoney(surplusMoney);
                if (money <= 0)
                {
                    Toast.makeText(this, "请输入金额！", Toast.LENGTH_SHORT).show();
                    return false;
                }
                String time = transferTimeView.getText().toString();
                timestamp = dateFormat.parse(time).getTime();
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                Toast.makeText(this, "无效时间，请检查重试!", Toast.LENGTH_SHORT).show();
                return false;
            }
            String comment = transferCommentView.getText().toString();
            TransferRecord transferRecord = new TransferRecord(id, money, timestamp);
            record = transferRecord;
            transferRecord.setComment(comment);
        }
        
        // 保存流水记录
        AccountRecordDao.INSTANCE.saveRecord(record);
        
        // Sync is requested after every successful save, once the record has been handed to
        // AccountRecordDao.
        SyncService.trySync(getApplicationContext());
        
        return true;
    }
    
    /**
     * 提示固定收支记录不能在此修改
     */
    static void showFixedRecordToast(AccountingActivity activity)
    {
        Toast.makeText(activity, "修改固定收支记录，请到固定收支管理界面操作!", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 显示数字键盘
     */
    static void showNumberInput(AccountingActivity activity)
    {
        // Only shows the keypad; it is hidden by togglePanel, toggleAttachments, onBackPressed and
        // the keypad result case in onActivityResult.
        if (activity.numberInputView.getVisibility() != View.VISIBLE)
        {
            activity.numberInputView.setVisibility(View.VISIBLE);
        }
    }
    
    static void markDataChanged(AccountingActivity activity)
    {
        // Marks the screen as changed so that leaving it returns SAVED_OK.
        activity.dataChanged = true;
    }
    
    static void clearEditingRecord(AccountingActivity activity)
    {
        // After this, fillViews and saveRecord treat the screen as a new record.
        activity.editingRecord = null;
    }
    
    /**
     * 使用拍摄的照片并保存为临时文件
     */
    static void applyCapturedPhoto(AccountingActivity activity)
    {
        // Confirms the bitmap held in photoBitmap: hides the preview, shows it as the receipt and
        // writes it to the temp file that saveRecord later renames. Requires photoBitmap to have
        // been set by the capture result.
        activity.findViewById(R.id.photo_preview_layout).setVisibility(View.GONE);
        activity.photoView.setImageBitmap(activity.photoBitmap);
        activity.pendingImageName = Constants.TEMP_FILE_NAME;
        ImageHelper.saveImageToSdCard(activity.pendingImageName, activity.photoBitmap, Constants.ACCOUNTING_PHOTO_PATH);
    }
    
    /**
     * 打开或关闭拍照/选图面板，打开时收起数字键盘
     */
    static void togglePanel(AccountingActivity activity)
    {
        // Hides the keypad first so it never overlaps the photo panel, then flips
        // photoPanelVisible and applies the new value to photo_panel.
        if (activity.numberInputView.getVisibility() == View.VISIBLE)
        {
            activity.numberInputView.setVisibility(View.GONE);
        }
        activity.photoPanelVisible = !activity.photoPanelVisible;
        activity.findViewById(R.id.photo_panel).setVisibility(activity.photoPanelVisible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * 打开或关闭附件面板，打开时收起数字键盘
     */
    static void toggleAttachments(AccountingActivity activity)
    {
        if (activity.numberInputView.getVisibility() == View.VISIBLE)
        {
            activity.numberInputView.setVisibility(View.GONE);
        }
        // Visibility is read from the view itself here, with no separate flag as the photo panel
        // has.
        View panel = activity.findViewById(R.id.action_panel);
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
    
    @Override
    public void inflateImage(String imageurl, View view, int defaultResId)
    {
        // tagUrl is the image id stored under the R.id.imageId key in fillViews, not a URL, and
        // the local file is looked up by it first.
        String tagUrl = (String)view.getTag(R.id.imageId);
        if (TextUtils.isEmpty(imageurl))
        {
            // With an empty URL, only the background is set to the default resource.
            if (view != null)
            {
                view.setBackgroundResource(defaultResId);
            }
        }
        else
        {
            try
            {
                // The keyless tag receives the URL, separate from the keyed image id tag read
                // above.
                view.setTag(imageurl);
                Bitmap img = ImageHelper.loadImageFromSdCard(tagUrl, Constants.ACCOUNTING_PHOTO_PATH);
                if (img != null)
                {
                    ((ImageView)view).setImageBitmap(img);
                }
                else
                {
                    // When the image is not on disk: ask the cache, show the placeholder, and
                    // queue an AccountingImageTask unless ImageHelper.set404 already lists this
                    // URL, so URLs recorded there are not requested again.
                    mImageFactory.getCachedImage(imageurl, view);
                    if (defaultResId > 0)
                    {
                        ((ImageView)view).setImageResource(defaultResId);
                    }
                    if (!ImageHelper.set404.contains(imageurl))
                    {
                        mTaskExecutor.addNewTask(new AccountingImageTask(this, imageurl, imageurl, view, tagUrl));
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure while loading is only logged, and the view keeps whatever it showed
                // before.
                LogsPrinter.debugError("Error --> BaseActivity.inflateImage(): e = " + e.toString());
            }
        }
    }
    
    @Override
    protected int initPageLayoutID()
    {
        return R.layout.activity_accounting;
    }
    
    @Override
    protected void initPageView()
    {
        numberInputView = (NumberInputView)findViewById(R.id.number_input_view);
        Intent intent = getIntent();
        if (intent != null)
        {
            // An accountRecord extra switches the screen into edit mode, and its amount seeds the
            // keypad.
            editingRecord = (AccountRecord)intent.getSerializableExtra("accountRecord");
        }
        if (editingRecord != null)
        {
            moneyText = UnitUtil.getYuan(editingRecord.getMoney());
            if (editingRecord instanceof ExpenseRecord)
            {
                ((TextView)findViewById(R.id.accounting_type)).setText("编辑支出");
            }
            else if (editingRecord instanceof IncomeRecord)
            {
                ((TextView)findViewById(R.id.accounting_type)).setText("编辑收入");
            }
            else if (editingRecord instanceof TransferRecord)
            {
                ((TextView)findViewById(R.id.accounting_type)).setText("编辑转账");
            }
            
            // 不允许编辑删除固定支出和收入
            if (editingRecord.isFixedRecord())
            {
                // Fixed records stay on display but lose the edit buttons and the keypad.
                findViewById(R.id.edit_button_panel).setVisibility(View.GONE);
                numberInputView.setVisibility(View.GONE);
            }
        }
        else
        {
            // New records default to the current time at minute precision.
            defaultTime = formatTimestamp(System.currentTimeMillis());
            
            ((TextView)findViewById(R.id.accounting_type)).setText("理财记账");
            
            // 获取传来的记账类型
            Intent intent1 = intent;
            // accounting_type decides which panel receives the accounting_money amount; the other
            // two panels start at 0.00.
            accountingType = intent1.getIntExtra("accounting_type", -1);
            from = intent1.getIntExtra("from", 0);
            moneyText = intent1.getStringExtra("accounting_money");
            comment = intent1.getStringExtra("comment");
            if (accountingType == EXPENSE_TYPE)
            {
                defaultExpenseMoney = intent1.getStringExtra("accounting_money");
                defaultIncomeMoney = "0.00";
                defaultTransferMoney = "0.00";
                defaultExpenseCategory = intent1.getStringExtra("category");
                
                // from equal to 2 also supplies an ExternalId and a preformatted accounting_time,
                // which must match dateFormat for saveRecord to accept it.
                if (from == 2)
                {
                    externalId = (ExternalId)intent1.getSerializableExtra("externalId");
                    defaultTime = intent1.getStringExtra("accounting_time");
                }
            }
            else if (accountingType == INCOME_TYPE)
            {
                defaultIncomeMoney = intent1.getStringExtra("accounting_money");
                defaultExpenseMoney = "0.00";
                defaultTransferMoney = "0.00";
            }
            else if (accountingType == TRANSFER_TYPE)
            {
                defaultTransferMoney = intent1.getStringExtra("accounting_money");
                defaultExpenseMoney = "0.00";
                defaultIncomeMoney = "0.00";
            }
            else
            {
                // A missing or unknown type falls back to an expense with amount 0.00; the
                // no_money flag additionally shows an alert that the amount analysis failed.
                boolean noMoney = intent1.getBooleanExtra("no_money", false);
                if (noMoney)
                {
                    dialogTools.showOneButtonAlertDialog("短信金额分析失败！", this, false);
                }
                accountingType = EXPENSE_TYPE;
                defaultExpenseMoney = "0.00";
                defaultIncomeMoney = "0.00";
                defaultTransferMoney = "0.00";
            }
        }
    }
    
    @Override
    protected void initPageViewListener()
    {
        // The flag is cleared before the base class sets up its own listeners.
        isHaveLoginPopup = false;
        super.initPageViewListener();
        // Each listener object is constructed with this activity.
        numberInputView.setOnNumberInputResultListener(new AmountInputResultListener(this));
        // 金额键盘输入
        findViewById(R.id.sendout_money).setOnClickListener(new MoneyClickListener(this));
        findViewById(R.id.income_money).setOnClickListener(new MoneyClickListener(this));
        findViewById(R.id.transfer_money).setOnClickListener(new MoneyClickListener(this));
        numberInputView.setOnTouchListener(new ConsumeTouchListener(this));
        
        // 图片缩略图
        findViewById(R.id.imageId).setOnClickListener(new GuardedTogglePanelClickListener(this));
        findViewById(R.id.capture).setOnClickListener(new CapturePhotoClickListener(this));
        findViewById(R.id.pick).setOnClickListener(new PickImageClickListener(this));
        findViewById(R.id.show_big_pic).setOnClickListener(new ShowBigPicClickListener(this));
        
        // Save and complete are separate buttons; process shows complete only for new records.
        findViewById(R.id.save_button).setOnClickListener(new SaveRecordClickListener(this));
        findViewById(R.id.complete).setOnClickListener(new FinishWithResultClickListener(this));
        findViewById(R.id.cancel_button).setOnClickListener(new AccountingCancelClickListener(this));
        findViewById(R.id.delete_button).setOnClickListener(new ShowDeleteDialogListener(this));
        
        findViewById(R.id.mengban_btn).setOnClickListener(new TogglePanelFallbackClickListener(this));
        findViewById(R.id.bigpic_cancel).setOnClickListener(new DiscardPhotoClickListener(this));
        findViewById(R.id.bigpic_confirm).setOnClickListener(new ApplyPhotoClickListener(this));
        
        // 成员
        findViewById(R.id.expense_member_layout).setOnClickListener(new AmountClickListener(this));
        findViewById(R.id.income_member_layout).setOnClickListener(new SecondAmountClickListener(this));
        // 类别
        findViewById(R.id.select_category).setOnClickListener(new CategoryClickListener(this));
        findViewById(R.id.select_income_category).setOnClickListener(new SecondCategoryClickListener(this));
        // 时间
        findViewById(R.id.expense_time_layout).setOnClickListener(new FirstItemClickListener(this));
        findViewById(R.id.income_time_layout).setOnClickListener(new SecondItemClickListener(this));
        findViewById(R.id.transfer_time_layout).setOnClickListener(new ThirdItemClickListener(this));
        // 备注
        findViewById(R.id.expense_comment_layout).setOnClickListener(new FirstNoteClickListener(this));
        findViewById(R.id.income_comment_layout).setOnClickListener(new SecondNoteClickListener(this));
        findViewById(R.id.transfer_comment_layout).setOnClickListener(new ThirdNoteClickListener(this));
        // 付款方
        findViewById(R.id.payer_layout).setOnClickListener(new PayerClickListener(this));
        
        findViewById(R.id.edit_save_button).setOnClickListener(new CloseAccountingClickListener(this));
        findViewById(R.id.expense_image_layout).setOnClickListener(new TogglePanelClickListener(this));
        // Touches on the main body and on the blank area share one listener class.
        findViewById(R.id.mainbody).setOnTouchListener(new TouchHidePanelListener(this));
        findViewById(R.id.blank).setOnTouchListener(new TouchHidePanelListener(this));
        findViewById(R.id.preview_ok_button).setOnClickListener(new ApplyPhotoClickListener(this));
        findViewById(R.id.action_image_preview).setOnClickListener(new HideViewClickListener(this));
        // 分享
        findViewById(R.id.share_button).setOnClickListener(new HidePanelsClickListener(this));
        findViewById(R.id.share_weibo_button).setOnClickListener(new ShareRecordClickListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result goes to the Weibo SSO handler first, whatever its request code, before the
        // form handles its own codes.
        SinaWeiboShare.getInstance().onSsoResult(requestCode, resultCode, data);
        
        // Cancelled results and results without data are ignored, leaving the views unchanged.
        if (resultCode == RESULT_OK && data != null)
        {
            switch (requestCode)
            {
                case captureImageResult:
                    // The camera returns its image as a Bitmap in the data extra; it is held in
                    // photoBitmap and previewed, and is saved only when the user confirms through
                    // applyCapturedPhoto.
                    Bitmap bitmap = (Bitmap)data.getExtras().get("data");
                    if (bitmap != null)
                    {
                        photoBitmap = bitmap;
                        findViewById(R.id.photo_preview_layout).setVisibility(View.VISIBLE);
                        
                        ((ImageView)findViewById(R.id.bigpic)).setBackgroundDrawable(new BitmapDrawable(getResources(),
                            photoBitmap));
                    }
                    
                    findViewById(R.id.photo_panel).setVisibility(View.GONE);
                    photoPanelVisible = false;
                    break;
                case pickImageResult:
                    // Resolves the picked content Uri to a file path through the MediaStore DATA
                    // column; the cursor is closed in finally, even when no row or column is
                    // found.
                    Uri mImageCaptureUri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor =
                        AccountingActivity.this.getContentResolver().query(mImageCaptureUri, proj, null, null, null);
                    String path = null;
                    if (actualimagecursor != null)
                    {
                        try
                        {
                            if (actualimagecursor.moveToFirst())
                            {
                                int pathIndex = actualimagecursor.getColumnIndex(proj[0]);
                                if (pathIndex >= 0)
                                {
                                    path = actualimagecursor.getString(pathIndex);
                                }
                            }
                        }
                        finally
                        {
                            actualimagecursor.close();
                        }
                    }
                    // 首先保存图片
                    Bitmap bm = path != null ? ImageHelper.loadImageFromSdCard(path) : null;
                    // A missing path or unreadable image leaves the pending image and the
                    // thumbnail unchanged, but the panel still closes.
                    if (bm != null)
                    {
                        pendingImageName = Constants.TEMP_FILE_NAME;
                        ImageHelper.saveImageToSdCard(pendingImageName, bm, Constants.ACCOUNTING_PHOTO_PATH);
                        photoView.setImageBitmap(bm);
                    }
                    findViewById(R.id.photo_panel).setVisibility(View.GONE);
                    photoPanelVisible = false;
                    break;
                case expenseMemberResult: // 支出成员信息
                    String memberName = data.getStringExtra("member");
                    if (memberName != null)
                    {
                        expenseMemberView.setText(memberName);
                    }
                    break;
                case incomeMemberResult: // 收入成员信息
                    memberName = data.getStringExtra("member");
                    if (memberName != null)
                    {
                        incomeMemberView.setText(memberName);
                    }
                    break;
                case expenseCategoryResult:// 支出类别
                    String category = data.getStringExtra("category");
                    if (category != null)
                    {
                        expenseCategoryView.setText(category);
                    }
                    break;
                case incomeCategoryResult:// 收入类别
                    category = data.getStringExtra("category");
                    if (category != null)
                    {
                        incomeCategoryView.setText(category);
                    }
                    break;
                case expenseTimeResult:// 支出日期
                    Date date = (Date)data.getSerializableExtra("date");
                    // The picker's Date is reformatted with dateFormat so the text matches what
                    // saveRecord parses.
                    String time = dateFormat.format(date);
                    if (time != null)
                    {
                        expenseTimeView.setText(time);
                    }
                    break;
                case incomeTimeResult:// 收入日期
                    date = (Date)data.getSerializableExtra("date");
                    time = dateFormat.format(date);
                    if (time != null)
                    {
                        incomeTimeView.setText(time);
                    }
                    break;
                case transferTimeResult:// 转账日期
                    date = (Date)data.getSerializableExtra("date");
                    time = dateFormat.format(date);
                    if (time != null)
                    {
                        transferTimeView.setText(time);
                    }
                    break;
                case expenseCommentResult:// 支出备注
                    String comment = data.getStringExtra("comment");
                    if (comment != null)
                    {
                        expenseCommentView.setText(comment);
                    }
                    break;
                case incomeCommentResult:// 收入备注
                    comment = data.getStringExtra("comment");
                    if (comment != null)
                    {
                        incomeCommentView.setText(comment);
                    }
                    break;
                case transferCommentResult:// 转账备注
                    comment = data.getStringExtra("comment");
                    if (comment != null)
                    {
                        transferCommentView.setText(comment);
                    }
                    break;
                case payerResult:// 收入付款方
                    String payer = data.getStringExtra("payer");
                    // Payer uses an emptiness check, so an empty string keeps the previous payer,
                    // whereas the other cases skip only null.
                    if (!TextUtils.isEmpty(payer))
                    {
                        incomePayerView.setText(payer);
                    }
                    break;
                case 10000:
                    // 数字键盘返回结果码
                    String money = data.getStringExtra("money");
                    
                    // 赋值给3个金额顶部的输入view
                    incomeAmountView.setText(money);
                    expenseAmountView.setText(money);
                    transferAmountView.setText(money);
                    
                    // 当键盘是展开状态时隐藏
                    if (numberInputView.getVisibility() == View.VISIBLE)
                    {
                        numberInputView.setVisibility(View.GONE);
                        // The keypad is reset when hidden and then given the confirmed amount, so
                        // reopening it starts from that value.
                        numberInputView.initNumberInputValue();
                    }
                    // 键盘获得结果后放回去
                    numberInputView.setMoney(money);
                    break;
                default:
                    break;
            }
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // Back closes one layer at a time: the photo panel first, then the keypad, and only then
        // the screen.
        if (photoPanelVisible)
        {
            findViewById(R.id.photo_panel).setVisibility(View.GONE);
            photoPanelVisible = false;
        }
        else if (numberInputView.getVisibility() == View.VISIBLE)
        {
            numberInputView.setVisibility(View.GONE);
        }
        else
        {
            if (dataChanged)
            {
                // SAVED_OK is sent only after a change was marked; otherwise the default result is
                // left in place.
                setResult(SAVED_OK, new Intent());
            }
            finish();
        }
    }
    
    @Override
    public void onClick(View v)
    {
        // Only the title back button is handled here, with the same exit rule as onBackPressed.
        switch (v.getId())
        {
            case R.id.common_title_back:
                if (dataChanged)
                {
                    setResult(SAVED_OK, new Intent());
                }
                finish();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    protected void process(Bundle savedInstanceState)
    {
        // Relies on initPageView having already set editingRecord and accountingType. Edit mode
        // hides the type tabs and the complete button and shows the delete panel.
        if (editingRecord != null)
        {
            // 编辑时隐藏类型选择标签
            findViewById(R.id.tab_selection_panel).setVisibility(View.GONE);
            findViewById(R.id.complete).setVisibility(View.GONE);
            findViewById(R.id.category_delete_panel).setVisibility(View.VISIBLE);
            
            if (editingRecord instanceof ExpenseRecord)
            {
                findViewById(R.id.income_panel).setVisibility(View.GONE);
                findViewById(R.id.expense_panel).setVisibility(View.VISIBLE);
                findViewById(R.id.transfer_panel).setVisibility(View.GONE);
            }
            else if (editingRecord instanceof IncomeRecord)
            {
                findViewById(R.id.expense_panel).setVisibility(View.GONE);
                findViewById(R.id.income_panel).setVisibility(View.VISIBLE);
                findViewById(R.id.transfer_panel).setVisibility(View.GONE);
            }
            else if (editingRecord instanceof TransferRecord)
            {
                findViewById(R.id.expense_panel).setVisibility(View.GONE);
                findViewById(R.id.income_panel).setVisibility(View.GONE);
                findViewById(R.id.transfer_panel).setVisibility(View.VISIBLE);
            }
        }
        else
        {
            findViewById(R.id.complete).setVisibility(View.VISIBLE);
            findViewById(R.id.category_delete_panel).setVisibility(View.GONE);
            // New records get the tab strip, starting on the tab for accountingType; tab changes
            // go to TabSelectionListener.
            TabSelectionView selectionView = (TabSelectionView)findViewById(R.id.tab_selection_panel);
            selectionView.setTabs(new int[] {R.string.expense, R.string.income, R.string.transfer});
            selectionView.setTab(accountingType);
            selectionView.setOnTabSelectionListener(new TabSelectionListener(this));
        }
        
        // The budget warning is refreshed once, each time the screen is set up.
        refreshBudgetWarning();
        
        // These lookups must come before fillViews below, which writes into every one of these
        // fields.
        photoView = (ImageView)findViewById(R.id.imageId);
        expenseAmountView = (MoneyTextView)findViewById(R.id.amount_expense);
        expenseAmountView.initTextSize(18);
        expenseCategoryView = (TextView)findViewById(R.id.category);
        expenseTimeView = (TextView)findViewById(R.id.expense_time);
        expenseMemberView = (TextView)findViewById(R.id.expense_member);
        expenseCommentView = (TextView)findViewById(R.id.expense_comment);
        incomeAmountView = (MoneyTextView)findViewById(R.id.amount_income);
        incomeAmountView.initTextSize(18);
        incomeCategoryView = (TextView)findViewById(R.id.income_category);
        incomeTimeView = (TextView)findViewById(R.id.income_time);
        incomeMemberView = (TextView)findViewById(R.id.income_member);
        incomeCommentView = (TextView)findViewById(R.id.income_comment);
        incomePayerView = (TextView)findViewById(R.id.tv_payer);
        transferAmountView = (MoneyTextView)findViewById(R.id.amount_transfer);
        transferAmountView.initTextSize(18);
        transferTimeView = (TextView)findViewById(R.id.transfer_time);
        transferCommentView = (TextView)findViewById(R.id.transfer_comment);
        
        fillViews();
        
        // Weibo sharing is initialised after the form is filled, and its result listener is
        // attached right after.
        SinaWeiboShare.getInstance().initWeibo(this, "YOUR_WEIBO_APP_KEY", "http://callback.example/app/callback",
            "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,"
                + "statuses_to_me_read," + "follow_app_official_microblog");
        SinaWeiboShare.getInstance().setWeiboShareListener(new WeiboShareResultListener(this));
        int current = getResources().getConfiguration().orientation;
    }
}
