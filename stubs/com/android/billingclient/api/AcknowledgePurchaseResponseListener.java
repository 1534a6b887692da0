/* Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing; 3.x not served, 4.0.0 lacks Purchase.getSku(); needs Play services): answers "billing unavailable" through the real callback paths, nothing is ever bought. Only a test may switch it to answer paid (BillingClient.answerPaidForTest). */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
