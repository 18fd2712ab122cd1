/*
 * Lets the user pick the car's colour from a list loaded from the server and save it.
 * onActivityCreated requests /tbox/allCarColor, and onSuccess(Map) replaces colorList with the
 * parsed "data" array and preselects the colour stored in the login data. CarColorAdapter draws
 * each entry from colorList and the shared selectedColorName. Taps, the preselection and the
 * adapter's text watcher all write selectedColorName, and the save button posts it to
 * /tbox/updateCar; on a successful reply the login data is updated and CarInfoFragment is shown.
 * An entry whose colour code is an empty string is the "other" entry, drawn as an editable name
 * instead of a swatch.
 */
package com.pelberel.password.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.CarColorBean;
import com.pelberel.bean.LoginBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CarColorFragment extends BaseFragment implements View.OnClickListener{
	public static final String TAG = CarColorFragment.class.getSimpleName();
	private Button saveButton;
	private ListView listView;
	/**
	 * Backing list shared by the adapter and every handler; it is only cleared and refilled in
	 * place, never reassigned, so the adapter made in initViews always reads the current entries.
	 */
	private List<CarColorBean> colorList = new ArrayList<CarColorBean>();
	BaseAdapter adapter;
	/**
	 * Colour name sent on save. It stays null until a tap, the preselection or typing in the other
	 * field sets it, and a null or empty value blocks saving.
	 */
	String selectedColorName;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		Logger.error("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_car_color_modify, container, false);
		return rootView;
	}
	
	@Override
	public void initViews(){
		listView = (ListView) findView(R.id.lv_car_color);
		saveButton = (Button) findView(R.id.btn_car_color_save);		
		adapter = new CarColorAdapter(getHostActivity());
		listView.setAdapter(adapter);
		
		saveButton.setOnClickListener(this);
		
	}
	
	@Override
	public void initData(){
		
		
	}
	
	@Override
	public void initListeners(){
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both flags are cleared on every entry first, so after a tap exactly one entry is
				// selected and at most one shows the edit field.
				clearSelectedFlags();
				clearOtherFlags();
				// The bean is read from the tag getView stores under R.id.iv_car_color on each
				// row.
				CarColorBean colorBean = (CarColorBean) view.getTag(R.id.iv_car_color);
				colorBean.setSelect(true);
				// For the other entry this is its own name until the user types in the field the
				// adapter then shows, whose watcher replaces it.
				selectedColorName = colorBean.getColorName();
				if ("".equals(colorBean.getColorCode())) {
					// 可选颜色项
					colorBean.setOther(true);
				} 
				adapter.notifyDataSetChanged();
			}
		});
		
	}
	
	/**
	 * Unselects every entry; it is called together with clearOtherFlags before a new selection is
	 * made.
	 */
	final void clearSelectedFlags() {
		Iterator<CarColorBean> it = colorList.iterator();
		while (it.hasNext()) {
			CarColorBean bean = it.next();
			if (bean.isSelect()) {
				bean.setSelect(false);
			}
		}
	}
	
	final void clearOtherFlags() {
		Iterator<CarColorBean> it = colorList.iterator();
		while (it.hasNext()) {
			CarColorBean bean = it.next();
			if (bean.isOther()) {
				bean.setOther(false);
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("选择车辆颜色");
		initTitleBar();
		MessageHelper.showLoading(getHostActivity());
		getHostActivity().postRequest("/tbox/allCarColor", allColorsCallback);
	}
	
	private HttpResponseHandler allColorsCallback = new HttpResponseHandler() {

		@Override
		public void onSuccess(String content) {
			MessageHelper.hideLoading(getHostActivity());
			handleResponse(content, (ResponseHandler)null);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			MessageHelper.hideLoading(getHostActivity());
			Logger.error(content, new Exception(error));
			MessageHelper.showShortToast(getHostActivity(), "当前网络不给力");
		}
		
	};

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Map<String,String> kv){
		String listJson = kv.get("data");
		List<CarColorBean> list = (List<CarColorBean>) JsonUtils.jsonToObject(listJson, ArrayList.class, CarColorBean.class);
		// A null or empty result returns early and leaves the previous entries and selection in
		// place.
		if(ListUtil.isEmpty(list) || list.size() <= 0){
			return;
		}
		
		colorList.clear();
		colorList.addAll(list);
		
		// Preselects the colour stored in the login data and takes it as the selected colour, so
		// saving without a tap keeps it. A match replaces an other-colour entry checked before it.
		LoginBean loginBean = getHostActivity().getLoginBean();
		String color = loginBean.getColor();
		// 查找车辆颜色是否在后台对应的列表当中
		for (CarColorBean colorBean : list) {
			// Worked case: with login colour "Red" and entries [White, other, Red], the other
			// entry is first selected as "Red", then the Red match clears it and selects Red. With
			// a colour that is not in the list, only the other branch runs and selectedColorName
			// keeps the login colour, which the field then shows for editing.
			if (colorBean.getColorName().equals(color)) {
				clearSelectedFlags();
				clearOtherFlags();
				colorBean.setSelect(true);
				selectedColorName = colorBean.getColorName();
				if ("".equals(colorBean.getColorCode())) {
					// 无色值的颜色项，标记为其他颜色
					colorBean.setOther(true);
				}
				break;
			} else {
				if (!"".equals(colorBean.getColorName()) && "".equals(colorBean.getColorCode())) {
					// 有名称但无色值的颜色项，作为其他颜色选中
					colorBean.setSelect(true);
					colorBean.setOther(true);
					// An empty login colour falls back to the entry's own name.
					selectedColorName = TextUtils.isEmpty(color) ? colorBean.getColorName() : color;
				}
			}
		}
		adapter.notifyDataSetChanged();
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_car_color_save:
			// The watcher writes an empty string when the other field is cleared, so this check
			// also stops saving an emptied field.
			if (TextUtils.isEmpty(selectedColorName)) {
				MessageHelper.showShortToast(getHostActivity(), "请选择车辆颜色");
				return;
			}
			// Loading is hidden in both branches of saveCallback.
			MessageHelper.showLoading(getHostActivity());
			Map<String,String> kv = new HashMap<String,String>();
			kv.put("color", selectedColorName);
			getHostActivity().postWithToken("/tbox/updateCar", saveCallback,kv);
			break;
		default:
			break;
		}

	}

	private HttpResponseHandler saveCallback = new HttpResponseHandler() {

		@Override
		public void onSuccess(String content) {
			Logger.error(content);
			MessageHelper.hideLoading(getHostActivity());
			// The reply goes to saveResultListener, unlike the list request, which passes no
			// listener.
			handleResponse(content, saveResultListener);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			MessageHelper.hideLoading(getHostActivity());
			Logger.error(content, new Exception(error));
			MessageHelper.showShortToast(getHostActivity(), "当前网络不给力");
		}

	};

	ResponseHandler saveResultListener = new ResponseHandler() {

		@Override
		public void onSuccess(Map<String, String> kv) {
			// Stores the saved name in the login data so the next opening of this screen
			// preselects it, then shows CarInfoFragment.
			LoginBean loginBean = getHostActivity().getLoginBean();
			loginBean.setColor(selectedColorName);
			getHostActivity().saveLoginBean(loginBean);
			getHostActivity().showFragment(CarInfoFragment.class,CarInfoFragment.TAG,1,true);
		}

		// A rejected save leaves the login data unchanged and keeps the current selection.
		@Override
		public void onFailure(Map<String, String> kv) {
			
		}
		
	};
	
	class CarColorAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		public CarColorAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ColorViewHolder holder = null;
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.fragment_car_color_modify_item, null);
				holder = new ColorViewHolder();
				holder.colorImage = (ImageView) convertView.findViewById(R.id.iv_car_color);
				holder.checkImage = (ImageView) convertView.findViewById(R.id.iv_check);
				holder.colorNameText = (TextView) convertView.findViewById(R.id.tv_color_name);
				holder.otherColorEdit = (EditText) convertView.findViewById(R.id.et_other_color);
				convertView.setTag(holder);
			} else {
				holder = (ColorViewHolder) convertView.getTag();
			}
			
			if (colorList != null && colorList.size() > position) {
				CarColorBean bean = colorList.get(position);
				// The watcher from the row's previous binding is detached before any setText;
				// otherwise filling a recycled field with another entry's text would fire it and
				// overwrite selectedColorName.
				holder.otherColorEdit.removeTextChangedListener(holder.watcher);
				if (bean.getColorCode() != null && 
						!"".equals(bean.getColorCode())) {
					holder.colorImage.setVisibility(View.VISIBLE);
					holder.otherColorEdit.setVisibility(View.GONE);
					holder.colorNameText.setText(bean.getColorName());
					// Codes are stored without the hash, so "FF0000" becomes "#FF0000";
					// Color.parseColor throws IllegalArgumentException for a string it cannot
					// read.
					holder.colorImage.setBackgroundColor(Color.parseColor("#"+bean.getColorCode()));
				}  else if ("".equals(bean.getColorCode())) {
					// “其他颜色”响应在后台对应的colorCode为空字符串
					holder.colorNameText.setText("其他颜色");
				}
				
				if (bean.isSelect()) {
					holder.checkImage.setBackgroundResource(R.drawable.imv_checked);
					// The selected other entry shows the selected name in an editable field in place
					// of the swatch.
					if (bean.isOther()) {
						holder.colorImage.setVisibility(View.GONE);
						holder.otherColorEdit.setVisibility(View.VISIBLE);
						// setText runs before the new watcher is added, so filling the field does
						// not write back to selectedColorName.
						holder.otherColorEdit.setText(selectedColorName);
						final EditText otherEdit = holder.otherColorEdit;
						// The watcher is kept in the holder so the next bind of this row can
						// remove it; each edit then makes the typed text the value that save
						// sends.
						holder.otherColorEdit.addTextChangedListener(holder.watcher = new TextWatcher(){
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								
							}
							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
								
							}
							
							@Override
							public void afterTextChanged(Editable s) {
								selectedColorName = otherEdit.getText().toString();
							}
							
						});
						
					} else {
						holder.colorImage.setVisibility(View.VISIBLE);
						holder.otherColorEdit.setVisibility(View.GONE);
					}
				} else {
					holder.checkImage.setBackgroundResource(R.drawable.imv_unchecked);
					if (bean.isOther()) {
						holder.colorImage.setVisibility(View.GONE);
						holder.otherColorEdit.setVisibility(View.VISIBLE);
						holder.otherColorEdit.setText(bean.getColorName());
					} else {
						holder.colorImage.setVisibility(View.VISIBLE);
						holder.otherColorEdit.setVisibility(View.GONE);
					}
				}
				// This tag is what the item click handler reads back to find the tapped bean.
				convertView.setTag(R.id.iv_car_color, bean);
				convertView.setTag(R.id.et_other_color, holder.otherColorEdit);
				convertView.setTag(holder);

			}
			
			return convertView;
		}

		@Override
		public int getCount() {
			return colorList.size();
		}

		@Override
		public Object getItem(int position) {
			return colorList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	/**
	 * Caches a row's views and the watcher attached at its last bind.
	 */
	static class ColorViewHolder {
		ImageView colorImage = null;
		ImageView checkImage = null;
		TextView colorNameText = null;
		EditText otherColorEdit = null;
		TextWatcher watcher = null;
	}
	
	

}
