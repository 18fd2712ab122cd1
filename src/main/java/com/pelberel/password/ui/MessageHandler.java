/*
 * Handler that hides the tip dialog when it receives what == 1, which is the value dismissLoading
 * sends as MSG_REFRESH; it ignores every other message.
 */
package com.pelberel.password.ui;

import android.os.Handler;
import android.os.Message;

import com.pelberel.util.MessageHelper;

class MessageHandler extends Handler
{
	final OilStationMapFragment fragment;

	MessageHandler(OilStationMapFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
				MessageHelper.hideTipDialog(fragment.getHostActivity());
				break;
			default:
				break;
		}
	}
}
