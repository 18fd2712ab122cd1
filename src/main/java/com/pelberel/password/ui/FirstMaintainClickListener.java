/*
 * Click handler for the first maintenance choice in the service-type panel: it slides that panel
 * down, fades out the mask and sets the form to type "01", with a numeric mileage field and the
 * mileage unit shown.
 */
package com.pelberel.password.ui;

import android.text.InputType;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 选择首次保养
 */
class FirstMaintainClickListener implements View.OnClickListener {

	final AddMaintainRecordFragment fragment;

	FirstMaintainClickListener(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		ObjectAnimator.ofFloat(this.fragment.projectPlatformLayout, "translationY",
				new float[] { 0, this.fragment.projectPlatformLayout.getHeight() }).setDuration(325).start();
		
		this.fragment.maskLayout.startAnimation(AnimationUtils.loadAnimation(this.fragment.getHostActivity(), android.R.anim.fade_out));
		this.fragment.maskLayout.setVisibility(View.GONE);

		fragment.projectText.setText("首次保养"); //表单显示的标题
		// "01" is also the field's default, so choosing this entry on a fresh form changes nothing
		// visible except the row text.
		fragment.maintainType = "01";
		fragment.maintainTitle = "首次保养";
		fragment.projectNameText.setText("里程");//项目名称提示
		fragment.kmEdit.setHint("请填写实际的保养里程");//km输入框提示
		fragment.kmEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		fragment.mileText.setVisibility(View.VISIBLE);
	}

}
