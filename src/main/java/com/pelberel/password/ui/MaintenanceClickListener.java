package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.View;

class MaintenanceClickListener implements View.OnClickListener {
    final MessageCenterFragment owner;

    MaintenanceClickListener(MessageCenterFragment messagecenterfragment) {
        owner = messagecenterfragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("messageTypeId", (String) owner.maintenanceLayout.getTag());
        owner.getHostActivity().showFragmentWithArgs(ViolateMessageFragment.class,
                ViolateMessageFragment.TAG, 1, true, bundle);
    }
}
