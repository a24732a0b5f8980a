package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite;

/**
 * Protocol buffer for an operation on a phone call with the given number.
 */
public final class PhoneCall extends
    GeneratedMessageLite<PhoneCall, PhoneCall.Builder> implements
    PhoneCallOrBuilder {
  private PhoneCall() {
    number_ = "";
  }
  /**
   * Protobuf enum {@code PhoneCall.Operation}
   */
  public enum Operation
      implements androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLite {
    /**
     * <code>InitCall = 0;</code>
     */
    InitCall(0),
    /**
     * <code>AcceptCall = 1;</code>
     */
    AcceptCall(1),
    /**
     * <code>RejectCallExplicit = 2;</code>
     */
    RejectCallExplicit(2),
    /**
     * <code>RejectCallBusy = 3;</code>
     */
    RejectCallBusy(3),
    /**
     * <code>DisconnectCall = 4;</code>
     */
    DisconnectCall(4),
    /**
     * <code>PlaceCallOnHold = 5;</code>
     */
    PlaceCallOnHold(5),
    /**
     * <code>TakeCallOffHold = 6;</code>
     */
    TakeCallOffHold(6),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>InitCall = 0;</code>
     */
    public static final int InitCall_VALUE = 0;
    /**
     * <code>AcceptCall = 1;</code>
     */
    public static final int AcceptCall_VALUE = 1;
    /**
     * <code>RejectCallExplicit = 2;</code>
     */
    public static final int RejectCallExplicit_VALUE = 2;
    /**
     * <code>RejectCallBusy = 3;</code>
     */
    public static final int RejectCallBusy_VALUE = 3;
    /**
     * <code>DisconnectCall = 4;</code>
     */
    public static final int DisconnectCall_VALUE = 4;
    /**
     * <code>PlaceCallOnHold = 5;</code>
     */
    public static final int PlaceCallOnHold_VALUE = 5;
    /**
     * <code>TakeCallOffHold = 6;</code>
     */
    public static final int TakeCallOffHold_VALUE = 6;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Operation valueOf(int value) {
      return forNumber(value);
    }

    public static Operation forNumber(int value) {
      switch (value) {
        case 0: return InitCall;
        case 1: return AcceptCall;
        case 2: return RejectCallExplicit;
        case 3: return RejectCallBusy;
        case 4: return DisconnectCall;
        case 5: return PlaceCallOnHold;
        case 6: return TakeCallOffHold;
        default: return null;
      }
    }

    public static androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<Operation>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<
        Operation> internalValueMap =
            new androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<Operation>() {
              public Operation findValueByNumber(int number) {
                return Operation.forNumber(number);
              }
            };

    public static androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return OperationVerifier.INSTANCE;
    }

    private static final class OperationVerifier implements
         androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier {
            static final androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier
                INSTANCE = new OperationVerifier();
            @Override
            public boolean isInRange(int number) {
              return Operation.forNumber(number) != null;
            }
          };

    private final int value;

    private Operation(int value) {
      this.value = value;
    }
  }

  public static final int OPERATION_FIELD_NUMBER = 1;
  private int operation_;
  /**
   * <code>PhoneCall.Operation operation = 1;</code>
   * @return The enum numeric value on the wire for operation.
   */
  @Override
  public int getOperationValue() {
    return operation_;
  }
  /**
   * <code>PhoneCall.Operation operation = 1;</code>
   * @return The operation.
   */
  @Override
  public Operation getOperation() {
    Operation result = Operation.forNumber(operation_);
    return result == null ? Operation.UNRECOGNIZED : result;
  }
  /**
   * <code>PhoneCall.Operation operation = 1;</code>
   * @param value The enum numeric value on the wire for operation to set.
   */
  private void setOperationValue(int value) {

    operation_ = value;
  }
  /**
   * <code>PhoneCall.Operation operation = 1;</code>
   * @param value The operation to set.
   */
  private void setOperation(Operation value) {
    operation_ = value.getNumber();

  }
  /**
   * <code>PhoneCall.Operation operation = 1;</code>
   */
  private void clearOperation() {

    operation_ = 0;
  }

  public static final int NUMBER_FIELD_NUMBER = 2;
  private String number_;
  /**
   * <code>string number = 2;</code>
   * @return The number.
   */
  @Override
  public String getNumber() {
    return number_;
  }
  /**
   * <code>string number = 2;</code>
   * @return The bytes for number.
   */
  @Override
  public androidx.test.espresso.device.internal.deps.protobuf.ByteString
      getNumberBytes() {
    return androidx.test.espresso.device.internal.deps.protobuf.ByteString.copyFromUtf8(number_);
  }
  /**
   * <code>string number = 2;</code>
   * @param value The number to set.
   */
  private void setNumber(
      String value) {
    value.getClass();

    number_ = value;
  }
  /**
   * <code>string number = 2;</code>
   */
  private void clearNumber() {

    number_ = getDefaultInstance().getNumber();
  }
  /**
   * <code>string number = 2;</code>
   * @param value The bytes for number to set.
   */
  private void setNumberBytes(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    number_ = value.toStringUtf8();

  }

  public static PhoneCall parseFrom(
      java.nio.ByteBuffer data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PhoneCall parseFrom(
      java.nio.ByteBuffer data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhoneCall parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PhoneCall parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhoneCall parseFrom(byte[] data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PhoneCall parseFrom(
      byte[] data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhoneCall parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PhoneCall parseFrom(
      java.io.InputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PhoneCall parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PhoneCall parseDelimitedFrom(
      java.io.InputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PhoneCall parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PhoneCall parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PhoneCall prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code PhoneCall}
   */
  public static final class Builder extends
      androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.Builder<
        PhoneCall, Builder> implements
      PhoneCallOrBuilder {
    // Construct using PhoneCall.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public int getOperationValue() {
      return instance.getOperationValue();
    }
    /**
     * <code>PhoneCall.Operation operation = 1;</code>
     * @param value The enum numeric value on the wire for operation to set.
     * @return This builder for chaining.
     */
    public Builder setOperationValue(int value) {
      copyOnWrite();
      instance.setOperationValue(value);
      return this;
    }
    /**
     * <code>PhoneCall.Operation operation = 1;</code>
     * @return The operation.
     */
    @Override
    public Operation getOperation() {
      return instance.getOperation();
    }
    /**
     * <code>PhoneCall.Operation operation = 1;</code>
     * @param value The operation to set.
     * @return This builder for chaining.
     */
    public Builder setOperation(Operation value) {
      copyOnWrite();
      instance.setOperation(value);
      return this;
    }
    /**
     * <code>PhoneCall.Operation operation = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearOperation() {
      copyOnWrite();
      instance.clearOperation();
      return this;
    }

    /**
     * <code>string number = 2;</code>
     * @return The number.
     */
    @Override
    public String getNumber() {
      return instance.getNumber();
    }
    /**
     * <code>string number = 2;</code>
     * @return The bytes for number.
     */
    @Override
    public androidx.test.espresso.device.internal.deps.protobuf.ByteString
        getNumberBytes() {
      return instance.getNumberBytes();
    }
    /**
     * <code>string number = 2;</code>
     * @param value The number to set.
     * @return This builder for chaining.
     */
    public Builder setNumber(
        String value) {
      copyOnWrite();
      instance.setNumber(value);
      return this;
    }
    /**
     * <code>string number = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearNumber() {
      copyOnWrite();
      instance.clearNumber();
      return this;
    }
    /**
     * <code>string number = 2;</code>
     * @param value The bytes for number to set.
     * @return This builder for chaining.
     */
    public Builder setNumberBytes(
        androidx.test.espresso.device.internal.deps.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNumberBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PhoneCall();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "operation_",
            "number_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        androidx.test.espresso.device.internal.deps.protobuf.Parser<PhoneCall> parser = PARSER;
        if (parser == null) {
          synchronized (PhoneCall.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PhoneCall>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final PhoneCall DEFAULT_INSTANCE;
  static {
    PhoneCall defaultInstance = new PhoneCall();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      PhoneCall.class, defaultInstance);
  }

  public static PhoneCall getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile androidx.test.espresso.device.internal.deps.protobuf.Parser<PhoneCall> PARSER;

  public static androidx.test.espresso.device.internal.deps.protobuf.Parser<PhoneCall> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
