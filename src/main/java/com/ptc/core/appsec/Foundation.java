package com.ptc.core.appsec;

import java.util.Locale;

import wt.util.WTException;

/**
 * The user's session as the server that uses this library sees it. The server implements this
 * interface and sets {@link FoundationHolder#instance}; the library holds no implementation.
 */
public interface Foundation {
    /**
     * Returns the session's Create Hyperlinks preference.
     *
     * @return the preference, or null when it is not set
     *
     * @throws WTException if the preference cannot be read
     */
    Boolean getCreateHyperlinksPreference() throws WTException;

    /**
     * Returns the session's locale.
     *
     * @return the session's locale
     *
     * @throws WTException if the locale cannot be read
     */
    Locale getLocale() throws WTException;
}
