/*
 * Splash screen that shows a WebView, starts an update check with version, client and app-type
 * parameters, and saves the screen size to preferences. Push data is cleared unless the launch
 * intent has from_push set. sendDelayedMessage schedules a SplashHandler message so that at least
 * splashDuration ms pass after startTime. login posts the given credentials through postWithToken
 * with AutoLoginCallback.
 */
package com.pelberel.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.android.http.HttpRequestManager;
import com.android.http.HttpResponseHandler;
import com.android.update.UpdateChecker;
import com.e.storage.PreferenceUtil;
import com.pelberel.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

	public static final String TAG = SplashActivity.class.getSimpleName();

	public static final int MSG_HOME = 0;
	public static final int MSG_LOGIN = 1;
	public static final int MSG_GUIDE = 2;
	public static final int MSG_UPDATE = 3;
	public static final int MSG_FAIL = 4;

	private long startTime = 0;
	/**
	 * Minimum splash time in ms, counted from the startTime set in onCreate.
	 */
	private long splashDuration = 3000;

	private String appType2 = "m5tubro";

	/**
	 * 自动登陆
	 */
	private HttpResponseHandler loginCallback = new AutoLoginCallback(this);

	private Handler handler = new SplashHandler(this);

	private boolean navigated;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The timeout is set on the shared singleton, so it applies to every later request made
		// through HttpRequestManager.
		HttpRequestManager.getInstance().setTimeout(50000);
		appType2 = PreferenceUtil.getString(SplashActivity.this, "local_data",
				"apptype", "m5tubro");
		navigated = false;
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		startTime = System.currentTimeMillis();
		Intent intent = getIntent();
		boolean fromPush = intent.getBooleanExtra("from_push", false);
		// Push data from an earlier session is discarded unless this launch came from a push, so
		// MainActivity.handlePush only sees fresh data.
		if (!fromPush) {
			PreferenceUtil.clearAll(this, "push_data");
		}
		setContentView(R.layout.activity_splash);
		WebView help = (WebView) findViewById(R.id.web_view);
		help.getSettings().setJavaScriptEnabled(true);
		help.setWebViewClient(new SplashWebViewClient(this, help));
		
		/********************加载更新提示********************/
		UpdateChecker.setListener(new UpdateCheckListener(SplashActivity.this));
		Map<String, String> params = new HashMap<String, String>();
		params.put("client_version", String.valueOf(AppUtils.getVersionCode(this)));
		params.put("client_type", "1");
		params.put("app_type", appType2);
		// The update check sends the same three client fields as BaseActivity's post helpers, but
		// through an explicit map.
		UpdateChecker.check(this, buildUrl("/upgrade"), params);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		PreferenceUtil.saveValue(SplashActivity.this, "local_data", "width",
				String.valueOf(screenWidth));
		PreferenceUtil.saveValue(SplashActivity.this, "local_data", "height",
				String.valueOf(screenHeight));

	}

	void sendDelayedMessage(int what) {
		// Delays by whatever remains of splashDuration. Starting at 1000 ms with now at 2200 ms
		// gives 3000 - 1200 = 1800 ms. Past 4000 ms the remainder is negative, so it is clamped to
		// 0 and the message goes at once.
		long duration = splashDuration - (System.currentTimeMillis() - startTime);
		duration = duration <= 0 ? 0 : duration;
		handler.sendEmptyMessageDelayed(what, duration);
	}

	/*
	 * 自动登录，请求登陆接口
	 */
	void login(String name, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		params.put("password", password);
		// postWithToken adds the MAC-derived token and the common fields, and the response goes to
		// AutoLoginCallback.
		postWithToken("/tbox/login", loginCallback, params);
	}
	
}
