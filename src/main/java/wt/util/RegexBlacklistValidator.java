package wt.util;

import java.util.regex.Pattern;

/**
 * 
 * The RegexBlacklistValidator is the implementation of the BlacklistValidator interface
 *
 */

final class RegexBlacklistValidator implements BlacklistValidator {
    /**
     * Pattern made out from characters in regex.
     */
    private final Pattern pattern;

    /**
     * <p>
     * Default blacklist array.
     * These characters known to be used in injection attacks. Validation will fail if any are found in the input.
     * </p>
     * <p>
     * <code>" ' < ></code> are included to guard against XSS injection
     * . . : * # % & / \ | ) ( ; } { can be used for path traversal and path canonicalization injection
     * </p>
     */
    protected static final char[] DEFAULT_BLACKLIST_ARRAY = "'\"<>.:*#%&/\\|();{}".toCharArray();

    /**
     * <p>
     * Constructor used to create RegexBlacklistValidator object. blacklist is a set of characters that are
     * not allowed as input. A null or empty array falls back to the default blacklist.
     * </p>
     *
     * @param blacklist a set of characters (in array form) that are not allowed as input
     **/
    RegexBlacklistValidator(char[] blacklist) {
        String regex;

        // If blacklist is empty, default to the default blacklist string
        if (blacklist == null || blacklist.length < 1) {
            // An empty array also falls back to the default list, so a validator that blocks
            // nothing cannot be built.
            regex = ValidatorUtil.convertToRegex(DEFAULT_BLACKLIST_ARRAY);
        } else {
            regex = ValidatorUtil.convertToRegex(blacklist);
        }

        // The pattern is compiled once per validator and reused by every isSafe call.
        pattern = Pattern.compile(regex);
    }

    /**
     * <p>
     * Returns true if the input does not match the blacklist pattern.
     * </p>
     *
     * @param input input to validate
     *
     * @return true if successful, otherwise it will return false
     **/
    @Override
    public boolean isSafe(String input) {
        // Null counts as passing. For other input, a match anywhere in it fails, not only a match
        // of the whole string.
        return input == null || !pattern.matcher(input).find();
    }
}
