/*
 * Shows the usage help page, whose address comes from a string resource, in a WebView with
 * JavaScript enabled. HelpWebViewClient keeps every navigation inside the view. After each page
 * finishes and each resource loads, it runs script that passes the page html to one of two
 * HtmlBridge objects, which log it. UseHelpLongClickListener consumes long presses on the view.
 */
package com.pelberel.password.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelberel.android.R;
import com.e.log.Logger;

/**
 *
 * 功能描述: 使用说明
 *
 */
public class UseHelpFragment extends BaseFragment {

	public static final String TAG = UseHelpFragment.class.getSimpleName();

	private WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hm_use_help, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		webView = (WebView) findView(R.id.wv_use_help);
		webView.setOnLongClickListener(new UseHelpLongClickListener(this));
	}

	@Override
	public void initData() {
		loadHelpPage();
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("HM-Link车载设备使用说明");
		initTitleBar();
	}

	private void loadHelpPage() {
		webView.getSettings().setJavaScriptEnabled(true);
		// Colour 0 is fully transparent, so whatever is behind the WebView shows through.
		webView.setBackgroundColor(0);
		// The objects the javascript: URLs of HelpWebViewClient call.
		webView.addJavascriptInterface(new HtmlBridge(), "HTMLOUT");
		// local_obj is the name that onLoadResource's script calls; onPageFinished's script uses
		// HTMLOUT.
		webView.addJavascriptInterface(new HtmlBridge(), "local_obj");
		webView.loadUrl(getString(R.string.tv_use_help_url));
		webView.setWebViewClient(new HelpWebViewClient());
	}

	/** Receives the page's html from the help page's script; it is only logged. */
	static class HtmlBridge {
		/**
		 * On API 17 and later, page script can call only methods that carry this annotation.
		 */
		@JavascriptInterface
		public void showHTML(String html) {
			Logger.error(html);
		}

		@JavascriptInterface
		public void showSource(String html) {
			Logger.error(html);
		}
	}

	class HelpWebViewClient extends WebViewClient {
		/**
		 * Loading the URL in the same view and returning true keeps links from opening in another
		 * app.
		 */
		public boolean shouldOverrideUrlLoading(WebView view,
				String url) {
			view.loadUrl(url);
			return true;
		}

		public void onPageStarted(WebView view, String url,
				Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		// 页面加载完成时调用
		@Override
		public void onPageFinished(WebView view, String url) {
			// Wraps the inner markup of the html element in head tags and hands it to
			// HTMLOUT.showHTML.
			view.loadUrl("javascript:window.HTMLOUT.showHTML"+
				    "('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			Log.e("=====新的url=onPageFinished===", url);
			super.onPageFinished(view, url);
		}

		// 每一个资源（比如图片）的加载都会调用一次。
		@Override
		public void onLoadResource(WebView view, String url) {
			Log.e("=====新的url=onLoadResource===", url);
			// The same markup dump goes through local_obj.showSource, so a page with many
			// resources logs it many times.
			view.loadUrl("javascript:window.local_obj.showSource"+
					"('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			super.onLoadResource(view, url);
		}
	}

}
