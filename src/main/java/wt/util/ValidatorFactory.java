package wt.util;

/**
 * A factory class to return instances of Validator types.
 */
public class ValidatorFactory {
    /**
     * Returns a Blacklist type Validator implementation.
     *
     * @param blacklist Character array of blacklisted characters used for blacklist validation.
     *
     * @return Blacklist type Validator implementation.
     */
    public static BlacklistValidator newBlacklistValidator(char[] blacklist) {
        // Each call builds a new validator and compiles its pattern; a null or empty array falls
        // back to the default list.
        return new RegexBlacklistValidator(blacklist);
    }
}
