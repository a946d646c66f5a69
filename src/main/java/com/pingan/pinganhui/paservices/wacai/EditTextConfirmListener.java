/*
 * Handles the confirm button of EditTextActivity by branching on the activity's from code. Code 1
 * creates an expense subcategory and code 5 a member; each is stored, persisted and synced before
 * returning. Codes 3, 6, 4 and 7 only hand the trimmed text back. Every success path sets
 * RESULT_OK with the text in an extra and finishes. An empty or duplicate entry shows an alert or
 * toast and keeps the screen open. Any other from code does nothing.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;
import com.pingan.pinganhui.paservices.wacai.data.Member;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;
import com.pingan.pinganhui.paservices.wacai.util.IdGenerator;

final class EditTextConfirmListener implements View.OnClickListener {
    EditTextConfirmListener(EditTextActivity editTextActivity) {
	activity = editTextActivity;
    }

    @Override
    public void onClick(View v) {
	if (activity.from == 1) {
	    EditText subCateEdit = (EditText) activity
		    .findViewById(R.id.wacai_inputtext);
	    String categoryName = subCateEdit.getText().toString().trim();

	    if (TextUtils.isEmpty(categoryName)) {
		EditTextActivity.showEmptyNameAlert(activity);
	    } else {
		// A name already used under the same parent is rejected before an id is generated, so
		// nothing is added or stored.
		if (activity.parentCategory.isSubCategoryNameExist(categoryName)) {
		    Toast.makeText(activity, "该子类已存在!", Toast.LENGTH_SHORT).show();
		    return;
		}
		String id = IdGenerator.create();
		AccountCategory subCategory = new AccountCategory(id,
			categoryName, activity.parentCategory.getId());
		// The subcategory is added to the in-memory parent first, then saved through the DAO and
		// persisted by saveData. The returned extra carries only the name, not the new id.
		activity.parentCategory.addSubCategory(subCategory);
		AccountCategoryDao.INSTANCE.saveExpense(subCategory);
		AccountCategoryDao.INSTANCE.saveData();

		SyncService.trySync(activity.getApplicationContext());
		Intent data = new Intent();
		data.putExtra("subcategory", categoryName);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	    }
	} else if (activity.from == 3 || activity.from == 6) {
	    EditText commentEdit = (EditText) activity
		    .findViewById(R.id.etText);
	    String comment = commentEdit.getText().toString().trim();
	    // Code 3 accepts an empty comment and returns it as an empty string; only code 6 insists
	    // on text.
	    if (activity.from == 6 && TextUtils.isEmpty(comment)) {
		EditTextActivity.showEmptyNameAlert(activity);
	    } else {
		Intent data = new Intent();
		data.putExtra("comment", comment);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	    }
	} else if (activity.from == 4 || activity.from == 7) {
	    // Codes 4 and 7 read the activity's editText field instead of looking the view up, and
	    // return the text under "payer".
	    String location = activity.editText.getText().toString().trim();
	    if (TextUtils.isEmpty(location)) {
		EditTextActivity.showEmptyNameAlert(activity);
	    } else {
		Intent data = new Intent();
		data.putExtra("payer", location);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	    }
	} else if (activity.from == 5) {
	    EditText commentEdit = (EditText) activity
		    .findViewById(R.id.wacai_inputtext);
	    String text = commentEdit.getText().toString().trim();
	    if (TextUtils.isEmpty(text)) {
		EditTextActivity.showEmptyNameAlert(activity);
	    } else {
		// A duplicate member name stops here before a Member is created, so the member store is
		// left unchanged.
		if (MemberDao.INSTANCE.isMemberNameExist(text)) {
		    Toast.makeText(activity, "此成员已存在！", Toast.LENGTH_SHORT).show();
		    return;
		}
		Member member = new Member(IdGenerator.create(), text);
		MemberDao.INSTANCE.saveMember(member);
		MemberDao.INSTANCE.saveData();
		SyncService.trySync(activity.getApplicationContext());
		Intent data = new Intent();
		data.putExtra("result", text);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	    }
	}
    }

    final EditTextActivity activity;

}
