/*
 * Accepts every packet offered to it, so a listener paired with it sees all traffic.
 */
package com.dorridex.way.Best_Quran;

final class MessageFilter implements org.jivesoftware.smack.filter.PacketFilter {
    final IMService service;

    MessageFilter(IMService service) {
        this.service = service;
    }

    @Override
    public final boolean accept(org.jivesoftware.smack.packet.Packet packet) {
        return true;
    }
}
