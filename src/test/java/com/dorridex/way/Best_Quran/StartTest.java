/*
 * Checks that a launch ends in Main with the text database built from the assets: one progress
 * step per word row and per verse row, plus one more, all complete; the first verse of chapter 1
 * is numbered 1; and the drawn page shows the opening verse highlighted.
 */
package com.dorridex.way.Best_Quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Splash leads to Main, the text database is built from the assets and the page draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void splashOpensMainOnAPageWithTheDatabaseBuilt() throws Exception {
        Main main = AppStart.launch();
        // 13360 word rows plus 6348 verse rows plus one extra step.
        assertEquals(13360 + 6348 + 1, main.progressMax);
        assertEquals(main.progressMax, main.progress);
        assertEquals(13360, DatabaseUtils.queryNumEntries(main.database, "tab_word"));
        assertEquals(6348, DatabaseUtils.queryNumEntries(main.database, "tab_ayeh"));
        assertEquals("1", DatabaseUtils.stringForQuery(main.database, "SELECT id_ayeh FROM tab_ayeh WHERE id_soreh=1 ORDER BY id LIMIT 1", null));
        Bitmap screen = AppStart.draw(main);
        int[] loc = new int[2];
        main.page.getLocationInWindow(loc);
        int lineHeight = main.page.getHeight() / 15;
        // 1:1 stands on line 5 of page 1: highlighted, unlike line 2 above it
        int highlighted = screen.getPixel(loc[0] + main.page.getWidth() / 2, loc[1] + lineHeight * 4 + lineHeight / 2);
        int plain = screen.getPixel(loc[0] + main.page.getWidth() / 2, loc[1] + lineHeight + lineHeight / 2);
        assertNotEquals(plain, highlighted);
        assertTrue(main.page.initialized);
    }
}
