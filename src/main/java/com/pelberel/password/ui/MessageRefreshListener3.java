/*
 * Pull-to-refresh listener for the message list. Each pull reloads through loadMessages with the
 * same type id and refresh flag as the first load.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.widget.refresh.PullToRefreshBase;
import com.pelberel.ui.widget.refresh.SwipListView;

class MessageRefreshListener3 implements PullToRefreshBase.OnRefreshListener<SwipListView> {
    final MessageListFragment2 owner;

    MessageRefreshListener3(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<SwipListView> refreshView) {
        owner.loadMessages();
    }
}
