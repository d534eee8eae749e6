package wt.util;

/**
 * A checked exception with a localized message.
 */
public class WTException extends Exception {
    /**
     * Creates an exception whose message is the text of a key in a resource bundle, in the
     * current WTContext's locale.
     *
     * @param resource the resource bundle's base name
     * @param key the message's key
     * @param inserts the values for the message's placeholders, or null for none
     */
    public WTException(String resource, String key, Object[] inserts) {
        super(WTMessage.getLocalizedMessage(resource, key, inserts, WTContext.getContext().getLocale()));
    }

    /**
     * Creates an exception that carries its cause and the cause's message.
     *
     * @param cause the cause
     */
    public WTException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
