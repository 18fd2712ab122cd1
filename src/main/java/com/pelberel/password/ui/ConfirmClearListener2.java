/*
 * Positive button of the clear-history dialog: it empties the owner's history list, refreshes its
 * adapter, saves the now-empty list and returns the clear row to its inactive look.
 */
package com.pelberel.password.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.pelberel.android.R;
import com.e.storage.PreferenceUtil;
import com.pelberel.util.JsonUtils;

class ConfirmClearListener2 implements DialogInterface.OnClickListener {
	final PoiSearchFragment2 owner;

	ConfirmClearListener2(PoiSearchFragment2 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Nothing happens when the history is already empty.
		if (owner.historyBeans.size() > 0) {
			owner.historyBeans.clear();

			owner.historyAdapter.notifyDataSetChanged();
			
			PreferenceUtil.saveValue((Context) owner.getHostActivity(), "local_data", "poi_history_json", (Object) JsonUtils.listToJson(owner.historyBeans));
			
			owner.historyTipText.setText("无任何记录");
			// Removing the listener keeps the row inert until submitSearch adds an entry and
			// attaches the listener again.
			owner.clearHistoryLayout.setOnClickListener(null);
			owner.clearHistoryLayout.setBackgroundResource(R.drawable.imv_bg_poi_his_1);
		}

	}

}
