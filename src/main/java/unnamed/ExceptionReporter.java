/*
 * Prints an exception's stack trace only when LogConfig.instance exists and its options have debug
 * set. Missing options are first filled with a default-built LogOptions stored back on the config.
 */
package unnamed;

public final class ExceptionReporter {

    public void logException(Exception exc) {
        if (LogConfig.instance != null) {
            LogConfig config = LogConfig.instance;
            if (config.options == null) {
                LogOptions.LogOptionsBuilder options = new LogOptions.LogOptionsBuilder();
                config.options = new LogOptions(options, null);
            }
            if (config.options.debug) {
                exc.printStackTrace();
            }

        }
    }

    public static volatile ExceptionReporter instance;

}
