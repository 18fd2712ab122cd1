package com.pelberel.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.e.storage.PreferenceUtil;
import com.pelberel.host.HostTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Navigation with an outside map app (MainActivity.openMapNavigation): a destination pushed to the
 * phone opens the installed map app after log-in, or the web map when none is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class MapNavigationTest extends HostTest {


	/** A destination pushed while the login screen shows (as the push receiver saves it), then log-in. */
	private void logIn() {
		host.pastSplash();
		PreferenceUtil.saveValue(host.activity, "push_data", "push_type", "3");
		PreferenceUtil.saveValue(host.activity, "push_data", "push_navigation_latitude", "39.909");
		PreferenceUtil.saveValue(host.activity, "push_data", "push_navigation_longitude", "116.459");
		PreferenceUtil.saveValue(host.activity, "push_data", "push_navigation_address", "国贸大厦");
		host.signIn();
	}

	@Test
	public void anInstalledMapAppGetsTheDestination() {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.autonavi.minimap";
		app.activityInfo.name = "com.autonavi.map.activity.NewMapActivity";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("geo:,?q=39.909,116.459(国贸大厦)")), app);
		logIn();
		Intent sent = host.outside.get(host.outside.size() - 1);
		assertEquals("com.autonavi.minimap", sent.getPackage());
		assertEquals("androidamap", sent.getData().getScheme());
		assertEquals("116.459", sent.getData().getQueryParameter("lon"));
		assertEquals("国贸大厦", sent.getData().getQueryParameter("poiname"));
	}

	@Test
	public void withoutAMapAppTheWebMapOpens() {
		logIn();
		Intent sent = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=39.909,116.459(国贸大厦)", sent.getDataString());
		assertEquals("", PreferenceUtil.getString(host.activity, "push_data", "push_type", ""));
	}
}
