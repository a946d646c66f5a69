package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.Constants;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountRecord;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.sync.SyncManager;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sync with the server (records, picture, members, settings both ways); logout clears and reseeds. */
public class SyncTest extends WacaiTestCase {

	/** The sync service the app started, run as the system runs it. */
	private static void runStartedSync() {
		// Takes the earliest queued service start, which must target SyncService.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull("no sync started", intent);
		assertEquals(SyncService.class.getName(), intent.getComponent().getClassName());
		// Empties the rest of the queue; the service is then created from the intent taken first
		// and given one start command with start id 1.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
			// 只运行最后一次启动
		}
		Robolectric.buildService(SyncService.class, intent).create().startCommand(0, 1);
	}

	private static JsonObject lisiBook() {
		// Path into the backend data for this login's book: wacai_books, then books, then the
		// login's entry.
		return backend.data.get("wacai_books").getAsJsonObject().getAsJsonObject("books").getAsJsonObject("lisi");
	}

	@Test
	public void recordsPictureMembersAndSettingsSyncedThenLogoutReseeds() throws Exception {
		login("lisi");
		HomeActivity home = home();
		page(home).findViewById(R.id.btn_quick).performClick();
		AccountingActivity accounting = follow(home, AccountingActivity.class);
		type(accounting.numberInputView, "18");
		// The bitmap is set directly and applied as if the camera had returned it, so saving the
		// record also writes a photo.
		accounting.photoBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		AccountingActivity.applyCapturedPhoto(accounting);
		click(accounting, R.id.complete);
		final ExpenseRecord mine = (ExpenseRecord) AccountRecordDao.INSTANCE.getAccountRecords(
				com.pingan.pinganhui.paservices.wacai.data.TimestampRange.oneMonthRange(new java.util.Date()),
				ExpenseRecord.class).get(0);
		// A newly saved local record waits in the add queue until a sync uploads it.
		assertTrue(SyncManager.ACCOUNT_RECORD.getAddIds().contains(mine.getId()));

		// Clears earlier service starts so that runStartedSync sees only the ones from the sync
		// button.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		click(home, R.id.content_sync_btn);
		runStartedSync();
		final List<String> fromServer = Collections.singletonList("5f1e0c2a9b7d4e3f8a6b1c2d3e4f5a6b");
		// Polls until the upload queue is empty and the record with this server-side id exists
		// locally, so both directions have finished.
		waitUntil(() -> SyncManager.ACCOUNT_RECORD.getAddIds().isEmpty()
				&& !AccountRecordDao.INSTANCE.getAccountRecords(fromServer).isEmpty());

		// 上送：记录和图片到了服务器
		JsonObject stored = lisiBook().getAsJsonObject("accounts").getAsJsonObject("items").getAsJsonObject(mine.getId());
		// The 18 typed on the pad is stored on the server as 1800, the same hundredths unit the
		// app uses for money.
		assertEquals(1800, stored.getAsJsonObject("data").get("amounts").getAsInt());
		assertTrue(backend.data.get("wacai_books").getAsJsonObject().getAsJsonObject("images").has(mine.getImageId()));
		// 下载：别的手机记的账、成员、设置
		AccountRecord taxi = AccountRecordDao.INSTANCE.getAccountRecords(fromServer).get(0);
		assertEquals("交通>打车", taxi.getCategory());
		assertEquals(3600, taxi.getMoney());
		assertTrue(MemberDao.INSTANCE.isMemberNameExist("朋友"));
		assertEquals(300000L, WacaiConfig.BUDGET.getValueAsLong());

		// 换一部手机看这张票据：本地没有文件，从服务器下载
		File photo = new File(Constants.ACCOUNTING_PHOTO_PATH + mine.getImageId());
		// The delete must succeed, which shows that saving the record wrote the photo under the
		// accounting photo path.
		assertTrue(photo.delete());
		AccountingActivity edit = start(AccountingActivity.class,
				new Intent(home, AccountingActivity.class).putExtra("accountRecord", mine));
		assertNotNull(edit);
		// Opening the record for editing with its file missing makes the screen download it, so
		// the test polls for the file.
		waitUntil(photo::exists);

		// 退出登录：本地账本清空并恢复默认类别和成员
		click(home, R.id.log_off);
		// The left button of the log-off dialog confirms it; idling runs the work that the
		// confirmation posted.
		ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
		idle();
		assertFalse(com.pingan.pinganhui.common.UserInfoCommon.getInstance(home).isLogined());
		assertTrue(AccountRecordDao.INSTANCE.getAccountRecords(fromServer).isEmpty());
		assertFalse(MemberDao.INSTANCE.isMemberNameExist("朋友"));
		// The default member "自己" exists again, and the budget is back to 0, so the defaults were
		// reseeded after clearing.
		assertTrue(MemberDao.INSTANCE.isMemberNameExist("自己"));
		assertEquals(0L, WacaiConfig.BUDGET.getValueAsLong());
	}
}
