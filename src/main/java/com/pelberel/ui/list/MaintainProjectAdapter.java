/*
 * Turns a maintenance record's project list, given as a JSON string, into rows of two project
 * names each. The constructor parses and pairs the projects once, so the rows stay fixed for the
 * adapter's life. getView only copies each row's left and right strings into recycled text views.
 */
package com.pelberel.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.bean.MaintainBean;
import com.pelberel.bean.MaintainTableBean;
import com.pelberel.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintainProjectAdapter extends BaseAdapter {

	private List<Map<String, String>> items;
	private Context context; // context
	private LayoutInflater inflater;

	public Object getItem(int position) {
		return getRow(position);
	}

	/**
	 * construction
	 * 
	 * @param context
	 * @param maintain
	 */
	public MaintainProjectAdapter(Context context, MaintainBean maintain) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		items = new ArrayList<Map<String, String>>();

		loadProjects(maintain.getProjects());
	}

	@SuppressWarnings("unchecked")
	private void loadProjects(String str) {
		// Parses the JSON array into table beans; the loops below call size() on the result, so
		// the parse has to return a list.
		List<MaintainTableBean> list = (List<MaintainTableBean>) JsonUtils.jsonToObject(str, ArrayList.class,
				MaintainTableBean.class);

		// Walks backwards so a removal cannot shift indexes that are still to be visited; entries
		// whose have flag is "0" are dropped.
		for (int i = list.size() - 1; i >= 0; i--) {
			MaintainTableBean bean = list.get(i);
			if ("0".equals(bean.getHave())) {
				list.remove(bean);
			}
		}

		// two project names per row
		for ( int i = 0; i < list.size(); i += 2) {
			// Each pass takes indexes i and i+1. With five projects the rows are (0,1), (2,3) and
			// (4, empty), so an odd count leaves the last right cell as an empty string.
			Map<String, String> item = new HashMap<String, String>();
			item.put("left", "● " + list.get(i).getName());//\u25cf
			if (i + 1 < list.size())
				item.put("right", "● " + list.get(i + 1).getName());
			else
				item.put("right", "");
			items.add(item);
		}
	}

	/**
	 * get number of rows
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	public Map<String, String> getRow(int position) {
		return items.get(position);
	}

	/**
	 * get the id of a row
	 */
	 public long getItemId(int position) {
		return position;
	 }

	 /**
	  * Holds one row's two text views and is stored in the row's tag, so recycled rows skip the
	  * lookups.
	  */
	 static class MaintainProjectViewHolder {
		TextView leftText;
		TextView rightText;
	 }

	 /**
	  * set the view of a row
	  */
	 @SuppressWarnings("deprecation")
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		MaintainProjectViewHolder holder;
		 
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_car_maintain_list_item, null);
			holder = new MaintainProjectViewHolder();
			holder.leftText = (TextView) convertView.findViewById(R.id.left);
			holder.rightText = (TextView) convertView.findViewById(R.id.right);

			convertView.setTag(holder);
		} else {
			holder = (MaintainProjectViewHolder) convertView.getTag();
		}

		Map<String, String> item = items.get(position);
		holder.leftText.setText(item.get("left"));
		holder.rightText.setText(item.get("right"));
		
		return convertView;
	}
}
