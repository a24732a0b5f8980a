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

public final class EntryList extends GeneratedMessageLite<EntryList, EntryList.Builder>
    implements EntryListOrBuilder {
  private EntryList() {
    entry_ = emptyProtobufList();
  }

  public static final int ENTRY_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Entry> entry_;

  @Override
  public List<Entry> getEntryList() {
    return entry_;
  }

  public List<? extends EntryOrBuilder> getEntryOrBuilderList() {
    return entry_;
  }

  @Override
  public int getEntryCount() {
    return entry_.size();
  }

  @Override
  public Entry getEntry(int index) {
    return entry_.get(index);
  }

  public EntryOrBuilder getEntryOrBuilder(int index) {
    return entry_.get(index);
  }

  private void ensureEntryIsMutable() {
    Internal.ProtobufList<Entry> tmp = entry_;
    if (!tmp.isModifiable()) {
      entry_ = GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void setEntry(int index, Entry value) {
    value.getClass();
    ensureEntryIsMutable();
    entry_.set(index, value);
  }

  private void addEntry(Entry value) {
    value.getClass();
    ensureEntryIsMutable();
    entry_.add(value);
  }

  private void addEntry(int index, Entry value) {
    value.getClass();
    ensureEntryIsMutable();
    entry_.add(index, value);
  }

  private void addAllEntry(Iterable<? extends Entry> values) {
    ensureEntryIsMutable();
    AbstractMessageLite.addAll(values, entry_);
  }

  private void clearEntry() {
    entry_ = emptyProtobufList();
  }

  private void removeEntry(int index) {
    ensureEntryIsMutable();
    entry_.remove(index);
  }

  public static EntryList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static EntryList parseFrom(
      ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static EntryList parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static EntryList parseFrom(
      ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static EntryList parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static EntryList parseFrom(
      byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static EntryList parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static EntryList parseFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static EntryList parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static EntryList parseDelimitedFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static EntryList parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static EntryList parseFrom(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(EntryList prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder
      extends GeneratedMessageLite.Builder<EntryList, Builder> implements EntryListOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public List<Entry> getEntryList() {
      return Collections.unmodifiableList(
          ((EntryList) instance).getEntryList());
    }

    @Override
    public int getEntryCount() {
      return instance.getEntryCount();
    }

    @Override
    public Entry getEntry(int index) {
      return instance.getEntry(index);
    }

    public Builder setEntry(int index, Entry value) {
      copyOnWrite();
      ((EntryList) instance).setEntry(index, value);
      return this;
    }

    public Builder setEntry(int index, Entry.Builder builderForValue) {
      copyOnWrite();
      ((EntryList) instance).setEntry(index, builderForValue.build());
      return this;
    }

    public Builder addEntry(Entry value) {
      copyOnWrite();
      ((EntryList) instance).addEntry(value);
      return this;
    }

    public Builder addEntry(int index, Entry value) {
      copyOnWrite();
      ((EntryList) instance).addEntry(index, value);
      return this;
    }

    public Builder addEntry(Entry.Builder builderForValue) {
      copyOnWrite();
      ((EntryList) instance).addEntry(builderForValue.build());
      return this;
    }

    public Builder addEntry(
        int index, Entry.Builder builderForValue) {
      copyOnWrite();
      ((EntryList) instance).addEntry(index, builderForValue.build());
      return this;
    }

    public Builder addAllEntry(
        Iterable<? extends Entry> values) {
      copyOnWrite();
      ((EntryList) instance).addAllEntry(values);
      return this;
    }

    public Builder clearEntry() {
      copyOnWrite();
      ((EntryList) instance).clearEntry();
      return this;
    }

    public Builder removeEntry(int index) {
      copyOnWrite();
      ((EntryList) instance).removeEntry(index);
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
        return new EntryList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "entry_",
            Entry.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000"
              + "\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<EntryList> parser = PARSER;
        if (parser == null) {
          synchronized (EntryList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<EntryList>(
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


  private static final EntryList DEFAULT_INSTANCE;
  static {
    EntryList defaultInstance = new EntryList();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      EntryList.class, defaultInstance);
  }

  public static EntryList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<EntryList> PARSER;

  public static Parser<EntryList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
