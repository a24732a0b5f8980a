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

public final class SensorValue extends
        GeneratedMessageLite<SensorValue, SensorValue.Builder> implements
        // @@protoc_insertion_point(message_implements:androidx.test.espresso.device.internal.deps.emulator.SensorValue)
        SensorValueOrBuilder {
    private SensorValue() {
    }

    /**
     * Protobuf enum {@code androidx.test.espresso.device.internal.deps.emulator.SensorValue.SensorType}
     */
    public enum SensorType
            implements Internal.EnumLite {
        /**
         * <code>ACCELERATION = 0;</code>
         */
        ACCELERATION(0),
        /**
         * <code>GYROSCOPE = 1;</code>
         */
        GYROSCOPE(1),
        /**
         * <code>MAGNETIC_FIELD = 2;</code>
         */
        MAGNETIC_FIELD(2),
        /**
         * <code>ORIENTATION = 3;</code>
         */
        ORIENTATION(3),
        /**
         * <code>TEMPERATURE = 4;</code>
         */
        TEMPERATURE(4),
        /**
         * <code>PROXIMITY = 5;</code>
         */
        PROXIMITY(5),
        /**
         * <code>LIGHT = 6;</code>
         */
        LIGHT(6),
        /**
         * <code>PRESSURE = 7;</code>
         */
        PRESSURE(7),
        /**
         * <code>HUMIDITY = 8;</code>
         */
        HUMIDITY(8),
        /**
         * <code>MAGNETIC_FIELD_UNCALIBRATED = 9;</code>
         */
        MAGNETIC_FIELD_UNCALIBRATED(9),
        /**
         * <code>GYROSCOPE_UNCALIBRATED = 10;</code>
         */
        GYROSCOPE_UNCALIBRATED(10),
        /**
         * <code>HEART_RATE = 14;</code>
         */
        HEART_RATE(14),
        /**
         * <code>RGBC_LIGHT = 15;</code>
         */
        RGBC_LIGHT(15),
        /**
         * <code>ACCELERATION_UNCALIBRATED = 17;</code>
         */
        ACCELERATION_UNCALIBRATED(17),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>ACCELERATION = 0;</code>
         */
        public static final int ACCELERATION_VALUE = 0;
        /**
         * <code>GYROSCOPE = 1;</code>
         */
        public static final int GYROSCOPE_VALUE = 1;
        /**
         * <code>MAGNETIC_FIELD = 2;</code>
         */
        public static final int MAGNETIC_FIELD_VALUE = 2;
        /**
         * <code>ORIENTATION = 3;</code>
         */
        public static final int ORIENTATION_VALUE = 3;
        /**
         * <code>TEMPERATURE = 4;</code>
         */
        public static final int TEMPERATURE_VALUE = 4;
        /**
         * <code>PROXIMITY = 5;</code>
         */
        public static final int PROXIMITY_VALUE = 5;
        /**
         * <code>LIGHT = 6;</code>
         */
        public static final int LIGHT_VALUE = 6;
        /**
         * <code>PRESSURE = 7;</code>
         */
        public static final int PRESSURE_VALUE = 7;
        /**
         * <code>HUMIDITY = 8;</code>
         */
        public static final int HUMIDITY_VALUE = 8;
        /**
         * <code>MAGNETIC_FIELD_UNCALIBRATED = 9;</code>
         */
        public static final int MAGNETIC_FIELD_UNCALIBRATED_VALUE = 9;
        /**
         * <code>GYROSCOPE_UNCALIBRATED = 10;</code>
         */
        public static final int GYROSCOPE_UNCALIBRATED_VALUE = 10;
        /**
         * <code>HEART_RATE = 14;</code>
         */
        public static final int HEART_RATE_VALUE = 14;
        /**
         * <code>RGBC_LIGHT = 15;</code>
         */
        public static final int RGBC_LIGHT_VALUE = 15;
        /**
         * <code>ACCELERATION_UNCALIBRATED = 17;</code>
         */
        public static final int ACCELERATION_UNCALIBRATED_VALUE = 17;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SensorType valueOf(int value) {
            return forNumber(value);
        }

        public static SensorType forNumber(int value) {
            switch (value) {
                case 0:
                    return ACCELERATION;
                case 1:
                    return GYROSCOPE;
                case 2:
                    return MAGNETIC_FIELD;
                case 3:
                    return ORIENTATION;
                case 4:
                    return TEMPERATURE;
                case 5:
                    return PROXIMITY;
                case 6:
                    return LIGHT;
                case 7:
                    return PRESSURE;
                case 8:
                    return HUMIDITY;
                case 9:
                    return MAGNETIC_FIELD_UNCALIBRATED;
                case 10:
                    return GYROSCOPE_UNCALIBRATED;
                case 14:
                    return HEART_RATE;
                case 15:
                    return RGBC_LIGHT;
                case 17:
                    return ACCELERATION_UNCALIBRATED;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<SensorType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                SensorType> internalValueMap =
                new Internal.EnumLiteMap<SensorType>() {
                    @Override
                    public SensorType findValueByNumber(int number) {
                        return SensorType.forNumber(number);
                    }
                };


        public static Internal.EnumVerifier
        internalGetVerifier() {
            return SensorTypeVerifier.INSTANCE;
        }

        private static final class SensorTypeVerifier implements Internal.EnumVerifier{
            static final Internal.EnumVerifier INSTANCE = new SensorTypeVerifier();

            public boolean isInRange(int number) {
              return SensorType.forNumber(number) != null;
            }

        }

        private final int value;

        SensorType(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code androidx.test.espresso.device.internal.deps.emulator.SensorValue.State}
     */
    public enum State
            implements Internal.EnumLite {
        /**
         * <code>OK = 0;</code>
         */
        OK(0),
        /**
         * <code>NO_SERVICE = -3;</code>
         */
        NO_SERVICE(-3),
        /**
         * <code>DISABLED = -2;</code>
         */
        DISABLED(-2),
        /**
         * <code>UNKNOWN = -1;</code>
         */
        UNKNOWN(-1),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>OK = 0;</code>
         */
        public static final int OK_VALUE = 0;
        /**
         * <code>NO_SERVICE = -3;</code>
         */
        public static final int NO_SERVICE_VALUE = -3;
        /**
         * <code>DISABLED = -2;</code>
         */
        public static final int DISABLED_VALUE = -2;
        /**
         * <code>UNKNOWN = -1;</code>
         */
        public static final int UNKNOWN_VALUE = -1;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static State valueOf(int value) {
            return forNumber(value);
        }

        public static State forNumber(int value) {
            switch (value) {
                case 0:
                    return OK;
                case -3:
                    return NO_SERVICE;
                case -2:
                    return DISABLED;
                case -1:
                    return UNKNOWN;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<State>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                State> internalValueMap =
                new Internal.EnumLiteMap<State>() {
                    @Override
                    public State findValueByNumber(int number) {
                        return State.forNumber(number);
                    }
                };


        public static Internal.EnumVerifier
        internalGetVerifier() {
            return StateVerifier.INSTANCE;
        }

        private static final class StateVerifier implements Internal.EnumVerifier{
            static final Internal.EnumVerifier INSTANCE = new StateVerifier();

            public boolean isInRange(int number) {
              return State.forNumber(number) != null;
            }

        }

        private final int value;

        State(int value) {
            this.value = value;
        }
    }

    public static final int TARGET_FIELD_NUMBER = 1;
    private int target_;

    /**
     * <code>.emulator.SensorValue.SensorType target = 1;</code>
     *
     * @return The enum numeric value on the wire for target.
     */
    @Override
    public int getTargetValue() {
        return target_;
    }

    /**
     * <code>.emulator.SensorValue.SensorType target = 1;</code>
     *
     * @return The target.
     */
    @Override
    public SensorType getTarget() {
        SensorType result = SensorType.forNumber(target_);
        return result == null ? SensorType.UNRECOGNIZED : result;
    }

    /**
     * <code>.emulator.SensorValue.SensorType target = 1;</code>
     *
     * @param value The enum numeric value on the wire for target to set.
     */
    private void setTargetValue(int value) {
        target_ = value;
    }

    /**
     * <code>.emulator.SensorValue.SensorType target = 1;</code>
     *
     * @param value The target to set.
     */
    private void setTarget(SensorType value) {
        target_ = value.getNumber();

    }

    /**
     * <code>.emulator.SensorValue.SensorType target = 1;</code>
     */
    private void clearTarget() {

        target_ = 0;
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;

    /**
     * <code>.emulator.SensorValue.State status = 2;</code>
     *
     * @return The enum numeric value on the wire for status.
     */
    @Override
    public int getStatusValue() {
        return status_;
    }

    /**
     * <code>.emulator.SensorValue.State status = 2;</code>
     *
     * @return The status.
     */
    @Override
    public State getStatus() {
        State result = State.forNumber(status_);
        return result == null ? State.UNRECOGNIZED : result;
    }

    /**
     * <code>.emulator.SensorValue.State status = 2;</code>
     *
     * @param value The enum numeric value on the wire for status to set.
     */
    private void setStatusValue(int value) {
        status_ = value;
    }

    /**
     * <code>.emulator.SensorValue.State status = 2;</code>
     *
     * @param value The status to set.
     */
    private void setStatus(State value) {
        status_ = value.getNumber();

    }

    /**
     * <code>.emulator.SensorValue.State status = 2;</code>
     */
    private void clearStatus() {

        status_ = 0;
    }

    public static final int VALUE_FIELD_NUMBER = 3;
    private ParameterValue value_;

    /**
     * <code>.emulator.ParameterValue value = 3;</code>
     */
    @Override
    public boolean hasValue() {
        return value_ != null;
    }

    /**
     * <code>.emulator.ParameterValue value = 3;</code>
     *
     * @return The value.
     */
    @Override
    public ParameterValue getValue() {
        return value_ == null ? ParameterValue.getDefaultInstance() : value_;
    }

    /**
     * <code>.emulator.ParameterValue value = 3;</code>
     */
    private void setValue(ParameterValue value) {
        value.getClass();
        value_ = value;

    }

    /**
     * <code>.emulator.ParameterValue value = 3;</code>
     */
    private void mergeValue(ParameterValue value) {
        value.getClass();
        if (value_ != null &&
                value_ != ParameterValue.getDefaultInstance()) {
            value_ =
                    ParameterValue.newBuilder(value_).mergeFrom(value).buildPartial();
        } else {
            value_ = value;
        }

    }

    /**
     * <code>.emulator.ParameterValue value = 3;</code>
     */
    private void clearValue() {
        value_ = null;

    }

    public static SensorValue parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SensorValue parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SensorValue parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SensorValue parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SensorValue parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SensorValue parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SensorValue parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SensorValue parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SensorValue parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SensorValue parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SensorValue parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SensorValue parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SensorValue prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code androidx.test.espresso.device.internal.deps.emulator.SensorValue}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<SensorValue, Builder> implements
            // @@protoc_insertion_point(builder_implements:androidx.test.espresso.device.internal.deps.emulator.SensorValue)
            SensorValueOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>.emulator.SensorValue.SensorType target = 1;</code>
         *
         * @return The enum numeric value on the wire for target.
         */
        @Override
        public int getTargetValue() {
            return instance.getTargetValue();
        }

        /**
         * <code>.emulator.SensorValue.SensorType target = 1;</code>
         *
         * @param value The enum numeric value on the wire for target to set.
         * @return This builder for chaining.
         */
        public Builder setTargetValue(int value) {
            copyOnWrite();
            instance.setTargetValue(value);
            return this;
        }

        /**
         * <code>.emulator.SensorValue.SensorType target = 1;</code>
         *
         * @return The target.
         */
        @Override
        public SensorType getTarget() {
            return instance.getTarget();
        }

        /**
         * <code>.emulator.SensorValue.SensorType target = 1;</code>
         *
         * @param value The target to set.
         * @return This builder for chaining.
         */
        public Builder setTarget(SensorType value) {
            copyOnWrite();
            instance.setTarget(value);
            return this;
        }

        /**
         * <code>.emulator.SensorValue.SensorType target = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTarget() {
            copyOnWrite();
            instance.clearTarget();
            return this;
        }

        /**
         * <code>.emulator.SensorValue.State status = 2;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        @Override
        public int getStatusValue() {
            return instance.getStatusValue();
        }

        /**
         * <code>.emulator.SensorValue.State status = 2;</code>
         *
         * @param value The enum numeric value on the wire for status
         * to set.
         * @return This builder for chaining.
         */
        public Builder setStatusValue(int value) {
            copyOnWrite();
            instance.setStatusValue(value);
            return this;
        }

        /**
         * <code>.emulator.SensorValue.State status = 2;</code>
         *
         * @return The status.
         */
        @Override
        public State getStatus() {
            return instance.getStatus();
        }

        /**
         * <code>.emulator.SensorValue.State status = 2;</code>
         *
         * @param value The status to set.
         * @return This builder for chaining.
         */
        public Builder setStatus(State value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

        /**
         * <code>.emulator.SensorValue.State status = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearStatus() {
            copyOnWrite();
            instance.clearStatus();
            return this;
        }

        /**
         * <code>.emulator.ParameterValue value = 3;</code>
         */
        @Override
        public boolean hasValue() {
            return instance.hasValue();
        }

        /**
         * <code>.emulator.ParameterValue value = 3;</code>
         *
         * @return The value.
         */
        @Override
        public ParameterValue getValue() {
            return instance.getValue();
        }

        /**
         * <code>.emulator.ParameterValue value = 3;</code>
         */
        public Builder setValue(ParameterValue value) {
            copyOnWrite();
            instance.setValue(value);
            return this;
        }

        /**
         * <code>.emulator.ParameterValue value = 3;</code>
         */
        public Builder setValue(
                ParameterValue.Builder builderForValue) {
            copyOnWrite();
            instance.setValue(builderForValue.build());
            return this;
        }

        /**
         * <code>.emulator.ParameterValue value = 3;</code>
         */
        public Builder mergeValue(ParameterValue value) {
            copyOnWrite();
            instance.mergeValue(value);
            return this;
        }

        /**
         * <code>.emulator.ParameterValue value = 3;</code>
         */
        public Builder clearValue() {
            copyOnWrite();
            instance.clearValue();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:androidx.test.espresso.device.internal.deps.emulator.SensorValue)
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SensorValue();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "target_",
                        "status_",
                        "value_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002"
                                + "\f\u0003\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<SensorValue> parser = PARSER;
                if (parser == null) {
                    synchronized (SensorValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SensorValue>(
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


    // @@protoc_insertion_point(class_scope:androidx.test.espresso.device.internal.deps.emulator.SensorValue)
    private static final SensorValue DEFAULT_INSTANCE;

    static {
        SensorValue defaultInstance = new SensorValue();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                SensorValue.class, defaultInstance);
    }

    public static SensorValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SensorValue> PARSER;

    public static Parser<SensorValue> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
