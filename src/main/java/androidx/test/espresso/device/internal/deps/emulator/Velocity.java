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

public final class Velocity extends GeneratedMessageLite<Velocity, Velocity.Builder> implements VelocityOrBuilder {
    private static final Velocity DEFAULT_INSTANCE = new Velocity();
    private static volatile Parser<Velocity> PARSER = null;
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    public static final int Z_FIELD_NUMBER = 3;
    // Field names are looked up by name from the message info in dynamicMethod.
    private float x_;
    private float y_;
    private float z_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Velocity.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends androidx.test.espresso.device.internal.deps.protobuf.GeneratedMessageLite.Builder<Velocity, Builder> implements VelocityOrBuilder {
        private Builder() {
            super(Velocity.DEFAULT_INSTANCE);
        }

        @Override
        public float getX() {
            return this.instance.getX();
        }

        public Builder setX(float value) {
            copyOnWrite();
            ((Velocity) this.instance).setX(value);
            return this;
        }

        public Builder clearX() {
            copyOnWrite();
            ((Velocity) this.instance).clearX();
            return this;
        }

        @Override
        public float getY() {
            return this.instance.getY();
        }

        public Builder setY(float value) {
            copyOnWrite();
            ((Velocity) this.instance).setY(value);
            return this;
        }

        public Builder clearY() {
            copyOnWrite();
            ((Velocity) this.instance).clearY();
            return this;
        }

        @Override
        public float getZ() {
            return this.instance.getZ();
        }

        public Builder setZ(float value) {
            copyOnWrite();
            ((Velocity) this.instance).setZ(value);
            return this;
        }

        public Builder clearZ() {
            copyOnWrite();
            ((Velocity) this.instance).clearZ();
            return this;
        }
    }

    private Velocity() {
    }

    @Override
    public float getX() {
        return this.x_;
    }

    private void setX(float value) {
        this.x_ = value;
    }

    private void clearX() {
        this.x_ = 0.0f;
    }

    @Override
    public float getY() {
        return this.y_;
    }

    private void setY(float value) {
        this.y_ = value;
    }

    private void clearY() {
        this.y_ = 0.0f;
    }

    @Override
    public float getZ() {
        return this.z_;
    }

    private void setZ(float value) {
        this.z_ = value;
    }

    private void clearZ() {
        this.z_ = 0.0f;
    }

    public static Velocity parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velocity parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velocity parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velocity parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velocity parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velocity parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velocity parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velocity parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velocity parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velocity parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velocity parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velocity parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velocity prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velocity();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0001\u0002\u0001\u0003\u0001", new Object[]{"x_", "y_", "z_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velocity> tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (Velocity.class) {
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

    public static Velocity getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Velocity> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
