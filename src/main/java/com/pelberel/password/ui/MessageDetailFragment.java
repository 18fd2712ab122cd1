/*
 * Shows one message's title, HTML-rendered description and date, taken from the fragment arguments
 * "name", "description" and "date". The name also becomes the title-bar text.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelberel.android.R;
import com.e.log.Logger;

public class MessageDetailFragment extends BaseFragment {

    public static final String TAG = MessageDetailFragment.class.getSimpleName();
    private TextView titleView;
    private TextView descriptionView;
    private TextView dateView;
    private String name;
    private String description;
    private String date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation. A reused root is first removed from its
        // old parent, if it still has one, because a view can have only one parent and adding it
        // again would throw.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_spread_message_list_detail, container, false);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void initViews() {
        titleView = (TextView) findView(R.id.tv_name);
        descriptionView = (TextView) findView(R.id.tv_description);
        dateView = (TextView) findView(R.id.tv_date);
    }

    @Override
    public void initData() {
        // initData writes into the views found in initViews, so initViews must run first. A null
        // argument bundle would throw here.
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        description = bundle.getString("description");
        // HTML字体解析
        titleView.setText(name);
        // Html.fromHtml turns markup in the description into styled text, while the title and date
        // are set as plain text.
        descriptionView.setText(Html.fromHtml(description));
        date = bundle.getString("date");
        dateView.setText(date);

        // setTitle stores the message name for the title bar, and initTitleBar in
        // onActivityCreated draws the bar.
        setTitle(name);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("onActivityCreated()");
        initTitleBar();
    }


}
