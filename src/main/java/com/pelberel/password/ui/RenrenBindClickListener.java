/*
 * Renren row click: if no name is stored under "renern", it asks the host activity to authorise
 * Renren and passes a callback that holds this listener, through which the fragment is reached.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class RenrenBindClickListener implements View.OnClickListener
{
	final OtherAccountFragment parentFragment;

	RenrenBindClickListener(OtherAccountFragment accountFragment)
	{
		parentFragment = accountFragment;
	}

	@Override
	public void onClick(View view)
	{
		if(!parentFragment.isBound("renern")){
			parentFragment.getHostActivity().authorizeThirdParty(SHARE_MEDIA.RENREN, new RenrenLoginCallback(this));
		}
	}
}
