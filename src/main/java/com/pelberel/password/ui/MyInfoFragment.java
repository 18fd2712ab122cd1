/*
 * The personal-info screen shows the logged-in user's nickname, sex, phone and avatar, and routes
 * each row to its own editor. Sex changes go through SexClickListener, the avatar through
 * AvatarClickListener and the gallery result back into onImageUriReady, and the phone-sharing
 * switch through ShareSwitchListener. user is shared with those listeners and must be set in
 * initViews before initData or any listener uses it.
 */
package com.pelberel.password.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.MainActivity;
import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.util.BitmapUtils;

import java.io.InputStream;
import java.util.Map;

/**
 * 个人信息主界面
 */
public class MyInfoFragment extends BaseFragment implements View.OnClickListener, MainActivity.ImageUriListener {
    public static final String TAG = MyInfoFragment.class.getSimpleName();

    private ImageView headImage;

    private TextView nicknameText;
    private TextView mobileText;

    private RelativeLayout profileLayout;//个人资料布局
    private RelativeLayout avatarLayout;//性别布局
    private RelativeLayout appTypeLayout;//app身份
    private RelativeLayout nicknameLayout; //昵称布局
    private RelativeLayout addressLayout;//手机号码布局

    TextView sexText;
    private CheckBox sharePhoneCheckBox;
    LoginBean user;
    /**
     * This default is overwritten from user in initViews.
     */
    private String appType = "m5tubro";

    private com.android.http.HttpResponseHandler updateCallback = new ProfileUpdateCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The root view is reused between view recreations. It is detached from its old parent
        // first, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_more_my_info, container, false);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void initViews() {
        // user is read here because the app-type check below needs it.
        user = getHostActivity().getLoginBean();

        profileLayout = findView(R.id.ll_container6);
        avatarLayout = findView(R.id.ll_container3);
        addressLayout = findView(R.id.ll_container7);
        appTypeLayout = findView(R.id.ll_container8);
        nicknameLayout = findView(R.id.ll_container2);

        headImage = findView(R.id.rimv_head);
        nicknameText = findView(R.id.txv_nickname);
        sexText = findView(R.id.txv_sex);
        mobileText = findView(R.id.txv_mobile);
        sharePhoneCheckBox = findView(R.id.ckb_share_mobile_toggel);
        appType = user.getAppType();
        // Only the exact type "m5tubro" shows the app-type row. Any other value, including null,
        // hides it.
        if ("m5tubro".equals(appType)) {//判断当前身份，来决定是否显示App身份
            appTypeLayout.setVisibility(View.VISIBLE);
        } else {
            appTypeLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {
        nicknameText.setText(user.getNickname());
        // Sex code "0" shows 男, and anything else, including null, shows 女; SexDialogListener
        // writes "0" and "1".
        sexText.setText("0".equals(user.getSex()) ? "男" : "女");

        mobileText.setText(user.getPhoneNum());

        getHostActivity().getAnalytics().setCacheEnabled(false);
        getHostActivity().getAnalytics().loadImage(user.getImg(), headImage);

        // The default is true when the switch was never saved; ShareSwitchListener writes the same
        // file and key.
        sharePhoneCheckBox.setChecked(PreferenceUtil.getBoolean(getHostActivity(), "local_data", "share_phone_num_switch", true));
    }

    @Override
    public void initListeners() {
        profileLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        appTypeLayout.setOnClickListener(this);
        // The row labelled as the sex layout opens the sex picker, while tapping the avatar image
        // starts an image pick.
        avatarLayout.setOnClickListener(new SexClickListener(this));
        headImage.setOnClickListener(new AvatarClickListener(this));
        sharePhoneCheckBox.setOnCheckedChangeListener(new ShareSwitchListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("个人信息");
        initTitleBar();
    }

    @Override
    public void onSuccess(Map<String, String> params) {
        getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);

    }

    @Override
    public void onClick(View v) {
        // Clicks on any ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.ll_container6://点击跳个人资料界面
                getHostActivity().showFragment(PasswordModifyFragment.class, PasswordModifyFragment.TAG, 1, true);
                break;
            case R.id.ll_container7:
                getHostActivity().showFragment(PhoneModifyFragment.class, PhoneModifyFragment.TAG, 1, true);
                break;
            case R.id.ll_container8://选取App身份
                // ControlState.navigateToMain is set before navigating, so the value is already in place
                // when the password-check screen is shown.
                ControlState.navigateToMain = "0";
                getHostActivity().showFragment(CheckLoginPwdFragment.class, CheckLoginPwdFragment.TAG, 1, true);
                break;
            case R.id.ll_container2://修改昵称
                getHostActivity().showFragment(NicknameFragment.class, NicknameFragment.TAG, 1, true);
                break;
        }
    }

    /**
     * The host calls this after a gallery pick. The image is scaled to a square of dm_head_size.
     */
    @Override
    public void onImageUriReady(Uri imageUri) {
        try {
            InputStream is = getHostActivity().getContentResolver().openInputStream(imageUri);
            int size = (int) getResources().getDimension(R.dimen.dm_head_size);
            BitmapUtils.showBitmap(is, headImage, size, size, getResources(), null);
            // The receiver is cleared only after the image shows. If loading fails, the fragment
            // stays registered for the next pick.
            getHostActivity().setImageListener(null);
        } catch (Exception e) {
            Logger.error("加载本地选取的头像失败", e);
        }
    }
}
