package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.CodedInputStream;
import androidx.test.espresso.device.internal.deps.protobuf.ExtensionRegistryLite;
import androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite;
import androidx.test.espresso.device.internal.deps.protobuf.Internal;
import androidx.test.espresso.device.internal.deps.protobuf.InvalidProtocolBufferException;
import androidx.test.espresso.device.internal.deps.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Stub class for the emulator's {@code LogcatEntry} message.
 */
public final class LogcatEntry extends GeneratedMessageLite<LogcatEntry, LogcatEntry.Builder>
    implements androidx.test.espresso.device.internal.deps.emulator.LogcatEntryOrBuilder {
  private LogcatEntry() {
    tag_ = "";
    msg_ = "";
  }

  /** Protobuf enum {@code LogcatEntry.LogLevel} */
  public enum LogLevel implements Internal.EnumLite {
    /** <code>UNKNOWN = 0;</code> */
    UNKNOWN(0),

    /** <code>DEFAULT = 1;</code> */
    DEFAULT(1),

    /** <code>VERBOSE = 2;</code> */
    VERBOSE(2),

    /** <code>DEBUG = 3;</code> */
    DEBUG(3),

    /** <code>INFO = 4;</code> */
    INFO(4),

    /** <code>WARN = 5;</code> */
    WARN(5),

    /** <code>ERR = 6;</code> */
    ERR(6),

    /** <code>FATAL = 7;</code> */
    FATAL(7),

    /** <code>SILENT = 8;</code> */
    SILENT(8),
    UNRECOGNIZED(-1),
    ;

    /** <code>UNKNOWN = 0;</code> */
    public static final int UNKNOWN_VALUE = 0;

    /** <code>DEFAULT = 1;</code> */
    public static final int DEFAULT_VALUE = 1;

    /** <code>VERBOSE = 2;</code> */
    public static final int VERBOSE_VALUE = 2;

    /** <code>DEBUG = 3;</code> */
    public static final int DEBUG_VALUE = 3;

    /** <code>INFO = 4;</code> */
    public static final int INFO_VALUE = 4;

    /** <code>WARN = 5;</code> */
    public static final int WARN_VALUE = 5;

    /** <code>ERR = 6;</code> */
    public static final int ERR_VALUE = 6;

    /** <code>FATAL = 7;</code> */
    public static final int FATAL_VALUE = 7;

    /** <code>SILENT = 8;</code> */
    public static final int SILENT_VALUE = 8;

    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static LogLevel valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static LogLevel forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return DEFAULT;
        case 2: return VERBOSE;
        case 3: return DEBUG;
        case 4: return INFO;
        case 5: return WARN;
        case 6: return ERR;
        case 7: return FATAL;
        case 8: return SILENT;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<LogLevel>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        LogLevel> internalValueMap =
          new Internal.EnumLiteMap<LogLevel>() {
            @Override
            public LogLevel findValueByNumber(int number) {
              return LogLevel.forNumber(number);
            }
          };

    public static Internal.EnumVerifier
        internalGetVerifier() {
      return LogLevelVerifier.INSTANCE;
    }

    private static final class LogLevelVerifier implements
         Internal.EnumVerifier {
      static final Internal.EnumVerifier
          INSTANCE = new LogLevelVerifier();
      @Override
      public boolean isInRange(int number) {
        return LogLevel.forNumber(number) != null;
      }
    };

    private final int value;

    private LogLevel(int value) {
      this.value = value;
    }
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 1;
  private long timestamp_;
  /**
   * <code>uint64 timestamp = 1;</code>
   * @return The timestamp.
   */
  @Override
  public long getTimestamp() {
    return timestamp_;
  }
  /**
   * <code>uint64 timestamp = 1;</code>
   * @param value The timestamp to set.
   */
  private void setTimestamp(long value) {

    timestamp_ = value;
  }
  /**
   * <code>uint64 timestamp = 1;</code>
   */
  private void clearTimestamp() {

    timestamp_ = 0L;
  }

  public static final int PID_FIELD_NUMBER = 2;
  private int pid_;
  /**
   * <code>uint32 pid = 2;</code>
   * @return The pid.
   */
  @Override
  public int getPid() {
    return pid_;
  }
  /**
   * <code>uint32 pid = 2;</code>
   * @param value The pid to set.
   */
  private void setPid(int value) {

    pid_ = value;
  }
  /**
   * <code>uint32 pid = 2;</code>
   */
  private void clearPid() {

    pid_ = 0;
  }

  public static final int TID_FIELD_NUMBER = 3;
  private int tid_;
  /**
   * <code>uint32 tid = 3;</code>
   * @return The tid.
   */
  @Override
  public int getTid() {
    return tid_;
  }
  /**
   * <code>uint32 tid = 3;</code>
   * @param value The tid to set.
   */
  private void setTid(int value) {

    tid_ = value;
  }
  /**
   * <code>uint32 tid = 3;</code>
   */
  private void clearTid() {

    tid_ = 0;
  }

  public static final int LEVEL_FIELD_NUMBER = 4;
  private int level_;
  /**
   * <code>LogcatEntry.LogLevel level = 4;</code>
   * @return The enum numeric value on the wire for level.
   */
  @Override
  public int getLevelValue() {
    return level_;
  }
  /**
   * <code>LogcatEntry.LogLevel level = 4;</code>
   * @return The level.
   */
  @Override
  public androidx.test.espresso.device.internal.deps.emulator.LogcatEntry.LogLevel getLevel() {
    androidx.test.espresso.device.internal.deps.emulator.LogcatEntry.LogLevel result = androidx.test.espresso.device.internal.deps.emulator.LogcatEntry.LogLevel.forNumber(level_);
    return result == null ? androidx.test.espresso.device.internal.deps.emulator.LogcatEntry.LogLevel.UNRECOGNIZED : result;
  }
  /**
   * <code>LogcatEntry.LogLevel level = 4;</code>
   * @param value The enum numeric value on the wire for level to set.
   */
  private void setLevelValue(int value) {
    level_ = value;
  }
  /**
   * <code>LogcatEntry.LogLevel level = 4;</code>
   * @param value The level to set.
   */
  private void setLevel(androidx.test.espresso.device.internal.deps.emulator.LogcatEntry.LogLevel value) {

    level_ = value.getNumber();
  }
  /**
   * <code>LogcatEntry.LogLevel level = 4;</code>
   */
  private void clearLevel() {

    level_ = 0;
  }

  public static final int TAG_FIELD_NUMBER = 5;
  private String tag_;
  /**
   * <code>string tag = 5;</code>
   * @return The tag.
   */
  @Override
  public String getTag() {
    return tag_;
  }
  /**
   * <code>string tag = 5;</code>
   * @return The bytes for tag.
   */
  @Override
  public ByteString
      getTagBytes() {
    return ByteString.copyFromUtf8(tag_);
  }
  /**
   * <code>string tag = 5;</code>
   * @param value The tag to set.
   */
  private void setTag(
      String value) {
    // Null check: throws NullPointerException for a null value.
    value.getClass();

    tag_ = value;
  }
  /**
   * <code>string tag = 5;</code>
   */
  private void clearTag() {

    tag_ = getDefaultInstance().getTag();
  }
  /**
   * <code>string tag = 5;</code>
   * @param value The bytes for tag to set.
   */
  private void setTagBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    tag_ = value.toStringUtf8();

  }

  public static final int MSG_FIELD_NUMBER = 6;
  private String msg_;
  /**
   * <code>string msg = 6;</code>
   * @return The msg.
   */
  @Override
  public String getMsg() {
    return msg_;
  }
  /**
   * <code>string msg = 6;</code>
   * @return The bytes for msg.
   */
  @Override
  public ByteString
      getMsgBytes() {
    return ByteString.copyFromUtf8(msg_);
  }
  /**
   * <code>string msg = 6;</code>
   * @param value The msg to set.
   */
  private void setMsg(
      String value) {
    // Null check: throws NullPointerException for a null value.
    value.getClass();

    msg_ = value;
  }
  /**
   * <code>string msg = 6;</code>
   */
  private void clearMsg() {

    msg_ = getDefaultInstance().getMsg();
  }
  /**
   * <code>string msg = 6;</code>
   * @param value The bytes for msg to set.
   */
  private void setMsgBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    msg_ = value.toStringUtf8();

  }

  public static LogcatEntry parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static LogcatEntry parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LogcatEntry parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static LogcatEntry parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LogcatEntry parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static LogcatEntry parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LogcatEntry parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static LogcatEntry parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LogcatEntry parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static LogcatEntry parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LogcatEntry parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static LogcatEntry parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(LogcatEntry prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code LogcatEntry}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        LogcatEntry, Builder>
          implements androidx.test.espresso.device.internal.deps.emulator.LogcatEntryOrBuilder {
    // Construct using
    // androidx.test.espresso.device.internal.deps.emulator.LogcatEntry.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>uint64 timestamp = 1;</code>
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
      return instance.getTimestamp();
    }
    /**
     * <code>uint64 timestamp = 1;</code>
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    /**
     * <code>uint64 timestamp = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearTimestamp() {
      copyOnWrite();
      instance.clearTimestamp();
      return this;
    }

    /**
     * <code>uint32 pid = 2;</code>
     * @return The pid.
     */
    @Override
    public int getPid() {
      return instance.getPid();
    }
    /**
     * <code>uint32 pid = 2;</code>
     * @param value The pid to set.
     * @return This builder for chaining.
     */
    public Builder setPid(int value) {
      copyOnWrite();
      instance.setPid(value);
      return this;
    }
    /**
     * <code>uint32 pid = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPid() {
      copyOnWrite();
      instance.clearPid();
      return this;
    }

    /**
     * <code>uint32 tid = 3;</code>
     * @return The tid.
     */
    @Override
    public int getTid() {
      return instance.getTid();
    }
    /**
     * <code>uint32 tid = 3;</code>
     * @param value The tid to set.
     * @return This builder for chaining.
     */
    public Builder setTid(int value) {
      copyOnWrite();
      instance.setTid(value);
      return this;
    }
    /**
     * <code>uint32 tid = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearTid() {
      copyOnWrite();
      instance.clearTid();
      return this;
    }

    /**
     * <code>LogcatEntry.LogLevel level = 4;</code>
     * @return The enum numeric value on the wire for level.
     */
    @Override
    public int getLevelValue() {
      return instance.getLevelValue();
    }
    /**
     * <code>LogcatEntry.LogLevel level = 4;</code>
     * @param value The level to set.
     * @return This builder for chaining.
     */
    public Builder setLevelValue(int value) {
      copyOnWrite();
      instance.setLevelValue(value);
      return this;
    }
    /**
     * <code>LogcatEntry.LogLevel level = 4;</code>
     * @return The level.
     */
    @Override
    public androidx.test.espresso.device.internal.deps.emulator.LogcatEntry.LogLevel getLevel() {
      return instance.getLevel();
    }
    /**
     * <code>LogcatEntry.LogLevel level = 4;</code>
     * @param value The enum numeric value on the wire for level to set.
     * @return This builder for chaining.
     */
    public Builder setLevel(androidx.test.espresso.device.internal.deps.emulator.LogcatEntry.LogLevel value) {
      copyOnWrite();
      instance.setLevel(value);
      return this;
    }
    /**
     * <code>LogcatEntry.LogLevel level = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearLevel() {
      copyOnWrite();
      instance.clearLevel();
      return this;
    }

    /**
     * <code>string tag = 5;</code>
     * @return The tag.
     */
    @Override
    public String getTag() {
      return instance.getTag();
    }
    /**
     * <code>string tag = 5;</code>
     * @return The bytes for tag.
     */
    @Override
    public ByteString
        getTagBytes() {
      return instance.getTagBytes();
    }
    /**
     * <code>string tag = 5;</code>
     * @param value The tag to set.
     * @return This builder for chaining.
     */
    public Builder setTag(
        String value) {
      copyOnWrite();
      instance.setTag(value);
      return this;
    }
    /**
     * <code>string tag = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearTag() {
      copyOnWrite();
      instance.clearTag();
      return this;
    }
    /**
     * <code>string tag = 5;</code>
     * @param value The bytes for tag to set.
     * @return This builder for chaining.
     */
    public Builder setTagBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTagBytes(value);
      return this;
    }

    /**
     * <code>string msg = 6;</code>
     * @return The msg.
     */
    @Override
    public String getMsg() {
      return instance.getMsg();
    }
    /**
     * <code>string msg = 6;</code>
     * @return The bytes for msg.
     */
    @Override
    public ByteString
        getMsgBytes() {
      return instance.getMsgBytes();
    }
    /**
     * <code>string msg = 6;</code>
     * @param value The msg to set.
     * @return This builder for chaining.
     */
    public Builder setMsg(
        String value) {
      copyOnWrite();
      instance.setMsg(value);
      return this;
    }
    /**
     * <code>string msg = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearMsg() {
      copyOnWrite();
      instance.clearMsg();
      return this;
    }
    /**
     * <code>string msg = 6;</code>
     * @param value The bytes for msg to set.
     * @return This builder for chaining.
     */
    public Builder setMsgBytes(
        ByteString value) {
      copyOnWrite();
      instance.setMsgBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new LogcatEntry();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "timestamp_",
            "pid_",
            "tid_",
            "level_",
            "tag_",
            "msg_",
          };
          String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0003\u0002" +
              "\u000b\u0003\u000b\u0004\f\u0005\u0208\u0006\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<LogcatEntry> parser = PARSER;
        if (parser == null) {
          synchronized (LogcatEntry.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<LogcatEntry>(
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


  private static final LogcatEntry DEFAULT_INSTANCE;
  static {
    LogcatEntry defaultInstance = new LogcatEntry();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      LogcatEntry.class, defaultInstance);
  }

  public static LogcatEntry getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<LogcatEntry> PARSER;

  public static Parser<LogcatEntry> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
