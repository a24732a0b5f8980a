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

/*
 * Next id: 2
 * The next parameter you wanted to set.
 */
public final class ParameterValue extends
    GeneratedMessageLite<ParameterValue, ParameterValue.Builder> implements
    // @@protoc_insertion_point(message_implements:androidx.test.espresso.device.internal.deps.emulator.ParameterValue)
    ParameterValueOrBuilder {
  private ParameterValue() {
  }
  public static final int DATA_FIELD_NUMBER = 1;
  private Internal.FloatList data_ = emptyFloatList();
  /**
   * <pre>
   * The data values for this particular object.
   * </pre>
   *
   * <code>repeated float data = 1;</code>
   * @return A list containing the data.
   */
  @Override
  public List<Float>
      getDataList() {
    return data_;
  }
  /**
   * <pre>
   * The data values for this particular object.
   * </pre>
   *
   * <code>repeated float data = 1;</code>
   * @return The count of data.
   */
  @Override
  public int getDataCount() {
    return data_.size();
  }
  /**
   * <pre>
   * The data values for this particular object.
   * </pre>
   *
   * <code>repeated float data = 1;</code>
   * @param index The index of the element to return.
   * @return The data at the given index.
   */
  @Override
  public float getData(int index) {
    return data_.getFloat(index);
  }
  private int dataMemoizedSerializedSize = -1;
  private void ensureDataIsMutable() {
    Internal.FloatList tmp = data_;
    if (!tmp.isModifiable()) {
      data_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <pre>
   * The data values for this particular object.
   * </pre>
   *
   * <code>repeated float data = 1;</code>
   * @param index The index to set the value at.
   * @param value The data to set.
   */
  private void setData(
      int index, float value) {
    ensureDataIsMutable();
    data_.setFloat(index, value);
  }
  /**
   * <pre>
   * The data values for this particular object.
   * </pre>
   *
   * <code>repeated float data = 1;</code>
   * @param value The data to add.
   */
  private void addData(float value) {
    ensureDataIsMutable();
    data_.addFloat(value);
  }
  /**
   * <pre>
   * The data values for this particular object.
   * </pre>
   *
   * <code>repeated float data = 1;</code>
   * @param values The data to add.
   */
  private void addAllData(
      Iterable<? extends Float> values) {
    ensureDataIsMutable();
    AbstractMessageLite.addAll(
        values, data_);
  }
  /**
   * <pre>
   * The data values for this particular object.
   * </pre>
   *
   * <code>repeated float data = 1;</code>
   */
  private void clearData() {
    data_ = emptyFloatList();
  }

  public static ParameterValue parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ParameterValue parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ParameterValue parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ParameterValue parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ParameterValue parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ParameterValue parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ParameterValue parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ParameterValue parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ParameterValue parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ParameterValue parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ParameterValue parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ParameterValue parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ParameterValue prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * Next id: 2
   * The next parameter you wanted to set.
   * </pre>
   *
   * Protobuf type {@code androidx.test.espresso.device.internal.deps.emulator.ParameterValue}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ParameterValue, Builder> implements
      // @@protoc_insertion_point(builder_implements:androidx.test.espresso.device.internal.deps.emulator.ParameterValue)
      ParameterValueOrBuilder {
    // Construct using androidx.test.espresso.device.internal.deps.emulator.ParameterValue.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * The data values for this particular object.
     * </pre>
     *
     * <code>repeated float data = 1;</code>
     * @return A list containing the data.
     */
    @Override
    public List<Float>
        getDataList() {
      return Collections.unmodifiableList(
          instance.getDataList());
    }
    /**
     * <pre>
     * The data values for this particular object.
     * </pre>
     *
     * <code>repeated float data = 1;</code>
     * @return The count of data.
     */
    @Override
    public int getDataCount() {
      return instance.getDataCount();
    }
    /**
     * <pre>
     * The data values for this particular object.
     * </pre>
     *
     * <code>repeated float data = 1;</code>
     * @param index The index of the element to return.
     * @return The data at the given index.
     */
    @Override
    public float getData(int index) {
      return instance.getData(index);
    }
    /**
     * <pre>
     * The data values for this particular object.
     * </pre>
     *
     * <code>repeated float data = 1;</code>
     * @param index The index to set the value at.
     * @param value The data to set.
     * @return This builder for chaining.
     */
    public Builder setData(
        int index, float value) {
      copyOnWrite();
      instance.setData(index, value);
      return this;
    }
    /**
     * <pre>
     * The data values for this particular object.
     * </pre>
     *
     * <code>repeated float data = 1;</code>
     * @param value The data to add.
     * @return This builder for chaining.
     */
    public Builder addData(float value) {
      copyOnWrite();
      instance.addData(value);
      return this;
    }
    /**
     * <pre>
     * The data values for this particular object.
     * </pre>
     *
     * <code>repeated float data = 1;</code>
     * @param values The data to add.
     * @return This builder for chaining.
     */
    public Builder addAllData(
        Iterable<? extends Float> values) {
      copyOnWrite();
      instance.addAllData(values);
      return this;
    }
    /**
     * <pre>
     * The data values for this particular object.
     * </pre>
     *
     * <code>repeated float data = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:androidx.test.espresso.device.internal.deps.emulator.ParameterValue)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ParameterValue();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "data_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001$";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ParameterValue> parser = PARSER;
        if (parser == null) {
          synchronized (ParameterValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ParameterValue>(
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


  // @@protoc_insertion_point(class_scope:androidx.test.espresso.device.internal.deps.emulator.ParameterValue)
  private static final ParameterValue DEFAULT_INSTANCE;
  static {
    ParameterValue defaultInstance = new ParameterValue();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ParameterValue.class, defaultInstance);
  }

  public static ParameterValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ParameterValue> PARSER;

  public static Parser<ParameterValue> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
