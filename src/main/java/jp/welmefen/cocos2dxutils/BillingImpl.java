/*
 * Routes purchase-related requests through one client object built in startConnection, and hands
 * each asynchronous result to listeners supplied by the caller. startConnection must run first: it
 * stores the activity and the purchase listener, builds the client with this object registered on
 * it, and starts setup. Setup's callback sets connected only when the result's a() is 0. Until
 * then, and after a disconnect callback clears the flag, queryPurchases, consumePurchase,
 * getPrices and launchPurchaseFlow return without doing anything or notifying anyone. The methods
 * a, b and c pass results on to the stored listeners.
 */
package jp.welmefen.cocos2dxutils;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;

import java.util.ArrayList;
import java.util.List;

public class BillingImpl implements j, h, i {

    public interface OnBillingSetupFinishedListener {
        public void onSetupFinished(f billingResult);
        //未接続の場合に呼び出される
        public void onServiceDisconnected();
    }

    public interface OnPurchaseListener {
        public void onPurchasesUpdated(f billingResult, List<Purchase> purchases);
        public void onConsumeFinished(f billingResult, String purchaseToken);
    }

    public interface OnPurchaseHistoryListener {
    }

    public interface OnQueryPurchasesListener {
        public void onPurchasesQueried(f billingResult, List<Purchase> purchases);
    }

    /**
     * Only one of the two methods is used for a given response: onSkuDetailsReceived on a full
     * match, onSkuDetailsResponse otherwise.
     */
    public interface OnPriceGetListener {
        public void onSkuDetailsResponse(f billingResult, List<SkuDetails> skuDetailsList);
        public void onSkuDetailsReceived(SkuDetails details);
    }

    private static String logTag = "BillingImpl";

    private b_2 billingClient;
    /**
     * Set to true only by a setup result of 0 and cleared by the disconnect callback; every
     * request method checks it first.
     */
    private boolean connected = false;
    private Activity activity;

    public OnQueryPurchasesListener queryPurchasesListener = null;
    public OnPurchaseListener purchaseListener = null;

    /**
     * Forwards a consume result; when no purchase listener was given to startConnection, the
     * result is dropped.
     */
    @Override
    public void a(f billingResult, String purchaseToken) {
        if(purchaseListener != null) {
            purchaseListener.onConsumeFinished(billingResult, purchaseToken);
        }
    }

    /**
     * Hands the list to whichever listener queryPurchases stored most recently.
     */
    @Override
    public void b(f billingResult, List<Purchase> list) {
        queryPurchasesListener.onPurchasesQueried(billingResult, list);
    }

    /**
     * Forwards purchase updates; they are dropped when there is no purchase listener.
     */
    @Override
    public void c(f billingResult, List<Purchase> list) {
        if(purchaseListener != null) {
            purchaseListener.onPurchasesUpdated(billingResult, list);
        }
    }

    public void queryPurchases(OnQueryPurchasesListener listener) {
        if(!connected) {
            return;
        }
        //インスタンス変数に直接リスナーをセットしているため、
        //リクエスト中に上書きされる可能性あり。
        queryPurchasesListener = listener;
        // Passes this object as the callback, so the answer goes to the listener stored in the
        // shared field.
        billingClient.d("inapp", this);
    }

    public void consumePurchase(String purchaseToken) {
        if(!connected) {
            return;
        }
        // The token given here is the only parameter set before the params are built.
        g.a_2 consumeParamsBuilder =
                g.b();

        consumeParamsBuilder.b(purchaseToken);
        g consumeParams = consumeParamsBuilder.a();

        billingClient.a(consumeParams, this);
    }

    public void getPrices(List<String> skus, OnPriceGetListener listener) {
        if(!connected) {
            return;
        }
        // Requests details for all the given ids at once, as the "inapp" type.
        k.a_2 params = k.c();
        params.b(skus);
        params.c("inapp");
        billingClient.e(params.a(), new l() {
            @Override
            public void a(f billingResult, List<SkuDetails> skuDetailsList) {
                // The result counts as a success only if a() is 0 and one detail comes back for
                // each requested id; for example, asking for 3 ids and getting 2 details takes the
                // else branch.
                if(billingResult.a() == 0 && skuDetailsList.size() == skus.size()) {
                    for(SkuDetails details : skuDetailsList) {
                        listener.onSkuDetailsReceived(details);
                    }
                } else {
                    // The same whole result is reported once for each requested id, so 3 ids give
                    // 3 identical calls.
                    for(String sku: skus) {
                        listener.onSkuDetailsResponse(billingResult, skuDetailsList);
                    }
                }
            }
        });
    }

    public void startConnection(Activity activity,
                                OnBillingSetupFinishedListener listener,
                                OnPurchaseListener purchaseListener) {
        // The activity is kept for launchPurchaseFlow, which starts the purchase flow from it.
        this.activity = activity;
        this.purchaseListener = purchaseListener;
        b_2.a_2 builder = b_2
                .c(activity);
        // Registers this object on the builder before the client is built.
        builder.c(this);
        builder.b();
        billingClient = builder.a();

        billingClient.f(new d() {
            @Override
            public void b(f billingResult) {
                // Any result other than 0 leaves connected false, but the listener is still told
                // about it.
                if(billingResult.a() == 0) {
                    connected = true;
                }
                listener.onSetupFinished(billingResult);
            }

            @Override
            public void a() {
                // After this, request methods return silently until a later setup result of 0 sets
                // the flag again.
                connected = false;
                listener.onServiceDisconnected();
            }
        });
    }

    public void launchPurchaseFlow(String productCode) {
        if(!connected) {
            return;
        }
        // Details are looked up for this single id, in the same way getPrices looks up a list.
        List<String> skuList = new ArrayList<>();
        skuList.add(productCode);

        k.a_2  params = k.c();
        params.b(skuList);
        params.c("inapp");
        billingClient.e(params.a(),
                new l() {
                    @Override
                    public void a(f billingResult, List<SkuDetails> skuDetailsList) {
                        //最初のSKUのみで購入フローを開始する
                        for(SkuDetails skuDetails :skuDetailsList) {
                            e.a_2 flowParamBuilder =
                                    e.b();
                            flowParamBuilder.b(skuDetails);

                            e flowParams = flowParamBuilder.a();
                            // If the returned list is empty, the loop body never runs, so no flow
                            // starts and nothing is reported.
                            billingClient.b(activity, flowParams).a();
                            break;
                        }
                    }
                });
    }
}
