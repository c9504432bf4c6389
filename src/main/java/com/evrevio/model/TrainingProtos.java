package com.evrevio.model;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.evrevio.model.TrainingDataProtos.TrainingData;
import com.evrevio.model.TrainingDataProtos.TrainingDataOrBuilder;
import com.evrevio.model.TrainingInfoProtos.TrainingInfo;
import com.evrevio.model.TrainingInfoProtos.TrainingInfoOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class TrainingProtos {
    private static final Descriptor internal_static_Tacx_Model_Trainings_Training_descriptor;
    private static final FieldAccessorTable internal_static_Tacx_Model_Trainings_Training_fieldAccessorTable;
    private static FileDescriptor descriptor;

    public interface TrainingOrBuilder extends MessageOrBuilder {
        TrainingData getData();

        TrainingDataOrBuilder getDataOrBuilder();

        TrainingInfo getInfo();

        TrainingInfoOrBuilder getInfoOrBuilder();

        boolean hasData();

        boolean hasInfo();
    }

    public static final class Training extends GeneratedMessageV3 implements TrainingOrBuilder {
        public static final int DATA_FIELD_NUMBER = 100;
        public static final int INFO_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final Training DEFAULT_INSTANCE = new Training();
        @Deprecated
        public static final Parser<Training> PARSER = new AbstractParser<Training>() {
            public Training parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Training(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private TrainingData data_;
        private TrainingInfo info_;
        private byte memoizedIsInitialized = -1;

        private Training(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Training() {
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Training(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            ExtensionRegistryLite extensionRegistry2 = Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                TrainingInfo.Builder subBuilder = null;
                                if ((this.bitField0_ & 1) == 1) {
                                    subBuilder = this.info_.toBuilder();
                                }
                                this.info_ = input.readMessage(TrainingInfo.PARSER, extensionRegistry2);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.info_);
                                    this.info_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                            } else if (tag != 802) {
                                if (!parseUnknownField(input, unknownFields, extensionRegistry2, tag)) {
                                    done = true;
                                }
                            } else {
                                TrainingData.Builder subBuilder2 = null;
                                if ((this.bitField0_ & 2) == 2) {
                                    subBuilder2 = this.data_.toBuilder();
                                }
                                this.data_ = input.readMessage(TrainingData.PARSER, extensionRegistry2);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.data_);
                                    this.data_ = subBuilder2.buildPartial();
                                }
                                this.bitField0_ |= 2;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptor getDescriptor() {
            return TrainingProtos.internal_static_Tacx_Model_Trainings_Training_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TrainingProtos.internal_static_Tacx_Model_Trainings_Training_fieldAccessorTable.ensureFieldAccessorsInitialized(Training.class, Builder.class);
        }

        public boolean hasInfo() {
            return (this.bitField0_ & 1) == 1;
        }

        public TrainingInfo getInfo() {
            TrainingInfo trainingInfo = this.info_;
            return trainingInfo == null ? TrainingInfo.getDefaultInstance() : trainingInfo;
        }

        public TrainingInfoOrBuilder getInfoOrBuilder() {
            TrainingInfo trainingInfo = this.info_;
            return trainingInfo == null ? TrainingInfo.getDefaultInstance() : trainingInfo;
        }

        public boolean hasData() {
            return (this.bitField0_ & 2) == 2;
        }

        public TrainingData getData() {
            TrainingData trainingData = this.data_;
            return trainingData == null ? TrainingData.getDefaultInstance() : trainingData;
        }

        public TrainingDataOrBuilder getDataOrBuilder() {
            TrainingData trainingData = this.data_;
            return trainingData == null ? TrainingData.getDefaultInstance() : trainingData;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasInfo()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!getInfo().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasData() || getData().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, getInfo());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeMessage(100, getData());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getInfo());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeMessageSize(100, getData());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Training)) {
                return super.equals(obj);
            }
            Training other = (Training) obj;
            if (hasInfo() != other.hasInfo()) {
                return false;
            }
            if (hasInfo() && !getInfo().equals(other.getInfo())) {
                return false;
            }
            if (hasData() != other.hasData()) {
                return false;
            }
            if (!hasData() || getData().equals(other.getData())) {
                return this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasInfo()) {
                hash = (((hash * 37) + 1) * 53) + getInfo().hashCode();
            }
            if (hasData()) {
                hash = (((hash * 37) + 100) * 53) + getData().hashCode();
            }
            int hash2 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static Training parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Training parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Training parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Training parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Training parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Training parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Training parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Training parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Training parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Training parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Training parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Training parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Training prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Training getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Training> parser() {
            return PARSER;
        }

        public Parser<Training> getParserForType() {
            return PARSER;
        }

        public Training getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TrainingOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<TrainingData, TrainingData.Builder, TrainingDataOrBuilder> dataBuilder_;
            private TrainingData data_;
            private SingleFieldBuilderV3<TrainingInfo, TrainingInfo.Builder, TrainingInfoOrBuilder> infoBuilder_;
            private TrainingInfo info_;

            public static final Descriptor getDescriptor() {
                return TrainingProtos.internal_static_Tacx_Model_Trainings_Training_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return TrainingProtos.internal_static_Tacx_Model_Trainings_Training_fieldAccessorTable.ensureFieldAccessorsInitialized(Training.class, Builder.class);
            }

            private Builder() {
                this.info_ = null;
                this.data_ = null;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.info_ = null;
                this.data_ = null;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getInfoFieldBuilder();
                    getDataFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<TrainingInfo, TrainingInfo.Builder, TrainingInfoOrBuilder> singleFieldBuilderV3 = this.infoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.info_ = null;
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<TrainingData, TrainingData.Builder, TrainingDataOrBuilder> singleFieldBuilderV32 = this.dataBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.data_ = null;
                } else {
                    singleFieldBuilderV32.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return TrainingProtos.internal_static_Tacx_Model_Trainings_Training_descriptor;
            }

            public Training getDefaultInstanceForType() {
                return Training.getDefaultInstance();
            }

            public Training build() {
                Training result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public Training buildPartial() {
                Training result = new Training(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                SingleFieldBuilderV3<TrainingInfo, TrainingInfo.Builder, TrainingInfoOrBuilder> singleFieldBuilderV3 = this.infoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    result.info_ = this.info_;
                } else {
                    result.info_ = singleFieldBuilderV3.build();
                }
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                SingleFieldBuilderV3<TrainingData, TrainingData.Builder, TrainingDataOrBuilder> singleFieldBuilderV32 = this.dataBuilder_;
                if (singleFieldBuilderV32 == null) {
                    result.data_ = this.data_;
                } else {
                    result.data_ = singleFieldBuilderV32.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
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
                if (other instanceof Training) {
                    return mergeFrom((Training) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Training other) {
                if (other == Training.getDefaultInstance()) {
                    return this;
                }
                if (other.hasInfo()) {
                    mergeInfo(other.getInfo());
                }
                if (other.hasData()) {
                    mergeData(other.getData());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasInfo()) {
                    return false;
                }
                if (!getInfo().isInitialized()) {
                    return false;
                }
                if (!hasData() || getData().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Training parsedMessage = null;
                Training parsedMessage2;
                try {
                    try {
                        parsedMessage2 = Training.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Training) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            public boolean hasInfo() {
                return (this.bitField0_ & 1) == 1;
            }

            public TrainingInfo getInfo() {
                SingleFieldBuilderV3<TrainingInfo, TrainingInfo.Builder, TrainingInfoOrBuilder> singleFieldBuilderV3 = this.infoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TrainingInfo trainingInfo = this.info_;
                    return trainingInfo == null ? TrainingInfo.getDefaultInstance() : trainingInfo;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setInfo(TrainingInfo value) {
                SingleFieldBuilderV3<TrainingInfo, TrainingInfo.Builder, TrainingInfoOrBuilder> singleFieldBuilderV3 = this.infoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.info_ = Objects.requireNonNull(value);
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setInfo(TrainingInfo.Builder builderForValue) {
                SingleFieldBuilderV3<TrainingInfo, TrainingInfo.Builder, TrainingInfoOrBuilder> singleFieldBuilderV3 = this.infoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.info_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeInfo(TrainingInfo value) {
                SingleFieldBuilderV3<TrainingInfo, TrainingInfo.Builder, TrainingInfoOrBuilder> singleFieldBuilderV3 = this.infoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TrainingInfo trainingInfo = this.info_;
                    if (!((this.bitField0_ & 1) != 1 || trainingInfo == null || trainingInfo == TrainingInfo.getDefaultInstance())) {
                        value = TrainingInfo.newBuilder(this.info_).mergeFrom(value).buildPartial();
                    }
                    this.info_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearInfo() {
                SingleFieldBuilderV3<TrainingInfo, TrainingInfo.Builder, TrainingInfoOrBuilder> singleFieldBuilderV3 = this.infoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.info_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public TrainingInfo.Builder getInfoBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (TrainingInfo.Builder) getInfoFieldBuilder().getBuilder();
            }

            public TrainingInfoOrBuilder getInfoOrBuilder() {
                SingleFieldBuilderV3<TrainingInfo, TrainingInfo.Builder, TrainingInfoOrBuilder> singleFieldBuilderV3 = this.infoBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                TrainingInfo trainingInfo = this.info_;
                return trainingInfo == null ? TrainingInfo.getDefaultInstance() : trainingInfo;
            }

            private SingleFieldBuilderV3<TrainingInfo, TrainingInfo.Builder, TrainingInfoOrBuilder> getInfoFieldBuilder() {
                if (this.infoBuilder_ == null) {
                    this.infoBuilder_ = new SingleFieldBuilderV3<>(getInfo(), getParentForChildren(), isClean());
                    this.info_ = null;
                }
                return this.infoBuilder_;
            }

            public boolean hasData() {
                return (this.bitField0_ & 2) == 2;
            }

            public TrainingData getData() {
                SingleFieldBuilderV3<TrainingData, TrainingData.Builder, TrainingDataOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TrainingData trainingData = this.data_;
                    return trainingData == null ? TrainingData.getDefaultInstance() : trainingData;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setData(TrainingData value) {
                SingleFieldBuilderV3<TrainingData, TrainingData.Builder, TrainingDataOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.data_ = Objects.requireNonNull(value);
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setData(TrainingData.Builder builderForValue) {
                SingleFieldBuilderV3<TrainingData, TrainingData.Builder, TrainingDataOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.data_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeData(TrainingData value) {
                SingleFieldBuilderV3<TrainingData, TrainingData.Builder, TrainingDataOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TrainingData trainingData = this.data_;
                    if (!((this.bitField0_ & 2) != 2 || trainingData == null || trainingData == TrainingData.getDefaultInstance())) {
                        value = TrainingData.newBuilder(this.data_).mergeFrom(value).buildPartial();
                    }
                    this.data_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearData() {
                SingleFieldBuilderV3<TrainingData, TrainingData.Builder, TrainingDataOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.data_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public TrainingData.Builder getDataBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (TrainingData.Builder) getDataFieldBuilder().getBuilder();
            }

            public TrainingDataOrBuilder getDataOrBuilder() {
                SingleFieldBuilderV3<TrainingData, TrainingData.Builder, TrainingDataOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                TrainingData trainingData = this.data_;
                return trainingData == null ? TrainingData.getDefaultInstance() : trainingData;
            }

            private SingleFieldBuilderV3<TrainingData, TrainingData.Builder, TrainingDataOrBuilder> getDataFieldBuilder() {
                if (this.dataBuilder_ == null) {
                    this.dataBuilder_ = new SingleFieldBuilderV3<>(getData(), getParentForChildren(), isClean());
                    this.data_ = null;
                }
                return this.dataBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    private TrainingProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static {
        String[] descriptorData = {"\n\u000etraining.proto\u0012\u0014Tacx.Model.Trainings\u001a\u0013training_data.proto\u001a\u0013training_info.proto\"n\n\bTraining\u00120\n\u0004info\u0018\u0001 \u0002(\u000b2\".Tacx.Model.Trainings.TrainingInfo\u00120\n\u0004data\u0018d \u0001(\u000b2\".Tacx.Model.Trainings.TrainingDataB \n\u000ecom.tacx.modelB\u000eTrainingProtos"};
        InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                TrainingProtos.descriptor = root;
                return null;
            }
        };
        FileDescriptor[] fileDescriptorArr = {TrainingDataProtos.getDescriptor(), TrainingInfoProtos.getDescriptor()};
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, fileDescriptorArr, assigner);
        internal_static_Tacx_Model_Trainings_Training_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_Tacx_Model_Trainings_Training_fieldAccessorTable = new FieldAccessorTable(internal_static_Tacx_Model_Trainings_Training_descriptor, new String[]{"Info", "Data"});
        TrainingDataProtos.getDescriptor();
        TrainingInfoProtos.getDescriptor();
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
