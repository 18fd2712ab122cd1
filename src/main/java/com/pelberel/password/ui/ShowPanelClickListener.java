/*
 * Opens the service-type panel. It hides the keyboard, slides the panel up from its own height to
 * 0, and fades in the mask behind it. The choice listeners and hidePanels slide it back down.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 弹出服务类型选项面板监听事件
 */
class ShowPanelClickListener implements View.OnClickListener {
	final AddMaintainRecordFragment fragment;

	ShowPanelClickListener(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		this.fragment.hideKeyboard();
		ObjectAnimator.ofFloat(this.fragment.projectPlatformLayout, "translationY", 
				new float[] { fragment.projectPlatformLayout.getHeight() , 0}).setDuration(325).start();
		
		this.fragment.maskLayout.startAnimation(AnimationUtils.loadAnimation(fragment.getHostActivity(), android.R.anim.fade_in));
		this.fragment.maskLayout.setVisibility(View.VISIBLE);
	}

}
