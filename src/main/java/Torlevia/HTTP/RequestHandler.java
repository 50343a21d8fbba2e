/*
 * Sends one HTTP request per Call through the JDK HttpClient and returns the reply body as text.
 * Each handler keeps a single request builder, and every Call overwrites its URI, method and body,
 * sets the Content-Type from the chosen ContentType and then applies the header map. POST and PUT
 * bodies are the Gson JSON of the given object, while GET sends an empty body. After each send the
 * status and body are also stored in _Response, which Alert shows in a Swing dialog.
 */
package Torlevia.HTTP;

import Torlevia.Carriers.Response;
import Torlevia.Carriers.ResponseStatus;
import Torlevia.Common.Constants;
import Torlevia.Common.Messages;
import Torlevia.CustomException.CustomExceptionHandler;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

public class RequestHandler {
    public ContentType _Type;
    public Map<String, String> _Headers;
    /**
     * Shared across calls, so headers set by earlier calls stay on later requests; RemoveHeader
     * only drops a name from the map, not from this builder.
     */
    public HttpRequest.Builder _Builder = HttpRequest.newBuilder();
    public HttpClient _Client;
    public HttpRequest _Request;
    public String _ContentGson = "";
    public HttpResponse<String> _HttpResponse;
    public Response _Response = new Response();

    /**
     * The map is kept by reference, so AddHeader and RemoveHeader change the caller's map too.
     */
    public RequestHandler(ContentType Type, Map<String, String> Headers) {
        _Client = HttpClient.newBuilder().build();
        this._Type = Type;
        this._Headers = Headers;
    }

    public RequestHandler(ContentType Type) {
        _Client = HttpClient.newBuilder().build();
        this._Type = Type;
        this._Headers = new HashMap<>();
    }

    /**
     * @param Method  POST / PUT / GET
     * @param URL     Target link
     * @param Content Http body
     * @return String
     */
    public String Call(String Method, String URL, Object Content) throws CustomExceptionHandler {
        //Only used in POST / PUT methods
        Gson GsonContentObj = new Gson();
        _Builder.uri(URI.create(URL));
        // Runs before the custom headers, so a Content-Type entry in the map replaces the one set
        // here.
        SetContentType();
        // add request headers
        if (_Headers != null)
            for (Map.Entry<String, String> Entry : _Headers.entrySet()) {
                _Builder.setHeader(Entry.getKey(), Entry.getValue());
            }
        // build the request
        switch (Method) {
            case "POST":
                if (Content != null) {
                    _ContentGson = GsonContentObj.toJson(Content);

                    // For a TokenRequest the body looks like
                    // {"ClientIP":...,"Username":...,"Password":...,"Type":1}.
                    _Builder.method(Method.toUpperCase(),
                            HttpRequest.BodyPublishers.ofString(_ContentGson));
                    _Request = _Builder.build();
                }

                break;
            case "PUT":
                if (Content != null) {
                    _ContentGson = GsonContentObj.toJson(Content);
                    _Builder.method(Method.toUpperCase(),
                            HttpRequest.BodyPublishers.ofString(_ContentGson));
                    _Request = _Builder.build();
                }

                break;
            case "GET":
                _Builder.method(Method.toUpperCase(),
                        HttpRequest.BodyPublishers.ofString(""));
                _Request = _Builder.build();
                break;
            default:
                // An unknown method such as DELETE throws an unchecked IllegalStateException, not
                // CustomExceptionHandler.
                throw new IllegalStateException(String.format(Messages.ILLEGAL_STATE_EXCEPTION, Method));
        }

        try {
            // Blocks until the reply arrives; a 4xx or 5xx status is not treated as an error and
            // its body is returned like any other.
            _HttpResponse = _Client.send(_Request, HttpResponse.BodyHandlers.ofString());
            _Response.SetStatus(_HttpResponse.statusCode());
            _Response.SetMessage(_HttpResponse.body());
            System.out.println(_HttpResponse);

        } catch (IOException | InterruptedException e) {
            throw new CustomExceptionHandler(Messages.INTERNAL_SERVER_ERRORS);
             }
        return _HttpResponse.body();
    }

    public void SetContentType() {
        // Multipart falls to the default branch and gets no Content-Type header here.
        switch (_Type) {
            case UrlEncoded:
                _Builder.setHeader(Constants.CONTENT_TYPE, Constants.CONTENT_TYPE_URLENCODED);
                break;
            case Xml:
                _Builder.setHeader(Constants.CONTENT_TYPE, Constants.CONTENT_TYPE_XML);
                break;
            case Raw:
                _Builder.setHeader(Constants.CONTENT_TYPE, Constants.CONTENT_TYPE_RAW);
                break;
            case JSON:
                _Builder.setHeader(Constants.CONTENT_TYPE, Constants.CONTENT_TYPE_JSON);
                break;
            default:
                break;
        }
    }

    public void AddHeader(String Name, String Value) {
        _Headers.put(Name, Value);
    }

    public void RemoveHeader(String Name) {
        _Headers.remove(Name);
    }
    public void Alert() {
        // Only 401 shows the status and body; every other status, 500 included, shows the success
        // text.
        if (_Response.GetStatus() == ResponseStatus._Fail._ResponseValue) {
            JOptionPane.showMessageDialog(null, _Response.GetStatus() + "\n"+ _Response.GetMessage());
        } else {
            JOptionPane.showMessageDialog(null, Messages.RESPONSE_SUCCESS);
        }

    }
}
