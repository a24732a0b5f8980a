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
 * The state of the Battery
 *
 * <p>Protobuf type {@code BatteryState}
 */
public final class BatteryState extends GeneratedMessageLite<BatteryState, BatteryState.Builder>
    implements BatteryStateOrBuilder {
  private BatteryState() {}
  /**
   * Battery Health
   *
   * <p>Protobuf enum {@code BatteryState.BatteryHealth}
   */
  public enum BatteryHealth implements Internal.EnumLite {
    /**
     * The battery is in good health
     *
     * <p>This value is associated with the default value (0).
     *
     * <p>Protobuf enum {@code GOOD = 0;}
     */
    GOOD(0),
    /**
     * The battery has failed to operate.
     *
     * <p>Value of {@code FAILED = 1;}
     */
    FAILED(1),
    /**
     * Dead battery.
     *
     * <p>Value of {@code DEAD = 2;}
     */
    DEAD(2),
    /**
     * The battery voltage is above the nominal maximum rated voltage.
     *
     * <p>Value of {@code OVERVOLTAGE = 3;}
     */
    OVERVOLTAGE(3),
    /**
     * Battery is too hot.
     *
     * <p>Value of {@code OVERHEATED = 4;}
     */
    OVERHEATED(4),
    UNRECOGNIZED(-1),
    ;

    /**
     * The battery is in good health
     *
     * <p>This value is associated with the default value (0).
     *
     * <p>Protobuf enum {@code GOOD = 0;}
     */
    public static final int GOOD_VALUE = 0;

    /**
     * The battery has failed to operate.
     *
     * <p>Value of {@code FAILED = 1;}
     */
    public static final int FAILED_VALUE = 1;

    /**
     * Dead battery.
     *
     * <p>Value of {@code DEAD = 2;}
     */
    public static final int DEAD_VALUE = 2;

    /**
     * The battery voltage is above the nominal maximum rated voltage.
     *
     * <p>Value of {@code OVERVOLTAGE = 3;}
     */
    public static final int OVERVOLTAGE_VALUE = 3;

    /**
     * Battery is too hot.
     *
     * <p>Value of {@code OVERHEATED = 4;}
     */
    public static final int OVERHEATED_VALUE = 4;

    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static BatteryHealth valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static BatteryHealth forNumber(int value) {
      switch (value) {
        case 0:
          return GOOD;
        case 1:
          return FAILED;
        case 2:
          return DEAD;
        case 3:
          return OVERVOLTAGE;
        case 4:
          return OVERHEATED;
        default:
          return null;
      }
    }

    public static Internal.EnumLiteMap<BatteryHealth> internalGetValueMap() {
      return internalValueMap;
    }

    private static final Internal.EnumLiteMap<BatteryHealth> internalValueMap =
        new Internal.EnumLiteMap<BatteryHealth>() {
          @Override
          public BatteryHealth findValueByNumber(int number) {
            return BatteryHealth.forNumber(number);
          }
        };

    public static Internal.EnumVerifier internalGetVerifier() {
      return BatteryHealthVerifier.INSTANCE;
    }

    private static final class BatteryHealthVerifier implements Internal.EnumVerifier {
      static final Internal.EnumVerifier INSTANCE = new BatteryHealthVerifier();

      @Override
      public boolean isInRange(int number) {
        return BatteryHealth.forNumber(number) != null;
      }
    }

    private final int value;

    private BatteryHealth(int value) {
      this.value = value;
    }
  }

  /**
   * Type of charger
   *
   * <p>Protobuf enum {@code BatteryState.BatteryCharger}
   */
  public enum BatteryCharger implements Internal.EnumLite {
    /**
     * This value is associated with the default value (0).
     *
     * <p>Protobuf enum {@code NONE = 0;}
     */
    NONE(0),
    /**
     * Value of {@code AC = 1;}
     */
    AC(1),
    /**
     * Value of {@code USB = 2;}
     */
    USB(2),
    /**
     * Value of {@code WIRELESS = 3;}
     */
    WIRELESS(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * This value is associated with the default value (0).
     *
     * <p>Protobuf enum {@code NONE = 0;}
     */
    public static final int NONE_VALUE = 0;

    /**
     * Value of {@code AC = 1;}
     */
    public static final int AC_VALUE = 1;

    /**
     * Value of {@code USB = 2;}
     */
    public static final int USB_VALUE = 2;

    /**
     * Value of {@code WIRELESS = 3;}
     */
    public static final int WIRELESS_VALUE = 3;

    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static BatteryCharger valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static BatteryCharger forNumber(int value) {
      switch (value) {
        case 0:
          return NONE;
        case 1:
          return AC;
        case 2:
          return USB;
        case 3:
          return WIRELESS;
        default:
          return null;
      }
    }

    public static Internal.EnumLiteMap<BatteryCharger> internalGetValueMap() {
      return internalValueMap;
    }

    private static final Internal.EnumLiteMap<BatteryCharger> internalValueMap =
        new Internal.EnumLiteMap<BatteryCharger>() {
          @Override
          public BatteryCharger findValueByNumber(int number) {
            return BatteryCharger.forNumber(number);
          }
        };

    public static Internal.EnumVerifier internalGetVerifier() {
      return BatteryChargerVerifier.INSTANCE;
    }

    private static final class BatteryChargerVerifier implements Internal.EnumVerifier {
      static final Internal.EnumVerifier INSTANCE = new BatteryChargerVerifier();

      @Override
      public boolean isInRange(int number) {
        return BatteryCharger.forNumber(number) != null;
      }
    }

    private final int value;

    private BatteryCharger(int value) {
      this.value = value;
    }
  }

  /**
   * Battery status
   *
   * <p>Protobuf enum {@code BatteryState.BatteryStatus}
   */
  public enum BatteryStatus implements Internal.EnumLite {
    /**
     * Battery status is unknown.
     *
     * <p>This value is associated with the default value (0).
     *
     * <p>Protobuf enum {@code UNKNOWN = 0;}
     */
    UNKNOWN(0),
    /**
     * Battery is being charged by a power source.
     *
     * <p>Value of {@code CHARGING = 1;}
     */
    CHARGING(1),
    /**
     * Battery is running on power
     *
     * <p>Value of {@code DISCHARGING = 2;}
     */
    DISCHARGING(2),
    /**
     * Value of {@code NOT_CHARGING = 3;}
     */
    NOT_CHARGING(3),
    /**
     * Battery is full.
     *
     * <p>Value of {@code FULL = 4;}
     */
    FULL(4),
    UNRECOGNIZED(-1),
    ;

    /**
     * Battery status is unknown.
     *
     * <p>This value is associated with the default value (0).
     *
     * <p>Protobuf enum {@code UNKNOWN = 0;}
     */
    public static final int UNKNOWN_VALUE = 0;

    /**
     * Battery is being charged by a power source.
     *
     * <p>Value of {@code CHARGING = 1;}
     */
    public static final int CHARGING_VALUE = 1;

    /**
     * Battery is running on power
     *
     * <p>Value of {@code DISCHARGING = 2;}
     */
    public static final int DISCHARGING_VALUE = 2;

    /**
     * Value of {@code NOT_CHARGING = 3;}
     */
    public static final int NOT_CHARGING_VALUE = 3;

    /**
     * Battery is full.
     *
     * <p>Value of {@code FULL = 4;}
     */
    public static final int FULL_VALUE = 4;

    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static BatteryStatus valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static BatteryStatus forNumber(int value) {
      switch (value) {
        case 0:
          return UNKNOWN;
        case 1:
          return CHARGING;
        case 2:
          return DISCHARGING;
        case 3:
          return NOT_CHARGING;
        case 4:
          return FULL;
        default:
          return null;
      }
    }

    public static Internal.EnumLiteMap<BatteryStatus> internalGetValueMap() {
      return internalValueMap;
    }

    private static final Internal.EnumLiteMap<BatteryStatus> internalValueMap =
        new Internal.EnumLiteMap<BatteryStatus>() {
          @Override
          public BatteryStatus findValueByNumber(int number) {
            return BatteryStatus.forNumber(number);
          }
        };

    public static Internal.EnumVerifier internalGetVerifier() {
      return BatteryStatusVerifier.INSTANCE;
    }

    private static final class BatteryStatusVerifier implements Internal.EnumVerifier {
      static final Internal.EnumVerifier INSTANCE = new BatteryStatusVerifier();

      @Override
      public boolean isInRange(int number) {
        return BatteryStatus.forNumber(number) != null;
      }
    }

    private final int value;

    private BatteryStatus(int value) {
      this.value = value;
    }
  }

  public static final int HASBATTERY_FIELD_NUMBER = 1;
  private boolean hasBattery_;
  /**
   * True if the device has a battery.
   * 
   *
   * <p>The default indicates if the device has a battery is false.
   *
   * <p>Protobuf type {@code bool hasBattery = 1;}
   *
   * @return The hasBattery.
   */
  @Override
  public boolean getHasBattery() {
    return hasBattery_;
  }
  /**
   * True if the device has a battery.
   * 
   *
   * <p>The default indicates if the device has a battery is false.
   *
   * <p>Protobuf type {@code bool hasBattery = 1;}
   *
   * @param value The hasBattery to set.
   */
  private void setHasBattery(boolean value) {
    hasBattery_ = value;
  }
  /**
   * True if the device has a battery.
   * 
   *
   * <p>The default indicates if the device has a battery is false.
   *
   * <p>Protobuf type {@code bool hasBattery = 1;}
   */
  private void clearHasBattery() {
    hasBattery_ = false;
  }

  public static final int ISPRESENT_FIELD_NUMBER = 2;
  private boolean isPresent_;
  /**
   * True if the battery is present
   * 
   *
   * <p>The default value is false, indicating that the battery is not present.
   *
   * <p>Protobuf type {@code bool isPresent = 2;}
   *
   * @return The isPresent.
   */
  @Override
  public boolean getIsPresent() {
    return isPresent_;
  }
  /**
   * True if the battery is present
   * 
   *
   * <p>The default value is false, indicating that the battery is not present.
   *
   * <p>Protobuf type {@code bool isPresent = 2;}
   *
   * @param value The isPresent to set.
   */
  private void setIsPresent(boolean value) {
    isPresent_ = value;
  }
  /**
   * True if the battery is present
   * 
   *
   * <p>The default value is false, indicating that the battery is not present.
   *
   * <p>Protobuf type {@code bool isPresent = 2;}
   */
  private void clearIsPresent() {
    isPresent_ = false;
  }

  public static final int CHARGER_FIELD_NUMBER = 3;
  private int charger_;
  /**
   * The charge type
   * 
   *
   * <p>The default value is NONE indicating that the device is not plugged in.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryCharger charger = 3;}
   *
   * @return The enum numeric value on the wire for charger.
   */
  @Override
  public int getChargerValue() {
    return charger_;
  }
  /**
   * The charge type
   * 
   *
   * <p>The default value is NONE indicating that the device is not plugged in.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryCharger charger = 3;}
   *
   * @return The charger.
   */
  @Override
  public BatteryCharger getCharger() {
    BatteryCharger result = BatteryCharger.forNumber(charger_);
    return result == null ? BatteryCharger.UNRECOGNIZED : result;
  }
  /**
   * The charge type
   * 
   *
   * <p>The default value is NONE indicating that the device is not plugged in.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryCharger charger = 3;}
   *
   * @param value The enum numeric value on the wire for charger to set.
   */
  private void setChargerValue(int value) {

    charger_ = value;
  }
  /**
   * The charge type
   * 
   *
   * <p>The default value is NONE indicating that the device is not plugged in.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryCharger charger = 3;}
   *
   * @param value The charger to set.
   */
  private void setCharger(BatteryCharger value) {
    charger_ = value.getNumber();

  }
  /**
   * The charge type
   * 
   *
   * <p>The default value is NONE indicating that the device is not plugged in.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryCharger charger = 3;}
   */
  private void clearCharger() {

    charger_ = 0;
  }

  public static final int CHARGELEVEL_FIELD_NUMBER = 4;
  private int chargeLevel_;
  /**
   * The charge level ranging from 0-100
   * 
   *
   * <p>Protobuf type {@code int32 chargeLevel = 4;}
   *
   * @return The chargeLevel.
   */
  @Override
  public int getChargeLevel() {
    return chargeLevel_;
  }
  /**
   * The charge level ranging from 0-100
   * 
   *
   * <p>Protobuf type {@code int32 chargeLevel = 4;}
   *
   * @param value The chargeLevel to set.
   */
  private void setChargeLevel(int value) {
    chargeLevel_ = value;
  }
  /**
   * The charge level ranging from 0-100
   * 
   *
   * <p>Protobuf type {@code int32 chargeLevel = 4;}
   */
  private void clearChargeLevel() {
    chargeLevel_ = 0;
  }

  public static final int HEALTH_FIELD_NUMBER = 5;
  private int health_;
  /**
   * Battery health
   * 
   *
   * <p>The default value is GOOD, indicating that the battery is in good health.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryHealth health = 5;}
   *
   * @return The enum numeric value on the wire for health.
   */
  @Override
  public int getHealthValue() {
    return health_;
  }
  /**
   * Battery health
   * 
   *
   * <p>The default value is GOOD, indicating that the battery is in good health.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryHealth health = 5;}
   *
   * @return The health.
   */
  @Override
  public BatteryHealth getHealth() {
    BatteryHealth result = BatteryHealth.forNumber(health_);
    return result == null ? BatteryHealth.UNRECOGNIZED : result;
  }
  /**
   * Battery health
   * 
   *
   * <p>The default value is GOOD, indicating that the battery is in good health.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryHealth health = 5;}
   *
   * @param value The enum numeric value on the wire for health to set.
   */
  private void setHealthValue(int value) {

    health_ = value;
  }
  /**
   * Battery health
   * 
   *
   * <p>The default value is GOOD, indicating that the battery is in good health.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryHealth health = 5;}
   *
   * @param value The health to set.
   */
  private void setHealth(BatteryHealth value) {
    health_ = value.getNumber();

  }
  /**
   * Battery health
   * 
   *
   * <p>The default value is GOOD, indicating that the battery is in good health.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryHealth health = 5;}
   */
  private void clearHealth() {

    health_ = 0;
  }

  public static final int STATUS_FIELD_NUMBER = 6;
  private int status_;
  /**
   * The battery status
   * 
   *
   * <p>The default value is UNKNOWN, indicating that the battery status is not
   * known.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryStatus status = 6;}
   *
   * @return The enum numeric value on the wire for status.
   */
  @Override
  public int getStatusValue() {
    return status_;
  }
  /**
   * The battery status
   * 
   *
   * <p>The default value is UNKNOWN, indicating that the battery status is not
   * known.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryStatus status = 6;}
   *
   * @return The status.
   */
  @Override
  public BatteryStatus getStatus() {
    BatteryStatus result = BatteryStatus.forNumber(status_);
    return result == null ? BatteryStatus.UNRECOGNIZED : result;
  }
  /**
   * The battery status
   * 
   *
   * <p>The default value is UNKNOWN, indicating that the battery status is not
   * known.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryStatus status = 6;}
   *
   * @param value The enum numeric value on the wire for status to set.
   */
  private void setStatusValue(int value) {

    status_ = value;
  }
  /**
   * The battery status
   * 
   *
   * <p>The default value is UNKNOWN, indicating that the battery status is not
   * known.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryStatus status = 6;}
   *
   * @param value The status to set.
   */
  private void setStatus(BatteryStatus value) {
    status_ = value.getNumber();

  }
  /**
   * The battery status
   * 
   *
   * <p>The default value is UNKNOWN, indicating that the battery status is not
   * known.
   *
   * <p>Protobuf type {@code .BatteryState.BatteryStatus status = 6;}
   */
  private void clearStatus() {

    status_ = 0;
  }

  public static BatteryState parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static BatteryState parseFrom(
      ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }


  public static BatteryState parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }


  public static BatteryState parseFrom(
      ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }


  public static BatteryState parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }


  public static BatteryState parseFrom(
      byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }


  public static BatteryState parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }


  public static BatteryState parseFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static BatteryState parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static BatteryState parseDelimitedFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BatteryState parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static BatteryState parseFrom(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(BatteryState prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * The state of the Battery
   *
   * <p>Protobuf type {@code BatteryState}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        BatteryState, Builder> implements
      BatteryStateOrBuilder {
    // Construct using BatteryState.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * True if the device has a battery.
     * 
     *
     * <p>The default indicates if the device has a battery is false.
     *
     * <p>Protobuf type {@code bool hasBattery = 1;}
     *
     * @return The hasBattery.
     */
    @Override
    public boolean getHasBattery() {
      return instance.getHasBattery();
    }
    /**
     * True if the device has a battery.
     * 
     *
     * <p>The default indicates if the device has a battery is false.
     *
     * <p>Protobuf type {@code bool hasBattery = 1;}
     *
     * @param value The hasBattery to set.
     * @return This builder for chaining.
     */
    public Builder setHasBattery(boolean value) {
      copyOnWrite();
      instance.setHasBattery(value);
      return this;
    }
    /**
     * True if the device has a battery.
     * 
     *
     * <p>The default indicates if the device has a battery is false.
     *
     * <p>Protobuf type {@code bool hasBattery = 1;}
     * @return This builder for chaining.
     */
    public Builder clearHasBattery() {
      copyOnWrite();
      instance.clearHasBattery();
      return this;
    }

    /**
     * True if the battery is present
     * 
     *
     * <p>The default value is false, indicating that the battery is not present.
     *
     * <p>Protobuf type {@code bool isPresent = 2;}
     *
     * @return The isPresent.
     */
    @Override
    public boolean getIsPresent() {
      return instance.getIsPresent();
    }
    /**
     * True if the battery is present
     * 
     *
     * <p>The default value is false, indicating that the battery is not present.
     *
     * <p>Protobuf type {@code bool isPresent = 2;}
     *
     * @param value The isPresent to set.
     * @return This builder for chaining.
     */
    public Builder setIsPresent(boolean value) {
      copyOnWrite();
      instance.setIsPresent(value);
      return this;
    }
    /**
     * True if the battery is present
     * 
     *
     * <p>The default value is false, indicating that the battery is not present.
     *
     * <p>Protobuf type {@code bool isPresent = 2;}
     * @return This builder for chaining.
     */
    public Builder clearIsPresent() {
      copyOnWrite();
      instance.clearIsPresent();
      return this;
    }

    /**
     * The charge type
     * 
     *
     * <p>The default value is NONE indicating that the device is not plugged in.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryCharger charger = 3;}
     *
     * @return The enum numeric value on the wire for charger.
     */
    @Override
    public int getChargerValue() {
      return instance.getChargerValue();
    }
    /**
     * The charge type
     * 
     *
     * <p>The default value is NONE indicating that the device is not plugged in.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryCharger charger = 3;}
     *
     * @param value The enum numeric value on the wire for charger to set.
     * @return This builder for chaining.
     */
    public Builder setChargerValue(int value) {
      copyOnWrite();
      instance.setChargerValue(value);
      return this;
    }
    /**
     * The charge type
     * 
     *
     * <p>The default value is NONE indicating that the device is not plugged in.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryCharger charger = 3;}
     *
     * @return The charger.
     */
    @Override
    public BatteryCharger getCharger() {
      return instance.getCharger();
    }
    /**
     * The charge type
     * 
     *
     * <p>The default value is NONE indicating that the device is not plugged in.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryCharger charger = 3;}
     *
     * @param value The charger to set.
     * @return This builder for chaining.
     */
    public Builder setCharger(BatteryCharger value) {
      copyOnWrite();
      instance.setCharger(value);
      return this;
    }
    /**
     * The charge type
     * 
     *
     * <p>The default value is NONE indicating that the device is not plugged in.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryCharger charger = 3;}
     * @return This builder for chaining.
     */
    public Builder clearCharger() {
      copyOnWrite();
      instance.clearCharger();
      return this;
    }

    /**
     * The charge level ranging from 0-100
     * 
     *
     * <p>Protobuf type {@code int32 chargeLevel = 4;}
     *
     * @return The chargeLevel.
     */
    @Override
    public int getChargeLevel() {
      return instance.getChargeLevel();
    }
    /**
     * The charge level ranging from 0-100
     * 
     *
     * <p>Protobuf type {@code int32 chargeLevel = 4;}
     *
     * @param value The chargeLevel to set.
     * @return This builder for chaining.
     */
    public Builder setChargeLevel(int value) {
      copyOnWrite();
      instance.setChargeLevel(value);
      return this;
    }
    /**
     * The charge level ranging from 0-100
     * 
     *
     * <p>Protobuf type {@code int32 chargeLevel = 4;}
     * @return This builder for chaining.
     */
    public Builder clearChargeLevel() {
      copyOnWrite();
      instance.clearChargeLevel();
      return this;
    }

    /**
     * Battery health
     * 
     *
     * <p>The default value is GOOD, indicating that the battery is in good health.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryHealth health = 5;}
     *
     * @return The enum numeric value on the wire for health.
     */
    @Override
    public int getHealthValue() {
      return instance.getHealthValue();
    }
    /**
     * Battery health
     * 
     *
     * <p>The default value is GOOD, indicating that the battery is in good health.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryHealth health = 5;}
     *
     * @param value The enum numeric value on the wire for health to set.
     * @return This builder for chaining.
     */
    public Builder setHealthValue(int value) {
      copyOnWrite();
      instance.setHealthValue(value);
      return this;
    }
    /**
     * Battery health
     * 
     *
     * <p>The default value is GOOD, indicating that the battery is in good health.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryHealth health = 5;}
     *
     * @return The health.
     */
    @Override
    public BatteryHealth getHealth() {
      return instance.getHealth();
    }
    /**
     * Battery health
     * 
     *
     * <p>The default value is GOOD, indicating that the battery is in good health.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryHealth health = 5;}
     *
     * @param value The health to set.
     * @return This builder for chaining.
     */
    public Builder setHealth(BatteryHealth value) {
      copyOnWrite();
      instance.setHealth(value);
      return this;
    }
    /**
     * Battery health
     * 
     *
     * <p>The default value is GOOD, indicating that the battery is in good health.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryHealth health = 5;}
     * @return This builder for chaining.
     */
    public Builder clearHealth() {
      copyOnWrite();
      instance.clearHealth();
      return this;
    }

    /**
     * The battery status
     * 
     *
     * <p>The default value is UNKNOWN, indicating that the battery status is not
     * known.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryStatus status = 6;}
     *
     * @return The enum numeric value on the wire for status.
     */
    @Override
    public int getStatusValue() {
      return instance.getStatusValue();
    }
    /**
     * The battery status
     * 
     *
     * <p>The default value is UNKNOWN, indicating that the battery status is not
     * known.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryStatus status = 6;}
     *
     * @param value The enum numeric value on the wire for status to set.
     * @return This builder for chaining.
     */
    public Builder setStatusValue(int value) {
      copyOnWrite();
      instance.setStatusValue(value);
      return this;
    }
    /**
     * The battery status
     * 
     *
     * <p>The default value is UNKNOWN, indicating that the battery status is not
     * known.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryStatus status = 6;}
     *
     * @return The status.
     */
    @Override
    public BatteryStatus getStatus() {
      return instance.getStatus();
    }
    /**
     * The battery status
     * 
     *
     * <p>The default value is UNKNOWN, indicating that the battery status is not
     * known.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryStatus status = 6;}
     *
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(BatteryStatus value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }
    /**
     * The battery status
     * 
     *
     * <p>The default value is UNKNOWN, indicating that the battery status is not
     * known.
     *
     * <p>Protobuf type {@code .BatteryState.BatteryStatus status = 6;}
     * @return This builder for chaining.
     */
    public Builder clearStatus() {
      copyOnWrite();
      instance.clearStatus();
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
        return new BatteryState();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "hasBattery_",
            "isPresent_",
            "charger_",
            "chargeLevel_",
            "health_",
            "status_",
          };
          String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0007\u0002"
              + "\u0007\u0003\f\u0004\u0004\u0005\f\u0006\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<BatteryState> parser = PARSER;
        if (parser == null) {
          synchronized (BatteryState.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<BatteryState>(DEFAULT_INSTANCE);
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


  private static final BatteryState DEFAULT_INSTANCE;
  static {
    BatteryState defaultInstance = new BatteryState();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      BatteryState.class, defaultInstance);
  }

  public static BatteryState getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<BatteryState> PARSER;

  public static Parser<BatteryState> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
