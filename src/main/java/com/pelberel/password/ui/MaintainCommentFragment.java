/*
 * Rating form for one maintenance record. initData reads the record id from the arguments. onClick
 * checks the rating and posts id, score and comment to /tbox/addComment through the inherited
 * answerHandler. The overridden onSuccess toasts and goes back to the previous page.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.pelberel.android.R;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 保养评价：为参数 "id" 的维保记录打分并写评语，提交成功后返回记录列表。
 */
public class MaintainCommentFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = MaintainCommentFragment.class.getSimpleName();

	private RatingBar ratingBar;
	private EditText commentEdit;
	private String recordId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_maintenance_review, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		ratingBar = findView(R.id.rb_review);
		commentEdit = findView(R.id.et_review);
		findView(R.id.sbmt_btn).setOnClickListener(this);
	}

	@Override
	public void initData() {
		// If the page was shown without arguments, getArguments() is null and this line throws, so
		// every caller must pass "id".
		recordId = getArguments().getString("id");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("保养评价");
		initTitleBar();
	}

	@Override
	public void onSuccess(Map<String, String> data) {
		MessageHelper.showShortToast(getHostActivity(), "评价成功");
		getHostActivity().onBackPressed();
	}

	@Override
	public void onClick(View view) {
		// A rating of 0 means no star was picked, so the submission stops here with a toast.
		if (ratingBar.getRating() == 0) {
			MessageHelper.showShortToast(getHostActivity(), "请先评分");
			return;
		}
		MessageHelper.showLoading(getHostActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", recordId);
		// The cast truncates the rating, so a half star is dropped: 3.5 is sent as "3".
		params.put("fraction", String.valueOf((int) ratingBar.getRating()));
		// The comment is not checked and may be sent empty; only the rating is required.
		params.put("comment", commentEdit.getText().toString());
		getHostActivity().postWithToken("/tbox/addComment", answerHandler, params);
	}
}
