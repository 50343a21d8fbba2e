/*
 * Tests GasController's doGet and doPost against a local HttpServer that plays the token
 * validator, token issuer and IP checker named in Config. The server binds to the validator URL's
 * host and port and serves the paths of all three URLs, so the tests rely on the three sharing
 * that host and port. Each path's handler stores the request body in _Received and replies with
 * the body set in _Answers. Request and response are Mockito mocks, and the response writer fills
 * _Body, so tests can check the status, the reply and the JSON the controller sent.
 */
package Torlevia.API.Helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import Torlevia.Common.Config;
import Torlevia.Common.ConfigKeys;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GasControllerTest {
    // The test server's answer and what it received, by path.
    final Map<String, String> _Answers = new HashMap<>();
    final Map<String, String> _Received = new HashMap<>();
    HttpServer _Server;
    final GasController _Controller = new GasController();
    final HttpServletRequest _Request = mock(HttpServletRequest.class);
    final HttpServletResponse _Reply = mock(HttpServletResponse.class);
    final StringWriter _Body = new StringWriter();

    @BeforeEach
    void Start() throws Exception {
        URI Validator = URI.create(Config.Read(ConfigKeys.GAS_TOKEN_VALIDATOR));
        _Server = HttpServer.create(new InetSocketAddress(Validator.getHost(), Validator.getPort()), 0);
        for (String Key : new String[]{ConfigKeys.GAS_TOKEN_VALIDATOR, ConfigKeys.GAS_TOKEN_ISSUER, ConfigKeys.IP_CHECKER}) {
            String Path = URI.create(Config.Read(Key)).getPath();
            _Server.createContext(Path, Exchange -> {
                _Received.put(Path, new String(Exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // A path with no answer set gives null here and the handler throws, so each test
                // sets an answer for every path the controller will call.
                byte[] Answer = _Answers.get(Path).getBytes(StandardCharsets.UTF_8);
                // An empty answer has length 0, which HttpServer takes as a chunked reply, ended
                // with no content when the exchange closes.
                Exchange.sendResponseHeaders(200, Answer.length);
                Exchange.getResponseBody().write(Answer);
                Exchange.close();
            });
        }
        _Server.start();
        // The writer wraps _Body, so _Body.toString() holds all the controller wrote to the
        // response.
        when(_Reply.getWriter()).thenReturn(new PrintWriter(_Body, true));
    }

    @AfterEach
    void Stop() {
        // Stopping with no delay frees the fixed port before the next test binds it again.
        _Server.stop(0);
    }

    /**
     * Fails if the controller sent nothing to Key's path, since the stored body is then null.
     */
    JsonObject Received(String Key) throws Exception {
        return JsonParser.parseString(_Received.get(URI.create(Config.Read(Key)).getPath())).getAsJsonObject();
    }

    void Answer(String Key, String Json) throws Exception {
        _Answers.put(URI.create(Config.Read(Key)).getPath(), Json);
    }

    @Test
    void GetWithAcceptedTokenRepliesTheValidatorsResponse() throws Exception {
        Answer(ConfigKeys.GAS_TOKEN_VALIDATOR, "{\"Status\":200,\"Message\":\"Token valid.\"}");
        when(_Request.getHeader("Token")).thenReturn("T1");
        when(_Request.getHeader("ClientIp")).thenReturn("10.0.0.9");
        when(_Request.getRemoteAddr()).thenReturn("10.0.0.5");
        when(_Request.getHeader("BrowserId")).thenReturn("B1");
        _Controller.doGet(_Request, _Reply);
        verify(_Reply).setStatus(200);
        assertEquals("{\"Status\":200,\"Message\":\"Token valid.\"}", _Body.toString());
        JsonObject Sent = Received(ConfigKeys.GAS_TOKEN_VALIDATOR);
        assertEquals("T1", Sent.get("Token").getAsString());
        assertEquals("10.0.0.5", Sent.get("ClientIP").getAsString());
        assertEquals("B1", Sent.get("BrowserId").getAsString());
        assertEquals("Web", Sent.get("Type").getAsString());
    }

    @Test
    void GetRefusedLocalTokenFromLoopbackReplies401() throws Exception {
        Answer(ConfigKeys.IP_CHECKER, "\"10.9.8.7\"");
        Answer(ConfigKeys.GAS_TOKEN_VALIDATOR, "{\"Status\":401,\"Message\":\"Token invalid.\"}");
        when(_Request.getHeader("Torlevia.TokenRequestType")).thenReturn("2");
        when(_Request.getRemoteAddr()).thenReturn("127.0.0.1");
        _Controller.doGet(_Request, _Reply);
        verify(_Reply).setStatus(401);
        assertEquals("Local", Received(ConfigKeys.GAS_TOKEN_VALIDATOR).get("Type").getAsString());
        assertEquals("10.9.8.7", Received(ConfigKeys.GAS_TOKEN_VALIDATOR).get("ClientIP").getAsString());
    }

    /**
     * Four failures are counted together: an empty validator body, an HTML issuer body, then both
     * calls again after the server stops.
     */
    @Test
    void GasUnreachableOrAnsweringNoResponseReplies500() throws Exception {
        Answer(ConfigKeys.GAS_TOKEN_VALIDATOR, "");
        Answer(ConfigKeys.GAS_TOKEN_ISSUER, "<html>Bad Gateway</html>");
        when(_Request.getRemoteAddr()).thenReturn("10.0.0.5");
        _Controller.doGet(_Request, _Reply);
        _Controller.doPost(_Request, _Reply);
        _Server.stop(0);
        _Controller.doGet(_Request, _Reply);
        _Controller.doPost(_Request, _Reply);
        verify(_Reply, times(4)).sendError(500, "Internal Server Error.");
    }

    /**
     * The issuer should receive the caller's address and the configured GAS user name and
     * password, and its Data reaches the reply.
     */
    @Test
    void PostIssuesTokenForTheCallersAddress() throws Exception {
        Answer(ConfigKeys.GAS_TOKEN_ISSUER, "{\"Status\":200,\"Message\":\"Token issued.\",\"Data\":\"T2\"}");
        when(_Request.getRemoteAddr()).thenReturn("10.0.0.5");
        _Controller.doPost(_Request, _Reply);
        verify(_Reply).setStatus(200);
        assertEquals("T2", JsonParser.parseString(_Body.toString()).getAsJsonObject().get("Data").getAsString());
        JsonObject Sent = Received(ConfigKeys.GAS_TOKEN_ISSUER);
        assertEquals("10.0.0.5", Sent.get("ClientIP").getAsString());
        assertEquals(Config.Read(ConfigKeys.GAS_USER_NAME), Sent.get("Username").getAsString());
        assertEquals(Config.Read(ConfigKeys.GAS_PASSWORD), Sent.get("Password").getAsString());
    }

    /**
     * A loopback caller's address is replaced with the IP checker's answer before the issuer is
     * called.
     */
    @Test
    void PostFromLoopbackAsksTheIpChecker() throws Exception {
        Answer(ConfigKeys.IP_CHECKER, "\"10.9.8.7\"");
        Answer(ConfigKeys.GAS_TOKEN_ISSUER, "{\"Status\":200}");
        when(_Request.getRemoteAddr()).thenReturn("127.0.0.1");
        _Controller.doPost(_Request, _Reply);
        assertEquals("10.9.8.7", Received(ConfigKeys.GAS_TOKEN_ISSUER).get("ClientIP").getAsString());
    }
}
