/*
 * Runs one BillingImpl session under Robolectric against the store kept in b_2's static fields,
 * with Game receiving every callback and recording it. fillCatalogue must run first so that price
 * lookups find entries. The test then connects, asks for prices twice, buys, queries and consumes
 * in that order. It asserts nothing and only prints the log.
 */
package jp.welmefen.cocos2dxutils;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The game's part: prints each callback. */
@RunWith(RobolectricTestRunner.class)
public class BillingExample {

    /**
     * One object serves as all four listener kinds, so a single log holds every callback in the
     * order it arrived; each line starts with a keyword, then the code from a() where a result is
     * given.
     */
    static class Game implements BillingImpl.OnBillingSetupFinishedListener, BillingImpl.OnPurchaseListener,
            BillingImpl.OnQueryPurchasesListener, BillingImpl.OnPriceGetListener {
        /**
         * BillingImplTest compares this list to exact strings, so changing any say format breaks
         * its assertions.
         */
        final List<String> log = new ArrayList<>();

        private void say(String line) {
            log.add(line);
            System.out.println(line);
        }

        public void onSetupFinished(f billingResult) {
            say("setup " + billingResult.a());
        }

        public void onServiceDisconnected() {
            say("disconnected");
        }

        public void onPurchasesUpdated(f billingResult, List<Purchase> purchases) {
            say("updated " + billingResult.a() + " " + purchases);
        }

        public void onConsumeFinished(f billingResult, String purchaseToken) {
            say("consumed " + billingResult.a() + " " + purchaseToken);
        }

        public void onPurchasesQueried(f billingResult, List<Purchase> purchases) {
            say("queried " + billingResult.a() + " " + purchases);
        }

        public void onSkuDetailsResponse(f billingResult, List<SkuDetails> skuDetailsList) {
            say("response " + billingResult.a() + " " + skuDetailsList);
        }

        public void onSkuDetailsReceived(SkuDetails details) {
            say("received " + details);
        }
    }

    /**
     * The catalogue is static and outlives each test; put replaces an existing price, so calling
     * this again per test is harmless.
     */
    static void fillCatalogue() {
        b_2.catalogue.put("coins", "120");
        b_2.catalogue.put("gems", "480");
    }

    @Test
    public void run() {
        fillCatalogue();
        Game game = new Game();
        BillingImpl billing = new BillingImpl();
        // Robolectric supplies a real Activity, and game is passed for both listener arguments.
        billing.startConnection(Robolectric.buildActivity(Activity.class).get(), game, game);
        billing.getPrices(List.of("coins", "gems"), game);
        // BillingImplTest.getPrices lists the log lines these two calls are expected to add, with
        // "unknown" absent from the catalogue.
        billing.getPrices(List.of("coins", "unknown"), game);
        // paid is still false here, so b_2 answers with code 1 and a null purchase list.
        billing.launchPurchaseFlow("coins");
        billing.queryPurchases(game);
        // No owned purchase carries this token, so b_2's removeIf finds nothing and it reports
        // code 8.
        billing.consumePurchase("not-owned");
    }
}
