/*
 * Driving-statistics screen that pages a chart by week. onCreate builds seven Monday-to-Sunday
 * ranges ending with the current week and stores them oldest first in weekDates. onActivityCreated
 * adds a ChartPagerView and shows the last range. The left and right tabs get PreviousDayListener
 * and NextDayListener, each given this fragment.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.bean.ChartDateBean;
import com.pelberel.ui.home.ChartPagerView;
import com.pelberel.util.AppUtils;
import com.e.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

/**
 * 驾驶统计界面
 */
public class TravelChartFragment extends BaseFragment {

    public static final String TAG = TravelChartFragment.class.getSimpleName();

    private static final int DAYS_IN_WEEK = 7;

    private ImageView leftTab;
    private ImageView rightTab;

    TextView dateTipView;

    /**
     * Index into weekDates of the range shown; 0 is the oldest week.
     */
    int currentIndex;

    LinkedList<ChartDateBean> weekDates;

    int selectedIndex = -1;

    boolean loaded = false;

    int pageIndex = 0;

    FrameLayout chartContainer;

    ChartPagerView chartView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        weekDates = new LinkedList<ChartDateBean>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        Logger.error("今天：" + weekDay);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7. A weekday moves forward 8 - weekDay days
        // to the coming Sunday, so Wednesday (4) moves 4 days. Sunday already ends the week and
        // stays.
        if (weekDay != Calendar.SUNDAY) {
            // A day of month past the month's length works because Calendar is lenient by default
            // and rolls into the next month.
            calendar.set(Calendar.DAY_OF_MONTH, DAYS_IN_WEEK - weekDay + 1 + calendar.get(Calendar.DAY_OF_MONTH));
        }
        // 最新一周放在最后
        fillWeekDates(calendar);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_travel_chart, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        dateTipView = (TextView) findView(R.id.txv_date_tip);

        leftTab = (ImageView) findView(R.id.imv_left_tab);
        rightTab = (ImageView) findView(R.id.imv_right_tab);

        AppUtils.expandTouchArea(leftTab);
        AppUtils.expandTouchArea(rightTab);
        // 车辆统计数据
        chartContainer = (FrameLayout) findView(R.id.chart);
    }


    @Override
    public void initData() {
        dateTipView.setText("本周");
    }

    @Override
    public void initListeners() {
        leftTab.setOnClickListener(new PreviousDayListener(this));
        rightTab.setOnClickListener(new NextDayListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("驾驶统计");
        initTitleBar();
        // ################ 动态图表区 ################
        chartView = new ChartPagerView(getActivity());
        chartContainer.addView(chartView);

        // 显示最近一周
        currentIndex = weekDates.size() - 1;
        // With seven ranges, currentIndex is 6, the newest week. weekDates must already be filled
        // by onCreate when this runs.
        chartView.setDateRange(weekDates.get(currentIndex));

    }

    /**
     * 填充周时间
     */
    void fillWeekDates(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Seven passes give seven week ranges, and addFirst leaves them ordered oldest first.
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            // 递减：从当前数据向历史数据递减
            ChartDateBean dateBean = new ChartDateBean();
            dateBean.setEndDate(sdf.format(calendar.getTime()));
            // Each pass takes the calendar as the end, steps back six days for the start, then one
            // more day so the next pass ends on the previous Sunday. From the 20th: end 20th,
            // start 14th, next end 13th. Zero or negative days roll back into the previous month.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - DAYS_IN_WEEK + 1);
            dateBean.setStartDate(sdf.format(calendar.getTime()));
            // 递减一天，开始日期是前一周的周末，周末如果是星期天，则递减一天就是正好的周一开始
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
            // 队列最前面
            weekDates.addFirst(dateBean);
        }
    }

}
