/*
 * Dialog that shows a service name and address from dialog_maintain_service_picker and has two
 * clickable areas. Clicks on the container and on the other-service view go through
 * ContainerClickListener and OtherServiceClickListener to the listener field. setServiceListener
 * can therefore be called at any time, and clicks made before it is called are dropped.
 */
package com.pelberel.ui.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelberel.android.R;

public class MaintainServiceDialog extends AnimDialog {

    private LinearLayout container;

    private TextView otherServiceView;

    private TextView serviceNameView;

    private TextView serviceAddrView;

    public MaintainServiceDialog(Context context, int theme, String serviceName, String serviceAddr) {
        super(context, theme);
        setContentView(R.layout.dialog_maintain_service_picker);
        container = (LinearLayout) findViewById(R.id.ll_container);
        otherServiceView = (TextView) findViewById(R.id.txv_other_service);
        serviceNameView = (TextView) findViewById(R.id.txv_service_name);
        serviceAddrView = (TextView) findViewById(R.id.txv_service_addr);

        serviceNameView.setText(serviceName);
        serviceAddrView.setText(serviceAddr);
        container.setOnClickListener(new ContainerClickListener(this));
        otherServiceView.setOnClickListener(new OtherServiceClickListener(this));
    }

    /**
     * Package-private so the click listener classes in this package can read it on every click;
     * while it is null, clicks are ignored.
     */
    ServiceListener listener;

    public void setServiceListener(ServiceListener listener) {
        this.listener = listener;
    }

    public interface ServiceListener {

        void onContainerClick();
        
        void onOtherServiceClick();
    }

}
