package com.yc.dizo.api.databean;

/**
 * One blood pressure record of JsonDataSource.getUploadHealthJson (no caller fills one yet).
 */
public class BloodPressureBean {
}
