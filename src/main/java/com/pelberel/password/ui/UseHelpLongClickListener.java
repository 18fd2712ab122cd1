/*
 * Long-click listener that UseHelpFragment sets on its help WebView; it keeps a reference to that
 * fragment.
 */
package com.pelberel.password.ui;

import android.view.View;

class UseHelpLongClickListener implements View.OnLongClickListener {

	UseHelpLongClickListener(UseHelpFragment useHelpFragment) {
		this.owner = useHelpFragment;
	}

	final UseHelpFragment owner;

	// 消费长按事件，屏蔽网页长按菜单
	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
