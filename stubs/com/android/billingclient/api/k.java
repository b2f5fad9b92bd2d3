// Stand-in for Google Play's billing client.
package com.android.billingclient.api;

import java.util.List;

public class k {
    List<String> skus;

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 extends k {
        public void b(List<String> skus) {
            this.skus = skus;
        }

        public void c(String type) { // only "inapp" is sold here
        }

        public k a() {
            return this;
        }
    }
}
