package com.yc.dizo.api.databean;

/**
 * One emotion record of JsonDataSource.getUploadHealthJson (no caller fills one yet).
 */
public class EmotionBean {
}
