// Stand-in for Twitter Kit's User model: the profile fields the app reads.
package com.twitter.sdk.android.core.models;

/**
 * These fields can be written here, while Twitter Kit's User has final fields that Gson fills.
 */
public class User {
    public String name;
    public String screenName;
    public String email;
    public String description;
    public String createdAt;
    public String profileImageUrl;
    public String profileBannerUrl;
    public int friendsCount;
}
