/*
 * Signs up a new number through the register form, then drives the two-page first-profile flow in
 * FillInfoActivity: a details page with name, birthday and gender, then an avatar page. Pages are
 * told apart by which fragment is resumed. The birthday comes from a dialog's DatePicker, and the
 * photo picker's request is answered with a PNG written to the cache directory. The first test
 * reaches MainActivity and checks the stored user; the second checks each refusal the pages give.
 */
package com.syravel.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.user.UserManager;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.model.bean.User;
import com.syravel.chat.module.login.FillHeaderFragment;
import com.syravel.chat.module.login.FillInfoActivity;
import com.syravel.chat.module.login.FillInfoFragment;
import com.syravel.chat.module.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/**
 * The first profile after sign-up: name, birthday, gender, then an avatar, then the main screen.
 * Legacy graphics: under native graphics BitmapFactory.decodeFile (the picker reads the photo's size)
 * needs java.io opened to Robolectric, which the test JVM's arguments don't do.
 */
@RunWith(RobolectricTestRunner.class)
public class FillInfoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountScreens.startServer();
    }

    /** Signs up "1+phone" through the register screen; returns the first-profile screen it opens. */
    private static FillInfoActivity signUp(String phone) {
        FragmentActivity start = LoginScreens.openPasswordLogin();
        LoginScreens.tap(start, R.id.tv_sign_up);
        // The register form's inputs are taken in order: phone, code, then password.
        List<EditText> inputs = LoginScreens.inputs(start);
        inputs.get(0).setText(phone);
        LoginScreens.tap(start, R.id.tv_get_code);
        // The code is read from the stub backend once it has recorded one for "1+phone"; the
        // password becomes "secret" plus the number.
        assertTrue(LoginScreens.await(() -> StubServer.backend().lastCode("1+" + phone) != null));
        inputs.get(1).setText(StubServer.backend().lastCode("1+" + phone));
        inputs.get(2).setText("secret" + phone);
        LoginScreens.tap(start, R.id.registerButton);
        Activity fill = AccountScreens.follow(start);
        assertEquals(FillInfoActivity.class, fill.getClass());
        return (FillInfoActivity) fill;
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The fragment manager can hold several pages at once, so only a resumed one counts as
            // the page on screen; null means none of that type is.
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Opens the birthday picker, turns it to the date and confirms. */
    private static void pickBirthday(View form, int year, int month, int day) {
        form.findViewById(R.id.birthday).performClick();
        AppStart.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The DatePicker is found by type anywhere in the dialog's view tree.
        DatePicker date = find(picker.getWindow().getDecorView(), DatePicker.class);
        // Months are zero-based, as in Calendar, so Calendar.MAY is 4.
        date.updateDate(year, month, day);
        picker.findViewById(R.id.tv_confirm).performClick();
        AppStart.settle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search, root included, that returns the first view of the type in child
        // order; null when none is found.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills name, birthday and gender on the first page and taps Next; returns the avatar page's view. */
    private static View fillFirstPage(FillInfoActivity fill, String name) {
        View form = page(fill, FillInfoFragment.class).requireView();
        ((EditText) form.findViewById(R.id.nickName)).setText(name);
        pickBirthday(form, 1995, Calendar.MAY, 5);
        // The male choice is stored as sex "1", which the first test checks on the saved user.
        form.findViewById(R.id.male).performClick();
        form.findViewById(R.id.next).performClick();
        assertTrue(LoginScreens.await(() -> page(fill, FillHeaderFragment.class) != null));
        return page(fill, FillHeaderFragment.class).requireView();
    }

    /** Answers the system picker the avatar tap opened with a small PNG, as a user picking a photo. */
    private static void pickPhoto(Activity activity) throws Exception {
        AppStart.settle();
        // The avatar tap has already started the picker for result; this takes that pending
        // request, so the answer goes back with its request code.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        File file = new File(activity.getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff9a62fe);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with a file URI in the intent's data, as a picker returns a chosen photo.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppStart.settle();
    }

    @Test
    public void signUpFillsProfileAndAvatarThenReachesMain() throws Exception {
        FillInfoActivity fill = signUp("5553301");
        // The form takes the room below the title bar.
        assertTrue(page(fill, FillInfoFragment.class).requireView().getHeight() > 0);
        View head = fillFirstPage(fill, "Fay");
        // The picked date, 5 May 1995, is stored as month name, two-digit day and year, separated
        // by commas.
        assertEquals("May,05,1995", fill.getViewModel().getBirthday());

        head.findViewById(R.id.camera).performClick();
        pickPhoto(fill);
        // The avatar counts as uploaded once the view model holds a URL starting with "http".
        assertTrue(LoginScreens.await(() -> fill.getViewModel().getAvatarUrl().startsWith("http")));
        head.findViewById(R.id.next).performClick();

        Activity main = AccountScreens.follow(fill);
        assertEquals(MainActivity.class, main.getClass());
        User me = UserManager.INSTANCE.getCurrentUser();
        assertEquals("Fay", me.getNickName());
        assertEquals("1", me.getSex());
        assertEquals(fill.getViewModel().getAvatarUrl(), me.getUserHeader());
    }

    @Test
    public void missingOrUnderageFieldsAndNoAvatarAreRefused() throws Exception {
        FillInfoActivity fill = signUp("5553302");
        View form = page(fill, FillInfoFragment.class).requireView();
        form.findViewById(R.id.next).performClick();
        assertEquals("Enter your name", LoginScreens.latestToastText());

        ((EditText) form.findViewById(R.id.nickName)).setText("Gil");
        Calendar young = Calendar.getInstance();
        // 1 January ten years back is always under 18 whenever the test runs, so the date is
        // refused.
        pickBirthday(form, young.get(Calendar.YEAR) - 10, Calendar.JANUARY, 1);
        assertEquals("You must be at least 18 years old", LoginScreens.latestToastText());
        // A refused date is cleared from both the field and the view model.
        assertEquals("", ((TextView) form.findViewById(R.id.birthday)).getText().toString());
        assertEquals("", fill.getViewModel().getBirthday());

        View head = fillFirstPage(fill, "Gil");
        // Next without an avatar: the tip, and nothing started.
        head.findViewById(R.id.next).performClick();
        AppStart.settle();
        assertEquals("Upload a profile photo", LoginScreens.latestToastText());
        // Null means the tap started no activity.
        assertNull(shadowOf(fill).peekNextStartedActivity());
    }
}
