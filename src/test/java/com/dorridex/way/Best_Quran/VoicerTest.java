/*
 * Tests recitation checking end to end. mic feeds the shadowed microphone with paced synthetic
 * audio. template writes the verse templates file from the app's own AudioFeatureExtractor output.
 * check then runs the Voicer that Main started until it finishes and hands its result back, as the
 * system would. Other tests cover cancelling, noise, a missing template, a short take, the per-day
 * try counts, and the symmetry of the alignment score, which is computed directly through score
 * and features.
 */
package com.dorridex.way.Best_Quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioRecord;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Recite a verse into the (fed) microphone, get it scored against its template, see the score on the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoicerTest {
    @Test
    public void recitationIsScoredShownReplayedAndAdvances() throws Exception {
        Main main = AppStart.launch();
        main.goToVerse(1, 3);
        // Entry 2 of the templates file serves verse 3: entries are indexed by verse minus one, as
        // a.verse - 1 shows later.
        template(main, 2, speech(1));
        // The recorded take, registered as 1 s of media so the page can play it back.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main.dataPath + "user.wav"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // other audio, from the verse menu's "Check"
        mic(concat(noise(16000, 500), speech(2), noise(24000, 500)), false);
        main.onAyahTapped();
        ArrayList<View> item = new ArrayList<>();
        main.quickAction.itemContainer.findViewsWithText(item, "Check", View.FIND_VIEWS_WITH_TEXT);
        ((View) item.get(0).getParent()).performClick();
        Bundle other = extras(check(main, null));
        // The score is shown by setting lineCount, and highlightLine starts at 0.
        assertEquals(other.getInt("result_sehat"), main.page.lineCount);
        assertEquals(0, main.page.highlightLine);
        // The take is saved with more than a 44-byte WAV header.
        assertTrue(new File(main.dataPath + "user.wav").length() > 44);
        Bitmap shown = AppStart.draw(main);
        int[] at = new int[2];
        main.page.getLocationInWindow(at);
        // Near the bottom left, the colour encodes highlightLine as green × 5; at 0 it is pure
        // red.
        assertEquals(Color.rgb(255, main.page.highlightLine * 5, 0), shown.getPixel(at[0] + main.page.getWidth() / 40, at[1] + main.page.getHeight() - 2));
        // A lift near the left edge plays the saved take.
        main.page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, main.page.getHeight() / 2, 0));
        assertEquals(DataSource.toDataSource(main.dataPath + "user.wav"), shadowOf(main.page.player).getDataSource());
        assertTrue(main.page.player.isPlaying());
        // the same audio the template came from, in auto mode after the repeats
        main.page.autoAdvance = true;
        int index = main.page.currentIndex;
        mic(concat(noise(16000, 500), speech(1), noise(24000, 500)), false);
        // With autoAdvance on, finishing the repeats stops the player and starts a check.
        main.onRepeatFinished();
        assertTrue(!main.page.player.isPlaying());
        Bundle same = extras(check(main, null));
        int score = same.getInt("result_sehat");
        // The template's own audio must score above 70 and more than 10 above the other take.
        assertTrue(score + " vs " + other.getInt("result_sehat"), score > 70 && score > other.getInt("result_sehat") + 10);
        assertTrue(same.getIntArray("lst_sehat").length > 3);
        int seen = 0;
        // Each tick may step highlightLine by one, at most once every 20 ms, hence the 21 ms
        // sleep. The loop ends when the line drops below 0, and the highest line seen must come
        // within 5 of the score.
        for (int i = 0; i < 500 && main.page.highlightLine >= 0; i++) {
            seen = Math.max(seen, main.page.highlightLine);
            main.page.tickAnimation(); // what onDraw calls; a step every 20 ms
            Thread.sleep(21);
        }
        assertTrue(seen + " of " + score, seen > score - 5);
        // After the animation, auto mode moves on to the next entry.
        assertEquals(index + 1, main.page.currentIndex);
        assertEquals("2", main.allTry1);
        assertEquals("2", main.allTry7);
        assertEquals("2", main.allTryAll);
    }

    @Test
    public void cancelNoiseMissingTemplateAndShortTake() throws Exception {
        Main main = AppStart.launch();
        AyahTiming a = main.page.pageInfos[main.page.currentIndex];
        byte[] talk = concat(noise(16000, 500), speech(1), noise(24000, 500));
        mic(talk, false);
        // No templates file yet, so the check ends with result 0 and a toast.
        main.startCheck();
        assertEquals(0, shadowOf(check(main, null)).getResultCode());
        assertEquals("Connection problem", ShadowToast.getTextOfLatestToast());
        template(main, a.verse - 1, speech(1));
        ShadowToast.reset();
        mic(talk, false);
        main.startCheck();
        // Clicks the panel each round, then waits up to 0.5 s for the record thread to set
        // endOffset.
        Voicer cancelled = check(main, v -> {
            v.state.panel.performClick();
            for (int i = 0; i < 100 && v.state.endOffset == 0; i++) {
                LockSupport.parkNanos(5000000); // until the record thread has marked an end too
            }
        });
        assertEquals(0, shadowOf(cancelled).getResultCode());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // 2 s of noise at amplitude 32000 is refused with a toast.
        mic(noise(64000, 32000), false);
        main.startCheck();
        assertEquals(0, shadowOf(check(main, null)).getResultCode());
        assertEquals("Please be in silent place", ShadowToast.getTextOfLatestToast());
        // 8000-byte buffers: a microphone whose reads fail but the one with the speech start keeps
        // tmp.rec under the 32000 bytes the trimmer needs, as a stop right after the start does
        mic(concat(new byte[16000], speech(1)), true);
        main.startCheck();
        Voicer v = check(main, w -> {
            if (w.state.panel.speechStarted) {
                w.state.panel.performClick();
            }
        });
        // The short take still returns 220, with a score of 0.
        assertEquals(220, shadowOf(v).getResultCode());
        assertEquals(0, extras(v).getInt("result_sehat"));
    }

    @Test
    public void triesCountByDay() throws Exception {
        Main main = AppStart.launch();
        main.goToVerse(1, 7);
        main.onRepeatFinished();
        // Starts a check through the finished repeats and answers it with a score of 80.
        result(main, 80);
        // that check was eight days ago
        SharedPreferences tries = main.getSharedPreferences("tries", 0);
        String day = tries.getAll().keySet().iterator().next();
        // The key is a day number; re-storing its value under the key minus 8 dates that try eight
        // days back.
        tries.edit().remove(day).putString(String.valueOf(Long.parseLong(day) - 8), tries.getString(day, "")).commit();
        main.startCheck();
        result(main, 50);
        // Today's 50 counts as one try in every window; the dated 80 counts only in the all-time
        // window, which keeps 80 as its score with 2 tries.
        assertEquals("0 1 0 0, 0 1 0 0, 80 2 1 1", main.score1 + " " + main.allTry1 + " " + main.ayehTry1 + " " + main.suraTry1 + ", "
                + main.score7 + " " + main.allTry7 + " " + main.ayehTry7 + " " + main.suraTry7 + ", "
                + main.scoreAll + " " + main.allTryAll + " " + main.ayehTryAll + " " + main.suraTryAll);
    }

    /** A take half as slow again as the template: steps and distance are symmetric, so swapping the two keeps the score. */
    @Test
    public void slowTakeScoresAsWithRolesSwapped() throws Exception {
        byte[] t = speech(5);
        byte[] slow = new byte[t.length * 3 / 2];
        // Every other sample is doubled, three output samples per two input: t's samples 0,1,2,3
        // become 0,0,1,2,2,3, so the take is 1.5 times as long.
        for (int i = 0; i < slow.length; i += 2) {
            slow[i] = t[i / 3 * 2];
            slow[i + 1] = t[i / 3 * 2 + 1];
        }
        assertEquals(score(slow, t), score(t, slow), 0.1);
    }

    /** The alignment score of take against the template made of clip. */
    static double score(byte[] clip, byte[] take) throws Exception {
        File fet = File.createTempFile("fet", ".fet");
        // clip's features become the query file, and take is prefixed with 46 zero bytes, as
        // features does for its clip too.
        Files.write(fet.toPath(), features(clip, 0).array());
        File raw = File.createTempFile("take", ".raw");
        Files.write(raw.toPath(), concat(new byte[46], take));
        AudioFeatureExtractor f = new AudioFeatureExtractor();
        f.loadQueryFeatures(fet.getPath());
        double score = f.extractFeatures(raw.getPath());
        fet.delete();
        raw.delete();
        return score;
    }

    /** Hands Main the result the started Voicer would give. */
    static void result(Main main, int score) {
        // 220 is the result code a finished check returns.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(started, 220, new Intent(started).putExtra("result_sehat", score));
    }

    /** Runs the Voicer Main started until it finishes and hands its result back to Main. */
    static Voicer check(Main main, Consumer<Voicer> during) throws Exception {
        // Each round sleeps 20 ms of real time for the record thread, then idles the looper 100
        // ms. The loop stops at 1500 rounds, and the activity is then torn down before Main gets
        // the result.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<Voicer> c = Robolectric.buildActivity(Voicer.class, started).setup();
        Voicer v = c.get();
        for (int i = 0; i < 1500 && !v.isFinishing(); i++) {
            if (during != null) {
                during.accept(v);
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        c.pause().stop().destroy();
        shadowOf(main).receiveResult(started, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
        return v;
    }

    static Bundle extras(Voicer v) {
        return shadowOf(v).getResultIntent().getExtras();
    }

    /** The microphone: data as s16le 16 kHz, then zeros, paced; with oneRead only the third read succeeds. */
    static void mic(byte[] data, boolean oneRead) {
        // An array so the anonymous source can advance it.
        int[] at = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Past the end of data, reads return zeros.
                    b[off + i] = at[0] + i < data.length ? data[at[0] + i] : 0;
                }
                at[0] += size;
                try {
                    // 40 ms per read paces recording close to real time.
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                }
                // With oneRead, only the read that ends at 3 × size succeeds: with 8000-byte
                // buffers, the one ending at byte 24000.
                return oneRead && at[0] != 3 * size ? AudioRecord.ERROR_INVALID_OPERATION : size;
            }
        });
    }

    /** Syllables of gliding harmonic tones, 0.2 s each, 2 s in all; the seed picks the glides. */
    static byte[] speech(long seed) {
        Random r = new Random(seed);
        ByteBuffer b = ByteBuffer.allocate(64000).order(ByteOrder.LITTLE_ENDIAN);
        double phase = 0, from = 0, to = 0;
        // 32000 samples at 16 kHz is 2 s; every 3200 samples (0.2 s), new start and end pitches
        // between 150 and 2149 Hz are drawn.
        for (int i = 0; i < 32000; i++) {
            if (i % 3200 == 0) {
                from = 150 + r.nextInt(2000);
                to = 150 + r.nextInt(2000);
            }
            double t = i % 3200 / 3200.0;
            // The phase accumulates the pitch gliding linearly across the syllable.
            phase += 2 * Math.PI * (from + (to - from) * t) / 16000;
            // A sine envelope fades each syllable in and out; harmonic weights 1, 0.5 and 0.3 keep
            // the peak below 7000 × 1.8 = 12600, within a short.
            b.putShort((short) (7000 * Math.sin(Math.PI * t) * (Math.sin(phase) + 0.5 * Math.sin(2 * phase) + 0.3 * Math.sin(3 * phase))));
        }
        return b.array();
    }

    static byte[] noise(int bytes, int amplitude) {
        // Seeded by its length, so equal lengths give identical noise, uniform in [-amplitude,
        // amplitude).
        Random r = new Random(bytes);
        ByteBuffer b = ByteBuffer.allocate(bytes).order(ByteOrder.LITTLE_ENDIAN);
        while (b.hasRemaining()) {
            b.putShort((short) (r.nextInt(2 * amplitude) - amplitude));
        }
        return b.array();
    }

    static byte[] concat(byte[]... parts) {
        ByteBuffer b = ByteBuffer.allocate(Arrays.stream(parts).mapToInt(p -> p.length).sum());
        for (byte[] p : parts) {
            b.put(p);
        }
        return b.array();
    }

    /** sys/Part_1.FWF whose entry k holds the app's own features of clip (fet.fet form), entries before it empty. */
    static void template(Main main, int k, byte[] clip) throws Exception {
        // Header of k + 2 ints: k + 1 copies of the header's end, then the file's end. For k = 2
        // these are 16, 16, 16 and capacity, so entries 0 and 1 are empty and entry 2 spans 16 to
        // capacity.
        ByteBuffer b = features(clip, (k + 2) * 4);
        b.position(0);
        for (int i = 0; i <= k; i++) {
            b.putInt((k + 2) * 4);
        }
        b.putInt(b.capacity());
        new File(main.dataPath + "sys").mkdirs();
        Files.write(new File(main.dataPath + "sys/Part_1.FWF").toPath(), b.array());
    }

    /** The app's own features of clip, 13 floats a frame (fet.fet form), after head bytes left for the caller. */
    static ByteBuffer features(byte[] clip, int head) throws Exception {
        File raw = File.createTempFile("ref", ".raw");
        // The same 46 zero bytes go before the clip as in score, so template and take are read the
        // same way.
        Files.write(raw.toPath(), concat(new byte[46], clip));
        AudioFeatureExtractor f = new AudioFeatureExtractor();
        f.extractFeatures(raw.getPath());
        raw.delete();
        // referenceLength frames of 13 floats, 52 bytes each.
        ByteBuffer b = ByteBuffer.allocate(head + f.referenceLength * 52).order(ByteOrder.LITTLE_ENDIAN);
        b.position(head);
        for (int i = 0; i < f.referenceLength; i++) {
            for (int j = 0; j < 13; j++) {
                b.putFloat(f.referenceFeatures[i][j]);
            }
        }
        return b;
    }
}
