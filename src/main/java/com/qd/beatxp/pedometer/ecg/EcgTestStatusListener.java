package com.qd.beatxp.pedometer.ecg;

/**
 * Receives ECG test state changes along with a prompt text.
 */
public interface EcgTestStatusListener {
    /**
     * @param startOrEnd    开始或结束
     * @param TestStatus    测试的状态
     * @param prompt        提示语
     */
    void OnEcgTestStatusChange(boolean startOrEnd, int TestStatus, String prompt);
}
