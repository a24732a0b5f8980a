package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by PhoneResponse and its Builder; getResponseValue keeps numbers outside
 * the known enum range.
 */
public interface PhoneResponseOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The enum numeric value on the wire for response.
   */
  int getResponseValue();
  /**
   * @return The response.
   */
  PhoneResponse.Response getResponse();
}
