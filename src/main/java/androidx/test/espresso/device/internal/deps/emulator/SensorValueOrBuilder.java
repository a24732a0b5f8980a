package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by SensorValue and its Builder. getTarget and getStatus return UNRECOGNIZED for
 * numbers their enums lack, while the matching Value getters return the raw wire number. getValue
 * never returns null and gives the default instance when unset, so use hasValue to tell.
 */
public interface SensorValueOrBuilder extends
        // @@protoc_insertion_point(interface_extends:androidx.test.espresso.device.internal.deps.emulator.SensorValue)
        MessageLiteOrBuilder {

    /**
     * <code>.emulator.SensorValue.SensorType target = 1;</code>
     *
     * @return The enum numeric value on the wire for target.
     */
    int getTargetValue();

    /**
     * <code>.emulator.SensorValue.SensorType target = 1;</code>
     *
     * @return The target.
     */
    SensorValue.SensorType getTarget();

    /**
     * <code>.emulator.SensorValue.State status = 2;</code>
     *
     * @return The enum numeric value on the wire for status.
     */
    int getStatusValue();

    /**
     * <code>.emulator.SensorValue.State status = 2;</code>
     *
     * @return The status.
     */
    SensorValue.State getStatus();

    /**
     * <code>.emulator.ParameterValue value = 3;</code>
     */
    boolean hasValue();

    /**
     * <code>.emulator.ParameterValue value = 3;</code>
     *
     * @return The value.
     */
    ParameterValue getValue();
}
