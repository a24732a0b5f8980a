package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by BrightnessValue and its Builder. getTargetValue returns the raw stored
 * number, which may lie outside LightType; getTarget maps such numbers to UNRECOGNIZED, whose
 * getNumber throws. Unset fields read as zero, so target reads as LCD.
 */
public interface BrightnessValueOrBuilder extends
    // @@protoc_insertion_point(interface_extends:androidx.test.espresso.device.internal.deps.emulator.BrightnessValue)
    MessageLiteOrBuilder {

  /**
   * <pre>
   * The type of light whose brightness is being controlled
   * </pre>
   *
   * <code>.android.emulation.control.BrightnessValue.LightType target = 1;</code>
   */
  int getTargetValue();
  /**
   * <pre>
   * The type of light whose brightness is being controlled
   * </pre>
   *
   * <code>.android.emulation.control.BrightnessValue.LightType target = 1;</code>
   */
  BrightnessValue.LightType getTarget();

  /**
   * <pre>
   * The current brightness.
   * </pre>
   *
   * <code>int32 value = 2;</code>
   */
  int getValue();
}
