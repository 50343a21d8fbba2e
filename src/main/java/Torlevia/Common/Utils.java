/*
 * Opens app.config through Config's class loader; the stream is null when the file isn't on the
 * classpath.
 */
package Torlevia.Common;

import java.io.InputStream;

public class Utils {
    public static InputStream GetConfigStream(){
        return Config.class.getClassLoader().getResourceAsStream(Constants.CONFIG_FILE);
    }
}
