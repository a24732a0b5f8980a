package androidx.test.espresso.device.internal.deps.emulator;

/**
 * Shared by VmRunState and its Builder; getState returns UNRECOGNIZED for numbers with no RunState
 * constant.
 */
public interface VmRunStateOrBuilder extends
    androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder {

  /**
   * Current running state.
   *
   * @return The enum numeric value on the wire for state.
   */
  int getStateValue();
  /**
   * Current running state.
   *
   * @return The state.
   */
  VmRunState.RunState getState();
}
