/* Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing; 3.x not served, 4.0.0 lacks Purchase.getSku(); needs Play services): answers "billing unavailable" through the real callback paths, nothing is ever bought. Only a test may switch it to answer paid (BillingClient.answerPaidForTest). */
package com.android.billingclient.api;

public final class BillingFlowParams {
    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) { this.skuDetails = skuDetails; }

    public SkuDetails getSkuDetails() { return skuDetails; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) { this.skuDetails = skuDetails; return this; }

        public BillingFlowParams build() {
            if (skuDetails == null) throw new IllegalArgumentException("SkuDetails must be set");
            return new BillingFlowParams(skuDetails);
        }
    }
}
