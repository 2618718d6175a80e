/*
 * Logs roster changes to standard error: additions and deletions print one fixed line each,
 * updates print every entry followed by a space and then a newline, and presence changes are
 * ignored.
 */
package com.dorridex.way.Best_Quran;

import java.util.Collection;
import java.util.Iterator;

final class RosterChangeListener implements org.jivesoftware.smack.RosterListener {
    final IMService service;

    RosterChangeListener(IMService service) {
        this.service = service;
    }

    @Override
    public final void entriesAdded(Collection collection) {
        System.err.println("So add to user list");
    }

    @Override
    public final void entriesDeleted(Collection collection) {
        System.err.println("So remove from user list");
    }

    @Override
    public final void entriesUpdated(Collection collection) {
        Iterator it = collection.iterator();

        while (it.hasNext()) {
            Object entry = it.next();
            // Each entry is printed through its toString.
            System.err.print(entry + " ");
        }

        System.err.println();
    }

    @Override
    public final void presenceChanged(org.jivesoftware.smack.packet.Presence presence) {
    }
}
