// Stand-in for the Google Fit API (play-services-fitness), which the registry does not serve.
// Only the members GoogleFitManager and its callers use.
package com.google.android.gms.fitness.data;

public final class Value {
    private final Object value;

    Value(Object value) {
        this.value = value;
    }

    /** Like Fit's, reading an unset or non-number value as a float fails. */
    public float asFloat() {
        if (!(value instanceof Float)) {
            throw new IllegalStateException("Value is not in float format");
        }
        return (Float) value;
    }
}
