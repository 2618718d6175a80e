/*
 * Tests the download menu and the on-demand fetches. Each test reaches them through Main's verse
 * menu, its Download list, the range dialogs or a missing file. The test then lets worker threads
 * and the main looper run. It checks the paths AppStart.server recorded, the files under
 * main.dataPath, drawn pixels, toasts and the progress dialogs. The download helper clears the
 * recorded requests before each menu action, so launch-time traffic never counts.
 */
package com.dorridex.way.Best_Quran;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The download menu and the fetches of missing pages, recitations and translations, against the download stand-in that AppStart starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadsTest {
    @Test
    public void pagesItemFetchesThisBandsPageSetsOnceEachThenPagesDrawFromThem() throws Exception {
        // List index 1 starts the page-set fetch, and dialog id 10 must already be up before any
        // worker has run.
        Main main = download(AppStart.launch(), 1);
        assertTrue(shadowOf(main).getDialogById(10).isShowing());
        // Both conditions are needed: the last file can exist on disk before dialog 10 is
        // dismissed, and the later asserts need both finished.
        waitFor(() -> shadowOf(main).getDialogById(10) == null && new File(main.dataPath + "sys/pages_3.FWI").exists());
        // The exact ordered list proves each set was requested once, pages_2 before pages_3, with
        // nothing else in between.
        assertEquals(Arrays.asList("/sys/pages_2.FWI", "/sys/pages_3.FWI"), AppStart.server.requests);
        // The stored file must match the served copy byte for byte, so a truncated or altered
        // write fails here.
        assertArrayEquals(Files.readAllBytes(new File("target/served/sys/pages_2.FWI").toPath()), Files.readAllBytes(new File(main.dataPath + "sys/pages_2.FWI").toPath()));
        // barPixel draws the page; the SET colour shows it came from the fetched sets, not from
        // the online path.
        assertEquals(ServedFiles.SET, barPixel(main));
        // Still two after the draw inside barPixel, so drawing from the stored sets makes no
        // further request.
        assertEquals(2, AppStart.server.requests.size());
    }

    @Test
    public void juzRangeFetchesEachPartFile() throws Exception {
        // List index 2 opens the part range dialog; 3..5 should give one request per part.
        Main main = range(download(AppStart.launch(), 2), 3, 5);
        waitFor(() -> new File(main.dataPath + "sys/Part_5.FWF").exists());
        // The worker goes through the range in ascending order, one file per number.
        assertEquals(Arrays.asList("/sys/Part_3.FWF", "/sys/Part_4.FWF", "/sys/Part_5.FWF"), AppStart.server.requests);
        assertTrue(new File(main.dataPath + "sys/Part_3.FWF").exists() && new File(main.dataPath + "sys/Part_4.FWF").exists());
    }

    @Test
    public void endBelowStartKeepsTheDialogAndFetchesNothing() throws Exception {
        // With end 5 and start 3 reversed, Done is refused.
        range(download(AppStart.launch(), 2), 5, 3);
        // The latest dialog is still the range dialog, so the bad range leaves it open instead of
        // closing it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppStart.server.requests.isEmpty());
    }

    @Test
    public void surahRangeFetchesTheFirstRecitersFiles() throws Exception {
        Main main = download(AppStart.launch(), 3);
        // The recitation range dialog names the first reciter in its title, which is where the
        // files below come from.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString().contains("husary"));
        range(main, 1, 2);
        waitFor(() -> new File(main.dataPath + "husary/2.mp3").exists());
        assertEquals(Arrays.asList("/husary/1.mp3", "/husary/2.mp3"), AppStart.server.requests);
        // The whole 3000-byte body was written, not just a part of it.
        assertEquals(3000, new File(main.dataPath + "husary/1.mp3").length());
        // The progress dialog must be closed once the last file is stored.
        assertFalse(progressShowing());
    }

    @Test
    public void exitFinishesMain() throws Exception {
        // List index 4 finishes the activity at once; download returns main so the flag can be
        // read directly.
        assertTrue(download(AppStart.launch(), 4).isFinishing());
    }

    @Test
    public void onlinePageIsStoredAndDrawnThenShownWithoutAnotherRequest() throws Exception {
        Main main = AppStart.launch();
        AppStart.draw(main);
        // Going to page 5 starts an online fetch, because no page set is stored for it.
        main.page.goToPage(5, 0);
        waitFor(() -> main.page.pageNumber == 5 && !main.page.animating);
        assertEquals(ServedFiles.ONLINE, barPixel(main));
        assertTrue(AppStart.server.requests.contains("/online/page_2/5.led"));
        // The fetched image is cached in tab_page under npage 5 and nsize 2, the same 2 as in the
        // request path page_2.
        assertEquals(1, DatabaseUtils.queryNumEntries(main.database, "tab_page", "npage=5 AND nsize=2"));
        main.page.goToPage(4, 0);
        waitFor(() -> main.page.pageNumber == 4 && !main.page.animating);
        // Coming back to page 5 must read the cached row in tab_page.
        main.page.goToPage(5, 0);
        waitFor(() -> main.page.pageNumber == 5 && !main.page.animating);
        assertEquals(ServedFiles.ONLINE, barPixel(main));
        // Only one request ends in /5.led, so the second visit drew from the database.
        assertEquals(1, AppStart.server.requests.stream().filter(r -> r.endsWith("/5.led")).count());
    }

    @Test
    public void missingSuraIsFetchedOnPlayThenPlays() throws Exception {
        Main main = AppStart.launch();
        String path = main.dataPath + "husary/1.mp3";
        // ShadowMediaPlayer only prepares sources it has media info for. Here that is 600000 ms of
        // audio with no preparation delay, registered for the path the fetch will write.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(600000, 0));
        menu(main, "Play/Pause");
        // Play first fetches husary/1.mp3 and only then plays it, so this wait covers both steps.
        waitFor(() -> main.page.player.isPlaying());
        assertEquals(Arrays.asList("/husary/1.mp3"), AppStart.server.requests);
        assertTrue(main.page.player.isPlaying());
    }

    @Test
    public void fileMissingOnTheServerGivesConnectionProblemFromTheWorker() throws Exception {
        Main main = AppStart.launch();
        // Reciter 1 is abdulbasit, whose file the server does not have.
        main.page.reciterIndex = 1;
        menu(main, "Play/Pause");
        waitFor(() -> "Connection problem".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("/abdulbasit/1.mp3"), AppStart.server.requests);
        assertEquals("Connection problem", ShadowToast.getTextOfLatestToast());
        // The failed entry does not remain in pendingDownloads.
        assertTrue(main.downloader.pendingDownloads.isEmpty());
    }

    @Test
    public void missingTranslationIsFetchedOnYesThenShown() throws Exception {
        Main main = AppStart.launch();
        main.languageCode = "en";
        main.translationKey = "sahih";
        // Drawing with a translation that has no file brings up the question dialog; its positive
        // button starts the fetch.
        AppStart.draw(main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).getDialogById(10) == null && new File(main.dataPath + "txt/en.sahih.txt").exists());
        AppStart.draw(main);
        // The server name ends in .tx_ while the stored file is .txt.
        assertTrue(AppStart.server.requests.contains("/txt/en.sahih.tx_"));
        assertEquals("English line 1", main.page.verseText);
    }

    @Test
    public void stoppedServerGivesConnectionProblemAndTheAppGoesOn() throws Exception {
        Main main = AppStart.launch();
        // Stopping the HTTP server makes every later connection fail.
        AppStart.server.server.stop(0);
        download(main, 1);
        // The toast is already there without a waitFor, right after the list item was clicked.
        assertEquals("Connection problem", ShadowToast.getTextOfLatestToast());
        // No progress dialog is left behind.
        assertNull(shadowOf(main).getDialogById(10));
        ShadowToast.reset();
        // Drawing tries the online page fetch again, and it fails with the same toast.
        AppStart.draw(main);
        assertEquals("Connection problem", ShadowToast.getTextOfLatestToast());
        assertTrue(main.downloader.pendingDownloads.isEmpty());
        menu(main, "Next");
        // Turning the page still works after the failures.
        waitFor(() -> main.page.pageNumber == 2 && !main.page.animating);
        assertFalse(main.isFinishing());
        // then a server that resets the connection in the middle of a translation file
        ServerSocket cut = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // The latch holds the connection open until the test has seen the progress dialog.
        CountDownLatch reading = new CountDownLatch(1);
        new Thread(() -> {
            try (Socket s = cut.accept()) {
                // The header promises 9000 bytes but only 4 follow, so the reader blocks in the
                // middle of the body.
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 9000\r\n\r\nhalf".getBytes("US-ASCII"));
                reading.await();
                // Linger on with a timeout of 0 makes the close at the end of the try send a reset
                // instead of a normal close.
                s.setSoLinger(true, 0);
            } catch (Exception e) {
            }
        }).start();
        main.languageCode = "de";
        main.translationKey = "aburida";
        AppStart.draw(main);
        // The URL is changed after the draw and before Yes, so the fetch that Yes starts goes to
        // the cutting socket.
        main.serverUrl = "http://127.0.0.1:" + cut.getLocalPort() + "/";
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling runs the posted work that shows the progress dialog before the connection is cut.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(progressShowing());
        reading.countDown();
        // An empty currentDownload means the worker has given up on the cut transfer.
        waitFor(() -> main.currentDownload.isEmpty());
        cut.close();
        assertEquals("Connection problem", ShadowToast.getTextOfLatestToast());
        assertFalse(progressShowing());
    }

    /** True while a progress dialog that was shown still shows. */
    static boolean progressShowing() {
        // getShownDialogs also keeps dismissed dialogs, hence the isShowing filter.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Opens the verse menu and presses the item with that title. */
    static void menu(Main main, String title) {
        // Tapping the verse opens the quick-action menu; an unknown title clicks nothing and
        // returns silently.
        main.onAyahTapped();
        ViewGroup items = main.quickAction.itemContainer;
        for (int i = 0; i < items.getChildCount(); i++) {
            View t = items.getChildAt(i).findViewById(R.id.title);
            if (t instanceof TextView && ((TextView) t).getText().toString().equals(title)) {
                items.getChildAt(i).performClick();
                return;
            }
        }
    }

    /** The verse menu's Download item, then the list's item. */
    static Main download(Main main, int item) {
        AppStart.server.requests.clear();
        menu(main, "Download");
        // The item is the position in the Download list dialog, counting from 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return main;
    }

    /** Sets the open range dialog to start..end and presses Done. */
    static Main range(Main main, int start, int end) {
        // The latest dialog must be the range dialog opened by the previous list click.
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(R.id.RangeSelector1)).setValue(start);
        ((NumberPicker) d.findViewById(R.id.RangeSelector2)).setValue(end);
        d.findViewById(R.id.RBDone).performClick();
        return main;
    }

    /** The colour in the middle of the page's bar (lines 8 and 9). */
    static int barPixel(Main main) throws Exception {
        Bitmap screen = AppStart.draw(main);
        int[] loc = new int[2];
        main.page.getLocationInWindow(loc);
        // With a 1500-pixel-high page the point is 800 pixels down, at half the width.
        return screen.getPixel(loc[0] + main.page.getWidth() / 2, loc[1] + main.page.getHeight() * 8 / 15);
    }

    /** Lets the worker threads and the main looper run until done (at most 5 s). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds, each sleeping 10 ms of real time for the workers and advancing the
        // main looper 10 ms, about 5 s in all. A timeout is not reported here; the caller's
        // asserts catch it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // An extra 300 ms always runs, so dismissals and toasts posted after the condition turned
        // true are handled too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
