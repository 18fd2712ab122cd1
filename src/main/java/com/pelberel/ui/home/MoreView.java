/*
 * Settings-style frame view. initView inflates view_more, finds its rows, checkboxes and labels,
 * and routes every row and the quit button to onClick. initData sets the title, the app type, both
 * checkbox states from local_data preferences and the version label, and registers
 * UpdateCheckListener with the update checker. bindListeners then attaches AutoLoginSwitchListener
 * and TrackSwitchListener. These listeners save preferences, and the track listener also posts
 * through trackSwitchCallback. onClick opens fragments, starts an update check or logs the user
 * out.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.app.MApplication;
import com.pelberel.password.ui.AboutPage;
import com.pelberel.password.ui.CarInfoFragment;
import com.pelberel.password.ui.LoginFragment;
import com.pelberel.password.ui.MessageRemindFragment;
import com.pelberel.password.ui.MyInfoFragment;
import com.pelberel.password.ui.OtherAccountFragment;
import com.pelberel.password.ui.SuggestionFragment2;
import com.pelberel.password.ui.UseHelpFragment2;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class MoreView extends HostFrameView implements
		View.OnClickListener {

	public static final String TAG = MoreView.class.getSimpleName();

	private RelativeLayout messageRemindLayout;

	private RelativeLayout personalInfoLayout;

	private RelativeLayout otherAccountLayout;

	private RelativeLayout carInfoLayout;

	private RelativeLayout suggestionLayout;

	private RelativeLayout helpLayout;

	private RelativeLayout versionCheckLayout;

	private RelativeLayout aboutLayout;

	private CheckBox runTrackCheckBox;

	private CheckBox autoLoginCheckBox;

	private Button quitButton;

	private TextView titleView;

	private TextView versionView;

	private TextView versionNameView;

	private ImageView newVersionImage;

	/**
	 * Holds "1" or "0". TrackSwitchListener rewrites it before each post and sends it as the on
	 * parameter. Its initial "1" is not loaded from the driving_track preference.
	 */
	String trackFlag = "1";

	/**
	 * Shared by every track switch post. Responses are only logged, so a failed post leaves the
	 * checkbox and the saved preference as toggled.
	 */
	com.android.http.HttpResponseHandler trackSwitchCallback = new LogRequestCallback(this);

	/**
	 * initView must come before initData, which reads the views. bindListeners runs last so the
	 * setChecked calls in initData don't fire the change listeners, which would save preferences
	 * and post a track switch request.
	 */
	public MoreView(Context context) {
		super(context);
		initView();
		initData();
		bindListeners();
	}

	@Override
	public void initView() {
		// Inflating with this view as root makes the layout's children children of MoreView, which
		// the findViewById calls below rely on.
		LayoutInflater.from(getActivity()).inflate(R.layout.view_more, this);
		quitButton = (Button) findViewById(R.id.btn_quit);
		messageRemindLayout = (RelativeLayout) findViewById(R.id.rl_message_remind);
		personalInfoLayout = (RelativeLayout) findViewById(R.id.rl_personal_info);
		carInfoLayout = (RelativeLayout) findViewById(R.id.rl_car_info);
		otherAccountLayout = (RelativeLayout) findViewById(R.id.rl_other_account);
		suggestionLayout = (RelativeLayout) findViewById(R.id.rl_suggestion);
		helpLayout = (RelativeLayout) findViewById(R.id.rl_help);
		versionCheckLayout = (RelativeLayout) findViewById(R.id.rl_version_check);
		aboutLayout = (RelativeLayout) findViewById(R.id.rl_about);
		runTrackCheckBox = (CheckBox) findViewById(R.id.cb_runtrack);
		autoLoginCheckBox = (CheckBox) findViewById(R.id.cb_autologin);
		titleView = (TextView) findViewById(R.id.title_text);
		versionView = (TextView) findViewById(R.id.txv_version);
		versionNameView = (TextView) findViewById(R.id.txv_version_name);
		newVersionImage = (ImageView) findViewById(R.id.iv_new_version);

		quitButton.setOnClickListener(this);
		messageRemindLayout.setOnClickListener(this);
		personalInfoLayout.setOnClickListener(this);
		carInfoLayout.setOnClickListener(this);
		otherAccountLayout.setOnClickListener(this);
		suggestionLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		versionCheckLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		titleView.setText("更多");
		// Falls back to "m5tubro" when apptype is unset. The value is later sent as app_type in
		// the upgrade check.
		appType = PreferenceUtil.getString(getActivity(), "local_data", "apptype", "m5tubro");

		// The box shows the negation of the stored flag, and AutoLoginSwitchListener saves the
		// negation back, so checked means auto_login is false.
		autoLoginCheckBox.setChecked(!PreferenceUtil.getBoolean(getActivity(), "local_data", "auto_login"));
		runTrackCheckBox.setChecked(PreferenceUtil.getBoolean(getActivity(), "local_data", "driving_track"));
		// The label is "v" followed by the version name, so a name x.y shows as vx.y.
		versionNameView.setText("v" + AppUtils.getVersionName(getActivity()));

		// The listener is set statically on UpdateChecker during construction, before any check
		// that onClick can start.
		com.android.update.UpdateChecker.setListener(new UpdateCheckListener(this));

	}

	@Override
	public void bindListeners() {
		autoLoginCheckBox
				.setOnCheckedChangeListener(new AutoLoginSwitchListener(this));
		runTrackCheckBox
				.setOnCheckedChangeListener(new TrackSwitchListener(this));

	}

	private ResponseHandler noOpHandler = new MoreResponseHandler(this);

	/**
	 * Instance field initializers run before the constructor body, so this empty string is set
	 * first and then replaced by initData even though it is declared later.
	 */
	private String appType = "";

	@Override
	public void onClick(View v) {
		// Each row id maps to one action; ids that are not listed do nothing.
		switch (v.getId()) {
			case R.id.rl_car_info:
				getActivity().showFragment(CarInfoFragment.class,
						CarInfoFragment.TAG, 1, true);
				break;
			case R.id.rl_message_remind:
				getActivity().showFragment(MessageRemindFragment.class,
						MessageRemindFragment.TAG, 1, true);
				break;
			case R.id.rl_personal_info:
				getActivity().showFragment(MyInfoFragment.class, MyInfoFragment.TAG,
						1, true);
				break;
			case R.id.rl_other_account:
				getActivity().showFragment(OtherAccountFragment.class,
						OtherAccountFragment.TAG, 1, true);
				break;
			case R.id.rl_suggestion:
				getActivity().showFragment(SuggestionFragment2.class,
						SuggestionFragment2.TAG, 1, true);
				break;
			case R.id.rl_help:
				getActivity().showFragment(UseHelpFragment2.class,
						UseHelpFragment2.TAG, 1, true);
				break;

			case R.id.rl_version_check:
				Map<String, String> params = new HashMap<String, String>();
				// Sends the installed version code as client_version, a fixed client_type of "1"
				// and the appType read in initData to the activity-built /upgrade URL. The result
				// arrives at UpdateCheckListener.
				params.put("client_version", String.valueOf(AppUtils.getVersionCode(getActivity())));
				params.put("client_type", "1");
				params.put("app_type", appType);

				com.android.update.UpdateChecker.check(getActivity(), getActivity().buildUrl("/upgrade"), params);

				break;
			case R.id.rl_about:
				getActivity().showFragment(AboutPage.class, AboutPage.TAG, 1, true);
				break;
			// Logout clears the logged-in flag, replaces the saved login with an empty LoginBean
			// and blanks the stored username and password. It then steps back once and opens
			// LoginFragment. onBackPressed runs before showFragment, so the back step acts on the
			// screen that was open, not on LoginFragment.
			case R.id.btn_quit:
				((MApplication) getActivity().getApplicationContext())
						.setLoggedIn(false);

				com.pelberel.bean.LoginBean loginBean = new com.pelberel.bean.LoginBean();

				getActivity().saveLoginBean(loginBean);

				PreferenceUtil.saveValue(getActivity(), "local_data",
						"username", "");
				PreferenceUtil.saveValue(getActivity(), "local_data",
						"password", "");

				getActivity().onBackPressed();
				getActivity().showFragment(LoginFragment.class, LoginFragment.TAG,
						1, true);
				break;
		}
	}

}
