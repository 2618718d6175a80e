// Stands in for the score server: the XMPP subset Smack 3.2.1 uses plus the androiding:iq:clientserver ranking query.
package com.dorridex.way.Best_Quran;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

/** Keeps accounts, rosters and uploaded counters in memory; listens on 127.0.0.1 at a free port. */
class ScoreServer extends Thread {
    final ServerSocket socket;
    final Map<String, String> passwords = new ConcurrentHashMap<>();
    final Map<String, Map<String, String>> counters = new ConcurrentHashMap<>();
    final Map<String, Map<String, String>> rosters = new ConcurrentHashMap<>();
    final Map<String, Session> online = new ConcurrentHashMap<>();

    ScoreServer() throws Exception {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        try {
            while (true) {
                new Session(socket.accept()).start();
            }
        } catch (Exception closed) {
        }
    }

    /** One element read whole; attributes include xmlns, as namespaces are not processed. */
    static class Node {
        String name, text = "";
        Map<String, String> at = new LinkedHashMap<>();
        List<Node> kids = new ArrayList<>();

        Node kid(String n) {
            for (Node k : kids) if (k.name.equals(n)) return k;
            return null;
        }

        String xml() {
            StringBuilder b = new StringBuilder("<" + name);
            at.forEach((k, v) -> b.append(' ').append(k).append("='").append(esc(v)).append('\''));
            b.append('>').append(esc(text));
            kids.forEach(k -> b.append(k.xml()));
            return b.append("</").append(name).append('>').toString();
        }
    }

    static Node read(XmlPullParser p) throws Exception {
        Node n = new Node();
        n.name = p.getName();
        for (int i = 0; i < p.getAttributeCount(); i++) n.at.put(p.getAttributeName(i), p.getAttributeValue(i));
        for (int e = p.next(); e != XmlPullParser.END_TAG; e = p.next()) {
            if (e == XmlPullParser.START_TAG) n.kids.add(read(p));
            else if (e == XmlPullParser.TEXT) n.text += p.getText();
        }
        return n;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;");
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    class Session extends Thread {
        final Socket client;
        Writer out;
        String user, jid, domain;

        Session(Socket client) {
            this.client = client;
            setDaemon(true);
        }

        synchronized void send(String xml) throws Exception {
            out.write(xml);
            out.flush();
        }

        @Override
        public void run() {
            try (Socket s = client) {
                out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                XmlPullParser p = new MXParser();
                p.setInput(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                p.nextTag();
                domain = p.getAttributeValue(null, "to");
                send("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' id='" + getId()
                        + "' from='" + domain + "' version='1.0'><stream:features><auth xmlns='http://jabber.org/features/iq-auth'/>"
                        + "<register xmlns='http://jabber.org/features/iq-register'/></stream:features>");
                // When the client sends its closing stream tag, this loop ends and the socket is
                // closed without the server's own closing tag, unlike an RFC 6120 server, which
                // closes its stream in return.
                while (p.nextTag() == XmlPullParser.START_TAG) {
                    Node n = read(p);
                    if (n.name.equals("iq")) iq(n);
                    else if (n.at.containsKey("to") && online.containsKey(n.at.get("to").split("@")[0])) {
                        // presence and message go to the named user's session, stamped with the sender
                        n.at.put("from", jid);
                        // Presence and message stanzas addressed to a user who is not online are
                        // silently dropped, unlike an RFC 6121 server, which stores such messages
                        // or answers with an error; iq stanzas are never routed to another user
                        // and are always answered here.
                        online.get(n.at.get("to").split("@")[0]).send(n.xml());
                    }
                }
            } catch (Exception dropped) {
            } finally {
                if (user != null) online.remove(user, this);
            }
        }

        void reply(Node iq, String child) throws Exception {
            send("<iq type='result' id='" + esc(iq.at.get("id")) + "'>" + child + "</iq>");
        }

        void error(Node iq, int code, String type, String condition) throws Exception {
            send("<iq type='error' id='" + esc(iq.at.get("id")) + "'><error code='" + code + "' type='" + type + "'><" + condition
                    + " xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
        }

        void iq(Node iq) throws Exception {
            String type = iq.at.get("type");
            Node query = iq.kids.isEmpty() ? new Node() : iq.kids.get(0);
            String ns = query.at.getOrDefault("xmlns", "");
            Map<String, String> q = new HashMap<>();
            for (Node k : query.kids) q.put(k.name, k.text);
            if (type.equals("result") || type.equals("error")) return;
            if (ns.equals("jabber:iq:auth") && type.equals("get")) {
                reply(iq, "<query xmlns='jabber:iq:auth'><username/><password/><resource/></query>");
            } else if (ns.equals("jabber:iq:auth")) {
                if (!q.getOrDefault("password", "").equals(passwords.get(q.get("username")))) {
                    error(iq, 401, "auth", "not-authorized");
                    return;
                }
                user = q.get("username");
                jid = user + "@" + domain + "/" + q.get("resource");
                online.put(user, this);
                reply(iq, "");
            } else if (ns.equals("jabber:iq:register") && type.equals("get")) {
                reply(iq, "<query xmlns='jabber:iq:register'><username/><password/></query>");
            } else if (ns.equals("jabber:iq:register")) {
                if (passwords.putIfAbsent(q.get("username"), q.get("password")) != null) error(iq, 409, "cancel", "conflict");
                else reply(iq, "");
            } else if (user == null) {
                error(iq, 401, "auth", "not-authorized");
            } else if (ns.equals("jabber:iq:roster")) {
                Map<String, String> roster = rosters.computeIfAbsent(user, u -> new LinkedHashMap<>());
                Node item = query.kid("item");
                // A set whose item has subscription='remove' is stored like any other item instead
                // of deleting the entry, and every item is always reported with subscription
                // 'none', unlike an RFC 6121 roster, which removes such items and tracks
                // subscription states.
                if (type.equals("set")) roster.put(item.at.get("jid"), item.at.getOrDefault("name", ""));
                StringBuilder items = new StringBuilder("<query xmlns='jabber:iq:roster'>");
                roster.forEach((j, name) -> items.append("<item jid='" + esc(j) + "' name='" + esc(name) + "' subscription='none'/>"));
                reply(iq, type.equals("get") ? items + "</query>" : "");
                // The roster push goes only to this session, after the result, not to every
                // session of the user.
                if (type.equals("set")) send("<iq type='set' id='push'><query xmlns='jabber:iq:roster'>" + item.xml() + "</query></iq>");
            } else if (ns.equals("androiding:iq:clientserver") && "4".equals(q.get("querytype"))) {
                q.put("username", user);
                counters.put(user, q);
                reply(iq, "<query xmlns='androiding:iq:clientserver'>" + param("p1", "Update_score") + "</query>");
            } else if (ns.equals("androiding:iq:clientserver") && "1".equals(q.get("querytype"))) {
                reply(iq, ranking(q));
            } else {
                error(iq, 501, "cancel", "feature-not-implemented");
            }
        }
    }

    static String param(String name, String value) {
        return "<param><name>" + esc(name) + "</name><value>" + esc(value) + "</value></param>";
    }

    /** Users matching the area (a "NULL" field matches all), by the chosen counter of the period, paged from startf. */
    String ranking(Map<String, String> q) {
        String kind = "_" + q.get("kind");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : counters.values()) {
            boolean in = true;
            for (String f : new String[]{"country", "city", "postalcode"}) {
                in &= q.get(f).equals("NULL") || q.get(f).trim().equalsIgnoreCase(c.getOrDefault(f, "").trim());
            }
            if (in) rows.add(c);
        }
        rows.sort(Comparator.comparingInt((Map<String, String> c) -> -num(c.get(q.get("order") + kind))).thenComparing(c -> c.get("username")));
        StringBuilder b = new StringBuilder("<query xmlns='androiding:iq:clientserver'>" + param("p1", "Gest_score") + param("last", "" + rows.size()));
        String[] columns = {"username", "score", "all_try", "sura_try", "ayeh_try", "country", "city", "postalcode"};
        for (int i = 0, r = Math.max(0, num(q.get("startf")) - 1); i < 10 && r + i < rows.size(); i++) {
            b.append(param("A_" + (i + 1) + "_0", "" + (r + i + 1)));
            for (int k = 0; k < 8; k++) {
                String key = k > 0 && k < 5 ? columns[k] + kind : columns[k];
                b.append(param("A_" + (i + 1) + "_" + (k + 1), rows.get(r + i).getOrDefault(key, "")));
            }
        }
        return b.append("</query>").toString();
    }
}
