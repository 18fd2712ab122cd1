/*
 * Worker thread that calls b(path, bundle, method) on its runner's e object and hands the
 * response, or the caught exception, to the listener with the caller's state. Unlike b, it passes
 * on any response as success.
 */
package com.facebook.a;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class c extends Thread {

    final a_2 a;
    private final String b;
    private final Bundle c;
    private final String d;
    private final a_2.a_3 e;
    private final Object f;

    c(a_2 runner, String graphPath, Bundle bundle,
      String httpMethod, a_2.a_3 listener,
      Object state) {
        a = runner;
        b = graphPath;
        c = bundle;
        d = httpMethod;
        e = listener;
        f = state;
    }

    @Override
    public void run() {
        try {
            // This runs on the worker thread, so the listener below is called there too.
            String response = a.a.b(b, c, d);
            e.a(response, f);
        } catch (FileNotFoundException ex) {
            e.a(ex, f);
        } catch (MalformedURLException ex) {
            e.a(ex, f);
        } catch (IOException ex) {
            e.a(ex, f);
        }
    }
}
