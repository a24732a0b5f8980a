package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by DisplayConfigurations and its Builder, so code can read displays,
 * userConfigurable and maxDisplays from either one.
 */
public interface DisplayConfigurationsOrBuilder extends
    MessageLiteOrBuilder {

  /** Describe all the displays present on the device. */
  List<DisplayConfiguration> 
      getDisplaysList();
  /** Describe all the displays present on the device. */
  DisplayConfiguration getDisplays(int index);
  /** Describe all the displays present on the device. */
  int getDisplaysCount();

  /** Number of configurable displays. */
  int getUserConfigurable();

  /** Maximum number of displays you can attach to the emulator. */
  int getMaxDisplays();
}
