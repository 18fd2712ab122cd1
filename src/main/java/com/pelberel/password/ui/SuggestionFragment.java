/*
 * Feedback screen: the title bar's right button checks the text and posts it to /tbox/feedback
 * through the host activity's postWithToken. SuggestionRequestCallback hides the loading indicator
 * and hands the reply to the inherited onSuccess(String, ResponseHandler). The onSuccess(Map)
 * override here leaves the screen through onBackPressed.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;
import com.pelberel.util.StringUtils;
import com.pelberel.android.R;

import java.util.HashMap;
import java.util.Map;

public class SuggestionFragment extends BaseFragment implements View.OnClickListener {

	public final static String TAG = SuggestionFragment.class.getSimpleName();
	
	private EditText inputField;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_poi_send_result, container, false);
		return rootView;
	}

	@Override
	public void initViews() {

		inputField = (EditText) findView(R.id.et_suggestion);
		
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
		setTitle("意见反馈");
		setRightButton(R.drawable.btn_send_selecter, this);
		initTitleBar();
	}

	
	@Override
	public void onSuccess(Map<String, String> headerMap) {
		getActivity().onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.right_btn:
			// Input for which StringUtils.containsValidChars is true is refused before the empty
			// check runs.
			if(StringUtils.containsValidChars(inputField.getText().toString())) {
				MessageHelper.showShortToast(getHostActivity(), "暂不支持表情符号");
			}
			else {
				// Emptiness is judged on the trimmed text, but the text sent below is untrimmed,
				// so leading and trailing spaces reach the server.
				if(TextUtils.isEmpty(inputField.getText().toString().trim())) {
					MessageHelper.showShortToast(getHostActivity(), "意见内容不能为空");
				}
				else {
					// The loading indicator shown here is hidden by SuggestionRequestCallback on
					// both success and failure.
					MessageHelper.showLoading(getHostActivity());
					
					Map<String,String> params = new HashMap<String, String>();
					params.put("description", inputField.getText().toString());
					
					getHostActivity().postWithToken("/tbox/feedback", resultCallback, params);
				}
			}
			
			break;
		}
	}
	private ResponseHandler resultListener = new SuggestionResultListener(this);

	private HttpResponseHandler resultCallback = new SuggestionRequestCallback(this);

	

}
