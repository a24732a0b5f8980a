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
 * Emulator framebuffer screenshot.
 */
public final class Image extends
        GeneratedMessageLite<Image, Image.Builder> implements
        ImageOrBuilder {
    private Image() {
    }

    public static final int FORMAT_FIELD_NUMBER = 1;
    private ImageFormat format_;
    /**
     * Description of the image format.
     * @return Whether the format field is set.
     */
    @java.lang.Override
    public boolean hasFormat() {
        return format_ != null;
    }
    /**
     * Description of the image format.
     * @return The format.
     */
    @java.lang.Override
    public ImageFormat getFormat() {
        return format_ == null ? ImageFormat.getDefaultInstance() : format_;
    }
    /**
     * Description of the image format.
     */
    private void setFormat(ImageFormat value) {
        value.getClass();
        format_ = value;
    }
    /**
     * Description of the image format.
     */
    private void mergeFormat(ImageFormat value) {
        value.getClass();
        if (format_ != null &&
                format_ != ImageFormat.getDefaultInstance()) {
            format_ =
                    ImageFormat.newBuilder(format_).mergeFrom(value).buildPartial();
        } else {
            format_ = value;
        }
    }
    /**
     * Description of the image format.
     */
    private void clearFormat() { format_ = null;}

    public static final int WIDTH_FIELD_NUMBER = 2;
    private int width_;
    /**
     * Deprecated: Please populate the format field.
     *
     * @deprecated Please populate the format field.
     * @return The width.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public int getWidth() {
        return width_;
    }
    /**
     * Deprecated: Please populate the format field.
     *
     * @param value The width to set.
     */
    private void setWidth(int value) {

        width_ = value;
    }
    /**
     * Deprecated: Please populate the format field.
     */
    private void clearWidth() {

        width_ = 0;
    }

    public static final int HEIGHT_FIELD_NUMBER = 3;
    private int height_;
    /**
     * Deprecated: Please populate the format field.
     *
     * @deprecated Please populate the format field.
     * @return The height.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public int getHeight() {
        return height_;
    }
    /**
     * Deprecated: Please populate the format field.
     * @param value The height to set.
     */
    private void setHeight(int value) {

        height_ = value;
    }
    /**
     * Deprecated: Please populate the format field.
     */
    private void clearHeight() {

        height_ = 0;
    }

    public static final int IMAGE_FIELD_NUMBER = 4;
    private ByteString image_ = ByteString.EMPTY;
    /**
     * Encoded image bytes.
     * @return The image.
     */
    @java.lang.Override
    public ByteString getImage() {
        return image_;
    }
    /**
     * Encoded image bytes.
     * @param value The image to set.
     */
    private void setImage(ByteString value) {
        value.getClass();

        image_ = value;
    }
    /**
     * Encoded image bytes.
     */
    private void clearImage() {

        image_ = getDefaultInstance().getImage();
    }

    public static final int SEQ_FIELD_NUMBER = 5;
    private int seq_;
    /**
     * A simple counter, identifying the order of the update.
     *
     * @return The seq.
     */
    @java.lang.Override
    public int getSeq() {
        return seq_;
    }
    /**
     * A simple counter, identifying the order of the update.
     *
     * @param value The seq to set.
     */
    private void setSeq(int value) {

        seq_ = value;
    }
    /**
     * A simple counter, identifying the order of the update.
     */
    private void clearSeq() {

        seq_ = 0;
    }

    public static final int TIMESTAMPUS_FIELD_NUMBER = 6;
    private long timestampUs_;
    /**
     * Timestamp of the image in microseconds.
     *
     * @return The timestampUs.
     */
    @java.lang.Override
    public long getTimestampUs() {
        return timestampUs_;
    }
    /**
     * Timestamp of the image in microseconds.
     *
     * @param value The timestampUs to set.
     */
    private void setTimestampUs(long value) {

        timestampUs_ = value;
    }
    /**
     * Timestamp of the image in microseconds.
     */
    private void clearTimestampUs() {

        timestampUs_ = 0L;
    }

    public static Image parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Image parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Image parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Image parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Image parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Image parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Image parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Image parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Image parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Image parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Image parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Image parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Image prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Emulator framebuffer screenshot.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Image, Builder> implements
            ImageOrBuilder {
        // Construct using androidx.test.espresso.device.internal.deps.emulator.Image.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * Description of the image format.
         * @return Whether the format field is set.
         */
        @java.lang.Override
        public boolean hasFormat() {
            return instance.hasFormat();
        }
        /**
         * Description of the image format.
         * @return The format.
         */
        @java.lang.Override
        public ImageFormat getFormat() {
            return instance.getFormat();
        }
        /**
         * Description of the image format.
         */
        public Builder setFormat(ImageFormat value) {
            copyOnWrite();
            instance.setFormat(value);
            return this;
        }
        /**
         * Description of the image format.
         */
        public Builder setFormat(
                ImageFormat.Builder builderForValue) {
            copyOnWrite();
            instance.setFormat(builderForValue.build());
            return this;
        }
        /**
         * Description of the image format.
         */
        public Builder mergeFormat(ImageFormat value) {
            copyOnWrite();
            instance.mergeFormat(value);
            return this;
        }
        /**
         * Description of the image format.
         */
        public Builder clearFormat() {
            copyOnWrite();
            instance.clearFormat();
            return this;
        }

        /**
         * Deprecated: Please populate the format field.
         *
         * @deprecated Please populate the format field.
         * @return The width.
         */
        @java.lang.Override
        @java.lang.Deprecated
        public int getWidth() {
            return instance.getWidth();
        }
        /**
         * Deprecated: Please populate the format field.
         *
         * @param value The width to set.
         */
        @java.lang.Deprecated
        public Builder setWidth(int value) {
            copyOnWrite();
            instance.setWidth(value);
            return this;
        }
        /**
         * Deprecated: Please populate the format field.
         */
        @java.lang.Deprecated
        public Builder clearWidth() {
            copyOnWrite();
            instance.clearWidth();
            return this;
        }

        /**
         * Deprecated: Please populate the format field.
         *
         * @deprecated Please populate the format field.
         * @return The height.
         */
        @java.lang.Override
        @java.lang.Deprecated
        public int getHeight() {
            return instance.getHeight();
        }
        /**
         * Deprecated: Please populate the format field.
         * @param value The height to set.
         */
        @java.lang.Deprecated
        public Builder setHeight(int value) {
            copyOnWrite();
            instance.setHeight(value);
            return this;
        }
        /**
         * Deprecated: Please populate the format field.
         */
        @java.lang.Deprecated
        public Builder clearHeight() {
            copyOnWrite();
            instance.clearHeight();
            return this;
        }

        /**
         * Encoded image bytes.
         * @return The image.
         */
        @java.lang.Override
        public ByteString getImage() {
            return instance.getImage();
        }
        /**
         * Encoded image bytes.
         * @param value The image to set.
         * @return This builder for chaining.
         */
        public Builder setImage(ByteString value) {
            copyOnWrite();
            instance.setImage(value);
            return this;

        }
        /**
         * Encoded image bytes.
         * @return This builder for chaining.
         */
        public Builder clearImage() {
            copyOnWrite();
            instance.clearImage();
            return this;
        }

        /**
         * A simple counter, identifying the order of the update.
         *
         * @return The seq.
         */
        @java.lang.Override
        public int getSeq() {
            return instance.getSeq();
        }
        /**
         * A simple counter, identifying the order of the update.
         *
         * @param value The seq to set.
         * @return This builder for chaining.
         */
        public Builder setSeq(int value) {
            copyOnWrite();
            instance.setSeq(value);
            return this;
        }
        /**
         * A simple counter, identifying the order of the update.
         *
         * @return This builder for chaining.
         */
        public Builder clearSeq() {
            copyOnWrite();
            instance.clearSeq();
            return this;
        }

        /**
         * Timestamp of the image in microseconds.
         *
         * @return The timestampUs.
         */
        @java.lang.Override
        public long getTimestampUs() {
            return instance.getTimestampUs();
        }
        /**
         * Timestamp of the image in microseconds.
         *
         * @param value The timestampUs to set.
         * @return This builder for chaining.
         */
        public Builder setTimestampUs(long value) {
            copyOnWrite();
            instance.setTimestampUs(value);
            return this;
        }
        /**
         * Timestamp of the image in microseconds.
         *
         * @return This builder for chaining.
         */
        public Builder clearTimestampUs() {
            copyOnWrite();
            instance.clearTimestampUs();
            return this;
        }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Image();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "format_",
                        "width_",
                        "height_",
                        "image_",
                        "seq_",
                        "timestampUs_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\t\u0002" +
                                "\u000b\u0003\u000b\u0004\n\u0005\u000b\u0006\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Image> parser = PARSER;
                if (parser == null) {
                    synchronized (Image.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Image>(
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

    private static final Image DEFAULT_INSTANCE;
    static {
        Image defaultInstance = new Image();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Image.class, defaultInstance);
    }

    public static Image getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Image> PARSER;

    public static Parser<Image> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
