/*
 * Tests the leaderboard against AppStart.scoreServer, an XMPP server reached with Smack. device()
 * registers other accounts and can upload their counters. fillProfile and openScore go from the
 * verse menu to a bound Score activity. Robolectric only records started services and activities,
 * so openScore builds IMService from the recorded intent and hands its binder to bindService. It
 * then builds Score from the recorded activity intent. choose and names then drive and read
 * Score's filters and its scores table.
 */
package com.dorridex.way.Best_Quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The leaderboard: profile, connect (login refused, register, login), upload, ranking table, filters, paging and error paths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaderboardTest {
    /**
     * Unlike the download tests' helper, this one fails the test on timeout: 1000 rounds of 10 ms,
     * about 10 s.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        boolean ok = false;
        // ok takes each result inside the condition, so after the loop it holds the last check; a
        // condition already true skips the loop.
        for (int i = 0; i < 1000 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(ok);
    }

    /** Another device: registers and logs in with Smack, then uploads its counters as the app does. */
    static XMPPConnection device(String user, String password, String country, String... counters) throws Exception {
        // The port comes from scoreServer's listening socket on loopback.
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", AppStart.scoreServer.socket.getLocalPort());
        config.setSASLAuthenticationEnabled(false);
        XMPPConnection c = new XMPPConnection(config);
        c.connect();
        // The account is always created; login and upload only happen when counters are given.
        c.getAccountManager().createAccount(user, password);
        if (counters.length > 0) {
            c.login(user, password);
            HashMap<String, String> p = new HashMap<>();
            // Counters map by position onto these six keys, so a non-empty call needs at least six
            // values. For example "70","2","80","5","Qom","123" gives score_1=70, all_try_1=2,
            // score_all=80, all_try_all=5, city=Qom and postalcode=123.
            String[] keys = {"score_1", "all_try_1", "score_all", "all_try_all", "city", "postalcode"};
            for (int i = 0; i < keys.length; i++) p.put(keys[i], counters[i]);
            p.put("country", country);
            ClientQuery q = new ClientQuery();
            q.setQueryType("4");
            q.setParams(p);
            // The collector matches only the reply carrying this query's packet id.
            PacketCollector reply = c.createPacketCollector(new PacketIDFilter(q.getPacketID()));
            c.sendPacket(q);
            // Waits up to 5 s for that reply, so the server holds the counters before the other
            // device is used.
            reply.nextResult(5000);
        }
        return c;
    }

    /** The verse menu's Score item, then the profile dialog filled in and confirmed. */
    static void fillProfile(Main main, String nickname) {
        main.onAyahTapped();
        ViewGroup items = main.quickAction.itemContainer;
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView title = items.getChildAt(i).findViewById(R.id.title);
            // Finds the Score item by its title text; the loop does not stop after the click.
            if (title != null && title.getText().toString().equals("Score")) items.getChildAt(i).performClick();
        }
        Dialog profile = ShadowDialog.getLatestDialog();
        // Values and ids are paired by index: nickname, password "pw", name, email, country Iran,
        // city Qom, postal code 123.
        String[] values = {nickname, "pw", "Ali", "a@b.c", "Iran", "Qom", "123"};
        int[] ids = {R.id.e_Nickname, R.id.e_Password, R.id.e_Name, R.id.e_Email, R.id.e_Country, R.id.e_City, R.id.e_PostalCode};
        for (int i = 0; i < 7; i++) ((EditText) profile.findViewById(ids[i])).setText(values[i]);
        profile.findViewById(R.id.b_ok).performClick();
    }

    /** Then the system's part: the started service, and Score bound to it. */
    static ActivityController<Score> openScore(Main main, String nickname) throws Exception {
        fillProfile(main, nickname);
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // The profile's OK starts IMService on a worker, so the recorded intent is polled for.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        // Service flags 0 and start id 1 go to onStartCommand.
        IMService service = Robolectric.buildService(IMService.class, started[0]).create().startCommand(0, 1).get();
        // From here Score's bindService gets this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class), service.onBind(started[0]));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // as on a device
        Intent[] score = new Intent[1];
        // The service's side then starts Score, which is also only recorded.
        waitFor(() -> (score[0] = shadowOf(app).getNextStartedActivity()) != null);
        // setup takes Score through create, start and resume.
        return Robolectric.buildActivity(Score.class, score[0]).setup();
    }

    static void choose(Score score, int button, int item) throws Exception {
        score.findViewById(button).performClick();
        // The latest dialog must be the list the button opened.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        // Each choice queries again, and the progress dialog hides when the new ranking has
        // arrived.
        waitFor(() -> !score.progressDialog.isShowing());
    }

    static String names(Score score) {
        // Column 1 of the first four rows joined with commas; "-" marks an empty row.
        return score.scores[0][1] + "," + score.scores[1][1] + "," + score.scores[2][1] + "," + score.scores[3][1];
    }

    @Test
    public void newUserUploadsAndSeesTheRanking() throws Exception {
        Main main = AppStart.launch();
        // ua uploads 70 and 80 as score_1 and score_all, with tries 2 and 5.
        XMPPConnection ua = device("ua", "pa", "Iran", "70", "2", "80", "5", "Qom", "123");
        // ub uploads lower scores, 10 and 30, with more tries, 3 and 20.
        device("ub", "pb", "Egypt", "10", "3", "30", "20", "Cairo", "9");
        // The key is whole days since the epoch, so the row belongs to today; "55,9,3,1" is this
        // device's own count.
        main.getSharedPreferences("tries", 0).edit().putString("" + System.currentTimeMillis() / 86400000L, "55,9,3,1").commit();
        ActivityController<Score> controller = openScore(main, "ali");
        Score score = controller.get();
        TextView total = score.findViewById(R.id.Score_list);
        waitFor(() -> total.getText().length() > 0);
        // Registering the new user used the profile's password.
        assertEquals("pw", AppStart.scoreServer.passwords.get("ali"));
        assertEquals("Total Users For This Limit : 3", total.getText().toString());
        // By score, ali's 55 falls between ua and ub, and the fourth row is empty.
        assertEquals("ua,ali,ub,-", names(score));
        assertEquals("Score : 55", ((TextView) score.findViewById(R.id.scores)).getText().toString());
        Bitmap table = ((BitmapDrawable) ((ImageView) score.findViewById(R.id.scene_background)).getDrawable()).getBitmap();
        // The table bitmap is split into 11 equal bands; with 1100 pixels, band 2 runs from y 200
        // to 299.
        int rowHeight = table.getHeight() / 11;
        assertTrue(hasRed(table, 2 * rowHeight, rowHeight));
        // Only ali's band is tinted red, not the band above it.
        assertFalse(hasRed(table, rowHeight, rowHeight));

        choose(score, R.id.sortType, 1);
        assertEquals("All Try", ((TextView) score.findViewById(R.id.sortType)).getText().toString());
        // Sorted by tries, ub comes first and ua last.
        assertEquals("ub,ali,ua,-", names(score));
        choose(score, R.id.timeLimit, 0);
        assertEquals("Today", ((TextView) score.findViewById(R.id.timeLimit)).getText().toString());
        // Today ranks by the _1 counters: ali 9, ub 3, ua 2.
        assertEquals("ali,ub,ua,-", names(score));
        // Column 3 of the top row shows ali's 9 tries from the stored day row.
        assertEquals("9", score.scores[0][3]);
        choose(score, R.id.areaLimit, 1);
        assertEquals("My Country", ((TextView) score.findViewById(R.id.areaLimit)).getText().toString());
        assertEquals("Total Users For This Limit : 2", total.getText().toString());
        // Only the two Iran users remain, ali and ua; the total line follows the filter.
        assertEquals("ali,ua,-,-", names(score));

        // button4 asks for the next page: startIndex goes to 10, and with only two users that page
        // is empty.
        score.findViewById(R.id.button4).performClick();
        waitFor(() -> !score.progressDialog.isShowing());
        assertEquals(10, score.startIndex);
        assertEquals("-", score.scores[0][0]);
        // button4_search goes back to the first page, whose first rank is 1.
        score.findViewById(R.id.button4_search).performClick();
        waitFor(() -> !score.progressDialog.isShowing());
        assertEquals("1", score.scores[0][0]);

        // Score gone: unbound, and a chat message sent before the subscribe below no longer reaches it.
        controller.pause().stop().destroy();
        // The real device behaviour set in openScore keeps Score listed as unbound.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(score));
        Message chat = new Message("ali@127.0.0.1", Message.Type.chat);
        chat.setBody("salam");
        ua.sendPacket(chat);
        // The collector must exist before the subscribe is sent, or the answer could be missed.
        PacketCollector answers = ua.createPacketCollector(new PacketTypeFilter(Presence.class));
        Presence subscribe = new Presence(Presence.Type.subscribe);
        subscribe.setTo("ali@127.0.0.1");
        ua.sendPacket(subscribe);
        Presence answer;
        // Other presences are skipped until the subscribed answer arrives.
        do answer = (Presence) answers.nextResult(5000);
        while (answer.getType() != Presence.Type.subscribed);
        // The app's account still answers after Score is gone, so the connection outlives the
        // activity.
        assertTrue(answer.getFrom().startsWith("ali@"));
        // The earlier chat message was never logged by ChatActivity.
        assertFalse(ShadowLog.getLogsForTag("ChatActivity").stream().anyMatch(log -> log.msg.contains("salam")));
    }

    static boolean hasRed(Bitmap b, int top, int height) {
        for (int y = top; y < top + height; y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (Color.red(b.getPixel(x, y)) - Color.green(b.getPixel(x, y)) > 100) return true;
        return false;
    }

    @Test
    public void takenNicknameClosesScore() throws Exception {
        Main main = AppStart.launch();
        // With no counters, "ali" is only registered, with another password, so the app's
        // registration is refused.
        device("ali", "other", "Iran");
        Score score = openScore(main, "ali").get();
        assertEquals("Invalid username or password for createing new user enter another username", ShadowToast.getTextOfLatestToast());
        assertTrue(score.isFinishing());
        // The refusal is also stored as inv_us in the preferences, written later than the toast,
        // hence the wait.
        waitFor(() -> main.getSharedPreferences("some_data_eghra", 0).getBoolean("inv_us", false));
    }

    /** Score binds after the name is refused but before LoginThread disconnects: it closes without waiting for rankings. */
    @Test
    public void refusedBeforeDisconnectStopsThere() throws Exception {
        AppStart.launch();
        Application app = RuntimeEnvironment.getApplication();
        // The service is created but not started; the two calls below put it straight into the
        // refused state.
        IMService service = Robolectric.buildService(IMService.class).create().get();
        service.prepareConnection();
        service.loginRefused();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class), service.onBind(null));
        Score score = Robolectric.buildActivity(Score.class, new Intent(app, Score.class).putExtra("s_Nickname", "ali")).setup().get();
        assertTrue(score.isFinishing());
        // The progress dialog is never created, so Score never waited for rankings.
        assertNull(score.progressDialog);
    }

    @Test
    public void serverDownSaysSo() throws Exception {
        Main main = AppStart.launch();
        // Closing the listening socket makes the service's connect fail.
        AppStart.scoreServer.socket.close();
        Score score = openScore(main, "ali").get();
        assertEquals("Can Not Connect To Internet", ShadowToast.getTextOfLatestToast());
        // Score only reports the failure and stays open.
        assertFalse(score.isFinishing());
    }

    @Test
    public void shortNicknameBringsTheProfileError() throws Exception {
        Main main = AppStart.launch();
        // A one-character nickname is below the two-character minimum.
        fillProfile(main, "a");
        assertEquals("Nickname and password need at least 2 characters.",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The profile error stops the flow before any service is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
