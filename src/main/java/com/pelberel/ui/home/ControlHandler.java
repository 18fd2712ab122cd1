/*
 * Drives the home panel's remote-control buttons from messages. A what of 1 is a countdown tick
 * carried in arg1, 2 is what ControlCallback sends after turning a reply into panel.controlBean,
 * and 3 is what it sends on failure. The panel's controlType picks the button to update; "17" and
 * "18" are set by the lock and unlock click listeners. Restoring a button repeats the same
 * listener, label, background and padding steps in several branches, so a change to one button's
 * idle look must be made in each of them.
 */
package com.pelberel.ui.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.pelberel.android.R;

import java.util.HashMap;
import java.util.Map;

class ControlHandler extends Handler {
    
    /**
     * Enclosing panel whose state this handler drives on control and
     * countdown messages.
     */
    final HomeView panel;
    
    ControlHandler(HomeView homeView) {
        super();
        this.panel = homeView;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Unlock countdown tick; at zero the control status is queried
                int remainingSeconds = message.arg1;
                // At zero the unlock button gets back its listener and idle look. A status request
                // of type 18 then goes out with the key kept in pendingNote, and its reply is
                // handled by panel.lockHandler.
                if (remainingSeconds <= 0) {
                    panel.showUnlockedState();
                    panel.unlockButton.setOnClickListener(panel.unlockListener);
                    panel.unlockButton.setBackgroundResource(R.drawable.imv_suo_bg);
                    panel.unlockButton.setText("\u5f00\u9501");
                    panel.unlockButton.setPadding(18, 0, 10, 0);
                    Map<String, String> params = new HashMap<>();
                    params.put("type", "18");
                    params.put("key", panel.pendingNote);
                    panel.getActivity().postWithToken("/tbox/ctrlStatus", panel.lockHandler, params);
                } else {
                    panel.unlockButton.setBackgroundResource(R.drawable.imv_suo_bg_f);
                    panel.unlockButton.setPadding(18, 0, 10, 0);
                    // The count is lowered before it is shown, so arg1 10 shows "09" and the next
                    // tick carries 9. Values under 10 get a leading zero, so the seconds always
                    // have at least two digits.
                    remainingSeconds--;
                    String template;
                    if (remainingSeconds >= 10) {
                        template = panel.timeUnit.replace("n", String.valueOf(remainingSeconds));
                    } else {
                        template = panel.timeUnit.replace("n", "0" + String.valueOf(remainingSeconds));
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(template);
                    // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE; red covers all but the last
                    // character of the label.
                    builder.setSpan(new ForegroundColorSpan(Color.RED), 0, template.length() - 1, 34);
                    panel.unlockButton.setText(builder);
                    Message countdownMsg = Message.obtain();
                    countdownMsg.what = 1;
                    countdownMsg.arg1 = remainingSeconds;
                    // Each tick posts the next one a second later through panel.uiHandler, so a
                    // countdown started with arg1 N reaches the zero branch after about N seconds.
                    panel.uiHandler.sendMessageDelayed(countdownMsg, 1000);
                }
                break;
            case 2:
                // Status "3" is checked before the control type, so it wins over every type
                // branch. errorCount keeps growing on each further status "3", but the reclick is
                // scheduled only when it equals 3.
                if ("3".equals(panel.controlBean.getStatus())) {
                	 ControlHandler.this.panel.errorCount++;
                     // On the third such status the lock button is clicked again
                     if (ControlHandler.this.panel.errorCount == 3) {
                         ControlHandler.this.panel.lockButton.postDelayed( new ReclickTask(this), 200);
                     }
                     panel.showUnlockedState();
                } else if ("16".equals(panel.controlType)) {
                    // For type "16", status "1" puts the horn button into its active look and
                    // schedules ResetFlashTask to restore it after 30000 ms. Any other status only
                    // shows the unlocked state.
                    if ("1".equals(panel.controlBean.getStatus())) {
                        panel.hornButton.setText("\u9e23\u95ea\u4e2d");
                        panel.hornButton.setBackgroundResource( R.drawable.imv_mingdi_bg_f);
                        // setCompoundDrawables draws the drawable using its bounds, so they are
                        // set to its minimum size first.
                        Drawable d2 = panel.getResources().getDrawable( R.drawable.imv_mingdi_ing);
                        d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
                        panel.hornButton.setCompoundDrawables(d2, null, null, null);
                        panel.hornButton.setPadding(8, 0, 10, 0);
                        panel.uiHandler.postDelayed( new ResetFlashTask(this), 30000);
                    } else {
                        panel.showUnlockedState();
                    }
                } else if ("17".equals(panel.controlType)) {
                    // Type "17" restores the lock button whatever status came back.
                    panel.lockButton.setOnClickListener(panel.lockListener);
                    panel.lockButton.setText("\u5173\u9501");
                    panel.lockButton.setBackgroundResource( R.drawable.imv_suo_bg);
                    panel.lockButton.setPadding(18, 0, 10, 0);
                    panel.showUnlockedState();
                } else if ("18".equals(panel.controlType)) {
                    // For type "18", status "1" keeps the returned key in pendingNote and starts
                    // the countdown; the zero branch of case 1 sends that key back. Other statuses
                    // restore the unlock button.
                    if ("1".equals(panel.controlBean.getStatus())) {
                        panel.pendingNote = panel.controlBean.getKey();
                        panel.startCountdown();
                    } else {
                        panel.unlockButton.setOnClickListener(panel.unlockListener);
                        panel.unlockButton.setText("\u5f00\u9501");
                        panel.unlockButton.setBackgroundResource(R.drawable.imv_suo_bg);
                        panel.unlockButton.setPadding(18, 0, 10, 0);
                        panel.showUnlockedState();
                    }
                }
                break;
            case 3:
                // A failed request restores the button of the current control type without
                // checking any status.
                panel.showUnlockedState();
                if ("16".equals(panel.controlType)) {
                    panel.hornButton.setOnClickListener(panel.hornListener);
                    panel.hornButton.setText("\u9e23\u7b1b\n\u95ea\u706f");
                    panel.hornButton.setBackgroundResource( R.drawable.imv_mingdi_bg);
                    Drawable d = panel.getResources().getDrawable( R.drawable.imv_mingdi);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    panel.hornButton.setCompoundDrawables(d, null, null, null);
                    panel.hornButton.setPadding(8, 0, 10, 0);
                } else if ("17".equals(panel.controlType)) {
                    panel.lockButton.setOnClickListener(panel.lockListener);
                    panel.lockButton.setText("\u5173\u9501");
                    panel.lockButton.setBackgroundResource( R.drawable.imv_suo_bg);
                    panel.lockButton.setPadding(18, 0, 10, 0);
                } else if ("18".equals(panel.controlType)) {
                    panel.unlockButton.setOnClickListener(panel.unlockListener);
                    panel.unlockButton.setText("\u5f00\u9501");
                    panel.unlockButton.setBackgroundResource(R.drawable.imv_suo_bg);
                    panel.unlockButton.setPadding(18, 0, 10, 0);
                }
                break;
            default:
                break;
        }
    }
}
