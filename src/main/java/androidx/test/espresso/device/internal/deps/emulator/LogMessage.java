package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.AbstractMessageLite;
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
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 * Contents of a message.
 * </pre>
 */
public final class LogMessage extends
    GeneratedMessageLite<LogMessage, LogMessage.Builder> implements
    LogMessageOrBuilder {
  private LogMessage() {
    contents_ = "";
    entries_ = emptyProtobufList();
  }
  /**
   * <pre>
   * Type of log.
   * </pre>
   */
  public enum LogType
      implements Internal.EnumLite {
    /**
     * <pre>
     * Unpacked, unstructured logs.
     * </pre>
     */
    Text(0),
    /**
     * <pre>
     * Packed, structured logs.
     * </pre>
     */
    Parsed(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * Unpacked, unstructured logs.
     * </pre>
     */
    public static final int Text_VALUE = 0;
    /**
     * <pre>
     * Packed, structured logs.
     * </pre>
     */
    public static final int Parsed_VALUE = 1;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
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
    public static LogType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static LogType forNumber(int value) {
      switch (value) {
        case 0: return Text;
        case 1: return Parsed;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<LogType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        LogType> internalValueMap =
          new Internal.EnumLiteMap<LogType>() {
            @Override
            public LogType findValueByNumber(int number) {
              return LogType.forNumber(number);
            }
          };

    public static Internal.EnumVerifier 
        internalGetVerifier() {
      return LogTypeVerifier.INSTANCE;
    }

    private static final class LogTypeVerifier implements 
         Internal.EnumVerifier { 
            static final Internal.EnumVerifier           INSTANCE = new LogTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return LogType.forNumber(number) != null;
            }
          };

    private final int value;

    private LogType(int value) {
      this.value = value;
    }
  }

  public static final int CONTENTS_FIELD_NUMBER = 1;
  private String contents_;
  /**
   * <pre>
   * The unprocessed log message.
   * </pre>
   *
   * @return The contents.
   */
  @Override
  public String getContents() {
    return contents_;
  }
  /**
   * <pre>
   * The unprocessed log message.
   * </pre>
   *
   * @return The bytes for contents.
   */
  @Override
  public ByteString
      getContentsBytes() {
    return ByteString.copyFromUtf8(contents_);
  }
  /**
   * <pre>
   * The unprocessed log message.
   * </pre>
   *
   * @param value The contents to set.
   */
  private void setContents(
      String value) {
    value.getClass();
  
    contents_ = value;
  }
  /**
   * <pre>
   * The unprocessed log message.
   * </pre>
   */
  private void clearContents() {
    
    contents_ = getDefaultInstance().getContents();
  }
  /**
   * <pre>
   * The unprocessed log message.
   * </pre>
   *
   * @param value The bytes for contents to set.
   */
  private void setContentsBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    contents_ = value.toStringUtf8();
    
  }

  public static final int START_FIELD_NUMBER = 2;
  private long start_;
  /**
   * <pre>
   * The starting offset of the log messages.
   * </pre>
   *
   * @return The start.
   */
  @Override
  public long getStart() {
    return start_;
  }
  /**
   * <pre>
   * The starting offset of the log messages.
   * </pre>
   *
   * @param value The start to set.
   */
  private void setStart(long value) {
    
    start_ = value;
  }
  /**
   * <pre>
   * The starting offset of the log messages.
   * </pre>
   */
  private void clearStart() {
    
    start_ = 0L;
  }

  public static final int NEXT_FIELD_NUMBER = 3;
  private long next_;
  /**
   * <pre>
   * The index pointing at the next entry.
   * </pre>
   *
   * @return The next.
   */
  @Override
  public long getNext() {
    return next_;
  }
  /**
   * <pre>
   * The index pointing at the next entry.
   * </pre>
   *
   * @param value The next to set.
   */
  private void setNext(long value) {
    
    next_ = value;
  }
  /**
   * <pre>
   * The index pointing at the next entry.
   * </pre>
   */
  private void clearNext() {
    
    next_ = 0L;
  }

  public static final int SORT_FIELD_NUMBER = 4;
  private int sort_;
  /**
   * <pre>
   *if the log messages have been processed.
   * </pre>
   *
   * @return The enum numeric value on the wire for sort.
   */
  @Override
  public int getSortValue() {
    return sort_;
  }
  /**
   * <pre>
   *if the log messages have been processed.
   * </pre>
   *
   * @return The sort.
   */
  @Override
  public LogType getSort() {
    LogType result = LogType.forNumber(sort_);
    return result == null ? LogType.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   *if the log messages have been processed.
   * </pre>
   *
   * @param value The enum numeric value on the wire for sort to set.
   */
  private void setSortValue(int value) {
      sort_ = value;
  }
  /**
   * <pre>
   *if the log messages have been processed.
   * </pre>
   *
   * @param value The sort to set.
   */
  private void setSort(LogType value) {
    sort_ = value.getNumber();
    
  }
  /**
   * <pre>
   *if the log messages have been processed.
   * </pre>
   */
  private void clearSort() {
    
    sort_ = 0;
  }

  public static final int ENTRIES_FIELD_NUMBER = 5;
  private Internal.ProtobufList<LogcatEntry> entries_;
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  @Override
  public List<LogcatEntry> getEntriesList() {
    return entries_;
  }
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  public List<? extends LogcatEntryOrBuilder> 
      getEntriesOrBuilderList() {
    return entries_;
  }
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  @Override
  public int getEntriesCount() {
    return entries_.size();
  }
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  @Override
  public LogcatEntry getEntries(int index) {
    return entries_.get(index);
  }
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  public LogcatEntryOrBuilder getEntriesOrBuilder(
      int index) {
    return entries_.get(index);
  }
  private void ensureEntriesIsMutable() {
    Internal.ProtobufList<LogcatEntry> tmp = entries_;
    if (!tmp.isModifiable()) {
      entries_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  private void setEntries(
      int index, LogcatEntry value) {
    value.getClass();
  ensureEntriesIsMutable();
    entries_.set(index, value);
  }
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  private void addEntries(LogcatEntry value) {
    value.getClass();
  ensureEntriesIsMutable();
    entries_.add(value);
  }
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  private void addEntries(
      int index, LogcatEntry value) {
    value.getClass();
  ensureEntriesIsMutable();
    entries_.add(index, value);
  }
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  private void addAllEntries(
      Iterable<? extends LogcatEntry> values) {
    ensureEntriesIsMutable();
    AbstractMessageLite.addAll(
        values, entries_);
  }
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  private void clearEntries() {
    entries_ = emptyProtobufList();
  }
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  private void removeEntries(int index) {
    ensureEntriesIsMutable();
    entries_.remove(index);
  }

  public static LogMessage parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LogMessage parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LogMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LogMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LogMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LogMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LogMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LogMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LogMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static LogMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LogMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LogMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(LogMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * Contents of a message.
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        LogMessage, Builder> implements
      LogMessageOrBuilder {
    // Construct using androidx.test.espresso.device.internal.deps.emulator.LogMessage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * The unprocessed log message.
     * </pre>
     *
     * @return The contents.
     */
    @Override
    public String getContents() {
      return instance.getContents();
    }
    /**
     * <pre>
     * The unprocessed log message.
     * </pre>
     *
     * @return The bytes for contents.
     */
    @Override
    public ByteString
        getContentsBytes() {
      return instance.getContentsBytes();
    }
    /**
     * <pre>
     * The unprocessed log message.
     * </pre>
     *
     * @param value The contents to set.
     * @return This builder for chaining.
     */
    public Builder setContents(
        String value) {
      copyOnWrite();
      instance.setContents(value);
      return this;
    }
    /**
     * <pre>
     * The unprocessed log message.
     * </pre>
     *
     * @return This builder for chaining.
     */
    public Builder clearContents() {
      copyOnWrite();
      instance.clearContents();
      return this;
    }
    /**
     * <pre>
     * The unprocessed log message.
     * </pre>
     *
     * @param value The bytes for contents to set.
     * @return This builder for chaining.
     */
    public Builder setContentsBytes(
        ByteString value) {
      copyOnWrite();
      instance.setContentsBytes(value);
      return this;
    }

    /**
     * <pre>
     * The starting offset of the log messages.
     * </pre>
     *
     * @return The start.
     */
    @Override
    public long getStart() {
      return instance.getStart();
    }
    /**
     * <pre>
     * The starting offset of the log messages.
     * </pre>
     *
     * @param value The start to set.
     * @return This builder for chaining.
     */
    public Builder setStart(long value) {
      copyOnWrite();
      instance.setStart(value);
      return this;
    }
    /**
     * <pre>
     * The starting offset of the log messages.
     * </pre>
     *
     * @return This builder for chaining.
     */
    public Builder clearStart() {
      copyOnWrite();
      instance.clearStart();
      return this;
    }

    /**
     * <pre>
     * The index pointing at the next entry.
     * </pre>
     *
     * @return The next.
     */
    @Override
    public long getNext() {
      return instance.getNext();
    }
    /**
     * <pre>
     * The index pointing at the next entry.
     * </pre>
     *
     * @param value The next to set.
     * @return This builder for chaining.
     */
    public Builder setNext(long value) {
      copyOnWrite();
      instance.setNext(value);
      return this;
    }
    /**
     * <pre>
     * The index pointing at the next entry.
     * </pre>
     *
     * @return This builder for chaining.
     */
    public Builder clearNext() {
      copyOnWrite();
      instance.clearNext();
      return this;
    }

    /**
     * <pre>
     *if the log messages have been processed.
     * </pre>
     *
     * @return The enum numeric value on the wire for sort.
     */
    @Override
    public int getSortValue() {
      return instance.getSortValue();
    }
    /**
     * <pre>
     *if the log messages have been processed.
     * </pre>
     *
     * @param value The enum numeric value on the wire for sort to set.
     * @return This builder for chaining.
     */
    public Builder setSortValue(int value) {
      copyOnWrite();
      instance.setSortValue(value);
      return this;
    }
    /**
     * <pre>
     *if the log messages have been processed.
     * </pre>
     *
     * @return The sort.
     */
    @Override
    public LogType getSort() {
      return instance.getSort();
    }
    /**
     * <pre>
     *if the log messages have been processed.
     * </pre>
     *
     * @param value The sort to set.
     * @return This builder for chaining.
     */
    public Builder setSort(LogType value) {
      copyOnWrite();
      instance.setSort(value);
      return this;
    }
    /**
     * <pre>
     *if the log messages have been processed.
     * </pre>
     *
     * @return This builder for chaining.
     */
    public Builder clearSort() {
      copyOnWrite();
      instance.clearSort();
      return this;
    }

    /**
     * <pre>
     * The filtered log messages.
     * </pre>
     */
    @Override
    public List<LogcatEntry> getEntriesList() {
      return Collections.unmodifiableList(
          instance.getEntriesList());
    }
    /**
     * <pre>
     * The filtered log messages.
     * </pre>
     */
    @Override
    public int getEntriesCount() {
      return instance.getEntriesCount();
    }/**
     * <pre>
     * The filtered log messages.
     * </pre>
     */
    @Override
    public LogcatEntry getEntries(int index) {
      return instance.getEntries(index);
    }
    /**
     * <pre>
     * The filtered log messages.
     * </pre>
     */
    public Builder setEntries(
        int index, LogcatEntry value) {
      copyOnWrite();
      instance.setEntries(index, value);
      return this;
    }
    /**
     * <pre>
     * The filtered log messages.
     * </pre>
     */
    public Builder setEntries(
        int index, LogcatEntry.Builder builderForValue) {
      copyOnWrite();
      instance.setEntries(index,
            builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * The filtered log messages.
     * </pre>
     */
    public Builder addEntries(LogcatEntry value) {
      copyOnWrite();
      instance.addEntries(value);
      return this;
    }
    /**
     * <pre>
     * The filtered log messages.
     * </pre>
     */
    public Builder addEntries(
        int index, LogcatEntry value) {
      copyOnWrite();
      instance.addEntries(index, value);
      return this;
    }
    /**
     * <pre>
     * The filtered log messages.
     * </pre>
     */
    public Builder addEntries(
        LogcatEntry.Builder builderForValue) {
      copyOnWrite();
      instance.addEntries(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * The filtered log messages.
     * </pre>
     */
    public Builder addEntries(
        int index, LogcatEntry.Builder builderForValue) {
      copyOnWrite();
      instance.addEntries(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * The filtered log messages.
     * </pre>
     */
    public Builder addAllEntries(
        Iterable<? extends LogcatEntry> values) {
      copyOnWrite();
      instance.addAllEntries(values);
      return this;
    }
    /**
     * <pre>
     * The filtered log messages.
     * </pre>
     */
    public Builder clearEntries() {
      copyOnWrite();
      instance.clearEntries();
      return this;
    }
    /**
     * <pre>
     * The filtered log messages.
     * </pre>
     */
    public Builder removeEntries(int index) {
      copyOnWrite();
      instance.removeEntries(index);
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
        return new LogMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "contents_",
            "start_",
            "next_",
            "sort_",
            "entries_",
            LogcatEntry.class,
          };
          return newMessageInfo(
              DEFAULT_INSTANCE,
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0208\u0002\u0002\u0003\u0002\u0004\f\u0005\u001b",
              objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<LogMessage> parser = PARSER;
        if (parser == null) {
          synchronized (LogMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<LogMessage>(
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


  private static final LogMessage DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new LogMessage();
    GeneratedMessageLite.registerDefaultInstance(
      LogMessage.class, DEFAULT_INSTANCE);
  }

  public static LogMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<LogMessage> PARSER;

  public static Parser<LogMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
