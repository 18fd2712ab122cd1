/*
 * Lists a car's traffic violations. initData reads the city, car number and engine number from the
 * login bean. onActivityCreated shows loading and posts those values with a token to
 * /tbox/violateRegulationsInit, and ViolateListCallback handles the reply. onSuccess replaces
 * violates with the parsed data and refreshes ViolateListAdapter, which binds each row through a
 * ViewHolder. ViolateItemClickListener reads that holder's bean to open the detail screen. The
 * right title button opens ViolateQueryFragment.
 */
package com.pelberel.password.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.bean.ViolateQueryBean;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViolateListFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = ViolateListFragment.class.getSimpleName();
	
	private EditText cityEdit;
	private EditText carNumEdit;
	private EditText engineNumEdit;
	private Button queryButton;
	private Button resetButton;
	private ListView listView;
	
	/**
	 * These are read once in initData and trimmed in onActivityCreated, so initData must run
	 * first, and each value must be non-null or trim() throws.
	 */
	private String city;
	private String carNum;
	private String engineNum;
	
	private BaseAdapter adapter;
	
	/**
	 * This is the one backing list for onSuccess and ViolateListAdapter; it is changed in place,
	 * so the adapter always reads the current rows.
	 */
	private List<ViolateQueryBean> violates = new ArrayList<ViolateQueryBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_violate_list, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		listView = (ListView) findView(R.id.lv_violate);
		// The adapter reads violates directly, so it needs no data passed in; the host activity
		// only supplies the inflater's context.
		adapter = new ViolateListAdapter(getHostActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		// This needs the host activity's login bean to be non-null; the values are copied here,
		// not at the time of the request.
		LoginBean bean = getHostActivity().getLoginBean();
		city = bean.getViolateCity();
		carNum = bean.getCarNum();
		engineNum = bean.getEngineNum();
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(new ViolateItemClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("查询违章");
		initTitleBar();
		// The fragment itself is the button's listener, and its onClick handles right_btn.
		setRightButton(getResources().getDrawable(R.drawable.imb_msg_settings_selecter), this);
		MessageHelper.showLoading(getHostActivity());
		// The request body carries three keys, city, carNum and engineNum, each with surrounding
		// whitespace trimmed.
		Map<String, String> map = new HashMap<String, String>();
		map.put("city", city.trim());
		map.put("carNum", carNum.trim());
		map.put("engineNum", engineNum.trim());
		getHostActivity().postWithToken("/tbox/violateRegulationsInit", queryCallback, map);
	}
	
	/**
	 * Field initializers run during construction, so this callback exists before onActivityCreated
	 * posts the request.
	 */
	private com.android.http.HttpResponseHandler queryCallback = new ViolateListCallback(this);

	@Override
	public void onSuccess(Map<String, String> ret) {
		List<ViolateQueryBean> list = JsonUtils.jsonToObject(
				ret.get("data"), ArrayList.class, ViolateQueryBean.class);
		// Clearing before the check means a null or empty result also empties the shown list,
		// alongside a toast saying the query succeeded and the car has no violation records.
		violates.clear();
		if (!ListUtil.isEmpty(list) && list.size() > 0) {
			violates.addAll(list);
		} else {
			MessageHelper.showShortToast(getHostActivity(), "查询成功，该车辆暂无违章记录");
		}
		
		// This is called in both branches so the list view redraws with either the new rows or an
		// empty list.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn:
			// right_btn is the title button set up in onActivityCreated; any other view id is
			// ignored.
			getHostActivity().showFragment(ViolateQueryFragment.class, ViolateQueryFragment.TAG, 1, true);
			break;

		default:
			break;
		}
	}
	
	/**
	 * ViolateListAdapter is an inner class so it can read the enclosing fragment's violates.
	 * getCount and getItem go straight to that list, and getItemId is just the row position.
	 */
	class ViolateListAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public ViolateListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return violates.size();
		}

		@Override
		public Object getItem(int position) {
			return violates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means there is no recycled row, so a row is inflated and its
			// three text views are cached in a new ViewHolder. Otherwise the holder is taken from
			// the tag.
			if (null == convertView) {
				convertView = inflater.inflate(
						R.layout.fragment_violate_list_item, null);
				holder = new ViewHolder();
				holder.fineText = (TextView)convertView.findViewById(R.id.tv_violate_fine);
				holder.marksText = (TextView)convertView.findViewById(R.id.tv_violate_marks);
				holder.timeText = (TextView)convertView.findViewById(R.id.tv_violate_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// For a position past the end of the list, the row keeps the texts and bean it was
			// last bound to.
			if (null != violates && violates.size() > position) {
				holder.fineText.setText(violates.get(position).getMoney());
				holder.marksText.setText(violates.get(position).getFen());
				holder.timeText.setText(violates.get(position).getDate());
				// The item click listener reads the bean back from the tag
				holder.bean = violates.get(position);
				convertView.setTag(holder);
			}
			
			return convertView;
		}
	}
	
	/**
	 * ViewHolder caches one row's text views plus the bean bound to that row; each row view holds
	 * one instance in its tag.
	 */
	class ViewHolder{
		TextView fineText = null;
		TextView marksText = null;
		TextView timeText = null;
		ViolateQueryBean bean;
	}
}
