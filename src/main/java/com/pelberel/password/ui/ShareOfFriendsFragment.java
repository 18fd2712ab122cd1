package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.bean.ShareOfFriendBean;
import com.pelberel.ui.list.ShareOfFriendsAdapter;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.ui.widget.refresh.SwipListView;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Lists location shares sent by friends. The first page loads in initData and older pages load
 * when scrolling stops at the end. Swiping a row deletes it, and tapping a row opens it on a map.
 */
public class ShareOfFriendsFragment extends BaseFragment {
	public static final String TAG = ShareOfFriendsFragment.class
			.getSimpleName();
	private LinearLayout myShareLayout;
	SwipListView listView;
	ShareOfFriendsAdapter adapter;
	LinkedList<ShareOfFriendBean> shares;
	RelativeLayout headerView;
	RelativeLayout footerView;
	boolean atListEnd;
	private TextView messageCountView;
	private LoginBean loginBean;
	private HttpResponseHandler firstPageCallback = new FirstPageCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the adapter wraps it in initData. Later updates clear and refill this
		// same instance, so the adapter always sees the current items.
		shares = new LinkedList<ShareOfFriendBean>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent because they are attached later as list header and footer views.
		footerView = (RelativeLayout) inflater.inflate(
				R.layout.loading_fooder, null);
		headerView = (RelativeLayout) inflater.inflate(
				R.layout.loading_header, null);
		rootView = inflater.inflate(R.layout.fragment_share_of_friends,
				container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		myShareLayout = (LinearLayout) findView(R.id.ll_my_share);
		listView = (SwipListView) findView(R.id.list_view);
		messageCountView = (TextView) findView(R.id.txv_message_count);
	}

	@Override
	public void initData() {
		adapter = new ShareOfFriendsAdapter(getHostActivity(), shares);
		// The loading header goes on before setAdapter, which older ListView versions require.
		// FirstPageCallback removes it once the first page answers.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		loginBean = getHostActivity().getLoginBean();
		// The badge appears only when the stored count parses above zero, and the stored string is
		// shown as it is.
		if (ListUtil.toInt(loginBean.getFriendShareNum()) > 0) {
			messageCountView.setText(loginBean.getFriendShareNum());
			messageCountView.setVisibility(View.VISIBLE);
		} else {
			messageCountView.setVisibility(View.GONE);
		}

		getHostActivity().postRequest("/tbox/friendShare", firstPageCallback);
	}

	@Override
	public void initListeners() {
		myShareLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getHostActivity().onBackPressed();
			}

		});

		listView.setOnDismissCallback(new SwipListView.OnDismissCallback() {

			@Override
			public void onDismiss(int index) {
				// The row is removed locally before the delete request is sent without a callback,
				// so it disappears whatever the server answers.
				ShareOfFriendBean item = shares.remove(index);
				adapter.notifyDataSetChanged();
				getHostActivity().postRequest(
						"/tbox/deleteFriendShare?id=" + item.getId(),
						null);
				decrementMessageCount();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos,
					long id) {
				// The bean comes from the row view's tag under R.id.share_rd_btn, not from pos.
				ShareOfFriendBean bean = (ShareOfFriendBean) view
						.getTag(R.id.share_rd_btn);
				// Only an unread ("0") share sends the read request and lowers the badge. Marking
				// it "1" below stops a second tap from lowering the badge again.
				if ("0".equals(bean.getReaded())) {
					getHostActivity().postRequest(
							"/tbox/readFriendShare?id=" + bean.getId(),
							null);
					decrementMessageCount();
				}
				bean.setReaded("1");
				Bundle args = new Bundle();
				// Stored under ShareLocationFragment2.TAG, the key that fragment reads back in
				// initViews.
				args.putSerializable(ShareLocationFragment2.TAG, bean);
				getHostActivity().showFragmentWithArgs(ShareLocationFragment2.class,
						ShareLocationFragment2.TAG, 1, true, args);
			}

		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The footer's parent acts as the in-flight guard: it stays attached until
				// NextPageCallback removes it on success or failure. A detached footer means no
				// page request is pending.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& atListEnd && footerView.getParent() == null) {
					listView.addFooterView(footerView); // 设置列表底部视图
					String currentTime = ListUtil.currentTime();
					// The paging cursor is the createTime of the last loaded item, or the current
					// time when nothing is loaded yet.
					String createTime= ListUtil.isEmpty(shares) ? currentTime
							: ((ShareOfFriendBean) shares.getLast()).getCreateTime();
					Map<String, String> params=new HashMap<String, String>();
					params.put("refresh","0");
					params.put("createTime",createTime);
					getHostActivity()
							.postWithToken("/tbox/friendShare",
									nextPageCallback,params);
					atListEnd = false;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last row is visible. For example 10 + 5 == 15 is true, while 9 + 5
				// against 15 is false. Header and footer rows count in totalItemCount.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					atListEnd = true;
				} else {
					atListEnd = false;
				}
			}
		});
	}

	HttpResponseHandler nextPageCallback = new NextPageCallback(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * NextPageCallback passes this handler to parseResponse for later pages.
	 */
	ResponseHandler dataCallback = new ShareDataCallback(this);

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The badge text is written back as the unread count, so decrements made here persist
		// after leaving the screen.
		loginBean.setFriendShareNum(messageCountView.getText().toString());
		getHostActivity().saveLoginBean(loginBean);
		Logger.error("count:" + loginBean.getFriendShareNum());
	}

	/**
	 * The new page goes in front of the current items before duplicates are removed, so fresh
	 * shares appear at the top. An empty result only shows a toast and leaves the list as it was.
	 */
	@Override
	public void onSuccess(Map<String, String> map) {
		LinkedList<ShareOfFriendBean> result = JsonUtils.jsonToObject(
				map.get("data"), LinkedList.class, ShareOfFriendBean.class);
		if (!ListUtil.isEmpty(result)) {
			result.addAll(shares);
			shares.clear();
			shares.addAll(ListUtil.removeDuplicates(result));
			adapter.notifyDataSetChanged();
		} else {
			MessageHelper.showShortToast(getHostActivity(), "还没有好友给你分享位置哦");
		}
	}

	/**
	 * For example "3" becomes "2", and "1" becomes "0" while staying visible. Only a count of zero
	 * or below, or unparsable text, hides the badge.
	 */
	final void decrementMessageCount() {
		int count = ListUtil.toInt(messageCountView.getText().toString());
		if (count > 0) {
			messageCountView.setText(Integer.toString(count - 1));
			messageCountView.setVisibility(View.VISIBLE);
		} else {
			messageCountView.setVisibility(View.GONE);
		}
		Logger.error("消息数改变：" + count + "--"
				+ messageCountView.getText().toString());
	}
}
