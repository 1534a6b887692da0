package app.chat.core.common.pay.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Without Play services the pay helper reports the setup failure and buys nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingManagerStandInTest {
    @After
    public void release() {
        BillingManager.release();
    }

    @Test
    public void reportsBillingUnavailable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        BillingManager.getInstance().initBilling(activity, new BillingListenerAdapter() {
            @Override public void onTagStatus(BillingManager.Tag tag, int code, boolean isSelf) { events.add(tag + ":" + code + ":" + isSelf); }

            @Override public boolean onPurchase(com.android.billingclient.api.Purchase p, boolean isSelf) { events.add("bought"); return false; }
        }).connect(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SETUP:3:true", events.get(0));

        BillingManager.getInstance().pay(activity, "coins_100");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("PURCHASE:-1:true"));
        assertTrue(!events.contains("bought"));
    }
}
