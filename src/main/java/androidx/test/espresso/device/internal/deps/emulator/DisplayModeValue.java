package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.Internal;

/**
 * The display mode of a (foldable) device, read by DisplayMode.value and ImageFormat.displayMode.
 * Their users name no mode, so only the zero value that an unset field reads as is defined; any
 * other number on the wire reads as UNRECOGNIZED and is kept as the raw *Value number.
 */
public enum DisplayModeValue implements Internal.EnumLite {
  /**
   * Not specified.
   *
   * <code>DISPLAY_MODE_VALUE_UNSPECIFIED = 0;</code>
   */
  DISPLAY_MODE_VALUE_UNSPECIFIED(0),
  /**
   * Stands for any wire number not listed above. Its -1 is never handed out as a number.
   */
  UNRECOGNIZED(-1),
  ;

  /** <code>DISPLAY_MODE_VALUE_UNSPECIFIED = 0;</code> */
  public static final int DISPLAY_MODE_VALUE_UNSPECIFIED_VALUE = 0;

  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no real wire number, so asking for one throws instead of returning -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static DisplayModeValue valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static DisplayModeValue forNumber(int value) {
    // Only 0 is known. Any other number gives null, which the verifier below treats as out of
    // range.
    switch (value) {
      case 0: return DISPLAY_MODE_VALUE_UNSPECIFIED;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<DisplayModeValue> internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<DisplayModeValue> internalValueMap =
      new Internal.EnumLiteMap<DisplayModeValue>() {
        @Override
        public DisplayModeValue findValueByNumber(int number) {
          return DisplayModeValue.forNumber(number);
        }
      };

  public static Internal.EnumVerifier internalGetVerifier() {
    return DisplayModeValueVerifier.INSTANCE;
  }

  private static final class DisplayModeValueVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new DisplayModeValueVerifier();
    @Override
    public boolean isInRange(int number) {
      // A number is in range only when forNumber knows it, so only 0 passes.
      return DisplayModeValue.forNumber(number) != null;
    }
  }

  private final int value;

  private DisplayModeValue(int value) {
    this.value = value;
  }
}
