/*
 * Stands in for the Baidu push SDK's com.baidu.android.pushservice.PushManager (a push service; no
 * registry serves it). There is no push service here: startWork binds nothing, so no bind answer
 * comes; a run or test delivers push messages by broadcasting the push actions to the app's
 * receiver itself.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
