/*
 * Uses the People helpers, which sign in and navigate by visible text, to reach My diamonds and
 * the conversation gift panel. It checks what those screens show and how their views are laid out.
 * GraphicsMode NATIVE gives real text measuring and layout, so the width and position checks rest
 * on real sizes.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.people.People;
import com.syravel.chat.room.RoomTestAccounts;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Coins: Mine's My diamonds (the store's offers, the transactions list) and the gift panel's cells. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }

    @Test
    public void diamondsShowTheOffersAndEveryTransaction() throws Exception {
        People.Account me = People.register("Ida", "1");
        // Two grants are meant to give two transaction rows, 300 and 200, as the list count of 2
        // below expects.
        RoomTestAccounts.grantCoins(me.id, 300);
        RoomTestAccounts.grantCoins(me.id, 200);
        Activity main = People.signIn(me);
        People.clickText(main, "My");
        People.clickText(main, main.getString(R.string.text_my_diamonds));
        Activity diamonds = People.followStarted(main);
        People.waitForText(diamonds, "US$0.99");
        List<String> texts = AppStart.visibleTexts(diamonds);
        // A discount reads "10% OFF"; an offer without one shows no tag.
        assertTrue(texts.toString(), texts.contains("10% OFF"));
        // Any tag ending in "% OFF" must begin with digits only. For example, "10% OFF" passes,
        // but "% OFF" or "null% OFF" fails.
        assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("% OFF") && !t.matches("\\d+% OFF")));
        QMUIQQFaceView title = ((QMUITopBar) diamonds.findViewById(R.id.topBar)).getTitleView();
        // The title's measured text width must fit the title view, so it is not cut off.
        assertTrue(title.getPaint().measureText("My diamonds") <= title.getWidth());

        People.clickText(diamonds, diamonds.getString(R.string.text_transactions));
        Activity transactions = People.followStarted(diamonds);
        People.waitForText(transactions, "200");
        RecyclerView list = transactions.findViewById(R.id.baseRecycler);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        View type = row.findViewById(R.id.typeText);
        // In a row, the type text sits above the time text and left of the money text.
        assertTrue(type.getBottom() <= row.findViewById(R.id.timeText).getTop());
        assertTrue(type.getRight() <= row.findViewById(R.id.moneyText).getLeft());
    }

    @Test
    public void giftCellsShowPriceAndCountApart() throws Exception {
        People.Account jo = People.register("Jo", "0");
        People.Account me = People.register("Kai", "1");
        People.sendText(jo, me.id, "Hi Kai");
        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.clickRow(main, "Hi Kai");
        Activity conversation = People.followStarted(main);
        People.clickId(conversation, R.id.message_gift);
        // Waiting for "x0" confirms that the gift cells are shown before they are measured.
        People.waitForText(conversation, "x0");

        // The cell is the parent of the countText view. Its vertical order is checked: giftImage
        // first, then the countText view, then the priceText view.
        View price = conversation.findViewById(R.id.countText);
        View cell = (View) price.getParent();
        View count = cell.findViewById(R.id.priceText);
        assertTrue(cell.findViewById(R.id.giftImage).getBottom() <= price.getTop());
        assertTrue(price.getBottom() <= count.getTop());
    }
}
