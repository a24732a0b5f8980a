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
 * The configuration of all the available displays on the device.
 */
public final class DisplayConfigurations
    extends GeneratedMessageLite<DisplayConfigurations, DisplayConfigurations.Builder>
    implements DisplayConfigurationsOrBuilder {
  private DisplayConfigurations() {
    displays_ = emptyProtobufList();
  }

  public static final int DISPLAYS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<DisplayConfiguration> displays_;
  /** Describe all the displays present on the device. */
  @Override
  public List<DisplayConfiguration> getDisplaysList() {
    return displays_;
  }
  /** Describe all the displays present on the device. */
  public List<? extends DisplayConfigurationOrBuilder> getDisplaysOrBuilderList() {
    return displays_;
  }
  /** Describe all the displays present on the device. */
  @Override
  public int getDisplaysCount() {
    return displays_.size();
  }
  /** Describe all the displays present on the device. */
  @Override
  public DisplayConfiguration getDisplays(int index) {
    return displays_.get(index);
  }
  /** Describe all the displays present on the device. */
  public DisplayConfigurationOrBuilder getDisplaysOrBuilder(
      int index) {
    return displays_.get(index);
  }
  private void ensureDisplaysIsMutable() {
    Internal.ProtobufList<DisplayConfiguration> tmp = displays_;
    if (!tmp.isModifiable()) {
      displays_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /** Describe all the displays present on the device. */
  private void setDisplays(
      int index, DisplayConfiguration value) {
    value.getClass();
  ensureDisplaysIsMutable();
    displays_.set(index, value);
  }
  /** Describe all the displays present on the device. */
  private void addDisplays(DisplayConfiguration value) {
    value.getClass();
  ensureDisplaysIsMutable();
    displays_.add(value);
  }
  /** Describe all the displays present on the device. */
  private void addDisplays(
      int index, DisplayConfiguration value) {
    value.getClass();
  ensureDisplaysIsMutable();
    displays_.add(index, value);
  }
  /** Describe all the displays present on the device. */
  private void addAllDisplays(
      Iterable<? extends DisplayConfiguration> values) {
    ensureDisplaysIsMutable();
    AbstractMessageLite.addAll(
        values, displays_);
  }
  /** Describe all the displays present on the device. */
  private void clearDisplays() {
    displays_ = emptyProtobufList();
  }
  /** Describe all the displays present on the device. */
  private void removeDisplays(int index) {
    ensureDisplaysIsMutable();
    displays_.remove(index);
  }

  public static final int USERCONFIGURABLE_FIELD_NUMBER = 2;
  private int userConfigurable_;
  /** Number of configurable displays. */
  @Override
  public int getUserConfigurable() {
    return userConfigurable_;
  }
  /** Number of configurable displays. */
  private void setUserConfigurable(int value) {

    userConfigurable_ = value;
  }
  /** Number of configurable displays. */
  private void clearUserConfigurable() {

    userConfigurable_ = 0;
  }

  public static final int MAXDISPLAYS_FIELD_NUMBER = 3;
  private int maxDisplays_;
  /** Maximum number of displays you can attach to the emulator. */
  @Override
  public int getMaxDisplays() {
    return maxDisplays_;
  }
  /** Maximum number of displays you can attach to the emulator. */
  private void setMaxDisplays(int value) {

    maxDisplays_ = value;
  }
  /** Maximum number of displays you can attach to the emulator. */
  private void clearMaxDisplays() {

    maxDisplays_ = 0;
  }

  public static DisplayConfigurations parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DisplayConfigurations parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DisplayConfigurations parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DisplayConfigurations parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DisplayConfigurations parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DisplayConfigurations parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DisplayConfigurations parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DisplayConfigurations parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DisplayConfigurations parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DisplayConfigurations parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DisplayConfigurations parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DisplayConfigurations parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DisplayConfigurations.Builder newBuilder() {
    return (DisplayConfigurations.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static DisplayConfigurations.Builder newBuilder(DisplayConfigurations prototype) {
    return (DisplayConfigurations.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DisplayConfigurations, DisplayConfigurations.Builder> implements
      DisplayConfigurationsOrBuilder {
    // Construct using androidx.test.espresso.device.internal.deps.emulator.DisplayConfigurations.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /** Describe all the displays present on the device. */
    @Override
    public List<DisplayConfiguration> getDisplaysList() {
      return Collections.unmodifiableList(
          ((DisplayConfigurations) instance).getDisplaysList());
    }
    /** Describe all the displays present on the device. */
    @Override
    public int getDisplaysCount() {
      return ((DisplayConfigurations) instance).getDisplaysCount();
    }
    /** Describe all the displays present on the device. */
    @Override
    public DisplayConfiguration getDisplays(int index) {
      return ((DisplayConfigurations) instance).getDisplays(index);
    }
    /** Describe all the displays present on the device. */
    public DisplayConfigurations.Builder setDisplays(
        int index, DisplayConfiguration value) {
      copyOnWrite();
      ((DisplayConfigurations) instance).setDisplays(index, value);
      return this;
    }
    /** Describe all the displays present on the device. */
    public DisplayConfigurations.Builder setDisplays(
        int index, DisplayConfiguration.Builder builderForValue) {
      copyOnWrite();
      ((DisplayConfigurations) instance).setDisplays(index, builderForValue.build());
      return this;
    }
    /** Describe all the displays present on the device. */
    public DisplayConfigurations.Builder addDisplays(DisplayConfiguration value) {
      copyOnWrite();
      ((DisplayConfigurations) instance).addDisplays(value);
      return this;
    }
    /** Describe all the displays present on the device. */
    public DisplayConfigurations.Builder addDisplays(
        int index, DisplayConfiguration value) {
      copyOnWrite();
      ((DisplayConfigurations) instance).addDisplays(index, value);
      return this;
    }
    /** Describe all the displays present on the device. */
    public DisplayConfigurations.Builder addDisplays(
        DisplayConfiguration.Builder builderForValue) {
      copyOnWrite();
      ((DisplayConfigurations) instance).addDisplays(builderForValue.build());
      return this;
    }
    /** Describe all the displays present on the device. */
    public DisplayConfigurations.Builder addDisplays(
        int index, DisplayConfiguration.Builder builderForValue) {
      copyOnWrite();
      ((DisplayConfigurations) instance).addDisplays(index, builderForValue.build());
      return this;
    }
    /** Describe all the displays present on the device. */
    public DisplayConfigurations.Builder addAllDisplays(
        Iterable<? extends DisplayConfiguration> values) {
      copyOnWrite();
      ((DisplayConfigurations) instance).addAllDisplays(values);
      return this;
    }
    /** Describe all the displays present on the device. */
    public DisplayConfigurations.Builder clearDisplays() {
      copyOnWrite();
      ((DisplayConfigurations) instance).clearDisplays();
      return this;
    }
    /** Describe all the displays present on the device. */
    public DisplayConfigurations.Builder removeDisplays(int index) {
      copyOnWrite();
      ((DisplayConfigurations) instance).removeDisplays(index);
      return this;
    }

    /** Number of configurable displays. */
    @Override
    public int getUserConfigurable() {
      return ((DisplayConfigurations) instance).getUserConfigurable();
    }
    /** Number of configurable displays. */
    public DisplayConfigurations.Builder setUserConfigurable(int value) {
      copyOnWrite();
      ((DisplayConfigurations) instance).setUserConfigurable(value);
      return this;
    }
    /** Number of configurable displays. */
    public DisplayConfigurations.Builder clearUserConfigurable() {
      copyOnWrite();
      ((DisplayConfigurations) instance).clearUserConfigurable();
      return this;
    }

    /** Maximum number of displays you can attach to the emulator. */
    @Override
    public int getMaxDisplays() {
      return ((DisplayConfigurations) instance).getMaxDisplays();
    }
    /** Maximum number of displays you can attach to the emulator. */
    public DisplayConfigurations.Builder setMaxDisplays(int value) {
      copyOnWrite();
      ((DisplayConfigurations) instance).setMaxDisplays(value);
      return this;
    }
    /** Maximum number of displays you can attach to the emulator. */
    public DisplayConfigurations.Builder clearMaxDisplays() {
      copyOnWrite();
      ((DisplayConfigurations) instance).clearMaxDisplays();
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
        return new DisplayConfigurations();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "displays_",
            DisplayConfiguration.class,
            "userConfigurable_",
            "maxDisplays_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002" +
              "\u000b\u0003\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DisplayConfigurations> tmp = PARSER;
        if (tmp == null) {
          synchronized (DisplayConfigurations.class) {
            tmp = PARSER;
            if (tmp == null) {
              tmp = new DefaultInstanceBasedParser<DisplayConfigurations>(DEFAULT_INSTANCE);
              PARSER = tmp;
            }
          }
        }
        return tmp;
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


  private static final DisplayConfigurations DEFAULT_INSTANCE;
  static {
    DisplayConfigurations defaultInstance = new DisplayConfigurations();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DisplayConfigurations.class, defaultInstance);
  }

  public static DisplayConfigurations getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DisplayConfigurations> PARSER;

  public static Parser<DisplayConfigurations> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
