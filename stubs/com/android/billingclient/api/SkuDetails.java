/* Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing; 3.x not served, 4.0.0 lacks Purchase.getSku(); needs Play services): answers "billing unavailable" through the real callback paths, nothing is ever bought. Only a test may switch it to answer paid (BillingClient.answerPaidForTest). */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Details of one product, read from its JSON (productId, type, price). */
public class SkuDetails {
    private final String originalJson;
    private final JSONObject parsed;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.parsed = new JSONObject(jsonSkuDetails);
    }

    public String getOriginalJson() { return originalJson; }

    public String getSku() { return parsed.optString("productId"); }

    public String getType() { return parsed.optString("type"); }

    public String getPrice() { return parsed.optString("price"); }

    @Override public String toString() { return "SkuDetails: " + originalJson; }
}
