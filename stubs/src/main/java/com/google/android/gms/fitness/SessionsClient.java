// Stand-in for Google Fit's SessionsClient: records nothing; an insert completes with a failure saying Google Fit is not available.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;

public class SessionsClient {

    SessionsClient() {
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        return HistoryClient.notAvailable();
    }
}
