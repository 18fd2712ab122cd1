/*
 * Stands in for the Baidu frontia SDK's com.baidu.frontia.FrontiaApplication (the push service's
 * setup; no registry serves it). Nothing to set up here.
 */
package com.baidu.frontia;

import android.content.Context;

public class FrontiaApplication {

	public static void initFrontiaApplication(Context context) {
	}
}
