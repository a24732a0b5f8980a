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
 * Protobuf type {@code androidx.test.espresso.device.internal.deps.emulator.RotationRadian}
 */
public final class RotationRadian extends
        GeneratedMessageLite<RotationRadian, RotationRadian.Builder> implements
        // @@protoc_insertion_point(message_implements:androidx.test.espresso.device.internal.deps.emulator.RotationRadian)
        RotationRadianOrBuilder {
    private RotationRadian() {
    }

    public static final int X_FIELD_NUMBER = 1;
    private float x_;

    /**
     * <code>float x = 1;</code>
     *
     * @return The x.
     */
    @Override
    public float getX() {
        return x_;
    }

    private void setX(float value) {

        x_ = value;
    }

    private void clearX() {

        x_ = 0F;
    }

    public static final int Y_FIELD_NUMBER = 2;
    private float y_;

    /**
     * <code>float y = 2;</code>
     *
     * @return The y.
     */
    @Override
    public float getY() {
        return y_;
    }

    private void setY(float value) {

        y_ = value;
    }

    private void clearY() {

        y_ = 0F;
    }

    public static final int Z_FIELD_NUMBER = 3;
    private float z_;

    /**
     * <code>float z = 3;</code>
     *
     * @return The z.
     */
    @Override
    public float getZ() {
        return z_;
    }

    private void setZ(float value) {

        z_ = value;
    }

    private void clearZ() {

        z_ = 0F;
    }

    public static RotationRadian parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RotationRadian parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RotationRadian parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RotationRadian parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RotationRadian parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RotationRadian parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RotationRadian parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RotationRadian parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RotationRadian parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RotationRadian parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RotationRadian parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RotationRadian parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RotationRadian prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code androidx.test.espresso.device.internal.deps.emulator.RotationRadian}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<RotationRadian, Builder> implements
            // @@protoc_insertion_point(builder_implements:androidx.test.espresso.device.internal.deps.emulator.RotationRadian)
            RotationRadianOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>float x = 1;</code>
         *
         * @return The x.
         */
        @Override
        public float getX() {
            return instance.getX();
        }

        /**
         * <code>float x = 1;</code>
         *
         * @param value The x to set.
         * @return This builder for chaining.
         */
        public Builder setX(float value) {
            copyOnWrite();
            instance.setX(value);
            return this;
        }

        /**
         * <code>float x = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearX() {
            copyOnWrite();
            instance.clearX();
            return this;
        }

        /**
         * <code>float y = 2;</code>
         *
         * @return The y.
         */
        @Override
        public float getY() {
            return instance.getY();
        }

        /**
         * <code>float y = 2;</code>
         *
         * @param value The y to set.
         * @return This builder for chaining.
         */
        public Builder setY(float value) {
            copyOnWrite();
            instance.setY(value);
            return this;
        }

        /**
         * <code>float y = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearY() {
            copyOnWrite();
            instance.clearY();
            return this;
        }

        /**
         * <code>float z = 3;</code>
         *
         * @return The z.
         */
        @Override
        public float getZ() {
            return instance.getZ();
        }

        /**
         * <code>float z = 3;</code>
         *
         * @param value The z to set.
         * @return This builder for chaining.
         */
        public Builder setZ(float value) {
            copyOnWrite();
            instance.setZ(value);
            return this;
        }

        /**
         * <code>float z = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearZ() {
            copyOnWrite();
            instance.clearZ();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:androidx.test.espresso.device.internal.deps.emulator.RotationRadian)
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RotationRadian();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "x_",
                        "y_",
                        "z_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0001"
                                + "\u0002\u0001\u0003\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<RotationRadian> parser = PARSER;
                if (parser == null) {
                    synchronized (RotationRadian.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<RotationRadian>(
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


    // @@protoc_insertion_point(class_scope:androidx.test.espresso.device.internal.deps.emulator.RotationRadian)
    private static final RotationRadian DEFAULT_INSTANCE;

    static {
        RotationRadian defaultInstance = new RotationRadian();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                RotationRadian.class, defaultInstance);
    }

    public static RotationRadian getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RotationRadian> PARSER;

    public static Parser<RotationRadian> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
