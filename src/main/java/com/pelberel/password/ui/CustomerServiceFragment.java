/*
 * Shows the customer-service menu and lets the user phone the service number. Through the
 * BaseFragment steps, the layout is inflated, the menu rows and mobile text are looked up, and
 * this fragment is registered as click handler for the call row. initData and initListeners do
 * nothing. Each instance creates a callback and a listener that hold a reference back to it.
 */
package com.pelberel.password.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

public class CustomerServiceFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = CustomerServiceFragment.class.getSimpleName();

    private LinearLayout conditionLayout;
    private LinearLayout maintenanceLayout;
    private RelativeLayout callServiceLayout;
    private TextView mobileText;

    private com.android.http.HttpResponseHandler serviceCallback = new CustomerServiceCallback(this);
    private ResponseHandler serviceListener = new CustomerServiceListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.error("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_customer_service, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        conditionLayout = (LinearLayout)findView(R.id.ll_car_condition_consultation);
        maintenanceLayout = (LinearLayout)findView(R.id.ll_maintenance_reservation);
        callServiceLayout = (RelativeLayout)findView(R.id.rl_call_service);
        mobileText = (TextView)findView(R.id.tv_moblie);

        // Only the call row gets a click listener, so onClick has a single case and ignores any
        // other id.
        callServiceLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("onActivityCreated()");
        // The title is set before initTitleBar runs, the reverse of the order in the city screens.
        setTitle("客服业务受理");
        initTitleBar();
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        // Any loaded response opens MainFragment, whatever its content.
        getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.rl_call_service:
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // Android allows only with the CALL_PHONE permission. The number is the call_4s
                // string resource after "tel:".
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + getString(R.string.call_4s)));
                getHostActivity().startActivity(intent);
                break;
        }
    }
}
