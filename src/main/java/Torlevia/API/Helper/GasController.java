package Torlevia.API.Helper;

import Torlevia.Carriers.Response;
import Torlevia.Carriers.ResponseStatus;
import Torlevia.Common.Messages;
import Torlevia.CustomException.CustomExceptionHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(name = "GASController", value = "/GASController")
public class GasController extends HttpServlet {
    Response _Response;

    public void Validate(HttpServletRequest Request, HttpServletResponse Reply) throws Exception {
        try {
            _Response = GAS.ValidateToken(Request);
            if (_Response.GetStatus() != ResponseStatus._Success._ResponseValue)
                return;
        } catch (CustomExceptionHandler Exception) {
            new CustomExceptionHandler(Messages.INTERNAL_SERVER_ERRORS).printStackTrace();
        }
    }

    protected void doGet(HttpServletRequest Request, HttpServletResponse Response) {
        try {
            Validate(Request,Response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    }

    protected void doOptions(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    }
}
