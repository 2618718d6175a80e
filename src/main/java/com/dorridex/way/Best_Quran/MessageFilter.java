package com.dorridex.way.Best_Quran;

/**
 * Accepts every packet, so any sorting is left to the listeners.
 */
final class MessageFilter implements b.b.a.b.c {
    final IMService service;

    private MessageFilter(IMService service) {
        this.service = service;
    }

    MessageFilter(IMService service, byte unused) {
        this(service);
    }

    @Override
    public final boolean a(b.b.a.c.j packet) {
        return true;
    }
}
