package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite;

/**
 * This message describes the running state of the Virtual Machine.
 */
public final class VmRunState extends GeneratedMessageLite<VmRunState, VmRunState.Builder> implements VmRunStateOrBuilder {
  private VmRunState() {
  }
  /**
   * Current running state.
   *
   * @return The enum numeric value on the wire for state.
   */
  @java.lang.Override public int getStateValue() {
    return state_;
  }
  /**
   * Current running state.
   *
   * @return The state.
   */
  @java.lang.Override public RunState getState() {
    RunState result = RunState.forNumber(state_);
    return result == null ? RunState.UNRECOGNIZED : result;
  }
  /**
   * Current running state.
   *
   * @param value The enum numeric value on the wire for state to set.
   */
  private void setStateValue(int value) {
      state_ = value;
  }
  /**
   * Current running state.
   *
   * @param value The state to set.
   */
  private void setState(RunState value) {
    state_ = value.getNumber();

  }
  /**
   * Current running state.
   */
  private void clearState() {

    state_ = 0;
  }

  public static final int STATE_FIELD_NUMBER = 1;
  private int state_;

  public static VmRunState parseFrom(
      java.nio.ByteBuffer data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VmRunState parseFrom(
      java.nio.ByteBuffer data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VmRunState parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VmRunState parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VmRunState parseFrom(byte[] data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VmRunState parseFrom(
      byte[] data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VmRunState parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VmRunState parseFrom(
      java.io.InputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VmRunState parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static VmRunState parseDelimitedFrom(
      java.io.InputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VmRunState parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VmRunState parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(VmRunState prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@link VmRunState}, the running state of the Virtual Machine.
   */
  public static final class Builder extends
      androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.Builder<
        VmRunState, Builder> implements
      VmRunStateOrBuilder {
    // Construct using androidx.test.espresso.device.internal.deps.emulator.VmRunState.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * Current running state.
     *
     * @return The enum numeric value on the wire for state.
     */
    @java.lang.Override
    public int getStateValue() {
      return instance.getStateValue();
    }
    /**
     * Current running state.
     *
     * @param value The enum numeric value on the wire for state to set.
     * @return This builder for chaining.
     */
    public Builder setStateValue(int value) {
      copyOnWrite();
      instance.setStateValue(value);
      return this;
    }
    /**
     * Current running state.
     *
     * @return The state.
     */
    @java.lang.Override
    public RunState getState() {
      return instance.getState();
    }
    /**
     * Current running state.
     *
     * @param value The state to set.
     * @return This builder for chaining.
     */
    public Builder setState(RunState value) {
      copyOnWrite();
      instance.setState(value);
      return this;
    }
    /**
     * Current running state.
     *
     * @return This builder for chaining.
     */
    public Builder clearState() {
      copyOnWrite();
      instance.clearState();
      return this;
    }

  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VmRunState();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "state_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        androidx.test.espresso.device.internal.deps.protobuf.Parser<VmRunState> parser = PARSER;
        if (parser == null) {
          synchronized (VmRunState.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<VmRunState>(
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


  private static final VmRunState DEFAULT_INSTANCE;
  static {
    VmRunState defaultInstance = new VmRunState();
    DEFAULT_INSTANCE = defaultInstance;
    androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.registerDefaultInstance(
      VmRunState.class, defaultInstance);
  }

  public static VmRunState getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile androidx.test.espresso.device.internal.deps.protobuf.Parser<VmRunState> PARSER;

  public static androidx.test.espresso.device.internal.deps.protobuf.Parser<VmRunState> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Running state of the Virtual Machine.
   */
  public enum RunState
      implements androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLite {
    /**
     * <code>unknown = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <code>running = 1;</code>
     */
    RUNNING(1),
    /**
     * <code>restore_vm = 2;</code>
     */
    RESTORE_VM(2),
    /**
     * <code>paused = 3;</code>
     */
    PAUSED(3),
    /**
     * <code>save_vm = 4;</code>
     */
    SAVE_VM(4),
    /**
     * <code>shutdown = 5;</code>
     */
    SHUTDOWN(5),
    /**
     * <code>terminate = 7;</code>
     */
    TERMINATE(7),
    /**
     * <code>reset = 9;</code>
     */
    RESET(9),
    /**
     * <code>internal_error = 10;</code>
     */
    INTERNAL_ERROR(10),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>unknown = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>running = 1;</code>
     */
    public static final int RUNNING_VALUE = 1;
    /**
     * <code>restore_vm = 2;</code>
     */
    public static final int RESTORE_VM_VALUE = 2;
    /**
     * <code>paused = 3;</code>
     */
    public static final int PAUSED_VALUE = 3;
    /**
     * <code>save_vm = 4;</code>
     */
    public static final int SAVE_VM_VALUE = 4;
    /**
     * <code>shutdown = 5;</code>
     */
    public static final int SHUTDOWN_VALUE = 5;
    /**
     * <code>terminate = 7;</code>
     */
    public static final int TERMINATE_VALUE = 7;
    /**
     * <code>reset = 9;</code>
     */
    public static final int RESET_VALUE = 9;
    /**
     * <code>internal_error = 10;</code>
     */
    public static final int INTERNAL_ERROR_VALUE = 10;


    @java.lang.Override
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
    @java.lang.Deprecated
    public static RunState valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Converts an enum number to an enum constant, or null if no such
     * constant exists.
     */
    public static RunState forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return RUNNING;
        case 2: return RESTORE_VM;
        case 3: return PAUSED;
        case 4: return SAVE_VM;
        case 5: return SHUTDOWN;
        case 7: return TERMINATE;
        case 9: return RESET;
        case 10: return INTERNAL_ERROR;
        default: return null;
      }
    }

    public static androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<RunState>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<
        RunState> internalValueMap =
          new androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<RunState>() {
            @java.lang.Override
            public RunState findValueByNumber(int number) {
              return RunState.forNumber(number);
            }
          };

    public static androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return RunStateVerifier.INSTANCE;
    }

    private static final class RunStateVerifier implements
         androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier {
            static final androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier           INSTANCE = new RunStateVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return RunState.forNumber(number) != null;
            }
          };

    private final int value;

    private RunState(int value) {
      this.value = value;
    }

  }

}
