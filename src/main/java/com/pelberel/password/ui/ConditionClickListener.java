package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.View;

class ConditionClickListener implements View.OnClickListener {
    final MessageCenterFragment owner;

    ConditionClickListener(MessageCenterFragment messagecenterfragment) {
        owner = messagecenterfragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("messageTypeId", (String) owner.conditionLayout.getTag());
        owner.getHostActivity().showFragmentWithArgs(
                MessageListFragment.class,
                MessageListFragment.TAG, 1, true, bundle);
    }
}
