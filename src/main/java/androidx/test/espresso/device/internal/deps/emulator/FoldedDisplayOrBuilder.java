package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Shared by FoldedDisplay and its Builder; width and height are uint32 on the wire, held in an
 * int, and read as 0 when unset.
 */
public interface FoldedDisplayOrBuilder extends MessageLiteOrBuilder {
    /**
     * A uint32 above Integer.MAX_VALUE reads back here as a negative int.
     */
    int getWidth();

    int getHeight();
}
