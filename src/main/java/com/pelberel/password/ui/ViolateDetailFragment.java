/*
 * Shows the details of one traffic violation. The ViolateQueryBean arrives in the fragment
 * arguments under TAG, which is where ViolateItemClickListener puts it. initData copies the bean's
 * car number, fine, points, area, act and check time into the six text views. It needs initViews
 * to have run first, because initViews is where those views are looked up. onActivityCreated sets
 * the title to "violation details" and builds the title bar.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.ViolateQueryBean;
import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

public class ViolateDetailFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * TAG serves both as the fragment tag and as the Bundle key under which the bean is passed in.
	 */
	public static final String TAG = ViolateDetailFragment.class
			.getSimpleName();

	private TextView carNumText;
	private TextView marksText;
	private TextView fineText;
	private TextView behaviorText;
	private TextView timeText;
	private TextView addressText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error("onCreateView()");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_violate_query_detail,
				container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		carNumText = (TextView) findView(R.id.tv_car_num);
		marksText = (TextView) findView(R.id.tv_violate_detail_marks);
		fineText = (TextView) findView(R.id.tv_violate_detail_fine);
		behaviorText = (TextView) findView(R.id.tv_violate_behavior);
		timeText = (TextView) findView(R.id.tv_violate_detail_time);
		addressText = (TextView) findView(R.id.tv_violate_address);
	}

	@Override
	public void initData() {
		// This expects an arguments Bundle holding a ViolateQueryBean under TAG; without one,
		// getArguments() or bean is null and the setText calls below throw.
		ViolateQueryBean bean = (ViolateQueryBean) getArguments()
				.getSerializable(TAG);
		carNumText.setText(bean.getCarNum());
		fineText.setText(bean.getMoney());
		marksText.setText(bean.getFen());
		addressText.setText(bean.getArea());
		behaviorText.setText(bean.getAct());
		timeText.setText(bean.getChecktime());
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("违章明细");
		initTitleBar();
	}

	/**
	 * Both handlers are created with the fragment instance and keep a reference back to it.
	 */
	private com.android.http.HttpResponseHandler queryCallback = new ViolateDetailCallback(this);
	private ResponseHandler resultListener = new EmptyResultListener(this);

	/**
	 * The body is empty, so results delivered here change nothing on screen; the shown data comes
	 * only from the arguments.
	 */
	@Override
	public void onSuccess(Map<String, String> ret) {
	}

	@Override
	public void onClick(View v) {
		// The view id picks the screen to open: ForgotPasswordFragment or RegisterFragment. Any
		// other id does nothing.
		switch (v.getId()) {
		case R.id.txv_forget_pass:
			getHostActivity().showFragment(ForgotPasswordFragment.class,
					ForgotPasswordFragment.TAG, 1, true);
			break;

		case R.id.btn_2Register:
			getHostActivity().showFragment(RegisterFragment.class,
					RegisterFragment.TAG, 1, true);
			break;

		default:
			break;
		}

	}
}
