// Stand-in for the Google Fit API (play-services-fitness), which the registry does not serve.
// Only the members GoogleFitManager and its callers use.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    public final DataSource dataSource;
    public final long timestampMillis;
    public final long startMillis;
    public final long endMillis;
    private final Map<Field, Value> values;

    private DataPoint(Builder builder) {
        dataSource = builder.dataSource;
        timestampMillis = builder.timestampMillis;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        values = builder.values;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    /**
     * Any field gives a Value here, and an unset one holds nothing; Fit's getValue throws
     * IllegalArgumentException for a field not in the point's data type.
     */
    public Value getValue(Field field) {
        Value value = values.get(field);
        return value != null ? value : new Value(null);
    }

    public static final class Builder {
        private final DataSource dataSource;
        private long timestampMillis;
        private long startMillis;
        private long endMillis;
        private final Map<Field, Value> values = new HashMap<>();

        Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder setActivityField(Field field, String activity) {
            values.put(field, new Value(activity));
            return this;
        }

        public Builder setField(Field field, float value) {
            values.put(field, new Value(value));
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            timestampMillis = unit.toMillis(timestamp);
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(this);
        }
    }
}
