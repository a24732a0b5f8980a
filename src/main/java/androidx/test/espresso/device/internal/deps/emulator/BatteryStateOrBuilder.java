package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by BatteryState and its Builder, so callers can inspect either without
 * building. Each enum field has two getters: the raw int keeps wire numbers this side does not
 * know, while the enum getter maps any such number to UNRECOGNIZED, whose getNumber throws. Copy a
 * value between messages through the int getter, not the enum one. chargeLevel is a plain int32;
 * nothing here limits it to 0-100, so a reader sees whatever number the writer set, including
 * negatives or values above 100.
 */
public interface BatteryStateOrBuilder extends
    MessageLiteOrBuilder {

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
  boolean getHasBattery();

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
  boolean getIsPresent();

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
  int getChargerValue();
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
  BatteryState.BatteryCharger getCharger();

  /**
   * The charge level ranging from 0-100
   * 
   *
   * <p>Protobuf type {@code int32 chargeLevel = 4;}
   *
   * @return The chargeLevel.
   */
  int getChargeLevel();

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
  int getHealthValue();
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
  BatteryState.BatteryHealth getHealth();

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
  int getStatusValue();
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
  BatteryState.BatteryStatus getStatus();
}
