/*
 * Read-only access to an Entry's key and value, each as a String or as raw ByteString.
 */
package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

public interface EntryOrBuilder extends
    MessageLiteOrBuilder {

  String getKey();

  /**
   * The same key as getKey, returned as bytes.
   */
  ByteString
      getKeyBytes();

  String getValue();

  ByteString
      getValueBytes();
}
