/* Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing; 3.x not served, 4.0.0 lacks Purchase.getSku(); needs Play services): answers "billing unavailable" through the real callback paths, nothing is ever bought. Only a test may switch it to answer paid (BillingClient.answerPaidForTest). */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The billing client. Without Play services the connection setup answers BILLING_UNAVAILABLE (3)
 * and every request answers SERVICE_DISCONNECTED (-1), the way the library answers while it is not
 * connected; callbacks arrive on the main thread. Nothing is ever bought.
 */
public class BillingClient {
    static final int OK = 0;
    static final int SERVICE_DISCONNECTED = -1;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_NOT_OWNED = 8;

    /**
     * Test only: the price a test sets to have the store answer paid (null: unpaid, the default).
     * Package-private, so only a test in this package can set it; no app code, setting or start
     * path does.
     */
    static volatile String paidPriceForTest;

    /** Test only: see {@link #paidPriceForTest}. */
    static void answerPaidForTest(String price) {
        paidPriceForTest = price;
        if (price == null) {
            synchronized (OWNED) { OWNED.clear(); }
        }
    }

    /** Purchases not yet consumed, by token (only ever filled in the test's paid mode). */
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    private static boolean paid() { return paidPriceForTest != null; }

    private static BillingResult result(int code, String message) { return new BillingResult(code, message); }

    private static BillingResult disconnected() { return result(SERVICE_DISCONNECTED, "Service connection is disconnected."); }

    /** A client connected while a test had the store answer paid is disconnected once it answers unpaid again. */
    public boolean isReady() { return connected && paid(); }

    public void startConnection(BillingClientStateListener stateListener) {
        if (paid()) {
            connected = true;
            main.post(() -> stateListener.onBillingSetupFinished(result(OK, "")));
        } else {
            connected = false;
            main.post(() -> stateListener.onBillingSetupFinished(
                result(BILLING_UNAVAILABLE, "Billing service unavailable on device.")));
        }
    }

    public void endConnection() { connected = false; }

    /**
     * Answers OK for any feature name while ready, whereas the library can answer that a feature
     * is not supported.
     */
    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) return disconnected();
        return result(OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) return new Purchase.PurchasesResult(disconnected(), null);
        List<Purchase> list = new ArrayList<>();
        synchronized (OWNED) {
            for (Purchase p : OWNED.values()) {
                try {
                    if (skuType.equals(new JSONObject(p.getOriginalJson()).optString("type"))) list.add(p);
                } catch (JSONException ignored) {
                }
            }
        }
        return new Purchase.PurchasesResult(result(OK, ""), list);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!isReady()) {
            main.post(() -> responseListener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        // Builds one entry for every requested SKU, priced at the test's price, whereas the
        // library returns details only for products the store knows.
        for (String sku : params.getSkusList()) {
            try {
                JSONObject json = new JSONObject().put("productId", sku).put("type", params.getSkuType())
                    .put("price", paidPriceForTest);
                details.add(new SkuDetails(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(result(OK, ""), details));
    }

    /**
     * Unlike the library, which opens the Play purchase screen and reports only after the user
     * acts, this stub ignores the activity, records a purchase at once and posts it to the
     * listener as bought.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return disconnected();
        SkuDetails sku = params.getSkuDetails();
        Purchase purchase;
        try {
            String token = UUID.randomUUID().toString();
            JSONObject json = new JSONObject()
                .put("orderId", "GPA." + token.substring(0, 8))
                .put("packageName", context.getPackageName())
                .put("productId", sku.getSku())
                .put("type", sku.getType())
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", token)
                .put("acknowledged", false);
            purchase = new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        synchronized (OWNED) { OWNED.put(purchase.getPurchaseToken(), purchase); }
        List<Purchase> bought = new ArrayList<>();
        bought.add(purchase);
        main.post(() -> listener.onPurchasesUpdated(result(OK, ""), bought));
        return result(OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (!isReady()) {
            main.post(() -> responseListener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        BillingResult answer;
        synchronized (OWNED) {
            Purchase p = OWNED.get(params.getPurchaseToken());
            if (p == null) {
                answer = result(ITEM_NOT_OWNED, "Item is not owned by the user.");
            } else {
                try {
                    JSONObject json = new JSONObject(p.getOriginalJson()).put("acknowledged", true);
                    OWNED.put(p.getPurchaseToken(), new Purchase(json.toString(), p.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                answer = result(OK, "");
            }
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(answer));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        if (!isReady()) {
            main.post(() -> responseListener.onConsumeResponse(disconnected(), params.getPurchaseToken()));
            return;
        }
        boolean owned;
        synchronized (OWNED) { owned = OWNED.remove(params.getPurchaseToken()) != null; }
        BillingResult answer = owned ? result(OK, "") : result(ITEM_NOT_OWNED, "Item is not owned by the user.");
        main.post(() -> responseListener.onConsumeResponse(answer, params.getPurchaseToken()));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) { this.context = context; }

        public Builder enablePendingPurchases() { pendingPurchases = true; return this; }

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchases) throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            return new BillingClient(context, listener);
        }
    }
}
