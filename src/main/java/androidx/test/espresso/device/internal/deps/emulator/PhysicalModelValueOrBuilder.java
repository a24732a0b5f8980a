/*
 * Read-only accessors shared by PhysicalModelValue and its Builder, so code can read either one
 * the same way.
 */
package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

public interface PhysicalModelValueOrBuilder extends
    MessageLiteOrBuilder {

  int getTargetValue();
  /**
   * Unknown stored numbers come back as UNRECOGNIZED; getTargetValue keeps the raw number.
   */
  PhysicalModelValue.PhysicalType getTarget();

  int getStatusValue();
  PhysicalModelValue.State getStatus();

  boolean hasValue();
  ParameterValue getValue();
}
