package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read view of an image message. As with other protobuf message fields, only hasFormat tells a
 * missing format apart from one that holds only default values.
 */
public interface ImageOrBuilder
    extends MessageLiteOrBuilder {

  /**
   * @return The timestampUs.
   */
  long getTimestampUs();

  /**
   * @return The seq.
   */
  int getSeq();

  /**
   * @return The image.
   */
  ByteString getImage();

  /**
   * <pre>
   * Format of the supplied image.
   * </pre>
   */
  boolean hasFormat();
  /**
   * <pre>
   * Format of the supplied image.
   * </pre>
   *
   * @return The format.
   */
  ImageFormat getFormat();

  /**
   * <pre>
   * Coordinates relative to the top left of the screen for the width and height.
   * * DEPRECATED! Use `format` instead.
   * </pre>
   *
   * @return The width.
   */
  @Deprecated
  int getWidth();

  /**
   * @return The height.
   */
  @Deprecated
  int getHeight();
}
