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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ScoreHeartrateSettingsProtos {
   private static final Descriptors.Descriptor internal_static_Tacx_Model_Scores_ScoreHeartrateSettings_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_Tacx_Model_Scores_ScoreHeartrateSettings_fieldAccessorTable;
   private static Descriptors.FileDescriptor descriptor;

   private ScoreHeartrateSettingsProtos() {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   static {
      String[] descriptorData = new String[]{"\n\u001escore_heartrate_settings.proto\u0012\u0011Tacx.Model.Scores\"\u00c8\u0001\n\u0016ScoreHeartrateSettings\u0012\u000f\n\u0007minimum\u0018\u0001 \u0001(\u0002\u0012\u000f\n\u0007maximum\u0018\u0002 \u0001(\u0002\u0012\u0011\n\tthreshold\u0018\u0003 \u0001(\u0002\u0012\u0013\n\u000blower_limit\u0018\u0004 \u0001(\u0002\u0012\u0014\n\fhigher_limit\u0018\u0005 \u0001(\u0002\u0012\u000e\n\u0006zone_1\u0018\u0006 \u0001(\u0002\u0012\u000e\n\u0006zone_2\u0018\u0007 \u0001(\u0002\u0012\u000e\n\u0006zone_3\u0018\b \u0001(\u0002\u0012\u000e\n\u0006zone_4\u0018\t \u0001(\u0002\u0012\u000e\n\u0006zone_5\u0018\n \u0001(\u0002B.\n\u000ecom.tacx.modelB\u001cScoreHeartrateSettingsProtos"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            ScoreHeartrateSettingsProtos.descriptor = root;
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      internal_static_Tacx_Model_Scores_ScoreHeartrateSettings_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_Tacx_Model_Scores_ScoreHeartrateSettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Tacx_Model_Scores_ScoreHeartrateSettings_descriptor, new String[]{"Minimum", "Maximum", "Threshold", "LowerLimit", "HigherLimit", "Zone1", "Zone2", "Zone3", "Zone4", "Zone5"});
   }

   public static final class ScoreHeartrateSettings extends GeneratedMessageV3 implements ScoreHeartrateSettingsOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int MINIMUM_FIELD_NUMBER = 1;
      private float minimum_;
      public static final int MAXIMUM_FIELD_NUMBER = 2;
      private float maximum_;
      public static final int THRESHOLD_FIELD_NUMBER = 3;
      private float threshold_;
      public static final int LOWER_LIMIT_FIELD_NUMBER = 4;
      private float lowerLimit_;
      public static final int HIGHER_LIMIT_FIELD_NUMBER = 5;
      private float higherLimit_;
      public static final int ZONE_1_FIELD_NUMBER = 6;
      private float zone1_;
      public static final int ZONE_2_FIELD_NUMBER = 7;
      private float zone2_;
      public static final int ZONE_3_FIELD_NUMBER = 8;
      private float zone3_;
      public static final int ZONE_4_FIELD_NUMBER = 9;
      private float zone4_;
      public static final int ZONE_5_FIELD_NUMBER = 10;
      private float zone5_;
      private byte memoizedIsInitialized;
      private static final ScoreHeartrateSettingsProtos.ScoreHeartrateSettings DEFAULT_INSTANCE = new ScoreHeartrateSettingsProtos.ScoreHeartrateSettings();
      @Deprecated
      public static final Parser<ScoreHeartrateSettingsProtos.ScoreHeartrateSettings> PARSER = new AbstractParser<ScoreHeartrateSettingsProtos.ScoreHeartrateSettings>() {
         public ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ScoreHeartrateSettingsProtos.ScoreHeartrateSettings(input, extensionRegistry);
         }
      };

      private ScoreHeartrateSettings(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private ScoreHeartrateSettings() {
         this.memoizedIsInitialized = -1;
         this.minimum_ = 0.0F;
         this.maximum_ = 0.0F;
         this.threshold_ = 0.0F;
         this.lowerLimit_ = 0.0F;
         this.higherLimit_ = 0.0F;
         this.zone1_ = 0.0F;
         this.zone2_ = 0.0F;
         this.zone3_ = 0.0F;
         this.zone4_ = 0.0F;
         this.zone5_ = 0.0F;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private ScoreHeartrateSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 13:
                     this.bitField0_ |= 1;
                     this.minimum_ = input.readFloat();
                     break;
                  case 21:
                     this.bitField0_ |= 2;
                     this.maximum_ = input.readFloat();
                     break;
                  case 29:
                     this.bitField0_ |= 4;
                     this.threshold_ = input.readFloat();
                     break;
                  case 37:
                     this.bitField0_ |= 8;
                     this.lowerLimit_ = input.readFloat();
                     break;
                  case 45:
                     this.bitField0_ |= 16;
                     this.higherLimit_ = input.readFloat();
                     break;
                  case 53:
                     this.bitField0_ |= 32;
                     this.zone1_ = input.readFloat();
                     break;
                  case 61:
                     this.bitField0_ |= 64;
                     this.zone2_ = input.readFloat();
                     break;
                  case 69:
                     this.bitField0_ |= 128;
                     this.zone3_ = input.readFloat();
                     break;
                  case 77:
                     this.bitField0_ |= 256;
                     this.zone4_ = input.readFloat();
                     break;
                  case 85:
                     this.bitField0_ |= 512;
                     this.zone5_ = input.readFloat();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return ScoreHeartrateSettingsProtos.internal_static_Tacx_Model_Scores_ScoreHeartrateSettings_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return ScoreHeartrateSettingsProtos.internal_static_Tacx_Model_Scores_ScoreHeartrateSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.class, Builder.class);
      }

      public boolean hasMinimum() {
         return (this.bitField0_ & 1) == 1;
      }

      public float getMinimum() {
         return this.minimum_;
      }

      public boolean hasMaximum() {
         return (this.bitField0_ & 2) == 2;
      }

      public float getMaximum() {
         return this.maximum_;
      }

      public boolean hasThreshold() {
         return (this.bitField0_ & 4) == 4;
      }

      public float getThreshold() {
         return this.threshold_;
      }

      public boolean hasLowerLimit() {
         return (this.bitField0_ & 8) == 8;
      }

      public float getLowerLimit() {
         return this.lowerLimit_;
      }

      public boolean hasHigherLimit() {
         return (this.bitField0_ & 16) == 16;
      }

      public float getHigherLimit() {
         return this.higherLimit_;
      }

      public boolean hasZone1() {
         return (this.bitField0_ & 32) == 32;
      }

      public float getZone1() {
         return this.zone1_;
      }

      public boolean hasZone2() {
         return (this.bitField0_ & 64) == 64;
      }

      public float getZone2() {
         return this.zone2_;
      }

      public boolean hasZone3() {
         return (this.bitField0_ & 128) == 128;
      }

      public float getZone3() {
         return this.zone3_;
      }

      public boolean hasZone4() {
         return (this.bitField0_ & 256) == 256;
      }

      public float getZone4() {
         return this.zone4_;
      }

      public boolean hasZone5() {
         return (this.bitField0_ & 512) == 512;
      }

      public float getZone5() {
         return this.zone5_;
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
            output.writeFloat(1, this.minimum_);
         }

         if ((this.bitField0_ & 2) == 2) {
            output.writeFloat(2, this.maximum_);
         }

         if ((this.bitField0_ & 4) == 4) {
            output.writeFloat(3, this.threshold_);
         }

         if ((this.bitField0_ & 8) == 8) {
            output.writeFloat(4, this.lowerLimit_);
         }

         if ((this.bitField0_ & 16) == 16) {
            output.writeFloat(5, this.higherLimit_);
         }

         if ((this.bitField0_ & 32) == 32) {
            output.writeFloat(6, this.zone1_);
         }

         if ((this.bitField0_ & 64) == 64) {
            output.writeFloat(7, this.zone2_);
         }

         if ((this.bitField0_ & 128) == 128) {
            output.writeFloat(8, this.zone3_);
         }

         if ((this.bitField0_ & 256) == 256) {
            output.writeFloat(9, this.zone4_);
         }

         if ((this.bitField0_ & 512) == 512) {
            output.writeFloat(10, this.zone5_);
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
               size += CodedOutputStream.computeFloatSize(1, this.minimum_);
            }

            if ((this.bitField0_ & 2) == 2) {
               size += CodedOutputStream.computeFloatSize(2, this.maximum_);
            }

            if ((this.bitField0_ & 4) == 4) {
               size += CodedOutputStream.computeFloatSize(3, this.threshold_);
            }

            if ((this.bitField0_ & 8) == 8) {
               size += CodedOutputStream.computeFloatSize(4, this.lowerLimit_);
            }

            if ((this.bitField0_ & 16) == 16) {
               size += CodedOutputStream.computeFloatSize(5, this.higherLimit_);
            }

            if ((this.bitField0_ & 32) == 32) {
               size += CodedOutputStream.computeFloatSize(6, this.zone1_);
            }

            if ((this.bitField0_ & 64) == 64) {
               size += CodedOutputStream.computeFloatSize(7, this.zone2_);
            }

            if ((this.bitField0_ & 128) == 128) {
               size += CodedOutputStream.computeFloatSize(8, this.zone3_);
            }

            if ((this.bitField0_ & 256) == 256) {
               size += CodedOutputStream.computeFloatSize(9, this.zone4_);
            }

            if ((this.bitField0_ & 512) == 512) {
               size += CodedOutputStream.computeFloatSize(10, this.zone5_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof ScoreHeartrateSettingsProtos.ScoreHeartrateSettings)) {
            return super.equals(obj);
         } else {
            ScoreHeartrateSettingsProtos.ScoreHeartrateSettings other = (ScoreHeartrateSettingsProtos.ScoreHeartrateSettings)obj;
            boolean result = true;
            result = result && this.hasMinimum() == other.hasMinimum();
            if (this.hasMinimum()) {
               result = result && Float.floatToIntBits(this.getMinimum()) == Float.floatToIntBits(other.getMinimum());
            }

            result = result && this.hasMaximum() == other.hasMaximum();
            if (this.hasMaximum()) {
               result = result && Float.floatToIntBits(this.getMaximum()) == Float.floatToIntBits(other.getMaximum());
            }

            result = result && this.hasThreshold() == other.hasThreshold();
            if (this.hasThreshold()) {
               result = result && Float.floatToIntBits(this.getThreshold()) == Float.floatToIntBits(other.getThreshold());
            }

            result = result && this.hasLowerLimit() == other.hasLowerLimit();
            if (this.hasLowerLimit()) {
               result = result && Float.floatToIntBits(this.getLowerLimit()) == Float.floatToIntBits(other.getLowerLimit());
            }

            result = result && this.hasHigherLimit() == other.hasHigherLimit();
            if (this.hasHigherLimit()) {
               result = result && Float.floatToIntBits(this.getHigherLimit()) == Float.floatToIntBits(other.getHigherLimit());
            }

            result = result && this.hasZone1() == other.hasZone1();
            if (this.hasZone1()) {
               result = result && Float.floatToIntBits(this.getZone1()) == Float.floatToIntBits(other.getZone1());
            }

            result = result && this.hasZone2() == other.hasZone2();
            if (this.hasZone2()) {
               result = result && Float.floatToIntBits(this.getZone2()) == Float.floatToIntBits(other.getZone2());
            }

            result = result && this.hasZone3() == other.hasZone3();
            if (this.hasZone3()) {
               result = result && Float.floatToIntBits(this.getZone3()) == Float.floatToIntBits(other.getZone3());
            }

            result = result && this.hasZone4() == other.hasZone4();
            if (this.hasZone4()) {
               result = result && Float.floatToIntBits(this.getZone4()) == Float.floatToIntBits(other.getZone4());
            }

            result = result && this.hasZone5() == other.hasZone5();
            if (this.hasZone5()) {
               result = result && Float.floatToIntBits(this.getZone5()) == Float.floatToIntBits(other.getZone5());
            }

            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            if (this.hasMinimum()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + Float.floatToIntBits(this.getMinimum());
            }

            if (this.hasMaximum()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + Float.floatToIntBits(this.getMaximum());
            }

            if (this.hasThreshold()) {
               hash = 37 * hash + 3;
               hash = 53 * hash + Float.floatToIntBits(this.getThreshold());
            }

            if (this.hasLowerLimit()) {
               hash = 37 * hash + 4;
               hash = 53 * hash + Float.floatToIntBits(this.getLowerLimit());
            }

            if (this.hasHigherLimit()) {
               hash = 37 * hash + 5;
               hash = 53 * hash + Float.floatToIntBits(this.getHigherLimit());
            }

            if (this.hasZone1()) {
               hash = 37 * hash + 6;
               hash = 53 * hash + Float.floatToIntBits(this.getZone1());
            }

            if (this.hasZone2()) {
               hash = 37 * hash + 7;
               hash = 53 * hash + Float.floatToIntBits(this.getZone2());
            }

            if (this.hasZone3()) {
               hash = 37 * hash + 8;
               hash = 53 * hash + Float.floatToIntBits(this.getZone3());
            }

            if (this.hasZone4()) {
               hash = 37 * hash + 9;
               hash = 53 * hash + Float.floatToIntBits(this.getZone4());
            }

            if (this.hasZone5()) {
               hash = 37 * hash + 10;
               hash = 53 * hash + Float.floatToIntBits(this.getZone5());
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.Builder newBuilderForType() {
         return newBuilder();
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.Builder newBuilder(ScoreHeartrateSettingsProtos.ScoreHeartrateSettings prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.Builder() : (new ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.Builder()).mergeFrom(this);
      }

      protected ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.Builder builder = new ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.Builder(parent);
         return builder;
      }

      public static ScoreHeartrateSettingsProtos.ScoreHeartrateSettings getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<ScoreHeartrateSettingsProtos.ScoreHeartrateSettings> parser() {
         return PARSER;
      }

      public Parser<ScoreHeartrateSettingsProtos.ScoreHeartrateSettings> getParserForType() {
         return PARSER;
      }

      public ScoreHeartrateSettingsProtos.ScoreHeartrateSettings getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ScoreHeartrateSettingsOrBuilder {
         private int bitField0_;
         private float minimum_;
         private float maximum_;
         private float threshold_;
         private float lowerLimit_;
         private float higherLimit_;
         private float zone1_;
         private float zone2_;
         private float zone3_;
         private float zone4_;
         private float zone5_;

         public static final Descriptors.Descriptor getDescriptor() {
            return ScoreHeartrateSettingsProtos.internal_static_Tacx_Model_Scores_ScoreHeartrateSettings_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ScoreHeartrateSettingsProtos.internal_static_Tacx_Model_Scores_ScoreHeartrateSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.class, Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            boolean useFieldBuilders = ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.alwaysUseFieldBuilders;
         }

         public Builder clear() {
            super.clear();
            this.minimum_ = 0.0F;
            this.bitField0_ &= -2;
            this.maximum_ = 0.0F;
            this.bitField0_ &= -3;
            this.threshold_ = 0.0F;
            this.bitField0_ &= -5;
            this.lowerLimit_ = 0.0F;
            this.bitField0_ &= -9;
            this.higherLimit_ = 0.0F;
            this.bitField0_ &= -17;
            this.zone1_ = 0.0F;
            this.bitField0_ &= -33;
            this.zone2_ = 0.0F;
            this.bitField0_ &= -65;
            this.zone3_ = 0.0F;
            this.bitField0_ &= -129;
            this.zone4_ = 0.0F;
            this.bitField0_ &= -257;
            this.zone5_ = 0.0F;
            this.bitField0_ &= -513;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return ScoreHeartrateSettingsProtos.internal_static_Tacx_Model_Scores_ScoreHeartrateSettings_descriptor;
         }

         public ScoreHeartrateSettingsProtos.ScoreHeartrateSettings getDefaultInstanceForType() {
            return ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.getDefaultInstance();
         }

         public ScoreHeartrateSettingsProtos.ScoreHeartrateSettings build() {
            ScoreHeartrateSettingsProtos.ScoreHeartrateSettings result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public ScoreHeartrateSettingsProtos.ScoreHeartrateSettings buildPartial() {
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            ScoreHeartrateSettingsProtos.ScoreHeartrateSettings result = new ScoreHeartrateSettingsProtos.ScoreHeartrateSettings(this);
            if ((from_bitField0_ & 1) == 1) {
               to_bitField0_ |= 1;
            }

            result.minimum_ = this.minimum_;
            if ((from_bitField0_ & 2) == 2) {
               to_bitField0_ |= 2;
            }

            result.maximum_ = this.maximum_;
            if ((from_bitField0_ & 4) == 4) {
               to_bitField0_ |= 4;
            }

            result.threshold_ = this.threshold_;
            if ((from_bitField0_ & 8) == 8) {
               to_bitField0_ |= 8;
            }

            result.lowerLimit_ = this.lowerLimit_;
            if ((from_bitField0_ & 16) == 16) {
               to_bitField0_ |= 16;
            }

            result.higherLimit_ = this.higherLimit_;
            if ((from_bitField0_ & 32) == 32) {
               to_bitField0_ |= 32;
            }

            result.zone1_ = this.zone1_;
            if ((from_bitField0_ & 64) == 64) {
               to_bitField0_ |= 64;
            }

            result.zone2_ = this.zone2_;
            if ((from_bitField0_ & 128) == 128) {
               to_bitField0_ |= 128;
            }

            result.zone3_ = this.zone3_;
            if ((from_bitField0_ & 256) == 256) {
               to_bitField0_ |= 256;
            }

            result.zone4_ = this.zone4_;
            if ((from_bitField0_ & 512) == 512) {
               to_bitField0_ |= 512;
            }

            result.zone5_ = this.zone5_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public Builder clone() {
            return super.clone();
         }

         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof ScoreHeartrateSettingsProtos.ScoreHeartrateSettings) {
               return this.mergeFrom((ScoreHeartrateSettingsProtos.ScoreHeartrateSettings)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(ScoreHeartrateSettingsProtos.ScoreHeartrateSettings other) {
            if (other == ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasMinimum()) {
                  this.setMinimum(other.getMinimum());
               }

               if (other.hasMaximum()) {
                  this.setMaximum(other.getMaximum());
               }

               if (other.hasThreshold()) {
                  this.setThreshold(other.getThreshold());
               }

               if (other.hasLowerLimit()) {
                  this.setLowerLimit(other.getLowerLimit());
               }

               if (other.hasHigherLimit()) {
                  this.setHigherLimit(other.getHigherLimit());
               }

               if (other.hasZone1()) {
                  this.setZone1(other.getZone1());
               }

               if (other.hasZone2()) {
                  this.setZone2(other.getZone2());
               }

               if (other.hasZone3()) {
                  this.setZone3(other.getZone3());
               }

               if (other.hasZone4()) {
                  this.setZone4(other.getZone4());
               }

               if (other.hasZone5()) {
                  this.setZone5(other.getZone5());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            ScoreHeartrateSettingsProtos.ScoreHeartrateSettings parsedMessage = null;

            try {
               parsedMessage = ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (ScoreHeartrateSettingsProtos.ScoreHeartrateSettings)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasMinimum() {
            return (this.bitField0_ & 1) == 1;
         }

         public float getMinimum() {
            return this.minimum_;
         }

         public Builder setMinimum(float value) {
            this.bitField0_ |= 1;
            this.minimum_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearMinimum() {
            this.bitField0_ &= -2;
            this.minimum_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasMaximum() {
            return (this.bitField0_ & 2) == 2;
         }

         public float getMaximum() {
            return this.maximum_;
         }

         public Builder setMaximum(float value) {
            this.bitField0_ |= 2;
            this.maximum_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearMaximum() {
            this.bitField0_ &= -3;
            this.maximum_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasThreshold() {
            return (this.bitField0_ & 4) == 4;
         }

         public float getThreshold() {
            return this.threshold_;
         }

         public Builder setThreshold(float value) {
            this.bitField0_ |= 4;
            this.threshold_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearThreshold() {
            this.bitField0_ &= -5;
            this.threshold_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasLowerLimit() {
            return (this.bitField0_ & 8) == 8;
         }

         public float getLowerLimit() {
            return this.lowerLimit_;
         }

         public Builder setLowerLimit(float value) {
            this.bitField0_ |= 8;
            this.lowerLimit_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearLowerLimit() {
            this.bitField0_ &= -9;
            this.lowerLimit_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasHigherLimit() {
            return (this.bitField0_ & 16) == 16;
         }

         public float getHigherLimit() {
            return this.higherLimit_;
         }

         public Builder setHigherLimit(float value) {
            this.bitField0_ |= 16;
            this.higherLimit_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearHigherLimit() {
            this.bitField0_ &= -17;
            this.higherLimit_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasZone1() {
            return (this.bitField0_ & 32) == 32;
         }

         public float getZone1() {
            return this.zone1_;
         }

         public Builder setZone1(float value) {
            this.bitField0_ |= 32;
            this.zone1_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearZone1() {
            this.bitField0_ &= -33;
            this.zone1_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasZone2() {
            return (this.bitField0_ & 64) == 64;
         }

         public float getZone2() {
            return this.zone2_;
         }

         public Builder setZone2(float value) {
            this.bitField0_ |= 64;
            this.zone2_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearZone2() {
            this.bitField0_ &= -65;
            this.zone2_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasZone3() {
            return (this.bitField0_ & 128) == 128;
         }

         public float getZone3() {
            return this.zone3_;
         }

         public Builder setZone3(float value) {
            this.bitField0_ |= 128;
            this.zone3_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearZone3() {
            this.bitField0_ &= -129;
            this.zone3_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasZone4() {
            return (this.bitField0_ & 256) == 256;
         }

         public float getZone4() {
            return this.zone4_;
         }

         public Builder setZone4(float value) {
            this.bitField0_ |= 256;
            this.zone4_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearZone4() {
            this.bitField0_ &= -257;
            this.zone4_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasZone5() {
            return (this.bitField0_ & 512) == 512;
         }

         public float getZone5() {
            return this.zone5_;
         }

         public Builder setZone5(float value) {
            this.bitField0_ |= 512;
            this.zone5_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearZone5() {
            this.bitField0_ &= -513;
            this.zone5_ = 0.0F;
            this.onChanged();
            return this;
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface ScoreHeartrateSettingsOrBuilder extends MessageOrBuilder {
      boolean hasMinimum();

      float getMinimum();

      boolean hasMaximum();

      float getMaximum();

      boolean hasThreshold();

      float getThreshold();

      boolean hasLowerLimit();

      float getLowerLimit();

      boolean hasHigherLimit();

      float getHigherLimit();

      boolean hasZone1();

      float getZone1();

      boolean hasZone2();

      float getZone2();

      boolean hasZone3();

      float getZone3();

      boolean hasZone4();

      float getZone4();

      boolean hasZone5();

      float getZone5();
   }
}
