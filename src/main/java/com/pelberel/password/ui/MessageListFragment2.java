/*
 * Lists the messages of one message type and lets the user refresh, read, swipe-delete or clear
 * them. Messages are fetched from /tbox/message into the messages list, which MessageAdapter
 * renders. Package-private helper classes hold an owner reference and read or change messages,
 * adapter, listView, messageTypeId and messageTypes directly. The message-type list is loaded from
 * a file cache in onCreate, has its totals changed by those helpers, and is written back in
 * onDestroyView. Clearing runs in this order: the title button shows the panel, confirm opens the
 * dialog, and the dialog posts the delete.
 */
package com.pelberel.password.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.bean.CarMessageQueryBean;
import com.pelberel.bean.MsgCenterBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.ui.widget.refresh.PullToRefreshSwipListView;
import com.pelberel.util.FileUtils;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;
import com.e.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class MessageListFragment2 extends BaseFragment implements View.OnClickListener {

    public static final String TAG = MessageListFragment2.class.getSimpleName();

    /**
     * Created in initViews. The helpers call notifyDataSetChanged on it after they change
     * messages.
     */
    BaseAdapter adapter;

    /**
     * Backing list for MessageAdapter. It is changed in place by clear, addAll and remove, each
     * followed by notifyDataSetChanged.
     */
    List<CarMessageQueryBean> messages = new ArrayList<CarMessageQueryBean>();
    PullToRefreshSwipListView listView;

    LinearLayout platformLayout;

    /**
     * Sent as the "refresh" parameter of every load; nothing shown here changes it from "1".
     */
    private String refreshFlag = "1";

    /**
     * Set from the arguments in initData. Loading, clearing and the read-count updates all key on
     * it, and the helpers call equals on it, so it must be non-null before they run.
     */
    String messageTypeId;

    private String messageName;

    private Button confirmButton;
    private Button cancelButton;
    private LinearLayout bottomPanel;

    /**
     * 消息数据缓存
     */
    List<MsgCenterBean> messageTypes;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The unchecked cast assumes the cache under this key holds a list of MsgCenterBean. Every
        // reader checks ListUtil.isEmpty before iterating, which covers a null result.
        messageTypes = (List<MsgCenterBean>) FileUtils.loadCache("/tbox/messageType");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null or empty list is not written, so the file cache keeps its previous contents.
        if (!ListUtil.isEmpty(messageTypes)) {
            FileUtils.saveCache("/tbox/messageType", messageTypes);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.error("onCreateView()");

        rootView = inflater.inflate(R.layout.fragment_spread_message_list, container, false);

        return rootView;
    }


    @Override
    public void initViews() {
        listView = (PullToRefreshSwipListView) findView(R.id.lv_spread);
        platformLayout = (LinearLayout) findView(R.id.ll_clear_platform);
        confirmButton = (Button) findView(R.id.btn_confirm);
        cancelButton = (Button) findView(R.id.btn_cancel);
        bottomPanel = (LinearLayout) findView(R.id.ll_div);
        adapter = new MessageAdapter(getHostActivity());
        listView.setAdapter(adapter);
        // 布局完成后将清空面板移到屏幕外
        platformLayout.post(new ShowPanelRunnable(this));
    }

    @Override
    public void initData() {
        messageTypeId = getArguments().getString("messageTypeId");
    }

    @Override
    public void initListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        listView.setOnRefreshListener(new MessageRefreshListener3(this));
        listView.setOnItemClickListener(new MessageItemClickListener3(this));
        // The dismiss callback goes on the inner SwipListView returned by getRefreshableView, not
        // on the pull-to-refresh wrapper.
        listView.getRefreshableView().setOnDismissCallback(new MessageDismissCallback3(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("推广消息");
        initTitleBar();
        setRightButton(R.drawable.imb_delete_selecter, this);
        // loadCallback hides this indicator on both success and failure.
        MessageHelper.showLoading(getHostActivity());
        loadMessages();
    }


    @Override
    public void onSuccess(Map<String, String> rt) {
        // Parses the response's "data" entry into CarMessageQueryBean objects. A null or empty
        // result keeps the current list and only redraws it.
        List<CarMessageQueryBean> data = JsonUtils.jsonToObject(rt.get("data"), ArrayList.class, CarMessageQueryBean.class);
        if (!ListUtil.isEmpty(data)) {
            messages.clear();
            messages.addAll(data);
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.right_btn: {
                // The title button stays unclickable while the panel is up, which blocks a second
                // slide-in; confirm and cancel make it clickable again.
                findView(R.id.right_btn).setClickable(false);
                // Slides the panel up from one panel height below its place, where
                // ShowPanelRunnable parked it, to 0 over 325 ms while the bottom panel fades in.
                ObjectAnimator.ofFloat(platformLayout, "translationY", platformLayout.getHeight(), 0).setDuration(325).start();
                bottomPanel.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), android.R.anim.fade_in));
                bottomPanel.setVisibility(View.VISIBLE);
            }
            break;
            // Hides the panel the same way cancel does, then the dialog asks before the server
            // deletes the whole type. On success, deleteCallback passes clearCallback on.
            case R.id.btn_confirm: {
                findView(R.id.right_btn).setClickable(true);
                ObjectAnimator.ofFloat(platformLayout, "translationY", 0, platformLayout.getHeight()).setDuration(325).start();
                bottomPanel.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), android.R.anim.fade_out));
                bottomPanel.setVisibility(View.GONE);
                //清空消息
                showClearDialog();
            }
            break;
            case R.id.btn_cancel: {
                findView(R.id.right_btn).setClickable(true);
                // Reverses the slide from 0 back down to the panel's height and fades the bottom
                // panel out, without deleting anything.
                ObjectAnimator.ofFloat(platformLayout, "translationY", 0, platformLayout.getHeight()).setDuration(325).start();
                bottomPanel.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), android.R.anim.fade_out));
                bottomPanel.setVisibility(View.GONE);
            }
            break;
        }
    }


    /**
     * Posts the type id and refresh flag to /tbox/message. The first load and every
     * pull-to-refresh use it, and loadCallback ends the refresh and hides the loading indicator.
     */
    final void loadMessages() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("messageTypeId", messageTypeId);
        params.put("refresh", refreshFlag);
        params.put("date", "");
        getHostActivity().postWithToken("/tbox/message", loadCallback, params);
    }

    /**
     * Used by ClearConfirmListener, the dialog's confirm. MessageDeleteCallback ends the
     * refresh, hides the loading indicator and passes clearCallback on.
     */
    com.android.http.HttpResponseHandler deleteCallback = new MessageDeleteCallback(this);

    /**
     * Shared by every load. It ends the pull-to-refresh state, hides loading and passes the body
     * to handleResponse with no handler.
     */
    private com.android.http.HttpResponseHandler loadCallback = new MessageRefreshCallback(this);

    /**
     * Run through handleResponse after a successful delete-by-type. It empties messages and zeroes
     * the type's cached total.
     */
    ResponseHandler clearCallback = new ClearMessageCallback(this);


    /**
     * Row view references, kept as the row's plain tag so a recycled row skips the findViewById
     * calls.
     */
    static class ViewHolder {
        ImageView iconView = null;
        TextView titleView = null;
        TextView timeView = null;
        TextView contentView = null;
        TextView readFlagView = null;
        TextView detailView = null;
        RelativeLayout itemLayout;
    }


    class MessageAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public MessageAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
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
            // The row id is the position itself.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                // With a null parent, the layout_* attributes on the row layout's root are not
                // applied.
                convertView = inflater.inflate(R.layout.fragment_spread_message_list_item, null);
                holder = new ViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_spread_icon);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_spread_title);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_spread_time);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_spread_content);
                holder.readFlagView = (TextView) convertView.findViewById(R.id.tv_read_flag);
                holder.detailView = (TextView) convertView.findViewById(R.id.tv_content_detail);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_view);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 由于假删除动画，需要恢复原状
            if (ViewHelper.getTranslationX(convertView.findViewById(R.id.front_view)) !=  0) {
                ViewHelper.setTranslationX(convertView.findViewById(R.id.front_view), 0);
            }

            // The back view is hidden on every bind, whatever state the recycled row was left in.
            convertView.findViewById(R.id.back_view).setVisibility(View.INVISIBLE);

            CarMessageQueryBean item = messages.get(position);
            // The bound item is stored under the keyed tag R.id.tv_read_flag, separate from the
            // ViewHolder tag; MessageItemClickListener3 reads it back on a tap.
            convertView.setTag(R.id.tv_read_flag, item);

            holder.titleView.setText(item.getName());
            String date = item.getDate();
            String day = "";
            // Only the text before the first space of the date is shown. A date with no space is
            // shown whole, and a null or empty date shows nothing.
            if (date != null && !"".equals(date)) {
                String[] dy = date.split(" ");
                if (dy[0] != null) {
                    day = dy[0];
                }
            }
            holder.timeView.setText(day);
            holder.contentView.setText(Html.fromHtml(item.getDescription()));

            // 0 未读，1 已读
            if ("0".equals(item.getReaded())) {
                holder.readFlagView.setVisibility(View.VISIBLE);
            } else {
                // Any value other than "0", including null, hides the flag.
                holder.readFlagView.setVisibility(View.GONE);
            }
            getHostActivity().getAnalytics().loadImage(messages.get(position).getImgPath(), holder.iconView);
            return convertView;
        }
    }


    /**
     * 清空提示框
     */
    protected void showClearDialog() {
        // The panel's confirm button opens it. The positive button goes to ClearConfirmListener,
        // which sends the whole-type delete.
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setMessage("确定要清空吗?");
        builder.setTitle("提示");

        builder.setPositiveButton("确认", new ClearConfirmListener(this));

        builder.setNegativeButton("取消", new ClearCancelListener(this));

        // A new dialog is built on every confirm tap.
        builder.create().show();
    }


}
