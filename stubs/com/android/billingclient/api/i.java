// Stand-in for Google Play's billing client.
package com.android.billingclient.api;

import java.util.List;

public interface i {
    void b(f billingResult, List<Purchase> purchases);
}
