/*
 * Shows the maintenance schedule as a row of radio-button tabs, one per mileage entry, above a
 * pager that has one MaintainItemFragment page per entry. loadData posts to "/tbox/maintenance"
 * and MaintainResponseHandler passes the reply on; onSuccess replaces maintainList, works out
 * remainingMileage and calls buildTabs. Tabs and pager stay in step through
 * MaintainTabCheckListener and MaintainPageChangeListener, both of which call scrollTabs to centre
 * the current tab. maintainList and selectedIndex live on the fragment, so after the view is
 * recreated initData rebuilds the tabs from the kept list and tries to reopen the page saved in
 * onDestroyView.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.bean.MaintainBean;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarMaintainFragment extends BaseFragment {

	public static final String TAG = CarMaintainFragment.class.getSimpleName();
	/**
	 * Static, so the value is shared by every instance and kept between loads; it holds the first
	 * positive gap between an entry's mileage and the car's total, e.g. entries 5000 and 10000
	 * with the car at 7200 give 2800.
	 */
	public static double remainingMileage = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.fragment_car_maintain, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		viewPager = (ViewPager) findView(R.id.view_pager);
		tabScrollView = (HorizontalScrollView) findView(R.id.scroll_view);
		tabGroup = (RadioGroup) findView(R.id.radio_group);
		carModeView = (ImageView) findView(R.id.car_mode);
	}

	@Override
	public void initData() {
		// Half the screen width is used to centre tabs, e.g. a 1080 px screen gives 540.
		halfScreenWidth = this.getResources().getDisplayMetrics().widthPixels / 2;
		// Rebuilds the tabs from a list kept from an earlier load when it has at least three
		// entries; loadData then fetches again regardless.
		if (this.maintainList.size() >= 3) {
			buildTabs();
		}
		loadData();
	}

	class MaintainPagerAdapter extends FragmentStatePagerAdapter {

		public MaintainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page is a new MaintainItemFragment built from that entry's mileage string and
			// bean.
			return MaintainItemFragment.newInstance(CarMaintainFragment.this.maintainList.get(position).getTotalKilometers(),
					CarMaintainFragment.this.maintainList.get(position));
		}

		@Override
		public int getCount() {
			return CarMaintainFragment.this.maintainList.size();
		}

	}

	@Override
	public void initListeners() {
		viewPager.setOnPageChangeListener(new MaintainPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(tabCheckListener);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("保养周期");
		initTitleBar();
	}

	public void loadData() {
		MessageHelper.showLoading(getHostActivity());
		getHostActivity().postRequest("/tbox/maintenance", maintainHandler);
	}

	@Override
	public void onSuccess(Map<String, String> data) {
		// The "data" entry holds a JSON array that is parsed into MaintainBean objects.
		String response = data.get("data");
		List<MaintainBean> list = JsonUtils.jsonToObject(response, ArrayList.class, MaintainBean.class);
		if (!ListUtil.isEmpty(list)) {
			maintainList.clear();
			maintainList.addAll(list);
			LoginBean loginBean = getHostActivity().getLoginBean();
			for (int i = 0; i < maintainList.size(); i++) {

				String totalKilometers = maintainList.get(i).getTotalKilometers();
				if (totalKilometers != null && !"".equals(totalKilometers)) {
					// Both strings must parse as numbers, or parseDouble throws
					// NumberFormatException; entries at or below the car's mileage are skipped.
					double  mileage = Double.parseDouble(totalKilometers) - Double.parseDouble(loginBean.getTotalKilometers());
					if(mileage > 0){
						remainingMileage = mileage;
						break;
					}
				}
			}
			buildTabs();
			hideProgress();
		} else {
			// On an empty or unparsed list a toast is shown and the previous list and tabs are
			// left as they were.
			MessageHelper.showShortToast(getHostActivity(), getHostActivity().getString(R.string.blank_data));
		}
	}

	/**
	 * 构建页卡
	 */
	private void buildTabs() {
		// The old buttons are removed first so that a rebuild does not append a second set.
		tabGroup.removeAllViews(); // clear all
		LoginBean loginBean = getHostActivity().getLoginBean();
		String totalKilometers = loginBean.getTotalKilometers();
		String nextMaintenanceMileage = loginBean.getNextMaintenanceMileage();
		// Example: a total of "7200" plus a next mileage of "5000" gives "12200.0", cut to
		// "12200", which is then compared with the tab labels as text; with no match,
		// selectedIndex keeps its previous value.
		String nextMiles = String.valueOf(Double.parseDouble(totalKilometers) + Double.parseDouble(nextMaintenanceMileage));
		if (nextMiles.indexOf(".") != -1) {
			nextMiles = nextMiles.substring(0, nextMiles.indexOf("."));
		}
		for (int i = 0; i < maintainList.size(); i++) {
			RadioButton btn = (RadioButton) inflater.inflate(R.layout.fragment_car_maintain_rb, null);
			btn.setText(maintainList.get(i).getTotalKilometers());
			// Each button's id is its index, which MaintainTabCheckListener and tabGroup.check
			// rely on to map tabs to pages.
			btn.setId(i);
			tabGroup.addView(btn);
			if (nextMiles.equals(maintainList.get(i).getTotalKilometers())) {
				// 下次保养里程为里程之和
				selectedIndex = i;
			}
		}
		Logger.error("viewPager:" + viewPager + " dataList:" + maintainList.size());
		viewPager.setAdapter(new MaintainPagerAdapter(getChildFragmentManager()));
		// Posted so that ScrollToSelectedTask runs after the new buttons have been added and can
		// be measured before it checks and scrolls to selectedIndex.
		tabGroup.postDelayed(new ScrollToSelectedTask(this), 1L);
	}
	
	@Override
	public void onDestroyView() {
		// The current page is saved so that the next buildTabs reopens it, unless a tab matches
		// the next service mileage.
		selectedIndex = viewPager.getCurrentItem();
		super.onDestroyView();
	}

	/**
	 * @param position
	 *            position of tabbutton
	 * @param offset
	 *            scroller offset
	 */
	void scrollTabs(final int position, final int offset) {
		// Does nothing when there are no tabs or the position is past the last one.
		if (tabGroup.getChildCount() == 0 || position >= tabGroup.getChildCount()) {
			return;
		}
		View tabView = tabGroup.getChildAt(position); // get view
		int oldX = tabView.getLeft();
		int newX = tabView.getLeft() + offset;
		// Shifts the scroll target so the tab's centre lands at mid-screen, e.g. left 600, width
		// 200 and half-width 540 give 600 - 440 = 160; the first tab with no offset stays at 0.
		if (position > 0 || offset > 0) { // check 0,first item
			newX -= halfScreenWidth - tabView.getWidth() / 2;
		}
		if (newX != lastScrollPos) {
			lastScrollPos = newX;
			// auto scroll
			tabScrollView.smoothScrollTo(newX, 0);
			tabScrollView.scrollTo(newX, 0);
		}

		// 当内容无法相应大小时将底图滚到合适位置
		int[] location = new int[2];
		tabView.getLocationInWindow(location);
		// Near either end, scrolling cannot centre the tab, so the background image is shifted by
		// half-width minus half the tab minus the tab's window x, e.g. 540 - 100 - 40 = 400; in
		// between it is reset to 0.
		if (oldX < halfScreenWidth) {
			carModeView.scrollTo(halfScreenWidth - tabView.getWidth() / 2 - location[0], 0);
		} else if (oldX > tabGroup.getWidth() - halfScreenWidth) {
			carModeView.scrollTo(halfScreenWidth - tabView.getWidth() / 2 - location[0], 0);
		} else {
			carModeView.scrollTo(0, 0);
		}
	}

	/*
	 * 视图切换，与tab切换
	 */

	ViewPager viewPager;
	private HorizontalScrollView tabScrollView;
	RadioGroup tabGroup;
	private ImageView carModeView;
	private LayoutInflater inflater;

	private int halfScreenWidth = 100;
	private int lastScrollPos = 0;

	int selectedIndex;// selected page index

	RadioGroup.OnCheckedChangeListener tabCheckListener = new MaintainTabCheckListener(this);
	
	private List<MaintainBean> maintainList;

	private HttpResponseHandler maintainHandler = new MaintainResponseHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化保养数据
		maintainList = new ArrayList<MaintainBean>();
		// The default opens the second page unless buildTabs finds a tab matching the next service
		// mileage.
		selectedIndex = 1;
	}

}
