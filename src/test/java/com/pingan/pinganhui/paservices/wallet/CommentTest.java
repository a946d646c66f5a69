/*
 * Covers a product's comment list, opened from the product detail, and the write-comment screen.
 * comments() starts the detail, waits for the product, taps the comment button and follows the
 * list screen that was started. Tests check paging by scrolling to the end, the login gate on
 * adding, the parameters sent on submit and the order of the validation messages.
 */
package com.pingan.pinganhui.paservices.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;

import org.junit.Test;

/** A product's comments, paged, and writing one after login; writing a comment. */
public class CommentTest extends WalletTestCase {

	/** The comment list as the product detail's comment button opens it. */
	private static CommentListActivity comments(String productId) throws Exception {
		final ProductDetailsActivity detail = start(ProductDetailsActivity.class, new Intent().putExtra("productId", productId));
		waitUntil(() -> detail.productBean != null);
		click(detail, R.id.productDetailsComment);
		final CommentListActivity list = follow(detail, CommentListActivity.class);
		// Either condition ends the wait, so a product with no comments still returns.
		waitUntil(() -> list.adapter != null || list.findViewById(R.id.empty_comment).getVisibility() == View.VISIBLE);
		return list;
	}

	private static String firstComment(CommentListActivity list) {
		ListView view = (ListView) list.findViewById(R.id.comment_listview);
		// Builds row 0 from the adapter rather than reading a laid-out child.
		return ((TextView) view.getAdapter().getView(0, null, view).findViewById(R.id.item_comment)).getText().toString();
	}

	@Test
	public void listPagesNewestFirstAndWritingNeedsLogin() throws Exception {
		final CommentListActivity list = comments("P002");
		assertEquals(10, list.commentItems.size());
		assertEquals("客服回复很快", firstComment(list));

		ListView view = (ListView) list.findViewById(R.id.comment_listview);
		// Selecting the last row loads the next page: 10 items become 12, so the second page holds
		// 2.
		view.setSelection(view.getCount() - 1);
		waitAdvancing(() -> list.commentItems.size() == 12);
		assertEquals("包装很好，期待开奖", list.commentItems.get(11).comment);

		click(list, R.id.common_but_add);
		// Without a login, tapping add shows the pop layout and marks the new comment as pending
		// instead of opening the writer.
		assertEquals(View.VISIBLE, list.findViewById(R.id.pop_layout).getVisibility());
		assertTrue(list.pendingNewComment);

		login("lisi");
		click(list, R.id.common_but_add);
		// After login the same button starts the writer, passing the product id and type 2.
		Intent write = shadowOf(list).getNextStartedActivity();
		assertEquals(NewCommentActivity.class.getName(), write.getComponent().getClassName());
		assertEquals("P002", write.getStringExtra("productId"));
		assertEquals(2, write.getIntExtra("type", 0));
	}

	@Test
	public void writtenCommentIsFirstInTheList() throws Exception {
		login("zhangsan");
		CommentListActivity list = comments("P003");
		click(list, R.id.common_but_add);
		final NewCommentActivity write = follow(list, NewCommentActivity.class);
		click(write, R.id.ivStar4);
		click(write, R.id.ivEmotion7);
		((TextView) write.findViewById(R.id.etComment)).setText("第一次参加，希望好运");
		click(write, R.id.btnSubmit);
		waitUntil(() -> dialogShowing("评论提交成功"));
		// Star 4 and emotion 7 are sent zero-padded to two digits.
		assertEquals("04", backend.lastCall("submitcomment").param("stars"));
		assertEquals("07", backend.lastCall("submitcomment").param("expression"));

		confirmDialog();
		assertTrue(write.isFinishing());
		// Confirming the success dialog finishes the writer and starts a fresh list, where the new
		// comment comes first under the writer's login.
		final CommentListActivity again = follow(write, CommentListActivity.class);
		waitUntil(() -> again.adapter != null);
		assertEquals("第一次参加，希望好运", firstComment(again));
		assertEquals("zhangsan", again.commentItems.get(0).userName);
	}

	@Test
	public void submitNeedsTextStarsAndEmotion() throws Exception {
		login("zhangsan");
		NewCommentActivity write = start(NewCommentActivity.class, new Intent().putExtra("productId", "P004").putExtra("type", 2));
		click(write, R.id.btnSubmit);
		// The checks run in order: text, then stars, then emotion. Clearing the text after all
		// three are set brings back the first message.
		assertEquals("评论内容不能为空", dialogMessage());
		((TextView) write.findViewById(R.id.etComment)).setText("不错");
		click(write, R.id.btnSubmit);
		assertEquals("给商品评个星级！", dialogMessage());
		click(write, R.id.ivStar5);
		click(write, R.id.btnSubmit);
		assertEquals("请任意选择一个表情！", dialogMessage());
		click(write, R.id.ivEmotion1);
		click(write, R.id.btnClear);
		click(write, R.id.btnSubmit);
		assertEquals("评论内容不能为空", dialogMessage());
	}
}
