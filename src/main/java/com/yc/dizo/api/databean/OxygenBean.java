package com.yc.dizo.api.databean;

/**
 * One blood oxygen record of JsonDataSource.getUploadHealthJson (no caller fills one yet).
 */
public class OxygenBean {
}
