/* Stand-in for the Google Play billing helper the pay screens call as BillingManager (a wrapper library over Play Billing 3.x, not served on Maven Central): one shared billing connection, listeners kept per activity, built on com.android.billingclient (itself a stand-in that answers billing unavailable). */
package app.chat.core.common.pay.billing;

import android.app.Activity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {
    /** The step an event is about. */
    public enum Tag { SETUP, QUERY, PURCHASE, CONSUME }

    private static final String INAPP = "inapp";
    private static BillingManager instance;

    private final Map<Activity, BillingListenerAdapter> listeners = new WeakHashMap<>();
    private WeakReference<Activity> current = new WeakReference<>(null);
    private BillingClient client;

    private BillingManager() {}

    public static synchronized BillingManager getInstance() {
        if (instance == null) instance = new BillingManager();
        return instance;
    }

    /** Ends the connection and forgets every listener; the next getInstance starts afresh. */
    public static synchronized void release() {
        if (instance != null) {
            if (instance.client != null) instance.client.endConnection();
            instance.listeners.clear();
            instance = null;
        }
    }

    /** Registers the listener of an activity (one per activity). */
    public BillingManager initBilling(Activity activity, BillingListenerAdapter listener) {
        if (activity != null && listener != null) listeners.put(activity, listener);
        return this;
    }

    /** Makes activity the current one and connects if not connected yet. */
    public BillingManager connect(Activity activity) {
        setActivity(activity);
        if (activity == null) return this;
        if (client == null) {
            client = BillingClient.newBuilder(activity.getApplicationContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();
        }
        if (!client.isReady()) {
            try {
                client.startConnection(this);
            } catch (RuntimeException e) {
                each((l, self) -> l.onTagChanged(Tag.SETUP, self));
            }
        }
        return this;
    }

    /** The activity whose listener gets isSelf = true. */
    public void setActivity(Activity activity) { current = new WeakReference<>(activity); }

    /** Forgets the listener of an activity that goes away. */
    public void release(Activity activity) {
        if (activity != null) listeners.remove(activity);
        if (current.get() == activity) current = new WeakReference<>(null);
    }

    /** Buys one in-app product: its details are looked up, then the store's purchase flow starts. */
    public void pay(Activity activity, String skuId) {
        setActivity(activity);
        if (activity == null || skuId == null) return;
        if (client == null || !client.isReady()) {
            each((l, self) -> l.onTagStatus(Tag.PURCHASE, -1, self));
            connect(activity);
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
            .setSkusList(Collections.singletonList(skuId)).setType(INAPP).build();
        client.querySkuDetailsAsync(params, (result, list) -> {
            if (result.getResponseCode() != 0 || list == null || list.isEmpty()) {
                each((l, self) -> l.onTagStatus(Tag.QUERY, result.getResponseCode(), self));
                return;
            }
            each((l, self) -> l.onSkuDetails(INAPP, list, self));
            Activity a = current.get();
            if (a == null) return;
            BillingResult launched = client.launchBillingFlow(a, BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build());
            if (launched.getResponseCode() != 0) {
                each((l, self) -> l.onTagStatus(Tag.PURCHASE, launched.getResponseCode(), self));
            }
        });
    }

    /** Consumes a purchase (after the server has credited it). */
    public void consume(Activity activity, String purchaseToken) {
        if (client == null || purchaseToken == null) return;
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(), (result, token) -> {
            if (result.getResponseCode() != 0) {
                each((l, self) -> l.onTagStatus(Tag.CONSUME, result.getResponseCode(), self));
            }
        });
    }

    @Override public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() != 0) {
            each((l, self) -> l.onTagStatus(Tag.SETUP, result.getResponseCode(), self));
            return;
        }
        each((l, self) -> l.onConnectionChanged(self));
        Purchase.PurchasesResult owned = client.queryPurchases(INAPP);
        List<Purchase> purchases = owned.getPurchasesList();
        if (purchases == null) return;
        for (Purchase p : purchases) {
            if (p.getPurchaseState() != 1) continue;
            each((l, self) -> { if (l.onPurchaseWithSku(INAPP, p, self)) consume(current.get(), p.getPurchaseToken()); });
        }
    }

    @Override public void onBillingServiceDisconnected() {
        each((l, self) -> l.onTagChanged(Tag.SETUP, self));
    }

    @Override public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() != 0 || purchases == null) {
            each((l, self) -> l.onTagStatus(Tag.PURCHASE, result.getResponseCode(), self));
            return;
        }
        for (Purchase p : purchases) {
            if (p.getPurchaseState() != 1) continue;
            each((l, self) -> { if (l.onPurchase(p, self)) consume(current.get(), p.getPurchaseToken()); });
        }
    }

    private interface Event { void send(BillingListenerAdapter listener, boolean isSelf); }

    private void each(Event event) {
        Activity self = current.get();
        for (Map.Entry<Activity, BillingListenerAdapter> e : new ArrayList<>(listeners.entrySet())) {
            event.send(e.getValue(), e.getKey() == self);
        }
    }
}
