package androidx.test.espresso.device.internal.deps.emulator;

/**
 * Read-only view shared by PhoneCall and its Builder. getOperationValue keeps numbers outside the
 * known operations, while getOperation maps them to UNRECOGNIZED.
 */
public interface PhoneCallOrBuilder extends
    androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder {

  /**
   * <code>PhoneCall.Operation operation = 1;</code>
   * @return The enum numeric value on the wire for operation.
   */
  int getOperationValue();
  /**
   * <code>PhoneCall.Operation operation = 1;</code>
   * @return The operation.
   */
  PhoneCall.Operation getOperation();

  /**
   * <code>string number = 2;</code>
   * @return The number.
   */
  String getNumber();
  /**
   * <code>string number = 2;</code>
   * @return The bytes for number.
   */
  androidx.test.espresso.device.internal.deps.protobuf.ByteString
      getNumberBytes();
}
