/*
 * Lists locations that friends shared, one recycled row per share with the sender's avatar, name,
 * address, time and an unread mark. The avatar is loaded through the activity's getAnalytics()
 * object, so the context given to the constructor must be a MainActivity. Each bound row also
 * keeps its share under the share_rd_btn tag key, so code holding the row can read the share back.
 */
package com.pelberel.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelberel.android.MainActivity;
import com.pelberel.android.R;
import com.pelberel.bean.ShareOfFriendBean;

import java.util.List;

/**
 * Adapter for friends' share
 * 
 */
public class ShareOfFriendsAdapter extends BaseAdapter {

	private List<ShareOfFriendBean> shares;
	private MainActivity activity; // context
	private LayoutInflater inflater;

	public Object getItem(int position) {
		return getShare(position);
	}

	/**
	 * construction
	 * 
	 * @param context
	 * @param shares
	 */
	public ShareOfFriendsAdapter(Context context, List<ShareOfFriendBean> shares) {
		this.activity = (MainActivity) context;
		this.shares = shares;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * get number of shares
	 */
	@Override
	public int getCount() {
		// A null list counts as empty here, while getShare indexes shares directly.
		return shares != null ? shares.size() : 0;
	}
	
	public ShareOfFriendBean getShare(int position) {
		return shares.get(position);
	}

	/**
	 * get the id of a share
	 */
	 public long getItemId(int position) {
		return position;
	}

	 /**
	  * Holds one row's views and is set into the row's tag when the row is first inflated.
	  */
	 static class ShareViewHolder {
		ImageView avatarImage = null;
		ImageView unreadFlag = null;
		TextView nameText = null;
		TextView addressText = null;
		TextView dateText = null;
	 };

	 /**
	  * set the view of a share
	  */
	 @SuppressWarnings("deprecation")
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {

		 ShareViewHolder holder;
		 if (convertView == null) {
			 convertView = inflater.inflate(R.layout.fragment_share_of_friends_list_item, null);
			 holder = new ShareViewHolder();

			 holder.avatarImage = (ImageView) convertView.findViewById(R.id.rimv_head);
			 holder.unreadFlag = (ImageView) convertView.findViewById(R.id.flag);
			 holder.nameText = (TextView) convertView.findViewById(R.id.txv_share_name);
			 holder.addressText = (TextView) convertView.findViewById(R.id.txv_share_addr);
			 holder.dateText = (TextView) convertView.findViewById(R.id.txv_share_date);
			 convertView.setTag(holder);

		 } else {
			 holder = (ShareViewHolder) convertView.getTag();
		 }

		 ShareOfFriendBean share = getShare(position);

		 holder.nameText.setText(share.getUserNickname() + "分享了位置点");
		 holder.addressText.setText("分享的位置点为：" + share.getAddress());
		 holder.dateText.setText(share.getCreateTime());
		 
		 // A readed value of "1" hides the unread mark with INVISIBLE, which keeps its space so
		 // the row layout does not shift; any other value, null included, shows it.
		 if("1".equals(share.getReaded())) { ///是否已查看(1:是)
			 holder.unreadFlag.setVisibility(View.INVISIBLE);
		 } else {
			 holder.unreadFlag.setVisibility(View.VISIBLE);
		 }

		MainActivity maiActivity = activity;
		// setCacheEnabled(false) is called on every bind, before the share's user image is loaded
		// into the avatar view.
		maiActivity.getAnalytics().setCacheEnabled(false);
		maiActivity.getAnalytics().loadImage(share.getUserImg(), holder.avatarImage);

		// This keyed tag is separate from the holder tag, so the row carries both the holder and
		// its current share.
		convertView.setTag(R.id.share_rd_btn, share);

		return convertView;
	}

}
