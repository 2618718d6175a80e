/*
 * Session contract: send server commands, read back scores and the user count, and reach or close
 * the XMPP connection.
 */
package com.dorridex.way.Best_Quran;

import java.util.HashMap;

import org.jivesoftware.smack.XMPPConnection;

public interface ChatSession {
    void sendRequest(ServerCommand aServerCommand, HashMap aHashMap);

    String[][] getScores();

    void resetState();

    boolean hasResponse();

    int getTotalUsers();

    XMPPConnection getConnection();

    void disconnect();

    boolean isLoginRefused();
}
