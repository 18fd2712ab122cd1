/*
 * Parses the "data" JSON of a successful response into a list of OilStationBean and stores its
 * first element as the owner's oilStation. A failure, or a null or empty list, leaves oilStation
 * as it was.
 */
package com.pelberel.ui.home;

import com.pelberel.bean.OilStationBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OilStationHandler implements ResponseHandler {

    final HomeView owner;

    OilStationHandler(HomeView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> responseBody) {
        // For example, a two-element array keeps only the first station and discards the second.
        String pricesJson = responseBody.get("data");
        List<OilStationBean> priceList = JsonUtils.jsonToObject(pricesJson, ArrayList.class,
                OilStationBean.class);
        if (!ListUtil.isEmpty(priceList)) {
            if (priceList.size() > 0) {
                owner.oilStation = priceList.get(0);
            }
        }
    }

    @Override
    public void onFailure(Map<String, String> responseBody) {

    }
}
