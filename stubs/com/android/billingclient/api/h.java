// Stand-in for Google Play's billing client.
package com.android.billingclient.api;

public interface h {
    void a(f billingResult, String purchaseToken);
}
