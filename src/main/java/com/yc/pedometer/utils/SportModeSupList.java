/*
 * Records which sport modes the device reports as supported, and turns the sport-type strings into
 * list entries. setSportSupList tests a series of capability flags through GetFunctionList and
 * saves the result as a dash-terminated ID string through SPUtil. getSportSupList builds its
 * entries from StringUtil's resource arrays, so its contents follow whatever flags StringUtil
 * checks.
 */
package com.yc.pedometer.utils;

import android.content.Context;

import com.qd.beatxp.pedometer.MyApplication;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.sports.entity.ChannelEntity;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class SportModeSupList {

    private static String TAG = "SportModeSupList";
    private static Context mContext;
    private static SportModeSupList instance;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer one from building two instances.
     */
    public static SportModeSupList getInstance() {
        if (instance == null) {
            synchronized (SportModeSupList.class) {
                if (instance == null)
                    instance = new SportModeSupList();
            }
        }
        return instance;
    }

    private SportModeSupList() {
        mContext = MyApplication.getContext();
    }

    /**
     * 设置运动支持列表
     */
    public void setSportSupList(){
        // IDs 0 and 8 always open the list. Every ID is followed by a dash, so the string always
        // ends with one: with isSupportFunction_Fourth(32768) false and only isSupportFunction(16)
        // true, the result is "0-8-1-3-".
        String supList = "0-"+
                "8-"   // 健步走
                ;
        // Exactly one of 20 and 1 is added here, and ID 20 takes the place of ID 1 when this flag
        // is set.
        if(GetFunctionList.isSupportFunction_Fourth(32768)){
            supList +=  "20-"; // 户外跑
        }else{
            supList +=  "1-"; // 跑步
        }

        // The remaining checks are independent of each other. Each passing check appends its ID,
        // so the IDs appear in the order of these checks, not sorted.
        if(GetFunctionList.isSupportFunction(16384)){
            supList +=  "2-"; // 走路
        }
        if(GetFunctionList.isSupportFunction(16)){
            supList +=  "3-"; // 骑行
        }
        if(GetFunctionList.isSupportFunction_Second(1024)){
            supList +=  "4-"; // 游泳
        }
        if(GetFunctionList.isSupportFunction_Second(512)){
            supList +=  "5-"; // 跳绳
        }

        if(GetFunctionList.isSupportFunction_Second(2048)){
            supList +=  "6-"; // 哑铃
        }

        if(GetFunctionList.isSupportFunction_Third(131072)){
            supList +=  "7-"; // 引体向上
        }

        if(GetFunctionList.isSupportFunction_Third(524288)){
            supList +=  "9-"; // 健身车
        }

        if(GetFunctionList.isSupportFunction_Third(2097152)){
            supList +=  "10-"; // 力量训练
        }
        if(GetFunctionList.isSupportFunction_Third(4194304)){
            supList +=  "11-"; // 拉伸训练
        }
        if(GetFunctionList.isSupportFunction_Third(8388608)){
            supList +=  "12-"; // 核心训练
        }

        if(GetFunctionList.isSupportFunction_Fourth(4)){
            supList +=  "13-"; // 户外骑行
        }
        if(GetFunctionList.isSupportFunction_Fourth(8)){
            supList +=  "14-"; // 足球
        }
        if(GetFunctionList.isSupportFunction_Fourth(16)){
            supList +=  "15-"; // 羽毛球
        }
        if(GetFunctionList.isSupportFunction_Fourth(32)){
            supList +=  "16-"; // 乒乓球
        }
        if(GetFunctionList.isSupportFunction_Fourth(64)){
            supList +=  "17-"; // 篮球
        }

        if(GetFunctionList.isSupportFunction_Fourth(128)){
            supList +=  "18-"; // 跑步机
        }

        if(GetFunctionList.isSupportFunction_Fourth(2)){
            supList +=  "19-";
        }

        if(GetFunctionList.isSupportFunction_Fourth(1)){
            supList +=  "20-"; // 户外跑
        }

        if(GetFunctionList.isSupportFunction_Fourth(256)){
            supList +=  "21-"; // 椭圆机
        }

        if(GetFunctionList.isSupportFunction_Fourth(512)){
            supList +=  "22-"; // 瑜伽
        }
        if(GetFunctionList.isSupportFunction_Fourth(1024)){
            supList +=  "23-"; // 格斗
        }
        if(GetFunctionList.isSupportFunction_Fourth(2097152)){
            supList +=  "24-";
        }


        // The string is logged before it is saved, so the sports log shows exactly what is handed
        // to SPUtil.
        LogSports.i(TAG, "supList="+supList);
        SPUtil.getInstance().setSupSport(supList);
    }


    /**
     * Returns one entry for each element of StringUtil.getSportTypeArray(). Each entry's id is its
     * index, so the ids run from 0 to length-1. The name comes from the sportManagementType array
     * at the same index, not from the array being iterated.
     */
    public List<ChannelEntity> getSportSupList(boolean isCheckSup){
        ChannelEntity defaultEntity = new ChannelEntity();

        List<ChannelEntity> values = new ArrayList<>();



        String[] sportType = StringUtil.getInstance().getSportTypeArray();
        for(int i=0;i<sportType.length;i++){
                ChannelEntity mChannelEntity = new ChannelEntity();

            mChannelEntity.setId(Integer.valueOf(i));
            // The sportManagementType array must be at least as long as the sport-type array, or
            // this index throws ArrayIndexOutOfBoundsException.
            mChannelEntity.setName(StringUtil.getInstance().getStringArray(R.array.sportManagementType)[Integer.valueOf(i)]);
            values.add(mChannelEntity);

        }
        return values;

    }




}
