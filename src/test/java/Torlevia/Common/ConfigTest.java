/*
 * Checks that Config.Read gives a configured key's value, and Constants.EMPTY for SAMPLE_API,
 * which has none.
 */
package Torlevia.Common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void ReadGivesTheKeysValueOrEmpty() throws Exception {
        assertEquals("http://localhost:8090/TokenValidator", Config.Read(ConfigKeys.GAS_TOKEN_VALIDATOR));
        assertEquals(Constants.EMPTY, Config.Read(ConfigKeys.SAMPLE_API));
    }
}
