/*
 * Tests Main's main-menu actions: translations picked from the Language menu, bookmarks, Refresh,
 * Update, Reload and Exit. Every action goes through onAyahTapped and pick, which reads the latest
 * popup window's items and clicks one by title. write puts translation files in place so nothing
 * has to be fetched. Results are read from the page's fields, the database, drawn pixels and the
 * latest dialogs and toasts.
 */
package com.dorridex.way.Best_Quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Translations, bookmarks and the other main-menu actions, all from the main menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenusTest {
    @Test
    public void translationsFromTheLanguageMenu() throws Exception {
        Main main = AppStart.launch();
        // All three files exist before any pick, so choosing them needs no fetch.
        write(main, "bg.theophanov");
        write(main, "en.sahih");
        write(main, "int.tr");
        // This pixel is read before a translation is chosen, to compare with the box drawn after.
        int before = boxPixel(main);
        menu(main, "Language");
        List<String> languages = pick("Bulgarian");
        // The returned list is the language menu: 44 titles from None to Uzbek.
        assertEquals(44, languages.size());
        assertEquals("None Transliteration Albanian", String.join(" ", languages.subList(0, 3)));
        assertEquals("Uzbek", languages.get(43));
        assertNotEquals(before, boxPixel(main));
        assertEquals("bg.theophanov line 1", main.page.verseText);

        menu(main, "Language");
        pick("English");
        // Picking a language only opens its translator list; the key is still empty until a
        // translator is chosen.
        assertEquals("", main.translationKey);
        assertEquals(14, pick("Saheeh International").size());
        AppStart.draw(main);
        assertEquals("en.sahih line 1", main.page.verseText);

        menu(main, "Language");
        // Transliteration toggles: the first pick shows the footer with int.tr text, the second
        // hides it.
        pick("Transliteration");
        AppStart.draw(main);
        assertEquals(View.VISIBLE, main.footerView.getVisibility());
        assertEquals("int.tr line 1", main.footerView.getText().toString());
        menu(main, "Language");
        pick("Transliteration");
        AppStart.draw(main);
        assertEquals(View.GONE, main.footerView.getVisibility());

        for (int t : new int[]{0, 50, 150}) {
            // At (100,100) this sends a down at 0 ms, an up at 50 ms and a down at 150 ms. That
            // opens the dialog whose trs_txt lists the translation lines of chapter 1, 1/1 to 1/7.
            main.page.dispatchTouchEvent(MotionEvent.obtain(0, t, t == 50 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_DOWN, 100, 100, 0));
        }
        String list = ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.trs_txt)).getText().toString();
        assertTrue(list, list.contains("1/1=en.sahih line 1") && list.contains("1/7=en.sahih line 7"));

        for (int which : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            menu(main, "Language");
            pick("English");
            // No en.asad file exists, so the next draw asks whether to fetch it.
            pick("Asad");
            AppStart.draw(main);
            button(which);
            assertFalse(main.dialogOpen);
            // No keeps the key empty; Yes sets it to asad; both close the question.
            assertEquals(which == DialogInterface.BUTTON_NEGATIVE ? "" : "asad", main.translationKey);
        }
        // "yes" went to loadText for the server's en.asad.tx_ (none runs here); the fetch is the downloads' test
        assertEquals(main.dataPath + "txt/en.asad.txt", main.customFilePath);
        assertEquals("Connection problem", ShadowToast.getTextOfLatestToast());

        // The private controller field of the activity's shadow gives access to the recreated
        // instance.
        ActivityController<Main> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        menu(main, "Language");
        // None recreates the activity, so the old instance is left behind.
        pick("None");
        Main recreated = controller.get();
        assertNotSame(main, recreated);
        assertEquals("", recreated.languageCode + recreated.translationKey);
        AppStart.draw(recreated);
        assertEquals("", recreated.page.verseText);
    }

    @Test
    public void bookmarkAddListShowEditDelete() throws Exception {
        Main main = AppStart.launch();
        AppStart.draw(main);
        turnTo(main, 2, 255);
        menu(main, "Bookmark");
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        // The suggested name is the chapter name and verse.
        assertEquals("Al-Baqarah/255", ((EditText) shadowOf(name).getView()).getText().toString());
        button(DialogInterface.BUTTON_POSITIVE);
        pick("Bookmark"); // the same item a second time
        // Bookmarking a verse a second time opens a dialog again; No leaves it.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        button(DialogInterface.BUTTON_NEGATIVE);
        // Going back to 1:1 lets the jump below show up as a real change.
        turnTo(main, 1, 1);

        menu(main, "Bookmarks");
        assertEquals("[Al-Baqarah/255]", pick("Al-Baqarah/255").toString());
        // Choosing a bookmark shows its name; Yes jumps to it.
        assertEquals("Al-Baqarah/255", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        button(DialogInterface.BUTTON_POSITIVE);
        settle(main);
        AyahTiming shown = main.page.pageInfos[main.page.currentIndex];
        // The page number must match tab_ayeh's page for 2:255.
        assertEquals(DatabaseUtils.longForQuery(main.database, "SELECT npage FROM tab_ayeh WHERE id_soreh=2 AND id_ayeh=255", null), main.page.pageNumber);
        assertEquals("2:255", shown.chapter + ":" + shown.verse);

        menu(main, "Bookmarks");
        pick("Al-Baqarah/255");
        // No on the shown bookmark opens the rename box.
        button(DialogInterface.BUTTON_NEGATIVE);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(" Throne ");
        button(DialogInterface.BUTTON_POSITIVE);
        // " Throne " is stored trimmed, together with its chapter and verse.
        assertEquals("Throne 2 255", DatabaseUtils.stringForQuery(main.database, "SELECT txt||' '||id_soreh||' '||id_ayeh FROM tab_book_marks1", null));

        menu(main, "Bookmarks");
        pick("Throne");
        button(DialogInterface.BUTTON_NEGATIVE);
        // The first No leads to the delete choice, and the second confirms it, leaving the table
        // empty.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, DatabaseUtils.queryNumEntries(main.database, "tab_book_marks1"));
        menu(main, "Bookmarks");
        assertEquals("No bookmarks", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshUpdateReloadAndExit() throws Exception {
        Main main = AppStart.launch();
        AppStart.draw(main);
        menu(main, "Refresh");
        // Refresh clears initialized; the next draw sets it again.
        assertFalse(main.page.initialized);
        AppStart.draw(main);
        assertTrue(main.page.initialized);

        // a page image arrives in the page table: Update shows it
        Bitmap red = Bitmap.createBitmap(70, 100, Bitmap.Config.ARGB_8888);
        // A 70x100 all-red PNG is stored in tab_page for page 1 in sizes 1 to 4.
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(main.dataPath + "red.png")) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Old rows are removed first so the red image is the only entry.
        if (main.tableExists("tab_page")) {
            main.database.delete("tab_page", null, null);
        }
        for (int size = 1; size <= 4; size++) {
            main.storeDownloadedFile(main.dataPath + "red.png", "tab_page", 1, size);
        }
        // The page already shown is not redrawn from the table until Update.
        assertNotEquals(Color.RED, centre(main));
        menu(main, "Update");
        assertEquals(Color.RED, centre(main));

        menu(main, "Reload");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Reload the page?", shadowOf(ask).getMessage());
        button(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.page.initialized);
        menu(main, "Reload");
        button(DialogInterface.BUTTON_POSITIVE);
        // Only Yes resets the page, and the question then closes.
        assertFalse(main.page.initialized);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        menu(main, "Exit");
        assertTrue(main.isFinishing());
    }

    static void write(Main main, String name) throws Exception {
        try (PrintWriter w = new PrintWriter(main.dataPath + "txt/" + name + ".txt", "UTF-8")) {
            for (int i = 1; i <= 6236; i++) {
                w.println(name + " line " + i);
            }
        }
    }

    /** Draws and reads a pixel inside the translation box's place under the selected verse. */
    static int boxPixel(Main main) throws Exception {
        Bitmap screen = AppStart.draw(main);
        int[] loc = new int[2];
        main.page.getLocationInWindow(loc);
        // With lineBottom 300 and lineHeight 60, the point is 380 pixels down, width/45 + 4 in
        // from the left.
        return screen.getPixel(loc[0] + main.page.getWidth() / 45 + 4, loc[1] + (int) (main.page.lineBottom + main.page.lineHeight * 4 / 3));
    }

    static int centre(Main main) throws Exception {
        int[] loc = new int[2];
        main.page.getLocationInWindow(loc);
        // A point at half the width and three quarters of the page height.
        return AppStart.draw(main).getPixel(loc[0] + main.page.getWidth() / 2, loc[1] + main.page.getHeight() * 3 / 4);
    }

    static void turnTo(Main main, int chapter, int verse) throws Exception {
        main.goToVerse(chapter, verse);
        settle(main);
    }

    /** Lets a page turn run to its end, drawing as the screen would. */
    static void settle(Main main) throws Exception {
        // 30 rounds of 100 ms give 3 s of looper time, drawing after each.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppStart.draw(main);
        }
    }

    static void menu(Main main, String item) {
        main.onAyahTapped();
        pick(item);
    }

    static void button(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Idling runs what the button posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles of the latest popup's items, after clicking the one titled pick. */
    static List<String> pick(String pick) {
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The item container is the first child of the root's first child.
        ViewGroup items = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        View hit = null;
        // Index 0 is skipped, so item i's title is titles[i-1]; child 1 of each item is its title
        // text.
        for (int i = 1; i < items.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) items.getChildAt(i)).getChildAt(1)).getText().toString());
            hit = titles.get(i - 1).equals(pick) ? items.getChildAt(i) : hit;
        }
        // If no item has that title, hit stays null and the click throws.
        hit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return titles;
    }
}
