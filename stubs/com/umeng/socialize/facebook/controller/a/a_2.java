// Stand-in for the Umeng social SDK's obfuscated facebook.controller.a.a_2: a(Context, String) shows the text as a toast.
package com.umeng.socialize.facebook.controller.a;

import android.content.Context;
import android.widget.Toast;

public class a_2 {

	public static void a(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
