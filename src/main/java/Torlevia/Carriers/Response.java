/*
 * Holds a status code, a payload and a message, used both as the parsed reply of the token service
 * and as the JSON written back to clients. Gson reads and writes the private fields by their exact
 * names.
 */
package Torlevia.Carriers;

public class Response {
    private int Status;
    /**
     * Any JSON shape can land here; nested objects come back as Gson's generic maps and lists.
     */
    private Object Data;
    private String Message;
    public int GetStatus() {
        return Status;
    }
    public void SetStatus(int status) {
        Status = status;
    }
    public String GetMessage() {
        return Message;
    }
    public void SetMessage(String message) {
        Message = message;
    }
    public Object GetData() {
        return Data;
    }
    public void SetData(Object data) {
        Data = data;
    }
    @Override
    public String toString() {
        return "Response{" +
                "Status=" + Status +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                '}';
    }
}
