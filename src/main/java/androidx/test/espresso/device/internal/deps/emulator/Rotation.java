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

public final class Rotation extends GeneratedMessageLite<Rotation, Rotation.Builder> implements RotationOrBuilder {
   public static final int ROTATION_FIELD_NUMBER = 1;
   public static final int XAXIS_FIELD_NUMBER = 2;
   public static final int YAXIS_FIELD_NUMBER = 3;
   public static final int ZAXIS_FIELD_NUMBER = 4;
   private static final Rotation DEFAULT_INSTANCE;
   private static volatile Parser<Rotation> PARSER;
   private int rotation_;
   private double xAxis_;
   private double yAxis_;
   private double zAxis_;

   private Rotation() {
   }

   @Override
   public int getRotationValue() {
      return this.rotation_;
   }

   @Override
   public Rotation.SkinRotation getRotation() {
      Rotation.SkinRotation result = Rotation.SkinRotation.forNumber(this.rotation_);
      return result == null ? Rotation.SkinRotation.UNRECOGNIZED : result;
   }

   private void setRotationValue(int value) {
      this.rotation_ = value;
   }

   private void setRotation(Rotation.SkinRotation value) {
      this.rotation_ = value.getNumber();
   }

   private void clearRotation() {
      this.rotation_ = 0;
   }

   @Override
   public double getXAxis() {
      return this.xAxis_;
   }

   private void setXAxis(double value) {
      this.xAxis_ = value;
   }

   private void clearXAxis() {
      this.xAxis_ = 0.0D;
   }

   @Override
   public double getYAxis() {
      return this.yAxis_;
   }

   private void setYAxis(double value) {
      this.yAxis_ = value;
   }

   private void clearYAxis() {
      this.yAxis_ = 0.0D;
   }

   @Override
   public double getZAxis() {
      return this.zAxis_;
   }

   private void setZAxis(double value) {
      this.zAxis_ = value;
   }

   private void clearZAxis() {
      this.zAxis_ = 0.0D;
   }

   public static Rotation parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Rotation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Rotation parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Rotation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Rotation parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Rotation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Rotation parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Rotation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Rotation parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Rotation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Rotation parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Rotation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Rotation.Builder newBuilder() {
      return (Rotation.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Rotation.Builder newBuilder(Rotation prototype) {
      return (Rotation.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new Rotation();
      case NEW_BUILDER:
         return new Rotation.Builder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"rotation_", "xAxis_", "yAxis_", "zAxis_"};
         String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002\u0000\u0003\u0000\u0004\u0000";
         return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser<Rotation> parser = PARSER;
         if (parser == null) {
            synchronized(Rotation.class) {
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

   public static Rotation getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<Rotation> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(Rotation.class, DEFAULT_INSTANCE = new Rotation());
   }

   public static final class Builder extends GeneratedMessageLite.Builder<Rotation, Rotation.Builder> implements RotationOrBuilder {
      private Builder() {
         super(Rotation.DEFAULT_INSTANCE);
      }

      @Override
      public int getRotationValue() {
         return this.instance.getRotationValue();
      }

      public Rotation.Builder setRotationValue(int value) {
         this.copyOnWrite();
         ((Rotation)this.instance).setRotationValue(value);
         return this;
      }

      @Override
      public Rotation.SkinRotation getRotation() {
         return this.instance.getRotation();
      }

      public Rotation.Builder setRotation(Rotation.SkinRotation value) {
         this.copyOnWrite();
         ((Rotation)this.instance).setRotation(value);
         return this;
      }

      public Rotation.Builder clearRotation() {
         this.copyOnWrite();
         ((Rotation)this.instance).clearRotation();
         return this;
      }

      @Override
      public double getXAxis() {
         return this.instance.getXAxis();
      }

      public Rotation.Builder setXAxis(double value) {
         this.copyOnWrite();
         ((Rotation)this.instance).setXAxis(value);
         return this;
      }

      public Rotation.Builder clearXAxis() {
         this.copyOnWrite();
         ((Rotation)this.instance).clearXAxis();
         return this;
      }

      @Override
      public double getYAxis() {
         return this.instance.getYAxis();
      }

      public Rotation.Builder setYAxis(double value) {
         this.copyOnWrite();
         ((Rotation)this.instance).setYAxis(value);
         return this;
      }

      public Rotation.Builder clearYAxis() {
         this.copyOnWrite();
         ((Rotation)this.instance).clearYAxis();
         return this;
      }

      @Override
      public double getZAxis() {
         return this.instance.getZAxis();
      }

      public Rotation.Builder setZAxis(double value) {
         this.copyOnWrite();
         ((Rotation)this.instance).setZAxis(value);
         return this;
      }

      public Rotation.Builder clearZAxis() {
         this.copyOnWrite();
         ((Rotation)this.instance).clearZAxis();
         return this;
      }
   }

   public static enum SkinRotation implements Internal.EnumLite {
      PORTRAIT(0),
      LANDSCAPE(1),
      REVERSE_PORTRAIT(2),
      REVERSE_LANDSCAPE(3),
      UNRECOGNIZED(-1);

      public static final int LANDSCAPE_VALUE = 1;
      public static final int PORTRAIT_VALUE = 0;
      public static final int REVERSE_LANDSCAPE_VALUE = 3;
      public static final int REVERSE_PORTRAIT_VALUE = 2;
      private static final Internal.EnumLiteMap<Rotation.SkinRotation> internalValueMap = new Internal.EnumLiteMap<Rotation.SkinRotation>() {
         @Override
         public Rotation.SkinRotation findValueByNumber(int number) {
            return Rotation.SkinRotation.forNumber(number);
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
      public static Rotation.SkinRotation valueOf(int value) {
         return forNumber(value);
      }

      public static Rotation.SkinRotation forNumber(int value) {
         switch(value) {
         case 0:
            return PORTRAIT;
         case 1:
            return LANDSCAPE;
         case 2:
            return REVERSE_PORTRAIT;
         case 3:
            return REVERSE_LANDSCAPE;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<Rotation.SkinRotation> internalGetValueMap() {
         return internalValueMap;
      }

      public static Internal.EnumVerifier internalGetVerifier() {
         return Rotation.SkinRotation.SkinRotationVerifier.INSTANCE;
      }

      private SkinRotation(int value) {
         this.value = value;
      }

      private static final class SkinRotationVerifier implements Internal.EnumVerifier {
         static final Internal.EnumVerifier INSTANCE = new Rotation.SkinRotation.SkinRotationVerifier();

         @Override
         public boolean isInRange(int number) {
            return Rotation.SkinRotation.forNumber(number) != null;
         }
      }
   }
}
