/*
 * Help screen with a single row that opens CustomerServiceFragment. Once the activity exists, the
 * title and title bar are set. onSuccess replaces the screen with MainFragment.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

public class UseHelpFragment2 extends BaseFragment implements View.OnClickListener {
	
	public final static String TAG = UseHelpFragment2.class.getSimpleName();
	
	private RelativeLayout rl_use_help;
	
	private com.android.http.HttpResponseHandler requestCallback = new UseHelpRequestCallback(this);
	
	private ResponseHandler dataCallback = new EmptyCallback(this);
	
	@Override
	public void initViews() {
		rl_use_help = (RelativeLayout) findView(R.id.rl_use_help);
		rl_use_help.setOnClickListener(this);
	}

	@Override
	public void initData() {
	}
	
	@Override
	public void initListeners() {
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("使用帮助");
		initTitleBar();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// rootView survives between calls, so a returning fragment reuses the inflated layout
		// instead of inflating it again.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.fragment_use_help, container, false);
		}else{
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				// Detached from its previous container first, because a view can have only one
				// parent and adding it to the new container would otherwise throw.
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onSuccess(Map<String, String> map) {
		getHostActivity().showFragment(MainFragment.class, MainFragment.TAG,1,true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_use_help:
				getHostActivity().showFragment(CustomerServiceFragment.class, CustomerServiceFragment.TAG, 1, true);
				break;

			default:
				break;
		}
	}



}
