// Stand-in for the outside servers that app.config names: GAS, the token service
// (TokenIssuer, TokenValidator), and the IP checker. It is not the real service; it keeps
// the tokens it issued in memory. Run with the JDK alone: java stubs/GasServer.java

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GasServer {
    static final int PORT = 8090;
    static final Map<String, String> _Tokens = new ConcurrentHashMap<>();

    public static void main(String[] Args) throws IOException {
        HttpServer Server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        Server.createContext("/TokenIssuer", Exchange -> {
            String Body = ReadBody(Exchange);
            String Username = Field(Body, "Username");
            String Password = Field(Body, "Password");
            if (Username.isEmpty() || Password.isEmpty()) {
                Reply(Exchange, 401, "Username and Password are required.", null);
                return;
            }
            String Token = UUID.randomUUID().toString().replace("-", "");
            _Tokens.put(Token, Field(Body, "ClientIP"));
            Reply(Exchange, 200, "Token issued.", Token);
        });
        Server.createContext("/TokenValidator", Exchange -> {
            String Body = ReadBody(Exchange);
            String ClientIP = _Tokens.get(Field(Body, "Token"));
            if (ClientIP != null && ClientIP.equals(Field(Body, "ClientIP")))
                Reply(Exchange, 200, "Token valid.", null);
            else
                Reply(Exchange, 401, "Token invalid.", null);
        });
        Server.createContext("/IPChecker", Exchange -> {
            ReadBody(Exchange);
            Send(Exchange, 200, "\"" + Exchange.getRemoteAddress().getAddress().getHostAddress() + "\"");
        });
        Server.start();
        System.out.println("GAS stand-in listening on http://localhost:" + PORT);
    }

    static String ReadBody(HttpExchange Exchange) throws IOException {
        String Body = new String(Exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(Exchange.getRequestMethod() + " " + Exchange.getRequestURI() + " " + Body);
        return Body;
    }

    // Value of a JSON string field, as the client's Gson wrote it; empty when missing.
    static String Field(String Json, String Name) {
        Matcher Found = Pattern.compile("\"" + Name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(Json);
        return Found.find() ? Found.group(1) : "";
    }

    static void Reply(HttpExchange Exchange, int Status, String Message, String Data) throws IOException {
        Send(Exchange, Status, "{\"Status\":" + Status + ",\"Message\":\"" + Message + "\""
                + (Data == null ? "" : ",\"Data\":\"" + Data + "\"") + "}");
    }

    static void Send(HttpExchange Exchange, int Status, String Body) throws IOException {
        byte[] Bytes = Body.getBytes(StandardCharsets.UTF_8);
        Exchange.getResponseHeaders().set("Content-Type", "application/json");
        Exchange.sendResponseHeaders(Status, Bytes.length);
        Exchange.getResponseBody().write(Bytes);
        Exchange.close();
    }
}
