/*
 * Holds the ChatSession passed at construction and returns it from getService, so a bound client
 * can reach it.
 */
package com.dorridex.way.Best_Quran;

import android.os.Binder;

public final class ServiceBinder extends Binder {
    private ChatSession service = null;

    public ServiceBinder(ChatSession aChatSession) {
        service = aChatSession;
    }

    public final ChatSession getService() {
        return service;
    }
}
