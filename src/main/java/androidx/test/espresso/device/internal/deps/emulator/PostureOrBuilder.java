/*
 * Posture and its Builder share these reads of one posture field, as a raw number or as an enum.
 */
package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

public interface PostureOrBuilder extends MessageLiteOrBuilder {
   int getValueValue();

   Posture.PostureValue getValue();
}
