package com.pelberel.password.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.CarMessageQueryBean;
import com.pelberel.bean.MsgCenterBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.ui.widget.refresh.PullToRefreshSwipListView;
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

/**
 * 养修提醒列表
 */
public class ViolateMessageFragment extends BaseFragment implements
        View.OnClickListener {
    public static final String TAG = ViolateMessageFragment.class
            .getSimpleName();

    PullToRefreshSwipListView listView;
    BaseAdapter adapter;

    String messageTypeId;

    List<CarMessageQueryBean> messages = new ArrayList<CarMessageQueryBean>();

    private String refreshFlag = "1";
    private com.android.http.HttpResponseHandler listCallback = new MessageListCallback2(this);
    List<MsgCenterBean> messageTypes;
    com.android.http.HttpResponseHandler deleteCallback = new DeleteMessagesCallback(this);
    ResponseHandler clearCallback = new ClearTypeCallback(this);

    LinearLayout clearPlatformLayout;
    private Button confirmButton;
    private Button cancelButton;
    private LinearLayout actionBarLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageTypes = (List<MsgCenterBean>) FileUtils.loadCache("/tbox/messageType");
    }

    private String lastTypeId;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!ListUtil.isEmpty(messageTypes))
            FileUtils.saveCache("/tbox/messageType", messageTypes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.error("onCreateView()");
        rootView = inflater.inflate(
                R.layout.fragment_violate_message_list, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        listView = (PullToRefreshSwipListView) findView(R.id.lv_violate_message);
        clearPlatformLayout = (LinearLayout) findView(R.id.ll_clear_platform);
        confirmButton = (Button) findView(R.id.btn_confirm);
        cancelButton = (Button) findView(R.id.btn_cancel);
        actionBarLayout = (LinearLayout) findView(R.id.ll_div);
        adapter = new MessageAdapter(getHostActivity());
        listView.setAdapter(adapter);
        clearPlatformLayout.post(new ClearPlatformRunnable(this));
    }

    @Override
    public void initData() {
        messageTypeId = getArguments().getString("messageTypeId");
    }

    @Override
    public void initListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        listView.setOnRefreshListener(new MessageRefreshListener2(this));
        listView.setOnItemClickListener(new MessageItemClickListener2(this));
        listView.getRefreshableView().setOnDismissCallback(
                new MessageDismissCallback2(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("onActivityCreated()");
        setTitle("养修提醒");
        initTitleBar();
        setRightButton(R.drawable.imb_delete_selecter, this);

        MessageHelper.showLoading(getHostActivity());
        Map<String, String> args = new HashMap<String, String>();
        args.put("messageTypeId", messageTypeId);
        args.put("refresh", refreshFlag);
        args.put("date", "");
        getHostActivity().postWithToken("/tbox/message", listCallback, args);
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        List<CarMessageQueryBean> msgs = JsonUtils.jsonToObject(result.get("data"),
                ArrayList.class, CarMessageQueryBean.class);
        if (!ListUtil.isEmpty(msgs)) {
            messages.clear();
            messages.addAll(msgs);
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                findView(R.id.right_btn).setClickable(false);
                ObjectAnimator.ofFloat(clearPlatformLayout, "translationY",
                        new float[] { clearPlatformLayout.getHeight(), 0f })
                        .setDuration(325L).start();
                actionBarLayout.startAnimation(AnimationUtils.loadAnimation(getHostActivity(),
                        android.R.anim.fade_in));
                actionBarLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_confirm:
                findView(R.id.right_btn).setClickable(true);
                ObjectAnimator.ofFloat(clearPlatformLayout, "translationY",
                        new float[] { 0f, clearPlatformLayout.getHeight() })
                        .setDuration(325L).start();
                actionBarLayout.startAnimation(AnimationUtils.loadAnimation(getHostActivity(),
                        android.R.anim.fade_out));
                actionBarLayout.setVisibility(View.GONE);

                showClearDialog();
                break;
            case R.id.btn_cancel:
                findView(R.id.right_btn).setClickable(true);
                ObjectAnimator.ofFloat(clearPlatformLayout, "translationY",
                        new float[] { 0f, clearPlatformLayout.getHeight() })
                        .setDuration(325L).start();
                actionBarLayout.startAnimation(AnimationUtils.loadAnimation(getHostActivity(),
                        android.R.anim.fade_out));
                actionBarLayout.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    final void loadMessages() {
        Map<String, String> args = new HashMap<String, String>();
        args.put("messageTypeId", messageTypeId);
        args.put("refresh", refreshFlag);
        args.put("date", "");
        getHostActivity().postWithToken("/tbox/message", listCallback, args);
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.fragment_violate_message_list_item, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.iv_violate_message_icon);
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.tv_violate_message_title);
                holder.timeView = (TextView) convertView
                        .findViewById(R.id.tv_violate_message_time);
                holder.contentView = (TextView) convertView
                        .findViewById(R.id.tv_violate_message_content);
                holder.readFlagView = (TextView) convertView
                        .findViewById(R.id.tv_read_flag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 重置滑动状态
            View frontView = convertView.findViewById(R.id.front_view);
            float oldFrontTransX = ViewHelper
                    .getTranslationX(frontView);
            if (oldFrontTransX != 0.0f) {
                ViewHelper
                        .setTranslationX(convertView.findViewById(R.id.front_view), 0.0f);
            }
            convertView.findViewById(R.id.back_view).setVisibility(View.INVISIBLE);

            CarMessageQueryBean msg = messages.get(position);
            convertView.setTag(R.id.tv_read_flag, msg);

            holder.titleView.setText(msg.getName());
            holder.timeView.setText(msg.getDate());
            holder.contentView.setText(msg.getDescription());
            if ("0".equals(msg.getReaded())) {
                holder.readFlagView.setVisibility(View.VISIBLE);
            } else {
                holder.readFlagView.setVisibility(View.GONE);
            }

            return convertView;
        }

    }

    protected void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setMessage("确定要清空吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new ConfirmClearClickListener(this));
        builder.setNegativeButton("取消", new CancelClearClickListener(this));
        builder.create().show();
    }

    class ViewHolder {
        ImageView icon = null;
        TextView titleView = null;
        TextView timeView = null;
        TextView contentView = null;
        TextView readFlagView = null;

        String unusedText;
    }
}
