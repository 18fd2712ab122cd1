/*
 * Saves the tapped city into the "local_data" preferences under the fragment's argKey, then leaves
 * the screen through the host's back action.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.widget.AdapterView;

import com.e.storage.PreferenceUtil;
import com.pelberel.bean.CityBean;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityChooseFragment fragment;
    CityItemClickListener(CityChooseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view's tag holds its CityBean.
        CityBean city = (CityBean)view.getTag();
        // For the violation key, the city code from getCity goes under argKey and the display name
        // under a separate name key; any other key gets only the name.
        if(fragment.argKey.equals("violate_city_code_key"))
        {
            PreferenceUtil.saveValue(fragment.getHostActivity(),
                    "local_data", fragment.argKey, city.getCity());
            PreferenceUtil.saveValue(fragment.getHostActivity(),
                    "local_data", "violate_city_name_key", city.getName());
        }
        else {
            PreferenceUtil.saveValue(fragment.getHostActivity(),
                    "local_data", fragment.argKey, city.getName());
        }
        fragment.getHostActivity().onBackPressed();
    }
}
