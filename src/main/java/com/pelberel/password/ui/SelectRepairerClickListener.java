/*
 * Picks the user's own 4S shop. It writes the shop name from the login data into the service
 * field, then slides the shop panel down by its height and fades out the mask.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.pelberel.bean.LoginBean;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 自己家4S店点击事件
 */
class SelectRepairerClickListener implements View.OnClickListener {
	final AddMaintainRecordFragment fragment;

	SelectRepairerClickListener(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		LoginBean loginBean = fragment.getHostActivity().getLoginBean();
		this.fragment.serviceText.setText(loginBean.getRepairer());
		ObjectAnimator.ofFloat(this.fragment.shopPlatformLayout, "translationY",
				new float[] { 0, this.fragment.shopPlatformLayout.getHeight() }).setDuration(325).start();
		
		this.fragment.maskLayout.startAnimation(AnimationUtils.loadAnimation(this.fragment.getHostActivity(), android.R.anim.fade_out));
		this.fragment.maskLayout.setVisibility(View.GONE);
	}

}
