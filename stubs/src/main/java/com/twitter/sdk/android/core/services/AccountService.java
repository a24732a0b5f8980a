// Stand-in for Twitter Kit's AccountService: the account/verify_credentials call.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;

public interface AccountService {
    /**
     * This has no Retrofit annotations, unlike Twitter Kit's, which declares a GET of
     * account/verify_credentials.
     */
    Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail);
}
