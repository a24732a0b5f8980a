package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite;

/**
 * Protocol buffer holding a phone number.
 */
public final class PhoneNumber extends
    GeneratedMessageLite<PhoneNumber, PhoneNumber.Builder> implements
    PhoneNumberOrBuilder {
  private PhoneNumber() {
    number_ = "";
  }
  public static final int NUMBER_FIELD_NUMBER = 1;
  private String number_;
  /**
   * <code>string number = 1;</code>
   * @return The number.
   */
  @Override
  public String getNumber() {
    return number_;
  }
  /**
   * <code>string number = 1;</code>
   * @return The bytes for number.
   */
  @Override
  public androidx.test.espresso.device.internal.deps.protobuf.ByteString
      getNumberBytes() {
    return androidx.test.espresso.device.internal.deps.protobuf.ByteString.copyFromUtf8(number_);
  }
  /**
   * <code>string number = 1;</code>
   * @param value The number to set.
   */
  private void setNumber(
      String value) {
    value.getClass();

    number_ = value;
  }
  /**
   * <code>string number = 1;</code>
   */
  private void clearNumber() {

    number_ = getDefaultInstance().getNumber();
  }
  /**
   * <code>string number = 1;</code>
   * @param value The bytes for number to set.
   */
  private void setNumberBytes(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    number_ = value.toStringUtf8();

  }

  public static PhoneNumber parseFrom(
      java.nio.ByteBuffer data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PhoneNumber parseFrom(
      java.nio.ByteBuffer data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhoneNumber parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PhoneNumber parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhoneNumber parseFrom(byte[] data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PhoneNumber parseFrom(
      byte[] data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhoneNumber parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PhoneNumber parseFrom(
      java.io.InputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PhoneNumber parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PhoneNumber parseDelimitedFrom(
      java.io.InputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PhoneNumber parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PhoneNumber parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PhoneNumber prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code PhoneNumber}
   */
  public static final class Builder extends
      androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.Builder<
        PhoneNumber, Builder> implements
      PhoneNumberOrBuilder {
    // Construct using PhoneNumber.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string number = 1;</code>
     * @return The number.
     */
    @Override
    public String getNumber() {
      return instance.getNumber();
    }
    /**
     * <code>string number = 1;</code>
     * @return The bytes for number.
     */
    @Override
    public androidx.test.espresso.device.internal.deps.protobuf.ByteString
        getNumberBytes() {
      return instance.getNumberBytes();
    }
    /**
     * <code>string number = 1;</code>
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
     * <code>string number = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearNumber() {
      copyOnWrite();
      instance.clearNumber();
      return this;
    }
    /**
     * <code>string number = 1;</code>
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
        return new PhoneNumber();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "number_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        androidx.test.espresso.device.internal.deps.protobuf.Parser<PhoneNumber> parser = PARSER;
        if (parser == null) {
          synchronized (PhoneNumber.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PhoneNumber>(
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


  private static final PhoneNumber DEFAULT_INSTANCE;
  static {
    PhoneNumber defaultInstance = new PhoneNumber();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      PhoneNumber.class, defaultInstance);
  }

  public static PhoneNumber getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile androidx.test.espresso.device.internal.deps.protobuf.Parser<PhoneNumber> PARSER;

  public static androidx.test.espresso.device.internal.deps.protobuf.Parser<PhoneNumber> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
