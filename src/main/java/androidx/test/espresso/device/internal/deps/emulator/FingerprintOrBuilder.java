/*
 * Read-only access to a Fingerprint's touch flag and touch id, implemented by both Fingerprint and
 * its Builder.
 */
package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Unset fields read as false and 0, the values the clear methods restore.
 */
public interface FingerprintOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>bool isTouching = 1;</code>
   */
  boolean getIsTouching();

  /**
   * <code>int32 touchId = 2;</code>
   */
  int getTouchId();
}
