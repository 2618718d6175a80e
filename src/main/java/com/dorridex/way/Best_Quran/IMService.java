/*
 * Android Service that owns one XMPP connection, built from preferences in onCreate and used for
 * leaderboard requests through the ChatSession methods. A start command launches a LoginThread
 * with the start intent. The expected order is prepareConnection to connect and attach the packet
 * listeners, then login, then sendRequest. responseReceived and loginRefused set the flags that
 * hasResponse and isLoginRefused report, and callers clear the response flag with resetState
 * before a new request. Binding returns a ServiceBinder over this same instance.
 */
package com.dorridex.way.Best_Quran;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.util.HashMap;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * Holds the XMPP connection to the score server. Host and port come from the chat_host and chat_port
 * preferences, or else from the string resources of the same names.
 */
public class IMService extends Service implements ChatSession {
    XMPPConnection connection;
    int totalUsers;
    /**
     * A fixed 10 by 9 grid whose cells start null; getScores hands out this same array, so writers
     * and readers share it.
     */
    String[][] scoreTable = new String[10][9];
    /**
     * Reset at the start of every prepareConnection and set by loginRefused.
     */
    boolean refused;
    /**
     * Set by responseReceived, cleared by resetState and read by hasResponse, possibly on
     * different threads, so it is volatile to make each write visible to the polling thread.
     */
    private volatile boolean responded;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Preference values override the resource defaults; the port string must parse as an int,
        // or onCreate throws NumberFormatException.
        ConnectionConfiguration config = new ConnectionConfiguration(prefs.getString("chat_host", getString(R.string.chat_host)),
                Integer.parseInt(prefs.getString("chat_port", getString(R.string.chat_port))));
        // No SASL, no automatic reconnect and no TLS: a dropped link stays down until
        // prepareConnection is called again.
        config.setSASLAuthenticationEnabled(false);
        config.setReconnectionAllowed(false);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        connection = new XMPPConnection(config);
        // Registers QueryParser for IQ children named query in this namespace, so replies of that
        // kind are parsed by it.
        ProviderManager.getInstance().addIQProvider("query", "androiding:iq:clientserver", new QueryParser());
    }

    // Smack drops packet listeners on disconnect, so they are added after every connect.
    void prepareConnection() throws XMPPException {
        // Cleared before connecting so that a refusal from an earlier attempt does not carry into
        // this one.
        refused = false;
        connection.connect();
        connection.addPacketListener(new ScoreListener(this), new MessageFilter(this));
        connection.addPacketListener(new SubscriptionListener(this), new MessageFilter(this));
    }

    /**
     * Needs the connected link from prepareConnection first; the roster settings below apply to
     * the logged-in session.
     */
    void login(String user, String pass) throws XMPPException {
        connection.login(user, pass);
        // SubscriptionListener answers subscribe requests itself.
        getRoster().setSubscriptionMode(Roster.SubscriptionMode.manual);
        getRoster().addRosterListener(new RosterChangeListener(this));
    }

    /**
     * Creates an account from a map whose s_Nickname and sPassword entries are the credentials,
     * while name, apptype and email become account attributes; any XMPPException yields false.
     */
    boolean register(HashMap m) {
        HashMap<String, String> attributes = new HashMap<String, String>();
        attributes.put("name", (String) m.get("name"));
        attributes.put("apptype", (String) m.get("apptype"));
        attributes.put("email", (String) m.get("email"));
        try {
            connection.getAccountManager().createAccount((String) m.get("s_Nickname"), (String) m.get("sPassword"), attributes);
            return true;
        } catch (XMPPException e) {
            return false;
        }
    }

    Roster getRoster() {
        return connection.getRoster();
    }

    void responseReceived() {
        responded = true;
    }

    void loginRefused() {
        refused = true;
    }

    public void sendRequest(ServerCommand command, HashMap params) {
        ClientQuery query = new ClientQuery();
        // The command's ordinal is the wire value, so reordering or inserting ServerCommand
        // constants changes what the server receives.
        query.setQueryType(String.valueOf(command.ordinal()));
        query.setParams(params);
        connection.sendPacket(query);
    }

    public String[][] getScores() {
        return scoreTable;
    }

    /**
     * Call this before sending a request and then poll hasResponse; otherwise a true left from an
     * earlier reply would still be reported.
     */
    public void resetState() {
        responded = false;
    }

    public boolean hasResponse() {
        return responded;
    }

    public int getTotalUsers() {
        return totalUsers;
    }

    public XMPPConnection getConnection() {
        return connection;
    }

    public void disconnect() {
        connection.disconnect();
    }

    public boolean isLoginRefused() {
        return refused;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new ServiceBinder, and every one wraps this same service.
        return new ServiceBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start spawns a new LoginThread with the start intent; START_NOT_STICKY keeps the
        // service from being restarted after its process is killed.
        new LoginThread(this, intent).start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Closes the link the service owns before the framework tears the service down.
        connection.disconnect();
        super.onDestroy();
    }
}
