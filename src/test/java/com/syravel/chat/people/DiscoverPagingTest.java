/*
 * Checks paging of the discover list through SmartRefreshLayout's programmatic load-more and
 * refresh. Twenty-one women and one man are registered before a man signs in, so the first page
 * shows 20 rows, a load adds the last one and a further load adds none. A refresh after a new
 * registration brings back one page headed by the newest account, and a gender filter after paging
 * replaces the list with the single man. animate runs the pull animation and settles before each
 * count is read.
 */
package com.syravel.chat.people;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syravel.chat.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The discover list in pages of 20: pulling up loads the next page, pulling down starts again. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPagingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }

    private static SmartRefreshLayout refreshLayoutOf(View list) {
        View view = list;
        while (!(view instanceof SmartRefreshLayout)) view = (View) view.getParent();
        return (SmartRefreshLayout) view;
    }

    /** Lets the pull animation run its course. */
    private static void animate() {
        // Two seconds of looper time cover the pull animation before settle waits for the page
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        People.settle();
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownReloadsTheFirst() throws Exception {
        // Wen01 to Wen21: one more than a page of 20.
        for (int i = 1; i <= 21; i++) People.register(String.format("Wen%02d", i), "0");
        People.register("Max", "1");
        People.Account me = People.register("Vic", "1");

        Activity main = People.signIn(me);
        RecyclerView list = People.listShowing(main, "Wen21");
        assertEquals(20, list.getAdapter().getItemCount());

        refreshLayoutOf(list).autoLoadMore();
        animate();
        assertEquals(21, list.getAdapter().getItemCount());

        // The short last page ends the list: pulling up again asks for nothing more.
        refreshLayoutOf(list).autoLoadMore();
        animate();
        assertEquals(21, list.getAdapter().getItemCount());

        People.register("Wen22", "0");
        refreshLayoutOf(list).autoRefresh();
        animate();
        // Refresh drops the second page and shows 20 again, with the newest account Wen22 first.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildAdapterPosition(rowOf(list, "Wen22")));

        // After paging, the gender filter starts the list again with the men alone.
        refreshLayoutOf(list).autoLoadMore();
        animate();
        People.clickId(main, R.id.ivFilter);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View male = People.findText(sheet, "Male");
        while (!male.hasOnClickListeners()) male = (View) male.getParent();
        male.performClick();
        sheet.findViewById(R.id.tvAccept).performClick();
        People.settle();
        People.waitForText(main, "Max");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static View rowOf(RecyclerView list, String text) {
        View view = People.findText(list, text);
        if (view == null) throw new AssertionError(text + " not shown");
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }
}
