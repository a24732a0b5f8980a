package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by EmulatorStatus and its Builder, so code can read either one. The
 * message getters never return null: when vmConfig or hardwareConfig is unset they return the
 * default instance, so only hasVmConfig() and hasHardwareConfig() tell an unset field from an
 * empty one.
 */
public interface EmulatorStatusOrBuilder
    extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * The version information.
   * Type: string
   * </pre>
   *
   * <code>string version = 1;</code>
   *
   * @return The version.
   */
  String getVersion();
  /**
   * <pre>
   * The version information.
   * Type: string
   * </pre>
   *
   * <code>string version = 1;</code>
   *
   * @return The bytes for version.
   */
  ByteString getVersionBytes();

  /**
   * <pre>
   * Type: uint64
   * </pre>
   *
   * <code>uint64 uptime = 2;</code>
   *
   * @return The uptime.
   */
  long getUptime();

  /**
   * <pre>
   * Set to true after boot has been completed.
   * </pre>
   *
   * <code>bool booted = 3;</code>
   *
   * @return The booted.
   */
  boolean getBooted();

  /**
   * <pre>
   * Virtual Machine configuration
   * </pre>
   *
   * <code>VmConfiguration vmConfig = 4;</code>
   */
  boolean hasVmConfig();
  /**
   * <pre>
   * Virtual Machine configuration
   * </pre>
   *
   * <code>VmConfiguration vmConfig = 4;</code>
   *
   * @return The vmConfig.
   */
  VmConfiguration getVmConfig();

  /**
   * <pre>
   * List of the emulator hardware configurations.
   * </pre>
   *
   * <code>EntryList hardwareConfig = 5;</code>
   */
  boolean hasHardwareConfig();
  /**
   * <pre>
   * List of the emulator hardware configurations.
   * </pre>
   *
   * <code>EntryList hardwareConfig = 5;</code>
   *
   * @return The hardwareConfig.
   */
  EntryList getHardwareConfig();
}
