/*
 * Share screen that shows an image from a file path and a from-to label, and takes the user's
 * text; ShareSubmitListener sends it. The arguments bundle must be set. It carries the path under
 * TAG, the label under KEY_FROM_TO and the target under KEY_TYPE. shareContent and filePath are
 * package-private so ShareSubmitListener can read them.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.util.BitmapUtils;
import com.e.log.Logger;

/**
 *
 * 功能描述: 分享
 *
 */
public class ShareFragment extends BaseFragment {

	public static final String TAG = ShareFragment.class.getSimpleName();
	public static final String KEY_FROM_TO = "fromTo";
	/**
	 * ShareSubmitListener acts only on the values "sina" and "renern"; other values do nothing.
	 */
	public static final String KEY_TYPE = "type";
	EditText shareContent;
	String filePath;
	private TextView locationName;
	private ImageView makerImage;
	private Button submitButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_driving_track_share, container,
				false);
		return rootView;
	}

	@Override
	public void initViews() {
		// The image path is stored under the TAG key. initData reads it and the views found here,
		// so initViews must run first.
		filePath = getArguments().getString(TAG);
		Logger.error("filePath:" + filePath);
		makerImage = (ImageView) findView(R.id.imv_maker);
		shareContent = (EditText) findView(R.id.edt_share_content);
		locationName = (TextView) findView(R.id.txv_location_name);
		submitButton = (Button) findView(R.id.sbmt_btn);
	}

	@Override
	public void initData() {
		// An empty or missing path leaves the image view unset.
		if (!TextUtils.isEmpty(filePath)) {
			// The dimension is truncated to whole pixels and used for both width and height.
			int headSize = (int) getResources().getDimension(R.dimen.dm_head_size);
			BitmapUtils.showBitmap(filePath, makerImage, headSize, headSize,getResources(),null);
		}
		locationName.setText(getArguments().getString(KEY_FROM_TO));
	}

	@Override
	public void initListeners() {
		submitButton.setOnClickListener(new ShareSubmitListener(this));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("分享");
		initTitleBar();
	}

}
