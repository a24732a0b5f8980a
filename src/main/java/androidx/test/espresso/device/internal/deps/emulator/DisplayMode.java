package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream;
import androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite;
import androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite;
import androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException;
import androidx.test.espresso.device.internal.deps.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Contains information regarding the display mode.
 */
public final class DisplayMode extends GeneratedMessageLite<DisplayMode, DisplayMode.Builder>
    implements DisplayModeOrBuilder {
  private DisplayMode() {}

  public static final int VALUE_FIELD_NUMBER = 1;
  private int value_;

  /** The actual value of the display mode selected. */
  @Override
  public int getValueValue() {
    return value_;
  }

  /** The actual value of the display mode selected. */
  @Override
  public DisplayModeValue getValue() {
    DisplayModeValue result = DisplayModeValue.forNumber(value_);
    return result == null ? DisplayModeValue.UNRECOGNIZED : result;
  }

  /** The actual value of the display mode selected. */
  private void setValueValue(int value) {
    value_ = value;
  }

  /** The actual value of the display mode selected. */
  private void setValue(DisplayModeValue value) {
    value_ = value.getNumber();
  }

  /** The actual value of the display mode selected. */
  private void clearValue() {

    value_ = 0;
  }

  public static DisplayMode parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DisplayMode parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DisplayMode parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DisplayMode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DisplayMode parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DisplayMode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DisplayMode parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static DisplayMode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DisplayMode parseDelimitedFrom(InputStream input) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static DisplayMode parseDelimitedFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DisplayMode parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static DisplayMode parseFrom(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DisplayMode.Builder newBuilder() {
    return (DisplayMode.Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static DisplayMode.Builder newBuilder(DisplayMode prototype) {
    return (DisplayMode.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder
      extends GeneratedMessageLite.Builder<DisplayMode, DisplayMode.Builder>
      implements
      DisplayModeOrBuilder {
    // Construct using
    // androidx.test.espresso.device.internal.deps.emulator.DisplayMode.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /** The actual value of the display mode selected. */
    @Override
    public int getValueValue() {
      return ((DisplayMode) instance).getValueValue();
    }
    /** The actual value of the display mode selected. */
    public DisplayMode.Builder setValueValue(int value) {
      copyOnWrite();
      ((DisplayMode) instance).setValueValue(value);
      return this;
    }
    /** The actual value of the display mode selected. */
    @Override
    public DisplayModeValue getValue() {
      return ((DisplayMode) instance).getValue();
    }
    /** The actual value of the display mode selected. */
    public DisplayMode.Builder setValue(DisplayModeValue value) {
      copyOnWrite();
      ((DisplayMode) instance).setValue(value);
      return this;
    }
    /** The actual value of the display mode selected. */
    public DisplayMode.Builder clearValue() {
      copyOnWrite();
      ((DisplayMode) instance).clearValue();
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        {
          return new DisplayMode();
        }
      case NEW_BUILDER:
        {
          return new Builder();
        }
      case BUILD_MESSAGE_INFO:
        {
          Object[] objects =
              new Object[] {
                "value_",
              };
          String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
      case GET_DEFAULT_INSTANCE:
        {
          return DEFAULT_INSTANCE;
        }
      case GET_PARSER:
        {
          Parser<DisplayMode> tmp = PARSER;
          if (tmp == null) {
            synchronized (DisplayMode.class) {
              tmp = PARSER;
              if (tmp == null) {
                tmp = new DefaultInstanceBasedParser<DisplayMode>(DEFAULT_INSTANCE);
                PARSER = tmp;
              }
            }
          }
          return tmp;
        }
      case GET_MEMOIZED_IS_INITIALIZED:
        {
          return (byte) 1;
        }
      case SET_MEMOIZED_IS_INITIALIZED:
        {
          return null;
        }
    }
    throw new UnsupportedOperationException();
  }

  private static final DisplayMode DEFAULT_INSTANCE;

  static {
    DisplayMode defaultInstance = new DisplayMode();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(DisplayMode.class, defaultInstance);
  }

  public static DisplayMode getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DisplayMode> PARSER;

  public static Parser<DisplayMode> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
