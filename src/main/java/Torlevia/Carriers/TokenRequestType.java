/*
 * Tells web from local token requests; the numeric code is what is sent in TokenRequest or matched
 * in the request-type header.
 */
package Torlevia.Carriers;

public enum TokenRequestType {
    Web(1),
    Local(2);
    public int Type;
    TokenRequestType(int Type) {
        this.Type = Type;
    }
}
