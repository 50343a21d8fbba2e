/*
 * Servlet at /GASController that fronts the GAS helper: GET validates the caller's token and POST
 * issues new tokens. Both paths end in Send, which copies the remote Response's Status into the
 * HTTP status and writes the whole Response as JSON. Failures raised by the helper are answered
 * with a 500 and the generic internal-error message.
 */
package Torlevia.API.Helper;

import Torlevia.Carriers.Response;
import Torlevia.Carriers.ResponseStatus;
import Torlevia.Common.Constants;
import Torlevia.Common.Messages;
import Torlevia.CustomException.CustomExceptionHandler;

import com.google.gson.Gson;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(name = "GASController", value = "/GASController")
public class GasController extends HttpServlet {
    private static Gson _Gson = new Gson();

    /**
     * Any exception other than CustomExceptionHandler, such as an IllegalStateException from
     * RequestHandler, propagates to doGet, which also answers 500.
     */
    public void Validate(HttpServletRequest Request, HttpServletResponse Reply) throws Exception {
        try {
            Response Result = GAS.ValidateToken(Request);
            Send(Result, Reply);
            if (Result.GetStatus() != ResponseStatus._Success._ResponseValue)
                return;
        } catch (CustomExceptionHandler Exception) {
            new CustomExceptionHandler(Messages.INTERNAL_SERVER_ERRORS).printStackTrace();
            Reply.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, Messages.INTERNAL_SERVER_ERRORS);
        }
    }

    private void Send(Response Result, HttpServletResponse Reply) throws IOException {
        // The remote status passes through as is, so a validation reply of 401 reaches the client
        // as HTTP 401 with the JSON body.
        Reply.setStatus(Result.GetStatus());
        Reply.setContentType(Constants.CONTENT_TYPE_JSON);
        // The status has to be set before the body is written, since it can't change once the
        // response is committed.
        Reply.getWriter().write(_Gson.toJson(Result));
    }

    protected void doGet(HttpServletRequest Request, HttpServletResponse Reply) throws IOException {
        try {
            Validate(Request,Reply);
        } catch (Exception e) {
            e.printStackTrace();
            Reply.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, Messages.INTERNAL_SERVER_ERRORS);
        }
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            // Token issue reads nothing from the request body; only the caller's address is used.
            Send(GAS.IssueTokens(request), response);
        } catch (CustomExceptionHandler Exception) {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, Messages.INTERNAL_SERVER_ERRORS);
        } catch (Exception e) {
            e.printStackTrace();
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, Messages.INTERNAL_SERVER_ERRORS);
        }
    }

    /**
     * Overriding with an empty body replaces HttpServlet's default OPTIONS handling, so the reply
     * carries no Allow header and no body.
     */
    protected void doOptions(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    }
}
