package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by RotationRadian and its Builder, so code can read x, y and z from either. An
 * unset coordinate reads as 0.
 */
public interface RotationRadianOrBuilder extends
        // @@protoc_insertion_point(interface_extends:androidx.test.espresso.device.internal.deps.emulator.RotationRadian)
        MessageLiteOrBuilder {

    /**
     * <code>float x = 1;</code>
     *
     * @return The x.
     */
    float getX();

    /**
     * <code>float y = 2;</code>
     *
     * @return The y.
     */
    float getY();

    /**
     * <code>float z = 3;</code>
     *
     * @return The z.
     */
    float getZ();
}
