package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Shared by DisplayMode and its Builder. getValue returns UNRECOGNIZED for numbers it cannot map,
 * while getValueValue returns the raw number.
 */
public interface DisplayModeOrBuilder extends
    MessageLiteOrBuilder {

  /** The actual value of the display mode selected. */
  int getValueValue();
  /** The actual value of the display mode selected. */
  DisplayModeValue getValue();
}
