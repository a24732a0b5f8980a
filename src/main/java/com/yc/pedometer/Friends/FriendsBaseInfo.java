package com.yc.pedometer.Friends;

/**
 * A user looked up by friend key, as the vendor API's getfriendinfo answers it: flag positive when
 * found, nick, head picture URL, and follow 1 when the logged-in user already follows them, 0 when
 * not.
 */
public class FriendsBaseInfo {
    /**
     * Gson fills these by field name; headurl is the JSON key even though the getter is
     * getHeadUrl.
     */
    private int flag;
    private String nick;
    private String headurl;
    private int follow;

    public int getFlag() {
        return flag;
    }

    public String getNick() {
        return nick;
    }

    public String getHeadUrl() {
        return headurl;
    }

    public int getFollow() {
        return follow;
    }
}
