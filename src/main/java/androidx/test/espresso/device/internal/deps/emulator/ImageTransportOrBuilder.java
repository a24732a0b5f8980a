package androidx.test.espresso.device.internal.deps.emulator;

/**
 * Read-only view shared by ImageTransport and its Builder, so code can read either one.
 * getChannelValue returns the raw wire number, even one that TransportChannel does not list; in
 * that case getChannel returns UNRECOGNIZED, whose getNumber throws. The handle starts as an empty
 * string, and setHandle rejects null.
 */
public interface ImageTransportOrBuilder extends
    // @@protoc_insertion_point(interface_extends:androidx.test.espresso.device.internal.deps.emulator.ImageTransport)
    androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder {

  /**
   * The transport channel to use.
   * 
   *
   * <code>.android.emulation.control.ImageTransport.TransportChannel channel = 1[json_name = "channel"];</code>
   */
  int getChannelValue();
  /**
   * The transport channel to use.
   * 
   *
   * <code>.android.emulation.control.ImageTransport.TransportChannel channel = 1[json_name = "channel"];</code>
   */
  ImageTransport.TransportChannel getChannel();

  /**
   * Handle of the transport. This string can be used to associate
   * an image request with it's the response. Note: this field behaves
   * differently from the Auth token as the Auth token is always sent back
   * from the server to help with session resumption. No matching needs to
   * be done on the client. If a client want to match a response to a request
   * it can look at the handle.
   * 
   *
   * <code>string handle = 2[json_name = "handle"];</code>
   */
  java.lang.String getHandle();
  /**
   * Handle of the transport. This string can be used to associate
   * an image request with it's the response. Note: this field behaves
   * differently from the Auth token as the Auth token is always sent back
   * from the server to help with session resumption. No matching needs to
   * be done on the client. If a client want to match a response to a request
   * it can look at the handle.
   * 
   *
   * <code>string handle = 2[json_name = "handle"];</code>
   */
  androidx.test.espresso.device.internal.deps.protobuf.ByteString
      getHandleBytes();
}
