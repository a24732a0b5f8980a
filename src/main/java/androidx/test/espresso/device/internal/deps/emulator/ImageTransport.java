package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite;

/**
 * This is used internally to describe the way images are transported from the
 * emulator. (See for instance screenshot api). This allows the transport to
 * contain secondary information that is not in the Image itself.
 **/

public final class ImageTransport extends
    androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite<
        ImageTransport, ImageTransport.Builder> implements
    // @@protoc_insertion_point(message_implements:androidx.test.espresso.device.internal.deps.emulator.ImageTransport)
    ImageTransportOrBuilder {
  private ImageTransport() {
    handle_ = "";
  }

  /**
   * Protobuf type {@code androidx.test.espresso.device.internal.deps.emulator.ImageTransport.TransportChannel}
   */
  public enum TransportChannel
      implements androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLite {
    /**
     * Not specified, the client can wait for the implemented channel.
     * 
     *
     * <code>TRANSPORT_CHANNEL_UNSPECIFIED = 0;</code>
     */
    TRANSPORT_CHANNEL_UNSPECIFIED(0),
    /**
     * Image is made available in shared memory (mmap). See for
     * instance android.emulation.control.ImageFormat
     * 
     *
     * <code>MMAP = 1;</code>
     */
    MMAP(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * Not specified, the client can wait for the implemented channel.
     * 
     *
     * <code>TRANSPORT_CHANNEL_UNSPECIFIED = 0;</code>
     */
    public static final int TRANSPORT_CHANNEL_UNSPECIFIED_VALUE = 0;
    /**
     * Image is made available in shared memory (mmap). See for
     * instance android.emulation.control.ImageFormat
     * 
     *
     * <code>MMAP = 1;</code>
     */
    public static final int MMAP_VALUE = 1;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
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
    public static TransportChannel valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static TransportChannel forNumber(int value) {
      switch (value) {
        case 0: return TRANSPORT_CHANNEL_UNSPECIFIED;
        case 1: return MMAP;
        default: return null;
      }
    }

    public static androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<TransportChannel>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<
        TransportChannel> internalValueMap =
          new androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<TransportChannel>() {
            @Override
            public TransportChannel findValueByNumber(int number) {
              return TransportChannel.forNumber(number);
            }
          };

    public static androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return TransportChannelVerifier.INSTANCE;
    }

    private static final class TransportChannelVerifier implements 
         androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier { 
            static final androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier           INSTANCE = new TransportChannelVerifier();
            @Override
            public boolean isInRange(int number) {
              return TransportChannel.forNumber(number) != null;
            }
          };

    private final int value;

    private TransportChannel(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:androidx.test.espresso.device.internal.deps.emulator.ImageTransport.TransportChannel)
  }

  public static final int CHANNEL_FIELD_NUMBER = 1;
  private int channel_;
  /**
   * The transport channel to use.
   * 
   *
   * <code>.android.emulation.control.ImageTransport.TransportChannel channel = 1[json_name = "channel"];</code>
   */
  @java.lang.Override
  public int getChannelValue() {
    return channel_;
  }
  /**
   * The transport channel to use.
   * 
   *
   * <code>.android.emulation.control.ImageTransport.TransportChannel channel = 1[json_name = "channel"];</code>
   */
  @java.lang.Override
  public TransportChannel getChannel() {
    TransportChannel result = TransportChannel.forNumber(channel_);
    return result == null ? TransportChannel.UNRECOGNIZED : result;
  }
  /**
   * The transport channel to use.
   * 
   *
   * <code>.android.emulation.control.ImageTransport.TransportChannel channel = 1[json_name = "channel"];</code>
   */
  private void setChannelValue(int value) {
      channel_ = value;
  }
  /**
   * The transport channel to use.
   * 
   *
   * <code>.android.emulation.control.ImageTransport.TransportChannel channel = 1[json_name = "channel"];</code>
   */
  private void setChannel(TransportChannel value) {
    channel_ = value.getNumber();
  }
  /**
   * The transport channel to use.
   * 
   *
   * <code>.android.emulation.control.ImageTransport.TransportChannel channel = 1[json_name = "channel"];</code>
   */
  private void clearChannel() {
    
    channel_ = 0;
  }

  public static final int HANDLE_FIELD_NUMBER = 2;
  private java.lang.String handle_;
  /**
   * Handle of the transport. This string can be used to associate
   * an image request with it's the response. Note: this field behaves
   * differently from the Auth token as the Auth token is always sent back
   * from the server to help with session resumption. No matching needs to
   * be done on the client. If a client want to match a response to a request
   * it can look at the handle.
   * 
   *
   * <code>string handle = 2[json_name = "handle"];</code>
   */
  @java.lang.Override
  public java.lang.String getHandle() {
    return handle_;
  }
  /**
   * Handle of the transport. This string can be used to associate
   * an image request with it's the response. Note: this field behaves
   * differently from the Auth token as the Auth token is always sent back
   * from the server to help with session resumption. No matching needs to
   * be done on the client. If a client want to match a response to a request
   * it can look at the handle.
   * 
   *
   * <code>string handle = 2[json_name = "handle"];</code>
   */
  @java.lang.Override
  public androidx.test.espresso.device.internal.deps.protobuf.ByteString
      getHandleBytes() {
    return androidx.test.espresso.device.internal.deps.protobuf.ByteString.copyFromUtf8(handle_);
  }
  /**
   * Handle of the transport. This string can be used to associate
   * an image request with it's the response. Note: this field behaves
   * differently from the Auth token as the Auth token is always sent back
   * from the server to help with session resumption. No matching needs to
   * be done on the client. If a client want to match a response to a request
   * it can look at the handle.
   * 
   *
   * <code>string handle = 2[json_name = "handle"];</code>
   */
  private void setHandle(
      java.lang.String value) {
    value.getClass();
  
    handle_ = value;
  }
  /**
   * Handle of the transport. This string can be used to associate
   * an image request with it's the response. Note: this field behaves
   * differently from the Auth token as the Auth token is always sent back
   * from the server to help with session resumption. No matching needs to
   * be done on the client. If a client want to match a response to a request
   * it can look at the handle.
   * 
   *
   * <code>string handle = 2[json_name = "handle"];</code>
   */
  private void clearHandle() {
    
    handle_ = getDefaultInstance().getHandle();
  }
  /**
   * Handle of the transport. This string can be used to associate
   * an image request with it's the response. Note: this field behaves
   * differently from the Auth token as the Auth token is always sent back
   * from the server to help with session resumption. No matching needs to
   * be done on the client. If a client want to match a response to a request
   * it can look at the handle.
   * 
   *
   * <code>string handle = 2[json_name = "handle"];</code>
   */
  private void setHandleBytes(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    handle_ = value.toStringUtf8();
    
  }

  public static ImageTransport parseFrom(
      java.nio.ByteBuffer data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ImageTransport parseFrom(
      java.nio.ByteBuffer data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ImageTransport parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ImageTransport parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ImageTransport parseFrom(byte[] data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ImageTransport parseFrom(
      byte[] data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ImageTransport parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ImageTransport parseFrom(
      java.io.InputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ImageTransport parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ImageTransport parseDelimitedFrom(
      java.io.InputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ImageTransport parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ImageTransport parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ImageTransport prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * This is used internally to describe the way images are transported from the
   * emulator. (See for instance screenshot api). This allows the transport to
   * contain secondary information that is not in the Image itself.
   * 
   *
   * Protobuf type {@code androidx.test.espresso.device.internal.deps.emulator.ImageTransport}
   */
  public static final class Builder extends
      androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.Builder<
        ImageTransport, Builder> implements
      // @@protoc_insertion_point(builder_implements:androidx.test.espresso.device.internal.deps.emulator.ImageTransport)
      ImageTransportOrBuilder {
    // Construct using androidx.test.espresso.device.internal.deps.emulator.ImageTransport.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * The transport channel to use.
     * 
     *
     * <code>.android.emulation.control.ImageTransport.TransportChannel channel = 1[json_name = "channel"];</code>
     */
    @java.lang.Override
    public int getChannelValue() {
      return instance.getChannelValue();
    }
    /**
     * The transport channel to use.
     * 
     *
     * <code>.android.emulation.control.ImageTransport.TransportChannel channel = 1[json_name = "channel"];</code>
     */
    public Builder setChannelValue(int value) {
      copyOnWrite();
      instance.setChannelValue(value);
      return this;
    }
    /**
     * The transport channel to use.
     * 
     *
     * <code>.android.emulation.control.ImageTransport.TransportChannel channel = 1[json_name = "channel"];</code>
     */
    @java.lang.Override
    public TransportChannel getChannel() {
      return instance.getChannel();
    }
    /**
     * The transport channel to use.
     * 
     *
     * <code>.android.emulation.control.ImageTransport.TransportChannel channel = 1[json_name = "channel"];</code>
     */
    public Builder setChannel(TransportChannel value) {
      copyOnWrite();
      instance.setChannel(value);
      return this;
    }
    /**
     * The transport channel to use.
     * 
     *
     * <code>.android.emulation.control.ImageTransport.TransportChannel channel = 1[json_name = "channel"];</code>
     */
    public Builder clearChannel() {
      copyOnWrite();
      instance.clearChannel();
      return this;
    }

    /**
     * Handle of the transport. This string can be used to associate
     * an image request with it's the response. Note: this field behaves
     * differently from the Auth token as the Auth token is always sent back
     * from the server to help with session resumption. No matching needs to
     * be done on the client. If a client want to match a response to a request
     * it can look at the handle.
     * 
     *
     * <code>string handle = 2[json_name = "handle"];</code>
     */
    @java.lang.Override
    public java.lang.String getHandle() {
      return instance.getHandle();
    }
    /**
     * Handle of the transport. This string can be used to associate
     * an image request with it's the response. Note: this field behaves
     * differently from the Auth token as the Auth token is always sent back
     * from the server to help with session resumption. No matching needs to
     * be done on the client. If a client want to match a response to a request
     * it can look at the handle.
     * 
     *
     * <code>string handle = 2[json_name = "handle"];</code>
     */
    @java.lang.Override
    public androidx.test.espresso.device.internal.deps.protobuf.ByteString
        getHandleBytes() {
      return instance.getHandleBytes();
    }
    /**
     * Handle of the transport. This string can be used to associate
     * an image request with it's the response. Note: this field behaves
     * differently from the Auth token as the Auth token is always sent back
     * from the server to help with session resumption. No matching needs to
     * be done on the client. If a client want to match a response to a request
     * it can look at the handle.
     * 
     *
     * <code>string handle = 2[json_name = "handle"];</code>
     */
    public Builder setHandle(
        java.lang.String value) {
      copyOnWrite();
      instance.setHandle(value);
      return this;
    }
    /**
     * Handle of the transport. This string can be used to associate
     * an image request with it's the response. Note: this field behaves
     * differently from the Auth token as the Auth token is always sent back
     * from the server to help with session resumption. No matching needs to
     * be done on the client. If a client want to match a response to a request
     * it can look at the handle.
     * 
     *
     * <code>string handle = 2[json_name = "handle"];</code>
     */
    public Builder clearHandle() {
      copyOnWrite();
      instance.clearHandle();
      return this;
    }
    /**
     * Handle of the transport. This string can be used to associate
     * an image request with it's the response. Note: this field behaves
     * differently from the Auth token as the Auth token is always sent back
     * from the server to help with session resumption. No matching needs to
     * be done on the client. If a client want to match a response to a request
     * it can look at the handle.
     * 
     *
     * <code>string handle = 2[json_name = "handle"];</code>
     */
    public Builder setHandleBytes(
        androidx.test.espresso.device.internal.deps.protobuf.ByteString value) {
      copyOnWrite();
      instance.setHandleBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:androidx.test.espresso.device.internal.deps.emulator.ImageTransport)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ImageTransport();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "channel_",
            "handle_",
          };
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        androidx.test.espresso.device.internal.deps.protobuf.Parser<ImageTransport> parser = PARSER;
        if (parser == null) {
          synchronized (ImageTransport.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ImageTransport>(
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


  // @@protoc_insertion_point(class_scope:androidx.test.espresso.device.internal.deps.emulator.ImageTransport)
  private static final ImageTransport DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    ImageTransport defaultInstance = new ImageTransport();
    // them immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ImageTransport.class, defaultInstance);
  }

  public static ImageTransport getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile androidx.test.espresso.device.internal.deps.protobuf.Parser<ImageTransport> PARSER;

  public static androidx.test.espresso.device.internal.deps.protobuf.Parser<ImageTransport> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
