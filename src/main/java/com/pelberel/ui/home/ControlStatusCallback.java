/*
 * Shows the server message as a centered toast when a control-status reply's first ControlBean has
 * status "1" and the message is non-empty. Every other case, including failure, stays silent.
 */
package com.pelberel.ui.home;

import com.pelberel.bean.ControlBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ControlStatusCallback implements ResponseHandler {

	final HomeView homeView;

	ControlStatusCallback(HomeView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onSuccess(Map<String, String> params) {
		List<ControlBean> info = JsonUtils.jsonToObject(params.get("data"),
				ArrayList.class, ControlBean.class);
		if (ListUtil.isEmpty(info)) {
			return;
		}
		if (info.size() <= 0) {
			return;
		}
		// Only the first entry decides. For example, a null entry or status "0" returns without a
		// toast even when a message is present.
		ControlBean object = info.get(0);
		String message = params.get("message");
		if (object == null || !"1".equals(object.getStatus())) {
			return;
		}
		if ((message == null) || "".equals(message))
			return;
		MessageHelper.showCenteredToast(homeView.getActivity(), message);
	}

	@Override
	public void onFailure(Map<String, String> params) {
	}
}
