/*
 * Shows a help or product-detail page whose HTML comes in the launching intent's "helpinfo" extra,
 * and the integer "type" extra chooses how it is shown. Type 1 cleans the HTML, writes it to a
 * cache file and loads that file in the WebView. Types 0 and 2 render the HTML as styled text in a
 * TextView. Each type sends an analytics entry event when the page opens and a matching exit event
 * in onDestroy, which also deletes the cache file.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HelpInfoActivity extends BaseActivity {
	private WebView webView;
	/**
	 * Set from the intent in process and read again in onDestroy to pick the exit event; stays 0
	 * when there is no intent.
	 */
	int type = 0;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_helpinfo;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		
		findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
		
		webView = (WebView) findViewById(R.id.wv_common);

	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void process(Bundle extras) {

		Intent intent = getIntent();
		if (null != intent)
		{
			// A missing extra defaults to 0, which selects the TextView layout.
			type = intent.getIntExtra("type", 0);
			
			String helpinfo = intent.getStringExtra("helpinfo");
			if(null == helpinfo)
				helpinfo = "";
			
			if(1 == type)
			{
				findViewById(R.id.wv_common).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_title)).setText("商品详情");
				TCAgent.onEvent(HelpInfoActivity.this, "10106", "积分换礼_商品详情_进入");
				
				if(null == helpinfo)
					helpinfo = "";
				
				StringBuilder htmlCode = new StringBuilder(helpinfo); 

				// Remove whitespace directly following each '<'
				for (int i = 0; i < htmlCode.length(); i++) {
					
					// Whitespace is deleted in place rather than skipped, so i stays on the '<'
					// until a kept character follows it; for example "<  br>" becomes "<br>".
					// Whitespace elsewhere, such as before '>', is kept.
					if ('<' == htmlCode.charAt(i))
					{
						
						while (i + 1 < htmlCode.length()) {
							
							if (' ' == htmlCode.charAt(i + 1)
									|| '\t' == htmlCode.charAt(i + 1)
									|| '\r' == htmlCode.charAt(i + 1)
									|| '\n' == htmlCode.charAt(i + 1))
								htmlCode.deleteCharAt(i + 1);
							else
								break;
						}
					}
				}
				
				String htmlUrl = htmlCode.toString();
				

				// The file is recreated empty on each visit, so no earlier page content remains in
				// it.
				File helpInfoFile = createHelpFile();

				FileOutputStream out = null;
				try {

					out = new FileOutputStream(helpInfoFile);
					// String.getBytes encodes with the platform default charset, which is UTF-8 on
					// Android and matches the default text encoding set below.
					out.write(htmlUrl.getBytes());
				} catch (FileNotFoundException e) {
					// Write failures are only logged; the WebView then loads whatever the file
					// holds, possibly nothing.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (out != null)
							out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				WebSettings setting = webView.getSettings();
				setting.setDefaultTextEncodingName("UTF-8");
				setting.setUseWideViewPort(true);
				// setInitialScale takes a percentage, so pages with images start at the lowest
				// zoom and wide images show whole in the wide viewport.
				if(htmlUrl.contains("<img"))
				{
					webView.setInitialScale(1);
				}
				
				Uri fileUrl = Uri.fromFile(helpInfoFile);

				// The file URI is loaded rather than the HTML string, so the page is read back
				// from the cache directory.
				webView.loadUrl(fileUrl.toString());
			}
			else if(0 == type)
			{
				// Types 0 and 2 share this text layout and differ only in title and event. Every
				// space is stripped before parsing, so "a b" turns into "ab", while tabs and
				// newlines stay.
				findViewById(R.id.ll_normal_helpinfo).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_title)).setText("兑换帮助");
				TCAgent.onEvent(HelpInfoActivity.this, "10507", "积分店面消费_兑换帮助_进入");
				((TextView)findViewById(R.id.tv_helpinfo)).setText(Html.fromHtml(helpinfo.replace(" ", "")));
			}
			else if(2 == type)
			{
				findViewById(R.id.ll_normal_helpinfo).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_title)).setText("商品详情");
				TCAgent.onEvent(HelpInfoActivity.this, "10304", "积分抽奖_商品详情_进入");
				((TextView)findViewById(R.id.tv_helpinfo)).setText(Html.fromHtml(helpinfo.replace(" ", "")));
			}
		}
	}

	private File createHelpFile() {
		// Uses a fixed name in the app cache directory; onDestroy builds the same path to delete
		// it.
		File helpInfoFile = new File(this.getCacheDir(), "helpinfo.html");
		if (helpInfoFile.exists())
			helpInfoFile.delete();
		try {
			// If creation fails, the error is logged and the File is still returned;
			// FileOutputStream creates the file itself when opened.
			helpInfoFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return helpInfoFile;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Uses the type read in process, so the exit event pairs with the entry event sent for
		// that type.
		if(1 == type)
		{
			((TextView) findViewById(R.id.tv_title)).setText("商品详情");
			TCAgent.onEvent(HelpInfoActivity.this, "10106", "积分换礼_商品详情_退出");
		}
		else if(0 == type)
		{
			((TextView) findViewById(R.id.tv_title)).setText("兑换帮助");
			TCAgent.onEvent(HelpInfoActivity.this, "10507", "积分店面消费_兑换帮助_退出");
		}
		else if(2 == type)
		{
			((TextView) findViewById(R.id.tv_title)).setText("商品详情");
			TCAgent.onEvent(HelpInfoActivity.this, "10304", "积分抽奖_商品详情_退出");
		}
		
		// The file is deleted for every type, even when none was written.
		File helpInfoFile = new File(this.getCacheDir(), "helpinfo.html");
		if (helpInfoFile.exists())
			helpInfoFile.delete();
	}
}
