package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite;

/**
 * VM configuration: hypervisor type, number of CPU cores and RAM size.
 */
public final class VmConfiguration extends GeneratedMessageLite<VmConfiguration, VmConfiguration.Builder> implements VmConfigurationOrBuilder {
  private VmConfiguration() {
  }
  /**
   * The type of hypervisor that is being used.
   *
   * @return The enum numeric value on the wire for hypervisorType.
   */
  @java.lang.Override public int getHypervisorTypeValue() {
    return hypervisorType_;
  }
  /**
   * The type of hypervisor that is being used.
   *
   * @return The hypervisorType.
   */
  @java.lang.Override public VmHypervisorType getHypervisorType() {
    VmHypervisorType result = VmHypervisorType.forNumber(hypervisorType_);
    return result == null ? VmHypervisorType.UNRECOGNIZED : result;
  }
  /**
   * The type of hypervisor that is being used.
   *
   * @param value The enum numeric value on the wire for hypervisorType to set.
   */
  private void setHypervisorTypeValue(int value) {
      hypervisorType_ = value;
  }
  /**
   * The type of hypervisor that is being used.
   *
   * @param value The hypervisorType to set.
   */
  private void setHypervisorType(VmHypervisorType value) {
    hypervisorType_ = value.getNumber();

  }
  /**
   * The type of hypervisor that is being used.
   */
  private void clearHypervisorType() {

    hypervisorType_ = 0;
  }

  public static final int HYPERVISORTYPE_FIELD_NUMBER = 1;
  private int hypervisorType_;
  /**
   * The number of cores that are allocated by the VM hypervisor.
   *
   * @return The numberOfCpuCores.
   */
  @java.lang.Override
  public int getNumberOfCpuCores() {
    return numberOfCpuCores_;
  }
  /**
   * The number of cores that are allocated by the VM hypervisor.
   *
   * @param value The numberOfCpuCores to set.
   */
  private void setNumberOfCpuCores(int value) {

    numberOfCpuCores_ = value;
  }
  /**
   * The number of cores that are allocated by the VM hypervisor.
   */
  private void clearNumberOfCpuCores() {

    numberOfCpuCores_ = 0;
  }

  public static final int NUMBEROFCPUCORES_FIELD_NUMBER = 2;
  private int numberOfCpuCores_;
  /**
   * The amount of RAM that is allocated by the VM hypervisor.
   *
   * @return The ramSizeBytes.
   */
  @java.lang.Override
  public long getRamSizeBytes() {
    return ramSizeBytes_;
  }
  /**
   * The amount of RAM that is allocated by the VM hypervisor.
   *
   * @param value The ramSizeBytes to set.
   */
  private void setRamSizeBytes(long value) {

    ramSizeBytes_ = value;
  }
  /**
   * The amount of RAM that is allocated by the VM hypervisor.
   */
  private void clearRamSizeBytes() {

    ramSizeBytes_ = 0L;
  }

  public static final int RAMSIZEBYTES_FIELD_NUMBER = 3;
  private long ramSizeBytes_;

  public static VmConfiguration parseFrom(
      java.nio.ByteBuffer data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VmConfiguration parseFrom(
      java.nio.ByteBuffer data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VmConfiguration parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VmConfiguration parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.ByteString data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VmConfiguration parseFrom(byte[] data)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VmConfiguration parseFrom(
      byte[] data,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VmConfiguration parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VmConfiguration parseFrom(
      java.io.InputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VmConfiguration parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static VmConfiguration parseDelimitedFrom(
      java.io.InputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VmConfiguration parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VmConfiguration parseFrom(
      androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream input,
      androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(VmConfiguration prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@link VmConfiguration}.
   */
  public static final class Builder extends
      androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.Builder<
        VmConfiguration, Builder> implements
      VmConfigurationOrBuilder {
    // Construct using androidx.test.espresso.device.internal.deps.emulator.VmConfiguration.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * The type of hypervisor that is being used.
     *
     * @return The enum numeric value on the wire for hypervisorType.
     */
    @java.lang.Override
    public int getHypervisorTypeValue() {
      return instance.getHypervisorTypeValue();
    }
    /**
     * The type of hypervisor that is being used.
     *
     * @param value The enum numeric value on the wire for hypervisorType to set.
     * @return This builder for chaining.
     */
    public Builder setHypervisorTypeValue(int value) {
      copyOnWrite();
      instance.setHypervisorTypeValue(value);
      return this;
    }
    /**
     * The type of hypervisor that is being used.
     *
     * @return The hypervisorType.
     */
    @java.lang.Override
    public VmHypervisorType getHypervisorType() {
      return instance.getHypervisorType();
    }
    /**
     * The type of hypervisor that is being used.
     *
     * @param value The hypervisorType to set.
     * @return This builder for chaining.
     */
    public Builder setHypervisorType(VmHypervisorType value) {
      copyOnWrite();
      instance.setHypervisorType(value);
      return this;
    }
    /**
     * The type of hypervisor that is being used.
     *
     * @return This builder for chaining.
     */
    public Builder clearHypervisorType() {
      copyOnWrite();
      instance.clearHypervisorType();
      return this;
    }

    /**
     * The number of cores that are allocated by the VM hypervisor.
     *
     * @return The numberOfCpuCores.
     */
    @java.lang.Override
    public int getNumberOfCpuCores() {
      return instance.getNumberOfCpuCores();
    }
    /**
     * The number of cores that are allocated by the VM hypervisor.
     *
     * @param value The numberOfCpuCores to set.
     * @return This builder for chaining.
     */
    public Builder setNumberOfCpuCores(int value) {
      copyOnWrite();
      instance.setNumberOfCpuCores(value);
      return this;
    }
    /**
     * The number of cores that are allocated by the VM hypervisor.
     *
     * @return This builder for chaining.
     */
    public Builder clearNumberOfCpuCores() {
      copyOnWrite();
      instance.clearNumberOfCpuCores();
      return this;
    }

    /**
     * The amount of RAM that is allocated by the VM hypervisor.
     *
     * @return The ramSizeBytes.
     */
    @java.lang.Override
    public long getRamSizeBytes() {
      return instance.getRamSizeBytes();
    }
    /**
     * The amount of RAM that is allocated by the VM hypervisor.
     *
     * @param value The ramSizeBytes to set.
     * @return This builder for chaining.
     */
    public Builder setRamSizeBytes(long value) {
      copyOnWrite();
      instance.setRamSizeBytes(value);
      return this;
    }
    /**
     * The amount of RAM that is allocated by the VM hypervisor.
     *
     * @return This builder for chaining.
     */
    public Builder clearRamSizeBytes() {
      copyOnWrite();
      instance.clearRamSizeBytes();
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
        return new VmConfiguration();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "hypervisorType_",
            "numberOfCpuCores_",
            "ramSizeBytes_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\u0004\u0003" +
              "\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        androidx.test.espresso.device.internal.deps.protobuf.Parser<VmConfiguration> parser = PARSER;
        if (parser == null) {
          synchronized (VmConfiguration.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<VmConfiguration>(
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


  private static final VmConfiguration DEFAULT_INSTANCE;
  static {
    VmConfiguration defaultInstance = new VmConfiguration();
    DEFAULT_INSTANCE = defaultInstance;
    androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.registerDefaultInstance(
      VmConfiguration.class, defaultInstance);
  }

  public static VmConfiguration getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile androidx.test.espresso.device.internal.deps.protobuf.Parser<VmConfiguration> PARSER;

  public static androidx.test.espresso.device.internal.deps.protobuf.Parser<VmConfiguration> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * The type of hypervisor that is being used.
   */
  public enum VmHypervisorType
      implements androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLite {
    /**
     * <code>unknown = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <code>none = 1;</code>
     */
    NONE(1),
    /**
     * <code>kvm = 2;</code>
     */
    KVM(2),
    /**
     * <code>haxm = 3;</code>
     */
    HAXM(3),
    /**
     * <code>hvf = 4;</code>
     */
    HVF(4),
    /**
     * <code>whpx = 5;</code>
     */
    WHPX(5),
    /**
     * <code>aehd = 6;</code>
     */
    AEHD(6),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>unknown = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>none = 1;</code>
     */
    public static final int NONE_VALUE = 1;
    /**
     * <code>kvm = 2;</code>
     */
    public static final int KVM_VALUE = 2;
    /**
     * <code>haxm = 3;</code>
     */
    public static final int HAXM_VALUE = 3;
    /**
     * <code>hvf = 4;</code>
     */
    public static final int HVF_VALUE = 4;
    /**
     * <code>whpx = 5;</code>
     */
    public static final int WHPX_VALUE = 5;
    /**
     * <code>aehd = 6;</code>
     */
    public static final int AEHD_VALUE = 6;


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
    public static VmHypervisorType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Converts an enum number to an enum constant, or null if no such
     * constant exists.
     */
    public static VmHypervisorType forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return NONE;
        case 2: return KVM;
        case 3: return HAXM;
        case 4: return HVF;
        case 5: return WHPX;
        case 6: return AEHD;
        default: return null;
      }
    }

    public static androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<VmHypervisorType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<
        VmHypervisorType> internalValueMap =
          new androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumLiteMap<VmHypervisorType>() {
            @java.lang.Override
            public VmHypervisorType findValueByNumber(int number) {
              return VmHypervisorType.forNumber(number);
            }
          };

    public static androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return VmHypervisorTypeVerifier.INSTANCE;
    }

    private static final class VmHypervisorTypeVerifier implements
         androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier {
            static final androidx.test.espresso.device.internal.deps.protobuf.Internal.EnumVerifier           INSTANCE = new VmHypervisorTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return VmHypervisorType.forNumber(number) != null;
            }
          };

    private final int value;

    private VmHypervisorType(int value) {
      this.value = value;
    }

  }

}
