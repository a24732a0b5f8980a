package com.yc.dizo.api.databean;

/**
 * One heart rate record of JsonDataSource.getUploadHealthJson (no caller fills one yet).
 */
public class HeartRateBean {
}
