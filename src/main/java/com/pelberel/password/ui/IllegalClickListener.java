package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.View;

class IllegalClickListener implements View.OnClickListener {
    final MessageCenterFragment owner;

    IllegalClickListener(MessageCenterFragment messagecenterfragment) {
        owner = messagecenterfragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("messageTypeId", (String) owner.illegalLayout.getTag());
        owner.getHostActivity().showFragmentWithArgs(ViolateMessageFragment.class,
                ViolateMessageFragment.TAG, 1, true, bundle);
    }
}
