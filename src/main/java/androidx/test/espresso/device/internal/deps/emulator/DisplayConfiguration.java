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

/**
 * The configuration of a single display.
 */
public final class DisplayConfiguration
    extends GeneratedMessageLite<DisplayConfiguration, DisplayConfiguration.Builder>
    implements DisplayConfigurationOrBuilder {
  private DisplayConfiguration() {}

  /** These are the flags for a virtual display. */
  public enum DisplayFlags implements Internal.EnumLite {
    /** No flags were specified */
    DISPLAYFLAGS_UNSPECIFIED(0),
    VIRTUAL_DISPLAY_FLAG_PUBLIC(1),
    VIRTUAL_DISPLAY_FLAG_PRESENTATION(2),
    VIRTUAL_DISPLAY_FLAG_SECURE(4),
    VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY(8),
    VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR(16),
    UNRECOGNIZED(-1),
    ;

    /** No flags were specified */
    public static final int DISPLAYFLAGS_UNSPECIFIED_VALUE = 0;
    public static final int VIRTUAL_DISPLAY_FLAG_PUBLIC_VALUE = 1;
    public static final int VIRTUAL_DISPLAY_FLAG_PRESENTATION_VALUE = 2;
    public static final int VIRTUAL_DISPLAY_FLAG_SECURE_VALUE = 4;
    public static final int VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY_VALUE = 8;
    public static final int VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR_VALUE = 16;


    @Override
    public final int getNumber() {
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
    public static DisplayFlags valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static DisplayFlags forNumber(int value) {
      switch (value) {
        case 0: return DISPLAYFLAGS_UNSPECIFIED;
        case 1: return VIRTUAL_DISPLAY_FLAG_PUBLIC;
        case 2: return VIRTUAL_DISPLAY_FLAG_PRESENTATION;
        case 4: return VIRTUAL_DISPLAY_FLAG_SECURE;
        case 8: return VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY;
        case 16: return VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<DisplayFlags>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        DisplayFlags> internalValueMap =
          new Internal.EnumLiteMap<DisplayFlags>() {
            @Override
            public DisplayFlags findValueByNumber(int number) {
              return DisplayFlags.forNumber(number);
            }
          };

    public static Internal.EnumVerifier 
        internalGetVerifier() {
      return DisplayFlagsVerifier.INSTANCE;
    }

    private static final class DisplayFlagsVerifier implements
         Internal.EnumVerifier {
      static final Internal.EnumVerifier 
          INSTANCE = new DisplayFlagsVerifier();
      @Override
      public boolean isInRange(int number) {
        return DisplayFlags.forNumber(number) != null;
      }
    };

    private final int value;

    private DisplayFlags(int value) {
      this.value = value;
    }
  }

  public static final int WIDTH_FIELD_NUMBER = 1;
  private int width_;
  /**
   * The width of the display.
   * 
   *
   * uint32 width = 1;
   * @return The width.
   */
  @Override
  public int getWidth() {
    return width_;
  }
  /**
   * The width of the display.
   * 
   *
   * uint32 width = 1;
   * @param value The width to set.
   */
  private void setWidth(int value) {
    
    width_ = value;
  }
  /**
   * The width of the display.
   * 
   *
   * uint32 width = 1;
   */
  private void clearWidth() {
    
    width_ = 0;
  }

  public static final int HEIGHT_FIELD_NUMBER = 2;
  private int height_;
  /**
   * The height of the display.
   * 
   *
   * uint32 height = 2;
   * @return The height.
   */
  @Override
  public int getHeight() {
    return height_;
  }
  /**
   * The height of the display.
   * 
   *
   * uint32 height = 2;
   * @param value The height to set.
   */
  private void setHeight(int value) {
    
    height_ = value;
  }
  /**
   * The height of the display.
   * 
   *
   * uint32 height = 2;
   */
  private void clearHeight() {
    
    height_ = 0;
  }

  public static final int DPI_FIELD_NUMBER = 3;
  private int dpi_;
  /**
   * The dpi of the display.
   * 
   *
   * uint32 dpi = 3;
   * @return The dpi.
   */
  @Override
  public int getDpi() {
    return dpi_;
  }
  /**
   * The dpi of the display.
   * 
   *
   * uint32 dpi = 3;
   * @param value The dpi to set.
   */
  private void setDpi(int value) {
    
    dpi_ = value;
  }
  /**
   * The dpi of the display.
   * 
   *
   * uint32 dpi = 3;
   */
  private void clearDpi() {
    
    dpi_ = 0;
  }

  public static final int FLAGS_FIELD_NUMBER = 4;
  private int flags_;
  /**
   * A bitwise combination of {@link DisplayFlags} values.
   *
   * uint32 flags = 4;
   * @return The flags.
   */
  @Override
  public int getFlags() {
    return flags_;
  }
  /**
   * A bitwise combination of {@link DisplayFlags} values.
   *
   * uint32 flags = 4;
   * @param value The flags to set.
   */
  private void setFlags(int value) {
    
    flags_ = value;
  }
  /**
   * A bitwise combination of {@link DisplayFlags} values.
   *
   * uint32 flags = 4;
   */
  private void clearFlags() {
    
    flags_ = 0;
  }

  public static final int DISPLAY_FIELD_NUMBER = 5;
  private int display_;
  /**
   * uint32 display = 5;
   * @return The display.
   */
  @Override
  public int getDisplay() {
    return display_;
  }
  /**
   * uint32 display = 5;
   * @param value The display to set.
   */
  private void setDisplay(int value) {
    
    display_ = value;
  }
  /**
   * uint32 display = 5;
   */
  private void clearDisplay() {
    
    display_ = 0;
  }

  public static DisplayConfiguration parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DisplayConfiguration parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DisplayConfiguration parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DisplayConfiguration parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DisplayConfiguration parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DisplayConfiguration parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DisplayConfiguration parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DisplayConfiguration parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DisplayConfiguration parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DisplayConfiguration parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DisplayConfiguration parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DisplayConfiguration parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DisplayConfiguration prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * The configuration of a single display.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DisplayConfiguration, Builder> implements
      DisplayConfigurationOrBuilder {
    // Construct using androidx.test.espresso.device.internal.deps.emulator.DisplayConfiguration.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * The width of the display.
     * 
     *
     * uint32 width = 1;
     * @return The width.
     */
    @Override
    public int getWidth() {
      return instance.getWidth();
    }
    /**
     * The width of the display.
     * 
     *
     * uint32 width = 1;
     * @param value The width to set.
     * @return This builder for chaining.
     */
    public Builder setWidth(int value) {
      copyOnWrite();
      instance.setWidth(value);
      return this;
    }
    /**
     * The width of the display.
     * 
     *
     * uint32 width = 1;
     * @return This builder for chaining.
     */
    public Builder clearWidth() {
      copyOnWrite();
      instance.clearWidth();
      return this;
    }

    /**
     * The height of the display.
     * 
     *
     * uint32 height = 2;
     * @return The height.
     */
    @Override
    public int getHeight() {
      return instance.getHeight();
    }
    /**
     * The height of the display.
     * 
     *
     * uint32 height = 2;
     * @param value The height to set.
     * @return This builder for chaining.
     */
    public Builder setHeight(int value) {
      copyOnWrite();
      instance.setHeight(value);
      return this;
    }
    /**
     * The height of the display.
     * 
     *
     * uint32 height = 2;
     * @return This builder for chaining.
     */
    public Builder clearHeight() {
      copyOnWrite();
      instance.clearHeight();
      return this;
    }

    /**
     * The dpi of the display.
     * 
     *
     * uint32 dpi = 3;
     * @return The dpi.
     */
    @Override
    public int getDpi() {
      return instance.getDpi();
    }
    /**
     * The dpi of the display.
     * 
     *
     * uint32 dpi = 3;
     * @param value The dpi to set.
     * @return This builder for chaining.
     */
    public Builder setDpi(int value) {
      copyOnWrite();
      instance.setDpi(value);
      return this;
    }
    /**
     * The dpi of the display.
     * 
     *
     * uint32 dpi = 3;
     * @return This builder for chaining.
     */
    public Builder clearDpi() {
      copyOnWrite();
      instance.clearDpi();
      return this;
    }

    /**
     * A bitwise combination of {@link DisplayFlags} values.
     *
     * uint32 flags = 4;
     * @return The flags.
     */
    @Override
    public int getFlags() {
      return instance.getFlags();
    }
    /**
     * A bitwise combination of {@link DisplayFlags} values.
     *
     * uint32 flags = 4;
     * @param value The flags to set.
     * @return This builder for chaining.
     */
    public Builder setFlags(int value) {
      copyOnWrite();
      instance.setFlags(value);
      return this;
    }
    /**
     * A bitwise combination of {@link DisplayFlags} values.
     *
     * uint32 flags = 4;
     * @return This builder for chaining.
     */
    public Builder clearFlags() {
      copyOnWrite();
      instance.clearFlags();
      return this;
    }

    /**
     * uint32 display = 5;
     * @return The display.
     */
    @Override
    public int getDisplay() {
      return instance.getDisplay();
    }
    /**
     * uint32 display = 5;
     * @param value The display to set.
     * @return This builder for chaining.
     */
    public Builder setDisplay(int value) {
      copyOnWrite();
      instance.setDisplay(value);
      return this;
    }
    /**
     * uint32 display = 5;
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
        return new DisplayConfiguration();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "width_",
            "height_",
            "dpi_",
            "flags_",
            "display_",
          };
          String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u000b\u0002\u000b" +
              "\u0003\u000b\u0004\u000b\u0005\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DisplayConfiguration> parser = PARSER;
        if (parser == null) {
          synchronized (DisplayConfiguration.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DisplayConfiguration>(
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


  private static final DisplayConfiguration DEFAULT_INSTANCE;
  static {
    DisplayConfiguration defaultInstance = new DisplayConfiguration();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DisplayConfiguration.class, defaultInstance);
  }

  public static DisplayConfiguration getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DisplayConfiguration> PARSER;

  public static Parser<DisplayConfiguration> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
