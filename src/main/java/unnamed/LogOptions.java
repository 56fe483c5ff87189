package unnamed;

import java.util.List;

/** The ad manager's settings: on/off, the ad unit id, the test devices and debug logging. */
public final class LogOptions {

    public final boolean enabled;
    public final String adUnitId;
    public final List<String> testDeviceIds;
    public final boolean debug;

    /** The second argument is unused (callers pass null). */
    public LogOptions(LogOptionsBuilder builder, Object unused) {
        this.enabled = builder.enabled;
        this.adUnitId = builder.adUnitId;
        this.testDeviceIds = builder.testDeviceIds;
        this.debug = builder.debug;
    }

    public static final class LogOptionsBuilder {
        public boolean enabled;
        public String adUnitId;
        public List<String> testDeviceIds;
        public boolean debug;
    }
}
