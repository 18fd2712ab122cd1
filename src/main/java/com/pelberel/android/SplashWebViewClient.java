/*
 * WebView client for the splash page: http and https links load in the same WebView, and any other
 * scheme goes to the system as an ACTION_VIEW intent.
 */
package com.pelberel.android;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 启动页 WebView 的客户端：http/https 链接留在启动页的 WebView 中打开，
 * 其他协议（tel:、market: 等）交给系统处理。
 */
class SplashWebViewClient extends WebViewClient {

	final SplashActivity activity;

	final WebView webView;

	SplashWebViewClient(SplashActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			webView.loadUrl(url);
		} else {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				// 没有能处理该链接的应用
			}
		}
		// True in both branches, so the WebView never loads a URL by itself.
		return true;
	}
}
