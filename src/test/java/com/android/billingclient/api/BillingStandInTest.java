package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The billing stand-in answers unavailable; only this test's hook makes it answer paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingStandInTest {
    private final List<BillingResult> setups = new ArrayList<>();
    private final List<List<Purchase>> updates = new ArrayList<>();

    private BillingClient client() {
        return BillingClient.newBuilder(RuntimeEnvironment.getApplication())
            .enablePendingPurchases()
            .setListener((result, purchases) -> updates.add(purchases))
            .build();
    }

    private BillingClientStateListener listener() {
        return new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(BillingResult billingResult) { setups.add(billingResult); }

            @Override public void onBillingServiceDisconnected() {}
        };
    }

    @After
    public void unpaid() {
        BillingClient.answerPaidForTest(null);
    }

    @Test
    public void answersBillingUnavailableByDefault() {
        BillingClient client = client();
        client.startConnection(listener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, setups.get(0).getResponseCode());
        assertFalse(client.isReady());
        assertNull(client.queryPurchases("inapp").getPurchasesList());

        List<BillingResult> answers = new ArrayList<>();
        List<List<SkuDetails>> lists = new ArrayList<>();
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList("coins_100")).setType("inapp").build(),
            (r, l) -> { answers.add(r); lists.add(l); });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, answers.get(0).getResponseCode());
        assertNull(lists.get(0));
        assertTrue(updates.isEmpty());
    }

    @Test
    public void testHookAnswersPaid() throws Exception {
        BillingClient.answerPaidForTest("$0.99");
        BillingClient client = client();
        client.startConnection(listener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, setups.get(0).getResponseCode());

        List<SkuDetails> found = new ArrayList<>();
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList("coins_100")).setType("inapp").build(),
            (r, l) -> found.addAll(l));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$0.99", found.get(0).getPrice());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(0, client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(found.get(0)).build()).getResponseCode());
        shadowOf(Looper.getMainLooper()).idle();
        Purchase bought = updates.get(0).get(0);
        assertEquals("coins_100", bought.getSku());
        assertEquals(1, bought.getPurchaseState());
        assertFalse(bought.isAcknowledged());
        assertNotNull(bought.getPurchaseToken());
        assertEquals(1, client.queryPurchases("inapp").getPurchasesList().size());

        List<BillingResult> consumed = new ArrayList<>();
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(bought.getPurchaseToken()).build(), (r, t) -> consumed.add(r));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, consumed.get(0).getResponseCode());
        assertTrue(client.queryPurchases("inapp").getPurchasesList().isEmpty());
    }
}
