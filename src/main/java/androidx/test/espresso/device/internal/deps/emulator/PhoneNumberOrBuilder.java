package androidx.test.espresso.device.internal.deps.emulator;

/**
 * Read-only view shared by PhoneNumber and its Builder; getNumberBytes returns the UTF-8 encoding.
 */
public interface PhoneNumberOrBuilder extends
    androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string number = 1;</code>
   * @return The number.
   */
  String getNumber();
  /**
   * <code>string number = 1;</code>
   * @return The bytes for number.
   */
  androidx.test.espresso.device.internal.deps.protobuf.ByteString
      getNumberBytes();
}
