/*
 * About page that shows the app version and opens one of three text pages from its rows.
 * BaseFragment.onActivityCreated runs initViews and initListeners before this class sets the title
 * and back button. Both depend on rootView being assigned in onCreateView, because findView
 * searches under it.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.util.AppUtils;

/**
 * 关于：显示版本号，三行分别打开产品介绍、用户协议和使用说明。
 */
public class AboutPage extends BaseFragment implements View.OnClickListener {

	public static final String TAG = AboutPage.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must be assigned here: every findView call in initViews and initListeners looks under
		// rootView.
		rootView = inflater.inflate(R.layout.fragment_about, container, false);
		return rootView;
	}

	/**
	 * The label is "v" plus AppUtils.getVersionName, e.g. version name 1.2 shows "v1.2".
	 */
	@Override
	public void initViews() {
		((TextView) findView(R.id.version)).setText("v" + AppUtils.getVersionName(getHostActivity()));
	}

	@Override
	public void initListeners() {
		findView(R.id.rl_product_introduce).setOnClickListener(this);
		findView(R.id.rl_user_protocol).setOnClickListener(this);
		findView(R.id.rl_use_help).setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("关于");
		initTitleBar();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_product_introduce:
			// The three rows differ only in the fragment class and tag passed to the host's
			// showFragment; unknown ids fall to default and do nothing.
			getHostActivity().showFragment(ProductIntroFragment.class, ProductIntroFragment.TAG, 1, true);
			break;
		case R.id.rl_user_protocol:
			getHostActivity().showFragment(ProtocolFragment.class, ProtocolFragment.TAG, 1, true);
			break;
		case R.id.rl_use_help:
			getHostActivity().showFragment(UseHelpFragment.class, UseHelpFragment.TAG, 1, true);
			break;
		default:
			break;
		}
	}
}
