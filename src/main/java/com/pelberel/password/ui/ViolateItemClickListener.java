/*
 * Opens the detail screen when a row is tapped. It reads the ViolateQueryBean that
 * ViolateListAdapter stored in the row's ViewHolder tag and puts it in a Bundle under
 * ViolateDetailFragment.TAG. It then shows ViolateDetailFragment with those arguments.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelberel.bean.ViolateQueryBean;

class ViolateItemClickListener implements AdapterView.OnItemClickListener {

	final ViolateListFragment fragment;

	ViolateItemClickListener(ViolateListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The bean comes from the view tag rather than from position, so it is whatever getView
		// last bound to this row.
		ViolateListFragment.ViewHolder holder = (ViolateListFragment.ViewHolder) view.getTag();
		ViolateQueryBean bean = holder.bean;
		Bundle args = new Bundle();
		args.putSerializable(ViolateDetailFragment.TAG, bean);
		fragment.getHostActivity().showFragmentWithArgs(ViolateDetailFragment.class,
				ViolateDetailFragment.TAG, 1,
				true, args);
	}
}
