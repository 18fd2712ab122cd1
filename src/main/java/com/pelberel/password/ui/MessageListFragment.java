/*
 * Shows the messages of one message type and lets the user open, swipe away or clear them, keeping
 * the unread totals of the cached message-type list in step. onCreate loads that list from the
 * "/tbox/messageType" cache and onDestroyView writes it back, so totals changed here are kept
 * under the same key. onActivityCreated and pull-to-refresh post /tbox/message for the
 * messageTypeId read in initData, and onSuccess(Map) fills messages from the reply's "data" array
 * for MessageAdapter. Opening or swiping away an unread message posts /tbox/readMessage and lowers
 * the matching type's total by one. The delete button slides up a panel whose confirm button asks
 * before /tbox/deleteMessageByType empties the list and sets that total to "0".
 */
package com.pelberel.password.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.CarMessageQueryBean;
import com.pelberel.bean.MsgCenterBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.ui.widget.refresh.PullToRefreshBase;
import com.pelberel.ui.widget.refresh.PullToRefreshSwipListView;
import com.pelberel.ui.widget.refresh.SwipListView;
import com.pelberel.util.FileUtils;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class MessageListFragment extends BaseFragment implements View.OnClickListener{

	public static final String TAG = MessageListFragment.class.getSimpleName();

	/**
	 * Backing list for MessageAdapter; it is cleared and refilled in place, and swiped entries are
	 * removed from it directly.
	 */
	List<CarMessageQueryBean> messages = new ArrayList<CarMessageQueryBean>();
	PullToRefreshSwipListView listView;
	BaseAdapter adapter;
	/**
	 * Type whose messages are shown, read from the arguments in initData and matched against
	 * MsgCenterBean ids when totals are updated.
	 */
	String messageTypeId;
	LinearLayout clearPanel;
	private Button confirmButton;
	private Button cancelButton;
	private LinearLayout clearBar;
	/**
	 * Cached message types whose totals this screen edits; every loop over it is guarded by an
	 * isEmpty check.
	 */
	List<MsgCenterBean> messageTypes;
	private String pendingTypeId;
	/**
	 * Sent as the refresh parameter with every list request and not changed here.
	 */
	private String refreshFlag = "1";
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageTypes = (List<MsgCenterBean>) FileUtils.loadCache("/tbox/messageType");
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only a non-empty list is saved, so an empty or missing list does not overwrite the
		// cache.
		if(!ListUtil.isEmpty(messageTypes))
			FileUtils.saveCache("/tbox/messageType", messageTypes);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		Logger.error("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_condition_list, container, false);
		return rootView;
	}
	
	@Override
	public void initViews(){
		listView = (PullToRefreshSwipListView) findView(R.id.lv_condition);
		clearPanel = (LinearLayout) findView(R.id.ll_clear_platform);
		confirmButton = (Button) findView(R.id.btn_confirm);
		cancelButton = (Button) findView(R.id.btn_cancel);
		clearBar = (LinearLayout) findView(R.id.ll_div);
		adapter = new MessageAdapter(getHostActivity());
		listView.setAdapter(adapter);
		
		// 初始时把清空面板移到自身高度之下
		clearPanel.post(new Runnable() {
			public void run() {
				ViewHelper.setTranslationY(clearPanel, clearPanel.getHeight());
			}
		});

	}
	
	@Override
	public void initData(){
		// getArguments() must be non-null and carry this key, set by whoever opens the screen.
		messageTypeId = getArguments().getString("messageTypeId");
	}
	
	@Override
	public void initListeners(){
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipListView>(){
			@Override
			public void onRefresh(final PullToRefreshBase<SwipListView> refreshView) {
				reloadMessages();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The bean is read from the tag MessageAdapter.getView stores under
				// R.id.tv_read_flag.
				CarMessageQueryBean bean = (CarMessageQueryBean) view.getTag(R.id.tv_read_flag);
				if ("0".equals(bean.getReaded())) {
					bean.setReaded("1");
					Map<String,String> kv = new HashMap<String,String>();
					kv.put("id", bean.getId());
					// Sent with no handler, so the local read flag and total change without
					// waiting for the server's reply.
					getHostActivity().postWithToken("/tbox/readMessage", null, kv);
					if (!ListUtil.isEmpty(messageTypes)) {
						for (MsgCenterBean data : messageTypes) {
							if (messageTypeId.equals(data.getId())) {
								// Example: a total of "3" becomes "2"; only the first type whose
								// id equals messageTypeId is changed.
								data.setTotal(Integer.toString(ListUtil.toInt(data.getTotal())-1));
								break;
							}	
						}
					}
					adapter.notifyDataSetChanged();
				}
				// The detail screen opens for read and unread messages alike, with name,
				// description and date as arguments.
				Bundle args = new Bundle();
				args.putString("name", bean.getName());
				args.putString("description", bean.getDescription());
				args.putString("date", bean.getDate());
				getHostActivity().showFragmentWithArgs(MessageDetailFragment.class,MessageDetailFragment.TAG,1,true, args);
			}
		});
		listView.getRefreshableView().setOnDismissCallback(new SwipListView.OnDismissCallback(){
			@Override
			public void onDismiss(int position) {
				// The dismiss position is one ahead of the index in messages, so position 1
				// removes messages.get(0).
				position -= 1;
				if (position >= messages.size()) { // 位置超出当前列表
					Logger.error("亲，你的手速太快了，删除失败。");
					return;
				}
				CarMessageQueryBean bean = messages.get(position);
				// Deletion is posted with the id in the query and no handler; the row is removed
				// locally at once, whatever the server replies.
				getHostActivity().postRequest("/tbox/deleteMessage?id="+bean.getId(), null);
				// An unread message is also marked read so that the type's unread total drops by
				// one, as when it is opened.
				if ("0".equals(bean.getReaded())) {
					bean.setReaded("1");
					Map<String,String> params = new HashMap<String,String>();
					params.put("id", bean.getId());
					getHostActivity().postWithToken("/tbox/readMessage", null, params);
					if (!ListUtil.isEmpty(messageTypes)) {
						for (MsgCenterBean data : messageTypes) {
							if (messageTypeId.equals(data.getId())) {
								data.setTotal(Integer.toString(ListUtil.toInt(data.getTotal())-1));
								break;
							}	
						}
					}
				}
				messages.remove(position);
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("车况信息");
		initTitleBar();
		setRightButton(R.drawable.imb_delete_selecter, this);
		
		MessageHelper.showLoading(getHostActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("messageTypeId", messageTypeId);
		params.put("refresh", refreshFlag);
		params.put("date", "");
		// Same request as reloadMessages, with a loading dialog shown first.
		getHostActivity().postWithToken("/tbox/message", refreshCallback, params);
	}
	
	private HttpResponseHandler refreshCallback = new HttpResponseHandler() {

		@Override
		public void onSuccess(String content) {
			Logger.error(content);
			MessageHelper.hideLoading(getHostActivity());
			// onRefreshComplete runs in both branches so the pull-to-refresh indicator stops
			// whether or not the request succeeded.
			listView.onRefreshComplete();
			handleResponse(content, (ResponseHandler)null);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			MessageHelper.hideLoading(getHostActivity());
			listView.onRefreshComplete();
			Logger.error(content, new Exception(error));
			MessageHelper.showShortToast(getHostActivity(), "当前网络不给力");
		}

	};
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Map<String, String> kv) {
		String listJson = kv.get("data");
		List<CarMessageQueryBean> list = (List<CarMessageQueryBean>) JsonUtils.jsonToObject(listJson, ArrayList.class, CarMessageQueryBean.class);
		// A null or empty result keeps the current messages; only a non-empty list replaces them.
		if (!ListUtil.isEmpty(list)) {
			messages.clear();
			messages.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn:
			// Disabled until confirm or cancel closes the panel, so the slide-up cannot start
			// twice.
			findView(R.id.right_btn).setClickable(false);
			// Slides the panel from its own height up to 0 over 325 ms, undoing the offset set in
			// initViews.
			ObjectAnimator.ofFloat(clearPanel, "translationY", new float [] {clearPanel.getHeight(), 0}).setDuration(325L).start();
			clearBar.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), android.R.anim.fade_in));
			clearBar.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_confirm:
			findView(R.id.right_btn).setClickable(true);
			ObjectAnimator.ofFloat(clearPanel, "translationY", new float [] {0, clearPanel.getHeight()}).setDuration(325L).start();
			clearBar.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), android.R.anim.fade_out));
			clearBar.setVisibility(View.GONE);
			// The panel closes, then the dialog asks before the type is cleared.
			showClearConfirmDialog();
			break;
		case R.id.btn_cancel:
			findView(R.id.right_btn).setClickable(true);
			// Cancel closes the panel the same way confirm does but sends nothing.
			ObjectAnimator.ofFloat(clearPanel, "translationY", new float [] {0, clearPanel.getHeight()}).setDuration(325L).start();
			clearBar.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), android.R.anim.fade_out));
			clearBar.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
		
	/**
	 * Requests the list with the same parameters as onActivityCreated but shows no loading dialog;
	 * refreshCallback handles the reply.
	 */
	final void reloadMessages() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("messageTypeId", messageTypeId);
		params.put("refresh", refreshFlag);
		params.put("date", "");
		getHostActivity().postWithToken("/tbox/message", refreshCallback, params);
	}
	
	protected void showClearConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
		builder.setMessage("确定要清空吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Loading is hidden in both branches of deleteCallback.
				MessageHelper.showLoading(getHostActivity());
				Map<String,String> kv = new HashMap<String,String>();
				kv.put("messageTypeId", messageTypeId);
				getHostActivity().postWithToken("/tbox/deleteMessageByType",deleteCallback,kv);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	HttpResponseHandler deleteCallback = new HttpResponseHandler() {

		@Override
		public void onSuccess(String content) {
			Logger.error(content);
			MessageHelper.hideLoading(getHostActivity());
			// A successful reply goes to deleteResultListener; a network failure only shows a
			// toast and leaves the list as it is.
			handleResponse(content, deleteResultListener);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			MessageHelper.hideLoading(getHostActivity());
			Logger.error(content, new Exception(error));
			MessageHelper.showShortToast(getHostActivity(), "当前网络不给力");
		}
	};
	
	ResponseHandler deleteResultListener = new ResponseHandler() {

		@Override
		public void onSuccess(Map<String, String> kv) {
			// Empties the list locally and sets the cached total of this type to "0".
			messages.clear();
			adapter.notifyDataSetChanged();
			if (!ListUtil.isEmpty(messageTypes)) {
				for (MsgCenterBean data : messageTypes) {
					if (messageTypeId.equals(data.getId())) {
						data.setTotal("0");
						break;
					}	
				}
			}
		}

		// A rejected clear changes nothing locally.
		@Override
		public void onFailure(Map<String, String> kv) {
			
		}
		
	};
	
	class MessageAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public MessageAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MessageViewHolder holder = null;
			if (convertView == null) {
				convertView = this.inflater.inflate(
						R.layout.fragment_condition_list_item, null);
				holder = new MessageViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.iv_condition_icon);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_condition_title);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.tv_condition_time);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.tv_condition_content);
				holder.readFlagText = (TextView) convertView
						.findViewById(R.id.tv_read_flag);
				convertView.setTag(holder);
			} else {
				holder = (MessageViewHolder) convertView.getTag();
			}
			// 复用的行可能仍处于滑开状态，先复位
			if (ViewHelper.getTranslationX(convertView.findViewById(R.id.front_view)) != 0) {
				ViewHelper.setTranslationX(convertView.findViewById(R.id.front_view), 0);
			}
			// The back view behind the swipe is hidden on every bind, so a recycled row does not
			// show it.
			convertView.findViewById(R.id.back_view).setVisibility(View.INVISIBLE);

			CarMessageQueryBean messageBean = messages.get(position);
			// This tag is read back by the item click handler to find the tapped message.
			convertView.setTag(R.id.tv_read_flag, messageBean);
			holder.titleText.setText(messageBean.getName());			
			String date = messageBean.getDate();
			if (date != null) {
				// Only the part before the first space is shown; a date without a space is shown
				// whole.
				String[] ss = date.split(" ");
				holder.timeText.setText(ss[0]);
			}
			holder.contentText.setText(messageBean.getDescription());
			// The unread marker shows only for readed "0", the same value the click and swipe
			// handlers test.
			if ("0".equals(messageBean.getReaded())) {
				holder.readFlagText.setVisibility(View.VISIBLE);
			} else {
				holder.readFlagText.setVisibility(View.GONE);
			}
			return convertView;
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	/**
	 * Caches a row's views between binds.
	 */
	class MessageViewHolder {
		ImageView icon = null;
		TextView titleText = null;
		TextView timeText = null;
		TextView contentText = null;
		TextView readFlagText = null;
		String type;
	}
	
}
