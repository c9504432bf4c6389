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
import com.evrevio.util.DateTimeProtos;
import com.evrevio.util.UuidProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class TrainingInfoProtos {
   private static Descriptors.FileDescriptor descriptor;
   private static final Descriptors.Descriptor internal_static_Tacx_Model_Trainings_TrainingInfo_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_Tacx_Model_Trainings_TrainingInfo_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_Tacx_Model_Trainings_TrainingInfo1_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_Tacx_Model_Trainings_TrainingInfo1_fieldAccessorTable;

   static {
      // Serialized form of training_info.proto
      String[] descriptorData = new String[]{"\n\u0013training_info.proto\u0012\u0014Tacx.Model.Trainings\u001a\nuuid.proto\u001a\u0013training_type.proto\u001a\u0013training_tags.proto\u001a\u0012segment_type.proto\u001a\u000fdate_time.proto\u001a\u000eapp_info.proto\"i\n\fTrainingInfo\u00123\n\u0006member\u0018\u0001 \u0001(\u000b2#.Tacx.Model.Trainings.TrainingInfo1\u0012$\n\fdate_created\u0018\f \u0002(\u000b2\u000e.Tacx.DateTime\"\u00bb\u0002\n\rTrainingInfo1\u0012\f\n\u0004name\u0018\u0001 \u0002(\t\u0012\u0013\n\u000bdescription\u0018\u0002 \u0001(\t\u00129\n\rtraining_type\u0018\u0003 \u0001(\u000e2\".Tacx.Model.Trainings.TrainingType\u00127\n\fsegment_type\u0018\u0004 \u0001(\u000e2!.Tacx.Model.Trainings.SegmentType\u0012F\n\u0004tags\u0018\u0005 \u0001(\u000e2\".Tacx.Model.Trainings.TrainingTags:\u0014TRAINING_TAG_UNKNOWN\u0012\u0011\n\tthumbnail\u0018\u0007 \u0001(\f\u0012%\n\bapp_info\u0018\u001c \u0001(\u000b2\u0013.Tacx.Model.AppInfo\u0012\u0011\n\ttest_type\u0018\b \u0001(\u0005B$\n\u000ecom.tacx.modelB\u0012TrainingInfoProtos"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            TrainingInfoProtos.descriptor = root;
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{UuidProtos.getDescriptor(), TrainingTypeProtos.getDescriptor(), TrainingTagsProtos.getDescriptor(), SegmentTypeProtos.getDescriptor(), DateTimeProtos.getDescriptor(), AppInfoProtos.getDescriptor()}, assigner);
      internal_static_Tacx_Model_Trainings_TrainingInfo_descriptor = getDescriptor().getMessageTypes().get(0);
      internal_static_Tacx_Model_Trainings_TrainingInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Tacx_Model_Trainings_TrainingInfo_descriptor, new String[]{"Member", "DateCreated"});
      internal_static_Tacx_Model_Trainings_TrainingInfo1_descriptor = getDescriptor().getMessageTypes().get(1);
      internal_static_Tacx_Model_Trainings_TrainingInfo1_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Tacx_Model_Trainings_TrainingInfo1_descriptor, new String[]{"Name", "Description", "TrainingType", "SegmentType", "Tags", "Thumbnail", "AppInfo", "TestType"});
      UuidProtos.getDescriptor();
      TrainingTypeProtos.getDescriptor();
      TrainingTagsProtos.getDescriptor();
      SegmentTypeProtos.getDescriptor();
      DateTimeProtos.getDescriptor();
      AppInfoProtos.getDescriptor();
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   private TrainingInfoProtos() {
   }

   public interface TrainingInfoOrBuilder extends MessageOrBuilder {
      boolean hasMember();

      TrainingInfoProtos.TrainingInfo1 getMember();

      TrainingInfoProtos.TrainingInfo1OrBuilder getMemberOrBuilder();

      boolean hasDateCreated();

      DateTimeProtos.DateTime getDateCreated();

      DateTimeProtos.DateTimeOrBuilder getDateCreatedOrBuilder();
   }

   public static final class TrainingInfo extends GeneratedMessageV3 implements TrainingInfoProtos.TrainingInfoOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int MEMBER_FIELD_NUMBER = 1;
      private TrainingInfoProtos.TrainingInfo1 member_;
      public static final int DATE_CREATED_FIELD_NUMBER = 12;
      private DateTimeProtos.DateTime dateCreated_;
      private byte memoizedIsInitialized;
      private static final TrainingInfoProtos.TrainingInfo DEFAULT_INSTANCE = new TrainingInfoProtos.TrainingInfo();
      @Deprecated
      public static final Parser<TrainingInfoProtos.TrainingInfo> PARSER = new AbstractParser<TrainingInfoProtos.TrainingInfo>() {
         public TrainingInfoProtos.TrainingInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new TrainingInfoProtos.TrainingInfo(input, extensionRegistry);
         }
      };

      private TrainingInfo(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private TrainingInfo() {
         this.memoizedIsInitialized = -1;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private TrainingInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
                  break;
               case 10: {
                  TrainingInfoProtos.TrainingInfo1.Builder subBuilder = null;
                  if ((this.bitField0_ & 1) == 1) {
                     subBuilder = this.member_.toBuilder();
                  }

                  this.member_ = input.readMessage(TrainingInfoProtos.TrainingInfo1.PARSER, extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.member_);
                     this.member_ = subBuilder.buildPartial();
                  }

                  this.bitField0_ |= 1;
                  break;
               }
               case 98: {
                  DateTimeProtos.DateTime.Builder subBuilder = null;
                  if ((this.bitField0_ & 2) == 2) {
                     subBuilder = this.dateCreated_.toBuilder();
                  }

                  this.dateCreated_ = input.readMessage(DateTimeProtos.DateTime.PARSER, extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.dateCreated_);
                     this.dateCreated_ = subBuilder.buildPartial();
                  }

                  this.bitField0_ |= 2;
                  break;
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

      public static final Descriptors.Descriptor getDescriptor() {
         return TrainingInfoProtos.internal_static_Tacx_Model_Trainings_TrainingInfo_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return TrainingInfoProtos.internal_static_Tacx_Model_Trainings_TrainingInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(TrainingInfoProtos.TrainingInfo.class, TrainingInfoProtos.TrainingInfo.Builder.class);
      }

      public boolean hasMember() {
         return (this.bitField0_ & 1) == 1;
      }

      public TrainingInfoProtos.TrainingInfo1 getMember() {
         return this.member_ == null ? TrainingInfoProtos.TrainingInfo1.getDefaultInstance() : this.member_;
      }

      public TrainingInfoProtos.TrainingInfo1OrBuilder getMemberOrBuilder() {
         return this.member_ == null ? TrainingInfoProtos.TrainingInfo1.getDefaultInstance() : this.member_;
      }

      public boolean hasDateCreated() {
         return (this.bitField0_ & 2) == 2;
      }

      public DateTimeProtos.DateTime getDateCreated() {
         return this.dateCreated_ == null ? DateTimeProtos.DateTime.getDefaultInstance() : this.dateCreated_;
      }

      public DateTimeProtos.DateTimeOrBuilder getDateCreatedOrBuilder() {
         return this.dateCreated_ == null ? DateTimeProtos.DateTime.getDefaultInstance() : this.dateCreated_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasDateCreated()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (this.hasMember() && !this.getMember().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) == 1) {
            output.writeMessage(1, this.getMember());
         }

         if ((this.bitField0_ & 2) == 2) {
            output.writeMessage(12, this.getDateCreated());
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
               size += CodedOutputStream.computeMessageSize(1, this.getMember());
            }

            if ((this.bitField0_ & 2) == 2) {
               size += CodedOutputStream.computeMessageSize(12, this.getDateCreated());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof TrainingInfoProtos.TrainingInfo)) {
            return super.equals(obj);
         } else {
            TrainingInfoProtos.TrainingInfo other = (TrainingInfoProtos.TrainingInfo)obj;
            boolean result = true;
            result = result && this.hasMember() == other.hasMember();
            if (this.hasMember()) {
               result = result && this.getMember().equals(other.getMember());
            }

            result = result && this.hasDateCreated() == other.hasDateCreated();
            if (this.hasDateCreated()) {
               result = result && this.getDateCreated().equals(other.getDateCreated());
            }

            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (this.hasMember()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getMember().hashCode();
            }

            if (this.hasDateCreated()) {
               hash = 37 * hash + 12;
               hash = 53 * hash + this.getDateCreated().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static TrainingInfoProtos.TrainingInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static TrainingInfoProtos.TrainingInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static TrainingInfoProtos.TrainingInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static TrainingInfoProtos.TrainingInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static TrainingInfoProtos.TrainingInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static TrainingInfoProtos.TrainingInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static TrainingInfoProtos.TrainingInfo parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static TrainingInfoProtos.TrainingInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static TrainingInfoProtos.TrainingInfo parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static TrainingInfoProtos.TrainingInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static TrainingInfoProtos.TrainingInfo parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static TrainingInfoProtos.TrainingInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public TrainingInfoProtos.TrainingInfo.Builder newBuilderForType() {
         return newBuilder();
      }

      public static TrainingInfoProtos.TrainingInfo.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static TrainingInfoProtos.TrainingInfo.Builder newBuilder(TrainingInfoProtos.TrainingInfo prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public TrainingInfoProtos.TrainingInfo.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new TrainingInfoProtos.TrainingInfo.Builder() : (new TrainingInfoProtos.TrainingInfo.Builder()).mergeFrom(this);
      }

      protected TrainingInfoProtos.TrainingInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         TrainingInfoProtos.TrainingInfo.Builder builder = new TrainingInfoProtos.TrainingInfo.Builder(parent);
         return builder;
      }

      public static TrainingInfoProtos.TrainingInfo getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<TrainingInfoProtos.TrainingInfo> parser() {
         return PARSER;
      }

      public Parser<TrainingInfoProtos.TrainingInfo> getParserForType() {
         return PARSER;
      }

      public TrainingInfoProtos.TrainingInfo getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<TrainingInfoProtos.TrainingInfo.Builder> implements TrainingInfoProtos.TrainingInfoOrBuilder {
         private int bitField0_;
         private TrainingInfoProtos.TrainingInfo1 member_;
         private SingleFieldBuilderV3<TrainingInfoProtos.TrainingInfo1, TrainingInfoProtos.TrainingInfo1.Builder, TrainingInfoProtos.TrainingInfo1OrBuilder> memberBuilder_;
         private DateTimeProtos.DateTime dateCreated_;
         private SingleFieldBuilderV3<DateTimeProtos.DateTime, DateTimeProtos.DateTime.Builder, DateTimeProtos.DateTimeOrBuilder> dateCreatedBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return TrainingInfoProtos.internal_static_Tacx_Model_Trainings_TrainingInfo_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrainingInfoProtos.internal_static_Tacx_Model_Trainings_TrainingInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(TrainingInfoProtos.TrainingInfo.class, TrainingInfoProtos.TrainingInfo.Builder.class);
         }

         // Construct using com.evrevio.model.TrainingInfoProtos.TrainingInfo.newBuilder()
         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (TrainingInfoProtos.TrainingInfo.alwaysUseFieldBuilders) {
               this.getMemberFieldBuilder();
               this.getDateCreatedFieldBuilder();
            }

         }

         public TrainingInfoProtos.TrainingInfo.Builder clear() {
            super.clear();
            if (this.memberBuilder_ == null) {
               this.member_ = null;
            } else {
               this.memberBuilder_.clear();
            }

            this.bitField0_ &= -2;
            if (this.dateCreatedBuilder_ == null) {
               this.dateCreated_ = null;
            } else {
               this.dateCreatedBuilder_.clear();
            }

            this.bitField0_ &= -3;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return TrainingInfoProtos.internal_static_Tacx_Model_Trainings_TrainingInfo_descriptor;
         }

         public TrainingInfoProtos.TrainingInfo getDefaultInstanceForType() {
            return TrainingInfoProtos.TrainingInfo.getDefaultInstance();
         }

         public TrainingInfoProtos.TrainingInfo build() {
            TrainingInfoProtos.TrainingInfo result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public TrainingInfoProtos.TrainingInfo buildPartial() {
            TrainingInfoProtos.TrainingInfo result = new TrainingInfoProtos.TrainingInfo(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
               to_bitField0_ |= 1;
            }

            if (this.memberBuilder_ == null) {
               result.member_ = this.member_;
            } else {
               result.member_ = this.memberBuilder_.build();
            }

            if ((from_bitField0_ & 2) == 2) {
               to_bitField0_ |= 2;
            }

            if (this.dateCreatedBuilder_ == null) {
               result.dateCreated_ = this.dateCreated_;
            } else {
               result.dateCreated_ = this.dateCreatedBuilder_.build();
            }

            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public TrainingInfoProtos.TrainingInfo.Builder clone() {
            return super.clone();
         }

         public TrainingInfoProtos.TrainingInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public TrainingInfoProtos.TrainingInfo.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public TrainingInfoProtos.TrainingInfo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public TrainingInfoProtos.TrainingInfo.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public TrainingInfoProtos.TrainingInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public TrainingInfoProtos.TrainingInfo.Builder mergeFrom(Message other) {
            if (other instanceof TrainingInfoProtos.TrainingInfo) {
               return this.mergeFrom((TrainingInfoProtos.TrainingInfo)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public TrainingInfoProtos.TrainingInfo.Builder mergeFrom(TrainingInfoProtos.TrainingInfo other) {
            if (other == TrainingInfoProtos.TrainingInfo.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasMember()) {
                  this.mergeMember(other.getMember());
               }

               if (other.hasDateCreated()) {
                  this.mergeDateCreated(other.getDateCreated());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            if (!this.hasDateCreated()) {
               return false;
            } else {
               return !this.hasMember() || this.getMember().isInitialized();
            }
         }

         public TrainingInfoProtos.TrainingInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            TrainingInfoProtos.TrainingInfo parsedMessage = null;

            try {
               parsedMessage = TrainingInfoProtos.TrainingInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (TrainingInfoProtos.TrainingInfo)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasMember() {
            return (this.bitField0_ & 1) == 1;
         }

         public TrainingInfoProtos.TrainingInfo1 getMember() {
            if (this.memberBuilder_ == null) {
               return this.member_ == null ? TrainingInfoProtos.TrainingInfo1.getDefaultInstance() : this.member_;
            } else {
               return this.memberBuilder_.getMessage();
            }
         }

         public TrainingInfoProtos.TrainingInfo.Builder setMember(TrainingInfoProtos.TrainingInfo1 value) {
            if (this.memberBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.member_ = value;
               this.onChanged();
            } else {
               this.memberBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         public TrainingInfoProtos.TrainingInfo.Builder setMember(TrainingInfoProtos.TrainingInfo1.Builder builderForValue) {
            if (this.memberBuilder_ == null) {
               this.member_ = builderForValue.build();
               this.onChanged();
            } else {
               this.memberBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            return this;
         }

         public TrainingInfoProtos.TrainingInfo.Builder mergeMember(TrainingInfoProtos.TrainingInfo1 value) {
            if (this.memberBuilder_ == null) {
               if ((this.bitField0_ & 1) == 1 && this.member_ != null && this.member_ != TrainingInfoProtos.TrainingInfo1.getDefaultInstance()) {
                  this.member_ = TrainingInfoProtos.TrainingInfo1.newBuilder(this.member_).mergeFrom(value).buildPartial();
               } else {
                  this.member_ = value;
               }

               this.onChanged();
            } else {
               this.memberBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         public TrainingInfoProtos.TrainingInfo.Builder clearMember() {
            if (this.memberBuilder_ == null) {
               this.member_ = null;
               this.onChanged();
            } else {
               this.memberBuilder_.clear();
            }

            this.bitField0_ &= -2;
            return this;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder getMemberBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return (TrainingInfoProtos.TrainingInfo1.Builder)this.getMemberFieldBuilder().getBuilder();
         }

         public TrainingInfoProtos.TrainingInfo1OrBuilder getMemberOrBuilder() {
            if (this.memberBuilder_ != null) {
               return this.memberBuilder_.getMessageOrBuilder();
            } else {
               return this.member_ == null ? TrainingInfoProtos.TrainingInfo1.getDefaultInstance() : this.member_;
            }
         }

         private SingleFieldBuilderV3<TrainingInfoProtos.TrainingInfo1, TrainingInfoProtos.TrainingInfo1.Builder, TrainingInfoProtos.TrainingInfo1OrBuilder> getMemberFieldBuilder() {
            if (this.memberBuilder_ == null) {
               this.memberBuilder_ = new SingleFieldBuilderV3<>(this.getMember(), this.getParentForChildren(), this.isClean());
               this.member_ = null;
            }

            return this.memberBuilder_;
         }

         public boolean hasDateCreated() {
            return (this.bitField0_ & 2) == 2;
         }

         public DateTimeProtos.DateTime getDateCreated() {
            if (this.dateCreatedBuilder_ == null) {
               return this.dateCreated_ == null ? DateTimeProtos.DateTime.getDefaultInstance() : this.dateCreated_;
            } else {
               return this.dateCreatedBuilder_.getMessage();
            }
         }

         public TrainingInfoProtos.TrainingInfo.Builder setDateCreated(DateTimeProtos.DateTime value) {
            if (this.dateCreatedBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.dateCreated_ = value;
               this.onChanged();
            } else {
               this.dateCreatedBuilder_.setMessage(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         public TrainingInfoProtos.TrainingInfo.Builder setDateCreated(DateTimeProtos.DateTime.Builder builderForValue) {
            if (this.dateCreatedBuilder_ == null) {
               this.dateCreated_ = builderForValue.build();
               this.onChanged();
            } else {
               this.dateCreatedBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 2;
            return this;
         }

         public TrainingInfoProtos.TrainingInfo.Builder mergeDateCreated(DateTimeProtos.DateTime value) {
            if (this.dateCreatedBuilder_ == null) {
               if ((this.bitField0_ & 2) == 2 && this.dateCreated_ != null && this.dateCreated_ != DateTimeProtos.DateTime.getDefaultInstance()) {
                  this.dateCreated_ = DateTimeProtos.DateTime.newBuilder(this.dateCreated_).mergeFrom(value).buildPartial();
               } else {
                  this.dateCreated_ = value;
               }

               this.onChanged();
            } else {
               this.dateCreatedBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         public TrainingInfoProtos.TrainingInfo.Builder clearDateCreated() {
            if (this.dateCreatedBuilder_ == null) {
               this.dateCreated_ = null;
               this.onChanged();
            } else {
               this.dateCreatedBuilder_.clear();
            }

            this.bitField0_ &= -3;
            return this;
         }

         public DateTimeProtos.DateTime.Builder getDateCreatedBuilder() {
            this.bitField0_ |= 2;
            this.onChanged();
            return (DateTimeProtos.DateTime.Builder)this.getDateCreatedFieldBuilder().getBuilder();
         }

         public DateTimeProtos.DateTimeOrBuilder getDateCreatedOrBuilder() {
            if (this.dateCreatedBuilder_ != null) {
               return this.dateCreatedBuilder_.getMessageOrBuilder();
            } else {
               return this.dateCreated_ == null ? DateTimeProtos.DateTime.getDefaultInstance() : this.dateCreated_;
            }
         }

         private SingleFieldBuilderV3<DateTimeProtos.DateTime, DateTimeProtos.DateTime.Builder, DateTimeProtos.DateTimeOrBuilder> getDateCreatedFieldBuilder() {
            if (this.dateCreatedBuilder_ == null) {
               this.dateCreatedBuilder_ = new SingleFieldBuilderV3<>(this.getDateCreated(), this.getParentForChildren(), this.isClean());
               this.dateCreated_ = null;
            }

            return this.dateCreatedBuilder_;
         }

         public final TrainingInfoProtos.TrainingInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final TrainingInfoProtos.TrainingInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface TrainingInfo1OrBuilder extends MessageOrBuilder {
      boolean hasName();

      String getName();

      ByteString getNameBytes();

      boolean hasDescription();

      String getDescription();

      ByteString getDescriptionBytes();

      boolean hasTrainingType();

      TrainingTypeProtos.TrainingType getTrainingType();

      boolean hasSegmentType();

      SegmentTypeProtos.SegmentType getSegmentType();

      boolean hasTags();

      TrainingTagsProtos.TrainingTags getTags();

      boolean hasThumbnail();

      ByteString getThumbnail();

      boolean hasAppInfo();

      AppInfoProtos.AppInfo getAppInfo();

      AppInfoProtos.AppInfoOrBuilder getAppInfoOrBuilder();

      boolean hasTestType();

      int getTestType();
   }

   public static final class TrainingInfo1 extends GeneratedMessageV3 implements TrainingInfoProtos.TrainingInfo1OrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int NAME_FIELD_NUMBER = 1;
      private volatile Object name_;
      public static final int DESCRIPTION_FIELD_NUMBER = 2;
      private volatile Object description_;
      public static final int TRAINING_TYPE_FIELD_NUMBER = 3;
      private int trainingType_;
      public static final int SEGMENT_TYPE_FIELD_NUMBER = 4;
      private int segmentType_;
      public static final int TAGS_FIELD_NUMBER = 5;
      private int tags_;
      public static final int THUMBNAIL_FIELD_NUMBER = 7;
      private ByteString thumbnail_;
      public static final int TEST_TYPE_FIELD_NUMBER = 8;
      private int testType_;
      public static final int APP_INFO_FIELD_NUMBER = 28;
      private AppInfoProtos.AppInfo appInfo_;
      private byte memoizedIsInitialized;
      private static final TrainingInfoProtos.TrainingInfo1 DEFAULT_INSTANCE = new TrainingInfoProtos.TrainingInfo1();
      @Deprecated
      public static final Parser<TrainingInfoProtos.TrainingInfo1> PARSER = new AbstractParser<TrainingInfoProtos.TrainingInfo1>() {
         public TrainingInfoProtos.TrainingInfo1 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new TrainingInfoProtos.TrainingInfo1(input, extensionRegistry);
         }
      };

      private TrainingInfo1(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private TrainingInfo1() {
         this.memoizedIsInitialized = -1;
         this.name_ = "";
         this.description_ = "";
         this.trainingType_ = 0;
         this.segmentType_ = 0;
         this.tags_ = 999;
         this.thumbnail_ = ByteString.EMPTY;
         this.testType_ = 0;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private TrainingInfo1(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
                  break;
               case 10: {
                  ByteString bs = input.readBytes();
                  this.bitField0_ |= 1;
                  this.name_ = bs;
                  break;
               }
               case 18: {
                  ByteString bs = input.readBytes();
                  this.bitField0_ |= 2;
                  this.description_ = bs;
                  break;
               }
               case 24: {
                  int rawValue = input.readEnum();
                  TrainingTypeProtos.TrainingType value = TrainingTypeProtos.TrainingType.valueOf(rawValue);
                  if (value == null) {
                     unknownFields.mergeVarintField(3, rawValue);
                  } else {
                     this.bitField0_ |= 4;
                     this.trainingType_ = rawValue;
                  }
                  break;
               }
               case 32: {
                  int rawValue = input.readEnum();
                  SegmentTypeProtos.SegmentType value = SegmentTypeProtos.SegmentType.valueOf(rawValue);
                  if (value == null) {
                     unknownFields.mergeVarintField(4, rawValue);
                  } else {
                     this.bitField0_ |= 8;
                     this.segmentType_ = rawValue;
                  }
                  break;
               }
               case 40: {
                  int rawValue = input.readEnum();
                  TrainingTagsProtos.TrainingTags value = TrainingTagsProtos.TrainingTags.valueOf(rawValue);
                  if (value == null) {
                     unknownFields.mergeVarintField(5, rawValue);
                  } else {
                     this.bitField0_ |= 16;
                     this.tags_ = rawValue;
                  }
                  break;
               }
               case 58:
                  this.bitField0_ |= 32;
                  this.thumbnail_ = input.readBytes();
                  break;
               case 64:
                  this.bitField0_ |= 128;
                  this.testType_ = input.readInt32();
                  break;
               case 226: {
                  AppInfoProtos.AppInfo.Builder subBuilder = null;
                  if ((this.bitField0_ & 64) == 64) {
                     subBuilder = this.appInfo_.toBuilder();
                  }

                  this.appInfo_ = input.readMessage(AppInfoProtos.AppInfo.PARSER, extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.appInfo_);
                     this.appInfo_ = subBuilder.buildPartial();
                  }

                  this.bitField0_ |= 64;
                  break;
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

      public static final Descriptors.Descriptor getDescriptor() {
         return TrainingInfoProtos.internal_static_Tacx_Model_Trainings_TrainingInfo1_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return TrainingInfoProtos.internal_static_Tacx_Model_Trainings_TrainingInfo1_fieldAccessorTable.ensureFieldAccessorsInitialized(TrainingInfoProtos.TrainingInfo1.class, TrainingInfoProtos.TrainingInfo1.Builder.class);
      }

      public boolean hasName() {
         return (this.bitField0_ & 1) == 1;
      }

      public String getName() {
         Object ref = this.name_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.name_ = s;
            }

            return s;
         }
      }

      public ByteString getNameBytes() {
         Object ref = this.name_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.name_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasDescription() {
         return (this.bitField0_ & 2) == 2;
      }

      public String getDescription() {
         Object ref = this.description_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.description_ = s;
            }

            return s;
         }
      }

      public ByteString getDescriptionBytes() {
         Object ref = this.description_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.description_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasTrainingType() {
         return (this.bitField0_ & 4) == 4;
      }

      public TrainingTypeProtos.TrainingType getTrainingType() {
         TrainingTypeProtos.TrainingType result = TrainingTypeProtos.TrainingType.valueOf(this.trainingType_);
         return result == null ? TrainingTypeProtos.TrainingType.CATALYST : result;
      }

      public boolean hasSegmentType() {
         return (this.bitField0_ & 8) == 8;
      }

      public SegmentTypeProtos.SegmentType getSegmentType() {
         SegmentTypeProtos.SegmentType result = SegmentTypeProtos.SegmentType.valueOf(this.segmentType_);
         return result == null ? SegmentTypeProtos.SegmentType.SLOPE_DISTANCE : result;
      }

      public boolean hasTags() {
         return (this.bitField0_ & 16) == 16;
      }

      public TrainingTagsProtos.TrainingTags getTags() {
         TrainingTagsProtos.TrainingTags result = TrainingTagsProtos.TrainingTags.valueOf(this.tags_);
         return result == null ? TrainingTagsProtos.TrainingTags.TRAINING_TAG_UNKNOWN : result;
      }

      public boolean hasThumbnail() {
         return (this.bitField0_ & 32) == 32;
      }

      public ByteString getThumbnail() {
         return this.thumbnail_;
      }

      public boolean hasAppInfo() {
         return (this.bitField0_ & 64) == 64;
      }

      public AppInfoProtos.AppInfo getAppInfo() {
         return this.appInfo_ == null ? AppInfoProtos.AppInfo.getDefaultInstance() : this.appInfo_;
      }

      public AppInfoProtos.AppInfoOrBuilder getAppInfoOrBuilder() {
         return this.appInfo_ == null ? AppInfoProtos.AppInfo.getDefaultInstance() : this.appInfo_;
      }

      public boolean hasTestType() {
         return (this.bitField0_ & 128) == 128;
      }

      public int getTestType() {
         return this.testType_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasName()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) == 1) {
            GeneratedMessageV3.writeString(output, 1, this.name_);
         }

         if ((this.bitField0_ & 2) == 2) {
            GeneratedMessageV3.writeString(output, 2, this.description_);
         }

         if ((this.bitField0_ & 4) == 4) {
            output.writeEnum(3, this.trainingType_);
         }

         if ((this.bitField0_ & 8) == 8) {
            output.writeEnum(4, this.segmentType_);
         }

         if ((this.bitField0_ & 16) == 16) {
            output.writeEnum(5, this.tags_);
         }

         if ((this.bitField0_ & 32) == 32) {
            output.writeBytes(7, this.thumbnail_);
         }

         if ((this.bitField0_ & 128) == 128) {
            output.writeInt32(8, this.testType_);
         }

         if ((this.bitField0_ & 64) == 64) {
            output.writeMessage(28, this.getAppInfo());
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
               size += GeneratedMessageV3.computeStringSize(1, this.name_);
            }

            if ((this.bitField0_ & 2) == 2) {
               size += GeneratedMessageV3.computeStringSize(2, this.description_);
            }

            if ((this.bitField0_ & 4) == 4) {
               size += CodedOutputStream.computeEnumSize(3, this.trainingType_);
            }

            if ((this.bitField0_ & 8) == 8) {
               size += CodedOutputStream.computeEnumSize(4, this.segmentType_);
            }

            if ((this.bitField0_ & 16) == 16) {
               size += CodedOutputStream.computeEnumSize(5, this.tags_);
            }

            if ((this.bitField0_ & 32) == 32) {
               size += CodedOutputStream.computeBytesSize(7, this.thumbnail_);
            }

            if ((this.bitField0_ & 128) == 128) {
               size += CodedOutputStream.computeInt32Size(8, this.testType_);
            }

            if ((this.bitField0_ & 64) == 64) {
               size += CodedOutputStream.computeMessageSize(28, this.getAppInfo());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof TrainingInfoProtos.TrainingInfo1)) {
            return super.equals(obj);
         } else {
            TrainingInfoProtos.TrainingInfo1 other = (TrainingInfoProtos.TrainingInfo1)obj;
            boolean result = true;
            result = result && this.hasName() == other.hasName();
            if (this.hasName()) {
               result = result && this.getName().equals(other.getName());
            }

            result = result && this.hasDescription() == other.hasDescription();
            if (this.hasDescription()) {
               result = result && this.getDescription().equals(other.getDescription());
            }

            result = result && this.hasTrainingType() == other.hasTrainingType();
            if (this.hasTrainingType()) {
               result = result && this.trainingType_ == other.trainingType_;
            }

            result = result && this.hasSegmentType() == other.hasSegmentType();
            if (this.hasSegmentType()) {
               result = result && this.segmentType_ == other.segmentType_;
            }

            result = result && this.hasTags() == other.hasTags();
            if (this.hasTags()) {
               result = result && this.tags_ == other.tags_;
            }

            result = result && this.hasThumbnail() == other.hasThumbnail();
            if (this.hasThumbnail()) {
               result = result && this.getThumbnail().equals(other.getThumbnail());
            }

            result = result && this.hasAppInfo() == other.hasAppInfo();
            if (this.hasAppInfo()) {
               result = result && this.getAppInfo().equals(other.getAppInfo());
            }

            result = result && this.hasTestType() == other.hasTestType();
            if (this.hasTestType()) {
               result = result && this.getTestType() == other.getTestType();
            }

            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (this.hasName()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getName().hashCode();
            }

            if (this.hasDescription()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getDescription().hashCode();
            }

            if (this.hasTrainingType()) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.trainingType_;
            }

            if (this.hasSegmentType()) {
               hash = 37 * hash + 4;
               hash = 53 * hash + this.segmentType_;
            }

            if (this.hasTags()) {
               hash = 37 * hash + 5;
               hash = 53 * hash + this.tags_;
            }

            if (this.hasThumbnail()) {
               hash = 37 * hash + 7;
               hash = 53 * hash + this.getThumbnail().hashCode();
            }

            if (this.hasAppInfo()) {
               hash = 37 * hash + 28;
               hash = 53 * hash + this.getAppInfo().hashCode();
            }

            if (this.hasTestType()) {
               hash = 37 * hash + 8;
               hash = 53 * hash + this.getTestType();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static TrainingInfoProtos.TrainingInfo1 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static TrainingInfoProtos.TrainingInfo1 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static TrainingInfoProtos.TrainingInfo1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static TrainingInfoProtos.TrainingInfo1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static TrainingInfoProtos.TrainingInfo1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static TrainingInfoProtos.TrainingInfo1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static TrainingInfoProtos.TrainingInfo1 parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static TrainingInfoProtos.TrainingInfo1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static TrainingInfoProtos.TrainingInfo1 parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static TrainingInfoProtos.TrainingInfo1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static TrainingInfoProtos.TrainingInfo1 parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static TrainingInfoProtos.TrainingInfo1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public TrainingInfoProtos.TrainingInfo1.Builder newBuilderForType() {
         return newBuilder();
      }

      public static TrainingInfoProtos.TrainingInfo1.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static TrainingInfoProtos.TrainingInfo1.Builder newBuilder(TrainingInfoProtos.TrainingInfo1 prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public TrainingInfoProtos.TrainingInfo1.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new TrainingInfoProtos.TrainingInfo1.Builder() : (new TrainingInfoProtos.TrainingInfo1.Builder()).mergeFrom(this);
      }

      protected TrainingInfoProtos.TrainingInfo1.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         TrainingInfoProtos.TrainingInfo1.Builder builder = new TrainingInfoProtos.TrainingInfo1.Builder(parent);
         return builder;
      }

      public static TrainingInfoProtos.TrainingInfo1 getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<TrainingInfoProtos.TrainingInfo1> parser() {
         return PARSER;
      }

      public Parser<TrainingInfoProtos.TrainingInfo1> getParserForType() {
         return PARSER;
      }

      public TrainingInfoProtos.TrainingInfo1 getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<TrainingInfoProtos.TrainingInfo1.Builder> implements TrainingInfoProtos.TrainingInfo1OrBuilder {
         private int bitField0_;
         private Object name_;
         private Object description_;
         private int trainingType_;
         private int segmentType_;
         private int tags_;
         private ByteString thumbnail_;
         private AppInfoProtos.AppInfo appInfo_;
         private SingleFieldBuilderV3<AppInfoProtos.AppInfo, AppInfoProtos.AppInfo.Builder, AppInfoProtos.AppInfoOrBuilder> appInfoBuilder_;
         private int testType_;

         public static final Descriptors.Descriptor getDescriptor() {
            return TrainingInfoProtos.internal_static_Tacx_Model_Trainings_TrainingInfo1_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrainingInfoProtos.internal_static_Tacx_Model_Trainings_TrainingInfo1_fieldAccessorTable.ensureFieldAccessorsInitialized(TrainingInfoProtos.TrainingInfo1.class, TrainingInfoProtos.TrainingInfo1.Builder.class);
         }

         // Construct using com.evrevio.model.TrainingInfoProtos.TrainingInfo1.newBuilder()
         private Builder() {
            this.name_ = "";
            this.description_ = "";
            this.trainingType_ = 0;
            this.segmentType_ = 0;
            this.tags_ = 999;
            this.thumbnail_ = ByteString.EMPTY;
            this.appInfo_ = null;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.name_ = "";
            this.description_ = "";
            this.trainingType_ = 0;
            this.segmentType_ = 0;
            this.tags_ = 999;
            this.thumbnail_ = ByteString.EMPTY;
            this.appInfo_ = null;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (TrainingInfoProtos.TrainingInfo1.alwaysUseFieldBuilders) {
               this.getAppInfoFieldBuilder();
            }

         }

         public TrainingInfoProtos.TrainingInfo1.Builder clear() {
            super.clear();
            this.name_ = "";
            this.bitField0_ &= -2;
            this.description_ = "";
            this.bitField0_ &= -3;
            this.trainingType_ = 0;
            this.bitField0_ &= -5;
            this.segmentType_ = 0;
            this.bitField0_ &= -9;
            this.tags_ = 999;
            this.bitField0_ &= -17;
            this.thumbnail_ = ByteString.EMPTY;
            this.bitField0_ &= -33;
            if (this.appInfoBuilder_ == null) {
               this.appInfo_ = null;
            } else {
               this.appInfoBuilder_.clear();
            }

            this.bitField0_ &= -65;
            this.testType_ = 0;
            this.bitField0_ &= -129;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return TrainingInfoProtos.internal_static_Tacx_Model_Trainings_TrainingInfo1_descriptor;
         }

         public TrainingInfoProtos.TrainingInfo1 getDefaultInstanceForType() {
            return TrainingInfoProtos.TrainingInfo1.getDefaultInstance();
         }

         public TrainingInfoProtos.TrainingInfo1 build() {
            TrainingInfoProtos.TrainingInfo1 result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public TrainingInfoProtos.TrainingInfo1 buildPartial() {
            TrainingInfoProtos.TrainingInfo1 result = new TrainingInfoProtos.TrainingInfo1(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
               to_bitField0_ |= 1;
            }

            result.name_ = this.name_;
            if ((from_bitField0_ & 2) == 2) {
               to_bitField0_ |= 2;
            }

            result.description_ = this.description_;
            if ((from_bitField0_ & 4) == 4) {
               to_bitField0_ |= 4;
            }

            result.trainingType_ = this.trainingType_;
            if ((from_bitField0_ & 8) == 8) {
               to_bitField0_ |= 8;
            }

            result.segmentType_ = this.segmentType_;
            if ((from_bitField0_ & 16) == 16) {
               to_bitField0_ |= 16;
            }

            result.tags_ = this.tags_;
            if ((from_bitField0_ & 32) == 32) {
               to_bitField0_ |= 32;
            }

            result.thumbnail_ = this.thumbnail_;
            if ((from_bitField0_ & 64) == 64) {
               to_bitField0_ |= 64;
            }

            if (this.appInfoBuilder_ == null) {
               result.appInfo_ = this.appInfo_;
            } else {
               result.appInfo_ = this.appInfoBuilder_.build();
            }

            if ((from_bitField0_ & 128) == 128) {
               to_bitField0_ |= 128;
            }

            result.testType_ = this.testType_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder clone() {
            return super.clone();
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public TrainingInfoProtos.TrainingInfo1.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public TrainingInfoProtos.TrainingInfo1.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public TrainingInfoProtos.TrainingInfo1.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public TrainingInfoProtos.TrainingInfo1.Builder mergeFrom(Message other) {
            if (other instanceof TrainingInfoProtos.TrainingInfo1) {
               return this.mergeFrom((TrainingInfoProtos.TrainingInfo1)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public TrainingInfoProtos.TrainingInfo1.Builder mergeFrom(TrainingInfoProtos.TrainingInfo1 other) {
            if (other == TrainingInfoProtos.TrainingInfo1.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasName()) {
                  this.bitField0_ |= 1;
                  this.name_ = other.name_;
                  this.onChanged();
               }

               if (other.hasDescription()) {
                  this.bitField0_ |= 2;
                  this.description_ = other.description_;
                  this.onChanged();
               }

               if (other.hasTrainingType()) {
                  this.setTrainingType(other.getTrainingType());
               }

               if (other.hasSegmentType()) {
                  this.setSegmentType(other.getSegmentType());
               }

               if (other.hasTags()) {
                  this.setTags(other.getTags());
               }

               if (other.hasThumbnail()) {
                  this.setThumbnail(other.getThumbnail());
               }

               if (other.hasAppInfo()) {
                  this.mergeAppInfo(other.getAppInfo());
               }

               if (other.hasTestType()) {
                  this.setTestType(other.getTestType());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return this.hasName();
         }

         public TrainingInfoProtos.TrainingInfo1.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            TrainingInfoProtos.TrainingInfo1 parsedMessage = null;

            try {
               parsedMessage = TrainingInfoProtos.TrainingInfo1.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (TrainingInfoProtos.TrainingInfo1)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasName() {
            return (this.bitField0_ & 1) == 1;
         }

         public String getName() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.name_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getNameBytes() {
            Object ref = this.name_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.name_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setName(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.name_ = value;
               this.onChanged();
               return this;
            }
         }

         public TrainingInfoProtos.TrainingInfo1.Builder clearName() {
            this.bitField0_ &= -2;
            this.name_ = TrainingInfoProtos.TrainingInfo1.getDefaultInstance().getName();
            this.onChanged();
            return this;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setNameBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.name_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasDescription() {
            return (this.bitField0_ & 2) == 2;
         }

         public String getDescription() {
            Object ref = this.description_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.description_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getDescriptionBytes() {
            Object ref = this.description_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.description_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setDescription(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.description_ = value;
               this.onChanged();
               return this;
            }
         }

         public TrainingInfoProtos.TrainingInfo1.Builder clearDescription() {
            this.bitField0_ &= -3;
            this.description_ = TrainingInfoProtos.TrainingInfo1.getDefaultInstance().getDescription();
            this.onChanged();
            return this;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setDescriptionBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.description_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasTrainingType() {
            return (this.bitField0_ & 4) == 4;
         }

         public TrainingTypeProtos.TrainingType getTrainingType() {
            TrainingTypeProtos.TrainingType result = TrainingTypeProtos.TrainingType.valueOf(this.trainingType_);
            return result == null ? TrainingTypeProtos.TrainingType.CATALYST : result;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setTrainingType(TrainingTypeProtos.TrainingType value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.trainingType_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public TrainingInfoProtos.TrainingInfo1.Builder clearTrainingType() {
            this.bitField0_ &= -5;
            this.trainingType_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasSegmentType() {
            return (this.bitField0_ & 8) == 8;
         }

         public SegmentTypeProtos.SegmentType getSegmentType() {
            SegmentTypeProtos.SegmentType result = SegmentTypeProtos.SegmentType.valueOf(this.segmentType_);
            return result == null ? SegmentTypeProtos.SegmentType.SLOPE_DISTANCE : result;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setSegmentType(SegmentTypeProtos.SegmentType value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.segmentType_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public TrainingInfoProtos.TrainingInfo1.Builder clearSegmentType() {
            this.bitField0_ &= -9;
            this.segmentType_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasTags() {
            return (this.bitField0_ & 16) == 16;
         }

         public TrainingTagsProtos.TrainingTags getTags() {
            TrainingTagsProtos.TrainingTags result = TrainingTagsProtos.TrainingTags.valueOf(this.tags_);
            return result == null ? TrainingTagsProtos.TrainingTags.TRAINING_TAG_UNKNOWN : result;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setTags(TrainingTagsProtos.TrainingTags value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 16;
               this.tags_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public TrainingInfoProtos.TrainingInfo1.Builder clearTags() {
            this.bitField0_ &= -17;
            this.tags_ = 999;
            this.onChanged();
            return this;
         }

         public boolean hasThumbnail() {
            return (this.bitField0_ & 32) == 32;
         }

         public ByteString getThumbnail() {
            return this.thumbnail_;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setThumbnail(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 32;
               this.thumbnail_ = value;
               this.onChanged();
               return this;
            }
         }

         public TrainingInfoProtos.TrainingInfo1.Builder clearThumbnail() {
            this.bitField0_ &= -33;
            this.thumbnail_ = TrainingInfoProtos.TrainingInfo1.getDefaultInstance().getThumbnail();
            this.onChanged();
            return this;
         }

         public boolean hasAppInfo() {
            return (this.bitField0_ & 64) == 64;
         }

         public AppInfoProtos.AppInfo getAppInfo() {
            if (this.appInfoBuilder_ == null) {
               return this.appInfo_ == null ? AppInfoProtos.AppInfo.getDefaultInstance() : this.appInfo_;
            } else {
               return this.appInfoBuilder_.getMessage();
            }
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setAppInfo(AppInfoProtos.AppInfo value) {
            if (this.appInfoBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.appInfo_ = value;
               this.onChanged();
            } else {
               this.appInfoBuilder_.setMessage(value);
            }

            this.bitField0_ |= 64;
            return this;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setAppInfo(AppInfoProtos.AppInfo.Builder builderForValue) {
            if (this.appInfoBuilder_ == null) {
               this.appInfo_ = builderForValue.build();
               this.onChanged();
            } else {
               this.appInfoBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 64;
            return this;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder mergeAppInfo(AppInfoProtos.AppInfo value) {
            if (this.appInfoBuilder_ == null) {
               if ((this.bitField0_ & 64) == 64 && this.appInfo_ != null && this.appInfo_ != AppInfoProtos.AppInfo.getDefaultInstance()) {
                  this.appInfo_ = AppInfoProtos.AppInfo.newBuilder(this.appInfo_).mergeFrom(value).buildPartial();
               } else {
                  this.appInfo_ = value;
               }

               this.onChanged();
            } else {
               this.appInfoBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 64;
            return this;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder clearAppInfo() {
            if (this.appInfoBuilder_ == null) {
               this.appInfo_ = null;
               this.onChanged();
            } else {
               this.appInfoBuilder_.clear();
            }

            this.bitField0_ &= -65;
            return this;
         }

         public AppInfoProtos.AppInfo.Builder getAppInfoBuilder() {
            this.bitField0_ |= 64;
            this.onChanged();
            return (AppInfoProtos.AppInfo.Builder)this.getAppInfoFieldBuilder().getBuilder();
         }

         public AppInfoProtos.AppInfoOrBuilder getAppInfoOrBuilder() {
            if (this.appInfoBuilder_ != null) {
               return this.appInfoBuilder_.getMessageOrBuilder();
            } else {
               return this.appInfo_ == null ? AppInfoProtos.AppInfo.getDefaultInstance() : this.appInfo_;
            }
         }

         private SingleFieldBuilderV3<AppInfoProtos.AppInfo, AppInfoProtos.AppInfo.Builder, AppInfoProtos.AppInfoOrBuilder> getAppInfoFieldBuilder() {
            if (this.appInfoBuilder_ == null) {
               this.appInfoBuilder_ = new SingleFieldBuilderV3<>(this.getAppInfo(), this.getParentForChildren(), this.isClean());
               this.appInfo_ = null;
            }

            return this.appInfoBuilder_;
         }

         public boolean hasTestType() {
            return (this.bitField0_ & 128) == 128;
         }

         public int getTestType() {
            return this.testType_;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder setTestType(int value) {
            this.bitField0_ |= 128;
            this.testType_ = value;
            this.onChanged();
            return this;
         }

         public TrainingInfoProtos.TrainingInfo1.Builder clearTestType() {
            this.bitField0_ &= -129;
            this.testType_ = 0;
            this.onChanged();
            return this;
         }

         public final TrainingInfoProtos.TrainingInfo1.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final TrainingInfoProtos.TrainingInfo1.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }
}
