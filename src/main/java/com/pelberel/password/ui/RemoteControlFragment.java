/*
 * Drives the remote control screen. A tap on horn, lock or unlock records the type and opens the
 * password page; onResume then sends the command to /tbox/ctrl once controlPending is "1". The
 * answer reaches ControlHandler as message 2 or 3, and it updates buttons, starts the unlock
 * countdown or counts errors. tipShowing blocks new taps until resetControls clears it.
 * notifyControllerDone reaches onRefresh, which hides the tip two seconds later.
 */
package com.pelberel.password.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.ControlBean;
import com.pelberel.ui.callback.Callback;
import com.pelberel.ui.callback.CallbackHolder;
import com.pelberel.ui.network.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends horn, lock and unlock commands after the password page confirms the password. The static
 * fields keep their values while this fragment is away on that page; the home panel (HomeView)
 * reads the same ones.
 */
public class RemoteControlFragment extends BaseFragment implements Callback {

    /**
     * Refer to {@link Class#getSimpleName()}
     */
    public static final String TAG = RemoteControlFragment.class.getSimpleName();

    /**
     * Handler消息类型
     */
    private static final int MSG_COUNTDOWN = 0X01;
    /**
     * MSG_COUNTDOWN matches case 1 of ControlHandler, and ControlResponseCallback sends the
     * literal values 2 and 3 that these two stand for.
     */
    private static final int MSG_CONTROL_DONE = 0X02;
    private static final int MSG_CONTROL_FAILED = 0X03;

    /**
     * 是否待下发控制命令:
     * <p>1:待下发;<br/>0:无待下发命令;</p>
     */
    public static String controlPending = "0";

    /**
     * 远程控制之密码
     */
    public static String controlPassword = "";

    /**
     * 控制状态提示语
     */
    private static String statusText;

    private boolean busy;
    /**
     * When true as a new command is sent, onResume clears it and resets errorCount to 0.
     */
    public static boolean controlActive = false;
    /**
     * Static, so the blocked state outlives any one instance; all three click listeners check it.
     */
    public static boolean tipShowing = false;
    /**
     * 密码错误重置标记位
     */
    public static boolean resetRequested = false;

    private TextView useHelpText;
    LinearLayout tipLayout;
    private TextView tipText;

    Button hornButton;
    Button openButton;
    Button closeButton;
    ImageView controllingAnim;

    LinearLayout openTimeLayout;
    TextView openTimeText;

    /**
     * 开锁后获取状态使用的key
     */
    String ctrlKey = "";

    /**
     * 控制错误次数(默认为0)
     */
    int errorCount = 0;

    String waitTipMessage = "本次控制完成后,需等待3分钟才可进行下一次操作,请稍作休息后再试吧：）";

    private String mode = "n";

    /**
     * ControlResponseCallback sets this before sending message 2, using a fresh bean when the
     * answer had no data. Message 2 is when ControlHandler reads it.
     */
    ControlBean controlBean;
    /**
     * 控制类型<br/>
     * 16:鸣笛闪灯<br/>
     * 17:锁车<br/>
     * 18:开锁<br/>
     */
    String controlType = "";
    /**
     * 用户远程控制密码
     */
    String remoteControlPassword = "";
    View.OnClickListener hornListener = new HornClickListener(this);

    /**
     * 开锁
     */
    View.OnClickListener openListener = new OpenLockClickListener(this);

    View.OnClickListener lockListener = new LockClickListener(this);

    /**
     * 查询控制状态的响应处理程序
     */
    com.android.http.HttpResponseHandler ctrlStatusHandler = new ControlStatusResponseHandler(this);
    ResponseHandler ctrlStatusCallback = new ControlStatusCallback(this);

    /**
     * 车辆控制命令请求响应处理程序
     */
    private com.android.http.HttpResponseHandler ctrlHandler = new ControlResponseHandler(this);
    ResponseHandler ctrlCallback = new ControlResponseCallback(this);
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * fragment. Every countdown tick and result message passes through it.
     */
    final Handler uiHandler = new ControlHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.error("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_remote_control, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment so notifyControllerDone reaches onRefresh; onStop removes the
        // registration again.
        CallbackHolder.getInstance().setCallback(this);
        // 控制密码错误重置标记位
        if (resetRequested) {
            // reset
            resetRequested = false;
            // A reset request zeroes the error count, so three new failures are needed before the
            // automatic lock.
            controlActive = false;
            errorCount = 0;
        }
        // 从密码校验页面回来执行
        if (tipShowing) {
            // Restores the tip from the static statusText while a command is still marked as
            // running.
            tipLayout.setVisibility(View.VISIBLE);
            // TODO 为何使用静态,而不是实例变量?
            tipText.setText(statusText);
        }
        if ("1".equals(controlPending)) {
            // 密码验证成功,继续下发控制命令
            controlPending = "0";
            // tipShowing is set before the request goes out, so taps made while it is pending only
            // show waitTipMessage.
            markTipShowing();
            if (controlActive) {
                // 重置控制状态
                controlActive = false;
                errorCount = 0;
            }
            // 声明命令执行中
            statusText = "操作中...";
            // The generic text remains for any controlType other than 16, 17 or 18.
            if ("16".equals(controlType)) {
                statusText = "正向爱车发送鸣笛闪灯指令...";
            } else if ("17".equals(controlType)) {
                statusText = "正在发送锁车指令请稍后...";
            } else if ("18".equals(controlType)) {
                statusText = "正在发送开锁指令请稍后...";
            }
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText(statusText);
            // 密码验证成功,继续协议请求
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", controlType);
            map.put("pwd", controlPassword);
            // The map is built before controlPassword is cleared, so the password is sent once. A
            // later resume sends nothing, because controlPending is already "0".
            getHostActivity().postWithToken("/tbox/ctrl", ctrlHandler, map);
            controlPassword = "";
        }
    }

    @Override
    public void initViews() {
        useHelpText = (TextView) findView(R.id.tv_use_help);
        tipLayout = (LinearLayout) findView(R.id.ll_control_tip);
        tipText = (TextView) findView(R.id.tv_control_tip);

        hornButton = (Button) findView(R.id.btn_control_mingdi);
        openButton = (Button) findView(R.id.btn_control_open);
        closeButton = (Button) findView(R.id.btn_control_close);
        controllingAnim = (ImageView) findView(R.id.iv_controling_anim);

        openTimeLayout = (LinearLayout) findView(R.id.ll_open_time);
        openTimeText = (TextView) findView(R.id.tv_open_time);

        // AnimationDrawable
        controllingAnim.getBackground();
        ((AnimationDrawable) controllingAnim.getBackground()).start();
    }

    @Override
    public void initData() {
        remoteControlPassword = getHostActivity().getLoginBean().getRemoteCtlPwd();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("onActivityCreated()");
        initTitleBar();
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(lockListener);
        hornButton.setOnClickListener(hornListener);
        openButton.setOnClickListener(openListener);

        useHelpText.setOnClickListener(new HelpClickListener(this));
    }

    /**
     * 发送40秒倒计时
     */
    void startCountdown() {
        // Countdown trace: arg1 40 arrives after 1 s, and ControlHandler shows 39 and re-sends. At
        // arg1 1 it shows 00 and sends 0. One second later that 0 ends the countdown and queries
        // the status, about 41 s in all.
        Message message = Message.obtain();
        message.what = MSG_COUNTDOWN;
        message.arg1 = 40;
        uiHandler.sendMessageDelayed(message, 1000);
    }

    private void markTipShowing() {
        // 标记操作信息显示控件
        tipShowing = true;
    }

    /**
     * Resume the control ui to enable clicking the buttons.
     */
    final void resetControls() {
        // Reset the tip display to default state
        tipShowing = false;

        // Set each button control to its original state
        openButton.setOnClickListener(openListener);
        // Only the listeners and tipShowing are restored here; button images are set back by
        // ControlHandler and HornResetRunnable.
        closeButton.setOnClickListener(lockListener);
        hornButton.setOnClickListener(hornListener);
    }

    final void notifyControllerDone() {
        // Notify the registered callback that a control operation has completed
        if (CallbackHolder.getInstance().getCallback() != null) {
            // The registered callback is this fragment between onResume and onStop, so the tip
            // hides two seconds later; when no callback is set, nothing is called.
            CallbackHolder.getInstance().getCallback().onRefresh();
        }
    }

    private void hideTipDelayed() {
        // TipResetRunnable hides the tip and shows the progress animation again after 2000 ms.
        uiHandler.postDelayed(new TipResetRunnable(this), 2000);
    }

    void showStatusMessage(String status) {
        // Hides the progress animation so only the text remains; TipResetRunnable makes it visible
        // again.
        controllingAnim.setVisibility(View.GONE);
        tipText.setText(status);
    }

    @Override
    public void onStop() {
        super.onStop();
        CallbackHolder.getInstance().setCallback(null);
    }

    /*************************** Overrides *************************/

    /**
     * 控制完成回调,延时隐藏提示
     */
    @Override
    public void onRefresh() {
        hideTipDelayed();
    }

}
