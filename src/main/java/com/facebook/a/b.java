/*
 * Worker thread that calls b(Context) on its runner's e object and reports the outcome to the
 * listener along with the caller's state. An empty or "false" response counts as failure and is
 * reported as a g error instead.
 */
package com.facebook.a;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class b extends Thread {

    final a_2 a;
    private final a_2.a_3 c;
    private final Context b;
    private final Object d;

    b(a_2 runner, Context context,
      a_2.a_3 listener, Object state) {
        a = runner;
        b = context;
        c = listener;
        d = state;
    }

    @Override
    public void run() {
        try {
            String response = a.a.b(b);
            if (response.length() == 0 || response.equals("false")) {
                c.a(new g("auth.expireSession failed"), d);
                return;
            }
            c.a(response, d);
        } catch (FileNotFoundException e) {
            c.a(e, d);
        } catch (MalformedURLException e) {
            c.a(e, d);
        } catch (IOException e) {
            c.a(e, d);
        }
    }
}
