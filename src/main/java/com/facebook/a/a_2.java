/*
 * Runs requests through the held e object on background threads and reports results to an a_3
 * listener. The Context overloads start a b thread. Every other overload fills in defaults and
 * ends in the five-argument method, which starts a c thread: GET, an empty Bundle when only a path
 * is given, a null path when only a Bundle is given, and null state. Each call returns at once,
 * and the listener is called later on the new thread, not the caller's.
 */
package com.facebook.a;

import android.content.Context;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

@Deprecated
public class a_2 {

    @Deprecated
    public interface a_3 {
        void a(String response, Object state);
        void a(IOException e, Object state);
        void a(FileNotFoundException e, Object state);
        void a(MalformedURLException e, Object state);
        void a(g error, Object state);
    }

    /**
     * The worker threads read this field through their runner reference.
     */
    e a;

    public a_2(e facebook) {
        this.a = facebook;
    }
    @Deprecated
    public void a(final Context context,
                  final a_3 listener, final Object state) {
        new b(this, context, listener, state).start();
    }
    @Deprecated
    public void a(final Context context,
                  final a_3 listener) {
        a(context, listener, null);
    }
    @Deprecated
    public void a(final Bundle parameters,
                  final a_3 listener, final Object state) {
        a(null, parameters, "GET", listener, state);
    }
    @Deprecated
    public void a(final Bundle parameters,
                  final a_3 listener) {
        a(null, parameters, "GET", listener, null);
    }
    @Deprecated
    public void a(final String graphPath,
                  final a_3 listener, final Object state) {
        a(graphPath, new Bundle(), "GET", listener, state);
    }
    @Deprecated
    public void a(final String graphPath,
                  final a_3 listener) {
        a(graphPath, new Bundle(), "GET", listener, null);
    }
    @Deprecated
    public void a(final String graphPath,
                  final Bundle parameters, final a_3 listener,
                  final Object state) {
        a(graphPath, parameters, "GET", listener, state);
    }
    @Deprecated
    public void a(final String graphPath,
                  final Bundle parameters, final a_3 listener) {
        a(graphPath, parameters, "GET", listener, null);
    }
    @Deprecated
    public void a(final String graphPath,
                  final Bundle parameters, final String httpMethod,
                  final a_3 listener, final Object state) {
        new c(this, graphPath, parameters,
                httpMethod, listener, state).start();
    }
}
