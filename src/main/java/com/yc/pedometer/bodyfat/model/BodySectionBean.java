/*
 * Turns a flat list of BodyInfo records into a sectioned list. Records are grouped by their
 * year-month string in a TreeMap. Each group is emitted as one SECTION entry followed by one ITEM
 * entry per record. The SECTION entry's payload is the group key, a separate BodyInfo on which
 * this code sets only the year-month.
 */
package com.yc.pedometer.bodyfat.model;

import com.yc.pedometer.column.BodyInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BodySectionBean {
    /**
     * Tells whether mBodyInfo is a group key (SECTION) or one of the input records (ITEM).
     */
    public final int type;

    public BodyInfo getMessages() {
        return mBodyInfo;
    }

    public final BodyInfo mBodyInfo;
    public static final int ITEM = 0;
    public static final int SECTION = 1;

    public int getType() {
        return type;
    }

    public BodySectionBean(int type, BodyInfo messages) {
        this.type = type;
        this.mBodyInfo = messages;
    }

    public static ArrayList<BodySectionBean> getSectionData(List<BodyInfo> messagesList) {
        ArrayList<BodySectionBean> list = new ArrayList<>();
        // A TreeMap without a comparator orders keys by BodyInfo's natural ordering, so BodyInfo
        // must be Comparable. Sections come out in that key order, not in input order.
        TreeMap<BodyInfo, List<BodyInfo>> map = new TreeMap<>();
        BodyInfo tempMessages = new BodyInfo();
        for (int i = 0; i < messagesList.size(); i++) {
            String data = messagesList.get(i).getYearMonth();
            // A new key object is created only when the year-month differs from the previous
            // record's, so consecutive records with equal year-months share one key. On the first
            // record the fresh key simply takes the first value.
            if (tempMessages.getYearMonth() != null && !"".equals(tempMessages.getYearMonth())) {
                if (!data.equals(tempMessages.getYearMonth().toString())) {
                    tempMessages = new BodyInfo();
                }
            }
            tempMessages.setYearMonth(data);
            List list1 = map.get(tempMessages);
            if (list1 == null) {
                list1 = new ArrayList<BodyInfo>();
            }
            list1.add(messagesList.get(i));
            map.put(tempMessages, list1)
            ;
        }
        Set<Map.Entry<BodyInfo, List<BodyInfo>>> entrySet = map.entrySet();
        Iterator<Map.Entry<BodyInfo, List<BodyInfo>>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<BodyInfo, List<BodyInfo>> mapEntry = iterator.next();
            BodyInfo messages = mapEntry.getKey();
            List<BodyInfo> messagesList1 = mapEntry.getValue();
            // Example: consecutive records with year-months A, A, B yield SECTION, ITEM, ITEM,
            // SECTION, ITEM, with the sections in key order. Empty input yields an empty list.
            list.add(new BodySectionBean(SECTION, messages));
            for (BodyInfo messages1 : messagesList1) {
                list.add(new BodySectionBean(ITEM, messages1));
            }
        }
        return list;
    }
}
