package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream;
import androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite;
import androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite;
import androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException;
import androidx.test.espresso.device.internal.deps.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An `AudioPacket` consists of an audio format, a timestamp and a block of audio data.
 */
public final class AudioPacket extends GeneratedMessageLite<AudioPacket, AudioPacket.Builder>
    implements AudioPacketOrBuilder {
  private AudioPacket() {
    audio_ = ByteString.EMPTY;
  }

  public static final int FORMAT_FIELD_NUMBER = 1;
  private AudioFormat format_;
  /**
   * <pre>
   * The audio format
   * </pre>
   *
   * @return Whether the format field is set.
   */
  @java.lang.Override
  public boolean hasFormat() {
    return format_ != null;
  }
  /**
   * <pre>
   * The audio format
   * </pre>
   *
   * @return The format.
   */
  @java.lang.Override
  public AudioFormat getFormat() {
    return format_ == null ? AudioFormat.getDefaultInstance() : format_;
  }
  /**
   * <pre>
   * The audio format
   * </pre>
   */
  private void setFormat(AudioFormat value) {
    value.getClass();
    format_ = value;
  }
  /**
   * <pre>
   * The audio format
   * </pre>
   */
  private void mergeFormat(AudioFormat value) {
    value.getClass();
    if (format_ != null
        && format_ != AudioFormat.getDefaultInstance()) {
      format_ =
        AudioFormat.newBuilder(format_).mergeFrom(value).buildPartial();
    } else {
      format_ = value;
    }
  }
  /**
   * <pre>
   * The audio format
   * </pre>
   */
  private void clearFormat() {  format_ = null;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 2;
  private long timestamp_;
  /**
   * <pre>
   * The timestamp of this audio packet.
   * </pre>
   *
   * @return The timestamp.
   */
  @java.lang.Override
  public long getTimestamp() {
    return timestamp_;
  }
  /**
   * <pre>
   * The timestamp of this audio packet.
   * </pre>
   */
  private void setTimestamp(long value) {

    timestamp_ = value;
  }
  /**
   * <pre>
   * The timestamp of this audio packet.
   * </pre>
   */
  private void clearTimestamp() {

    timestamp_ = 0L;
  }

  public static final int AUDIO_FIELD_NUMBER = 3;
  private ByteString audio_;
  /**
   * <pre>
   * The audio block.
   * </pre>
   *
   * @return The audio.
   */
  @java.lang.Override
  public ByteString getAudio() {
    return audio_;
  }
  /**
   * <pre>
   * The audio block.
   * </pre>
   *
   * @param value The audio to set.
   */
  private void setAudio(ByteString value) {
    value.getClass();

    audio_ = value;
  }
  /**
   * <pre>
   * The audio block.
   * </pre>
   */
  private void clearAudio() {

    audio_ = getDefaultInstance().getAudio();
  }

  public static AudioPacket parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AudioPacket parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AudioPacket parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AudioPacket parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AudioPacket parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AudioPacket parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AudioPacket parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AudioPacket parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AudioPacket parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AudioPacket parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AudioPacket parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AudioPacket parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AudioPacket prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@link AudioPacket}.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AudioPacket, Builder> implements
      AudioPacketOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * The audio format
     * </pre>
     *
     * @return Whether the format field is set.
     */
    @java.lang.Override
    public boolean hasFormat() {
      return instance.hasFormat();
    }
    /**
     * <pre>
     * The audio format
     * </pre>
     *
     * @return The format.
     */
    @java.lang.Override
    public AudioFormat getFormat() {
      return instance.getFormat();
    }
    /**
     * <pre>
     * The audio format
     * </pre>
     */
    public Builder setFormat(AudioFormat value) {
      copyOnWrite();
      instance.setFormat(value);
      return this;
      }
    /**
     * <pre>
     * The audio format
     * </pre>
     */
    public Builder setFormat(
        AudioFormat.Builder builderForValue) {
      copyOnWrite();
      instance.setFormat(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * The audio format
     * </pre>
     */
    public Builder mergeFormat(AudioFormat value) {
      copyOnWrite();
      instance.mergeFormat(value);
      return this;
    }
    /**
     * <pre>
     * The audio format
     * </pre>
     */
    public Builder clearFormat() {  copyOnWrite();
      instance.clearFormat();
      return this;
    }

    /**
     * <pre>
     * The timestamp of this audio packet.
     * </pre>
     *
     * @return The timestamp.
     */
    @java.lang.Override
    public long getTimestamp() {
      return instance.getTimestamp();
    }
    /**
     * <pre>
     * The timestamp of this audio packet.
     * </pre>
     *
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    /**
     * <pre>
     * The timestamp of this audio packet.
     * </pre>
     *
     * @return This builder for chaining.
     */
    public Builder clearTimestamp() {
      copyOnWrite();
      instance.clearTimestamp();
      return this;
    }

    /**
     * <pre>
     * The audio block.
     * </pre>
     *
     * @return The audio.
     */
    @java.lang.Override
    public ByteString getAudio() {
      return instance.getAudio();
    }
    /**
     * <pre>
     * The audio block.
     * </pre>
     *
     * @param value The audio to set.
     * @return This builder for chaining.
     */
    public Builder setAudio(ByteString value) {
      copyOnWrite();
      instance.setAudio(value);
      return this;
    }
    /**
     * <pre>
     * The audio block.
     * </pre>
     *
     * @return This builder for chaining.
     */
    public Builder clearAudio() {
      copyOnWrite();
      instance.clearAudio();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AudioPacket();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "format_",
            "timestamp_",
            "audio_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\u0003\u0003" +
              "\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<AudioPacket> parser = PARSER;
        if (parser == null) {
          synchronized (AudioPacket.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AudioPacket>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final AudioPacket DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AudioPacket();
    GeneratedMessageLite.registerDefaultInstance(
      AudioPacket.class, DEFAULT_INSTANCE);
  }

  public static AudioPacket getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<AudioPacket> PARSER;

  public static Parser<AudioPacket> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
