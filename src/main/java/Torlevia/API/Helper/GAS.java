/*
 * Gets tokens from, and checks tokens with, a remote token service on behalf of servlet callers.
 * Both methods build a JSON RequestHandler and read the service URL from app.config through
 * Config.Read. Each works out the caller's address, replacing a loopback address with the text the
 * IP checker service returns. IssueTokens posts a TokenRequest that carries the configured
 * credentials, and ValidateToken posts a ValidationRequest built from the caller's Token,
 * BrowserId and request-type headers. Each parses the service's reply body into a Response with
 * Gson, whatever its HTTP status.
 */
package Torlevia.API.Helper;

import Torlevia.Carriers.Response;
import Torlevia.Carriers.TokenRequest;
import Torlevia.Carriers.TokenRequestType;
import Torlevia.Carriers.ValidationRequest;
import Torlevia.Common.Config;
import Torlevia.Common.ConfigKeys;
import Torlevia.Common.Constants;
import Torlevia.CustomException.CustomExceptionHandler;
import Torlevia.HTTP.ContentType;
import Torlevia.HTTP.HttpMethods;
import Torlevia.HTTP.RequestHandler;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class GAS {
    /**
     * One Gson instance serves both methods; Gson instances are thread-safe, so concurrent servlet
     * calls can share it.
     */
    private static Gson _Gson = new Gson();

    public static Response IssueTokens(HttpServletRequest Request) throws CustomExceptionHandler, Exception {
        HashMap<String, String> Headers = new HashMap<>();
        // A new handler per call, because RequestHandler keeps its builder and last response as
        // state; the same handler serves both the IP checker GET and the token POST.
        RequestHandler Handler = new RequestHandler(ContentType.JSON, Headers);
        String URL = Config.Read(ConfigKeys.GAS_TOKEN_ISSUER);
        // Loopback callers are resolved to their public address through the IP checker service.
        String ClientIP = !Request.getRemoteAddr().equals(Constants.LOOPBACK_IPV6)
                && !Request.getRemoteAddr().equals(Constants.LOOPBACK_IPV4)
                ? Request.getRemoteAddr()
                : Handler.Call(HttpMethods.GET, Config.Read(ConfigKeys.IP_CHECKER), null)
                .replace("\"", "");
        // Credentials come from GasUsername and GasPassword in app.config, and this method always
        // sends the Web type.
        TokenRequest TokenInfo = new TokenRequest(ClientIP, Config.Read(ConfigKeys.GAS_USER_NAME),
                Config.Read(ConfigKeys.GAS_PASSWORD), TokenRequestType.Web);
        // Gson matches the reply's JSON keys to Response's field names, so the service must answer
        // with Status, Data and Message keys for them to be filled.
        return _Gson.fromJson(Handler.Call(HttpMethods.POST, URL, TokenInfo), Response.class);
    }

    public static Response ValidateToken(HttpServletRequest HttpRequest) throws CustomExceptionHandler, Exception {
        Map<String, String> Headers = new HashMap<>();
        RequestHandler Handler = new RequestHandler(ContentType.JSON, Headers);
        String URL = Config.Read(ConfigKeys.GAS_TOKEN_VALIDATOR);
        TokenRequestType Type;

        // Local only when the header equals the Local code as text, "2"; a missing header or any
        // other value, "1" included, gives Web.
        if (String.valueOf(TokenRequestType.Local.Type)
                .equals(HttpRequest.getHeader(Constants.TOKEN_REQUEST_TYPE)))
            Type = TokenRequestType.Local;
        else
            Type = TokenRequestType.Web;

        // The token is checked against the caller's own address, found as IssueTokens finds it.
        String ClientIP = !HttpRequest.getRemoteAddr().equals(Constants.LOOPBACK_IPV6)
                && !HttpRequest.getRemoteAddr().equals(Constants.LOOPBACK_IPV4)
                ? HttpRequest.getRemoteAddr()
                : Handler.Call(HttpMethods.GET, Config.Read(ConfigKeys.IP_CHECKER), null)
                .replace("\"", "");
        // Token and BrowserId come from request headers and are null when absent, in which case
        // Gson leaves them out; Gson writes Type by enum name, such as "Web", unlike TokenRequest,
        // which sends the numeric code.
        ValidationRequest RequestInfo = new ValidationRequest(HttpRequest.getHeader(Constants.TOKEN), ClientIP,
                HttpRequest.getHeader(Constants.BROWSER_ID), Type);
        return _Gson.fromJson(Handler.Call(HttpMethods.POST, URL, RequestInfo), Response.class);
    }
}
