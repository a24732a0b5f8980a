package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by MouseEvent and its Builder. Every field is a signed int32 that defaults
 * to 0 when unset.
 */
public interface MouseEventOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>int32 x = 1;</code>
   * @return The x.
   */
  int getX();

  /**
   * <code>int32 y = 2;</code>
   * @return The y.
   */
  int getY();

  /**
   * <code>int32 buttons = 3;</code>
   * @return The buttons.
   */
  int getButtons();

  /**
   * <code>int32 display = 4;</code>
   * @return The display.
   */
  int getDisplay();
}
