package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.bean.MaintainBean;
import com.pelberel.ui.list.MaintainProjectAdapter;

/**
 * One page of CarMaintainFragment: the mileage and month of a maintenance interval and the
 * projects due then.
 */
public class MaintainItemFragment extends BaseFragment {
	public static final String TAG = MaintainItemFragment.class.getSimpleName();

	private TextView kilometersText;
	private TextView monthText;
	private ListView projectList;

	/**
	 * The bean is stored under TAG and the mileage under "totalKilometers"; initData reads them
	 * back, so create pages only through here.
	 */
	public static MaintainItemFragment newInstance(String totalKilometers, MaintainBean maintain) {
		MaintainItemFragment fragment = new MaintainItemFragment();
		Bundle args = new Bundle();
		args.putString("totalKilometers", totalKilometers);
		args.putSerializable(TAG, maintain);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_car_maintain_pager, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		kilometersText = findView(R.id.txvContent1);
		monthText = findView(R.id.txvContent2);
		projectList = findView(R.id.list_view);
	}

	@Override
	public void initData() {
		MaintainBean maintain = (MaintainBean) getArguments().getSerializable(TAG);
		kilometersText.setText(getArguments().getString("totalKilometers"));
		monthText.setText(maintain.getMonth());
		projectList.setAdapter(new MaintainProjectAdapter(getHostActivity(), maintain));
	}
}
