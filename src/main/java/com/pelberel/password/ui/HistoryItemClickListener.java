/*
 * Tapping a history row puts that entry's name back in the search box and runs the search again.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.widget.AdapterView;

import com.pelberel.android.R;
import com.pelberel.bean.PoiBean;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final PoiSearchFragment2 owner;
	
	HistoryItemClickListener(PoiSearchFragment2 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view,
			int position, long id) {
		// The bean comes from the keyed tag set in HistoryAdapter.getView, not from position, so
		// the list's header row does not shift it.
		PoiBean bean = (PoiBean) view
				.getTag(R.id.tv_poi_address);
		
		owner.searchInput.setText(bean.getName());
		owner.submitSearch(bean.getName());
	}

}
