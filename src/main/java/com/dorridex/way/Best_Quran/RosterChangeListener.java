package com.dorridex.way.Best_Quran;

import java.util.Collection;
import java.util.Iterator;

/**
 * Only logs roster changes to stderr; no user list is changed here.
 */
final class RosterChangeListener implements b.b.a.ad {
    final IMService service;

    private RosterChangeListener(IMService service) {
        this.service = service;
    }

    RosterChangeListener(IMService service, byte unused) {
        this(service);
    }

    @Override
    public final void a() {
        System.err.println("So add to user list");
    }

    @Override
    public final void b() {
        System.err.println("So remove from user list");
    }

    @Override
    public final void a(Collection collection) {
        // Prints the entries on one line, separated by spaces, then ends the line.
        Iterator it = collection.iterator();

        while (it.hasNext()) {
            Object entry = it.next();
            System.err.print(entry + " ");
        }

        System.err.println();
    }
}
