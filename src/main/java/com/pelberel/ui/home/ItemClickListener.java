package com.pelberel.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelberel.android.R;
import com.pelberel.bean.ShareOfFriendBean;
import com.pelberel.password.ui.ShareLocationFragment2;

	/**
	 * Opens the detail page for a friend's share. The bean is read from the row view's tag, not
	 * looked up by position, which also counts the header row; a tap on the header does nothing.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		final LocationShareView owner;

		ItemClickListener(LocationShareView locationShareView) {
			owner =locationShareView;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ShareOfFriendBean bean = (ShareOfFriendBean) view
					.getTag(R.id.share_rd_btn);
			// The loading header and footer rows carry no share.
			if (bean == null) {
				return;
			}
			// Only unread ("0") items send the read request and lower the badge. Setting "1"
			// locally keeps a second tap from counting twice.
			if ("0".equals(bean.getReaded())) {
				owner.getActivity().postRequest("/tbox/readFriendShare?id=" + bean.getId(), null);
				
				owner.decrementMessageCount();
			}
			bean.setReaded("1");
			Bundle args = new Bundle();
			args.putSerializable(ShareLocationFragment2.TAG, bean);
			owner.getActivity().showFragmentWithArgs(	ShareLocationFragment2.class,ShareLocationFragment2.TAG,
					1, true, args);
		}
	}
