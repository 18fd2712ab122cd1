/*
 * Handles changes to MoreView's track checkbox. It saves the new state as driving_track and
 * mirrors it into owner.trackFlag as "1" or "0". It then posts that flag, as the on parameter, to
 * /tbox/trackRecordSwitch with owner.trackSwitchCallback.
 */
package com.pelberel.ui.home;

import android.widget.CompoundButton;

import com.e.storage.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

class TrackSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final MoreView owner;

    TrackSwitchListener(MoreView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtil.saveValue(owner.getActivity(), "local_data",
                "driving_track", isChecked);
        if (isChecked) {
            owner.trackFlag = "1";
        } else {
            owner.trackFlag = "0";
        }
        // A new map is built for each change; unchecking the box sends on=0.
        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("on", owner.trackFlag);
        owner.getActivity().postWithToken("/tbox/trackRecordSwitch",
                owner.trackSwitchCallback, queryMap);
    }
}
