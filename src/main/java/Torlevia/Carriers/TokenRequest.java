/*
 * Body of the token-issue POST, which Gson writes from its private fields since the class has no
 * getters.
 */
package Torlevia.Carriers;

import java.io.Serializable;

public class TokenRequest implements Serializable {
    private String ClientIP;
    private String Username;
    private String Password;
    /**
     * Stores the enum's numeric code, so Web goes out as 1 and Local as 2.
     */
    private int Type;

    public TokenRequest(String ClientIP,String UserName,String Password,TokenRequestType Type){
        this.ClientIP = ClientIP;
        this.Username = UserName;
        this.Password = Password;
        this.Type = Type.Type;
    }
}
