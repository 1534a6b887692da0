/* Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing; 3.x not served, 4.0.0 lacks Purchase.getSku(); needs Play services): answers "billing unavailable" through the real callback paths, nothing is ever bought. Only a test may switch it to answer paid (BillingClient.answerPaidForTest). */
package com.android.billingclient.api;

/** A response code (BillingClient.BillingResponseCode values) with its debug message. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }

    public String getDebugMessage() { return debugMessage; }

    @Override public String toString() { return "BillingResult{" + responseCode + ", " + debugMessage + "}"; }
}
