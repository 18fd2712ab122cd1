/*
 * Frame view that inflates view_analyze into itself, sets its title and opens one of two
 * fragments, depending on which of its two rows is clicked. The constructor runs initView,
 * initData and bindListeners in that order. initView both finds the views and attaches this view
 * as their click listener.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.password.ui.DrivingTrackFragment;
import com.pelberel.password.ui.TravelChartFragment;

public class DrivingAnalysisView extends HostFrameView implements
		View.OnClickListener {

	public static final String TAG = DrivingAnalysisView.class.getSimpleName();

	private RelativeLayout statisticsLayout;

	private RelativeLayout trackLayout;

	private TextView titleView;

	/**
	 * initView must run first because it finds titleView, which initData writes.
	 */
	public DrivingAnalysisView(Context context) {
		super(context);
		initView();
		initData();
		bindListeners();
	}

	@Override
	public void initView() {
		// Inflating with this view as root attaches the layout's children to it, so the
		// findViewById calls below search them.
		LayoutInflater.from(getActivity()).inflate(R.layout.view_analyze, this);
		titleView = (TextView) findViewById(R.id.title_text);
		statisticsLayout = (RelativeLayout) findViewById(R.id.rl_driving_statistics);
		trackLayout = (RelativeLayout) findViewById(R.id.rl_driving_track);
		statisticsLayout.setOnClickListener(this);
		trackLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		titleView.setText("驾驶分析");
	}

	/**
	 * Empty because initView has already attached both row listeners.
	 */
	@Override
	public void bindListeners() {
	}

	@Override
	public void onClick(View v) {
		// Clicks with ids other than the two rows fall through and do nothing.
		switch (v.getId()) {
		case R.id.rl_driving_statistics:
			// chart_from is saved before showFragment runs, so the value is already stored when
			// TravelChartFragment is opened.
			PreferenceUtil.saveValue(getActivity(), "local_data", "chart_from", "1");
			getActivity().showFragment(TravelChartFragment.class,
					TravelChartFragment.TAG, 1, true);
			break;
		case R.id.rl_driving_track:
			getActivity().showFragment(DrivingTrackFragment.class,
					DrivingTrackFragment.TAG, 1, true);
			break;
		}
	}
}
