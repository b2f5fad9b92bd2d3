// Stand-in for Google Play's billing client.
package com.android.billingclient.api;

public interface d {
    void b(f billingResult); // setup finished

    void a(); // disconnected
}
