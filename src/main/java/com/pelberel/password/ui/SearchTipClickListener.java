/*
 * Tapping a search-result title saves its list position, clears the search box and opens
 * PoiSearchMapFragment.
 */
package com.pelberel.password.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelberel.android.R;
import com.e.storage.PreferenceUtil;

class SearchTipClickListener implements AdapterView.OnItemClickListener {
	final PoiSearchFragment2 owner;
	
	SearchTipClickListener(PoiSearchFragment2 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view,
			int position, long id) {
		String name = (String) view
				.getTag(R.id.tv_poi_name);
		
		// The position indexes the poi_search_list saved by onPoiSearched, because searchBeans and
		// searchTitles are filled in step and this list has no header.
		PreferenceUtil.saveValue((Context) owner.getHostActivity(), "local_data", "poi_search_index", (Object) String.valueOf(position));
		owner.searchInput.setText("");
		owner.getHostActivity().showFragment(PoiSearchMapFragment.class, PoiSearchMapFragment.TAG, 1, true);
	}

}
