// Stand-in for the app's backend: the private chat's XMPP service (RFC 6120 client streams without
// TLS). SASL PLAIN with the user id (or user number) and the token the REST login issued; resource
// binding, session, empty roster, ping; chat messages reach every online session of the addressee
// and wait for the next login when none is online. Multi-user rooms (XEP-0045, e.g. the loudspeaker
// hall): a presence to room/nick joins, groupchat messages reach every occupant and are kept.
package stubs.server;

import org.w3c.dom.Element;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.*;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Xmpp {
    private final StubServer s;
    private final Map<String, List<Session>> online = new ConcurrentHashMap<>();
    private final Map<String, List<String>> offline = new HashMap<>();
    /** Every chat message routed, as [from user id, to user id, stanza]. */
    final List<String[]> log = new CopyOnWriteArrayList<>();
    /** Occupants of each multi-user room (room jid -> session -> nick). */
    private final Map<String, Map<Session, String>> rooms = new ConcurrentHashMap<>();
    /** Every groupchat message, as [from user id, room jid, body, its laba roomnumber, time in ms]. */
    final List<String[]> roomLog = new CopyOnWriteArrayList<>();

    Xmpp(StubServer s) { this.s = s; }

    private final class Session {
        final Writer out;
        String user, jid, domain = "localhost";

        Session(OutputStream o) { out = new OutputStreamWriter(o, StandardCharsets.UTF_8); }

        synchronized void send(String x) {
            try { out.write(x); out.flush(); } catch (IOException ignored) { }
        }
    }

    void serve(Socket sock, InputStream in, OutputStream o) throws Exception {
        Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
        Session c = new Session(o);
        try {
            for (String st; (st = next(r)) != null; ) {
                if (st.startsWith("<?")) continue;
                if (st.startsWith("</stream:stream")) { c.send("</stream:stream>"); return; }
                if (st.startsWith("<stream:stream")) { open(c, st); continue; }
                Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(st.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
                String name = e.getTagName(), id = e.getAttribute("id");
                if (name.equals("auth")) auth(c, e);
                else if (c.user == null) { c.send("<stream:error><not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>"); return; }
                else if (name.equals("iq")) iq(c, e, id);
                else if (name.equals("message")) message(c, e, st);
                else if (name.equals("presence") && e.getAttribute("to").contains("@conference.")) join(c, e);
                else if (name.equals("presence") && e.getAttribute("to").isEmpty() && !"unavailable".equals(e.getAttribute("type"))) flush(c);
            }
        } finally {
            if (c.user != null) online.getOrDefault(c.user, new ArrayList<>()).remove(c);
            for (Map<Session, String> occ : rooms.values()) occ.remove(c);
        }
    }

    private void open(Session c, String header) {
        String to = attr(header, "to");
        if (!to.isEmpty()) c.domain = to;
        c.send("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' id='" + UUID.randomUUID()
                + "' from='" + c.domain + "' version='1.0' xml:lang='en'><stream:features>" + (c.user == null
                ? "<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>"
                : "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'><optional/></session>") + "</stream:features>");
    }

    private void auth(Session c, Element e) {
        String[] p = new String(Base64.getDecoder().decode(e.getTextContent().trim()), StandardCharsets.UTF_8).split("\0", -1);
        Db.User u = null;
        if (p.length == 3) synchronized (s.db) { u = s.db.find(p[1]); }
        if (u == null || u.token.isEmpty() || !u.token.equals(p[2])) { c.send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>"); return; }
        c.user = String.valueOf(u.id);
        c.send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
    }

    /**
     * A get or set in any namespace other than bind and roster gets an empty result, so ping and
     * session succeed. RFC 6120 instead has a server answer an iq whose payload it does not
     * support with a service-unavailable error.
     */
    private void iq(Session c, Element e, String id) {
        Element child = first(e);
        String ns = child == null ? "" : child.getAttribute("xmlns");
        if (ns.equals("urn:ietf:params:xml:ns:xmpp-bind")) {
            Element res = first(child);
            c.jid = c.user + "@" + c.domain + "/" + (res == null || res.getTextContent().isEmpty() ? "app" : res.getTextContent());
            online.computeIfAbsent(c.user, k -> new CopyOnWriteArrayList<>()).add(c);
            c.send("<iq type='result' id='" + id + "'><bind xmlns='" + ns + "'><jid>" + c.jid + "</jid></bind></iq>");
        } else if (ns.equals("jabber:iq:roster") && "get".equals(e.getAttribute("type")))
            c.send("<iq type='result' id='" + id + "' to='" + c.jid + "'><query xmlns='jabber:iq:roster'/></iq>");
        else if ("get".equals(e.getAttribute("type")) || "set".equals(e.getAttribute("type")))
            c.send("<iq type='result' id='" + id + "'" + (c.jid == null ? "" : " to='" + c.jid + "'") + "/>");
    }

    /**
     * Only the joiner gets a presence, its own with status 110. Under XEP-0045 a service first
     * sends the joiner the presence of every existing occupant, tells the others of the newcomer,
     * and refuses a nick already in use with a conflict error; this stub does none of these.
     */
    private void join(Session c, Element e) {
        String to = e.getAttribute("to"), room = to.replaceAll("/.*", "");
        Map<Session, String> occ = rooms.computeIfAbsent(room, k -> new ConcurrentHashMap<>());
        boolean leave = "unavailable".equals(e.getAttribute("type"));
        if (leave) occ.remove(c);
        else occ.put(c, to.substring(room.length() + 1));
        c.send("<presence from='" + to + "' to='" + c.jid + "'" + (leave ? " type='unavailable'" : "") + "><x xmlns='http://jabber.org/protocol/muc#user'>"
                + "<item affiliation='none' role='" + (leave ? "none" : "participant") + "'/><status code='110'/></x></presence>");
    }

    private void groupchat(Session c, Element e, String raw) {
        String room = e.getAttribute("to"), nick = rooms.getOrDefault(room, Map.of()).get(c);
        if (nick == null) {
            c.send("<message type='error' from='" + room + "' id='" + e.getAttribute("id") + "'><error type='modify'><not-acceptable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></message>");
            return;
        }
        org.w3c.dom.NodeList body = e.getElementsByTagName("body"), no = e.getElementsByTagName("roomnumber");
        roomLog.add(new String[]{c.user, room, body.getLength() == 0 ? "" : body.item(0).getTextContent(), no.getLength() == 0 ? "" : no.item(0).getTextContent(), String.valueOf(System.currentTimeMillis())});
        String st = raw.replaceFirst("^<message([^>]*?)\\sfrom=(['\"])[^'\"]*\\2", "<message$1").replaceFirst("^<message", "<message from='" + room + "/" + nick + "'");
        for (Session t : rooms.get(room).keySet()) t.send(st);
    }

    private void message(Session c, Element e, String raw) {
        if ("groupchat".equals(e.getAttribute("type"))) { groupchat(c, e, raw); return; }
        String to = e.getAttribute("to"), user = to.replaceAll("@.*", "");
        Db.User u;
        synchronized (s.db) { u = s.db.find(user); }
        // An addressee that does not exist gets an item-not-found error here. RFC 6121 has a
        // server either drop such a message or answer it with service-unavailable.
        if (u == null) {
            c.send("<message type='error' from='" + to + "' id='" + e.getAttribute("id") + "'><error type='cancel'><item-not-found xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></message>");
            return;
        }
        String dest = String.valueOf(u.id);
        String st = raw.replaceFirst("^<message([^>]*?)\\sfrom=(['\"])[^'\"]*\\2", "<message$1").replaceFirst("^<message", "<message from='" + c.jid + "'");
        log.add(new String[]{c.user, dest, st});
        List<Session> targets;
        synchronized (offline) { // looked up and kept in one step: a login's flush in between would otherwise miss the message
            // A resource in the to address is not looked at, so every session of the user gets the
            // message. RFC 6121 delivers a message addressed to a full JID to that resource alone.
            targets = online.getOrDefault(dest, List.of());
            if (targets.isEmpty()) offline.computeIfAbsent(dest, k -> new ArrayList<>()).add(st);
        }
        for (Session t : targets) t.send(st);
    }

    private void flush(Session c) {
        List<String> l;
        synchronized (offline) { l = offline.remove(c.user); }
        if (l != null) for (String st : l) c.send(st);
    }

    private static Element first(Element e) {
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return null;
    }

    private static String attr(String tag, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\s" + name + "=(['\"])([^'\"]*)\\1").matcher(tag);
        return m.find() ? m.group(2) : "";
    }

    /** The next top-level piece of the stream: a header, a closing tag or one whole stanza. */
    private static String next(Reader r) throws IOException {
        StringBuilder b = new StringBuilder();
        int depth = 0;
        for (int ch; (ch = r.read()) >= 0; ) {
            if (b.length() == 0 && ch != '<') continue;
            b.append((char) ch);
            if (ch != '>') continue;
            int start = b.lastIndexOf("<");
            String tag = b.substring(start);
            if (tag.startsWith("<?") || tag.startsWith("<stream:stream")) { if (depth == 0) return b.toString(); continue; }
            if (tag.startsWith("</")) depth--;
            else if (!tag.endsWith("/>") && !tag.startsWith("<!")) depth++;
            if (depth <= 0) return b.toString();
        }
        return null;
    }
}
