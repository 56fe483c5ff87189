// Stand-in for the Google Fit API (play-services-fitness), which the registry does not serve.
// Only the members GoogleFitManager and its callers use. Data lives in memory in this process:
// inserted sessions keep their data sets and reads give them back.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SessionsClient {
    private final GoogleSignInAccount account;

    SessionsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        if (account == null) {
            return Tasks.forException(new IllegalStateException("No signed-in account for Fit"));
        }
        synchronized (Fitness.sessions) {
            Fitness.sessions.add(request.session);
            Fitness.dataSets.addAll(request.dataSets);
        }
        return Tasks.forResult(null);
    }
}
