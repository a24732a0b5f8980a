package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Shared by AudioFormat and its Builder; the message has no fields.
 */
public interface AudioFormatOrBuilder extends MessageLiteOrBuilder {
}
