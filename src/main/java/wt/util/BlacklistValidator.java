package wt.util;

/**
 * Implementations come from ValidatorFactory; true means the input had no blacklist match.
 */
public interface BlacklistValidator {

    /**
     * Returns true if the input does not match the blacklist pattern.
     *
     * @param input input to validate
     *
     * @return true if successful, otherwise it will return false
     **/
    public boolean isSafe(String input);
}
