/*
 * Shows a vehicle maintenance screen with two tabs: a reservation panel loaded from
 * "/tbox/reservation" and a record list loaded from "/tbox/maintenanceAndRepairList". Listener and
 * handler classes in this package hold a reference to the fragment and change its package-visible
 * views and fields directly, so those fields are shared state. The selected tab is saved in the
 * "local_data" preference under "maintain_page_tab": the tab listeners write it and
 * refreshTabState reads it back. onSuccess turns a reply's "data" into the reservation panel and
 * records reservationId for the cancel flow. Two helpers build calendar intents from a reservation
 * date string.
 */
package com.pelberel.password.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.bean.CarMaintenanceReserveBean;
import com.pelberel.bean.MaintainRepairRecordBean;
import com.pelberel.ui.list.RepairRecordAdapter;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.ui.widget.expand.ActionSlideExpandableListView;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Map;

/**
 * 车辆维修fragment
 * 
 */
public class MaintenanceRepairFragment extends BaseFragment {
	public static final String TAG = MaintenanceRepairFragment.class
			.getSimpleName();
	/**
	 * Reservation and record tab headers; they act as the tab buttons and are restyled by the tab
	 * listeners.
	 */
	LinearLayout reserveLayout;
	RelativeLayout recordLayout;
	private LinearLayout reserveOperateLayout;
	/**
	 * repairDetailLayout and repairLayout belong to the reservation tab and recordContainer to the
	 * record tab; every tab switch toggles them as a group.
	 */
	LinearLayout repairDetailLayout;
	RelativeLayout repairLayout, recordContainer;
	private TextView titleText;
	TextView reserveTabText, recordTabText;
	// 预约信息
	private LinearLayout unReserveTip;
	private LinearLayout reserveTipLayout, reserveHelpLayout;
	private LinearLayout addReserveLayout;
	TextView reserveDateText, reserveTimeText;
	private TextView reserveTypeText;
	TextView reserveAddressText;
	private TextView adTipText;
	private Button syncCalendarButton, modifyReserveButton, cancelReserveButton, serviceReserveButton;
	// record data
	private ActionSlideExpandableListView listView;
	RepairRecordAdapter adapter;
	/**
	 * Made visible by the record tab and hidden by the reservation tab.
	 */
	ImageButton addButton;
	LinkedList<MaintainRepairRecordBean> records = new LinkedList<MaintainRepairRecordBean>();
	/**
	 * Last tab read from preferences: "1" for reservations, "2" for records.
	 */
	private String currentTab = "1";
	/**
	 * Id of the first entry from the latest non-empty reservation reply.
	 * ConfirmCancelClickListener sends it when cancelling.
	 */
	String reservationId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error("onCreateView()");
		// Inflated without attaching because the fragment framework adds the returned view to
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_car_maintenance_repair,
				container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		Logger.error("initView()..");
		reserveLayout = (LinearLayout) findView(R.id.ll_maintenance_reserve);
		recordLayout = (RelativeLayout) findView(R.id.ll_maintenance_record);
		reserveOperateLayout = (LinearLayout) findView(R.id.ll_reserve_operate);
		repairDetailLayout = (LinearLayout) findView(R.id.ll_maintenance_repair_detail);
		repairLayout = (RelativeLayout) findView(R.id.rl_maintenance_repair);
		recordContainer = (RelativeLayout) findView(R.id.rl_maintenance_record);
		titleText = (TextView) findView(R.id.title_text);
		reserveTabText = (TextView) findView(R.id.tv_maintenance_reserve);
		recordTabText = (TextView) findView(R.id.tv_maintenance_record);
		// 预约相关
		unReserveTip = (LinearLayout) findView(R.id.ll_un_reserve_tip);
		reserveTipLayout = (LinearLayout) findView(R.id.ll_reserve_tip);
		addReserveLayout = (LinearLayout) findView(R.id.ll_add_reserve);
		reserveHelpLayout = (LinearLayout) findView(R.id.ll_reserve_help);
		reserveDateText = (TextView) findView(R.id.tv_reserve_date);
		reserveTimeText = (TextView) findView(R.id.tv_reserve_time);
		reserveTypeText = (TextView) findView(R.id.tv_reserve_type);
		reserveAddressText = (TextView) findView(R.id.tv_reserve_address);
		adTipText = (TextView) findView(R.id.tv_ad_tip);
		syncCalendarButton = (Button) findView(R.id.btn_syc_calendar);
		modifyReserveButton = (Button) findView(R.id.btn_modify_reserve);
		cancelReserveButton = (Button) findView(R.id.btn_cancel_reserve);
		serviceReserveButton = (Button) findView(R.id.btn_service_reserve);
		addButton = (ImageButton) findView(R.id.right_btn);
		// record
		listView = (ActionSlideExpandableListView) findView(R.id.list_view);
		// The adapter is built over the records field, and the list's action callback gets this
		// fragment.
		adapter = new RepairRecordAdapter(getHostActivity(), records);
		listView.setAdapter(adapter);
		listView.setActionListener(new ReviewToggleCallback(this));
	}

	@Override
	public void initData() {
		refreshTabState();
	}

	/**
	 * Restores the saved tab, defaulting to "1". Only "2" changes anything here: it shows the
	 * record container and add button, hides the reservation layouts, swaps the tab styling and
	 * requests the record list. For "1" the layout keeps its current state. Every view it touches
	 * is bound in initViews, so that must run first.
	 */
	public void refreshTabState() {
		addButton.setImageResource(R.drawable.btn_nav_add_selecter);
		// 切换切换菜单
		currentTab = PreferenceUtil.getString(
				getHostActivity(), "local_data",
				"maintain_page_tab", "1");
		if ("2".equals(currentTab)) {
			addButton.setVisibility(View.VISIBLE);
			recordContainer.setVisibility(View.VISIBLE);
			repairLayout.setVisibility(View.GONE);
			repairDetailLayout.setVisibility(View.GONE);
			// 切换切换菜单
			reserveLayout.setBackgroundResource(R.drawable.imb_share_left);
			recordLayout.setBackgroundResource(R.drawable.imb_share_right_f);
			recordTabText.setTextColor(getResources().getColor(R.color.white));
			reserveTabText.setTextColor(getResources().getColor(R.color.blue));
			MessageHelper.showLoading(getHostActivity());
			getHostActivity().postRequest("/tbox/maintenanceAndRepairList",
					maintenanceListHandler);
		}
	}

	@Override
	public void initListeners() {
		// Each listener gets this fragment so it can reach the fragment's views, fields and host
		// activity.
		addReserveLayout.setOnClickListener(new ReserveOpenClickListener(this));
		syncCalendarButton.setOnClickListener(new ReserveSubmitClickListener(
				this));
		modifyReserveButton.setOnClickListener(new ReserveDetailClickListener(
				this));
		cancelReserveButton.setOnClickListener(new RetryClickListener(this));
		serviceReserveButton.setOnClickListener(new ServiceReserveClickListener(this));
		repairDetailLayout.setOnClickListener(new RepairDetailClickListener(
				this));
		addButton.setOnClickListener(new AddReserveClickListener(this));
		reserveLayout.setOnClickListener(new ReserveTabClickListener(this));
		recordLayout.setOnClickListener(new RecordTabClickListener(this));
	}

	// 添加日历提醒
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void addToCalendar(String date, String title, String location,
			String description) {
		// Any exception in this block ends in the same toast, whether it comes from the delete,
		// the date parsing or startActivity. A failure after the delete still leaves the earlier
		// events with this title removed.
		try {
			// 删除以前在日历上的记录
			getHostActivity()
					.getContentResolver()
					.delete(Events.CONTENT_URI, "title= ?",
							new String[] { title });

			// ACTION_INSERT opens the calendar app's new-event screen with these extras filled in,
			// so the user confirms the event there.
			Intent intent = new Intent(Intent.ACTION_INSERT);
			intent.setData(Events.CONTENT_URI);
			intent.putExtra(Events.TITLE, title);
			intent.putExtra(Events.EVENT_LOCATION, location);
			intent.putExtra(Events.DESCRIPTION, description);

			Logger.error("date:" + date);
			// The begin time is the parsed instant, with seconds kept. The end time is begin plus
			// 60*1000*10 = 600,000 ms, so 09:30 becomes a 09:30–09:40 event that is not all-day.
			Date myDate = ListUtil.parseDate(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(myDate);

			GregorianCalendar calDate = new GregorianCalendar(
					cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY),
					cal.get(Calendar.MINUTE));

			// 开始时间
			intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
					cal.getTimeInMillis());
			// 结束时间
			intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
					cal.getTimeInMillis() + 60 * 1000 * 10);
			// 全天事件
			intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
			// The proposed event is marked private and busy.
			intent.putExtra(CalendarContract.Events.ACCESS_LEVEL,
					CalendarContract.Events.ACCESS_PRIVATE);
			intent.putExtra(CalendarContract.Events.AVAILABILITY,
					CalendarContract.Events.AVAILABILITY_BUSY);
			// startActivity throws ActivityNotFoundException when no app handles the intent, and
			// the catch turns that into the toast.
			startActivity(intent);
		} catch (Exception e) {
			MessageHelper.showShortToast(getHostActivity(),
					"由于您手机固件版本较低，无法同步日历");
		}
	}

	/**
	 * Opens the calendar's edit screen instead of inserting, and deletes nothing. The times come
	 * from calDate, which is rebuilt from year through minute and so drops seconds: 10:30:45
	 * becomes 10:30:00. Begin equals end, and the event is all-day.
	 */
	protected void editInCalendar(String date, String title, String location,
			String description) {
		try {
			Intent intent = new Intent(Intent.ACTION_EDIT);
			// Only a MIME type is set, with no data URI, so no existing event id is given.
			intent.setType("vnd.android.cursor.item/event");
			intent.putExtra(Events.TITLE, title);
			intent.putExtra(Events.EVENT_LOCATION, location);
			intent.putExtra(Events.DESCRIPTION, description);

			Date myDate = ListUtil.parseDate(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(myDate);

			GregorianCalendar calDate = new GregorianCalendar(
					cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY),
					cal.get(Calendar.MINUTE));
			intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
					calDate.getTimeInMillis());
			intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
					calDate.getTimeInMillis());
			intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
			intent.putExtra(CalendarContract.Events.ACCESS_LEVEL,
					CalendarContract.Events.ACCESS_PRIVATE);
			intent.putExtra(CalendarContract.Events.AVAILABILITY,
					CalendarContract.Events.AVAILABILITY_BUSY);
			startActivity(intent);
		} catch (Exception e) {
			MessageHelper.showShortToast(getHostActivity(),
					"由于您手机固件版本较低，无法同步日历");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// titleText must already be bound here, and the spinner shown next is hidden by
		// ReservationLoadHandler on either outcome.
		titleText.setText("养修信息");
		MessageHelper.showLoading(getHostActivity());
		getHostActivity().postRequest("/tbox/reservation", reservationHandler);
	}

	/**
	 * Field initializers run at construction, so this handler exists before onActivityCreated uses
	 * it. CancelReservationHandler reuses it to reload after a cancel.
	 */
	HttpResponseHandler reservationHandler = new ReservationLoadHandler(this);

	@Override
	public void onSuccess(Map<String, String> result) {
		// result's "data" is parsed as a list of CarMaintenanceReserveBean, and only the first
		// entry is used.
		LinkedList<CarMaintenanceReserveBean> bean = JsonUtils.jsonToObject(
				result.get("data"), LinkedList.class,
				CarMaintenanceReserveBean.class);
		if (!ListUtil.isEmpty(bean) && bean.size() > 0) {
			String state = bean.get(0).getIsReservation();
			// reservationId is stored before the state check, so it is kept even when that entry
			// is not an active reservation.
			reservationId = bean.get(0).getId();
			// Only isReservation "1" shows the reservation details; any other value, like an empty
			// list, shows the no-reservation tip and the add entry.
			if ("1".equals(state)) {
				unReserveTip.setVisibility(View.GONE);
				addReserveLayout.setVisibility(View.GONE);
				reserveTipLayout.setVisibility(View.VISIBLE);
				reserveHelpLayout.setVisibility(View.VISIBLE);
				reserveOperateLayout.setVisibility(View.VISIBLE);
				// Source "0" shows only the service button with weight sum 2.0; any other source
				// shows modify and cancel with 3.0.
				if ("0".equals(bean.get(0).getSource())) {
					reserveOperateLayout.setWeightSum(2.0f);
					serviceReserveButton.setVisibility(View.VISIBLE);
					modifyReserveButton.setVisibility(View.GONE);
					cancelReserveButton.setVisibility(View.GONE);
				} else {
					reserveOperateLayout.setWeightSum(3.0f);
					serviceReserveButton.setVisibility(View.GONE);
					modifyReserveButton.setVisibility(View.VISIBLE);
					cancelReserveButton.setVisibility(View.VISIBLE);
				}
				reserveDateText.setText(bean.get(0).getDate());
				reserveTimeText.setText(bean.get(0).getTime());
				adTipText.setText(bean.get(0).getOperatePlace());
				// Type codes "01", "02" and "03" become the first-service, follow-up-service and
				// repair labels; any other code leaves the label empty.
				String typeString = "";
				if ("01".equals(bean.get(0).getType())) {
					typeString = "首次保养";
				} else if ("02".equals(bean.get(0).getType())) {
					typeString = "后续保养";
				} else if ("03".equals(bean.get(0).getType())) {
					typeString = "车辆维修";
				}
				reserveTypeText.setText(typeString);
				reserveAddressText.setText(bean.get(0).getAddress());
			} else {
				unReserveTip.setVisibility(View.VISIBLE);
				addReserveLayout.setVisibility(View.VISIBLE);
				reserveTipLayout.setVisibility(View.GONE);
				reserveHelpLayout.setVisibility(View.GONE);
				reserveOperateLayout.setVisibility(View.GONE);
			}
		} else {
			unReserveTip.setVisibility(View.VISIBLE);
			addReserveLayout.setVisibility(View.VISIBLE);
			reserveTipLayout.setVisibility(View.GONE);
			reserveHelpLayout.setVisibility(View.GONE);
			reserveOperateLayout.setVisibility(View.GONE);
		}
	}
	
	HttpResponseHandler cancelHandler = new CancelReservationHandler(this);

	/**
	 * Asks for confirmation first: the positive button starts the cancel request, and the negative
	 * button only closes the dialog.
	 */
	protected void showCancelDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
		builder.setMessage("确认取消养修预约?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new ConfirmCancelClickListener(this));

		builder.setNegativeButton("取消", new DismissClickListener(this));
		builder.create().show();
	}
	// 记录
	HttpResponseHandler maintenanceListHandler = new ReserveResponseHandler(
			this);
	ResponseHandler actionListener = new RepairRecordCallback(this);
}
