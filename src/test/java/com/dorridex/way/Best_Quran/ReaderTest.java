/*
 * Drives the reader of the launched app through Robolectric: touches go straight to m.page, the
 * main looper advances in 16 ms frames, and the page is drawn into the off-screen bitmap screen
 * whenever it is dirty, so tests can read pixels and fields. Every test calls start first. start
 * writes two page-image sets into the app's files, launches Main and draws it once, and the
 * helpers share the resulting m and screen. From that state the tests cover page turns by drag and
 * by menu, verse selection and its menu, the go-to dialogs, long-press word lookup, playback with
 * repeats and reciters, seeking, call pausing and the edition toggle.
 */
package com.dorridex.way.Best_Quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The reader driven by touches and its menus from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {
    /**
     * Set by start; every helper reaches the page through it, so start must run before any of
     * them.
     */
    Main m;
    /**
     * Holds page pixels only, in page coordinates, because draws go through m.page.draw rather
     * than the window.
     */
    Bitmap screen;

    /** Idles ms milliseconds, drawing the page whenever it asks to be redrawn. */
    void run(int ms) {
        // ms is rounded up to whole 16 ms frames: run(50) idles four frames, 64 ms in all.
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Drawing only when the page asks for it keeps screen in step with the page's latest
            // state, including curl frames.
            if (m.page.isDirty()) {
                m.page.draw(new Canvas(screen));
            }
        }
    }

    void touch(int action, float x, float y) {
        // Down time 0 and event time now; the event reaches the page view directly, not through
        // the window.
        m.page.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** A tap at x (0..700 units) on line (1..15), then a pause so that no double tap forms. */
    void tap(int x, int line) {
        float px = x * m.page.getWidth() / 700f, py = (line - 0.5f) * m.page.getHeight() / 15;
        touch(MotionEvent.ACTION_DOWN, px, py);
        touch(MotionEvent.ACTION_UP, px, py);
        run(400);
    }

    /**
     * Clicks the item whose title matches exactly; vertical and horizontal layouts keep the title
     * under different ids; the test fails with the title as its message if nothing matches.
     */
    void item(QuickAction qa, String title) {
        for (int i = 0; i < qa.itemContainer.getChildCount(); i++) {
            View v = qa.itemContainer.getChildAt(i);
            TextView t = v.findViewById(qa.vertical ? R.id.title_vert : R.id.title);
            if (t != null && t.getText().toString().equals(title)) {
                v.performClick();
                // Lets the work that the click posted run.
                run(50);
                return;
            }
        }
        fail(title);
    }

    /** The menu of the selected verse, opened by tapping it, then one of its items. */
    void menu(String title) {
        // Taps the selected verse at the midpoint of cursorPage and cursorX on its start line;
        // tapSelectsAVerseAndASecondTapOpensItsMenu shows that a tap on the selected verse opens
        // the menu.
        AyahTiming a = m.page.pageInfos[m.page.currentIndex];
        tap((a.cursorPage + a.cursorX) / 2, a.cursorStartY);
        item(m.quickAction, title);
    }

    NumberPicker picker(int id, String typed) {
        // Clears the latest dialog's picker field, then types one character at a time so that
        // per-keystroke handling sees each one: typing "605" leaves "60" on the page picker.
        NumberPicker np = ShadowDialog.getLatestDialog().findViewById(id);
        np.editText.setText("");
        for (char c : typed.toCharArray()) {
            np.editText.append(String.valueOf(c));
        }
        return np;
    }

    /** Writes the size-2 page set dataPath/sys/<prefix>pages_2.FWI: page 1 in colour first, the others in rest. */
    static void pageSet(String prefix, int first, int rest) throws Exception {
        // Layout: 605 little-endian int offsets, then 604 PNGs of 7×10; page p's image runs from
        // offset p to offset p+1, so the 605th int marks the end of the last image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ByteBuffer head = ByteBuffer.allocate(605 * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int p = 1; p <= 605; p++) {
            // Header size plus the PNG bytes written so far: page 1 starts at 2420, and page 2 at
            // 2420 plus the size of page 1.
            head.putInt(605 * 4 + png.size());
            if (p < 605) {
                Bitmap b = Bitmap.createBitmap(7, 10, Bitmap.Config.ARGB_8888);
                b.eraseColor(p == 1 ? first : rest);
                b.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        // Prefix "" gives the default set and "c" the other edition's set, which
        // editionToggleReadsTheOtherSetAndBack switches between.
        FileOutputStream out = new FileOutputStream(RuntimeEnvironment.getApplication().getFilesDir() + "/sys/" + prefix + "pages_2.FWI");
        out.write(head.array());
        png.writeTo(out);
        out.close();
    }

    /** The colour drawn at the page's bottom left corner, outside the verse highlight. */
    int corner() {
        return screen.getPixel(1, m.page.getHeight() - 2);
    }

    void start() throws Exception {
        // pageSet writes into sys without creating it, so the directory must exist first.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "sys").mkdirs();
        pageSet("", Color.BLUE, Color.GREEN);
        // Every page of the "c" set is yellow, so after an edition switch any page's corner reads
        // yellow.
        pageSet("c", Color.YELLOW, Color.YELLOW);
        m = AppStart.launch();
        screen = AppStart.draw(m);
        // Settles the launch; the bitmap is then cleared and redrawn so it holds only the current
        // page.
        run(100);
        screen.eraseColor(0);
        m.page.draw(new Canvas(screen));
    }

    /** A horizontal drag at mid height from x0 to x1, then the curl runs to its end; true if two pages showed during it. */
    boolean drag(int x0, int x1) {
        // Each of the four moves is followed by one frame so the curl is drawn partway. Mid-drag,
        // a curl shows two different page colours at the bottom corners; that difference is
        // sampled before the finger lifts.
        float y = m.page.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x0, y);
        for (int i = 1; i <= 4; i++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4f, y);
            run(16);
        }
        boolean curled = corner() != screen.getPixel(m.page.getWidth() - 2, m.page.getHeight() - 2);
        touch(MotionEvent.ACTION_UP, x1, y);
        // Long enough for the curl animation to finish on either side.
        run(3000);
        return curled;
    }

    @Test
    public void dragTurnsThePageEachWayAndNextPageTurnsForward() throws Exception {
        start();
        assertEquals(Color.BLUE, corner());
        // A drag to the right advances to page 2, whose colour is green.
        assertTrue(drag(50, 250));
        assertEquals(2, m.page.pageNumber);
        assertEquals(Color.GREEN, corner());
        assertTrue(drag(250, 50));
        assertEquals(1, m.page.pageNumber);
        assertEquals(Color.BLUE, corner());
        // A menu turn also needs time for its curl before the page and colour change.
        menu("Next");
        run(3000);
        assertEquals(2, m.page.pageNumber);
        assertEquals(Color.GREEN, corner());
    }

    @Test
    public void tapSelectsAVerseAndASecondTapOpensItsMenu() throws Exception {
        start();
        int line7 = screen.getPixel(m.page.getWidth() / 2, 6 * m.page.getHeight() / 15 + 5);
        tap(350, 7);
        assertEquals(3, m.page.pageInfos[m.page.currentIndex].verse);
        assertNotEquals(line7, screen.getPixel(m.page.getWidth() / 2, 6 * m.page.getHeight() / 15 + 5));
        // The first tap on an unselected verse only selects it.
        assertEquals(null, m.quickAction);
        tap(350, 7);
        assertTrue(m.quickAction.popup.isShowing());
        // the menu, items included, is centred on the tap's height
        View root = m.quickAction.popup.getContentView();
        // The popup window's y equals the tap's eventY minus half the content height.
        assertEquals((int) m.page.eventY - root.getHeight() / 2, ((WindowManager.LayoutParams) root.getRootView().getLayoutParams()).y);
        m.quickAction.dismiss();
        // a redraw between finger down and up leaves the tap a tap
        float px = m.page.getWidth() / 2f, py = 8.5f * m.page.getHeight() / 15;
        touch(MotionEvent.ACTION_DOWN, px, py);
        m.page.invalidate();
        run(16);
        touch(MotionEvent.ACTION_UP, px, py);
        assertEquals(5, m.page.pageInfos[m.page.currentIndex].verse);
    }

    /**
     * Clicks the dialog's confirm button and waits for the page turn that follows.
     */
    void ok(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        run(3000);
    }

    @Test
    public void goesToPageChapterAndVerse() throws Exception {
        start();
        menu("Page");
        // The third digit is dropped, so 605 cannot be entered.
        assertEquals("60", picker(R.id.id_number_picker, "605").editText.getText().toString());
        picker(R.id.id_number_picker, "50");
        ok(R.id.id_number_button);
        assertEquals(50, m.page.pageNumber);
        menu("Chapter");
        item(m.chapterPopup, "2. Al-Baqarah");
        run(3000);
        assertEquals(2, m.page.pageNumber);
        // A chapter jump selects the first entry of the page, and that entry must belong to the
        // chapter.
        assertEquals(0, m.page.currentIndex);
        assertEquals(2, m.page.pageInfos[0].chapter);
        menu("Verse");
        item(m.versePopup, "2. Al-Baqarah");
        picker(R.id.id_number_picker, "255");
        ok(R.id.id_number_button);
        // Verse 2:255 lands on page 44 and becomes the selected entry.
        assertEquals(44, m.page.pageNumber);
        AyahTiming a = m.page.pageInfos[m.page.currentIndex];
        assertEquals(2, a.chapter);
        assertEquals(255, a.verse);
    }

    /** A long press at x (0..700 units) on line 5 of page 1, then one draw of the page; true if a bubble shows on line 4. */
    boolean longPress(int x) throws Exception {
        float px = x * m.page.getWidth() / 700f, py = 4.5f * m.page.getHeight() / 15;
        touch(MotionEvent.ACTION_DOWN, px, py);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        m.page.draw(new Canvas(screen));
        touch(MotionEvent.ACTION_UP, px, py);
        boolean bubble = false;
        for (int i = 0; i < m.page.getWidth(); i++) {
            bubble |= Color.red(screen.getPixel(i, (int) (3.5f * m.page.getHeight() / 15))) > 200;
        }
        return bubble;
    }

    @Test
    public void longPressMarksAWordAndShowsItsMeaning() throws Exception {
        start();
        assertTrue(longPress(500));
        assertEquals("قَلْب", m.page.tooltipText);
        assertEquals(350, m.page.wordStartX);
        assertEquals(680, m.page.wordEndX);
        run(400);
        assertFalse(longPress(200));
        assertEquals("ماء", m.page.tooltipText);
    }

    /** The sura file playing, relative to dataPath; "" when nothing plays. */
    String playing() {
        // The shadow's source path with dataPath cut off; isPlaying is checked first so a paused
        // player reads as "".
        return m.page.player.isPlaying() ? shadowOf(m.page.player).getSourceUri().getPath().substring(m.dataPath.length()) : "";
    }

    void audio(String... reciters) throws Exception {
        for (String n : reciters) {
            // An empty file per reciter, registered as 30 s of media so the shadow player can
            // prepare and play it.
            File f = new File(m.dataPath + n + "/1.mp3");
            f.getParentFile().mkdirs();
            new FileOutputStream(f).close();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(m, Uri.parse(f.getPath())), new ShadowMediaPlayer.MediaInfo(30000, 0));
        }
    }

    @Test
    public void playsRepeatsAndChangesReciters() throws Exception {
        start();
        audio("husary", "abdulbasit", "shatri", "kabiri", "balayev");
        menu("Play/Pause");
        run(100);
        assertEquals("husary/1.mp3", playing());
        assertTrue(m.page.player.getCurrentPosition() < 200);
        // The first entry's end falls between 2.7 and 2.9 s of playback, so the index only moves
        // after the further 200 ms.
        run(2600);
        assertEquals(0, m.page.currentIndex);
        run(200);
        assertEquals(1, m.page.currentIndex);
        menu("Repeat");
        // Two repeats, entered on the speedSelector picker and confirmed with OkButton.
        picker(R.id.speedSelector, "2");
        ok(R.id.OkButton);
        assertEquals(1, m.page.currentIndex);
        run(600);
        // The repeat jumps playback back inside the verse rather than letting it run on to the
        // next one.
        assertTrue(m.page.player.getCurrentPosition() < 3800);
        assertEquals(1, m.page.currentIndex);
        run(3000);
        assertEquals(2, m.page.currentIndex);
        menu("Play/Pause");
        menu("Reciter");
        // Item 1 of the reciter list is abdulbasit, the second folder made by audio.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        menu("Play/Pause");
        run(100);
        assertEquals("abdulbasit/1.mp3", playing());
        menu("Play/Pause");
        menu("Reciters");
        String heard = "";
        // Samples every 500 ms for 10 s and records each new reciter-and-index pair once. A sample
        // with nothing playing, such as "" + "2" + " ", is under 4 characters and is skipped. The
        // expected order cycles through three reciters on entry 2 before entry 3.
        for (int t = 0; t < 10000; t += 500) {
            String p = playing() + m.page.currentIndex + " ";
            heard += heard.endsWith(p) || p.length() < 4 ? "" : p;
            run(500);
        }
        assertTrue(heard, heard.startsWith("shatri/1.mp32 kabiri/1.mp32 balayev/1.mp32 shatri/1.mp33 "));
    }

    @Test
    public void aSeekLandingNearTheVersesStartPlays() throws Exception {
        start();
        audio("husary");
        tap(350, 7);
        ShadowMediaPlayer player = shadowOf(m.page.player);
        // A negative delay leaves the seek pending, so the test decides where it lands and when it
        // completes.
        player.setSeekDelay(-1);
        menu("Play/Pause");
        // as compressed audio does, the seek lands 13 ms before the verse's start
        player.setCurrentPosition(player.getPendingSeek() - 13);
        // The completion callback is invoked by hand, since the shadow never completes the seek.
        new PageSeekListener(m.page).onSeekComplete(m.page.player);
        assertTrue(m.page.player.isPlaying());
        // Playback resumes at full volume although the position is 13 ms short of the target.
        assertEquals(1f, player.getLeftVolume(), 0f);
    }

    @Test
    public void ringingPausesAndTheCallsEndResumesOnlyWhatPlayed() throws Exception {
        start();
        audio("husary");
        // The "phone" system service, whose call state the shadow changes.
        TelephonyManager tm = (TelephonyManager) m.getSystemService("phone");
        menu("Play/Pause");
        run(100);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        run(100);
        assertFalse(m.page.player.isPlaying());
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        run(100);
        assertTrue(m.page.player.isPlaying());
        // Ringing, then answered, then ended: playback still resumes at the end of the call.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        run(100);
        assertTrue(m.page.player.isPlaying());
        // Paused by hand first, so no call sequence may restart it.
        menu("Play/Pause");
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        run(100);
        assertFalse(m.page.player.isPlaying());
    }

    @Test
    public void editionToggleReadsTheOtherSetAndBack() throws Exception {
        start();
        menu("Page");
        picker(R.id.id_number_picker, "528");
        ok(R.id.id_number_button);
        // In the default set, page 528 starts at verse 48; in the "c" set it starts at verse 50.
        assertEquals(48, m.page.pageInfos[0].verse);
        assertEquals(Color.GREEN, corner());
        menu("Edition");
        run(100);
        assertEquals("c", m.editionPrefix);
        assertEquals(Color.YELLOW, corner());
        assertEquals(50, m.page.pageInfos[0].verse);
        // Title format: chapter name, chapter:verse, two spaces, dash, two spaces, page.
        assertEquals("An-Najm 53:50  -  page 528", m.getTitle().toString());
        menu("Edition");
        run(100);
        assertEquals(Color.GREEN, corner());
        assertEquals(48, m.page.pageInfos[0].verse);
    }
}
