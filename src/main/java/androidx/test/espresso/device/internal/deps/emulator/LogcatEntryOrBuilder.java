package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by LogcatEntry and its Builder. The level is exposed twice: getLevelValue
 * returns the raw wire number, which may lie outside 0..8, while getLevel maps such numbers to
 * UNRECOGNIZED instead of null. Unset strings read as empty, never null.
 */
public interface LogcatEntryOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>uint64 timestamp = 1;</code>
   * @return The timestamp.
   */
  long getTimestamp();

  /**
   * <code>uint32 pid = 2;</code>
   * @return The pid.
   */
  int getPid();

  /**
   * <code>uint32 tid = 3;</code>
   * @return The tid.
   */
  int getTid();

  /**
   * <code>LogcatEntry.LogLevel level = 4;</code>
   * @return The enum numeric value on the wire for level.
   */
  int getLevelValue();
  /**
   * <code>LogcatEntry.LogLevel level = 4;</code>
   * @return The level.
   */
  LogcatEntry.LogLevel getLevel();

  /**
   * <code>string tag = 5;</code>
   * @return The tag.
   */
  String getTag();
  /**
   * <code>string tag = 5;</code>
   * @return The bytes for tag.
   */
  ByteString
      getTagBytes();

  /**
   * <code>string msg = 6;</code>
   * @return The msg.
   */
  String getMsg();
  /**
   * <code>string msg = 6;</code>
   * @return The bytes for msg.
   */
  ByteString
      getMsgBytes();
}
