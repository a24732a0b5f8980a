package com.yc.dizo.api.databean;

/**
 * One pressure record of JsonDataSource.getUploadHealthJson (no caller fills one yet).
 */
public class PressureBean {
}
