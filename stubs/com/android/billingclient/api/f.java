// Stand-in for Google Play's billing client.
package com.android.billingclient.api;

public class f {
    private final int code;

    f(int code) {
        this.code = code;
    }

    /** The response code: 0 OK, 1 user canceled, 8 item not owned. */
    public int a() {
        return code;
    }
}
