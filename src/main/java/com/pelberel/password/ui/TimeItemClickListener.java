package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.pelberel.android.R;
import com.pelberel.bean.TimeBean;

/**
 * Puts the tapped time slot into timeText and closes the time list panel. The slot is read from
 * the row's tag under R.id.tv_time, which TimeSlotAdapter sets.
 */
class TimeItemClickListener implements AdapterView.OnItemClickListener {
	final MaintainReserveFragment fragment;

	TimeItemClickListener(MaintainReserveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.timeListVisible = false;
		TimeBean time = (TimeBean) view.getTag(R.id.tv_time);
		fragment.timeText.setText(time.getTime());
		ObjectAnimator.ofFloat(fragment.timeListPlatformLayout, "translationY",
				new float[] { 0, fragment.timeListPlatformLayout.getHeight() })
				.setDuration(325L).start();
		fragment.dividerLayout.startAnimation(AnimationUtils.loadAnimation(
				fragment.getHostActivity(), android.R.anim.fade_out));
		fragment.dividerLayout.setVisibility(View.GONE);
	}
}
