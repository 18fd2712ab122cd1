/*
 * Implements ResponseHandler for DrivingStatisticsFragment with success and failure methods that
 * both ignore the result map, so delivering a response to it changes nothing.
 */
package com.pelberel.password.ui;

import java.util.Map;

import com.pelberel.ui.network.ResponseHandler;

class DrivingStatisticsListener implements ResponseHandler {
    final DrivingStatisticsFragment fragment;

    DrivingStatisticsListener(DrivingStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Map<String, String> result) {}

    @Override
    public void onFailure(Map<String, String> result) {}
}
