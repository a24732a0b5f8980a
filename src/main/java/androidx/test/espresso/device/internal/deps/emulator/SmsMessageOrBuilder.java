/*
 * Read-only accessors for a source address and a text string, implemented by both the message and
 * its builder so either can be read.
 */
package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

public interface SmsMessageOrBuilder extends
        MessageLiteOrBuilder {

    String getSrcAddress();

    /**
     * The shown message encodes the stored string as UTF-8 on each call.
     */
    ByteString getSrcAddressBytes();

    String getText();

    ByteString getTextBytes();
}
