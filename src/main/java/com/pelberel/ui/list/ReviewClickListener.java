/*
 * Opens the maintenance comment screen for one record: on click it logs, packs the record id under
 * the "id" key in a Bundle and asks the owning adapter's activity to show MaintainCommentFragment
 * with it.
 */
package com.pelberel.ui.list;

import android.os.Bundle;
import android.view.View;

import com.e.log.Logger;
import com.pelberel.password.ui.MaintainCommentFragment;

final class ReviewClickListener implements View.OnClickListener {
	final RepairRecordAdapter owner;
	private final String recordId;

	ReviewClickListener(final RepairRecordAdapter owner, final String id) {
		this.owner = owner;
		recordId = id;
	}

	public void onClick(final View v) {
		Logger.error("保养评价喽");
		Bundle b = new Bundle();
		b.putString("id", recordId);
			owner.activity.showFragmentWithArgs(MaintainCommentFragment.class,
					MaintainCommentFragment.TAG, 1, true, b);

	}
}
