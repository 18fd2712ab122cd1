package com.pelberel.password.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelberel.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * UI handler used by RemoteControlFragment
 */
class ControlHandler extends Handler {
    final RemoteControlFragment owner;

    ControlHandler(RemoteControlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 is the unlock countdown, 2 is a command reply, and 3 is a failed reply.
        switch (msg.what) {
            case 1:
                // 开锁倒计时
                int time = msg.arg1;
                // At zero the countdown ends: the open button comes back, and the unlock status is
                // queried with ctrlKey.
                if (time <= 0) {
                    // Notify the registered callback that a control operation has completed
                    owner.notifyControllerDone();

                    // Update controls to allow further requests
                    owner.openTimeLayout.setVisibility(View.GONE);
                    owner.resetControls();
                    owner.openButton.setOnClickListener(owner.openListener);
                    owner.openButton.setBackgroundResource(R.drawable.imv_control_open);

                    // 倒计时结束,查询开锁状态
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("type", "18");
                    map.put("key", owner.ctrlKey);
                    owner.getHostActivity().postWithToken("/tbox/ctrlStatus",
                            owner.ctrlStatusHandler, map);
                } else {
                    // 模拟计数
                    owner.showStatusMessage("开锁成功,40秒后车锁将自动关闭");
                    // 按钮置为不可用样式
                    owner.openButton.setBackgroundResource(R.drawable.imv_control_disable);
                    // 显示开锁计时控件
                    owner.openTimeLayout.setVisibility(View.VISIBLE);
                    String s = "";
                    // The value is decremented before display, so 40 shows 39. Values under 10 are
                    // zero-padded, for example 9 becomes "09". An arg of 1 shows "00" and
                    // schedules 0, which ends the countdown a second later.
                    time--;
                    if (time >= 10) {
                        s = String.valueOf(time);
                    } else {
                        s = "0" + String.valueOf(time);
                    }
                    owner.openTimeText.setText(s);

                    Message message = Message.obtain();
                    message.what = 1;
                    message.arg1 = time;
                    // Each tick reposts itself after 1000 ms. Only reaching 0 stops the chain.
                    owner.uiHandler.sendMessageDelayed(message, 1000);
                }
                break;
            case 2:
                // Status "3" counts as a wrong password for every control type and is handled
                // before the per-type branches.
                if ("3".equals(owner.controlBean.getStatus())) {
                    // Notify the registered callback that a control operation has completed
                    owner.notifyControllerDone();

                    // Update errorCount
                    owner.errorCount++;
                    // The lock is issued only on exactly the third error, 200 ms later.
                    // resetControls below runs first, so the click is not blocked by the tip flag.
                    // errorCount returns to 0 in onResume.
                    if (owner.errorCount == 3) {
                        // 错误次数达到3次,执行锁车
                        owner.closeButton.postDelayed(new ClosePerformRunnable(this), 200);
                    }

                    // Update controls to allow further requests
                    owner.resetControls();
                    return;
                }
                // 控制成功后的数据处理
                if ("16".equals(owner.controlType)) {
                    if ("1".equals(owner.controlBean.getStatus())) {
                        // 命令成功
                        owner.showStatusMessage("控制成功!车辆鸣闪,请留意...");

                        // Notify the registered callback that a control operation has completed
                        owner.notifyControllerDone();

                        // 鸣笛闪灯倒计时:30s内禁用按钮
                        owner.hornButton.setText("鸣闪中...");
                        owner.hornButton.setBackgroundResource(R.drawable.imv_control_disable);
                        // The horn button stays disabled for 30 000 ms. resetControls is not
                        // called on this path, so all three buttons wait until HornResetRunnable
                        // runs.
                        owner.uiHandler.postDelayed(new HornResetRunnable(this), 30 * 1000);
                    } else {
                        // Notify the registered callback that a control operation has completed
                        owner.notifyControllerDone();

                        // Update controls to allow further requests
                        owner.resetControls();
                    }
                } else if ("17".equals(owner.controlType)) {
                    if ("1".equals(owner.controlBean.getStatus())) {
                        // 命令成功
                        owner.showStatusMessage("车门已锁");
                    }
                    // The lock button image is restored whether or not the status was "1".
                    owner.closeButton.setBackgroundResource(R.drawable.imv_control_close);

                    // Notify the registered callback that a control operation has completed
                    owner.notifyControllerDone();

                    // Update controls to allow further requests
                    owner.resetControls();
                } else if ("18".equals(owner.controlType)) {
                    if ("1".equals(owner.controlBean.getStatus())) {
                        // 命令成功
                        owner.showStatusMessage("开锁成功");
                        // 开锁成功: 保存查询状态用的key, 开始40秒倒计时
                        owner.ctrlKey = owner.controlBean.getKey();
                        owner.startCountdown();
                        break;
                    }
                    // Resume button functionality
                    owner.openButton.setOnClickListener(owner.openListener);
                    // The open button listener and image are restored right away for any other
                    // unlock status.
                    owner.openButton.setBackgroundResource(R.drawable.imv_control_open);

                    // Notify the registered callback that a control operation has completed
                    owner.notifyControllerDone();

                    owner.openTimeLayout.setVisibility(View.GONE);

                    // Update controls to allow further requests
                    owner.resetControls();
                }
                break;
            case 3:
                // Buttons are released first. Then only the current type's button gets its
                // listener and normal image back.
                owner.resetControls();
                if ("16".equals(owner.controlType)) {
                    owner.hornButton.setOnClickListener(owner.hornListener);
                    owner.hornButton.setBackgroundResource(R.drawable.imv_control_mingdi);
                } else if ("17".equals(owner.controlType)) {
                    owner.closeButton.setOnClickListener(owner.lockListener);
                    owner.closeButton.setBackgroundResource(R.drawable.imv_control_close);
                } else if ("18".equals(owner.controlType)) {
                    owner.openButton.setOnClickListener(owner.openListener);
                    owner.openButton.setBackgroundResource(R.drawable.imv_control_open);
                }
                // Notify the registered callback that a control operation has completed
                owner.notifyControllerDone();
                break;
        }
    }
}
