package com.dorridex.way.Best_Quran;

final class SubscriptionListener implements b.b.a.n {
    final IMService service;

    private SubscriptionListener(IMService service) {
        this.service = service;
    }

    SubscriptionListener(IMService service, byte unused) {
        this(service);
    }

    @Override
    public final void a(b.b.a.c.j packet) {
        if (packet instanceof b.b.a.c.l) {
            b.b.a.c.l presence = (b.b.a.c.l) packet;

            // Subscribe requests are accepted automatically: the sender goes into the roster and a
            // subscribed presence is sent back.
            if (presence.b().equals(b.b.a.c.n.subscribe)) {
                b.b.a.c.l reply = new b.b.a.c.l(b.b.a.c.n.subscribed);

                reply.a(b.b.a.c.m.available);
                reply.a(24);
                reply.f(presence.h());

                try {
                    // The sender's address also serves as its roster name.
                    String from = packet.h();
                    service.getRoster().a(from, from);
                } catch (b.b.a.ai e) {
                    e.printStackTrace();
                }
                service.connection.a((b.b.a.c.j) reply);
            } else if (presence.b().equals(b.b.a.c.n.unsubscribe)) {
                b.b.a.c.l reply = new b.b.a.c.l(b.b.a.c.n.unsubscribed);
                reply.a(b.b.a.c.m.available);
                reply.a(24);
                reply.f(presence.h());

                service.connection.a((b.b.a.c.j) reply);
            }
        } else if (packet instanceof b.b.a.c.f) {
            b.b.a.c.f message = (b.b.a.c.f) packet;
            // Only chat-type messages are printed; other types are ignored.
            if (message.c() != null && message.b().equals(b.b.a.c.i.chat)) {
                System.err.println("Received: " + message.c());
            }
        }
    }
}
