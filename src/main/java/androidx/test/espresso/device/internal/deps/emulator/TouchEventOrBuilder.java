/*
 * Read-only accessors implemented by both TouchEvent and its Builder, which forwards each call to
 * its instance.
 */
package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface TouchEventOrBuilder extends MessageLiteOrBuilder {
    int getDisplay();

    Touch getTouches(int index);

    int getTouchesCount();

    List<Touch> getTouchesList();
}
