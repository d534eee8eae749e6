package wt.log4j;

import org.apache.log4j.Logger;

/**
 * Hands out the log4j loggers used by the library.
 */
public class LogR {
    /**
     * Returns the log4j logger of the given name.
     *
     * @param name the logger name, usually a class name
     *
     * @return the logger of that name
     */
    public static Logger getLogger(String name) {
        return Logger.getLogger(name);
    }
}
