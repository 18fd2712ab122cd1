package com.pelberel.password.ui;

import com.pelberel.ui.widget.refresh.PullToRefreshBase;
import com.pelberel.ui.widget.refresh.SwipListView;

class MessageRefreshListener2 implements
        PullToRefreshBase.OnRefreshListener<SwipListView> {
    final ViolateMessageFragment owner;

    MessageRefreshListener2(ViolateMessageFragment violatemessagefragment) {
        owner = violatemessagefragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<SwipListView> pulltorefreshbase) {
        owner.loadMessages();
    }
}
