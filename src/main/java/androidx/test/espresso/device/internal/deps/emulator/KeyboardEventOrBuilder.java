/*
 * Read-only accessors that both the keyboard-event message and its builder implement: a code type
 * and an event type, each as a raw number and an enum, plus a key code, key and text, with the
 * strings also as UTF-8 bytes.
 */
package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

public interface KeyboardEventOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * The raw number is kept even when no constant matches, and the enum getter then returns
   * UNRECOGNIZED.
   */
  int getCodeTypeValue();
  KeyboardEvent.KeyCodeType getCodeType();

  int getEventTypeValue();
  KeyboardEvent.KeyEventType getEventType();

  int getKeyCode();

  String getKey();
  ByteString
      getKeyBytes();

  String getText();
  ByteString
      getTextBytes();
}
