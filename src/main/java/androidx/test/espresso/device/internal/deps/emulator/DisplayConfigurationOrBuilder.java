package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the message and its builder; uint32 fields come back as Java int, so
 * values above 2147483647 read as negative, and an unset field reads 0.
 */
public interface DisplayConfigurationOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * The width of the display.
   * 
   *
   * uint32 width = 1;
   * @return The width.
   */
  int getWidth();

  /**
   * The height of the display.
   * 
   *
   * uint32 height = 2;
   * @return The height.
   */
  int getHeight();

  /**
   * The dpi of the display.
   * 
   *
   * uint32 dpi = 3;
   * @return The dpi.
   */
  int getDpi();

  /**
   * A bitwise combination of {@link DisplayConfiguration.DisplayFlags} values.
   *
   * uint32 flags = 4;
   * @return The flags.
   */
  int getFlags();

  /**
   * uint32 display = 5;
   * @return The display.
   */
  int getDisplay();
}
