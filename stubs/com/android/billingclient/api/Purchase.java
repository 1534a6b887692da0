/* Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing; 3.x not served, 4.0.0 lacks Purchase.getSku(); needs Play services): answers "billing unavailable" through the real callback paths, nothing is ever bought. Only a test may switch it to answer paid (BillingClient.answerPaidForTest). */
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as its JSON (orderId, productId, purchaseToken, purchaseState, acknowledged) and signature. */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject parsed;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsed = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() { return parsed.optString("orderId"); }

    public String getOriginalJson() { return originalJson; }

    /** 1 = purchased, 2 = pending (read from the JSON purchaseState: 4 is pending, anything else purchased). */
    public int getPurchaseState() {
        return parsed.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    public String getPurchaseToken() { return parsed.optString("token", parsed.optString("purchaseToken")); }

    public String getSignature() { return signature; }

    public String getSku() { return parsed.optString("productId"); }

    public boolean isAcknowledged() { return parsed.optBoolean("acknowledged", true); }

    @Override public boolean equals(Object o) {
        return o instanceof Purchase && originalJson.equals(((Purchase) o).originalJson)
            && String.valueOf(signature).equals(String.valueOf(((Purchase) o).signature));
    }

    @Override public int hashCode() { return originalJson.hashCode(); }

    @Override public String toString() { return "Purchase. Json: " + originalJson; }

    /** The answer of BillingClient.queryPurchases: a result and the purchases owned (null when it failed). */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() { return billingResult; }

        public int getResponseCode() { return billingResult.getResponseCode(); }

        public List<Purchase> getPurchasesList() { return purchasesList; }
    }
}
