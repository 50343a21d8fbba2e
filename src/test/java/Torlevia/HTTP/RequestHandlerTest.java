/*
 * Tests RequestHandler against a local HttpServer that records the method, headers and body of
 * each request and replies with _Status and _Answer. The tests cover what Call sends, how it
 * rejects an unknown method or a stopped server, and the message Alert shows after a call, read
 * from the Swing dialog it opens.
 */
package Torlevia.HTTP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import Torlevia.CustomException.CustomExceptionHandler;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.awt.Window;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RequestHandlerTest {
    HttpServer _Server;
    String _URL;
    // What the test server received, and what it answers.
    String _Method;
    String _Body;
    Headers _Headers;
    int _Status = 200;
    String _Answer = "Answered";

    @BeforeEach
    void Start() throws Exception {
        // Port 0 lets the system pick a free port; the URL below uses the port actually bound.
        _Server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        _Server.createContext("/", Exchange -> {
            _Method = Exchange.getRequestMethod();
            _Headers = Exchange.getRequestHeaders();
            _Body = new String(Exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] Answer = _Answer.getBytes(StandardCharsets.UTF_8);
            Exchange.sendResponseHeaders(_Status, Answer.length);
            Exchange.getResponseBody().write(Answer);
            Exchange.close();
        });
        _Server.start();
        _URL = "http://localhost:" + _Server.getAddress().getPort() + "/";
    }

    @AfterEach
    void Stop() {
        _Server.stop(0);
    }

    /**
     * RemoveHeader drops a header added before it; ContentType.JSON is expected to send
     * application/json and the Map content as the JSON text {"Name":"Value"}.
     */
    @Test
    void PutSendsContentTypeHeldHeadersAndContent() throws Exception {
        RequestHandler Handler = new RequestHandler(ContentType.JSON);
        Handler.AddHeader("Kept", "1");
        Handler.AddHeader("Removed", "2");
        Handler.RemoveHeader("Removed");
        assertEquals("Answered", Handler.Call("PUT", _URL, Map.of("Name", "Value")));
        assertEquals("PUT", _Method);
        assertEquals("{\"Name\":\"Value\"}", _Body);
        assertEquals("application/json", _Headers.getFirst("Content-Type"));
        assertEquals("1", _Headers.getFirst("Kept"));
        assertNull(_Headers.getFirst("Removed"));
    }

    /**
     * An unsupported method name gives IllegalStateException; once the server stops, a GET is
     * expected to fail with CustomExceptionHandler.
     */
    @Test
    void CallRefusesUnknownMethodsAndUnreachableServers() {
        RequestHandler Handler = new RequestHandler(ContentType.JSON);
        assertEquals("Unexpected value: DELETE",
                assertThrows(IllegalStateException.class, () -> Handler.Call("DELETE", _URL, null)).getMessage());
        _Server.stop(0);
        assertEquals("Internal Server Error.",
                assertThrows(CustomExceptionHandler.class, () -> Handler.Call("GET", _URL, null)).getMessage());
    }

    /**
     * Alert reflects only the latest call: a 401 shows the status and body on two lines, a 200
     * shows Response Success.
     */
    @Test
    void AlertShowsTheLastCallsOutcome() throws Exception {
        RequestHandler Handler = new RequestHandler(ContentType.JSON);
        _Status = 401;
        _Answer = "Token invalid.";
        Handler.Call("GET", _URL, null);
        assertEquals("401\nToken invalid.", Shown(Handler));
        _Status = 200;
        Handler.Call("GET", _URL, null);
        assertEquals("Response Success", Shown(Handler));
    }

    // Opens the handler's alert, reads the message of its dialog and closes it.
    static Object Shown(RequestHandler Handler) throws Exception {
        // Alert runs on its own thread so this thread stays free to find and close the dialog.
        Thread Alerting = new Thread(Handler::Alert);
        Alerting.start();
        // Polls every 100 ms for about 10 seconds before failing.
        for (int Tries = 0; Tries < 100; Tries++) {
            for (Window Open : Window.getWindows())
                if (Open instanceof JDialog && Open.isShowing()) {
                    // Takes the first component of the dialog's content pane to be the JOptionPane
                    // holding the message.
                    Object Message = ((JOptionPane) ((JDialog) Open).getContentPane().getComponent(0)).getMessage();
                    // Disposing on the event thread closes the dialog so Alert can return; join
                    // waits at most 5 seconds for it.
                    SwingUtilities.invokeAndWait(Open::dispose);
                    Alerting.join(5000);
                    return Message;
                }
            Thread.sleep(100);
        }
        throw new AssertionError("No dialog was shown.");
    }
}
