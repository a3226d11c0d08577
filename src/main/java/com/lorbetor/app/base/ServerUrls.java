package com.lorbetor.app.base;

import com.lorbetor.app.data.BuildConfigurations;

/**
 * Addresses of the app's backend. Everything hangs off one server root, taken from the system
 * property lorbetor.server (default http://127.0.0.1:18080/): the HTTP API under api/, the web
 * pages (terms, privacy, charge ...) under pages/. Read on every call, so a run or a test may set
 * the property before the first request.
 */
public class ServerUrls {
    public static final String SERVER_PROPERTY = "lorbetor.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:18080/";

    private static BuildConfigurations configurations;

    /**
     * The URLs as read when first asked for.
     */
    public static synchronized BuildConfigurations getInstance() {
        if (configurations == null) {
            configurations = new BuildConfigurations();
        }
        return configurations;
    }

    /**
     * The server root, always ending in "/".
     */
    public static String getApiDomain() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return server.endsWith("/") ? server : server + "/";
    }

    /**
     * Base URL of the HTTP API.
     */
    public static String getApiUrl() {
        return getApiDomain() + "api/";
    }

    /**
     * Key for signing before a login has handed out a session secret.
     */
    public static String getDefaultSecretKey() {
        return System.getProperty("lorbetor.secret", "lorbetor-local-secret");
    }

    /**
     * The key in use: the session secret once logged in, else the default.
     */
    public static String getSecretKey() {
        return AppPrefs.getSecretKey();
    }

    public static String getEulaUrl() {
        return page("terms");
    }

    public static String getPrivacyUrl() {
        return page("privacy");
    }

    public static String getVersionUrl() {
        return page("version");
    }

    public static String getEducationUrl() {
        return page("education");
    }

    public static String getCertificationUrl() {
        return page("certification");
    }

    public static String getCertificationTermsUrl() {
        return page("certification_terms");
    }

    public static String getChargeUrl() {
        return page("charge");
    }

    public static String getTaskUrl() {
        return page("task");
    }

    public static String getWithdrawUrl() {
        return page("withdraw");
    }

    public static String getInviteUrl() {
        return page("invite");
    }

    public static String getRedPackUrl() {
        return page("redpack");
    }

    private static String page(String name) {
        return getApiDomain() + "pages/" + name;
    }
}
