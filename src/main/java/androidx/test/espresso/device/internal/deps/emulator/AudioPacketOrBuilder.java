package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by AudioPacket and its Builder; getFormat returns the AudioFormat default
 * instance when unset, so use hasFormat to tell unset from empty.
 */
public interface AudioPacketOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * The audio format
   * </pre>
   *
   * @return Whether the format field is set.
   */
  boolean hasFormat();
  /**
   * <pre>
   * The audio format
   * </pre>
   *
   * @return The format.
   */
  AudioFormat getFormat();

  /**
   * <pre>
   * The timestamp of this audio packet.
   * </pre>
   *
   * @return The timestamp.
   */
  long getTimestamp();

  /**
   * <pre>
   * The audio block.
   * </pre>
   *
   * @return The audio.
   */
  ByteString getAudio();
}
