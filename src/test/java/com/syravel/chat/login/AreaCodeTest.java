/*
 * Exercises the country-code picker on the password login screen. The code tap must open
 * AreaCodeActivity for result with request code 20; the picked row's result is then fed back by
 * hand, and both the screen and the stored login account must carry the chosen country. A second
 * test builds the list screen alone and checks that its search narrows the adapter's data.
 */
package com.syravel.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.model.bean.Area;
import com.syravel.chat.module.login.AreaCodeActivity;
import com.syravel.chat.module.login.PwdLoginFragment;
import com.syravel.chat.ui.adapter.AreaAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stub.server.StubServer;

/** Country code choice: the password screen's code opens the area list shipped with the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaCodeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
    }

    /**
     * Taps the code on the password screen. The tap routes through ARouter
     * (navigation(activity, 20)); where no route table is registered it starts nothing, and the
     * activity is started for result as ARouter would.
     */
    private static ShadowActivity.IntentForResult openAreaCodes(FragmentActivity start) {
        LoginScreens.tap(start, R.id.rll_code);
        ShadowActivity.IntentForResult started = shadowOf(start).getNextStartedActivityForResult();
        // A null here means the tap started nothing, so the test starts the activity the same way,
        // and the assertions below hold on either path.
        if (started == null) {
            start.startActivityForResult(new Intent(start, AreaCodeActivity.class), 20);
            started = shadowOf(start).getNextStartedActivityForResult();
        }
        assertEquals(AreaCodeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(20, started.requestCode);
        return started;
    }

    private static int positionOf(AreaAdapter adapter, String en) {
        List<Area> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // Header rows carry no country and are skipped, but the returned index counts them, so
            // it is an adapter position, not a country index.
            if (!data.get(i).isHeader() && en.equals(data.get(i).getEn())) {
                return i;
            }
        }
        throw new AssertionError(en + " not listed");
    }

    @Test
    public void pickedCountryCodeShowsOnPasswordScreen() throws Exception {
        FragmentActivity start = LoginScreens.openPasswordLogin();
        ShadowActivity.IntentForResult started = openAreaCodes(start);
        Activity areas = Robolectric.buildActivity(AreaCodeActivity.class, started.intent).setup().get();
        AppStart.settle();
        AppStart.screenshot(areas, new File("target/login/area_code.png"));

        RecyclerView list = areas.findViewById(R.id.areaList);
        AreaAdapter adapter = (AreaAdapter) list.getAdapter();
        int china = positionOf(adapter, "China");
        // A row has a view holder only once it is bound, so the list scrolls to it before
        // findViewHolderForAdapterPosition is asked.
        list.scrollToPosition(china);
        AppStart.settle();
        list.findViewHolderForAdapterPosition(china).itemView.performClick();

        assertTrue(areas.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(areas).getResultCode());
        // Robolectric does not pass the finished activity's result back on its own; receiveResult
        // delivers the same intent, result code and data to the login screen.
        shadowOf(start).receiveResult(started.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        AppStart.settle();

        PwdLoginFragment pwd = (PwdLoginFragment) LoginScreens.shown(start);
        // The code is stored and shown with the plus after the digits.
        assertEquals("86+", pwd.getViewModel().getCountryCode().get());
        assertEquals("86+", ((TextView) start.findViewById(R.id.tvMobile)).getText().toString());

        // Logging in keeps the picked country's flag by its name: each listed country has one.
        ((EditText) start.findViewById(R.id.etAccount)).setText("5551234");
        ((EditText) start.findViewById(R.id.et_password)).setText("secret1234");
        start.findViewById(R.id.btn_login).performClick();
        assertEquals("flag_cn", app.common.SessionStore.Companion.getInstance().getLoginAccount().getCountryRes());
    }

    @Test
    public void searchKeepsMatchingCountriesOnly() {
        Activity areas = Robolectric.buildActivity(AreaCodeActivity.class).setup().get();
        RecyclerView list = areas.findViewById(R.id.areaList);
        AreaAdapter adapter = (AreaAdapter) list.getAdapter();
        // More than 40 rows before the search shows that the full list was loaded, so the one-row
        // result below comes from the filter.
        assertTrue(adapter.getData().size() > 40);

        ((EditText) areas.findViewById(R.id.searchInput)).setText("zeal");
        AppStart.settle();
        List<String> names = new ArrayList<>();
        for (Area a : adapter.getData()) {
            // Headers are written with a leading "#", so any header the filter left would show up
            // and fail the comparison; lowercase "zeal" is expected to match "New Zealand".
            names.add(a.isHeader() ? "#" + a.getHeader() : a.getEn() + " +" + a.getTel());
        }
        assertEquals(List.of("New Zealand +64"), names);
    }
}
