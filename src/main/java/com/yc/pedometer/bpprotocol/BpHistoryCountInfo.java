/*
 * Holds the fields of a blood-pressure history count reply as parsed by
 * BpProtocolUtils.getBpHistoryCountInfo: the 16-bit length field, the instruction byte and two
 * per-user record counts.
 */
package com.yc.pedometer.bpprotocol;

public class BpHistoryCountInfo {
    /**
     * All four fields stay 0 when the parser's length check fails, because the parser still builds
     * this object from its zero defaults.
     */
    int dataLength = 0;
    int instructionFlag = 0;
    int user1DataCount = 0;
    int user2DataCount = 0;

    public BpHistoryCountInfo() {
    }

    public BpHistoryCountInfo(int dataLength, int instructionFlag, int user1DataCount, int user2DataCount) {
        this.dataLength = dataLength;
        this.instructionFlag = instructionFlag;
        this.user1DataCount = user1DataCount;
        this.user2DataCount = user2DataCount;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getInstructionFlag() {
        return instructionFlag;
    }

    public void setInstructionFlag(int instructionFlag) {
        this.instructionFlag = instructionFlag;
    }

    public int getUser1DataCount() {
        return user1DataCount;
    }

    public void setUser1DataCount(int user1DataCount) {
        this.user1DataCount = user1DataCount;
    }

    public int getUser2DataCount() {
        return user2DataCount;
    }

    public void setUser2DataCount(int user2DataCount) {
        this.user2DataCount = user2DataCount;
    }
}
