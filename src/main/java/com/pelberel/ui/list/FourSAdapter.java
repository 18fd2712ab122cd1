/*
 * Shows 4S stores in a list, one inflated row per store with its name, address and approximate
 * distance. Rows are recycled through a FourSViewHolder kept in the view's tag. Each bound row
 * also carries its store under the tv_4s_name tag key, so code holding the row can read the store
 * back.
 */
package com.pelberel.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.bean.FourSBean;

import java.util.List;

/**
 * Adapter for 4S stores
 * 
 */
public class FourSAdapter extends BaseAdapter {

	private List<FourSBean> fours;
	private Context context; // context
	private LayoutInflater inflater;

	public Object getItem(int position) {
		return fours.get(position);
	}

	/**
	 * construction
	 * 
	 * @param context
	 * @param fours
	 */
	public FourSAdapter(Context context, List<FourSBean> fours) {
		this.context = context;
		this.fours = fours;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * get number of 4S stores
	 */
	@Override
	public int getCount() {
		// Counts the list passed to the constructor; the adapter keeps that reference, so later
		// changes to it show after notifyDataSetChanged.
		return this.fours.size();
	}

	/**
	 * get the id of a 4S store
	 */
	 public long getItemId(int position) {
		return position;
	}

	 /**
	  * set the view of a 4S store
	  */
	 @SuppressWarnings("deprecation")
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		FourSViewHolder holder;
		// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.fragment_other_4s_list_item, null);
			holder = new FourSViewHolder();

			holder.nameText = (TextView) convertView.findViewById(R.id.tv_4s_name);
			holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);

			convertView.setTag(holder);
		} else {
			holder = (FourSViewHolder) convertView.getTag();
		}

		FourSBean fourS = fours.get(position);
		// This keyed tag is separate from the holder tag set above, so the view carries both the
		// holder and its current store.
		convertView.setTag(R.id.tv_4s_name, fourS);
		
		holder.nameText.setText(fourS.getName());
		holder.addressText.setText(fourS.getAddress());
		
		String distanceStr = fourS.getDistance();
		// A null or empty distance shows as "未知", giving "(大约未知km)"; "3.2" gives "(大约3.2km)".
		if((distanceStr == null || "".equals(distanceStr))) {
			distanceStr = "未知";
		}
		
		holder.distanceText.setText("(大约" + distanceStr + "km)");
		return convertView;
	}

}
