/*
 * Gathers the device's sport list from a run of data frames and saves it. Each call with isEnd
 * false parses one frame, adding every function id to allList and switched-on entries to
 * seleteList, which is then sorted. A call with isEnd true writes both lists to SPUtil as
 * dash-separated strings with each id lowered by 1, then empties them, so frames must come before
 * the final call. getSportSupList reads the saved supported list back and maps ids to names, and
 * getMaxMinSportsNumber stores the display limits.
 */
package com.yc.pedometer.sports.util;

import com.google.gson.Gson;
import com.yc.pedometer.info.FunctionEntity;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.sports.entity.ChannelEntity;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SportManagementUtil {

    private static SportManagementUtil ourInstance = null;

    public static SportManagementUtil getInstance() {
        if (ourInstance == null) {
            synchronized (SportManagementUtil.class) {
                if (ourInstance == null) {
                    ourInstance = new SportManagementUtil();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Function ids in the order they arrive; duplicates are kept.
     */
    List<Integer> allList = new ArrayList<>();
    /**
     * Holds only entries whose switch byte is 1, ordered by FunctionEntity's natural order.
     */
    List<FunctionEntity> seleteList = new ArrayList<>();
    public static final int DEFAULT_SPORT_MANAGEMENT_SHOW_MIN_SPORTS = 1;
    public static final int DEFAULT_SPORT_MANAGEMENT_SHOW_MAX_SPORTS = 4;
    /**
     * Uses the same dash-separated id format that processSportManagementData writes.
     */
    public static final String DEFAULT_SPORT_MANAGEMENT_LISTS = "0-1-2-4-5-6-7-8-9-10-11-12-13-14-15-16-17-18-19-20-21-22-23-24";
    public static final String DEFAULT_SELECTED_SPORT_MANAGEMENT_LISTS = "0-8-20-7-1-17-9-10-24";

    public List<ChannelEntity> getSportSupList() {
        ChannelEntity channelEntity = new ChannelEntity();
        List<ChannelEntity> otherList = new ArrayList<>();
        String sup = SPUtil.getInstance().getSportManagementSupLists();
        LogSports.i("sup=" + sup);
        // String.split drops trailing empty pieces, so a stored "0-3-" yields "0" and "3"; any
        // piece that is not a number makes Integer.valueOf throw NumberFormatException.
        List<String> supList = Arrays.asList(sup.split("-"));
        LogSports.i("supList=" + Arrays.asList(supList) + ",size=" + supList.size());
        String[] typeArray = StringUtil.getInstance().getSportManagementTypeArray();
        for (int i = 0; i < supList.size(); i++) {
            int id = Integer.valueOf(supList.get(i));
            // Ids outside typeArray, or a null typeArray, are skipped, so the result can be
            // shorter than the stored list.
            if (typeArray == null || id < 0 || id >= typeArray.length) {
                continue;
            }
            ChannelEntity channelEntity1 = new ChannelEntity();
            channelEntity1.setId(id);
            channelEntity1.setName(typeArray[id]);
            otherList.add(channelEntity1);
        }

        return otherList;
    }


    public void processSportManagementData(byte[] data, boolean isEnd) {
        int index;
        if (isEnd) {
            // For example, selected ids 1, 9 and 21 are written as "0-8-20-", with a trailing
            // dash.
            String selectFunction = "";
            String allFunction = "";
            for (FunctionEntity functionEntity : seleteList
            ) {
                selectFunction += (functionEntity.getId() - 1) + "-";
            }
            for (int i = 0; i < allList.size(); i++) {
                allFunction += (allList.get(i) - 1) + "-";
            }
            LogUtils.i("selectFunction=" + selectFunction);
            LogUtils.i("allFunction=" + allFunction);
            SPUtil.getInstance().setSportManagementSelectedSports(selectFunction);
            SPUtil.getInstance().setSportManagementSupLists(allFunction);
            // The same two strings are stored under a second pair of keys.
            SPUtil.getInstance().setSelectedSport(selectFunction);
            SPUtil.getInstance().setSupSport(allFunction);
            // New lists are made so that the next transfer starts empty.
            allList = new ArrayList<>();
            seleteList = new ArrayList<>();
        } else {
            if (data == null || data.length < 4) {
                return;
            }
            // Byte 3 is read unsigned; a value of 0 throws away anything gathered so far before
            // this frame is parsed.
            int count = data[3] & 0xff;
            int countPerFarme = 1;
            if (count == 0) {
                allList = new ArrayList<>();
                seleteList = new ArrayList<>();
            }
            // Entries are 3-byte groups of function, switch and index starting at byte 4, and the
            // loop runs only while a whole group fits. Length 10 reads bytes 4-6 and 7-9, while
            // length 9 reads only bytes 4-6 and ignores the partial group.
            for (int i = 0; i + countPerFarme + 5 < data.length; i += 3) {
                int function = data[i + countPerFarme + 3] & 0xff;
                int switchStatus = data[i + countPerFarme + 4] & 0xff;
                index = data[i + countPerFarme + 5] & 0xff;
                LogUtils.i("function=" + function + ",switchStatus=" + switchStatus + ",index=" + index);
                allList.add(function);
                if (switchStatus == 1) {
                    FunctionEntity functionEntity = new FunctionEntity(function, index);
                    seleteList.add(functionEntity);
                }
            }
            LogUtils.i("allList=" + new Gson().toJson(allList) + ",size =" + allList.size());
            LogUtils.i("seleteList=" + new Gson().toJson(seleteList));
            // The list is sorted after every frame, so it stays in order across frames.
            Collections.sort(seleteList);
            LogUtils.i("seleteList2=" + new Gson().toJson(seleteList) + ",size =" + seleteList.size());
        }
    }

    //运动方式显示的最小最大数量
    public void getMaxMinSportsNumber(byte[] data) {
        // Only a 9-byte packet is used; any other length is ignored. Min is big-endian from bytes
        // 5-6 and max from bytes 7-8, so bytes 0x00 and 0x04 give 4. The masks keep negative bytes
        // from sign-extending.
        if (data.length == 9) {
            int min = ((data[5] << 8) & 0xff00) | (data[6] & 0xff);
            int max = ((data[7] << 8) & 0xff00) | (data[8] & 0xff);
            LogUtils.i("getMaxMinSportsNumber min=" + min + ", max =" + max);
            SPUtil.getInstance().setSportManagementShowMinSports(min);
            SPUtil.getInstance().setSportManagementShowMaxSports(max);
        }
    }
}
