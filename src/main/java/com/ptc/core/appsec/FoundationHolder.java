package com.ptc.core.appsec;

/**
 * Holds the session that the server using this library hands in.
 */
public class FoundationHolder {
    /**
     * The current session; the server sets it before HTMLEncoder needs the session.
     */
    public static Foundation instance;
}
