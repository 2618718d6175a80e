package com.dorridex.way.Best_Quran;

import java.util.HashMap;

/**
 * Contract of the chat service that ServiceBinder hands to bound clients.
 */
public interface ChatSession {
    void sendRequest(ServerCommand aServerCommand, HashMap aHashMap);

    String[][] getGrid();

    void resetState();

    boolean isConnected();

    int getCount();

    b.b.a.ah getConnection();

    void isAuthenticated();

    boolean isReady();
}
