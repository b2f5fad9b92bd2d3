// Stand-in for Google Play's billing client.
package com.android.billingclient.api;

public class e {
    SkuDetails skuDetails;

    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 extends e {
        public void b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
        }

        public e a() {
            return this;
        }
    }
}
