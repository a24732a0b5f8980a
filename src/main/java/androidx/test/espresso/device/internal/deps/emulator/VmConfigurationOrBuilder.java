package androidx.test.espresso.device.internal.deps.emulator;

/**
 * Read-only view shared by VmConfiguration and its Builder. An unlisted hypervisor number is kept
 * as is: getHypervisorTypeValue returns it, while getHypervisorType maps it to UNRECOGNIZED.
 */
public interface VmConfigurationOrBuilder extends
    androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder {

  /**
   * The type of hypervisor that is being used.
   *
   * @return The enum numeric value on the wire for hypervisorType.
   */
  int getHypervisorTypeValue();
  /**
   * The type of hypervisor that is being used.
   *
   * @return The hypervisorType.
   */
  VmConfiguration.VmHypervisorType getHypervisorType();

  /**
   * The number of cores that are allocated by the VM hypervisor.
   *
   * @return The numberOfCpuCores.
   */
  int getNumberOfCpuCores();

  /**
   * The amount of RAM that is allocated by the VM hypervisor.
   *
   * @return The ramSizeBytes.
   */
  long getRamSizeBytes();
}
