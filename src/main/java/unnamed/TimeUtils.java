/*
 * Measures elapsed milliseconds from a SystemClock.elapsedRealtimeNanos start; 2,500,000 ns later
 * gives 2.5.
 */
package unnamed;

import android.os.SystemClock;

public final class TimeUtils {
	public static final int    INITIAL_VALUE;
	public static final double NANOS_TO_MILLIS;

	static {
		INITIAL_VALUE = 0;
		NANOS_TO_MILLIS = 1.0d / Math.pow(10.0d, 6.0d);
	}

	public static double elapsedMillis(long start) {
		return (SystemClock.elapsedRealtimeNanos() - start) * NANOS_TO_MILLIS;
	}


}
