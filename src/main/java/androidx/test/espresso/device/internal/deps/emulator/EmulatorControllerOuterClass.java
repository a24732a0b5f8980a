/*
 * Non-instantiable holder whose single static method leaves any given extension registry
 * unchanged.
 */
package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite;

public final class EmulatorControllerOuterClass {
  private EmulatorControllerOuterClass() {}

  /**
   * Has an empty body, so calling it adds nothing to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
}
