package wt.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The local properties of a deployment, read from <code>wt.properties</code> at the class path's root.
 */
public class WTProperties extends Properties {
    private static WTProperties localProperties;

    /**
     * Returns the local properties. They are read once, on the first call; where there is no
     * <code>wt.properties</code> they are empty, so callers get their defaults.
     *
     * @return the local properties
     *
     * @throws IOException if wt.properties cannot be read
     */
    public static synchronized WTProperties getLocalProperties() throws IOException {
        if (localProperties == null) {
            WTProperties properties = new WTProperties();
            try (InputStream in = WTProperties.class.getResourceAsStream("/wt.properties")) {
                if (in != null) {
                    properties.load(in);
                }
            }
            localProperties = properties;
        }
        return localProperties;
    }
}
