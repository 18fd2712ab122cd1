/*
 * Settings screen that shows the bind state of Sina and Renren accounts. An account counts as
 * bound when a non-empty name is stored under its key in the "sso_data" preferences. initData
 * paints both rows from those values. Tapping an unbound row starts authorisation through the host
 * activity, and the login callback then repaints that row.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;

public class OtherAccountFragment extends BaseFragment
{
	public static final String TAG = OtherAccountFragment.class.getSimpleName();

	private RelativeLayout sinaLayout;
	private RelativeLayout renrenLayout;

	/**
	 * Package-visible so the login callbacks can pass them back into updateBindStatus.
	 */
	TextView sinaStatus;
	TextView sinaName;
	TextView renrenStatus;
	TextView renrenName;

	/**
	 * When a name is stored, it turns the status and name blue, sets the status text, shows the
	 * name and returns true. When no name is stored, the row stays as laid out, so this never
	 * switches a row back to unbound.
	 */
	final boolean updateBindStatus(String type, TextView statusTextView, TextView nameTextView)
	{
		String name = PreferenceUtil.getString(getHostActivity(), "sso_data", type);
		if(!TextUtils.isEmpty(name)){
			statusTextView.setTextColor(getResources().getColor(R.color.blue));
			nameTextView.setTextColor(getResources().getColor(R.color.blue));
			statusTextView.setText("已绑定");
			nameTextView.setVisibility(View.VISIBLE);
			nameTextView.setText(name);
			return true;
		}

		return false;
	}

	/**
	 * Same preference check as updateBindStatus, without touching any views; the click listeners
	 * use it to skip accounts that are already bound.
	 */
	boolean isBound(String type){
		return !TextUtils.isEmpty(PreferenceUtil.getString(getHostActivity(), "sso_data", type));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return rootView = inflater.inflate(R.layout.fragment_other_account, container, false);
	}

	@Override
	public void initViews()
	{
		sinaLayout = (RelativeLayout) findView(R.id.rl_bind_sina);
		renrenLayout = (RelativeLayout) findView(R.id.rl_bind_rr);
		sinaStatus = (TextView) findView(R.id.tv_bind_status);
		sinaName = (TextView) findView(R.id.tv_bind_name);
		renrenStatus = (TextView) findView(R.id.tv_bind_rr_status);
		renrenName = (TextView) findView(R.id.tv_bind_rr_name);
	}

	@Override
	public void initData()
	{
		updateBindStatus("sina", sinaStatus, sinaName);
		// This key has to match the one used by RenrenBindClickListener and RenrenLoginCallback,
		// or the bind state would not be found.
		updateBindStatus("renern", renrenStatus, renrenName);
	}

	@Override
	public void initListeners()
	{
		sinaLayout.setOnClickListener(new SinaBindClickListener(this));

		renrenLayout.setOnClickListener(new RenrenBindClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("第三方账户");
		initTitleBar();
	}
}
