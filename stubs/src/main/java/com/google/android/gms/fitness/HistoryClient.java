// Stand-in for Google Fit's HistoryClient: records nothing; each write completes with a failure saying Google Fit is not available.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {

    HistoryClient() {
    }

    static Task<Void> notAvailable() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                "Google Fit is not available")));
    }

    public Task<Void> updateData(DataUpdateRequest request) {
        return notAvailable();
    }

    public Task<Void> deleteData(DataDeleteRequest request) {
        return notAvailable();
    }
}
