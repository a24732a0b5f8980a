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
 * Stub class for the emulator's {@code MouseEvent} message.
 */
public final class MouseEvent extends GeneratedMessageLite<MouseEvent, MouseEvent.Builder>
    implements androidx.test.espresso.device.internal.deps.emulator.MouseEventOrBuilder {
  private MouseEvent() {}

  public static final int X_FIELD_NUMBER = 1;
  private int x_;
  /**
   * <code>int32 x = 1;</code>
   * @return The x.
   */
  @Override
  public int getX() {
    return x_;
  }
  /**
   * <code>int32 x = 1;</code>
   * @param value The x to set.
   */
  private void setX(int value) {

    x_ = value;
  }
  /**
   * <code>int32 x = 1;</code>
   */
  private void clearX() {

    x_ = 0;
  }

  public static final int Y_FIELD_NUMBER = 2;
  private int y_;
  /**
   * <code>int32 y = 2;</code>
   * @return The y.
   */
  @Override
  public int getY() {
    return y_;
  }
  /**
   * <code>int32 y = 2;</code>
   * @param value The y to set.
   */
  private void setY(int value) {

    y_ = value;
  }
  /**
   * <code>int32 y = 2;</code>
   */
  private void clearY() {

    y_ = 0;
  }

  public static final int BUTTONS_FIELD_NUMBER = 3;
  private int buttons_;
  /**
   * <code>int32 buttons = 3;</code>
   * @return The buttons.
   */
  @Override
  public int getButtons() {
    return buttons_;
  }
  /**
   * <code>int32 buttons = 3;</code>
   * @param value The buttons to set.
   */
  private void setButtons(int value) {

    buttons_ = value;
  }
  /**
   * <code>int32 buttons = 3;</code>
   */
  private void clearButtons() {

    buttons_ = 0;
  }

  public static final int DISPLAY_FIELD_NUMBER = 4;
  private int display_;
  /**
   * <code>int32 display = 4;</code>
   * @return The display.
   */
  @Override
  public int getDisplay() {
    return display_;
  }
  /**
   * <code>int32 display = 4;</code>
   * @param value The display to set.
   */
  private void setDisplay(int value) {

    display_ = value;
  }
  /**
   * <code>int32 display = 4;</code>
   */
  private void clearDisplay() {

    display_ = 0;
  }

  public static MouseEvent parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MouseEvent parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MouseEvent parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MouseEvent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MouseEvent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MouseEvent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MouseEvent parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static MouseEvent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MouseEvent parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static MouseEvent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MouseEvent parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static MouseEvent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(MouseEvent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code MouseEvent}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        MouseEvent, Builder>
          implements androidx.test.espresso.device.internal.deps.emulator.MouseEventOrBuilder {
    // Construct using
    // androidx.test.espresso.device.internal.deps.emulator.MouseEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 x = 1;</code>
     * @return The x.
     */
    @Override
    public int getX() {
      return instance.getX();
    }
    /**
     * <code>int32 x = 1;</code>
     * @param value The x to set.
     * @return This builder for chaining.
     */
    public Builder setX(int value) {
      copyOnWrite();
      instance.setX(value);
      return this;
    }
    /**
     * <code>int32 x = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearX() {
      copyOnWrite();
      instance.clearX();
      return this;
    }

    /**
     * <code>int32 y = 2;</code>
     * @return The y.
     */
    @Override
    public int getY() {
      return instance.getY();
    }
    /**
     * <code>int32 y = 2;</code>
     * @param value The y to set.
     * @return This builder for chaining.
     */
    public Builder setY(int value) {
      copyOnWrite();
      instance.setY(value);
      return this;
    }
    /**
     * <code>int32 y = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearY() {
      copyOnWrite();
      instance.clearY();
      return this;
    }

    /**
     * <code>int32 buttons = 3;</code>
     * @return The buttons.
     */
    @Override
    public int getButtons() {
      return instance.getButtons();
    }
    /**
     * <code>int32 buttons = 3;</code>
     * @param value The buttons to set.
     * @return This builder for chaining.
     */
    public Builder setButtons(int value) {
      copyOnWrite();
      instance.setButtons(value);
      return this;
    }
    /**
     * <code>int32 buttons = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearButtons() {
      copyOnWrite();
      instance.clearButtons();
      return this;
    }

    /**
     * <code>int32 display = 4;</code>
     * @return The display.
     */
    @Override
    public int getDisplay() {
      return instance.getDisplay();
    }
    /**
     * <code>int32 display = 4;</code>
     * @param value The display to set.
     * @return This builder for chaining.
     */
    public Builder setDisplay(int value) {
      copyOnWrite();
      instance.setDisplay(value);
      return this;
    }
    /**
     * <code>int32 display = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearDisplay() {
      copyOnWrite();
      instance.clearDisplay();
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
        return new MouseEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "x_",
            "y_",
            "buttons_",
            "display_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002" +
              "\u0004\u0003\u0004\u0004\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<MouseEvent> parser = PARSER;
        if (parser == null) {
          synchronized (MouseEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<MouseEvent>(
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


  private static final MouseEvent DEFAULT_INSTANCE;
  static {
    MouseEvent defaultInstance = new MouseEvent();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      MouseEvent.class, defaultInstance);
  }

  public static MouseEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<MouseEvent> PARSER;

  public static Parser<MouseEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
