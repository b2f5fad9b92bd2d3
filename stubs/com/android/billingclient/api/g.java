// Stand-in for Google Play's billing client.
package com.android.billingclient.api;

public class g {
    String purchaseToken;

    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 extends g {
        public void b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
        }

        public g a() {
            return this;
        }
    }
}
