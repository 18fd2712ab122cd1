/*
 * Answers a side-bar letter by showing it in a flag for one second and scrolling
 * CityChooseFragment's list to the first city with that letter.
 */
package com.pelberel.password.ui;

import android.text.TextUtils;
import android.view.View;

import com.pelberel.bean.CityBean;
import com.pelberel.ui.widget.SideBar;

import java.util.List;

class SideBarListener implements SideBar.LetterSelectListener {
    final CityChooseFragment fragment;
    private final Runnable hideTask;
    SideBarListener(CityChooseFragment fragment) {
        this.fragment = fragment;
        hideTask = new HideFlagTask(this);
    }

    @Override
    public void onLetterSelected(String s) {
        if(!TextUtils.isEmpty(s)) {
            fragment.sideFlag.setVisibility(View.VISIBLE);
            fragment.sideFlag.setText(s);
            // Cancelling the pending hide before posting restarts the timer: letters picked at 0
            // ms and 400 ms keep the flag visible until 1400 ms.
            fragment.sideFlag.removeCallbacks(hideTask);
            fragment.sideFlag.postDelayed(hideTask, 1000);

            if(fragment.adapter != null) {
                // Compares the whole first-letter string ignoring case, so "b" selects the first
                // "B" city; with no match the list does not move.
                List<CityBean> cities = fragment.adapter.getCities();
                for(int i = 0 ; i < cities.size(); i++) {
                    if(cities.get(i).getFirstLetter().equalsIgnoreCase(s)) {
                        fragment.listView.setSelection(i);
                        break;
                    }
                }
            }
        }
    }
}
