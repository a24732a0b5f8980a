package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by ImageFormat and its Builder, whose getters read the message being built. The
 * enum getters never return null: a wire number with no matching constant comes back as
 * UNRECOGNIZED, while the matching *Value getter still returns the raw number. Rotation, transport
 * and foldedDisplay read as the type's default instance when unset, so only the has* methods tell
 * an absent field from one holding defaults. Width, height and display are uint32 on the wire but
 * held in a Java int, so values above Integer.MAX_VALUE read as negative. An unset width, height
 * or display reads as 0, which for display is the primary display.
 */
public interface ImageFormatOrBuilder
    extends MessageLiteOrBuilder {

  /**
   * The image format.
   *
   * <pre>
   * The image format to use when retrieving the screen.
   * </pre>
   *
   * <code>.android.emulation.control.ImageFormat.ImgFormat format = 1;</code>
   * @return The enum numeric value on the wire for format.
   */
  int getFormatValue();
  /**
   * The image format.
   *
   * <pre>
   * The image format to use when retrieving the screen.
   * </pre>
   *
   * <code>.android.emulation.control.ImageFormat.ImgFormat format = 1;</code>
   * @return The format.
   */
  androidx.test.espresso.device.internal.deps.emulator.ImageFormat.ImgFormat getFormat();

  /**
   * <pre>
   * Desired image rotation, optional.
   * </pre>
   *
   * <code>.android.emulation.control.Rotation rotation = 2;</code>
   */
  boolean hasRotation();
  /**
   * <pre>
   * Desired image rotation, optional.
   * </pre>
   *
   * <code>.android.emulation.control.Rotation rotation = 2;</code>
   * @return The rotation.
   */
  Rotation getRotation();

  /**
   * <pre>
   * Desired image width, optional.
   * </pre>
   *
   * <code>uint32 width = 3;</code>
   * @return The width.
   */
  int getWidth();

  /**
   * <pre>
   * Desired image height, optional.
   * </pre>
   *
   * <code>uint32 height = 4;</code>
   * @return The height.
   */
  int getHeight();

  /**
   * <pre>
   * Multi display configuration, see multidisplay.proto in the root of
   * the protos directory. If you request a screenshot for a screen that
   * is not configured, the screenshot will return Status.FAILED_PRECONDITION.
   * *  0: the primary display.
   * * 10: the launchbar
   * * 11 - 13: the 3 pains of the default multi display foldable
   * </pre>
   *
   * <code>uint32 display = 5;</code>
   * @return The display.
   */
  int getDisplay();

  /**
   * <pre>
   *  Describes the behavior of the transport for the image. (Only supported for json at this point)
   * </pre>
   *
   * <code>.android.emulation.control.ImageTransport transport = 6;</code>
   */
  boolean hasTransport();
  /**
   * <pre>
   *  Describes the behavior of the transport for the image. (Only supported for json at this point)
   * </pre>
   *
   * <code>.android.emulation.control.ImageTransport transport = 6;</code>
   * @return The transport.
   */
  ImageTransport getTransport();

  /**
   * <pre>
   * Describes the width and height of the folded screen that
   * we wish to picture. Note, folded screen is determined by the user on
   * the device by setting foldedArea.x = 0 and foldedarea.y = 0 on the
   * extended controls UI.
   * </pre>
   *
   * <code>.android.emulation.control.FoldedDisplay foldedDisplay = 7;</code>
   */
  boolean hasFoldedDisplay();
  /**
   * <pre>
   * Describes the width and height of the folded screen that
   * we wish to picture. Note, folded screen is determined by the user on
   * the device by setting foldedArea.x = 0 and foldedarea.y = 0 on the
   * extended controls UI.
   * </pre>
   *
   * <code>.android.emulation.control.FoldedDisplay foldedDisplay = 7;</code>
   * @return The foldedDisplay.
   */
  FoldedDisplay getFoldedDisplay();

  /**
   * <pre>
   *   Defines the fold area area of the foldable device.
   * </pre>
   *
   * <code>.android.emulation.control.DisplayModeValue displayMode = 8;</code>
   * @return The enum numeric value on the wire for displayMode.
   */
  int getDisplayModeValue();
  /**
   * <pre>
   *   Defines the fold area area of the foldable device.
   * </pre>
   *
   * <code>.android.emulation.control.DisplayModeValue displayMode = 8;</code>
   * @return The displayMode.
   */
  DisplayModeValue getDisplayMode();
}
