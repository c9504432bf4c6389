package com.evrevio.model;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.evrevio.util.TimeSpanProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class PowerModeChangeProtos {
   private static Descriptors.FileDescriptor descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_Tacx_Model_Scores_PowerModeChange_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_Tacx_Model_Scores_PowerModeChange_descriptor;

   private PowerModeChangeProtos() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   static {
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         @Override
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            PowerModeChangeProtos.descriptor = root;
            return null;
         }
      };
      String[] descriptorData = new String[]{"\n\u0017power_mode_change.proto\u0012\u0011Tacx.Model.Scores\u001a\u000ftime_span.proto\"U\n\u000fPowerModeChange\u0012\u001c\n\u0004time\u0018\u0001 \u0001(\u000b2\u000e.Tacx.TimeSpan\u0012\u0010\n\bdistance\u0018\u0002 \u0001(\u0002\u0012\u0012\n\npower_mode\u0018\u0003 \u0001(\u0002B'\n\u000ecom.tacx.modelB\u0015PowerModeChangeProtos"};
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{TimeSpanProtos.getDescriptor()}, assigner);
      internal_static_Tacx_Model_Scores_PowerModeChange_descriptor = getDescriptor().getMessageTypes().get(0);
      internal_static_Tacx_Model_Scores_PowerModeChange_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Tacx_Model_Scores_PowerModeChange_descriptor, new String[]{"Time", "Distance", "PowerMode"});
      TimeSpanProtos.getDescriptor();
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static final class PowerModeChange extends GeneratedMessageV3 implements PowerModeChangeProtos.PowerModeChangeOrBuilder {
      private int bitField0_;
      public static final int TIME_FIELD_NUMBER = 1;
      private TimeSpanProtos.TimeSpan time_;
      public static final int DISTANCE_FIELD_NUMBER = 2;
      private float distance_;
      public static final int POWER_MODE_FIELD_NUMBER = 3;
      private float powerMode_;
      private byte memoizedIsInitialized;
      private static final PowerModeChangeProtos.PowerModeChange DEFAULT_INSTANCE = new PowerModeChangeProtos.PowerModeChange();
      @Deprecated
      public static final Parser<PowerModeChangeProtos.PowerModeChange> PARSER = new AbstractParser<PowerModeChangeProtos.PowerModeChange>() {
         public PowerModeChangeProtos.PowerModeChange parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PowerModeChangeProtos.PowerModeChange(input, extensionRegistry);
         }
      };
      private static final long serialVersionUID = 0L;

      private PowerModeChange(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private PowerModeChange() {
         this.memoizedIsInitialized = -1;
         this.distance_ = 0.0F;
         this.powerMode_ = 0.0F;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PowerModeChange(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  TimeSpanProtos.TimeSpan.Builder timeBuilder = null;
                  if ((this.bitField0_ & 1) == 1) {
                     timeBuilder = this.time_.toBuilder();
                  }

                  this.time_ = input.readMessage(TimeSpanProtos.TimeSpan.PARSER, extensionRegistry);
                  if (timeBuilder != null) {
                     timeBuilder.mergeFrom(this.time_);
                     this.time_ = timeBuilder.buildPartial();
                  }

                  this.bitField0_ |= 1;
                  break;
               case 21:
                  this.bitField0_ |= 2;
                  this.distance_ = input.readFloat();
                  break;
               case 29:
                  this.bitField0_ |= 4;
                  this.powerMode_ = input.readFloat();
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return PowerModeChangeProtos.internal_static_Tacx_Model_Scores_PowerModeChange_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return PowerModeChangeProtos.internal_static_Tacx_Model_Scores_PowerModeChange_fieldAccessorTable.ensureFieldAccessorsInitialized(PowerModeChangeProtos.PowerModeChange.class, PowerModeChangeProtos.PowerModeChange.Builder.class);
      }

      public boolean hasTime() {
         return (this.bitField0_ & 1) == 1;
      }

      public TimeSpanProtos.TimeSpan getTime() {
         return this.time_ == null ? TimeSpanProtos.TimeSpan.getDefaultInstance() : this.time_;
      }

      public TimeSpanProtos.TimeSpanOrBuilder getTimeOrBuilder() {
         return this.time_ == null ? TimeSpanProtos.TimeSpan.getDefaultInstance() : this.time_;
      }

      public boolean hasDistance() {
         return (this.bitField0_ & 2) == 2;
      }

      public float getDistance() {
         return this.distance_;
      }

      public boolean hasPowerMode() {
         return (this.bitField0_ & 4) == 4;
      }

      public float getPowerMode() {
         return this.powerMode_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) == 1) {
            output.writeMessage(1, this.getTime());
         }

         if ((this.bitField0_ & 2) == 2) {
            output.writeFloat(2, this.distance_);
         }

         if ((this.bitField0_ & 4) == 4) {
            output.writeFloat(3, this.powerMode_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
               size += CodedOutputStream.computeMessageSize(1, this.getTime());
            }

            if ((this.bitField0_ & 2) == 2) {
               size += CodedOutputStream.computeFloatSize(2, this.distance_);
            }

            if ((this.bitField0_ & 4) == 4) {
               size += CodedOutputStream.computeFloatSize(3, this.powerMode_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof PowerModeChangeProtos.PowerModeChange)) {
            return super.equals(obj);
         } else {
            PowerModeChangeProtos.PowerModeChange other = (PowerModeChangeProtos.PowerModeChange)obj;
            boolean result = true;
            result = result && this.hasTime() == other.hasTime();
            if (this.hasTime()) {
               result = result && this.getTime().equals(other.getTime());
            }

            result = result && this.hasDistance() == other.hasDistance();
            if (this.hasDistance()) {
               result = result && Float.floatToIntBits(this.getDistance()) == Float.floatToIntBits(other.getDistance());
            }

            result = result && this.hasPowerMode() == other.hasPowerMode();
            if (this.hasPowerMode()) {
               result = result && Float.floatToIntBits(this.getPowerMode()) == Float.floatToIntBits(other.getPowerMode());
            }

            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int seed = 779;
            int hash = seed + getDescriptor().hashCode();
            if (this.hasTime()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getTime().hashCode();
            }

            if (this.hasDistance()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + Float.floatToIntBits(this.getDistance());
            }

            if (this.hasPowerMode()) {
               hash = 37 * hash + 3;
               hash = 53 * hash + Float.floatToIntBits(this.getPowerMode());
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static PowerModeChangeProtos.PowerModeChange parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PowerModeChangeProtos.PowerModeChange parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PowerModeChangeProtos.PowerModeChange parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PowerModeChangeProtos.PowerModeChange parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PowerModeChangeProtos.PowerModeChange parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PowerModeChangeProtos.PowerModeChange parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PowerModeChangeProtos.PowerModeChange parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PowerModeChangeProtos.PowerModeChange parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PowerModeChangeProtos.PowerModeChange parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static PowerModeChangeProtos.PowerModeChange parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static PowerModeChangeProtos.PowerModeChange parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PowerModeChangeProtos.PowerModeChange parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public PowerModeChangeProtos.PowerModeChange.Builder newBuilderForType() {
         return newBuilder();
      }

      public static PowerModeChangeProtos.PowerModeChange.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static PowerModeChangeProtos.PowerModeChange.Builder newBuilder(final PowerModeChangeProtos.PowerModeChange prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public PowerModeChangeProtos.PowerModeChange.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new PowerModeChangeProtos.PowerModeChange.Builder() : (new PowerModeChangeProtos.PowerModeChange.Builder()).mergeFrom(this);
      }

      protected PowerModeChangeProtos.PowerModeChange.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new PowerModeChangeProtos.PowerModeChange.Builder(parent);
      }

      public static PowerModeChangeProtos.PowerModeChange getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PowerModeChangeProtos.PowerModeChange> parser() {
         return PARSER;
      }

      public Parser<PowerModeChangeProtos.PowerModeChange> getParserForType() {
         return PARSER;
      }

      public PowerModeChangeProtos.PowerModeChange getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<PowerModeChangeProtos.PowerModeChange.Builder> implements PowerModeChangeProtos.PowerModeChangeOrBuilder {
         private int bitField0_;
         private TimeSpanProtos.TimeSpan time_;
         private SingleFieldBuilderV3<TimeSpanProtos.TimeSpan, TimeSpanProtos.TimeSpan.Builder, TimeSpanProtos.TimeSpanOrBuilder> timeBuilder_;
         private float distance_;
         private float powerMode_;

         public static final Descriptors.Descriptor getDescriptor() {
            return PowerModeChangeProtos.internal_static_Tacx_Model_Scores_PowerModeChange_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PowerModeChangeProtos.internal_static_Tacx_Model_Scores_PowerModeChange_fieldAccessorTable.ensureFieldAccessorsInitialized(PowerModeChangeProtos.PowerModeChange.class, PowerModeChangeProtos.PowerModeChange.Builder.class);
         }

         private Builder() {
            this.time_ = null;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.time_ = null;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (PowerModeChangeProtos.PowerModeChange.alwaysUseFieldBuilders) {
               this.getTimeFieldBuilder();
            }

         }

         public PowerModeChangeProtos.PowerModeChange.Builder clear() {
            super.clear();
            if (this.timeBuilder_ == null) {
               this.time_ = null;
            } else {
               this.timeBuilder_.clear();
            }

            this.bitField0_ &= -2;
            this.distance_ = 0.0F;
            this.bitField0_ &= -3;
            this.powerMode_ = 0.0F;
            this.bitField0_ &= -5;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return PowerModeChangeProtos.internal_static_Tacx_Model_Scores_PowerModeChange_descriptor;
         }

         public PowerModeChangeProtos.PowerModeChange getDefaultInstanceForType() {
            return PowerModeChangeProtos.PowerModeChange.getDefaultInstance();
         }

         public PowerModeChangeProtos.PowerModeChange build() {
            PowerModeChangeProtos.PowerModeChange result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public PowerModeChangeProtos.PowerModeChange buildPartial() {
            PowerModeChangeProtos.PowerModeChange result = new PowerModeChangeProtos.PowerModeChange(this);
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) == 1) {
               toBitField0 |= 1;
            }

            if (this.timeBuilder_ == null) {
               result.time_ = this.time_;
            } else {
               result.time_ = this.timeBuilder_.build();
            }

            if ((fromBitField0 & 2) == 2) {
               toBitField0 |= 2;
            }

            result.distance_ = this.distance_;
            if ((fromBitField0 & 4) == 4) {
               toBitField0 |= 4;
            }

            result.powerMode_ = this.powerMode_;
            result.bitField0_ = toBitField0;
            this.onBuilt();
            return result;
         }

         public PowerModeChangeProtos.PowerModeChange.Builder clone() {
            return super.clone();
         }

         public PowerModeChangeProtos.PowerModeChange.Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.setField(field, value);
         }

         public PowerModeChangeProtos.PowerModeChange.Builder clearField(final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public PowerModeChangeProtos.PowerModeChange.Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public PowerModeChangeProtos.PowerModeChange.Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public PowerModeChangeProtos.PowerModeChange.Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.addRepeatedField(field, value);
         }

         public PowerModeChangeProtos.PowerModeChange.Builder mergeFrom(final Message other) {
            if (other instanceof PowerModeChangeProtos.PowerModeChange) {
               return this.mergeFrom((PowerModeChangeProtos.PowerModeChange)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public PowerModeChangeProtos.PowerModeChange.Builder mergeFrom(PowerModeChangeProtos.PowerModeChange other) {
            if (other == PowerModeChangeProtos.PowerModeChange.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasTime()) {
                  this.mergeTime(other.getTime());
               }

               if (other.hasDistance()) {
                  this.setDistance(other.getDistance());
               }

               if (other.hasPowerMode()) {
                  this.setPowerMode(other.getPowerMode());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public PowerModeChangeProtos.PowerModeChange.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PowerModeChangeProtos.PowerModeChange parsedMessage = null;

            try {
               parsedMessage = PowerModeChangeProtos.PowerModeChange.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PowerModeChangeProtos.PowerModeChange)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasTime() {
            return (this.bitField0_ & 1) == 1;
         }

         public TimeSpanProtos.TimeSpan getTime() {
            if (this.timeBuilder_ == null) {
               return this.time_ == null ? TimeSpanProtos.TimeSpan.getDefaultInstance() : this.time_;
            } else {
               return this.timeBuilder_.getMessage();
            }
         }

         public PowerModeChangeProtos.PowerModeChange.Builder setTime(TimeSpanProtos.TimeSpan value) {
            if (this.timeBuilder_ == null) {
               Objects.requireNonNull(value);
               this.time_ = value;
               this.onChanged();
            } else {
               this.timeBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         public PowerModeChangeProtos.PowerModeChange.Builder setTime(TimeSpanProtos.TimeSpan.Builder builderForValue) {
            if (this.timeBuilder_ == null) {
               this.time_ = builderForValue.build();
               this.onChanged();
            } else {
               this.timeBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            return this;
         }

         public PowerModeChangeProtos.PowerModeChange.Builder mergeTime(TimeSpanProtos.TimeSpan value) {
            if (this.timeBuilder_ == null) {
               if ((this.bitField0_ & 1) == 1 && this.time_ != null && this.time_ != TimeSpanProtos.TimeSpan.getDefaultInstance()) {
                  this.time_ = TimeSpanProtos.TimeSpan.newBuilder(this.time_).mergeFrom(value).buildPartial();
               } else {
                  this.time_ = value;
               }

               this.onChanged();
            } else {
               this.timeBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         public PowerModeChangeProtos.PowerModeChange.Builder clearTime() {
            if (this.timeBuilder_ == null) {
               this.time_ = null;
               this.onChanged();
            } else {
               this.timeBuilder_.clear();
            }

            this.bitField0_ &= -2;
            return this;
         }

         public TimeSpanProtos.TimeSpan.Builder getTimeBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return (TimeSpanProtos.TimeSpan.Builder)this.getTimeFieldBuilder().getBuilder();
         }

         public TimeSpanProtos.TimeSpanOrBuilder getTimeOrBuilder() {
            if (this.timeBuilder_ != null) {
               return this.timeBuilder_.getMessageOrBuilder();
            } else {
               return this.time_ == null ? TimeSpanProtos.TimeSpan.getDefaultInstance() : this.time_;
            }
         }

         private SingleFieldBuilderV3<TimeSpanProtos.TimeSpan, TimeSpanProtos.TimeSpan.Builder, TimeSpanProtos.TimeSpanOrBuilder> getTimeFieldBuilder() {
            if (this.timeBuilder_ == null) {
               this.timeBuilder_ = new SingleFieldBuilderV3<>(this.getTime(), this.getParentForChildren(), this.isClean());
               this.time_ = null;
            }

            return this.timeBuilder_;
         }

         public boolean hasDistance() {
            return (this.bitField0_ & 2) == 2;
         }

         public float getDistance() {
            return this.distance_;
         }

         public PowerModeChangeProtos.PowerModeChange.Builder setDistance(float value) {
            this.bitField0_ |= 2;
            this.distance_ = value;
            this.onChanged();
            return this;
         }

         public PowerModeChangeProtos.PowerModeChange.Builder clearDistance() {
            this.bitField0_ &= -3;
            this.distance_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasPowerMode() {
            return (this.bitField0_ & 4) == 4;
         }

         public float getPowerMode() {
            return this.powerMode_;
         }

         public PowerModeChangeProtos.PowerModeChange.Builder setPowerMode(float value) {
            this.bitField0_ |= 4;
            this.powerMode_ = value;
            this.onChanged();
            return this;
         }

         public PowerModeChangeProtos.PowerModeChange.Builder clearPowerMode() {
            this.bitField0_ &= -5;
            this.powerMode_ = 0.0F;
            this.onChanged();
            return this;
         }

         public final PowerModeChangeProtos.PowerModeChange.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final PowerModeChangeProtos.PowerModeChange.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface PowerModeChangeOrBuilder extends MessageOrBuilder {
      boolean hasTime();

      TimeSpanProtos.TimeSpan getTime();

      TimeSpanProtos.TimeSpanOrBuilder getTimeOrBuilder();

      boolean hasDistance();

      float getDistance();

      boolean hasPowerMode();

      float getPowerMode();
   }
}
