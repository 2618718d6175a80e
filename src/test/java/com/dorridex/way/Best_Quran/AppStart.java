/*
 * Robolectric test that boots the app against local servers and captures its first screen. launch
 * points the preferences at a ScoreServer and at a FileServer over target/served. It then drives
 * Splash until it finishes, builds Main from the intent Splash started, and advances the main
 * looper until the progress dialog has appeared and closed. draw renders the decor view, waits for
 * queued downloads and renders again. The servers are static fields, so a second launch in the
 * same JVM stops the previous pair first.
 */
package com.dorridex.way.Best_Quran;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part (starts the download stand-in, launches Splash, follows it to Main, waits for the text
 * database), then saves target/screen.png and prints what is shown.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    static ScoreServer scoreServer;
    static FileServer server;

    @Test
    public void start() throws Exception {
        Main main = launch();
        Bitmap screen = draw(main);
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // currentIndex picks the selected verse's entry from the loaded page's pageInfos.
        AyahTiming verse = main.page.pageInfos[main.page.currentIndex];
        System.out.println("Shown: page " + main.page.pageNumber + ", " + main.getTitle()
                + " (selected verse " + verse.chapter + ":" + verse.verse + "), screen saved to target/screen.png");
    }

    /** The download stand-in, then Splash and the Main it starts, set up and idle once the database is built. */
    static Main launch() throws Exception {
        // Stopping the previous pair frees their sockets before new ones are opened.
        if (server != null) {
            server.server.stop(0);
            scoreServer.socket.close();
        }
        scoreServer = new ScoreServer();
        // chat_host and chat_port point the default preferences at the ScoreServer's local port.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("chat_host", "127.0.0.1")
                .putString("chat_port", "" + scoreServer.socket.getLocalPort()).commit();
        // The directory is filled before the FileServer starts serving it.
        ServedFiles.fill(new File("target/served"));
        server = new FileServer(new File("target/served"));
        // server_url goes into the "Main" preferences file, not the default one.
        RuntimeEnvironment.getApplication().getSharedPreferences("Main", 0).edit().putString("server_url", server.url()).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // This waits at most 100 rounds of 20 ms sleep, about 2 s, and runs the main looper each
        // round so that work posted from the SplashThread executes.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The intent Splash started is replayed, so Main gets the same extras it would on a
        // device.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class, next).setup();
        Main main = controller.get();
        // The loop waits until the progress dialog exists and has closed, for at most 3000 rounds
        // of 10 ms sleep plus 10 ms of looper time each.
        for (int i = 0; i < 3000 && (main.progressDialog == null || main.progressDialog.isShowing()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return main;
    }

    /** Draws the window as a person would see it, once the page images it asked for have arrived. */
    static Bitmap draw(Main main) throws InterruptedException {
        View root = main.getWindow().getDecorView();
        // The first draw requests the page images; the result of that pass is drawn over later.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This waits at most 300 rounds of 10 ms for pendingDownloads to empty.
        for (int i = 0; i < 300 && !main.downloader.pendingDownloads.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // A final idle delivers any callbacks posted when the last download finished.
        shadowOf(Looper.getMainLooper()).idle();
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
