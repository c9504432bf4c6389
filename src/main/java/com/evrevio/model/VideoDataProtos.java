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
import com.google.protobuf.Internal;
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

public final class VideoDataProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_Tacx_Model_Trainings_VideoData_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Tacx_Model_Trainings_VideoData_fieldAccessorTable;

    static {
        Descriptors.FileDescriptor.InternalDescriptorAssigner internalDescriptorAssigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                VideoDataProtos.descriptor = fileDescriptor;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0010video_data.proto\u0012\u0014Tacx.Model.Trainings\u001a\u0011video_point.proto\u001a\u0010video_type.proto\"\u00bf\u0001\n\tVideoData\u0012.\n\u0004item\u0018\u0001 \u0003(\u000b2 .Tacx.Model.Trainings.VideoPoint\u0012\u0012\n\nvideo_name\u0018\u0002 \u0001(\t\u0012\u0012\n\nproduct_id\u0018\u0003 \u0001(\t\u00123\n\nvideo_type\u0018\u0004 \u0001(\u000e2\u001f.Tacx.Model.Trainings.VideoType\u0012\u0011\n\thas_audio\u0018\u0005 \u0001(\b\u0012\u0012\n\nframe_rate\u0018\u0006 \u0001(\u0002B!\n\u000ecom.tacx.modelB\u000fVideoDataProtos"}, new Descriptors.FileDescriptor[]{VideoPointProtos.getDescriptor(), VideoTypeProtos.getDescriptor()}, internalDescriptorAssigner);
        internal_static_Tacx_Model_Trainings_VideoData_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_Tacx_Model_Trainings_VideoData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Tacx_Model_Trainings_VideoData_descriptor, new String[]{"Item", "VideoName", "ProductId", "VideoType", "HasAudio", "FrameRate"});
        VideoPointProtos.getDescriptor();
        VideoTypeProtos.getDescriptor();
    }

    private VideoDataProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface VideoDataOrBuilder extends MessageOrBuilder {
        List<VideoPointProtos.VideoPoint> getItemList();

        VideoPointProtos.VideoPoint getItem(int i);

        int getItemCount();

        List<? extends VideoPointProtos.VideoPointOrBuilder> getItemOrBuilderList();

        VideoPointProtos.VideoPointOrBuilder getItemOrBuilder(int i);

        boolean hasVideoName();

        String getVideoName();

        ByteString getVideoNameBytes();

        boolean hasProductId();

        String getProductId();

        ByteString getProductIdBytes();

        boolean hasVideoType();

        VideoTypeProtos.VideoType getVideoType();

        boolean hasHasAudio();

        boolean getHasAudio();

        boolean hasFrameRate();

        float getFrameRate();
    }

    public static final class VideoData extends GeneratedMessageV3 implements VideoDataOrBuilder {
        public static final int ITEM_FIELD_NUMBER = 1;
        public static final int VIDEO_NAME_FIELD_NUMBER = 2;
        public static final int PRODUCT_ID_FIELD_NUMBER = 3;
        public static final int VIDEO_TYPE_FIELD_NUMBER = 4;
        public static final int HAS_AUDIO_FIELD_NUMBER = 5;
        public static final int FRAME_RATE_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0;
        private static final VideoData DEFAULT_INSTANCE = new VideoData();
        @Deprecated
        public static final Parser<VideoData> PARSER = new AbstractParser<VideoData>() {
            public VideoData parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new VideoData(codedInputStream, extensionRegistryLite);
            }
        };
        private int bitField0_;
        private List<VideoPointProtos.VideoPoint> item_;
        private volatile Object videoName_;
        private volatile Object productId_;
        private int videoType_;
        private boolean hasAudio_;
        private float frameRate_;
        private byte memoizedIsInitialized;

        private VideoData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private VideoData() {
            this.memoizedIsInitialized = -1;
            this.item_ = Collections.emptyList();
            this.videoName_ = "";
            this.productId_ = "";
            this.videoType_ = 0;
            this.hasAudio_ = false;
            this.frameRate_ = 0.0f;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private VideoData(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = codedInputStream.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.item_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }
                            this.item_.add(codedInputStream.readMessage(VideoPointProtos.VideoPoint.PARSER, extensionRegistryLite));
                            break;
                        case 18: {
                            ByteString bs = codedInputStream.readBytes();
                            this.bitField0_ |= 1;
                            this.videoName_ = bs;
                            break;
                        }
                        case 26: {
                            ByteString bs = codedInputStream.readBytes();
                            this.bitField0_ |= 2;
                            this.productId_ = bs;
                            break;
                        }
                        case 32:
                            int rawValue = codedInputStream.readEnum();
                            VideoTypeProtos.VideoType value = VideoTypeProtos.VideoType.valueOf(rawValue);
                            if (value == null) {
                                builder.mergeVarintField(4, rawValue);
                            } else {
                                this.bitField0_ |= 4;
                                this.videoType_ = rawValue;
                            }
                            break;
                        case 40:
                            this.bitField0_ |= 8;
                            this.hasAudio_ = codedInputStream.readBool();
                            break;
                        case 53:
                            this.bitField0_ |= 16;
                            this.frameRate_ = codedInputStream.readFloat();
                            break;
                        default:
                            if (!parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) == 1) {
                    this.item_ = Collections.unmodifiableList(this.item_);
                }

                this.unknownFields = builder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return VideoDataProtos.internal_static_Tacx_Model_Trainings_VideoData_descriptor;
        }

        public static VideoData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<VideoData> parser() {
            return PARSER;
        }

        public static VideoData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static VideoData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static VideoData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static VideoData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static VideoData parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static VideoData parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static VideoData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static VideoData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static VideoData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static VideoData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static VideoData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static VideoData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static VideoData.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static VideoData.Builder newBuilder(VideoData videoData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(videoData);
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return VideoDataProtos.internal_static_Tacx_Model_Trainings_VideoData_fieldAccessorTable.ensureFieldAccessorsInitialized(VideoData.class, Builder.class);
        }

        public List<VideoPointProtos.VideoPoint> getItemList() {
            return this.item_;
        }

        public List<? extends VideoPointProtos.VideoPointOrBuilder> getItemOrBuilderList() {
            return this.item_;
        }

        public int getItemCount() {
            return this.item_.size();
        }

        public VideoPointProtos.VideoPoint getItem(int index) {
            return this.item_.get(index);
        }

        public VideoPointProtos.VideoPointOrBuilder getItemOrBuilder(int index) {
            return this.item_.get(index);
        }

        public boolean hasVideoName() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getVideoName() {
            Object ref = this.videoName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.videoName_ = s;
                }

                return s;
            }
        }

        public ByteString getVideoNameBytes() {
            Object ref = this.videoName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.videoName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasProductId() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getProductId() {
            Object ref = this.productId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.productId_ = s;
                }

                return s;
            }
        }

        public ByteString getProductIdBytes() {
            Object ref = this.productId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.productId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasVideoType() {
            return (this.bitField0_ & 4) == 4;
        }

        public VideoTypeProtos.VideoType getVideoType() {
            VideoTypeProtos.VideoType result = VideoTypeProtos.VideoType.valueOf(this.videoType_);
            return result == null ? VideoTypeProtos.VideoType.NORMAL : result;
        }

        public boolean hasHasAudio() {
            return (this.bitField0_ & 8) == 8;
        }

        public boolean getHasAudio() {
            return this.hasAudio_;
        }

        public boolean hasFrameRate() {
            return (this.bitField0_ & 16) == 16;
        }

        public float getFrameRate() {
            return this.frameRate_;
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

        public void writeTo(CodedOutputStream codedOutput) throws IOException {
            for (int i = 0; i < this.item_.size(); ++i) {
                codedOutput.writeMessage(1, this.item_.get(i));
            }

            if ((this.bitField0_ & 1) == 1) {
                GeneratedMessageV3.writeString(codedOutput, 2, this.videoName_);
            }

            if ((this.bitField0_ & 2) == 2) {
                GeneratedMessageV3.writeString(codedOutput, 3, this.productId_);
            }

            if ((this.bitField0_ & 4) == 4) {
                codedOutput.writeEnum(4, this.videoType_);
            }

            if ((this.bitField0_ & 8) == 8) {
                codedOutput.writeBool(5, this.hasAudio_);
            }

            if ((this.bitField0_ & 16) == 16) {
                codedOutput.writeFloat(6, this.frameRate_);
            }

            this.unknownFields.writeTo(codedOutput);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;

                int i;
                for (i = 0; i < this.item_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(1, this.item_.get(i));
                }

                if ((this.bitField0_ & 1) == 1) {
                    size += GeneratedMessageV3.computeStringSize(2, this.videoName_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += GeneratedMessageV3.computeStringSize(3, this.productId_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeEnumSize(4, this.videoType_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeBoolSize(5, this.hasAudio_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeFloatSize(6, this.frameRate_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof VideoData)) {
                return super.equals(obj);
            } else {
                VideoData other = (VideoData) obj;
                if (this.getItemList().equals(other.getItemList()) && this.hasVideoName() == other.hasVideoName()) {
                    if (this.hasVideoName()) {
                        if (!this.getVideoName().equals(other.getVideoName())) {
                            return false;
                        }
                    }

                    if (this.hasProductId() == other.hasProductId()) {
                        if (this.hasProductId()) {
                            if (!this.getProductId().equals(other.getProductId())) {
                                return false;
                            }
                        }

                        if (this.hasVideoType() == other.hasVideoType()) {
                            if (this.hasVideoType()) {
                                if (this.videoType_ != other.videoType_) {
                                    return false;
                                }
                            }

                            if (this.hasHasAudio() == other.hasHasAudio()) {
                                if (this.hasHasAudio()) {
                                    if (this.getHasAudio() != other.getHasAudio()) {
                                        return false;
                                    }
                                }

                                if (this.hasFrameRate() == other.hasFrameRate()) {
                                    if (this.hasFrameRate()) {
                                        if (Float.floatToIntBits(this.getFrameRate()) != Float.floatToIntBits(other.getFrameRate())) {
                                            return false;
                                        }
                                    }

                                    return !this.unknownFields.equals(other.unknownFields) ? false : true;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                if (this.getItemCount() > 0) {
                    hash = hash * 37 + 1;
                    hash = hash * 53 + this.getItemList().hashCode();
                }

                if (this.hasVideoName()) {
                    hash = hash * 37 + 2;
                    hash = hash * 53 + this.getVideoName().hashCode();
                }

                if (this.hasProductId()) {
                    hash = hash * 37 + 3;
                    hash = hash * 53 + this.getProductId().hashCode();
                }

                if (this.hasVideoType()) {
                    hash = hash * 37 + 4;
                    hash = hash * 53 + this.videoType_;
                }

                if (this.hasHasAudio()) {
                    hash = hash * 37 + 5;
                    hash = hash * 53 + Internal.hashBoolean(this.getHasAudio());
                }

                if (this.hasFrameRate()) {
                    hash = hash * 37 + 6;
                    hash = hash * 53 + Float.floatToIntBits(this.getFrameRate());
                }

                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public VideoData.Builder newBuilderForType() {
            return newBuilder();
        }

        public VideoData.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new VideoData.Builder() : new VideoData.Builder().mergeFrom(this);
        }

        protected VideoData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new VideoData.Builder(builderParent);
        }

        public Parser<VideoData> getParserForType() {
            return PARSER;
        }

        public VideoData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements VideoDataOrBuilder {
            private int bitField0_;
            private List<VideoPointProtos.VideoPoint> item_;
            private RepeatedFieldBuilderV3<VideoPointProtos.VideoPoint, VideoPointProtos.VideoPoint.Builder, VideoPointProtos.VideoPointOrBuilder> itemBuilder_;
            private Object videoName_;
            private Object productId_;
            private int videoType_;
            private boolean hasAudio_;
            private float frameRate_;

            public static final Descriptors.Descriptor getDescriptor() {
                return VideoDataProtos.internal_static_Tacx_Model_Trainings_VideoData_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return VideoDataProtos.internal_static_Tacx_Model_Trainings_VideoData_fieldAccessorTable.ensureFieldAccessorsInitialized(VideoData.class, Builder.class);
            }

            private Builder() {
                this.item_ = Collections.emptyList();
                this.videoName_ = "";
                this.productId_ = "";
                this.videoType_ = 0;
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.item_ = Collections.emptyList();
                this.videoName_ = "";
                this.productId_ = "";
                this.videoType_ = 0;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (VideoData.alwaysUseFieldBuilders) {
                    this.getItemFieldBuilder();
                }

            }

            public VideoData.Builder clear() {
                super.clear();
                if (this.itemBuilder_ == null) {
                    this.item_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.itemBuilder_.clear();
                }

                this.videoName_ = "";
                this.bitField0_ &= -3;
                this.productId_ = "";
                this.bitField0_ &= -5;
                this.videoType_ = 0;
                this.bitField0_ &= -9;
                this.hasAudio_ = false;
                this.bitField0_ &= -17;
                this.frameRate_ = 0.0F;
                this.bitField0_ &= -33;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return VideoDataProtos.internal_static_Tacx_Model_Trainings_VideoData_descriptor;
            }

            public VideoData getDefaultInstanceForType() {
                return VideoData.getDefaultInstance();
            }

            public VideoData build() {
                VideoData result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public VideoData buildPartial() {
                VideoData result = new VideoData(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (this.itemBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 1) {
                        this.item_ = Collections.unmodifiableList(this.item_);
                        this.bitField0_ &= -2;
                    }

                    result.item_ = this.item_;
                } else {
                    result.item_ = this.itemBuilder_.build();
                }

                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 1;
                }

                result.videoName_ = this.videoName_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 2;
                }

                result.productId_ = this.productId_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 4;
                }

                result.videoType_ = this.videoType_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 8;
                }

                result.hasAudio_ = this.hasAudio_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 16;
                }

                result.frameRate_ = this.frameRate_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public VideoData.Builder clone() {
                return super.clone();
            }

            public VideoData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public VideoData.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public VideoData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public VideoData.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public VideoData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public VideoData.Builder mergeFrom(Message other) {
                if (other instanceof VideoData) {
                    return this.mergeFrom((VideoData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public VideoData.Builder mergeFrom(VideoData other) {
                if (other == VideoData.getDefaultInstance()) {
                    return this;
                } else {
                    if (this.itemBuilder_ == null) {
                        if (!other.item_.isEmpty()) {
                            if (this.item_.isEmpty()) {
                                this.item_ = other.item_;
                                this.bitField0_ &= -2;
                            } else {
                                this.ensureItemIsMutable();
                                this.item_.addAll(other.item_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.item_.isEmpty()) {
                        if (this.itemBuilder_.isEmpty()) {
                            this.itemBuilder_.dispose();
                            this.itemBuilder_ = null;
                            this.item_ = other.item_;
                            this.bitField0_ &= -2;
                            this.itemBuilder_ = VideoData.alwaysUseFieldBuilders ? this.getItemFieldBuilder() : null;
                        } else {
                            this.itemBuilder_.addAllMessages(other.item_);
                        }
                    }

                    if (other.hasVideoName()) {
                        this.bitField0_ |= 2;
                        this.videoName_ = other.videoName_;
                        this.onChanged();
                    }

                    if (other.hasProductId()) {
                        this.bitField0_ |= 4;
                        this.productId_ = other.productId_;
                        this.onChanged();
                    }

                    if (other.hasVideoType()) {
                        this.setVideoType(other.getVideoType());
                    }

                    if (other.hasHasAudio()) {
                        this.setHasAudio(other.getHasAudio());
                    }

                    if (other.hasFrameRate()) {
                        this.setFrameRate(other.getFrameRate());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public VideoData.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                VideoData parsedMessage = null;

                try {
                    parsedMessage = VideoData.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (VideoData) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            private void ensureItemIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.item_ = new ArrayList<>(this.item_);
                    this.bitField0_ |= 1;
                }

            }

            public List<VideoPointProtos.VideoPoint> getItemList() {
                return this.itemBuilder_ == null ? Collections.unmodifiableList(this.item_) : this.itemBuilder_.getMessageList();
            }

            public int getItemCount() {
                return this.itemBuilder_ == null ? this.item_.size() : this.itemBuilder_.getCount();
            }

            public VideoPointProtos.VideoPoint getItem(int index) {
                return this.itemBuilder_ == null ? this.item_.get(index) : this.itemBuilder_.getMessage(index);
            }

            public VideoData.Builder setItem(int index, VideoPointProtos.VideoPoint value) {
                if (this.itemBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureItemIsMutable();
                    this.item_.set(index, value);
                    this.onChanged();
                } else {
                    this.itemBuilder_.setMessage(index, value);
                }

                return this;
            }

            public VideoData.Builder setItem(int index, VideoPointProtos.VideoPoint.Builder builderForValue) {
                if (this.itemBuilder_ == null) {
                    this.ensureItemIsMutable();
                    this.item_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.itemBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public VideoData.Builder addItem(VideoPointProtos.VideoPoint value) {
                if (this.itemBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureItemIsMutable();
                    this.item_.add(value);
                    this.onChanged();
                } else {
                    this.itemBuilder_.addMessage(value);
                }

                return this;
            }

            public VideoData.Builder addItem(int index, VideoPointProtos.VideoPoint value) {
                if (this.itemBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.ensureItemIsMutable();
                    this.item_.add(index, value);
                    this.onChanged();
                } else {
                    this.itemBuilder_.addMessage(index, value);
                }

                return this;
            }

            public VideoData.Builder addItem(VideoPointProtos.VideoPoint.Builder builderForValue) {
                if (this.itemBuilder_ == null) {
                    this.ensureItemIsMutable();
                    this.item_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.itemBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public VideoData.Builder addItem(int index, VideoPointProtos.VideoPoint.Builder builderForValue) {
                if (this.itemBuilder_ == null) {
                    this.ensureItemIsMutable();
                    this.item_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.itemBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public VideoData.Builder addAllItem(Iterable<? extends VideoPointProtos.VideoPoint> values) {
                if (this.itemBuilder_ == null) {
                    this.ensureItemIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.item_);
                    this.onChanged();
                } else {
                    this.itemBuilder_.addAllMessages(values);
                }

                return this;
            }

            public VideoData.Builder clearItem() {
                if (this.itemBuilder_ == null) {
                    this.item_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    this.onChanged();
                } else {
                    this.itemBuilder_.clear();
                }

                return this;
            }

            public VideoData.Builder removeItem(int index) {
                if (this.itemBuilder_ == null) {
                    this.ensureItemIsMutable();
                    this.item_.remove(index);
                    this.onChanged();
                } else {
                    this.itemBuilder_.remove(index);
                }

                return this;
            }

            public VideoPointProtos.VideoPoint.Builder getItemBuilder(int index) {
                return this.getItemFieldBuilder().getBuilder(index);
            }

            public VideoPointProtos.VideoPointOrBuilder getItemOrBuilder(int index) {
                return this.itemBuilder_ == null ? this.item_.get(index) : this.itemBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends VideoPointProtos.VideoPointOrBuilder> getItemOrBuilderList() {
                return this.itemBuilder_ != null ? this.itemBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.item_);
            }

            public VideoPointProtos.VideoPoint.Builder addItemBuilder() {
                return this.getItemFieldBuilder().addBuilder(VideoPointProtos.VideoPoint.getDefaultInstance());
            }

            public VideoPointProtos.VideoPoint.Builder addItemBuilder(int index) {
                return this.getItemFieldBuilder().addBuilder(index, VideoPointProtos.VideoPoint.getDefaultInstance());
            }

            public List<VideoPointProtos.VideoPoint.Builder> getItemBuilderList() {
                return this.getItemFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<VideoPointProtos.VideoPoint, VideoPointProtos.VideoPoint.Builder, VideoPointProtos.VideoPointOrBuilder> getItemFieldBuilder() {
                if (this.itemBuilder_ == null) {
                    this.itemBuilder_ = new RepeatedFieldBuilderV3<>(this.item_, (this.bitField0_ & 1) == 1, this.getParentForChildren(), this.isClean());
                    this.item_ = null;
                }

                return this.itemBuilder_;
            }

            public boolean hasVideoName() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getVideoName() {
                Object ref = this.videoName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.videoName_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getVideoNameBytes() {
                Object ref = this.videoName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.videoName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public VideoData.Builder setVideoName(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.videoName_ = value;
                this.onChanged();
                return this;
            }

            public VideoData.Builder clearVideoName() {
                this.bitField0_ &= -3;
                this.videoName_ = VideoData.getDefaultInstance().getVideoName();
                this.onChanged();
                return this;
            }

            public VideoData.Builder setVideoNameBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.videoName_ = value;
                this.onChanged();
                return this;
            }

            public boolean hasProductId() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getProductId() {
                Object ref = this.productId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.productId_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getProductIdBytes() {
                Object ref = this.productId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.productId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public VideoData.Builder setProductId(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 4;
                this.productId_ = value;
                this.onChanged();
                return this;
            }

            public VideoData.Builder clearProductId() {
                this.bitField0_ &= -5;
                this.productId_ = VideoData.getDefaultInstance().getProductId();
                this.onChanged();
                return this;
            }

            public VideoData.Builder setProductIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 4;
                this.productId_ = value;
                this.onChanged();
                return this;
            }

            public boolean hasVideoType() {
                return (this.bitField0_ & 8) == 8;
            }

            public VideoTypeProtos.VideoType getVideoType() {
                VideoTypeProtos.VideoType result = VideoTypeProtos.VideoType.valueOf(this.videoType_);
                return result == null ? VideoTypeProtos.VideoType.NORMAL : result;
            }

            public VideoData.Builder setVideoType(VideoTypeProtos.VideoType value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 8;
                this.videoType_ = value.getNumber();
                this.onChanged();
                return this;
            }

            public VideoData.Builder clearVideoType() {
                this.bitField0_ &= -9;
                this.videoType_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasHasAudio() {
                return (this.bitField0_ & 16) == 16;
            }

            public boolean getHasAudio() {
                return this.hasAudio_;
            }

            public VideoData.Builder setHasAudio(boolean value) {
                this.bitField0_ |= 16;
                this.hasAudio_ = value;
                this.onChanged();
                return this;
            }

            public VideoData.Builder clearHasAudio() {
                this.bitField0_ &= -17;
                this.hasAudio_ = false;
                this.onChanged();
                return this;
            }

            public boolean hasFrameRate() {
                return (this.bitField0_ & 32) == 32;
            }

            public float getFrameRate() {
                return this.frameRate_;
            }

            public VideoData.Builder setFrameRate(float value) {
                this.bitField0_ |= 32;
                this.frameRate_ = value;
                this.onChanged();
                return this;
            }

            public VideoData.Builder clearFrameRate() {
                this.bitField0_ &= -33;
                this.frameRate_ = 0.0F;
                this.onChanged();
                return this;
            }

            public final VideoData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final VideoData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
