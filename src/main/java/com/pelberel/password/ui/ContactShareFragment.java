/*
 * Collects phone contacts and posts a location share to /tbox/share. The add button asks the
 * system for a phone contact through the host's startActivityForResult. The choice comes back
 * through preferences, which onResumeHook reads on the next resume, adding it to contacts and a
 * tag to the container. Submitting reads the location ShareLocationFragment stored, joins the
 * phone numbers and attaches the cached screenshot if the file exists. A "0" answer reaches
 * onSuccess, which shows the main page.
 */
package com.pelberel.password.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.util.FileUtils;
import com.pelberel.util.MessageHelper;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 把 ShareLocationFragment 存下的位置（及其截图 shareScreenShot.jpg）分享给通讯录联系人。MainActivity 每选中一个联系人
 * 就存下姓名、电话并把 share_contact_add_flag 置 "1"，本页回到前台时收下这个联系人。
 */
public class ContactShareFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = ContactShareFragment.class.getSimpleName();

	/** 电话 -> 姓名 */
	private Map<String, String> contacts = new LinkedHashMap<String, String>();

	private ViewGroup tagContainer;
	private EditText contentEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_share_add, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		tagContainer = findView(R.id.tag_container);
		contentEdit = findView(R.id.edt_share_content);
	}

	@Override
	public void initData() {
		// contacts lives as long as the fragment object, so when the view is rebuilt this redraws
		// one tag per kept contact, in the order they were added.
		for (Map.Entry<String, String> contact : contacts.entrySet()) {
			addTag(contact.getValue() + " " + contact.getKey());
		}
	}

	@Override
	public void initListeners() {
		findView(R.id.iv_add_contact).setOnClickListener(this);
		findView(R.id.sbmt_btn).setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("位置分享");
		initTitleBar();
	}

	@Override
	public void onResumeHook() {
		// The flag is reset before reading, so each picked contact is taken once even if the page
		// resumes again.
		if ("1".equals(PreferenceUtil.getString(getHostActivity(), "local_data", "share_contact_add_flag"))) {
			PreferenceUtil.saveValue(getHostActivity(), "local_data", "share_contact_add_flag", "0");
			String name = PreferenceUtil.getString(getHostActivity(), "local_data", "share_contact_name");
			String phone = PreferenceUtil.getString(getHostActivity(), "local_data", "share_contact_phone");
			// Keyed by phone number: picking the same number twice adds no second tag and keeps
			// the first name.
			if (!contacts.containsKey(phone)) {
				contacts.put(phone, name);
				addTag(name + " " + phone);
			}
		}
	}

	private void addTag(String contact) {
		TextView tag = new TextView(getHostActivity());
		tag.setText(contact);
		tagContainer.addView(tag);
	}

	@Override
	public void onSuccess(Map<String, String> result) {
		MessageHelper.showShortToast(getHostActivity(), "分享成功");
		getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_add_contact:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("vnd.android.cursor.item/phone_v2");
			// Started on the host with request code 0, so the picked contact returns through
			// MainActivity, not this fragment.
			getHostActivity().startActivityForResult(intent, 0);
			break;
		case R.id.sbmt_btn:
			// Nothing is sent without at least one contact.
			if (contacts.isEmpty()) {
				MessageHelper.showShortToast(getHostActivity(), "请添加联系人");
				return;
			}
			String prefs = ShareLocationFragment.SHARE_PREFS;
			Map<String, String> params = new HashMap<String, String>();
			// Numbers are joined in the order they were added, e.g. "111" then "222" gives
			// "111,222".
			params.put("phoneNums", TextUtils.join(",", contacts.keySet()));
			params.put("name", PreferenceUtil.getString(getHostActivity(), prefs, ShareLocationFragment.KEY_NAME));
			params.put("address", PreferenceUtil.getString(getHostActivity(), prefs, ShareLocationFragment.KEY_ADDR));
			params.put("longitude", PreferenceUtil.getString(getHostActivity(), prefs, ShareLocationFragment.KEY_LONGITUDE));
			params.put("latitude", PreferenceUtil.getString(getHostActivity(), prefs, ShareLocationFragment.KEY_LATITUDE));
			params.put("description", contentEdit.getText().toString());
			// 更多 -> 我的信息 的开关：好友能否看到我的手机号
			params.put("sharePhoneNum", PreferenceUtil.getBoolean(getHostActivity(), "local_data", "share_phone_num_switch", true) ? "1" : "0");
			// The screenshot goes in the "img" part only if the cached file exists; otherwise null
			// is passed.
			File img = FileUtils.getCacheFile(ShareLocationFragment.SCREENSHOT_FILE_NAME);
			MessageHelper.showLoading(getHostActivity());
			getHostActivity().postWithFile("/tbox/share", answerHandler, params, "img", img.exists() ? img : null);
			break;
		default:
			break;
		}
	}
}
