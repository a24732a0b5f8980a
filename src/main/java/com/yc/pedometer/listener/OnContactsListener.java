package com.yc.pedometer.listener;

import com.yc.pedometer.info.ContactsInfo;

import java.util.List;

/**
 * The contact selection changed, or the transfer to the watch moved on: status 1 finished,
 * status 2 with the number of the step the watch has taken.
 */
public interface OnContactsListener {
    void onContactSelectListener(List<ContactsInfo> contactsList);

    /**
     * scheduleContent counts the watch's steps and matters only with status 2.
     */
    void onContactsStatusListener(int status, int scheduleContent);
}
