// Stand-in for Google Play's billing client.
package com.android.billingclient.api;

import java.util.List;

public interface j {
    void c(f billingResult, List<Purchase> purchases);
}
