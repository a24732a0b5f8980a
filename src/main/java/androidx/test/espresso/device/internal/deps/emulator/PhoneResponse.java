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

public final class PhoneResponse extends
    GeneratedMessageLite<PhoneResponse, PhoneResponse.Builder> implements
    PhoneResponseOrBuilder {
  private PhoneResponse() {}
  public enum Response implements Internal.EnumLite {
    /**
     * <code>OK = 0;</code>
     */
    OK(0),
    /**
     * <code>BadOperation = 1;</code>
     */
    BadOperation(1),
    /**
     * <code>BadNumber = 2;</code>
     */
    BadNumber(2),
    /**
     * <code>InvalidAction = 3;</code>
     */
    InvalidAction(3),
    /**
     * <code>ActionFailed = 4;</code>
     */
    ActionFailed(4),
    /**
     * <code>RadioOff = 5;</code>
     */
    RadioOff(5),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>OK = 0;</code>
     */
    public static final int OK_VALUE = 0;
    /**
     * <code>BadOperation = 1;</code>
     */
    public static final int BadOperation_VALUE = 1;
    /**
     * <code>BadNumber = 2;</code>
     */
    public static final int BadNumber_VALUE = 2;
    /**
     * <code>InvalidAction = 3;</code>
     */
    public static final int InvalidAction_VALUE = 3;
    /**
     * <code>ActionFailed = 4;</code>
     */
    public static final int ActionFailed_VALUE = 4;
    /**
     * <code>RadioOff = 5;</code>
     */
    public static final int RadioOff_VALUE = 5;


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
    public static Response valueOf(int value) {
      return forNumber(value);
    }

    public static Response forNumber(int value) {
      switch (value) {
        case 0: return OK;
        case 1: return BadOperation;
        case 2: return BadNumber;
        case 3: return InvalidAction;
        case 4: return ActionFailed;
        case 5: return RadioOff;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Response>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        Response> internalValueMap =
          new Internal.EnumLiteMap<Response>() {
            @Override
            public Response findValueByNumber(int number) {
              return Response.forNumber(number);
            }
          };

    public static Internal.EnumVerifier
        internalGetVerifier() {
      return ResponseVerifier.INSTANCE;
    }

    private static final class ResponseVerifier implements 
         Internal.EnumVerifier { 
            static final Internal.EnumVerifier           INSTANCE = new ResponseVerifier();
            @Override
            public boolean isInRange(int number) {
              return Response.forNumber(number) != null;
            }
          };

    private final int value;

    private Response(int value) {
      this.value = value;
    }
  }


  public static final int RESPONSE_FIELD_NUMBER = 1;
  private int response_;
  @Override
  public int getResponseValue() {
    return response_;
  }
  @Override
  public Response getResponse() {
    Response result = Response.forNumber(response_);
    return result == null ? Response.UNRECOGNIZED : result;
  }
  private void setResponseValue(int value) {
    response_ = value;
  }
  private void setResponse(
      Response value) {
    response_ = value.getNumber();
    
  }
  private void clearResponse() {
    
    response_ = 0;
  }

  public static PhoneResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PhoneResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhoneResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PhoneResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhoneResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PhoneResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhoneResponse parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PhoneResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PhoneResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PhoneResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PhoneResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PhoneResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PhoneResponse prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        PhoneResponse, Builder> implements
      PhoneResponseOrBuilder {
    // Construct using androidx.test.espresso.device.internal.deps.emulator.PhoneResponse.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public int getResponseValue() {
      return instance.getResponseValue();
    }
    public Builder setResponseValue(int value) {
      copyOnWrite();
      instance.setResponseValue(value);
      return this;
    }
    @Override
    public Response getResponse() {
      return instance.getResponse();
    }
    public Builder setResponse(Response value) {
      copyOnWrite();
      instance.setResponse(value);
      return this;
    }
    public Builder clearResponse() {
      copyOnWrite();
      instance.clearResponse();
      return this;
    }
  }
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PhoneResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "response_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<PhoneResponse> parser = PARSER;
        if (parser == null) {
          synchronized (PhoneResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PhoneResponse>(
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


  private static final PhoneResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PhoneResponse();
    GeneratedMessageLite.registerDefaultInstance(
      PhoneResponse.class, DEFAULT_INSTANCE);
  }

  public static PhoneResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<PhoneResponse> PARSER;

  public static Parser<PhoneResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
