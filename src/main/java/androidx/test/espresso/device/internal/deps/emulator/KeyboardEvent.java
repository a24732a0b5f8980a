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
import java.nio.ByteBuffer;

public final class KeyboardEvent extends
    GeneratedMessageLite<
        KeyboardEvent, KeyboardEvent.Builder> implements
    KeyboardEventOrBuilder {
  private KeyboardEvent() {
    key_ = "";
    text_ = "";
  }

  public enum KeyCodeType
      implements Internal.EnumLite {
    Usb(0),
    Evdev(1),
    XKB(2),
    Win(3),
    Mac(4),
    UNRECOGNIZED(-1),
    ;

    public static final int Usb_VALUE = 0;
    public static final int Evdev_VALUE = 1;
    public static final int XKB_VALUE = 2;
    public static final int Win_VALUE = 3;
    public static final int Mac_VALUE = 4;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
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
    public static KeyCodeType valueOf(int value) {
      return forNumber(value);
    }

    public static KeyCodeType forNumber(int value) {
      switch (value) {
        case 0: return Usb;
        case 1: return Evdev;
        case 2: return XKB;
        case 3: return Win;
        case 4: return Mac;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<KeyCodeType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        KeyCodeType> internalValueMap =
          new Internal.EnumLiteMap<KeyCodeType>() {
            @Override
            public KeyCodeType findValueByNumber(int number) {
              return KeyCodeType.forNumber(number);
            }
          };

    public static Internal.EnumVerifier 
        internalGetVerifier() {
      return KeyCodeTypeVerifier.INSTANCE;
    }

    private static final class KeyCodeTypeVerifier implements 
         Internal.EnumVerifier { 
            static final Internal.EnumVerifier INSTANCE = new KeyCodeTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return KeyCodeType.forNumber(number) != null;
            }
          };

    private final int value;

    private KeyCodeType(int value) {
      this.value = value;
    }
  }

  public enum KeyEventType
      implements Internal.EnumLite {
    keydown(0),
    keyup(1),
    keypress(2),
    UNRECOGNIZED(-1),
    ;

    public static final int keydown_VALUE = 0;
    public static final int keyup_VALUE = 1;
    public static final int keypress_VALUE = 2;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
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
    public static KeyEventType valueOf(int value) {
      return forNumber(value);
    }

    public static KeyEventType forNumber(int value) {
      switch (value) {
        case 0: return keydown;
        case 1: return keyup;
        case 2: return keypress;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<KeyEventType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        KeyEventType> internalValueMap =
          new Internal.EnumLiteMap<KeyEventType>() {
            @Override
            public KeyEventType findValueByNumber(int number) {
              return KeyEventType.forNumber(number);
            }
          };

    public static Internal.EnumVerifier 
        internalGetVerifier() {
      return KeyEventTypeVerifier.INSTANCE;
    }

    private static final class KeyEventTypeVerifier implements 
         Internal.EnumVerifier { 
            static final Internal.EnumVerifier INSTANCE = new KeyEventTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return KeyEventType.forNumber(number) != null;
            }
          };

    private final int value;

    private KeyEventType(int value) {
      this.value = value;
    }
  }

  public static final int CODETYPE_FIELD_NUMBER = 1;
  private int codeType_;
  @Override
  public int getCodeTypeValue() {
    return codeType_;
  }
  @Override
  public KeyCodeType getCodeType() {
    KeyCodeType result = KeyCodeType.forNumber(codeType_);
    return result == null ? KeyCodeType.UNRECOGNIZED : result;
  }
  private void setCodeTypeValue(int value) {
    codeType_ = value;
  }
  private void setCodeType(KeyCodeType value) {
    codeType_ = value.getNumber();
    
  }
  private void clearCodeType() {
    codeType_ = 0;
  }

  public static final int EVENTTYPE_FIELD_NUMBER = 2;
  private int eventType_;
  @Override
  public int getEventTypeValue() {
    return eventType_;
  }
  @Override
  public KeyEventType getEventType() {
    KeyEventType result = KeyEventType.forNumber(eventType_);
    return result == null ? KeyEventType.UNRECOGNIZED : result;
  }
  private void setEventTypeValue(int value) {
    eventType_ = value;
  }
  private void setEventType(KeyEventType value) {
    eventType_ = value.getNumber();
    
  }
  private void clearEventType() {
    eventType_ = 0;
  }

  public static final int KEYCODE_FIELD_NUMBER = 3;
  private int keyCode_;
  @Override
  public int getKeyCode() {
    return keyCode_;
  }
  private void setKeyCode(int value) {
    
    keyCode_ = value;
  }
  private void clearKeyCode() {
    
    keyCode_ = 0;
  }

  public static final int KEY_FIELD_NUMBER = 4;
  private String key_;
  @Override
  public String getKey() {
    return key_;
  }
  @Override
  public ByteString
      getKeyBytes() {
    return ByteString.copyFromUtf8(key_);
  }
  private void setKey(
      String value) {
    value.getClass();
  
    key_ = value;
  }
  private void clearKey() {
    
    key_ = getDefaultInstance().getKey();
  }
  private void setKeyBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    key_ = value.toStringUtf8();
    
  }

  public static final int TEXT_FIELD_NUMBER = 5;
  private String text_;
  @Override
  public String getText() {
    return text_;
  }
  @Override
  public ByteString
      getTextBytes() {
    return ByteString.copyFromUtf8(text_);
  }
  private void setText(
      String value) {
    value.getClass();
  
    text_ = value;
  }
  private void clearText() {
    
    text_ = getDefaultInstance().getText();
  }
  private void setTextBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    text_ = value.toStringUtf8();
    
  }

  public static KeyboardEvent parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static KeyboardEvent parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static KeyboardEvent parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static KeyboardEvent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static KeyboardEvent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static KeyboardEvent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static KeyboardEvent parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static KeyboardEvent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static KeyboardEvent parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static KeyboardEvent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static KeyboardEvent parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static KeyboardEvent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(KeyboardEvent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        KeyboardEvent, Builder> implements
      KeyboardEventOrBuilder {
    // Construct using androidx.test.espresso.device.internal.deps.emulator.KeyboardEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public int getCodeTypeValue() {
      return instance.getCodeTypeValue();
    }
    public Builder setCodeTypeValue(int value) {
      copyOnWrite();
      instance.setCodeTypeValue(value);
      return this;
    }
    @Override
    public KeyCodeType getCodeType() {
      return instance.getCodeType();
    }
    public Builder setCodeType(KeyCodeType value) {
      copyOnWrite();
      instance.setCodeType(value);
      return this;
    }
    public Builder clearCodeType() {
      copyOnWrite();
      instance.clearCodeType();
      return this;
    }

    @Override
    public int getEventTypeValue() {
      return instance.getEventTypeValue();
    }
    public Builder setEventTypeValue(int value) {
      copyOnWrite();
      instance.setEventTypeValue(value);
      return this;
    }
    @Override
    public KeyEventType getEventType() {
      return instance.getEventType();
    }
    public Builder setEventType(KeyEventType value) {
      copyOnWrite();
      instance.setEventType(value);
      return this;
    }
    public Builder clearEventType() {
      copyOnWrite();
      instance.clearEventType();
      return this;
    }

    @Override
    public int getKeyCode() {
      return instance.getKeyCode();
    }
    public Builder setKeyCode(int value) {
      copyOnWrite();
      instance.setKeyCode(value);
      return this;
    }
    public Builder clearKeyCode() {
      copyOnWrite();
      instance.clearKeyCode();
      return this;
    }

    @Override
    public String getKey() {
      return instance.getKey();
    }
    @Override
    public ByteString
        getKeyBytes() {
      return instance.getKeyBytes();
    }
    public Builder setKey(
        String value) {
      copyOnWrite();
      instance.setKey(value);
      return this;
    }
    public Builder clearKey() {
      copyOnWrite();
      instance.clearKey();
      return this;
    }
    public Builder setKeyBytes(
        ByteString value) {
      copyOnWrite();
      instance.setKeyBytes(value);
      return this;
    }

    @Override
    public String getText() {
      return instance.getText();
    }
    @Override
    public ByteString
        getTextBytes() {
      return instance.getTextBytes();
    }
    public Builder setText(
        String value) {
      copyOnWrite();
      instance.setText(value);
      return this;
    }
    public Builder clearText() {
      copyOnWrite();
      instance.clearText();
      return this;
    }
    public Builder setTextBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTextBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeyboardEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "codeType_",
            "eventType_",
            "keyCode_",
            "key_",
            "text_",
          };
          // Encoded field layout read by the lite runtime, in the order of the names above
          String info =
              "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\f\u0002\f\u0003\u0004\u0004\u0208\u0005\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<KeyboardEvent> parser = PARSER;
        if (parser == null) {
          synchronized (KeyboardEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<KeyboardEvent>(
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


  private static final KeyboardEvent DEFAULT_INSTANCE;
  static {
    KeyboardEvent defaultInstance = new KeyboardEvent();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      KeyboardEvent.class, defaultInstance);
  }

  public static KeyboardEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<KeyboardEvent> PARSER;

  public static Parser<KeyboardEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
