package wt.util;

import java.util.regex.Pattern;

/**
 * Helpers for the validators that ValidatorFactory builds.
 */
final class ValidatorUtil {
    /**
     * Returns a regular expression that matches any one of the given characters, each taken
     * literally, regex metacharacters included.
     *
     * @param characters the characters to match
     *
     * @return the regular expression
     */
    static String convertToRegex(char[] characters) {
        StringBuilder regex = new StringBuilder();
        for (char c : characters) {
            if (regex.length() > 0) {
                regex.append('|');
            }
            regex.append(Pattern.quote(String.valueOf(c)));
        }
        return regex.toString();
    }
}
