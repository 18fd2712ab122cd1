/*
 * Base class for the app's pages hosted in MainActivity. Once the activity exists,
 * onActivityCreated calls initViews, initData and initListeners in that order, so views are found
 * before data fills them and listeners are wired last; onResume forwards to onResumeHook. It also
 * runs the shared title bar and routes server answers. Requests given answerHandler end in
 * handleResponse, which sends a "0" result to a ResponseHandler or, without one, to the page's own
 * onSuccess. Subclasses must set rootView in onCreateView, since every view lookup goes through
 * it.
 */
package com.pelberel.password.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.android.MainActivity;
import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.Map;

/**
 * 页面基类：宿主 MainActivity、视图查找、标题栏（custom_title）与服务器应答的分发。
 * 视图建好后依次调用 initViews、initData、initListeners。
 */
public class BaseFragment extends Fragment {

	protected View rootView;

	private String title = "";

	/** 宿主在页面移出后仍可用（如登录成功先返回再打开主页） */
	private MainActivity hostActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast ties this fragment to MainActivity; attaching it to any other activity throws
		// ClassCastException here.
		hostActivity = (MainActivity) activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Subclasses that override onActivityCreated call super first, so these three run before
		// their own title setup.
		initViews();
		initData();
		initListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lets subclasses act on every return to the foreground without overriding onResume
		// themselves.
		onResumeHook();
	}

	/** 查找控件 */
	public void initViews() {
	}

	/** 读取参数、加载数据 */
	public void initData() {
	}

	/** 设置监听 */
	public void initListeners() {
	}

	public void onResumeHook() {
	}

	public MainActivity getHostActivity() {
		return hostActivity;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		// Unchecked cast: the caller's target type decides the view type, and a mismatch fails at
		// the caller's assignment. rootView must already be set.
		return (T) rootView.findViewById(id);
	}

	public boolean isActive() {
		return isAdded();
	}

	/************************ 标题栏 ************************/

	public void setTitle(String title) {
		// Kept so updateTitleCount can rebuild the text with the unread count.
		this.title = title;
		((TextView) findView(R.id.title_text)).setText(title);
	}

	/** 显示返回按钮，点击返回上一页 */
	public void initTitleBar() {
		View back = findView(R.id.left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back goes through the host's onBackPressed, so the host decides which page shows
				// next.
				getHostActivity().onBackPressed();
			}
		});
	}

	public void setRightButton(int drawableId, OnClickListener listener) {
		setRightButton(getResources().getDrawable(drawableId), listener);
	}

	@SuppressWarnings("deprecation")
	public void setRightButton(Drawable drawable, OnClickListener listener) {
		View right = findView(R.id.right_btn);
		right.setBackgroundDrawable(drawable);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(listener);
	}

	/** 标题后显示未读消息数 */
	public void updateTitleCount() {
		LoginBean loginBean = getHostActivity().getLoginBean();
		// Without a login bean the count is 0. A count above 0 is appended, e.g. title "消息" with 3
		// becomes "消息(3)"; otherwise the plain title is shown.
		int count = loginBean == null ? 0 : ListUtil.toInt(loginBean.getMessageNum());
		((TextView) findView(R.id.title_text)).setText(count > 0 ? title + "(" + count + ")" : title);
	}

	public void hideProgress() {
		MessageHelper.hideLoading(getHostActivity());
	}

	/************************ 应答分发 ************************/

	/**
	 * 空的或无法解析的应答只提示网络不佳；result 为 "0" 交给 handler.onSuccess，否则交给
	 * handler.onFailure。没有 handler 时成功交给本页的 onSuccess，失败提示服务器的消息。
	 */
	public void handleResponse(String json, ResponseHandler handler) {
		// Empty text gives null without parsing, so it gets the same poor-network toast as an
		// answer that produces no map.
		Map<String, String> map = TextUtils.isEmpty(json) ? null : JsonUtils.jsonToStringMap(json);
		if (map == null) {
			MessageHelper.showShortToast(getHostActivity(), "当前网络状况较差，请稍后再试");
		} else if ("0".equals(map.get("result"))) {
			if (handler != null) {
				handler.onSuccess(map);
			} else {
				onSuccess(map);
			}
		} else if (handler != null) {
			handler.onFailure(map);
		} else if (!TextUtils.isEmpty(map.get("message"))) {
			MessageHelper.showShortToast(getHostActivity(), map.get("message"));
		}
	}

	/** 请求回调：隐藏加载框，应答交给 handleResponse(content, null)，网络失败时提示 */
	protected final HttpResponseHandler answerHandler = new HttpResponseHandler() {

		@Override
		public void onSuccess(String content) {
			// Both callbacks hide the loading box, so it closes on either outcome.
			MessageHelper.hideLoading(getHostActivity());
			Logger.error(content);
			handleResponse(content, null);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			MessageHelper.hideLoading(getHostActivity());
			// Network failures never reach handleResponse, so no success or failure callback of
			// the page runs; only the toast appears.
			Logger.error(content, new Exception(error));
			MessageHelper.showShortToast(getHostActivity(), "当前网络不给力");
		}
	};

	/** 应答成功且没有 handler 时调用 */
	public void onSuccess(Map<String, String> result) {
	}
}
