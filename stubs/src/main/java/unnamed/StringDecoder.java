/*
 * Stand-in (stubs/) for the string-hiding tool's generated decoder. It holds and decodes no hidden
 * text: for an id it gives a stand-in text made of the id's own digits (the same id always gives the
 * same text, which is also a valid date pattern). The only exceptions are the few ids named in
 * stub-settings.properties (shipped in stubs/src/main/resources): the values that point the app at
 * this machine's replacement server (stubs/server). "${port}" in a value is that server's port: the
 * file's "port", or the system property "stub.server.port" when set (tests start the server on a
 * free port).
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class StringDecoder {

    public static final String SETTINGS = "/stub-settings.properties";

    private static Properties settings;

    private StringDecoder() {
    }

    public static String decode(long id) {
        String value = settings().getProperty(Long.toString(id));
        if (value != null) {
            return value.replace("${port}", port());
        }
        return Long.toString(id).replace("-", "");
    }

    /** A named setting of the stand-in (port, translate.host), "${port}" filled in; null when absent. */
    public static String setting(String name) {
        String value = settings().getProperty(name);
        return value == null ? null : value.replace("${port}", port());
    }

    static String port() {
        return System.getProperty("stub.server.port", settings().getProperty("port", "8765"));
    }

    private static synchronized Properties settings() {
        if (settings == null) {
            Properties properties = new Properties();
            try (InputStream in = StringDecoder.class.getResourceAsStream(SETTINGS)) {
                if (in != null) {
                    properties.load(in);
                }
            } catch (IOException ignored) {
            }
            settings = properties;
        }
        return settings;
    }
}
