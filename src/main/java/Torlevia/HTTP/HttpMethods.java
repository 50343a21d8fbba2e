/*
 * String constants for the HTTP method names GET and POST.
 */
package Torlevia.HTTP;

public class HttpMethods {
    public static final String GET = "GET";
    public static final String POST = "POST";
}
