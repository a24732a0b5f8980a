package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by ClipData and its Builder. Text is never null and defaults to the empty
 * string; getTextBytes encodes it as UTF-8 on each call.
 */
public interface ClipDataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:androidx.test.espresso.device.internal.deps.emulator.ClipData)
    MessageLiteOrBuilder {

  /**
   * <pre>
   * A text in unicode that is stored in the clip.
   * </pre>
   *
   * <code>string text = 1;</code>
   */
  String getText();
  /**
   * <pre>
   * A text in unicode that is stored in the clip.
   * </pre>
   *
   * <code>string text = 1;</code>
   */
  ByteString
      getTextBytes();
}
