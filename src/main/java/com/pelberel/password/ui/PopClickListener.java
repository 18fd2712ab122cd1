package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.View;

class PopClickListener implements View.OnClickListener {
    final MessageCenterFragment owner;

    PopClickListener(MessageCenterFragment messagecenterfragment) {
        owner = messagecenterfragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("messageTypeId", (String) owner.popLayout.getTag());
        owner.getHostActivity().showFragmentWithArgs(
                MessageListFragment2.class,
                MessageListFragment2.TAG, 1, true, bundle);
    }
}
