/*
 * Base activity that gives its subclasses two shared services: support-library fragment
 * transactions and HTTP posts to the servlet base URL. Fragment changes follow a two-step order on
 * shared fields. setFragmentAnimation opens a new transaction in fragmentTransaction, the caller
 * adds operations to it, and commitFragments then commits and runs it at once. Every post helper
 * first stages app_type, client_version and client_type on the HttpRequestManager singleton, then
 * posts to buildUrl(path); postWithToken also stages the MAC-derived token. Login details are kept
 * as JSON under "login" in the "local_data" preferences.
 */
package com.pelberel.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.Window;

import com.android.http.HttpRequestManager;
import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.app.MApplication;
import com.pelberel.bean.LoginBean;
import com.pelberel.util.AppUtils;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends FragmentActivity implements OnBackStackChangedListener {

	private MApplication app;
	public FragmentManager fragmentManager;

	public FragmentTransaction fragmentTransaction;

	private String appType = "m5tubro";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before any content is set, which holds because subclasses call
		// setContentView only after super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		app = (MApplication) getApplication();
		fragmentManager = getSupportFragmentManager();
		fragmentManager.addOnBackStackChangedListener(this);
		// The application token is the encrypted Wi-Fi MAC tag, the same value that postWithToken
		// sends as "token".
		app.setToken(ListUtil.encrypt(AppUtils.getMacTag(this)));
		// clientKey names the "local_data" preference file; if there is no "apptype" entry, the
		// default is kept.
		appType = PreferenceUtil.getString(this, clientKey, "apptype",
				"m5tubro");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}


	@Override
	public void onBackStackChanged() {
	}

	/**
	 * 设置 Fragment 动画
	 */
	public void setFragmentAnimation(int enterOrExit) {
		// Each call replaces the field with a fresh transaction, so call this before adding
		// operations. A value of 1 selects the slide animations for enter, exit and back-stack
		// pops; 0 and any other value keep the defaults.
		fragmentTransaction = fragmentManager.beginTransaction();
		switch (enterOrExit) {
		case 0:
			break;
		case 1:
			fragmentTransaction.setCustomAnimations(R.anim.anim_fragment_in, R.anim.anim_fragment_out, R.anim.anim_fragment_pop_in, R.anim.anim_fragment_pop_out);
			break;
		default:
			break;
		}
	}

	/**
	 * 提交 Fragment 管理，并同步执行
	 * 
	 * @see FragmentTransaction#commit()
	 */
	public int commitFragments() {
		// commit() returns the back-stack id, or a negative value when addToBackStack was not
		// called. executePendingTransactions then applies the change before returning, so the new
		// fragment is in place when the caller continues.
		int commitState = fragmentTransaction.commit();
		fragmentManager.executePendingTransactions();
		return commitState;
	}

	/**
	 * 启动一个 Activity
	 */
	public void launchActivity(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(BaseActivity.this, cls);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private static final String WWW_BASE_URL = "http://m.vehicle-portal.example";
	private static final String SERVLET_BASE_URL = WWW_BASE_URL + "/servlet";
	private static final String clientKey = "local_data";

	/**
	 * 未登录,发送请求
	 */
	public void postRequest(String url, HttpResponseHandler callback) {
		// The common fields are stored on the shared singleton rather than in a per-call map, so
		// they must be added before post is called.
		HttpRequestManager.getInstance().addParam("app_type", appType);
		HttpRequestManager.getInstance().addParam("client_version", String.valueOf(AppUtils.getVersionCode(this)));
		HttpRequestManager.getInstance().addParam("client_type", "1");
		HttpRequestManager.getInstance().post(buildUrl(url), "", "", callback);
	}

	/**
	 * 发送 POST 请求，根据 Mac 生成 Token 并注入到请求参数中
	 * 
	 * @param url
	 *            请求 Url
	 * @param callback
	 *            请求回调
	 * @param params
	 *            请求参数表
	 */
	public void postWithToken(String url, HttpResponseHandler callback,
			Map<String, String> params) {
		HttpRequestManager.getInstance().addParam("token", ListUtil.encrypt(AppUtils.getMacTag(this)));
		HttpRequestManager.getInstance().addParam("app_type", appType);
		HttpRequestManager.getInstance().addParam("client_version", String.valueOf(AppUtils.getVersionCode(this)));
		HttpRequestManager.getInstance().addParam("client_type", "1");		
		HttpRequestManager.getInstance().post(buildUrl(url), params, callback);
	}

	/**
	 * 发送文件
	 */
	public void postWithFile(String url, HttpResponseHandler callback,
			Map<String, String> params, String fileMapKey, File file) {
		HttpRequestManager.getInstance().addParam("app_type", appType);
		HttpRequestManager.getInstance().addParam("client_version", String.valueOf(AppUtils.getVersionCode(this)));
		HttpRequestManager.getInstance().addParam("client_type", "1");
		// The single file is wrapped in a one-entry map so the multipart overload can be reused. A
		// null file is still put in the map and logged with length "null".
		Map<String, File> fileMap = new HashMap<String, File>();
		fileMap.put(fileMapKey, file);
		Logger.error("文件" + fileMapKey + " length:" + (file == null ? "null" : file.length()));
		HttpRequestManager.getInstance().post(buildUrl(url), params, fileMap, callback);
	}

	/**
	 * 发送多个文件
	 */
	public void postWithFiles(String url, HttpResponseHandler callback,
			Map<String, String> params, Map<String, File> fileMap) {
		HttpRequestManager.getInstance().addParam("app_type", appType);
		HttpRequestManager.getInstance().addParam("client_version", String.valueOf(AppUtils.getVersionCode(this)));
		HttpRequestManager.getInstance().addParam("client_type", "1");
		HttpRequestManager.getInstance().post(buildUrl(url), params, fileMap, callback);
	}

	public void postWithSingleFile(String url, HttpResponseHandler callback,
			String fileKey, File file) {
		HttpRequestManager.getInstance().addParam("app_type", appType);
		HttpRequestManager.getInstance().addParam("client_version", String.valueOf(AppUtils.getVersionCode(this)));
		HttpRequestManager.getInstance().addParam("client_type", "1");
		HttpRequestManager.getInstance().post(buildUrl(url), fileKey, file, callback);
	}

	public String buildUrl(String path) {
		// No separator is inserted, so path must begin with a slash, e.g. "/upgrade".
		String url = SERVLET_BASE_URL + path;
		// 日志中隐藏密码与 token
		Logger.error("Url = " + url.replaceAll("(password|token)=[^&]*", "$1=***"));
		return url;
	}
	
	/**
	 * 返回登录基本信息
	 */
	public LoginBean getLoginBean() {
		return JsonUtils.jsonToBean(LoginBean.class, PreferenceUtil.getString(this, "local_data", "login"));
	}
	
	/**
	 * 保存登录基本信息
	 */
	public <T> void saveLoginBean(T bean) {
		// Any bean type can be written, but getLoginBean always parses it as LoginBean, so the
		// saved object must map onto LoginBean's fields.
		PreferenceUtil.saveValue(this, "local_data", "login", JsonUtils.beanToJson(bean));
	}

	public MApplication getApp() {
		return app;
	}

	public void setApp(MApplication app) {
		this.app = app;
	}

}
