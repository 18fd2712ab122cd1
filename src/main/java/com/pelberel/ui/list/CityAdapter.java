/*
 * Shows cities in a sticky-header list where only the subset picked by CityFilter is visible. The
 * constructor keeps the full list in cities and leaves filteredCities null, so getCount returns 0
 * until a filter pass publishes its result. CityFilter reads cities, writes filteredCities and
 * calls notifyDataSetChanged, so every position-based method here indexes the filtered list, not
 * the full one.
 */
package com.pelberel.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.pelberel.android.R;
import com.pelberel.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for cities
 * 
 */
public class CityAdapter extends BaseAdapter implements Filterable, StickyListHeadersAdapter {
	List<CityBean> cities = null;
	List<CityBean> filteredCities = null;
	private Context context;

	public Object getItem(int position) {
		return getCity(position);
	}

	/**
	 * constructor
	 * 
	 * @param context
	 * @param cities
	 */
	public CityAdapter(Context context, List<CityBean> cities) {
		this.context = context;
		this.cities = cities;
	}

	/**
	 * get number of filtered cities
	 */
	@Override
	public int getCount() {
		return filteredCities != null ? filteredCities.size() : 0;
	}

	public CityBean getCity(int position) {
		return filteredCities.get(position);
	}

	/**
	 * get the id of a city
	 */
	 public long getItemId(int position) {
		return position;
	}
	 
	 public List<CityBean> getCities() {
		 // Returns a fresh copy, which is empty before any filtering, so callers can change it
		 // without touching the adapter's list.
		 return filteredCities == null ? new ArrayList<CityBean>() : new ArrayList<CityBean>(filteredCities);
	 }
	 
	 /**
	  * set the view of a city
	  */
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 TextView text = new TextView(context);
		 text.setText(getCity(position).getName());
		 text.setTextSize(14);
		 text.setPadding(10, 10, 10, 10);
		 // The city is kept as the view's tag so a click handler can read it back without knowing
		 // the position.
		 text.setTag(getCity(position));
		 return text;
	 }

	@Override
	public long getHeaderId(int position) {
		// The header id is the code of the first character of the first letter, e.g. "B" gives 66,
		// so cities whose letter starts the same share one header.
		return getCity(position).getFirstLetter().charAt(0);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		 TextView text = new TextView(context);
		 text.setText(getCity(position).getFirstLetter());
		 text.setTextSize(18);
		 text.setBackgroundColor(context.getResources().getColor(R.color.gray));
		 text.setPadding(5, 5, 5, 5);
		 return text;
	}

	@Override
	public Filter getFilter() {
		// A new filter is made on each call, and it holds only this adapter.
		return new CityFilter(this);
	}
}
