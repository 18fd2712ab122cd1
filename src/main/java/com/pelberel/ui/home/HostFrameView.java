/*
 * Provides the base frame for home pages and keeps the hosting MainActivity for them. Subclasses
 * fill in the empty initView, initData, bindListeners and onPause hooks. sendRequest parses raw
 * JSON text into a string map, treats a result field of "0" as success, and hands the map to the
 * given handler or, when none is given, to ResultHandler, which forwards successes to this view's
 * own onSuccess.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.e.storage.PreferenceUtil;
import com.pelberel.android.MainActivity;
import com.pelberel.app.MApplication;
import com.pelberel.password.ui.LoginFragment;
import com.pelberel.ui.network.RequestSender;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

import java.util.Map;

public class HostFrameView extends FrameLayout implements RequestSender {

	private MainActivity activity;

	public HostFrameView(Context context) {
		super(context);
		// The context must be a MainActivity; any other context fails this cast with
		// ClassCastException.
		activity = (MainActivity) context;
	}

	public void initView() {
	}

	public void initData() {
	}

	public void bindListeners() {
	}

	public void onPause() {
	}

	public MainActivity getActivity() {
		return activity;
	}

	public void setActivity(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void sendRequest(String result, ResponseHandler callback) {
		// Empty or unparseable text gets the same poor-network toast and no handler is called.
		if (TextUtils.isEmpty(result)) {
			MessageHelper.showShortToast(getActivity(), "当前网络状况较差，请稍后再试");
		} else {
			Map<String, String> map = JsonUtils.jsonToStringMap(result);
			if (map == null) {
				MessageHelper.showShortToast(getActivity(), "当前网络状况较差，请稍后再试");
			} else if ("0".equals(map.get("result"))) {
				if (callback != null) {
					callback.onSuccess(map);
				} else {
					new ResultHandler().onSuccess(map);
				}
			} else {
				if (callback != null) {
					callback.onFailure(map);
				} else {
					new ResultHandler().onFailure(map);
				}
			}
		}
	}

	@Override
	public void onSuccess(Map<String, String> result) {
	}

	public class ResultHandler implements ResponseHandler {

		@Override
		public void onSuccess(Map<String, String> map) {
			HostFrameView.this.onSuccess(map);
		}

		@Override
		public void onFailure(Map<String, String> map) {
			// A missing or empty message shows nothing and leaves the login state unchanged.
			String msg = map.get("message");
			if (!TextUtils.isEmpty(msg)) {
				MessageHelper.showShortToast(getActivity(), msg);
				// Wrong credentials: forget the stored password and go back to the login screen
				if ("用户名或密码错误".equals(msg)) {
					PreferenceUtil.saveValue(getActivity(), "local_data", "password", (Object) "");
					PreferenceUtil.saveValue(getActivity(), "local_data", "auto_login", true);
					((MApplication) getActivity().getApplicationContext()).setLoggedIn(false);
					getActivity().showFragment(LoginFragment.class, LoginFragment.TAG, 1, true);
				}
			}
		}
	}
}
