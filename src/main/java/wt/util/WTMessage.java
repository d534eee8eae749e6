package wt.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Looks up localized messages in resource bundles.
 */
public class WTMessage {
    /**
     * Returns the text of a key in a resource bundle, with the inserts filled in.
     *
     * @param resource the resource bundle's base name
     * @param key the message's key
     * @param inserts the values for the message's {0}, {1}, ... placeholders, or null for none
     * @param locale the locale of the message
     *
     * @return the localized message; it goes through MessageFormat only when there are inserts
     */
    public static String getLocalizedMessage(String resource, String key, Object[] inserts, Locale locale) {
        String text = ResourceBundle.getBundle(resource, locale).getString(key);
        if (inserts == null || inserts.length == 0) {
            return text;
        }
        return new MessageFormat(text, locale).format(inserts);
    }
}
