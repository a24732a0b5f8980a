package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream;
import androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite;
import androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite;
import androidx.test.espresso.device.internal.deps.protobuf.Internal;
import androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException;
import androidx.test.espresso.device.internal.deps.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Per-light brightness values.
 *
 * Protobuf type {@code androidx.test.espresso.device.internal.deps.emulator.BrightnessValue}
 */
public  final class BrightnessValue extends
    GeneratedMessageLite<
        BrightnessValue, BrightnessValue.Builder> implements
    // @@protoc_insertion_point(message_implements:androidx.test.espresso.device.internal.deps.emulator.BrightnessValue)
    BrightnessValueOrBuilder {
  private BrightnessValue() {
  }
  /**
   * Protobuf enum {@code androidx.test.espresso.device.internal.deps.emulator.BrightnessValue.LightType}
   */
  public enum LightType
      implements Internal.EnumLite {
    /**
     * <code>LCD = 0;</code>
     */
    LCD(0),
    /**
     * <code>KEYBOARD = 1;</code>
     */
    KEYBOARD(1),
    /**
     * <code>BUTTON = 2;</code>
     */
    BUTTON(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>LCD = 0;</code>
     */
    public static final int LCD_VALUE = 0;
    /**
     * <code>KEYBOARD = 1;</code>
     */
    public static final int KEYBOARD_VALUE = 1;
    /**
     * <code>BUTTON = 2;</code>
     */
    public static final int BUTTON_VALUE = 2;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static LightType valueOf(int value) {
      return forNumber(value);
    }

    public static LightType forNumber(int value) {
      switch (value) {
        case 0: return LCD;
        case 1: return KEYBOARD;
        case 2: return BUTTON;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<LightType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        LightType> internalValueMap =
          new Internal.EnumLiteMap<LightType>() {
            @java.lang.Override
            public LightType findValueByNumber(int number) {
              return LightType.forNumber(number);
            }
          };

    public static Internal.EnumVerifier 
        internalGetVerifier() {
      return LightTypeVerifier.INSTANCE;
    }

    private static final class LightTypeVerifier implements 
         Internal.EnumVerifier { 
            static final Internal.EnumVerifier           INSTANCE = new LightTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return LightType.forNumber(number) != null;
            }
          };

    private final int value;

    private LightType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:androidx.test.espresso.device.internal.deps.emulator.BrightnessValue.LightType)
  }

  public static final int TARGET_FIELD_NUMBER = 1;
  private int target_;
  /**
   * <pre>
   * The type of light whose brightness is being controlled
   * </pre>
   *
   * <code>.android.emulation.control.BrightnessValue.LightType target = 1;</code>
   */
  @java.lang.Override
  public int getTargetValue() {
    return target_;
  }
  /**
   * <pre>
   * The type of light whose brightness is being controlled
   * </pre>
   *
   * <code>.android.emulation.control.BrightnessValue.LightType target = 1;</code>
   */
  @java.lang.Override
  public LightType getTarget() {
    LightType result = LightType.forNumber(target_);
    return result == null ? LightType.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * The type of light whose brightness is being controlled
   * </pre>
   *
   * <code>.android.emulation.control.BrightnessValue.LightType target = 1;</code>
   */
  private void setTargetValue(int value) {
      target_ = value;
  }
  /**
   * <pre>
   * The type of light whose brightness is being controlled
   * </pre>
   *
   * <code>.android.emulation.control.BrightnessValue.LightType target = 1;</code>
   */
  private void setTarget(LightType value) {
    target_ = value.getNumber();
    
  }
  /**
   * <pre>
   * The type of light whose brightness is being controlled
   * </pre>
   *
   * <code>.android.emulation.control.BrightnessValue.LightType target = 1;</code>
   */
  private void clearTarget() {
    
    target_ = 0;
  }

  public static final int VALUE_FIELD_NUMBER = 2;
  private int value_;
  /**
   * <pre>
   * The current brightness.
   * </pre>
   *
   * <code>int32 value = 2;</code>
   */
  @java.lang.Override
  public int getValue() {
    return value_;
  }
  /**
   * <pre>
   * The current brightness.
   * </pre>
   *
   * <code>int32 value = 2;</code>
   */
  private void setValue(int value) {
    
    value_ = value;
  }
  /**
   * <pre>
   * The current brightness.
   * </pre>
   *
   * <code>int32 value = 2;</code>
   */
  private void clearValue() {
    
    value_ = 0;
  }

  public static BrightnessValue parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BrightnessValue parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BrightnessValue parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BrightnessValue parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BrightnessValue parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BrightnessValue parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BrightnessValue parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BrightnessValue parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BrightnessValue parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BrightnessValue parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BrightnessValue parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BrightnessValue parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(BrightnessValue prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * Per-light brightness values.
   * </pre>
   *
   * Protobuf type {@code androidx.test.espresso.device.internal.deps.emulator.BrightnessValue}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          BrightnessValue, Builder> implements
      // @@protoc_insertion_point(builder_implements:androidx.test.espresso.device.internal.deps.emulator.BrightnessValue)
      BrightnessValueOrBuilder {
    // Construct using BrightnessValue.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * The type of light whose brightness is being controlled
     * </pre>
     *
     * <code>.android.emulation.control.BrightnessValue.LightType target = 1;</code>
     */
    @java.lang.Override
    public int getTargetValue() {
      return instance.getTargetValue();
    }
    /**
     * <pre>
     * The type of light whose brightness is being controlled
     * </pre>
     *
     * <code>.android.emulation.control.BrightnessValue.LightType target = 1;</code>
     */
    public Builder setTargetValue(int value) {
      copyOnWrite();
      instance.setTargetValue(value);
      return this;
    }
    /**
     * <pre>
     * The type of light whose brightness is being controlled
     * </pre>
     *
     * <code>.android.emulation.control.BrightnessValue.LightType target = 1;</code>
     */
    @java.lang.Override
    public LightType getTarget() {
      return instance.getTarget();
    }
    /**
     * <pre>
     * The type of light whose brightness is being controlled
     * </pre>
     *
     * <code>.android.emulation.control.BrightnessValue.LightType target = 1;</code>
     */
    public Builder setTarget(LightType value) {
      copyOnWrite();
      instance.setTarget(value);
      return this;
    }
    /**
     * <pre>
     * The type of light whose brightness is being controlled
     * </pre>
     *
     * <code>.android.emulation.control.BrightnessValue.LightType target = 1;</code>
     */
    public Builder clearTarget() {
      copyOnWrite();
      instance.clearTarget();
      return this;
    }

    /**
     * <pre>
     * The current brightness.
     * </pre>
     *
     * <code>int32 value = 2;</code>
     */
    @java.lang.Override
    public int getValue() {
      return instance.getValue();
    }
    /**
     * <pre>
     * The current brightness.
     * </pre>
     *
     * <code>int32 value = 2;</code>
     */
    public Builder setValue(int value) {
      copyOnWrite();
      instance.setValue(value);
      return this;
    }
    /**
     * <pre>
     * The current brightness.
     * </pre>
     *
     * <code>int32 value = 2;</code>
     */
    public Builder clearValue() {
      copyOnWrite();
      instance.clearValue();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:androidx.test.espresso.device.internal.deps.emulator.BrightnessValue)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BrightnessValue();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "target_",
            "value_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<BrightnessValue> parser = PARSER;
        if (parser == null) {
          synchronized (BrightnessValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<BrightnessValue>(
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


  // @@protoc_insertion_point(class_scope:androidx.test.espresso.device.internal.deps.emulator.BrightnessValue)
  private static final BrightnessValue DEFAULT_INSTANCE;
  static {
    BrightnessValue defaultInstance = new BrightnessValue();
    DEFAULT_INSTANCE = defaultInstance;
    // Register the default instance so the runtime can look it up by message class.
    GeneratedMessageLite.registerDefaultInstance(
        BrightnessValue.class, defaultInstance);
  }

  public static BrightnessValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<BrightnessValue> PARSER;

  public static Parser<BrightnessValue> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
