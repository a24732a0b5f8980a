package com.yc.dizo.api.databean;

/**
 * One sleep record of JsonDataSource.getUploadHealthJson (no caller fills one yet).
 */
public class SleepBean {
}
