/*
 * Sina row click: if no name is stored under "sina", it asks the host activity to authorise Sina
 * and passes a callback that holds this listener, through which the fragment is reached.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class SinaBindClickListener implements View.OnClickListener
{
	final OtherAccountFragment parentFragment;

	SinaBindClickListener(OtherAccountFragment accountFragment)
	{
		parentFragment = accountFragment;
	}

	@Override
	public void onClick(View view)
	{
		if(!parentFragment.isBound("sina")){
			parentFragment.getHostActivity().authorizeThirdParty(SHARE_MEDIA.SINA, new SinaLoginCallback(this));
		}
	}
}
