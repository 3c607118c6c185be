/*
 * Holds the host switches and the optional local server address. applySetting, called at start-up,
 * reads the address from a system property or an environment variable, stores it with a trailing
 * slash, and passes it to ApiConfig and ApiUrls.initHosts. pointHosts then rewrites every ApiUrls
 * host and the socket fields from that one address.
 */
package com.landelia.doulan.config;

import com.landelia.doulan.kotlin.http.ApiConfig;

import java.net.URI;

/**
 * Host set switches shared by ApiUrls, ApiConfig and the login screen's server switch.
 */
public class ServerUrls {

    /**
     * Selects the first of ApiUrls' two built-in host sets.
     */
    public static boolean enabled = false;

    /**
     * Voice room socket address.
     */
    public static String wsUrl = "wss://ws.liveapp.example:19355";

    /**
     * The server named by the "doulan.server" system property (or the DOULAN_SERVER environment
     * variable), e.g. "http://127.0.0.1:38123/"; null when neither is set.
     */
    public static String local;

    /**
     * XMPP port of the chat host ApiUrls.imHost.
     */
    public static int imPort = 5222;

    /**
     * Reads the setting and, when present, points every host the app uses at that server. Without
     * the setting the given hosts stay.
     */
    public static void applySetting() {
        String s = System.getProperty("doulan.server");
        // The property wins; the environment variable is read only when the property is null or
        // empty.
        if (s == null || s.isEmpty()) {
            s = System.getenv("DOULAN_SERVER");
        }
        if (s == null || s.isEmpty()) {
            return;
        }
        local = s.endsWith("/") ? s : s + "/";
        ApiConfig.INSTANCE.setBaseUrl(local);
        ApiUrls.initHosts();
    }

    /**
     * Points ApiUrls' hosts and the socket addresses at the local server. Returns false, changing
     * nothing, when the setting is absent.
     */
    static boolean pointHosts() {
        if (local == null) {
            return false;
        }
        // The address needs an explicit port, because the socket url and imPort both take it.
        // URI.create throws IllegalArgumentException for a malformed address.
        URI uri = URI.create(local);
        String ws = "ws://" + uri.getHost() + ":" + uri.getPort() + "/ws";
        ApiConfig.INSTANCE.setBaseUrl(local);
        wsUrl = ws;
        imPort = uri.getPort();
        ApiUrls.apiHost = local;
        ApiUrls.publicResourceUrl = local + "public/";
        ApiUrls.webBaseUrl = local;
        ApiUrls.listHost = local;
        ApiUrls.imgHost = local.substring(0, local.length() - 1);
        ApiUrls.chatSocketUrl = ws;
        ApiUrls.voiceSocketUrl = ws;
        ApiUrls.imHost = uri.getHost();
        ApiUrls.h5Host = local;
        ApiUrls.uploadHost = local;
        ApiUrls.levelResourceUrl = local + "base/level";
        return true;
    }
}
