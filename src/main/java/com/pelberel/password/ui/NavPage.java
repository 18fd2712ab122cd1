/*
 * Car check page. initData shows loading and posts /tbox/checkCar every time the page is created.
 * onSuccess fills the score ring, the labels and the per-item list from the answer, then saves the
 * check time into the stored LoginBean. A parse error is only logged, and any views set before the
 * error keep their new values.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.ui.widget.RoundProgressBar;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆检测：打开即请求 /tbox/checkCar。data 为 {"marks", "status", "checkTime",
 * "items": [{"name", "status"}]}，显示得分、结论、检测时间和各项结果，检测时间记入 LoginBean。
 */
public class NavPage extends BaseFragment {

	public static final String TAG = NavPage.class.getSimpleName();

	private RoundProgressBar marksBar;
	private TextView marksText;
	private TextView statusText;
	private TextView timeText;
	private ListView resultList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_car_detect, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		marksBar = findView(R.id.rpb);
		marksText = findView(R.id.tv_detect_marks_number);
		statusText = findView(R.id.tv_detect_status);
		timeText = findView(R.id.tv_detect_time);
		resultList = findView(R.id.lv_car_detect_result);
	}

	@Override
	public void initData() {
		MessageHelper.showLoading(getHostActivity());
		// No parameters are sent, and this page uses postRequest where the other pages use
		// postWithToken.
		getHostActivity().postRequest("/tbox/checkCar", answerHandler);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("车辆检测");
		initTitleBar();
	}

	@Override
	public void onSuccess(Map<String, String> result) {
		try {
			JSONObject data = new JSONObject(result.get("data"));
			String marks = data.optString("marks");
			// The same marks string drives both the ring, converted to an int by ListUtil.toInt,
			// and the number label.
			marksBar.setProgress(ListUtil.toInt(marks));
			marksText.setText(marks);
			statusText.setText(data.optString("status"));
			timeText.setText(data.optString("checkTime"));
			List<Map<String, String>> items = new ArrayList<Map<String, String>>();
			JSONArray array = data.optJSONArray("items");
			// optJSONArray returns null when "items" is missing, and the null test in the loop
			// condition then leaves the list empty instead of throwing.
			for (int i = 0; array != null && i < array.length(); i++) {
				Map<String, String> item = new HashMap<String, String>();
				// getJSONObject throws if an element is not an object. That sends the whole answer
				// to the catch after the header texts are already shown, and the check time is not
				// saved.
				item.put("name", array.getJSONObject(i).optString("name"));
				item.put("status", array.getJSONObject(i).optString("status"));
				items.add(item);
			}
			// Keys and view ids are matched by position: "name" goes to tv_detect_name and
			// "status" to tv_detect_result_status.
			resultList.setAdapter(new SimpleAdapter(getHostActivity(), items,
					R.layout.fragment_detect_result_list_item, new String[] { "name", "status" },
					new int[] { R.id.tv_detect_name, R.id.tv_detect_result_status }));
			// Saving the check time comes last, so it is skipped whenever any step above throws.
			LoginBean loginBean = getHostActivity().getLoginBean();
			loginBean.setLastCheckCarTime(data.optString("checkTime"));
			getHostActivity().saveLoginBean(loginBean);
		} catch (Exception e) {
			Logger.error("车辆检测结果无法解析", e);
		}
	}
}
