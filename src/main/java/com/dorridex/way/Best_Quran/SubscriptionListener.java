/*
 * Answers presence subscription requests and logs chat messages. A subscribe adds the sender to
 * the roster and is answered with subscribed; an unsubscribe is answered with unsubscribed. Both
 * replies go to the sender as available with priority 24. Only chat messages with a body are
 * printed to standard error; other packets are ignored.
 */
package com.dorridex.way.Best_Quran;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

final class SubscriptionListener implements org.jivesoftware.smack.PacketListener {
    final IMService service;

    SubscriptionListener(IMService service) {
        this.service = service;
    }

    @Override
    public final void processPacket(Packet packet) {
        if (packet instanceof Presence) {
            Presence presence = (Presence) packet;

            if (presence.getType().equals(Presence.Type.subscribe)) {
                Presence reply = new Presence(Presence.Type.subscribed);

                reply.setMode(Presence.Mode.available);
                reply.setPriority(24);
                reply.setTo(presence.getFrom());

                try {
                    String from = packet.getFrom();
                    // The entry uses the sender's address as both its user and its name, with no
                    // groups.
                    service.getRoster().createEntry(from, from, null);
                } catch (XMPPException e) {
                    e.printStackTrace();
                }
                // Sent even when the roster entry could not be created.
                service.connection.sendPacket(reply);
            } else if (presence.getType().equals(Presence.Type.unsubscribe)) {
                Presence reply = new Presence(Presence.Type.unsubscribed);
                reply.setMode(Presence.Mode.available);
                reply.setPriority(24);
                reply.setTo(presence.getFrom());

                service.connection.sendPacket(reply);
            }
        } else if (packet instanceof Message) {
            Message message = (Message) packet;
            if (message.getBody() != null && message.getType().equals(Message.Type.chat)) {
                System.err.println("Received: " + message.getBody());
            }
        }
    }
}
