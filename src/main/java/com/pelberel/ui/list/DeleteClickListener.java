/*
 * Bound by RepairRecordAdapter to a row's delete icon, one listener per bound record. The request
 * goes out through the owning adapter's activity with the record id under "handFillId", and the
 * adapter's records list changes only in the success branch of the reply.
 */
package com.pelberel.ui.list;

import android.view.View;

import com.android.http.HttpResponseHandler;
import com.pelberel.bean.MaintainRepairRecordBean;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to delete a hand-filled record by its id; once the server has deleted it, drops
 * it from the adapter and refreshes the list.
 */
final class DeleteClickListener implements View.OnClickListener {

	@Override
	public void onClick(final View v) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handFillId", record.getId());

		// 参数：handFillId（手动填写的ID）
		owner.activity.postWithToken("/tbox/deleteMaintenanceAndRepair", new HttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				Map<String, String> result = JsonUtils.jsonToStringMap(content);
				// A reply counts as success only when it parses and its result field is "0";
				// otherwise the toast shows the server's message, or a network message when
				// parsing failed, and the list stays as it was.
				if (result == null || !"0".equals(result.get("result"))) {
					MessageHelper.showShortToast(owner.activity, result == null ? "当前网络不给力" : result.get("message"));
					return;
				}
				MessageHelper.showShortToast(owner.activity, "删除成功");

				// Removal is by object, so it finds the record only if this same bean is still in
				// records.
				owner.records.remove(record);
				owner.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				MessageHelper.showShortToast(owner.activity, "当前网络不给力");
			}
		}, params);
	}

	DeleteClickListener(final RepairRecordAdapter owner,
			final MaintainRepairRecordBean record) {
		this.owner = owner;
		this.record = record;
	}

	final RepairRecordAdapter owner;
	private final MaintainRepairRecordBean record;
}
