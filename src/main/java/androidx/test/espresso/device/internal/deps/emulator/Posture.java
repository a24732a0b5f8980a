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

public final class Posture extends GeneratedMessageLite<Posture, Posture.Builder> implements PostureOrBuilder {
   public static final int VALUE_FIELD_NUMBER = 3;
   private static final Posture DEFAULT_INSTANCE;
   private static volatile Parser<Posture> PARSER;
   private int value_;

   private Posture() {
   }

   @Override
   public int getValueValue() {
      return this.value_;
   }

   @Override
   public Posture.PostureValue getValue() {
      Posture.PostureValue result = Posture.PostureValue.forNumber(this.value_);
      return result == null ? Posture.PostureValue.UNRECOGNIZED : result;
   }

   private void setValueValue(int value) {
      this.value_ = value;
   }

   private void setValue(Posture.PostureValue value) {
      this.value_ = value.getNumber();
   }

   private void clearValue() {
      this.value_ = 0;
   }

   public static Posture parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Posture parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Posture parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Posture parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Posture parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Posture parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Posture parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Posture parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Posture parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Posture parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Posture parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Posture parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Posture.Builder newBuilder() {
      return (Posture.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Posture.Builder newBuilder(Posture prototype) {
      return (Posture.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new Posture();
      case NEW_BUILDER:
         return new Posture.Builder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"value_"};
         String info = "\u0000\u0001\u0000\u0000\u0003\u0003\u0001\u0000\u0000\u0000\u0003\f";
         return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser<Posture> parser = PARSER;
         if (parser == null) {
            synchronized(Posture.class) {
               parser = PARSER;
               if (parser == null) {
                  PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static Posture getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<Posture> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(Posture.class, DEFAULT_INSTANCE = new Posture());
   }

   public static final class Builder extends GeneratedMessageLite.Builder<Posture, Posture.Builder> implements PostureOrBuilder {
      private Builder() {
         super(Posture.DEFAULT_INSTANCE);
      }

      @Override
      public int getValueValue() {
         return this.instance.getValueValue();
      }

      public Posture.Builder setValueValue(int value) {
         this.copyOnWrite();
         ((Posture)this.instance).setValueValue(value);
         return this;
      }

      @Override
      public Posture.PostureValue getValue() {
         return this.instance.getValue();
      }

      public Posture.Builder setValue(Posture.PostureValue value) {
         this.copyOnWrite();
         ((Posture)this.instance).setValue(value);
         return this;
      }

      public Posture.Builder clearValue() {
         this.copyOnWrite();
         ((Posture)this.instance).clearValue();
         return this;
      }
   }

   public static enum PostureValue implements Internal.EnumLite {
      POSTURE_UNKNOWN(0),
      POSTURE_CLOSED(1),
      POSTURE_HALF_OPENED(2),
      POSTURE_OPENED(3),
      POSTURE_FLIPPED(4),
      POSTURE_TENT(5),
      POSTURE_MAX(6),
      UNRECOGNIZED(-1);

      public static final int POSTURE_CLOSED_VALUE = 1;
      public static final int POSTURE_FLIPPED_VALUE = 4;
      public static final int POSTURE_HALF_OPENED_VALUE = 2;
      public static final int POSTURE_MAX_VALUE = 6;
      public static final int POSTURE_OPENED_VALUE = 3;
      public static final int POSTURE_TENT_VALUE = 5;
      public static final int POSTURE_UNKNOWN_VALUE = 0;
      private static final Internal.EnumLiteMap<Posture.PostureValue> internalValueMap = new Internal.EnumLiteMap<Posture.PostureValue>() {
         @Override
         public Posture.PostureValue findValueByNumber(int number) {
            return Posture.PostureValue.forNumber(number);
         }
      };
      private final int value;

      @Override
      public final int getNumber() {
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         } else {
            return this.value;
         }
      }

      @Deprecated
      public static Posture.PostureValue valueOf(int value) {
         return forNumber(value);
      }

      public static Posture.PostureValue forNumber(int value) {
         switch(value) {
         case 0:
            return POSTURE_UNKNOWN;
         case 1:
            return POSTURE_CLOSED;
         case 2:
            return POSTURE_HALF_OPENED;
         case 3:
            return POSTURE_OPENED;
         case 4:
            return POSTURE_FLIPPED;
         case 5:
            return POSTURE_TENT;
         case 6:
            return POSTURE_MAX;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<Posture.PostureValue> internalGetValueMap() {
         return internalValueMap;
      }

      public static Internal.EnumVerifier internalGetVerifier() {
         return Posture.PostureValue.PostureValueVerifier.INSTANCE;
      }

      private PostureValue(int value) {
         this.value = value;
      }

      private static final class PostureValueVerifier implements Internal.EnumVerifier {
         static final Internal.EnumVerifier INSTANCE = new Posture.PostureValue.PostureValueVerifier();

         @Override
         public boolean isInRange(int number) {
            return Posture.PostureValue.forNumber(number) != null;
         }
      }
   }
}
