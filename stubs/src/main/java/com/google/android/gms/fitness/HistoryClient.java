// Stand-in for the Google Fit API (play-services-fitness), which the registry does not serve.
// Only the members GoogleFitManager and its callers use. Data lives in memory in this process:
// inserted sessions keep their data sets and reads give them back.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class HistoryClient {
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** One bucket for each bucket-sized slice of the range that holds points of a read type. */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        if (account == null) {
            return Tasks.forException(new IllegalStateException("No signed-in account for Fit"));
        }
        List<Bucket> buckets = new ArrayList<>();
        long size = request.bucketMillis > 0 ? request.bucketMillis : request.endMillis - request.startMillis + 1;
        for (long start = request.startMillis; start < request.endMillis; start += size) {
            long end = Math.min(start + size, request.endMillis);
            Bucket bucket = new Bucket(start, end);
            for (DataType type : request.dataTypes) {
                List<DataPoint> points = new ArrayList<>();
                synchronized (Fitness.sessions) {
                    for (DataSet set : Fitness.dataSets) {
                        for (DataPoint point : set.getDataPoints()) {
                            long time = point.timestampMillis;
                            if (point.getDataType() == type && time >= start && time < end) {
                                points.add(point);
                            }
                        }
                    }
                }
                if (!points.isEmpty()) {
                    bucket.dataSets.put(type, new DataSet(points));
                }
            }
            if (!bucket.dataSets.isEmpty()) {
                buckets.add(bucket);
            }
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }
}
