/*
 * Turns a flat list of BPVOneDayInfo records into one list for a sectioned view, with a SECTION
 * header bean before the ITEM beans of each calendar group. getSectionData collects records into a
 * TreeMap keyed by BPVOneDayInfo, so BPVOneDayInfo must be Comparable and its compareTo sets the
 * section order.
 */
package com.yc.pedometer.utils;

import com.yc.pedometer.info.BPVOneDayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BpSectionBean {
    public final static int ITEM = 0;
    public final static int SECTION = 1;

    public final int type;
    /**
     * The record this bean shows; for a SECTION it is a grouping key that has only its calendar
     * set.
     */
    public final BPVOneDayInfo mStepRunHourInfo;

    public BPVOneDayInfo getMessages() {
        return mStepRunHourInfo;
    }


    public int getType() {
        return type;
    }

    public BpSectionBean(int type, BPVOneDayInfo mStepRunHourInfo) {
        this.type = type;
        this.mStepRunHourInfo = mStepRunHourInfo;
    }

    public static ArrayList<BpSectionBean> getSectionData(List<BPVOneDayInfo> messagesList) {
        ArrayList<BpSectionBean> listBeans = new ArrayList<>();
        TreeMap<BPVOneDayInfo, List<BPVOneDayInfo>> treeMap = new TreeMap<>();
        BPVOneDayInfo bpvOneDayInfo = new BPVOneDayInfo();
        for (int i = 0; i < messagesList.size(); i++) {
            String calendar = messagesList.get(i).getCalendar();
            // While the key has no calendar yet, it is kept, so the first record reuses the
            // initial key object.
            if (    bpvOneDayInfo.getCalendar() != null
                    && !"".equals(bpvOneDayInfo.getCalendar())) {
                // A new key is made only when the calendar changes; for calendars "A","A","B" the
                // two "A" records share one key and "B" gets a fresh one.
                if (!calendar.equals(bpvOneDayInfo.getCalendar().toString())) {
                    bpvOneDayInfo = new BPVOneDayInfo();
                }
            }
            bpvOneDayInfo.setCalendar(calendar);
            List<BPVOneDayInfo> sectionList = treeMap.get(bpvOneDayInfo);
            if (sectionList == null) {
                sectionList = new ArrayList<>();
            }
            sectionList.add(messagesList.get(i));
            treeMap.put(bpvOneDayInfo, sectionList);
        }
        // Output follows TreeMap key order, e.g. SECTION(A), ITEM, ITEM, SECTION(B), ITEM.
        for (Map.Entry<BPVOneDayInfo, List<BPVOneDayInfo>> entry : treeMap.entrySet()) {
            BPVOneDayInfo itemInfo = entry.getKey();
            listBeans.add(new BpSectionBean(SECTION,itemInfo));
            List<BPVOneDayInfo> vOneDayInfoList = entry.getValue();
            for (BPVOneDayInfo messItem : vOneDayInfoList) {
                listBeans.add(new BpSectionBean(ITEM,messItem));
            }
        }
        return listBeans;
    }
}
