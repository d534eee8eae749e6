/*
 * Checks that a blacklist validator rejects any text containing a listed character, with regex
 * metacharacters taken literally, and accepts null. It also checks that a null or empty list falls
 * back to a default that rejects "a<b" and "../etc".
 */
package wt.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidatorFactoryTest {
    @Test
    void givenListRejectsEachOfItsCharactersLiterally() {
        // "0-9" is three literal characters, so other digits such as the 5 below stay allowed.
        char[] blacklist = "\\[]^0-9.*(){}|&#$+?".toCharArray();
        BlacklistValidator validator = ValidatorFactory.newBlacklistValidator(blacklist);
        for (char c : blacklist) {
            assertFalse(validator.isSafe("a" + c + "b"), String.valueOf(c));
        }
        assertTrue(validator.isSafe("plain 5 words, 'quoted' <ok>/"));
        assertTrue(validator.isSafe(null));
    }

    @Test
    void nullOrEmptyListFallsBackToTheDefault() {
        for (char[] blacklist : new char[][] { null, {} }) {
            BlacklistValidator validator = ValidatorFactory.newBlacklistValidator(blacklist);
            assertFalse(validator.isSafe("a<b"));
            assertFalse(validator.isSafe("../etc"));
            assertTrue(validator.isSafe("plain words"));
        }
    }
}
