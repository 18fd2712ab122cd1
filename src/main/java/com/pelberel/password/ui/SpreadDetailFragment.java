/*
 * Displays a promotion page in a WebView. initData reads the page URL and a title from the
 * arguments. onActivityCreated sets the screen title, builds the title bar and then configures the
 * WebView and loads the URL, so it relies on initData having set htmlUrl first.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

public class SpreadDetailFragment extends BaseFragment {
	public static final String TAG = SpreadDetailFragment.class.getSimpleName();
	private WebView webView;
	String htmlUrl, title;
	/**
	 * Reply handler for this screen's HTTP requests, defined in SpreadSubmitCallback.
	 */
	private HttpResponseHandler loadCallback = new SpreadSubmitCallback(this);
	private ResponseHandler dataCallback = new NoOpDataListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_spread_html_detail,
				container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		webView = (WebView) findView(R.id.wv_spread_detail);
	}

	@Override
	public void initData() {
		htmlUrl = getArguments().getString("htmlUrl");
		title = getArguments().getString("title");
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("推广消息");
		initTitleBar();
		setupWebView();
	}
	
	/**
	 * Enables zoom controls and JavaScript. It also clears the history, form data and cache, and
	 * with LOAD_NO_CACHE each visit fetches the page from the network instead of a stored copy.
	 */
	private void setupWebView() {
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.clearHistory();
		webView.clearFormData();
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Scrollbars are drawn over the content inside the padding, so they take no layout width.
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// htmlUrl comes from the "htmlUrl" argument read in initData.
		webView.loadUrl(htmlUrl);
	}

	@Override
	public void onSuccess(Map<String, String> map) {
		// On a successful ResponseHandler callback, the host activity switches to MainFragment.
		getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
	}
}
