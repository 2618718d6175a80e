/*
 * Launches the app through AppStart, opens Search and Help from the verse menu, and catches the
 * intent Main starts. The test then builds that activity with Robolectric from the intent, and
 * hands any result back to Main by hand. The rate-prompt tests seed the "apprater" preferences
 * before each launch and read dialogs from ShadowDialog; each launch counts as one start of the
 * app.
 */
package com.dorridex.way.Best_Quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Search, Help and the rate prompt, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SearchHelpRateTest {
    /**
     * One day in milliseconds, used to set the first-launch time back.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    /** Taps the verse menu item with this title and returns the intent it started. */
    static Intent menu(Main main, String title) {
        // onAyahTapped builds the menu. findViewsWithText matches case-insensitive substrings, so
        // the text is compared for equality before clicking. Returns the next started intent,
        // which is null if none was started.
        main.onAyahTapped();
        for (int i = 0; i < main.quickAction.itemContainer.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            main.quickAction.itemContainer.getChildAt(i).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty() && ((TextView) found.get(0)).getText().toString().equals(title)) {
                main.quickAction.itemContainer.getChildAt(i).performClick();
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    static Search type(Intent intent, String text) {
        // A null text leaves the box as the activity restored it.
        Search search = Robolectric.buildActivity(Search.class, intent).setup().get();
        if (text != null) {
            search.searchBox.setText(text);
        }
        return search;
    }

    static View row(Search search, int position) {
        ListView list = search.findViewById(R.id.selection);
        // A fresh view from the adapter (no convertView), so it reflects only the adapter's
        // current state.
        return list.getAdapter().getView(position, null, list);
    }

    static int count(Search search) {
        return ((ListView) search.findViewById(R.id.selection)).getCount();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchGoesToTheTappedVerseAndReopensOnIt() throws Exception {
        Main main = AppStart.launch();
        // drawn once, as on a device, so the page can curl
        AppStart.draw(main);
        // The Search intent is reused later to deliver the result to Main.
        Intent intent = menu(main, "Search");
        // typed without hamza, it finds the shipped word with it
        Search search = type(intent, "\u0627\u0628");
        // The database is counted directly with the matching pattern; the search must list exactly
        // that many rows.
        long hits = DatabaseUtils.longForQuery(main.database, "SELECT count(*) FROM tab_ayeh WHERE txt_ar LIKE '%\u0623\u0628%'", null);
        assertTrue(hits > 1);
        assertEquals(hits, count(search));
        int id = search.resultIds[1];
        // Chapter, verse and page of the row's verse, joined with spaces and split into v[0], v[1]
        // and v[2].
        String[] v = DatabaseUtils.stringForQuery(main.database, "SELECT id_soreh||' '||id_ayeh||' '||npage FROM tab_ayeh WHERE id=?", new String[] {"" + id}).split(" ");
        View tapped = row(search, 1);
        assertTrue(((TextView) tapped.findViewById(R.id.txt)).getText().toString().contains("\u0623\u0628"));
        assertEquals(Main.chapterNames[Integer.parseInt(v[0]) - 1], ((TextView) tapped.findViewById(R.id.sub1)).getText().toString());
        assertEquals("Verse " + v[1], ((TextView) tapped.findViewById(R.id.sub2)).getText().toString());
        assertEquals("Page " + v[2], ((TextView) tapped.findViewById(R.id.sub3)).getText().toString());
        // a tap reaches the row's listener at once
        assertFalse(tapped.findViewById(R.id.txt).isFocusableInTouchMode());
        tapped.findViewById(R.id.txt).performClick();
        assertTrue(search.isFinishing());
        assertEquals(500, shadowOf(search).getResultCode());
        // Main gets the result by hand, as the system would pass it back.
        shadowOf(main).receiveResult(intent, 500, shadowOf(search).getResultIntent());
        // the page curls over to the verse's page
        for (int i = 0; i < 50 && main.page.animating; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(Integer.parseInt(v[2]), main.page.pageNumber);
        AyahTiming selected = main.page.pageInfos[main.page.currentIndex];
        assertEquals(v[0] + ":" + v[1], selected.chapter + ":" + selected.verse);
        AppStart.draw(main);
        assertEquals(Main.chapterNames[Integer.parseInt(v[0]) - 1] + " " + v[0] + ":" + v[1] + "  -  page " + v[2], main.getTitle().toString());
        // Reopening restores the last query and marks the row tapped last, row 1, with a coloured
        // background; row 0 has none.
        Search again = type(menu(main, "Search"), null);
        assertEquals("\u0627\u0628", again.searchBox.getText().toString());
        assertEquals(0xff43e1fb, ((ColorDrawable) row(again, 1).findViewById(R.id.txt).getBackground()).getColor());
        assertFalse(row(again, 0).findViewById(R.id.txt).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void aWordTheTextLacksListsNothingAndTranslationsAreSearchedToo() throws Exception {
        Main main = AppStart.launch();
        Search search = type(menu(main, "Search"), "\u0634\u0645\u0633");
        assertEquals(0, count(search));
        // No text result for a reference-style query; switching to the translation with trs_2
        // yields one row.
        search.searchBox.setText("v2:255");
        assertEquals(0, count(search));
        ((android.widget.RadioButton) search.findViewById(R.id.trs_2)).performClick();
        assertEquals(1, count(search));
        assertEquals("Al-Baqarah", ((TextView) row(search, 0).findViewById(R.id.sub1)).getText().toString());
        row(search, 0).findViewById(R.id.txt).performClick();
        // A translation hit reports a negative id_f.
        assertTrue(shadowOf(search).getResultIntent().getIntExtra("id_f", 0) < 0);
    }

    @Test
    public void helpOpensFollowsLinksStepsBackAndCloses() throws Exception {
        Main main = AppStart.launch();
        Intent intent = menu(main, "Help");
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(help.webView);
        String first = "file:///android_asset/help/index.html";
        assertEquals(first, web.getLastLoadedUrl());
        // The help assets exist, carry a title and link to the second page.
        String html = new String(help.getAssets().open("help/index.html").readAllBytes(), "UTF-8");
        assertTrue(html.contains("<title>Help</title>") && html.contains("href=\"menus.html\""));
        assertTrue(new String(help.getAssets().open("help/menus.html").readAllBytes(), "UTF-8").contains("<title>"));
        // The load and history are simulated so that the activity's title copies the web view's
        // title.
        web.performSuccessfulPageLoadClientCallbacks();
        web.pushEntryToHistory(first);
        help.webView.loadUrl(first);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(help.webView.getTitle(), help.getTitle().toString());
        // On the first page there is no history to go back to.
        assertFalse(help.backButton.isEnabled());
        // the link to the second page stays inside
        String second = "file:///android_asset/help/menus.html";
        // A link between help pages is not overridden, so it stays in the web view.
        assertFalse(help.webView.getWebViewClient().shouldOverrideUrlLoading(help.webView, second));
        web.pushEntryToHistory(second);
        help.webView.loadUrl(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.backButton.isEnabled());
        help.backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        // Finishing on the first page again disables back.
        help.webView.getWebViewClient().onPageFinished(help.webView, first);
        assertFalse(help.backButton.isEnabled());
        // An outside http link is overridden and passed on as an ACTION_VIEW intent.
        assertTrue(help.webView.getWebViewClient().shouldOverrideUrlLoading(help.webView, "http://example.org/"));
        Intent out = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://example.org/", out.getDataString());
        help.findViewById(R.id.done_button).performClick();
        assertTrue(help.isFinishing());
    }

    static SharedPreferences rater() {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    }

    /** The rate prompt if one is showing. */
    static Dialog prompt() {
        // The first showing dialog that is not a ProgressDialog; null when none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !(d instanceof ProgressDialog)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Clicks every Button whose text contains text, then asserts the dialog has closed.
     */
    static void press(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof Button) {
                v.performClick();
            }
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratePromptRateRemindLaterAndNoThanks() throws Exception {
        // From 6, the first launch reaches 7 launches and the first launch was four days ago, so
        // the prompt shows.
        rater().edit().putLong("launch_count", 6).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
        Main main = AppStart.launch();
        press(prompt(), "Rate Best Quran Lite");
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dorridex.way.Best_Quran", store.getDataString());
        AppStart.launch();
        press(prompt(), "Remind me later");
        AppStart.launch();
        press(prompt(), "No, thanks");
        AppStart.launch();
        assertNull(prompt());
        // Four launches from 6 end at 9, so one of them is not counted.
        assertEquals(9, rater().getLong("launch_count", 0));
    }

    @Test
    public void ratePromptWaitsForSevenLaunchesAndThreeDays() throws Exception {
        // 5 + 1 = 6 launches is too few, whatever the age.
        rater().edit().putLong("launch_count", 5).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
        AppStart.launch();
        assertNull(prompt());
        // Now 7 launches, but only two days old.
        rater().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
        AppStart.launch();
        assertNull(prompt());
        // Eight launches and three days plus a minute: the prompt shows.
        rater().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DAY - 60000).commit();
        AppStart.launch();
        assertNotNull(prompt());
    }
}
