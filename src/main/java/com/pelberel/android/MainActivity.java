/*
 * Hosts the app's fragment screens in one container and handles results from external image
 * pickers, the cropper and the contact picker. onCreate shows MainFragment, followed by any
 * pending push, when the application reports a login; otherwise it shows LoginFragment.
 * showFragment and showFragmentWithArgs either add a new fragment or pop the back stack to an
 * existing fragment with the same tag. Image selection runs through onActivityResult: a pick with
 * request 1 is cropped with request 2, and results 2 and 4 are posted to MainHandler, which passes
 * the Uri to imageListener. handlePush reads, acts on and clears the "push_data" preferences.
 */
package com.pelberel.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Contacts.People;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.app.MApplication;
import com.pelberel.password.ui.BaseFragment;
import com.pelberel.password.ui.ContactShareFragment;
import com.pelberel.password.ui.LoginFragment;
import com.pelberel.password.ui.MainFragment;
import com.pelberel.password.ui.MessageCenterFragment;
import com.pelberel.util.MessageHelper;
import com.tracking.core.ActivityTracker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.ae;
import com.umeng.socialize.sso.n;

import java.io.File;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

	private ActivityTracker analytics;

	private InputMethodManager inputMethodManager;

	/**
	 * 退出键双击
	 */
	private long lastBackPressTime;

	/**
	 * 裁剪图片Uri的回调接口
	 */
	ImageUriListener imageListener;

	/**
	 * Created while the activity is constructed on the UI thread, so the messages sent from
	 * onActivityResult are handled on the main thread.
	 */
	private Handler handler = new MainHandler(this);
	/**
	 * 上传头像
	 */
	HttpResponseHandler callback = new AvatarUploadCallback(this);
	final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		analytics = new ActivityTracker(this);
		// Both start screens use isReplace true, so their back-stack entries are named by TAG,
		// which onKeyDown relies on.
		boolean isLoggedIn = ((MApplication) getApplication()).getLoggedIn();
		if (isLoggedIn) {
			this.showFragment(MainFragment.class, MainFragment.TAG,
					0, true);
			handlePush();
		} else {
			this.showFragment(LoginFragment.class, LoginFragment.TAG,
					0, true);
		}
		shareService.c().a(new n());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.error("onNewIntent()");
		// A new intent for the running activity re-reads the push preferences, so push data stored
		// after launch is still acted on.
		handlePush();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 统计时长
		analytics.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		analytics.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		analytics.destroy();
	}

	public ActivityTracker getAnalytics() {
		return analytics;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Index of the top back-stack entry. Its name equals the tag only for fragments shown
			// with isReplace true.
			int backStackCount = fragmentManager.getBackStackEntryCount() - 1;
			FragmentManager.BackStackEntry backStackEntry = fragmentManager
					.getBackStackEntryAt(backStackCount);
			if (MainFragment.TAG.equals(backStackEntry.getName())
					|| LoginFragment.TAG.equals(backStackEntry.getName())) {
				long currentTime = System.currentTimeMillis();
				// Double-press exit. A press more than 3000 ms after the last one shows a toast
				// and consumes the key. For example, presses at 10000 ms and 11500 ms differ by
				// 1500 ms, so the second press exits. A press at 14000 ms after one at 10000 ms
				// only toasts again. lastBackPressTime starts at 0, so the first press always
				// toasts.
				if ((currentTime - lastBackPressTime) > (3 * 1000)) {
					lastBackPressTime = currentTime;
					MessageHelper
							.showShortToast(this, "再点一次，退出应用");
					return true;
				} else {
					boolean autoLogin = PreferenceUtil
							.getBoolean(this, "local_data", "auto_login");
					// With auto-login on, the saved password is blanked before the app exits.
					if (autoLogin) {
						PreferenceUtil.saveValue(this, "local_data",
								"password", "");
					}
					MessageHelper.hideAllDialogs();
					((MApplication) getApplicationContext())
							.setLoggedIn(false);
					finish();
				}
			}
		}
		// The key event still reaches super.onKeyDown after finish() in the exit branch.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		Logger.error("onBackPressed()");
		hideKeyboard();
		super.onBackPressed();
	}

	/**
	 * 显示 Fragment
	 */
	public void showFragment(Class<?> fragmentCls,
			String tag, int enterOrExit, boolean isReplace) {
		try {
			hideKeyboard();
			// If a fragment with this tag already exists, it is brought back instead of a
			// duplicate being created.
			BaseFragment fragment = (BaseFragment) fragmentManager
					.findFragmentByTag(tag);
			if (fragment == null) {
				// The class needs a public no-argument constructor and must be a BaseFragment. Any
				// failure is caught and only logged, which leaves the current screen unchanged.
				fragment = (BaseFragment) fragmentCls.newInstance();
				this.setFragmentAnimation(enterOrExit);
				// Only this branch tags the fragment and names the back-stack entry, so only
				// fragments added with isReplace true can later be found and popped back to.
				if (isReplace) {
					fragmentTransaction.replace(R.id.fragment_container, fragment,
							tag);
					fragmentTransaction.addToBackStack(tag);
				} else {
					fragmentTransaction.replace(R.id.fragment_container, fragment);
					fragmentTransaction.addToBackStack(null);
				}
				this.commitFragments();
			} else {
				Log.e("----null ff----", "sfsfsdfsdsdf");
				this.setFragmentAnimation(enterOrExit);
				// Pops every entry above the one named tag; flag 0 keeps that entry, making it the
				// top again. Here the transaction opened by setFragmentAnimation carries no
				// operations.
				fragmentManager.popBackStack(tag, 0);
				this.commitFragments();
			}
		} catch (Exception e) {
			Logger.error("MainActivity.showFragment() 异常", e);
		}
	}

	/**
	 * Same flow as showFragment, except that args are set on the fragment in both branches.
	 */
	public void showFragmentWithArgs(
			Class<?> fragmentCls, String tag,
			int enterOrExit, boolean isReplace, Bundle args) {
		try {
			hideKeyboard();
			BaseFragment fragment = (BaseFragment) fragmentManager
					.findFragmentByTag(tag);
			if (fragment == null) {
				fragment = (BaseFragment) fragmentCls.newInstance();
				fragment.setArguments(args);
				this.setFragmentAnimation(enterOrExit);
				if (isReplace) {
					fragmentTransaction.replace(R.id.fragment_container, fragment,
							tag);
					fragmentTransaction.addToBackStack(tag);
				} else {
					fragmentTransaction.replace(R.id.fragment_container, fragment);
					fragmentTransaction.addToBackStack(null);
				}
				this.commitFragments();
			} else {
				fragment.setArguments(args);
				this.setFragmentAnimation(enterOrExit);
				fragmentManager.popBackStack(tag, 0);
				this.commitFragments();
			}
		} catch (Exception e) {
			Logger.error("MainActivity.showFragment() 异常", e);
		}
	}

	/**
	 * 隐藏输入
	 */
	public void hideKeyboard() {
		try {
			// getCurrentFocus() is null when no view has focus; the resulting exception is caught
			// and only logged.
			inputMethodManager.hideSoftInputFromWindow(
					MainActivity.this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			Logger.error("隐藏输入");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and that includes the hand-off that follows the
		// switch.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			/**
			 * 读取通讯录联系人
			 */
			case 0:
				// Request 0 reads the first row of the picked contact. API levels below 7 use the
				// older People columns; later levels use the ContactsContract names.
				if (data != null && data.getData() != null) {
					Cursor c = this.getContentResolver().query(data.getData(),
							null, null, null, null);
					try {
						if (c != null && c.getCount() > 0) {
							c.moveToFirst();
							String name, number;
							if (Integer.valueOf(Build.VERSION.SDK) < 7) {
								name = c.getString(c
										.getColumnIndexOrThrow(People.NAME));
								number = c.getString(c
										.getColumnIndexOrThrow(People.NUMBER));
							} else {
								name = c.getString(c
										.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
								number = c.getString(c
										.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
							}
							// The picked contact is stored in "local_data" with flag "1", and then
							// ContactShareFragment is shown with the slide animation.
							PreferenceUtil.saveValue(this, "local_data",
									"share_contact_add_flag", "1");
							PreferenceUtil.saveValue(this, "local_data",
									"share_contact_name", name);
							PreferenceUtil.saveValue(this, "local_data",
									"share_contact_phone", number);
							this.showFragment(ContactShareFragment.class,
									ContactShareFragment.TAG, 1, true);
						}
					} catch (IllegalArgumentException e) {
						// A missing column makes getColumnIndexOrThrow throw, so the contact is
						// dropped with a log entry; the finally block still closes the cursor.
						Logger.error("读取通讯录联系人异常", e);
					} finally {
						if (c != null) {
							c.close();
						}
					}
				}
				break;
			/**
			 * 上传图片，第一步
			 */
			case 1:
				Logger.error("头像已选取，准备裁剪" + data.getData());
				// Request 1 chains into a 200 x 200 crop whose result comes back as request 2.
				cropImage(data.getData(), 200, 2);
				break;
			/**
			 * 上传图片，第二步
			 */
			case 2:
				Logger.error("头像裁剪完毕" + data.getData());
				// The cropped Uri goes to MainHandler as what 3, which notifies imageListener and
				// uploads the image.
				Message msg = Message.obtain();
				msg.obj = data.getData();
				msg.what = 3;
				handler.sendMessage(msg);
				break;
			/**
			 * 分享
			 */
			case 4:
				Logger.error("分享图片已选取" + data.getData());
				// The share image goes to MainHandler as what 4, which only notifies
				// imageListener.
				Message message = Message.obtain();
				message.obj = data.getData();
				message.what = 4;
				handler.sendMessage(message);
				break;
			default:
				break;
			}
			// Every successful result, whatever its code, is also passed to the object returned by
			// shareService.c().a(requestCode), when that object is not null.
			final ae ssoHandler = shareService.c()
					.a(requestCode);
			if (ssoHandler != null) {
				ssoHandler.a(requestCode, resultCode,
						data);
			}
		}
	}

	/**
	 * 从图库选取图片
	 */
	public void pickImageFromGallery(int requestCode) {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.setType("image/*");
		// requestCode picks the onActivityResult branch: 1 starts the crop-and-upload path, and 4
		// starts the share path.
		startActivityForResult(i, requestCode);
	}

	/**
	 * 裁剪图片
	 */
	private void cropImage(Uri selectedImage, int size, int requestCode) {
		Intent i = new Intent("com.android.camera.action.CROP");
		i.setDataAndType(selectedImage, "image/*");
		i.putExtra("crop", true);
		i.putExtra("scale", true);
		// aspectX and aspectY of 1 force a square crop, and outputX and outputY set its pixel
		// size; for example, size 200 gives 200 x 200.
		i.putExtra("aspectX", 1);
		i.putExtra("aspectY", 1);
		i.putExtra("outputX", size);
		i.putExtra("outputY", size);
		startActivityForResult(i, requestCode);
	}

	/**
	 * MainHandler calls this with the image Uri for messages 3 and 4.
	 */
	public interface ImageUriListener {
		void onImageUriReady(Uri imageUri);
	}

	public ImageUriListener getImageListener() {
		return imageListener;
	}

	public void setImageListener(ImageUriListener imageListener) {
		this.imageListener = imageListener;
	}

	/**
	 * 处理 System Push 服务传入的参数
	 */
	public void handlePush() {
		// Types "0", "1" and "2" all open the message center; "99" broadcasts
		// ACTION_LOCATION_SHARE; "3" starts navigation. A missing or unknown type does nothing.
		String type = PreferenceUtil.getString(this, "push_data", "push_type");
		Logger.error("handlerPush() type:" + type);
		if ("0".equals(type)) {
			showFragment(MessageCenterFragment.class, MessageCenterFragment.TAG, 1, true);
		} else if ("1".equals(type)) {
			showFragment(MessageCenterFragment.class, MessageCenterFragment.TAG, 1, true);
		} else if ("2".equals(type)) {
			showFragment(MessageCenterFragment.class, MessageCenterFragment.TAG, 1, true);
		} else if ("99".equals(type)) {
			Intent intent = new Intent();
			intent.setAction(MainFragment.ACTION_LOCATION_SHARE);
			this.sendBroadcast(intent);
		} else if ("3".equals(type)) {
			// 目的地导航
			String longitude = PreferenceUtil.getString(this, "push_data", "push_navigation_longitude", "");
			String latitude = PreferenceUtil.getString(this, "push_data", "push_navigation_latitude", "");
			String address = PreferenceUtil.getString(this, "push_data", "push_navigation_address", "");
			// The current position is passed as empty strings, so the query carries only the
			// target.
			openMapNavigation("", "", latitude, longitude, address);
		}
		// Push data is cleared whatever the type, so each stored push is acted on at most once.
		PreferenceUtil.clearAll(this, "push_data");
	}

	/**
	 * 使用第三方地图客户端进行导航
	 */
	public void openMapNavigation(String curLon, String curLat, String tarLat,
			String tarLon, String title) {
		// Example: tarLat "30.1", tarLon "120.2" and title "Home", with an empty current position,
		// give "geo:,?q=30.1,120.2(Home)". This Uri is only used to list installed activities that
		// can view it.
		String uri = "geo:" + curLon + "," + curLat + "?q=" + tarLat + ","
				+ tarLon + "(" + title + ")";
		Uri parseUri = Uri.parse(uri);
		Intent intent = new Intent(Intent.ACTION_VIEW, parseUri);
		List<ResolveInfo> resolveInfoList = getPackageManager()
				.queryIntentActivities(intent, 0);
		// Three map packages are tried in a fixed order, and the first one found among the
		// resolved activities wins. If none is found, the map URL is opened in a browser.
		if (hasMapPackage("com.autonavi.minimap", resolveInfoList)) {
			Intent it = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("androidamap://viewMap?sourceApplication=行车助手&poiname="
							+ title + "&lat=" + tarLat + "&lon=" + tarLon
							+ "&dev=0"));
			it.setPackage("com.autonavi.minimap");
			it.addFlags(0);
			startActivity(it);
		} else if (hasMapPackage("com.google.android.apps.maps",
				resolveInfoList)) {
			Intent it = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="
							+ tarLat + "," + tarLon + "(" + title + ")"));
			it.addFlags(0);
			it.setClassName("com.google.android.apps.maps",
					"com.google.android.maps.MapsActivity");
			startActivity(it);
		} else if (hasMapPackage("com.baidu.BaiduMap", resolveInfoList)) {
			Intent it;
			try {
				it = Intent
						.getIntent("intent://map/marker?location="
								+ tarLat
								+ ","
								+ tarLon
								+ "&coord_type=gcj02&title="
								+ title
								+ "&content=&src=行车助手#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				it.addFlags(0);
				startActivity(it);
			} catch (URISyntaxException e) {
				// If the intent URI cannot be parsed, the error is only printed and no map is
				// opened.
				e.printStackTrace();
			}
		} else {
			Intent it = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="
							+ tarLat + "," + tarLon + "(" + title + ")"));
			it.addCategory(Intent.CATEGORY_BROWSABLE);
			it.addCategory(Intent.CATEGORY_DEFAULT);
			it.addFlags(0);
			startActivity(it);
		}
	}

	private boolean hasMapPackage(String packageName,
			List<ResolveInfo> resolveInfoList) {
		// A null list counts as no match.
		if (resolveInfoList != null) {
			for (ResolveInfo info : resolveInfoList) {
				if (packageName.equals(info.activityInfo.packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Callback passed to AuthListener and UserInfoListener: onComplete receives a user-info map,
	 * and onCancel takes no arguments.
	 */
	public interface ShareListener {

		void onComplete(Map<String, Object> userInfo);

		void onCancel();

	}

	/**
	 * 调用第三方授权
	 */
	public void authorizeThirdParty(SHARE_MEDIA platform,
			ShareListener listener) {
		Logger.error("调用第三方授权：" + false);
		AuthListener listener1 = new AuthListener(MainActivity.this,
				listener, platform);
		shareService.a(this, platform, listener1);
	}

	public void unauthorize(SHARE_MEDIA platform, ShareListener listener) {
		shareService.a(this, platform, new UserInfoListener(
				MainActivity.this, platform, listener));
	}

	/**
	 * @param selectShareIconList
	 *            待分享的平台
	 */
	public void shareWithImage(String text, File file,
			SHARE_MEDIA... selectShareIconList) {
		// 配置需要分享的内容
		shareService.a(text);
		// The image is attached only when the file has content; with a null, missing or empty
		// file, only the text is shared.
		if (file != null && file.length() > 0) {
			UMediaObject mediaObject = new UMImage(this, file);
			shareService.a(mediaObject);
		}
		// More than one platform goes through the multi-platform call. Otherwise only the first
		// entry is used, so callers must pass at least one platform.
		if (selectShareIconList.length > 1) {
			shareService.a(this, new MultiPlatformShareListener(
					MainActivity.this), selectShareIconList);
		} else {
			shareService.b(this,
					selectShareIconList[0], new SharePostListener(
							MainActivity.this));
		}
	}

}
