/* Stand-in for the Google Play billing helper the pay screens call as BillingManager (a wrapper library over Play Billing 3.x, not served on Maven Central): one shared billing connection, listeners kept per activity, built on com.android.billingclient (itself a stand-in that answers billing unavailable). */
package app.chat.core.common.pay.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import java.util.List;

/**
 * Billing events, all optional. The boolean each one gets says whether the event comes from the
 * listener's own activity (the one that called connect or pay last).
 */
public class BillingListenerAdapter {
    /** The billing connection is set up. */
    public void onConnectionChanged(boolean isSelf) {}

    /** A step (tag) could not run: the service disconnected or the call threw. */
    public void onTagChanged(BillingManager.Tag tag, boolean isSelf) {}

    /** A step (tag) was answered with a non-OK response code. */
    public void onTagStatus(BillingManager.Tag tag, int responseCode, boolean isSelf) {}

    /** Product details found for a payment. */
    public void onSkuDetails(String skuType, List<SkuDetails> list, boolean isSelf) {}

    /** A purchase found owned and not consumed when connecting. Return true to have it consumed at once. */
    public boolean onPurchaseWithSku(String skuType, Purchase purchase, boolean isSelf) { return false; }

    /** A purchase just made. Return true to have it consumed at once. */
    public boolean onPurchase(Purchase purchase, boolean isSelf) { return false; }
}
