/*
 * Shows the driving-analysis menu, whose two rows open TravelChartFragment and
 * DrivingTrackFragment in the host activity. initViews looks up both rows and makes this fragment
 * their click handler, while initData and initListeners are empty. Each instance creates a
 * callback and a listener that hold a reference back to it.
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

public class DrivingStatisticsFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = DrivingStatisticsFragment.class.getSimpleName();

    private RelativeLayout statisticsLayout;
    private RelativeLayout trackLayout;

    private com.android.http.HttpResponseHandler statisticsCallback = new DrivingStatisticsCallback(this);
    private ResponseHandler statisticsListener = new DrivingStatisticsListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.error("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_driving_statistics, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        statisticsLayout = (RelativeLayout)findView(R.id.rl_driving_statistics);
        trackLayout = (RelativeLayout)findView(R.id.rl_driving_track);

        // Both rows share onClick, which dispatches on the view id; a view with any other id does
        // nothing.
        statisticsLayout.setOnClickListener(this);
        trackLayout.setOnClickListener(this);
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
        // Only the title is set here; unlike CustomerServiceFragment, initTitleBar is not called.
        setTitle("驾驶分析");
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        // Any loaded response opens MainFragment, whatever its content.
        getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.rl_driving_statistics:
                // Both branches pass the same 1 and true to showFragment, so the two screens open
                // the same way and differ only in class and tag.
                getHostActivity().showFragment(TravelChartFragment.class, TravelChartFragment.TAG, 1, true);
                break;
            case R.id.rl_driving_track:
                getHostActivity().showFragment(DrivingTrackFragment.class, DrivingTrackFragment.TAG, 1, true);
                break;
        }
    }
}
