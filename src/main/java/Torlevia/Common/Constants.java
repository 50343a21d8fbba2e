/*
 * Shared literals for config parsing, header names and content types.
 */
package Torlevia.Common;

public class Constants {
    public static final char SEPARATOR_TOKEN = '|';
    public static final int ZERO = 0;
    public static final String EMPTY = "";
    public static final String TAG_KEY = "key";
    public static final String TAG_VALUE = "value";
    /**
     * Loaded from the classpath by Utils.GetConfigStream.
     */
    public static final String CONFIG_FILE = "app.config";
    public static final String TAG_NAME = "name";
    public static final String TAG_CONNECTION_STRING = "connectionString";
    /**
     * Request header names read by GAS.ValidateToken.
     */
    public static final String BROWSER_ID = "BrowserId";
    public static final String TOKEN = "Token";
    public static final String CLIENT_IP = "ClientIp";
    public static final String USER_AGENT = "UserAgent";
    public static final String USER_AGENTS = "User-Agent";
    public static final String BROWSER_TOKEN = "BrowsrToken";
    /**
     * Compared with getRemoteAddr by exact string equality, so only these two spellings count as
     * loopback.
     */
    public static final String LOOPBACK_IPV6 = "0:0:0:0:0:0:0:1";
    public static final String LOOPBACK_IPV4 = "127.0.0.1";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_TYPE_URLENCODED = "application/x-www-form-urlencoded";
    public static final String CONTENT_TYPE_XML = "text/xml";
    public static final String CONTENT_TYPE_RAW = "application/octet-stream";
    public static final String CONTENT_TYPE_JSON = "application/json";
    /**
     * Header whose value is matched against the text of TokenRequestType.Local's code.
     */
    public static final String TOKEN_REQUEST_TYPE = "Torlevia.TokenRequestType";
}
