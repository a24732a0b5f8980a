package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by Notification and its Builder. getEventValue returns the raw wire
 * number, which may match no EventType; getEvent then yields UNRECOGNIZED rather than null.
 */
public interface NotificationOrBuilder extends
    // @@protoc_insertion_point(interface_extends:androidx.test.espresso.device.internal.deps.emulator.Notification)
    MessageLiteOrBuilder {

  /**
   * <pre>
   * The notification type
   * </pre>
   *
   * <code>.android.emulation.control.Notification.EventType event = 1;</code>
   * @return The enum numeric value on the wire for event.
   */
  int getEventValue();
  /**
   * <pre>
   * The notification type
   * </pre>
   *
   * <code>.android.emulation.control.Notification.EventType event = 1;</code>
   * @return The event.
   */
  Notification.EventType getEvent();
}
