/*
 * Shows the product introduction screen from a static layout, sets the title and builds the title
 * bar, and binds no views or listeners of its own. Its onSuccess override opens MainFragment
 * through the host activity, and ProductRequestCallback hands response bodies to the inherited
 * handleResponse.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.android.R;

import java.util.Map;

public class ProductIntroFragment extends BaseFragment implements View.OnClickListener {

	public final static String TAG = ProductIntroFragment.class.getSimpleName();
	
	private RelativeLayout contentLayout;
	private RelativeLayout actionLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_product_introduce, container, false);
		return rootView;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("HM-Link介绍");
		initTitleBar();
	}

	
	/**
	 * On a successful response, opens MainFragment through the host activity.
	 */
	@Override
	public void onSuccess(Map<String, String> headerMap) {
		//open next fragment
		getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
	}
	
	@Override
	public void onClick(View view) {
		view.getId();
	}

	/**
	 * Both handlers keep this fragment as their owner; ProductResultListener ignores both
	 * outcomes, while ProductRequestCallback hides the loading indicator and then passes the body
	 * on or shows a network toast.
	 */
	private ResponseHandler resultListener = new ProductResultListener(this);
	private HttpResponseHandler resultCallback = new ProductRequestCallback(this);
}
