/*
 * Click handler for the follow-up maintenance choice in the service-type panel: it slides that
 * panel down, fades out the mask and sets the form to type "02", whose title initData shows when
 * it restores the form.
 */
package com.pelberel.password.ui;

import android.text.InputType;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 选择后续保养
 */
class AgainMaintainClickListener implements View.OnClickListener {

	final AddMaintainRecordFragment fragment;

	AgainMaintainClickListener(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		ObjectAnimator.ofFloat(this.fragment.projectPlatformLayout, "translationY",
				new float[] { 0, this.fragment.projectPlatformLayout.getHeight() }).setDuration(325).start();
		
		this.fragment.maskLayout.startAnimation(AnimationUtils.loadAnimation(this.fragment.getHostActivity(), android.R.anim.fade_out));
		this.fragment.maskLayout.setVisibility(View.GONE);

		fragment.projectText.setText("后续保养"); //表单显示的标题
		fragment.maintainType = "02";
		fragment.maintainTitle = "后续保养";
		
		fragment.projectNameText.setText("里程");//项目名称提示
		fragment.kmEdit.setHint("请填写实际的保养里程");//km输入框提示
		// Numeric input and the visible mileage unit undo what the car-repair choice sets, so the
		// row asks for a mileage again.
		fragment.kmEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		fragment.mileText.setVisibility(View.VISIBLE);
	}

}
