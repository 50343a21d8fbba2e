/*
 * User-facing texts; ILLEGAL_STATE_EXCEPTION is a format string, so an unknown method DELETE gives
 * "Unexpected value: DELETE".
 */
package Torlevia.Common;

public class Messages {
    public static final String INTERNAL_SERVER_ERRORS = "Internal Server Error.";
    public static final String RESPONSE_SUCCESS = "Response Success";
    public static final String ILLEGAL_STATE_EXCEPTION = "Unexpected value: %s";
}
