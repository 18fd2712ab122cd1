/*
 * Result of the Renren authorisation: on completion it reruns updateBindStatus for the Renren row,
 * reading the name from preferences rather than from the returned data; a cancel changes nothing.
 */
package com.pelberel.password.ui;

import com.pelberel.android.MainActivity;

import java.util.Map;

class RenrenLoginCallback implements MainActivity.ShareListener
{
	final RenrenBindClickListener clickListener;

	RenrenLoginCallback(RenrenBindClickListener renrenClickListener)
	{
		clickListener = renrenClickListener;
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void onComplete(Map<String, Object> data)
	{
		clickListener.parentFragment.updateBindStatus("renern", clickListener.parentFragment.renrenStatus, clickListener.parentFragment.renrenName);
	}
}
