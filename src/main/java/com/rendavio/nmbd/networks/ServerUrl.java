package com.rendavio.nmbd.networks;

/**
 * The "nmbd.server" setting: when the JVM system property is set (e.g. http://127.0.0.1:8091),
 * every URL the code holds is sent to that origin with its path and query unchanged. Unset, URLs
 * stay as written.
 */
public class ServerUrl {
    public static final String PROPERTY = "nmbd.server";
    /**
     * Port of the Beidou base-station gateway on this machine, used with the setting in place of
     * the code's own port (26).
     */
    public static final String GATEWAY_PORT = "nmbd.gateway.port";

    /**
     * The origin set by the property, without a trailing "/", or null when it is unset.
     */
    public static String origin() {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().length() == 0) {
            return null;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    /**
     * Host of a socket the code opens (the base-station gateway): unchanged, or the setting's host.
     */
    public static String host(String host) {
        String origin = origin();
        return origin == null ? host : java.net.URI.create(origin).getHost();
    }

    /**
     * Port of that socket: unchanged, or, with the setting, the one in "nmbd.gateway.port" if set.
     */
    public static int port(int port) {
        return origin() == null ? port : Integer.getInteger(GATEWAY_PORT, port);
    }

    /**
     * "https://api.example:91/app-api/file/pic?x=1" becomes origin + "/app-api/file/pic?x=1".
     */
    public static String rewrite(String url) {
        String origin = origin();
        if (origin == null || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = scheme + 3;
        while (path < url.length() && "/?#".indexOf(url.charAt(path)) < 0) {
            path++;
        }
        return origin + url.substring(path);
    }
}
