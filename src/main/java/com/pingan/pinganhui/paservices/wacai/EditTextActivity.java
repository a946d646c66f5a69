/*
 * Small text-entry screen whose title and layout mode come from the integer "from" extra. Modes 1,
 * 2 and 5 show a placeholder instead of the editor. Modes 3, 4 and 7 show the editor with a
 * counter of remaining characters, and mode 6 edits a single-line name limited to 7.
 * LengthLimitWatcher watches typing against maxLength, and EditTextConfirmListener handles the
 * save tap; both receive this activity.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;

/**
 * 用于编辑小文本内容
 */
public class EditTextActivity extends BaseActivity {

	// 从哪儿来的
	int from = 0;

	// 为新增子类别用的
	AccountCategory parentCategory = null;

	EditText editText = null;

	TextView countView = null;

	/**
	 * Character budget shown in the counter. The prefill cases lower it by the length of the
	 * existing text.
	 */
	int maxLength = 200;

	/**
	 * Placeholder mode hides both the input row and the EditText itself.
	 */
	private void showPlaceholder() {
		findViewById(R.id.layout_row).setVisibility(View.GONE);
		findViewById(R.id.tv_placehodler).setVisibility(View.VISIBLE);
		findViewById(R.id.etText).setVisibility(View.GONE);
	}

	private void showEditor() {
		findViewById(R.id.layout_row).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_placehodler).setVisibility(View.GONE);
		findViewById(R.id.etText).setVisibility(View.VISIBLE);
	}

	/**
	 * Static, taking the activity, so helper classes can show the prompt through the activity's
	 * dialogTools.
	 */
	static void showEmptyNameAlert(EditTextActivity activity) {
		activity.dialogTools.showOneButtonAlertDialog("请输入名称！", activity, false);
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_ediittext;
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		editText = (EditText) findViewById(R.id.etText);
		countView = (TextView) findViewById(R.id.tv_count);
		Intent intent = getIntent();
		// With no intent, "from" stays 0, no mode or title is applied, and the default budget of
		// 200 remains.
		if (intent == null) {
			return;
		}
		from = intent.getIntExtra("from", 0);

		switch (from) {
		case 1:
			((TextView) findViewById(R.id.tv_title)).setText("新增类别");
			parentCategory = (AccountCategory) intent
					.getSerializableExtra("parentCategory");
			showPlaceholder();
			break;
		case 2:
			((TextView) findViewById(R.id.tv_title)).setText("新增类别");
			parentCategory = (AccountCategory) intent
					.getSerializableExtra("parentCategory");
			showPlaceholder();
			break;
		case 3:
			((TextView) findViewById(R.id.tv_title)).setText("添加备注");
			showEditor();
			String comment = intent.getStringExtra("comment");
			if (!TextUtils.isEmpty(comment)) {
				// For example, an existing comment of 30 characters gives 200 - 30 = 170, and the
				// counter shows 170.
				maxLength = 200 - comment.length();
			} else {
				maxLength = 200;
			}
			countView.setText(String.valueOf(maxLength));
			// Mode 3 always sets the text, even when the comment is empty; modes 4 and 7 set it
			// only when the prefill is non-empty.
			editText.setText(comment);
			break;
		case 4:
			((TextView) findViewById(R.id.tv_title)).setText("添加付款方");
			showEditor();
			String payer = intent.getStringExtra("payer");
			if (!TextUtils.isEmpty(payer)) {
				maxLength = 200 - payer.length();
				editText.setText(payer);
			} else {
				maxLength = 200;
			}
			countView.setText(String.valueOf(maxLength));
			break;
		case 5:
			((TextView) findViewById(R.id.tv_title)).setText("新增成员");
			showPlaceholder();
			break;
		case 6:
			// The limit is set before the counter is filled so the counter shows 7.
			maxLength = 7;
			((TextView) findViewById(R.id.tv_title)).setText("编辑名称");
			showEditor();
			((EditText) findViewById(R.id.etText)).setSingleLine(true);
			countView.setText(String.valueOf(maxLength));
			// Mode 6 reads the current name from the "comment" extra.
			String name = intent.getStringExtra("comment");
			editText.setText(name);
			break;
		case 7:
			((TextView) findViewById(R.id.tv_title)).setText("添加付款方");
			showEditor();
			// Mode 7 reads the "payer" key and shows the same title as mode 4.
			String receiver = intent.getStringExtra("payer");
			if (!TextUtils.isEmpty(receiver)) {
				maxLength = 200 - receiver.length();
				editText.setText(receiver);
			} else {
				maxLength = 200;
			}
			countView.setText(String.valueOf(maxLength));
			break;
		}

	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		editText.addTextChangedListener(new LengthLimitWatcher(this));
		findViewById(R.id.tv_save).setOnClickListener(
				new EditTextConfirmListener(this));

	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

}
