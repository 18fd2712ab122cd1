/*
 * Item click handler for the station list. It records the tapped row's station from the adapter's
 * keyed tag along with the row view, then opens the confirmation dialog instead of sending right
 * away.
 */
package com.pelberel.password.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.pelberel.android.R;
import com.pelberel.bean.OilStationBean;

class StationItemClickListener implements AdapterView.OnItemClickListener {

	final OilStationFragment fragment;

	StationItemClickListener(final OilStationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.e("Demo", "onItemClick()...");

		fragment.selectedStation = (OilStationBean) view
				.getTag(R.id.txv_station_addr);
		// ConfirmClickListener reads clickedView later, once the dialog's positive button is
		// pressed.
		fragment.clickedView = view;
		fragment.confirmSend();
		
	}

}
