/*
 * Handles a tap on a park row: it reads the ParkBean that ParkAdapter tagged on the row under the
 * txv_station_addr key, stores the park and the row on the fragment, and asks for confirmation
 * before anything is sent.
 */
package com.pelberel.password.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.pelberel.android.R;
import com.pelberel.bean.ParkBean;

class ParkItemClickListener implements AdapterView.OnItemClickListener {
    final ParkListFragment owner;

    ParkItemClickListener(final ParkListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        Log.e("Demo", "onItemClick()...");
        owner.selectedPark = (ParkBean) view.getTag(R.id.txv_station_addr);
        owner.selectedView = view;
        owner.confirmSendDialog();
    }
}
