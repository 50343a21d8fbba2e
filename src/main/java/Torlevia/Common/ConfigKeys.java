/*
 * Key attribute values of add nodes in app.config, passed to Config.Read; a key with no matching
 * node reads as Constants.EMPTY rather than throwing.
 */
package Torlevia.Common;

public class ConfigKeys {

    public static final String GAS_BROWSER_ID_LOGGER = "GasBrowserIdLogger";
    public static final String GAS_TOKEN_VALIDATOR = "GasTokenValidator";
    public static final String GAS_TOKEN_ISSUER = "GasTokenIssuer";
    public static final String GAS_USER_NAME = "GasUsername";
    public static final String GAS_PASSWORD = "GasPassword";
    public static final String SAMPLE_API = "SampleAPI";
    public static final String IP_CHECKER = "IPchecker";
}
