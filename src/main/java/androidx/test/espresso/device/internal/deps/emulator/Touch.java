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

public final class Touch extends GeneratedMessageLite<
        Touch, Touch.Builder> implements
        TouchOrBuilder {
    private Touch() {
    }

    public static final int X_FIELD_NUMBER = 1;
    private int x_;

    @Override
    public int getX() {
        return x_;
    }

    private void setX(int value) {

        x_ = value;
    }

    private void clearX() {

        x_ = 0;
    }

    public static final int Y_FIELD_NUMBER = 2;
    private int y_;

    @Override
    public int getY() {
        return y_;
    }

    private void setY(int value) {

        y_ = value;
    }

    private void clearY() {

        y_ = 0;
    }

    public static final int IDENTIFIER_FIELD_NUMBER = 3;
    private int identifier_;

    @Override
    public int getIdentifier() {
        return identifier_;
    }

    private void setIdentifier(int value) {

        identifier_ = value;
    }

    private void clearIdentifier() {

        identifier_ = 0;
    }

    public static final int PRESSURE_FIELD_NUMBER = 4;
    private int pressure_;

    @Override
    public int getPressure() {
        return pressure_;
    }

    private void setPressure(int value) {

        pressure_ = value;
    }

    private void clearPressure() {

        pressure_ = 0;
    }

    public static final int TOUCH_MAJOR_FIELD_NUMBER = 5;
    private int touchMajor_;

    @Override
    public int getTouchMajor() {
        return touchMajor_;
    }

    private void setTouchMajor(int value) {

        touchMajor_ = value;
    }

    private void clearTouchMajor() {

        touchMajor_ = 0;
    }

    public static final int TOUCH_MINOR_FIELD_NUMBER = 6;
    private int touchMinor_;

    @Override
    public int getTouchMinor() {
        return touchMinor_;
    }

    private void setTouchMinor(int value) {

        touchMinor_ = value;
    }

    private void clearTouchMinor() {

        touchMinor_ = 0;
    }

    public static final int EXPIRATION_FIELD_NUMBER = 7;
    private int expiration_;

    @Override
    public int getExpirationValue() {
        return expiration_;
    }

    @Override
    public EventExpiration getExpiration() {
        EventExpiration result = EventExpiration.forNumber(expiration_);
        return result == null ? EventExpiration.UNRECOGNIZED : result;
    }

    private void setExpirationValue(int value) {
        expiration_ = value;
    }

    private void setExpiration(EventExpiration value) {
        expiration_ = value.getNumber();

    }

    private void clearExpiration() {

        expiration_ = 0;
    }

    public static Touch parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Touch parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Touch parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Touch parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Touch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Touch parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Touch parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Touch parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Touch parseDelimitedFrom(
            InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Touch parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Touch parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Touch parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Touch prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public enum EventExpiration
            implements Internal.EnumLite {
        EVENT_EXPIRATION_UNSPECIFIED(0),
        NEVER_EXPIRE(1),
        UNRECOGNIZED(-1),
        ;

        public static final int EVENT_EXPIRATION_UNSPECIFIED_VALUE = 0;
        public static final int NEVER_EXPIRE_VALUE = 1;

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static EventExpiration valueOf(int value) {
            return forNumber(value);
        }

        public static EventExpiration forNumber(int value) {
            switch (value) {
                case 0:
                    return EVENT_EXPIRATION_UNSPECIFIED;
                case 1:
                    return NEVER_EXPIRE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<EventExpiration> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<EventExpiration> internalValueMap =
                new Internal.EnumLiteMap<EventExpiration>() {
                    @Override
                    public EventExpiration findValueByNumber(int number) {
                        return EventExpiration.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return EventExpirationVerifier.INSTANCE;
        }

        private static final class EventExpirationVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE =
                    new EventExpirationVerifier();

            @Override
            public boolean isInRange(int number) {
                return EventExpiration.forNumber(number) != null;
            }
        }

        private final int value;

        private EventExpiration(int value) {
            this.value = value;
        }
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Touch, Builder> implements
            TouchOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getX() {
            return instance.getX();
        }

        public Builder setX(int value) {
            copyOnWrite();
            instance.setX(value);
            return this;
        }

        public Builder clearX() {
            copyOnWrite();
            instance.clearX();
            return this;
        }

        @Override
        public int getY() {
            return instance.getY();
        }

        public Builder setY(int value) {
            copyOnWrite();
            instance.setY(value);
            return this;
        }

        public Builder clearY() {
            copyOnWrite();
            instance.clearY();
            return this;
        }

        @Override
        public int getIdentifier() {
            return instance.getIdentifier();
        }

        public Builder setIdentifier(int value) {
            copyOnWrite();
            instance.setIdentifier(value);
            return this;
        }

        public Builder clearIdentifier() {
            copyOnWrite();
            instance.clearIdentifier();
            return this;
        }

        @Override
        public int getPressure() {
            return instance.getPressure();
        }

        public Builder setPressure(int value) {
            copyOnWrite();
            instance.setPressure(value);
            return this;
        }

        public Builder clearPressure() {
            copyOnWrite();
            instance.clearPressure();
            return this;
        }

        @Override
        public int getTouchMajor() {
            return instance.getTouchMajor();
        }

        public Builder setTouchMajor(int value) {
            copyOnWrite();
            instance.setTouchMajor(value);
            return this;
        }

        public Builder clearTouchMajor() {
            copyOnWrite();
            instance.clearTouchMajor();
            return this;
        }

        @Override
        public int getTouchMinor() {
            return instance.getTouchMinor();
        }

        public Builder setTouchMinor(int value) {
            copyOnWrite();
            instance.setTouchMinor(value);
            return this;
        }

        public Builder clearTouchMinor() {
            copyOnWrite();
            instance.clearTouchMinor();
            return this;
        }

        @Override
        public int getExpirationValue() {
            return instance.getExpirationValue();
        }

        public Builder setExpirationValue(int value) {
            copyOnWrite();
            instance.setExpirationValue(value);
            return this;
        }

        @Override
        public EventExpiration getExpiration() {
            return instance.getExpiration();
        }

        public Builder setExpiration(EventExpiration value) {
            copyOnWrite();
            instance.setExpiration(value);
            return this;
        }

        public Builder clearExpiration() {
            copyOnWrite();
            instance.clearExpiration();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Touch();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "x_",
                        "y_",
                        "identifier_",
                        "pressure_",
                        "touchMajor_",
                        "touchMinor_",
                        "expiration_",
                };
                String info =
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0004" +
                                "\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004" +
                                "\u0006\u0004\u0007\f";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Touch> parser = PARSER;
                if (parser == null) {
                    synchronized (Touch.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Touch>(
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

    private static final Touch DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Touch();
    }

    public static Touch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Touch> PARSER;

    public static Parser<Touch> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Touch
                .class, DEFAULT_INSTANCE);
    }
}
