// Stand-in for Google Play's billing client.
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void a(f billingResult, List<SkuDetails> skuDetailsList);
}
