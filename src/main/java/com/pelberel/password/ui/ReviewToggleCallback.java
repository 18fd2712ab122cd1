package com.pelberel.password.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.ui.widget.expand.AbstractSlideExpandableListAdapter;

/**
 * Swaps the arrow icon and title on a review row. The row's tag must hold the header view, or the
 * cast and lookups fail.
 */
class ReviewToggleCallback implements AbstractSlideExpandableListAdapter.OnItemExpandCollapseListener {
	
	final MaintenanceRepairFragment owner; 
	
	ReviewToggleCallback(MaintenanceRepairFragment owner){
		this.owner=owner;
	}
	
	/**
	 * Sets the up arrow and its title.
	 */
	@Override
	public void onExpand(View rootView, int position) {
		View collapseView = (View) rootView.getTag();
		ImageView arrow = (ImageView) collapseView.findViewById(R.id.iv_arrow);
		TextView titleText = (TextView) collapseView.findViewById(R.id.txv_title1);
		arrow.setImageResource(R.drawable.imv_share_arrowup);
		titleText.setText("收起评价");
	}

	/**
	 * Restores the review icon and its title.
	 */
	@Override
	public void onCollapse(View rootView, int position) {
		View collapseView = (View) rootView.getTag();
		ImageView arrow = (ImageView) collapseView.findViewById(R.id.iv_arrow);
		TextView titleText = (TextView) collapseView.findViewById(R.id.txv_title1);
		arrow.setImageResource(R.drawable.imv_maintenance_review_icon);
		titleText.setText("查看服务评价");
	}
}
