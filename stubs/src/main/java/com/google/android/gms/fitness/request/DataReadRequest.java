// Stand-in for the Google Fit API (play-services-fitness), which the registry does not serve.
// Only the members GoogleFitManager and its callers use.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    public final List<DataType> dataTypes;
    public final long bucketMillis;
    public final long startMillis;
    public final long endMillis;

    private DataReadRequest(Builder b) {
        dataTypes = b.dataTypes;
        bucketMillis = b.bucketMillis;
        startMillis = b.startMillis;
        endMillis = b.endMillis;
    }

    public static final class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        /**
         * Only the order of the range is checked here; Fit's builder also rejects a request with
         * no data type added or a start time not above 0.
         */
        public DataReadRequest build() {
            if (endMillis <= startMillis) {
                throw new IllegalStateException("Invalid time range");
            }
            return new DataReadRequest(this);
        }
    }
}
