/*
 * Body of the token-validation POST, carrying the token, the caller's address, the browser id and
 * the request type.
 */
package Torlevia.Carriers;

public class ValidationRequest {
    private String Token;
    private String ClientIP;
    private String BrowserId;
    /**
     * Left null by the three-argument constructor, and Gson then omits it from the JSON.
     */
    private TokenRequestType Type;
    /**
     * Argument order here is BrowserId, Token, ClientIP, which differs from the four-argument
     * constructor's order of Token, ClientIP, BrowserId.
     */
    public ValidationRequest(String BrowserId,String Token,String ClientIP){
        this.BrowserId = BrowserId;
        this.Token = Token;
        this.ClientIP = ClientIP;
    }
    public ValidationRequest(String Token, String ClientIP, String browserId, TokenRequestType Type) {
        this.Token = Token;
        this.ClientIP = ClientIP;
        BrowserId = browserId;
        this.Type = Type;
    }
    public String GetToken() {
        return Token;
    }
    public void SetToken(String token) {
        Token = token;
    }
    public String GetClientIP() {
        return ClientIP;
    }
    public void SetClientIP(String clientIP) {
        ClientIP = clientIP;
    }
    public String GetBrowserId() {
        return BrowserId;
    }
    public void SetBrowserId(String browserId) {
        BrowserId = browserId;
    }
}
