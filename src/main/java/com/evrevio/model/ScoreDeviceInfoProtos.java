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
import java.util.Objects;

public final class ScoreDeviceInfoProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_Tacx_Model_Scores_ScoreDeviceInfo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Tacx_Model_Scores_ScoreDeviceInfo_fieldAccessorTable;

    static {
        String[] descriptorData = {"\n\u0017score_device_info.proto\u0012\u0011Tacx.Model.Scores\u001a\u0019score_protocol_type.proto\"\u00a1\u0001\n\u000fScoreDeviceInfo\u0012\u000e\n\u0006serial\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\t\u0012X\n\rprotocol_type\u0018\u0003 \u0001(\u000e2$.Tacx.Model.Scores.ScoreProtocolType:\u001bSCORE_PROTOCOL_TYPE_UNKNOWN\u0012\u0013\n\u000bdevice_type\u0018\u0004 \u0001(\u0005B'\n\u000ecom.tacx.modelB\u0015ScoreDeviceInfoProtos"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{ScoreProtocolTypeProtos.getDescriptor()}, assigner);
        internal_static_Tacx_Model_Scores_ScoreDeviceInfo_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_Tacx_Model_Scores_ScoreDeviceInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Tacx_Model_Scores_ScoreDeviceInfo_descriptor,
                new String[]{"Serial", "Version", "ProtocolType", "DeviceType"});
        ScoreProtocolTypeProtos.getDescriptor();
    }

    private ScoreDeviceInfoProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class ScoreDeviceInfo extends GeneratedMessageV3 implements ScoreDeviceInfoOrBuilder {
        public static final int DEVICE_TYPE_FIELD_NUMBER = 4;
        public static final int PROTOCOL_TYPE_FIELD_NUMBER = 3;
        public static final int SERIAL_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final ScoreDeviceInfo DEFAULT_INSTANCE = new ScoreDeviceInfo();
        /**
         * @deprecated This field is deprecated.
         */
        @SuppressWarnings("DeprecatedIsStillUsed")
        @Deprecated
        public static final Parser<ScoreDeviceInfo> PARSER = new AbstractParser<ScoreDeviceInfo>() {
            @Override
            public ScoreDeviceInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ScoreDeviceInfo(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private int bitField0_;
        private volatile Object serial_;
        private volatile Object version_;
        private int protocolType_;
        private int deviceType_;

        private ScoreDeviceInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private ScoreDeviceInfo() {
            this.memoizedIsInitialized = -1;
            this.serial_ = "";
            this.version_ = "";
            this.protocolType_ = 0;
            this.deviceType_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private ScoreDeviceInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            boolean done = false;

            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                ByteString value = input.readBytes();
                                this.bitField0_ |= 1;
                                this.serial_ = value;
                            } else if (tag == 18) {
                                ByteString value = input.readBytes();
                                this.bitField0_ |= 2;
                                this.version_ = value;
                            } else if (tag == 24) {
                                int rawValue = input.readEnum();
                                ScoreProtocolTypeProtos.ScoreProtocolType value = ScoreProtocolTypeProtos.ScoreProtocolType.valueOf(rawValue);
                                if (value == null) {
                                    builder.mergeVarintField(3, rawValue);
                                } else {
                                    this.bitField0_ |= 4;
                                    this.protocolType_ = rawValue;
                                }
                            } else if (tag == 32) {
                                this.bitField0_ |= 8;
                                this.deviceType_ = input.readInt32();
                            } else if (!parseUnknownField(input, builder, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = builder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = builder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_Tacx_Model_Scores_ScoreDeviceInfo_descriptor;
        }

        public static ScoreDeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ScoreDeviceInfo> parser() {
            return PARSER;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_Tacx_Model_Scores_ScoreDeviceInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ScoreDeviceInfo.class, Builder.class);
        }

        @Override
        public boolean hasSerial() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getSerial() {
            Object ref = this.serial_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.serial_ = s;
            }
            return s;
        }

        @Override
        public ByteString getSerialBytes() {
            Object ref = this.serial_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.serial_ = bytes;
                return bytes;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasVersion() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getVersion() {
            Object ref = this.version_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.version_ = s;
            }
            return s;
        }

        @Override
        public ByteString getVersionBytes() {
            Object ref = this.version_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.version_ = bytes;
                return bytes;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasProtocolType() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public ScoreProtocolTypeProtos.ScoreProtocolType getProtocolType() {
            ScoreProtocolTypeProtos.ScoreProtocolType result = ScoreProtocolTypeProtos.ScoreProtocolType.valueOf(this.protocolType_);
            if (result == null) {
                return ScoreProtocolTypeProtos.ScoreProtocolType.SCORE_PROTOCOL_TYPE_UNKNOWN;
            }
            return result;
        }

        @Override
        public boolean hasDeviceType() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public int getDeviceType() {
            return this.deviceType_;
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
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                GeneratedMessageV3.writeString(output, 1, this.serial_);
            }
            if ((this.bitField0_ & 2) == 2) {
                GeneratedMessageV3.writeString(output, 2, this.version_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeEnum(3, this.protocolType_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt32(4, this.deviceType_);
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
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.serial_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += GeneratedMessageV3.computeStringSize(2, this.version_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeEnumSize(3, this.protocolType_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeInt32Size(4, this.deviceType_);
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
            if (!(obj instanceof ScoreDeviceInfo)) {
                return super.equals(obj);
            }
            ScoreDeviceInfo other = (ScoreDeviceInfo) obj;
            boolean result = hasSerial() == other.hasSerial();
            if (hasSerial()) {
                result = result && getSerial().equals(other.getSerial());
            }
            boolean result2 = result && hasVersion() == other.hasVersion();
            if (hasVersion()) {
                result2 = result2 && getVersion().equals(other.getVersion());
            }
            boolean result3 = result2 && hasProtocolType() == other.hasProtocolType();
            if (hasProtocolType()) {
                result3 = result3 && this.protocolType_ == other.protocolType_;
            }
            boolean result4 = result3 && hasDeviceType() == other.hasDeviceType();
            if (hasDeviceType()) {
                result4 = result4 && getDeviceType() == other.getDeviceType();
            }
            return result4 && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasSerial()) {
                hash = (((hash * 37) + 1) * 53) + getSerial().hashCode();
            }
            if (hasVersion()) {
                hash = (((hash * 37) + 2) * 53) + getVersion().hashCode();
            }
            if (hasProtocolType()) {
                hash = (((hash * 37) + 3) * 53) + this.protocolType_;
            }
            if (hasDeviceType()) {
                hash = (((hash * 37) + 4) * 53) + getDeviceType();
            }
            int hash2 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static ScoreDeviceInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScoreDeviceInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScoreDeviceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScoreDeviceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScoreDeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScoreDeviceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScoreDeviceInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ScoreDeviceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ScoreDeviceInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ScoreDeviceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ScoreDeviceInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ScoreDeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ScoreDeviceInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Parser<ScoreDeviceInfo> getParserForType() {
            return PARSER;
        }

        public ScoreDeviceInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ScoreDeviceInfoOrBuilder {
            private int bitField0_;
            private Object serial_;
            private Object version_;
            private int protocolType_;
            private int deviceType_;

            private Builder() {
                this.serial_ = "";
                this.version_ = "";
                this.protocolType_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.serial_ = "";
                this.version_ = "";
                this.protocolType_ = 0;
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_Tacx_Model_Scores_ScoreDeviceInfo_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_Tacx_Model_Scores_ScoreDeviceInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ScoreDeviceInfo.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                boolean z = ScoreDeviceInfo.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.serial_ = "";
                this.bitField0_ &= -2;
                this.version_ = "";
                this.bitField0_ &= -3;
                this.protocolType_ = 0;
                this.bitField0_ &= -5;
                this.deviceType_ = 0;
                this.bitField0_ &= -9;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_Tacx_Model_Scores_ScoreDeviceInfo_descriptor;
            }

            public ScoreDeviceInfo getDefaultInstanceForType() {
                return ScoreDeviceInfo.getDefaultInstance();
            }

            public ScoreDeviceInfo build() {
                ScoreDeviceInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public ScoreDeviceInfo buildPartial() {
                ScoreDeviceInfo result = new ScoreDeviceInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.serial_ = this.serial_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.version_ = this.version_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.protocolType_ = this.protocolType_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.deviceType_ = this.deviceType_;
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
                if (other instanceof ScoreDeviceInfo) {
                    return mergeFrom((ScoreDeviceInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ScoreDeviceInfo other) {
                if (other == ScoreDeviceInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSerial()) {
                    this.bitField0_ |= 1;
                    this.serial_ = other.serial_;
                    onChanged();
                }
                if (other.hasVersion()) {
                    this.bitField0_ |= 2;
                    this.version_ = other.version_;
                    onChanged();
                }
                if (other.hasProtocolType()) {
                    setProtocolType(other.getProtocolType());
                }
                if (other.hasDeviceType()) {
                    setDeviceType(other.getDeviceType());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ScoreDeviceInfo parsedMessage = null;
                try {
                    parsedMessage = ScoreDeviceInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    parsedMessage = (ScoreDeviceInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasSerial() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getSerial() {
                Object ref = this.serial_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.serial_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getSerialBytes() {
                Object ref = this.serial_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.serial_ = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            public Builder setSerial(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 1;
                this.serial_ = value;
                onChanged();
                return this;
            }

            public Builder clearSerial() {
                this.bitField0_ &= -2;
                this.serial_ = ScoreDeviceInfo.getDefaultInstance().getSerial();
                onChanged();
                return this;
            }

            public Builder setSerialBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 1;
                this.serial_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasVersion() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getVersion() {
                Object ref = this.version_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.version_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getVersionBytes() {
                Object ref = this.version_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.version_ = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            public Builder setVersion(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.version_ = value;
                onChanged();
                return this;
            }

            public Builder clearVersion() {
                this.bitField0_ &= -3;
                this.version_ = ScoreDeviceInfo.getDefaultInstance().getVersion();
                onChanged();
                return this;
            }

            public Builder setVersionBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.version_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasProtocolType() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public ScoreProtocolTypeProtos.ScoreProtocolType getProtocolType() {
                ScoreProtocolTypeProtos.ScoreProtocolType result = ScoreProtocolTypeProtos.ScoreProtocolType.valueOf(this.protocolType_);
                if (result == null) {
                    return ScoreProtocolTypeProtos.ScoreProtocolType.SCORE_PROTOCOL_TYPE_UNKNOWN;
                }
                return result;
            }

            public Builder setProtocolType(ScoreProtocolTypeProtos.ScoreProtocolType value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 4;
                this.protocolType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearProtocolType() {
                this.bitField0_ &= -5;
                this.protocolType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasDeviceType() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public int getDeviceType() {
                return this.deviceType_;
            }

            public Builder setDeviceType(int value) {
                this.bitField0_ |= 8;
                this.deviceType_ = value;
                onChanged();
                return this;
            }

            public Builder clearDeviceType() {
                this.bitField0_ &= -9;
                this.deviceType_ = 0;
                onChanged();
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

    public interface ScoreDeviceInfoOrBuilder extends MessageOrBuilder {
        int getDeviceType();

        ScoreProtocolTypeProtos.ScoreProtocolType getProtocolType();

        String getSerial();

        ByteString getSerialBytes();

        String getVersion();

        ByteString getVersionBytes();

        boolean hasDeviceType();

        boolean hasProtocolType();

        boolean hasSerial();

        boolean hasVersion();
    }
}
