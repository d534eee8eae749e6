package wt.util;

import java.util.Locale;

/**
 * The context the library runs in.
 */
public class WTContext {
    private static final WTContext CONTEXT = new WTContext();

    /**
     * Returns the current context.
     *
     * @return the current context
     */
    public static WTContext getContext() {
        return CONTEXT;
    }

    /**
     * Returns the locale of this context, the JVM's default one.
     *
     * @return the locale of this context
     */
    public Locale getLocale() {
        return Locale.getDefault();
    }
}
