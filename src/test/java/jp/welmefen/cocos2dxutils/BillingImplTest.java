/*
 * Checks each BillingImpl operation by comparing Game's recorded callback log with expected lines,
 * against the store held in b_2. Because that store is static and shared by every test, openStore
 * resets owned purchases, setup code and paid flag before each one. connect must run before the
 * other calls. buyGems leaves exactly one owned gems purchase and adds "setup 0" and "updated 0
 * [gems]" to the log.
 */
package jp.welmefen.cocos2dxutils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.billingclient.api.b_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingImplTest {
    /**
     * JUnit creates a new instance per test method, so billing and game start fresh and only b_2's
     * statics need resetting.
     */
    private final BillingImpl billing = new BillingImpl();
    private final BillingExample.Game game = new BillingExample.Game();

    @Before
    public void openStore() {
        // Without clearing, purchases bought in one test would show up in later queries and
        // consumes.
        b_2.owned.clear();
        b_2.setupCode = 0;
        b_2.paid = false;
        BillingExample.fillCatalogue();
    }

    private void connect() {
        billing.startConnection(Robolectric.buildActivity(Activity.class).get(), game, game);
    }

    private void buyGems() {
        connect();
        b_2.paid = true;
        billing.launchPurchaseFlow("gems");
    }

    /**
     * Expects queryPurchases to log nothing before any setup, after a setup with code 3 and after
     * a disconnect; only the query after a code-0 setup logs "queried 0 []".
     */
    @Test
    public void startConnection() {
        billing.queryPurchases(game);
        b_2.setupCode = 3;
        connect();
        billing.queryPurchases(game);
        b_2.setupCode = 0;
        connect();
        billing.queryPurchases(game);
        // Calls the listener stored by the latest connect, which logs "disconnected".
        b_2.disconnect();
        billing.queryPurchases(game);
        assertEquals(List.of("setup 3", "setup 0", "queried 0 []", "disconnected"), game.log);
    }

    @Test
    public void getPrices() {
        connect();
        billing.getPrices(List.of("coins", "gems"), game);
        billing.getPrices(List.of("coins", "unknown"), game);
        assertEquals(List.of("setup 0", "received coins 120", "received gems 480",
                "response 0 [coins 120]", "response 0 [coins 120]"), game.log);
    }

    @Test
    public void launchPurchaseFlow() {
        connect();
        billing.launchPurchaseFlow("coins");
        b_2.paid = true;
        billing.launchPurchaseFlow("gems");
        // "unknown" is not in the catalogue, and the expected log has no line for this call.
        billing.launchPurchaseFlow("unknown");
        assertEquals(List.of("setup 0", "updated 1 null", "updated 0 [gems]"), game.log);
    }

    @Test
    public void queryPurchases() {
        buyGems();
        billing.queryPurchases(game);
        // Index 2 skips "setup 0" and "updated 0 [gems]" left by buyGems.
        assertEquals("queried 0 [gems]", game.log.get(2));
    }

    @Test
    public void consumePurchase() {
        buyGems();
        // The token is a random UUID made at purchase time, so it is read back from the owned
        // list.
        String token = b_2.owned.get(0).getPurchaseToken();
        billing.consumePurchase(token);
        // The first consume removed the purchase, so this one gets code 8 and the following query
        // finds an empty list.
        billing.consumePurchase(token);
        billing.queryPurchases(game);
        assertEquals(List.of("consumed 0 " + token, "consumed 8 " + token, "queried 0 []"), game.log.subList(2, 5));
    }
}
