// Stand-in for Google Play's billing client.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    @Override
    public String toString() {
        // SKU and price; the library's SkuDetails prints its JSON.
        return sku + " " + price;
    }
}
