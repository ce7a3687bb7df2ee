/*
 * Abstract activity that shows the extracted more-games index.html in a WebView with JavaScript
 * enabled, plus a close button whose action the subclass supplies. The close button displays
 * backgroundBitmap, which a subclass must set before calling super.onCreate for it to appear. The
 * bitmap is recycled when the activity is destroyed.
 */
package com.solbelor.bannerad.moregames;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.solbelor.bannerad.ResourceIds;
import com.solbelor.bannerad.moregames.config.ZipConfig;

public abstract class MoreGamesPage extends Activity {
	private WebView webView;
	private ImageView closeButton;
	protected Bitmap backgroundBitmap;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceIds.LayoutIds.more_games_page);

		closeButton = (ImageView) findViewById(ResourceIds.ViewIds.close_button);
		closeButton.setImageBitmap(backgroundBitmap);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				onCloseClicked();
			}
		});

		webView = (WebView) findViewById(ResourceIds.ViewIds.more_games_web_view);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		final JsInterface jsOperate = new JsInterface(this.getApplicationContext());
		// Scripts in the page reach this object under the name bannerAd.
		webView.addJavascriptInterface(jsOperate, "bannerAd");
		webView.setVerticalScrollbarOverlay(true);
		settings.setSupportZoom(false);
		// Same folder DefaultPage extracts into; until a download has finished, the file is not
		// there.
		String url = "file:///" + getFilesDir() + "/.solbelor/moregames/index.html";
		System.err.println("[ZIP]webview url= " + url);
		webView.loadUrl(url);
		webView.requestFocus();
	}

	public abstract void onCloseClicked();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (backgroundBitmap != null) {
			if (!backgroundBitmap.isRecycled()) {
				backgroundBitmap.recycle();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back always finishes without calling onCloseClicked.
		finish();
	}
}
