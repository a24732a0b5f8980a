// Stand-in for Twitter Kit's TwitterCore: gives the API client.
package com.twitter.sdk.android.core;

public class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();
    private final TwitterApiClient apiClient = new TwitterApiClient();

    private TwitterCore() {
    }

    /**
     * Unlike the kit, this works before Twitter.initialize.
     */
    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public TwitterApiClient getApiClient() {
        return apiClient;
    }
}
