package com.android.billingclient.api;

/**
 * Test only: the billing stand-in's store answers paid at a price, or unpaid again (null, the
 * default). Lives among the tests, in the stand-in's package, as the stand-in allows.
 */
public final class StoreForTests {
    private StoreForTests() {}

    public static void answerPaid(String price) {
        BillingClient.answerPaidForTest(price);
    }
}
