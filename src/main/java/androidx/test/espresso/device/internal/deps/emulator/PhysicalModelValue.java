package androidx.test.espresso.device.internal.deps.emulator;

public final class PhysicalModelValue extends
    androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite<
        PhysicalModelValue, PhysicalModelValue.Builder> implements
    PhysicalModelValueOrBuilder {
  private PhysicalModelValue() {
  }

  public enum PhysicalType
      implements androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLite {
    POSITION(0),
    ROTATION(1),
    MAGNETIC_FIELD(2),
    TEMPERATURE(3),
    PROXIMITY(4),
    LIGHT(5),
    PRESSURE(6),
    HUMIDITY(7),
    VELOCITY(8),
    AMBIENT_MOTION(9),
    HINGE_ANGLE0(10),
    HINGE_ANGLE1(11),
    HINGE_ANGLE2(12),
    ROLLABLE0(13),
    ROLLABLE1(14),
    ROLLABLE2(15),
    POSTURE(16),
    HEART_RATE(17),
    RGBC_LIGHT(18),
    WRIST_TILT(19),
    UNRECOGNIZED(-1),
    ;

    public static final int POSITION_VALUE = 0;
    public static final int ROTATION_VALUE = 1;
    public static final int MAGNETIC_FIELD_VALUE = 2;
    public static final int TEMPERATURE_VALUE = 3;
    public static final int PROXIMITY_VALUE = 4;
    public static final int LIGHT_VALUE = 5;
    public static final int PRESSURE_VALUE = 6;
    public static final int HUMIDITY_VALUE = 7;
    public static final int VELOCITY_VALUE = 8;
    public static final int AMBIENT_MOTION_VALUE = 9;
    public static final int HINGE_ANGLE0_VALUE = 10;
    public static final int HINGE_ANGLE1_VALUE = 11;
    public static final int HINGE_ANGLE2_VALUE = 12;
    public static final int ROLLABLE0_VALUE = 13;
    public static final int ROLLABLE1_VALUE = 14;
    public static final int ROLLABLE2_VALUE = 15;
    public static final int POSTURE_VALUE = 16;
    public static final int HEART_RATE_VALUE = 17;
    public static final int RGBC_LIGHT_VALUE = 18;
    public static final int WRIST_TILT_VALUE = 19;


    @java.lang.Override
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
    @java.lang.Deprecated
    public static PhysicalType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PhysicalType forNumber(int value) {
      switch (value) {
        case 0: return POSITION;
        case 1: return ROTATION;
        case 2: return MAGNETIC_FIELD;
        case 3: return TEMPERATURE;
        case 4: return PROXIMITY;
        case 5: return LIGHT;
        case 6: return PRESSURE;
        case 7: return HUMIDITY;
        case 8: return VELOCITY;
        case 9: return AMBIENT_MOTION;
        case 10: return HINGE_ANGLE0;
        case 11: return HINGE_ANGLE1;
        case 12: return HINGE_ANGLE2;
        case 13: return ROLLABLE0;
        case 14: return ROLLABLE1;
        case 15: return ROLLABLE2;
        case 16: return POSTURE;
        case 17: return HEART_RATE;
        case 18: return RGBC_LIGHT;
        case 19: return WRIST_TILT;
        default: return null;
      }
    }

    public static androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<PhysicalType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<
        PhysicalType> internalValueMap =
          new androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<PhysicalType>() {
            @java.lang.Override
            public PhysicalType findValueByNumber(int number) {
              return PhysicalType.forNumber(number);
            }
          };

    public static androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return PhysicalTypeVerifier.INSTANCE;
    }

    private static final class PhysicalTypeVerifier implements
         androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier {
            static final androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier
                INSTANCE = new PhysicalTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return PhysicalType.forNumber(number) != null;
            }
          };

    private final int value;

    private PhysicalType(int value) {
      this.value = value;
    }
  }

  public enum State
      implements androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLite {
    OK(0),
    NO_SERVICE(-3),
    DISABLED(-2),
    UNKNOWN(-1),
    UNRECOGNIZED(-1),
    ;

    public static final int OK_VALUE = 0;
    public static final int NO_SERVICE_VALUE = -3;
    public static final int DISABLED_VALUE = -2;
    public static final int UNKNOWN_VALUE = -1;


    @java.lang.Override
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
    @java.lang.Deprecated
    public static State valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static State forNumber(int value) {
      switch (value) {
        case 0: return OK;
        case -3: return NO_SERVICE;
        case -2: return DISABLED;
        case -1: return UNKNOWN;
        default: return null;
      }
    }

    public static androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<State>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<
        State> internalValueMap =
          new androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<State>() {
            @java.lang.Override
            public State findValueByNumber(int number) {
              return State.forNumber(number);
            }
          };

    public static androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return StateVerifier.INSTANCE;
    }

    private static final class StateVerifier implements
         androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier {
            static final androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier
                INSTANCE = new StateVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return State.forNumber(number) != null;
            }
          };

    private final int value;

    private State(int value) {
      this.value = value;
    }
  }

  public static final int TARGET_FIELD_NUMBER = 1;
  private int target_;
  @java.lang.Override
  public int getTargetValue() {
    return target_;
  }
  @java.lang.Override
  public PhysicalType getTarget() {
    PhysicalType result = PhysicalType.forNumber(target_);
    return result == null ? PhysicalType.UNRECOGNIZED : result;
  }
  private void setTargetValue(int value) {
    target_ = value;
  }
  private void setTarget(PhysicalType value) {
    target_ = value.getNumber();
  }
  private void clearTarget() {
    target_ = 0;
  }

  public static final int STATUS_FIELD_NUMBER = 2;
  private int status_;
  @java.lang.Override
  public int getStatusValue() {
    return status_;
  }
  @java.lang.Override
  public State getStatus() {
    State result = State.forNumber(status_);
    return result == null ? State.UNRECOGNIZED : result;
  }
  private void setStatusValue(int value) {
    status_ = value;
  }
  private void setStatus(State value) {
    status_ = value.getNumber();
  }
  private void clearStatus() {
    status_ = 0;
  }

  public static final int VALUE_FIELD_NUMBER = 3;
  private ParameterValue value_;
  @java.lang.Override
  public boolean hasValue() {
    return value_ != null;
  }
  @java.lang.Override
  public ParameterValue getValue() {
    return value_ == null ? ParameterValue.getDefaultInstance() : value_;
  }
  private void setValue(ParameterValue value) {
    // Rejects null
    value.getClass();
  value_ = value;
    }
  private void mergeValue(ParameterValue value) {
    // Rejects null
    value.getClass();
  if (value_ != null &&
        value_ != ParameterValue.getDefaultInstance()) {
      value_ =
        ParameterValue.newBuilder(value_).mergeFrom(value).buildPartial();
    } else {
      value_ = value;
    }
  }
  private void clearValue() {  value_ = null;
    }

  public static PhysicalModelValue parseFrom(
      java.nio.ByteBuffer data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PhysicalModelValue parseFrom(
      java.nio.ByteBuffer data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhysicalModelValue parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PhysicalModelValue parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhysicalModelValue parseFrom(byte[] data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PhysicalModelValue parseFrom(
      byte[] data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhysicalModelValue parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PhysicalModelValue parseFrom(
      java.io.InputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PhysicalModelValue parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PhysicalModelValue parseDelimitedFrom(
      java.io.InputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PhysicalModelValue parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PhysicalModelValue parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PhysicalModelValue prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.Builder<
        PhysicalModelValue, Builder> implements
      PhysicalModelValueOrBuilder {
    // Construct using androidx.test.espresso.device.internal.deps.emulator.PhysicalModelValue.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public int getTargetValue() {
      return instance.getTargetValue();
    }
    public Builder setTargetValue(int value) {
      copyOnWrite();
      instance.setTargetValue(value);
      return this;
    }
    @java.lang.Override
    public PhysicalType getTarget() {
      return instance.getTarget();
    }
    public Builder setTarget(PhysicalType value) {
      copyOnWrite();
      instance.setTarget(value);
      return this;
    }
    public Builder clearTarget() {
      copyOnWrite();
      instance.clearTarget();
      return this;
    }

    @java.lang.Override
    public int getStatusValue() {
      return instance.getStatusValue();
    }
    public Builder setStatusValue(int value) {
      copyOnWrite();
      instance.setStatusValue(value);
      return this;
    }
    @java.lang.Override
    public State getStatus() {
      return instance.getStatus();
    }
    public Builder setStatus(State value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }
    public Builder clearStatus() {
      copyOnWrite();
      instance.clearStatus();
      return this;
    }

    @java.lang.Override
    public boolean hasValue() {
      return instance.hasValue();
    }
    @java.lang.Override
    public ParameterValue getValue() {
      return instance.getValue();
    }
    public Builder setValue(ParameterValue value) {
      copyOnWrite();
      instance.setValue(value);
      return this;
      }
    public Builder setValue(
        ParameterValue.Builder builderForValue) {
      copyOnWrite();
      instance.setValue(builderForValue.build());
      return this;
    }
    public Builder mergeValue(ParameterValue value) {
      copyOnWrite();
      instance.mergeValue(value);
      return this;
    }
    public Builder clearValue() {  copyOnWrite();
      instance.clearValue();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PhysicalModelValue();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names in schema order, followed by the encoded schema
          java.lang.Object[] objects = new java.lang.Object[] {
            "target_",
            "status_",
            "value_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\f\u0003" +
              "\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        androidx.test.espresso.device.internal.deps.protobuf.Parser<PhysicalModelValue> parser = PARSER;
        if (parser == null) {
          synchronized (PhysicalModelValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PhysicalModelValue>(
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


  private static final PhysicalModelValue DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PhysicalModelValue();
    androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PhysicalModelValue.class, DEFAULT_INSTANCE);
  }

  public static PhysicalModelValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile androidx.test.espresso.device.internal.deps.protobuf.Parser<PhysicalModelValue> PARSER;

  public static androidx.test.espresso.device.internal.deps.protobuf.Parser<PhysicalModelValue> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
