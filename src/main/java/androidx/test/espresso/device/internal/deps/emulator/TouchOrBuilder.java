/*
 * Read-only touch fields, as returned for each element by TouchEvent.getTouchesOrBuilder.
 */
package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

public interface TouchOrBuilder extends MessageLiteOrBuilder {
    Touch.EventExpiration getExpiration();

    /**
     * Raw number behind the enum constant that getExpiration returns.
     */
    int getExpirationValue();

    int getIdentifier();

    int getPressure();

    int getTouchMajor();

    int getTouchMinor();

    int getX();

    int getY();
}
