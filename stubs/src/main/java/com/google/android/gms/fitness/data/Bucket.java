// Stand-in for the Google Fit API (play-services-fitness), which the registry does not serve.
// Only the members GoogleFitManager and its callers use.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Bucket {
    public final long startMillis;
    public final long endMillis;
    public final Map<DataType, DataSet> dataSets = new LinkedHashMap<>();

    public Bucket(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public DataSet getDataSet(DataType dataType) {
        return dataSets.get(dataType);
    }
}
