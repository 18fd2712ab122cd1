/*
 * Throwable carrying a message together with an integer error code and a type string, which a()
 * and b() return.
 */
package com.facebook.a;

public class d extends Throwable {

    private static final long a = 1L;

    private int b;
    private String c;

    @Deprecated
    public d(String message, int errorCode, String errorType) {
        super(message);
        this.b = errorCode;
        this.c = errorType;
    }

    @Deprecated
    public int a() {
        return b;
    }

    @Deprecated
    public String b() {
        return c;
    }

}
