/*
 * Handles a plain tap on a result row. It reads the PoiSearchBean that the adapter tagged on the
 * row, records both the bean and the row view in the fragment, and asks for confirmation.
 */
package com.pelberel.password.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.pelberel.android.R;
import com.pelberel.bean.PoiSearchBean;

class PoiItemClickListener implements AdapterView.OnItemClickListener {

    final PoiSearchFragment fragment;

    PoiItemClickListener(
            final PoiSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Log.e("Demo", "onItemClick()...");
        this.fragment.selectedPoi = ((PoiSearchBean) view
                .getTag(R.id.tv_poi_address));
        this.fragment.selectedView = view;
        this.fragment.showConfirmDialog();
    }
}
