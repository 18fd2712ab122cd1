/*
 * Result of the Sina authorisation: on completion it reruns updateBindStatus for the Sina row,
 * reading the name from preferences rather than from the returned data; a cancel changes nothing.
 */
package com.pelberel.password.ui;

import com.pelberel.android.MainActivity;

import java.util.Map;

class SinaLoginCallback implements MainActivity.ShareListener
{
	final SinaBindClickListener clickListener;

	SinaLoginCallback(SinaBindClickListener sinaClickListener)
	{
		clickListener = sinaClickListener;
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void onComplete(Map<String, Object> data)
	{
		clickListener.parentFragment.updateBindStatus("sina", clickListener.parentFragment.sinaStatus, clickListener.parentFragment.sinaName);
	}
}
