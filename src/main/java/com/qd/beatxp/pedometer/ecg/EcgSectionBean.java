/*
 * Turns a flat list of EcgInfo records into a header-and-item list for a sectioned view.
 * Consecutive records with the same calendar value share one header EcgInfo that carries only that
 * calendar; headers are keys of a TreeMap holding each group's records. The map is then walked in
 * key order, emitting a SECTION bean for each header followed by one ITEM bean per record. Group
 * order and whether two headers merge depend on how EcgInfo compares, since a TreeMap uses that
 * comparison, not equals.
 */
package com.qd.beatxp.pedometer.ecg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class EcgSectionBean {

    public final int type;
    public final EcgInfo mEcgInfo;
    /**
     * ITEM and SECTION are the values getType returns, and the values a list adapter can switch
     * on.
     */
    public final static int ITEM = 0;
    public final static int SECTION = 1;
    public EcgInfo getMessages() {
        return mEcgInfo;
    }

    public int getType() {
        return type;
    }

    public EcgSectionBean(int type, EcgInfo section) {
        this.type = type;
        this.mEcgInfo = section;
    }

    public static ArrayList<EcgSectionBean> getSectionData(List<EcgInfo> list) {

        ArrayList<EcgSectionBean> sectionList = new ArrayList<EcgSectionBean>();

        Map<EcgInfo, List<EcgInfo>> type = new TreeMap<EcgInfo, List<EcgInfo>>();

        EcgInfo section = new EcgInfo();

        for (int i = 0; i < list.size(); i++) {
            // calendar of the item at the given index
            String currentType = list.get(i).getCalendar();

            // start a new section when the calendar changes
            if (section.getCalendar() != null && !("").equals(section.getCalendar()) && !currentType.equals(section.getCalendar())) {
                section = new EcgInfo();
            }
            // Setting the calendar on a reused header is a no-op for records in the same run; on a
            // fresh header it fixes the key used below.
            section.setCalendar(currentType);
            // gets the current list based on the section, if one does not exist, creates a new one
            List<EcgInfo> messages = type.get(section);
            if (messages == null) {
                messages = new ArrayList<EcgInfo>();
            }
            messages.add(list.get(i));
            type.put(section, messages);
        }
        // loop over each section
        for (Map.Entry<EcgInfo, List<EcgInfo>> entry : type.entrySet()) {
            section = entry.getKey();
            // add header
            sectionList.add(new EcgSectionBean(EcgSectionBean.SECTION, section));

            List<EcgInfo> sectionMessages = entry.getValue();
            for (EcgInfo message : sectionMessages) {
                sectionList.add(new EcgSectionBean(EcgSectionBean.ITEM, message));
            }
        }
        return sectionList;
    }
}
