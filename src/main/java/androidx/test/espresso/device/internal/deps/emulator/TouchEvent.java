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

public final class TouchEvent extends GeneratedMessageLite<TouchEvent, TouchEvent.Builder> implements TouchEventOrBuilder {
    public static final int DISPLAY_FIELD_NUMBER = 2;
    private static final TouchEvent DEFAULT_INSTANCE = new TouchEvent();
    private static volatile Parser<TouchEvent> PARSER = null;
    public static final int TOUCHES_FIELD_NUMBER = 1;
    private int display_;
    private Internal.ProtobufList<Touch> touches_ = emptyProtobufList();

    public static final class Builder extends androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.Builder<TouchEvent, Builder> implements TouchEventOrBuilder {
        private Builder() {
            super(TouchEvent.DEFAULT_INSTANCE);
        }

        public Builder addAllTouches(Iterable<? extends Touch> values) {
            copyOnWrite();
            ((TouchEvent) this.instance).addAllTouches(values);
            return this;
        }

        public Builder addTouches(int index, Touch value) {
            copyOnWrite();
            ((TouchEvent) this.instance).addTouches(index, value);
            return this;
        }

        public Builder addTouches(int index, Touch.Builder builderForValue) {
            copyOnWrite();
            ((TouchEvent) this.instance).addTouches(index, builderForValue.build());
            return this;
        }

        public Builder addTouches(Touch value) {
            copyOnWrite();
            ((TouchEvent) this.instance).addTouches(value);
            return this;
        }

        public Builder addTouches(Touch.Builder builderForValue) {
            copyOnWrite();
            ((TouchEvent) this.instance).addTouches(builderForValue.build());
            return this;
        }

        public Builder clearDisplay() {
            copyOnWrite();
            ((TouchEvent) this.instance).clearDisplay();
            return this;
        }

        public Builder clearTouches() {
            copyOnWrite();
            ((TouchEvent) this.instance).clearTouches();
            return this;
        }

        @Override
        public int getDisplay() {
            return this.instance.getDisplay();
        }

        @Override
        public Touch getTouches(int index) {
            return this.instance.getTouches(index);
        }

        @Override
        public int getTouchesCount() {
            return this.instance.getTouchesCount();
        }

        @Override
        public List<Touch> getTouchesList() {
            return Collections.unmodifiableList(((TouchEvent) this.instance).getTouchesList());
        }

        public Builder removeTouches(int index) {
            copyOnWrite();
            ((TouchEvent) this.instance).removeTouches(index);
            return this;
        }

        public Builder setDisplay(int value) {
            copyOnWrite();
            ((TouchEvent) this.instance).setDisplay(value);
            return this;
        }

        public Builder setTouches(int index, Touch value) {
            copyOnWrite();
            ((TouchEvent) this.instance).setTouches(index, value);
            return this;
        }

        public Builder setTouches(int index, Touch.Builder builderForValue) {
            copyOnWrite();
            ((TouchEvent) this.instance).setTouches(index, builderForValue.build());
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(TouchEvent.class, DEFAULT_INSTANCE);
    }

    private TouchEvent() {
    }

    private void addAllTouches(Iterable<? extends Touch> values) {
        ensureTouchesIsMutable();
        AbstractMessageLite.addAll(values, this.touches_);
    }

    private void addTouches(int index, Touch value) {
        if (value != null) {
            ensureTouchesIsMutable();
            this.touches_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addTouches(Touch value) {
        if (value != null) {
            ensureTouchesIsMutable();
            this.touches_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void clearDisplay() {
        this.display_ = 0;
    }

    private void clearTouches() {
        this.touches_ = emptyProtobufList();
    }

    private void ensureTouchesIsMutable() {
        Internal.ProtobufList<Touch> tmp = this.touches_;
        if (!tmp.isModifiable()) {
            this.touches_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static TouchEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TouchEvent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TouchEvent parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TouchEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TouchEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TouchEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TouchEvent parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TouchEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TouchEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TouchEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TouchEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TouchEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TouchEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TouchEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<TouchEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeTouches(int index) {
        ensureTouchesIsMutable();
        this.touches_.remove(index);
    }

    private void setDisplay(int value) {
        this.display_ = value;
    }

    private void setTouches(int index, Touch value) {
        if (value != null) {
            ensureTouchesIsMutable();
            this.touches_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TouchEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"touches_", Touch.class, "display_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TouchEvent> tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (TouchEvent.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            tmpPARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmpPARSER;
                        }
                    }
                }
                return tmpPARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getDisplay() {
        return this.display_;
    }

    @Override
    public Touch getTouches(int index) {
        return this.touches_.get(index);
    }

    @Override
    public int getTouchesCount() {
        return this.touches_.size();
    }

    @Override
    public List<Touch> getTouchesList() {
        return this.touches_;
    }

    public TouchOrBuilder getTouchesOrBuilder(int index) {
        return this.touches_.get(index);
    }

    public List<? extends TouchOrBuilder> getTouchesOrBuilderList() {
        return this.touches_;
    }
}
