/*
 * Rotation and its Builder share these reads: a skin rotation, as a raw number or an enum, and
 * three axis doubles.
 */
package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

public interface RotationOrBuilder extends MessageLiteOrBuilder {
   int getRotationValue();

   Rotation.SkinRotation getRotation();

   double getXAxis();

   double getYAxis();

   double getZAxis();
}
