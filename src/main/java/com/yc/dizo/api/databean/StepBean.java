package com.yc.dizo.api.databean;

/**
 * One step record of JsonDataSource.getUploadHealthJson (no caller fills one yet).
 */
public class StepBean {
}
