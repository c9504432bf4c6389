package com.evrevio.model;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class GpsDataProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_Tacx_Model_Trainings_GpsData_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Tacx_Model_Trainings_GpsData_fieldAccessorTable;

    private GpsDataProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {"\n\u000egps_data.proto\u0012\u0014Tacx.Model.Trainings\u001a\u000fgps_point.proto\"7\n\u0007GpsData\u0012,\n\u0004item\u0018\u0001 \u0003(\u000b2\u001e.Tacx.Model.Trainings.GpsPointB\u001f\n\u000ecom.tacx.modelB\rGpsDataProtos"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                GpsDataProtos.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{GpsPointProtos.getDescriptor()}, assigner);
        internal_static_Tacx_Model_Trainings_GpsData_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_Tacx_Model_Trainings_GpsData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Tacx_Model_Trainings_GpsData_descriptor, new String[]{"Item"});
        GpsPointProtos.getDescriptor();
    }

    public static final class GpsData extends GeneratedMessageV3 implements GpsDataOrBuilder {
        public static final int ITEM_FIELD_NUMBER = 1;
        private static final GpsData DEFAULT_INSTANCE = new GpsData();
        @Deprecated
        public static final Parser<GpsData> PARSER = new AbstractParser<GpsData>() {
            @Override
            public GpsData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GpsData(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private List<GpsPointProtos.GpsPoint> item_;
        private byte memoizedIsInitialized;

        private GpsData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private GpsData() {
            this.memoizedIsInitialized = (byte) -1;
            this.item_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private GpsData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 10) {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.item_ = new ArrayList();
                                mutable_bitField0_ |= 1;
                            }
                            this.item_.add(input.readMessage(GpsPointProtos.GpsPoint.PARSER, extensionRegistry));
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) == 1) {
                    this.item_ = Collections.unmodifiableList(this.item_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GpsDataProtos.internal_static_Tacx_Model_Trainings_GpsData_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GpsDataProtos.internal_static_Tacx_Model_Trainings_GpsData_fieldAccessorTable.ensureFieldAccessorsInitialized(GpsData.class, Builder.class);
        }

        @Override
        public List<GpsPointProtos.GpsPoint> getItemList() {
            return this.item_;
        }

        @Override
        public List<? extends GpsPointProtos.GpsPointOrBuilder> getItemOrBuilderList() {
            return this.item_;
        }

        @Override
        public int getItemCount() {
            return this.item_.size();
        }

        @Override
        public GpsPointProtos.GpsPoint getItem(int index) {
            return this.item_.get(index);
        }

        @Override
        public GpsPointProtos.GpsPointOrBuilder getItemOrBuilder(int index) {
            return this.item_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.item_.size(); i++) {
                output.writeMessage(1, this.item_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.item_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.item_.get(i));
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GpsData)) {
                return super.equals(obj);
            }
            GpsData other = (GpsData) obj;
            return getItemList().equals(other.getItemList()) && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (getItemCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getItemList().hashCode();
            }
            int hash2 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static GpsData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GpsData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GpsData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GpsData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GpsData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GpsData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GpsData parseFrom(InputStream input) throws IOException {
            return (GpsData) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GpsData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GpsData) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GpsData parseDelimitedFrom(InputStream input) throws IOException {
            return (GpsData) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GpsData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GpsData) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GpsData parseFrom(CodedInputStream input) throws IOException {
            return (GpsData) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GpsData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GpsData) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GpsData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GpsDataOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> itemBuilder_;
            private List<GpsPointProtos.GpsPoint> item_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GpsDataProtos.internal_static_Tacx_Model_Trainings_GpsData_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GpsDataProtos.internal_static_Tacx_Model_Trainings_GpsData_fieldAccessorTable.ensureFieldAccessorsInitialized(GpsData.class, Builder.class);
            }

            private Builder() {
                this.item_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.item_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GpsData.alwaysUseFieldBuilders) {
                    getItemFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.item_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GpsDataProtos.internal_static_Tacx_Model_Trainings_GpsData_descriptor;
            }

            @Override
            public GpsData getDefaultInstanceForType() {
                return GpsData.getDefaultInstance();
            }

            @Override
            public GpsData build() {
                GpsData result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            @Override
            public GpsData buildPartial() {
                GpsData result = new GpsData(this);
                int from_bitField0_ = this.bitField0_;
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((from_bitField0_ & 1) == 1) {
                        this.item_ = Collections.unmodifiableList(this.item_);
                        this.bitField0_ &= -2;
                    }
                    result.item_ = this.item_;
                } else {
                    result.item_ = repeatedFieldBuilderV3.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof GpsData) {
                    return mergeFrom((GpsData) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(GpsData other) {
                if (other == GpsData.getDefaultInstance()) {
                    return this;
                }
                if (this.itemBuilder_ == null) {
                    if (!other.item_.isEmpty()) {
                        if (this.item_.isEmpty()) {
                            this.item_ = other.item_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureItemIsMutable();
                            this.item_.addAll(other.item_);
                        }
                        onChanged();
                    }
                } else if (!other.item_.isEmpty()) {
                    if (this.itemBuilder_.isEmpty()) {
                        this.itemBuilder_.dispose();
                        this.itemBuilder_ = null;
                        this.item_ = other.item_;
                        this.bitField0_ &= -2;
                        this.itemBuilder_ = GpsData.alwaysUseFieldBuilders ? getItemFieldBuilder() : null;
                    } else {
                        this.itemBuilder_.addAllMessages(other.item_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GpsData parsedMessage = null;
                try {
                    parsedMessage = GpsData.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GpsData) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureItemIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.item_ = new ArrayList(this.item_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<GpsPointProtos.GpsPoint> getItemList() {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.item_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getItemCount() {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.item_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public GpsPointProtos.GpsPoint getItem(int index) {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.item_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            public Builder setItem(int index, GpsPointProtos.GpsPoint value) {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    ensureItemIsMutable();
                    this.item_.set(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setItem(int index, GpsPointProtos.GpsPoint.Builder builderForValue) {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureItemIsMutable();
                    this.item_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addItem(GpsPointProtos.GpsPoint value) {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    ensureItemIsMutable();
                    this.item_.add(value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addItem(int index, GpsPointProtos.GpsPoint value) {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    ensureItemIsMutable();
                    this.item_.add(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addItem(GpsPointProtos.GpsPoint.Builder builderForValue) {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureItemIsMutable();
                    this.item_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addItem(int index, GpsPointProtos.GpsPoint.Builder builderForValue) {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureItemIsMutable();
                    this.item_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllItem(Iterable<? extends GpsPointProtos.GpsPoint> values) {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureItemIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable) values, (List) this.item_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(values);
                }
                return this;
            }

            public Builder clearItem() {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.item_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeItem(int index) {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureItemIsMutable();
                    this.item_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public GpsPointProtos.GpsPoint.Builder getItemBuilder(int index) {
                return getItemFieldBuilder().getBuilder(index);
            }

            @Override
            public GpsPointProtos.GpsPointOrBuilder getItemOrBuilder(int index) {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.item_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends GpsPointProtos.GpsPointOrBuilder> getItemOrBuilderList() {
                RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> repeatedFieldBuilderV3 = this.itemBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.item_);
            }

            public GpsPointProtos.GpsPoint.Builder addItemBuilder() {
                return getItemFieldBuilder().addBuilder(GpsPointProtos.GpsPoint.getDefaultInstance());
            }

            public GpsPointProtos.GpsPoint.Builder addItemBuilder(int index) {
                return getItemFieldBuilder().addBuilder(index, GpsPointProtos.GpsPoint.getDefaultInstance());
            }

            public List<GpsPointProtos.GpsPoint.Builder> getItemBuilderList() {
                return getItemFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<GpsPointProtos.GpsPoint, GpsPointProtos.GpsPoint.Builder, GpsPointProtos.GpsPointOrBuilder> getItemFieldBuilder() {
                if (this.itemBuilder_ == null) {
                    this.itemBuilder_ = new RepeatedFieldBuilderV3<>(this.item_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                    this.item_ = null;
                }
                return this.itemBuilder_;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static GpsData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GpsData> parser() {
            return PARSER;
        }

        @Override
        public Parser<GpsData> getParserForType() {
            return PARSER;
        }

        @Override
        public GpsData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface GpsDataOrBuilder extends MessageOrBuilder {
        GpsPointProtos.GpsPoint getItem(int i);

        int getItemCount();

        List<GpsPointProtos.GpsPoint> getItemList();

        GpsPointProtos.GpsPointOrBuilder getItemOrBuilder(int i);

        List<? extends GpsPointProtos.GpsPointOrBuilder> getItemOrBuilderList();
    }
}
