/*
 * Picks a shop from the other-4S list: it shows the shop's name in the service field, keeps the
 * name and code on the fragment for restoring and saving, then slides the list panel down and
 * fades out the mask.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.pelberel.android.R;
import com.pelberel.bean.FourSBean;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 其他4S店列表item点击事件
 */
class ShopItemClickListener implements AdapterView.OnItemClickListener {
	final AddMaintainRecordFragment fragment;

	ShopItemClickListener(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The bean is read from the row view's tag under the key R.id.tv_4s_name rather than by
		// position, so a row without that tag yields null here.
		FourSBean shop = (FourSBean) view.getTag(R.id.tv_4s_name);
		this.fragment.serviceText.setText(shop.getName());
		
		this.fragment.selectedShopName = shop.getName();//设置4S名称
		this.fragment.repairerCode= shop.getCode();//设置4S编码
		ObjectAnimator.ofFloat(this.fragment.otherShopPlatformLayout, "translationY",
				new float[] { 0, this.fragment.otherShopPlatformLayout.getHeight() }).setDuration(325).start();
		
		this.fragment.maskLayout.startAnimation(AnimationUtils.loadAnimation(this.fragment.getHostActivity(), android.R.anim.fade_out));
		
		this.fragment.maskLayout.setVisibility(View.GONE);
	}

}
