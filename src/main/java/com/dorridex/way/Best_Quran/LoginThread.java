/*
 * Logs the service into the XMPP server on a background thread, registering the account when the
 * first login fails, and then opens the Score activity with the caller's extras. If registration
 * fails, loginRefused is called only when the first error was not-authorized; otherwise the
 * connection is closed. A failed retry after a successful registration always calls loginRefused.
 */
package com.dorridex.way.Best_Quran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;

import org.jivesoftware.smack.XMPPException;

final class LoginThread extends Thread {
    private final Intent intent;
    final IMService service;

    LoginThread(IMService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public final void run() {
        HashMap hashMap;

        try {
            // When connection.isAuthenticated() returns true, no login is attempted, but the finally block still
            // runs.
            if (!service.connection.isAuthenticated()) {
                service.prepareConnection();

                String sNickname = intent.getExtras().getString("s_Nickname");
                String sPassword = intent.getExtras().getString("sPassword");
                String sName = intent.getExtras().getString("sName");
                String sEmail = intent.getExtras().getString("sEmail");

                try {
                    service.login(sNickname, sPassword);
                } catch (XMPPException loginError) {
                    // Exact, case-insensitive match on the exception's text, taken before
                    // registering because it decides what happens if registration fails.
                    boolean notAuthorized = loginError.toString().equalsIgnoreCase("not-authorized(401)");
                    System.err.println(loginError.toString());

                    // register the account, then try to log in again
                    hashMap = new HashMap();
                    hashMap.put("name",sName);
                    hashMap.put("apptype","Eghra_1");
                    hashMap.put("email", sEmail);
                    hashMap.put("s_Nickname",sNickname);
                    hashMap.put("sPassword",sPassword);

                    if (!service.register(hashMap)) {
                        if (notAuthorized) {
                            service.loginRefused();
                        } else {
                            service.connection.disconnect();
                        }
                    } else {
                        try {
                            service.login(sNickname, sPassword);
                        } catch (XMPPException retryError) {
                            service.loginRefused();
                        }
                    }
                }
            }
        } catch (XMPPException e) {
            // Only XMPPExceptions raised outside the inner try reach here; they are logged and the
            // finally block still opens Score.
            Log.d("IMService", "Unable to connect ", e);
        } finally {
            // Score is opened on every path, after success, refusal or a logged error, with the
            // extras the thread was started with.
            Intent scoreIntent = new Intent(service.getBaseContext(), Score.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is
            // called outside an activity.
            scoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            scoreIntent.putExtras(intent.getExtras());
            service.getApplication().startActivity(scoreIntent);

            // With refused set, inv_us is stored and connection.disconnect() is called after Score
            // has started.
            if (service.refused) {
                SharedPreferences.Editor edit = service.getSharedPreferences("some_data_eghra", Context.MODE_PRIVATE).edit();
                edit.putBoolean("inv_us", true);
                // commit writes the flag synchronously, before the connection is closed.
                edit.commit();
                service.connection.disconnect();
            }
        }
    }
}
