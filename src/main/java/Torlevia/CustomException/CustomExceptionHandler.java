/*
 * Checked exception carrying only a message; RequestHandler.Call raises it when sending fails with
 * an I/O error or an interruption.
 */
package Torlevia.CustomException;

public class CustomExceptionHandler extends Exception {
    public CustomExceptionHandler (String Message){
        super(Message);
    }
}
