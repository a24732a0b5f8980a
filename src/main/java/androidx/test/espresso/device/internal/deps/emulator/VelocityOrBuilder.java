/*
 * Read-only float components shared by Velocity and its Builder; a cleared component reads as 0.0.
 */
package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

public interface VelocityOrBuilder extends MessageLiteOrBuilder {
    float getX();

    float getY();

    float getZ();
}
