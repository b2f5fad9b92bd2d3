// Stand-in for Google Play's billing client, standing for the store. Only a test sets paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class b_2 {
    /** SKU to price, filled as in the store's console. */
    public static final Map<String, String> catalogue = new HashMap<>();
    public static final List<Purchase> owned = new ArrayList<>();
    public static int setupCode;
    public static boolean paid;
    private static d connection;

    private j purchasesUpdatedListener;

    public static a_2 c(Context context) {
        return new a_2();
    }

    /** Drops the connection, as the store's service may. */
    public static void disconnect() {
        connection.a();
    }

    /**
     * Reports setup at once on the calling thread; the library's setup result arrives
     * asynchronously.
     */
    public void f(d listener) {
        connection = listener;
        listener.b(new f(setupCode));
    }

    public void e(k params, l listener) {
        List<SkuDetails> found = new ArrayList<>();
        for(String sku : params.skus) {
            if(catalogue.containsKey(sku)) {
                found.add(new SkuDetails(sku, catalogue.get(sku)));
            }
        }
        listener.a(new f(0), found);
    }

    public f b(Activity activity, e params) {
        if(paid) {
            Purchase purchase = new Purchase(params.skuDetails.sku, UUID.randomUUID().toString());
            owned.add(purchase);
            purchasesUpdatedListener.c(new f(0), List.of(purchase));
        } else {
            purchasesUpdatedListener.c(new f(1), null);
        }
        return new f(0);
    }

    public void d(String type, i listener) {
        listener.b(new f(0), new ArrayList<>(owned));
    }

    public void a(g params, h listener) {
        boolean consumed = owned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        listener.a(new f(consumed ? 0 : 8), params.purchaseToken);
    }

    public static class a_2 {
        private final b_2 client = new b_2();

        public void c(j listener) {
            client.purchasesUpdatedListener = listener;
        }

        public void b() { // pending purchases: none here
        }

        public b_2 a() {
            return client;
        }
    }
}
