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

public final class PauseProtos {
    private PauseProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    private static final Descriptors.Descriptor                   internal_static_Tacx_Model_Scores_Pause_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable    internal_static_Tacx_Model_Scores_Pause_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
    static {
        String[] string = new String[] {
            "\n\u000bpause.proto\u0012\u0011Tacx.Model.Scores\u001a\u000ftime_span.proto\"C\n\u0005Pause\u0012\u001d\n"
                + "\u0005start\u0018\u0001 \u0001(\u000b2\u000e.Tacx.TimeSpan\u0012\u001b\n\u0003end\u0018\u0002 \u0001(\u000b2\u000e.Tacx.TimeSpanB\u001d\n\u000ec"
                + "om.tacx.modelB\u000bPauseProtos" };
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors( com.google.protobuf.Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(string,
                                                                                      new com.google.protobuf.Descriptors.FileDescriptor[] { com.evrevio.util.TimeSpanProtos.getDescriptor() },
                                                                                      assigner);
        internal_static_Tacx_Model_Scores_Pause_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_Tacx_Model_Scores_Pause_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Tacx_Model_Scores_Pause_descriptor,
                                                                                            new String[] { "Start", "End" });
        TimeSpanProtos.getDescriptor();
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface PauseOrBuilder extends MessageOrBuilder {
        boolean hasStart();
        com.evrevio.util.TimeSpanProtos.TimeSpan getStart();
        TimeSpanProtos.TimeSpanOrBuilder getStartOrBuilder();
        boolean hasEnd();
        com.evrevio.util.TimeSpanProtos.TimeSpan getEnd();
        TimeSpanProtos.TimeSpanOrBuilder getEndOrBuilder();
    }

    public static final class Pause extends GeneratedMessageV3 implements PauseOrBuilder {
        private static final long       serialVersionUID      = 0L;
        private int                     bitField0_;
        public static final int         START_FIELD_NUMBER    = 1;
        private com.evrevio.util.TimeSpanProtos.TimeSpan start_;
        public static final int         END_FIELD_NUMBER      = 2;
        private com.evrevio.util.TimeSpanProtos.TimeSpan end_;
        private byte                    memoizedIsInitialized = -1;

        private Pause(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private Pause() {
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private Pause(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean isDone = false;
            while (!isDone) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            TimeSpanProtos.TimeSpan.Builder subBuilder;
                            if (tag == 10) {
                                subBuilder = null;
                                if ((bitField0_ & 0x1) == 1) {
                                    subBuilder = start_.toBuilder();
                                }

                                start_ = input.readMessage(TimeSpanProtos.TimeSpan.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(start_);
                                    start_ = subBuilder.buildPartial();
                                }

                                bitField0_ |= 0x1;
                                continue;
                            }
                            if (tag == 18) {
                                subBuilder = null;
                                if ((bitField0_ & 0x2) == 2) {
                                    subBuilder = end_.toBuilder();
                                }

                                end_ = input.readMessage(TimeSpanProtos.TimeSpan.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(end_);
                                    end_ = subBuilder.buildPartial();
                                }

                                bitField0_ |= 0x2;
                                continue;
                            }
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        isDone = true;
                    }
                    catch (InvalidProtocolBufferException protoc) {
                        throw protoc.setUnfinishedMessage(this);
                    }
                    catch (IOException io) {
                        throw new InvalidProtocolBufferException(io).setUnfinishedMessage(this);
                    }
                }
                catch (Throwable e) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }

            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_Tacx_Model_Scores_Pause_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_Tacx_Model_Scores_Pause_fieldAccessorTable.ensureFieldAccessorsInitialized(Pause.class, Builder.class);
        }

        public boolean hasStart() {
            return (bitField0_ & 0x1) == 1;
        }

        public com.evrevio.util.TimeSpanProtos.TimeSpan getStart() {
            return start_ == null ? TimeSpanProtos.TimeSpan.getDefaultInstance() : start_;
        }

        public TimeSpanProtos.TimeSpanOrBuilder getStartOrBuilder() {
            return start_ == null ? TimeSpanProtos.TimeSpan.getDefaultInstance() : start_;
        }

        public boolean hasEnd() {
            return (bitField0_ & 0x2) == 2;
        }

        public com.evrevio.util.TimeSpanProtos.TimeSpan getEnd() {
            return end_ == null ? TimeSpanProtos.TimeSpan.getDefaultInstance() : end_;
        }

        public TimeSpanProtos.TimeSpanOrBuilder getEndOrBuilder() {
            return end_ == null ? TimeSpanProtos.TimeSpan.getDefaultInstance() : end_;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x1) == 1) {
                output.writeMessage(1, getStart());
            }
            if ((bitField0_ & 0x2) == 2) {
                output.writeMessage(2, getEnd());
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.computeMessageSize(1, getStart());
            }
            if ((bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, getEnd());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Pause)) {
                return super.equals(obj);
            }
            Pause other = (Pause) obj;

            boolean result = true;
            result = result && hasStart() == other.hasStart();
            if (hasStart()) {
                result = result && getStart().equals(other.getStart());
            }
            result = result && hasEnd() == other.hasEnd();
            if (hasEnd()) {
                result = result && getEnd().equals(other.getEnd());
            }
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasStart()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getStart().hashCode();
            }
            if (hasEnd()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + getEnd().hashCode();
            }
            hash = 29 * hash + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static Pause parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Pause parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Pause parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Pause parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Pause parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Pause parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Pause parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Pause parseFrom( InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Pause parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Pause parseDelimitedFrom( InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Pause parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Pause parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Pause.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Pause.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Pause.Builder newBuilder(Pause prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Pause.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Pause.Builder() : new Pause.Builder().mergeFrom( this);
        }

        protected Pause.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Pause.Builder(parent);
        }

        public static Pause getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Pause> parser() {
            return PARSER;
        }

        public Parser<Pause> getParserForType() {
            return PARSER;
        }

        public Pause getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final Pause                                    DEFAULT_INSTANCE       = new Pause();
        @Deprecated
        public static final Parser<Pause>                             PARSER                 = new AbstractParser<Pause>() {
        public Pause parsePartialFrom( CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Pause(input, extensionRegistry);
        }
        };

        public static final class Builder extends GeneratedMessageV3.Builder<Pause.Builder> implements PauseOrBuilder {
            private int                          bitField0_;
            private com.evrevio.util.TimeSpanProtos.TimeSpan         start_                 = null;
            private SingleFieldBuilderV3<com.evrevio.util.TimeSpanProtos.TimeSpan, com.evrevio.util.TimeSpanProtos.TimeSpan.Builder, com.evrevio.util.TimeSpanProtos.TimeSpanOrBuilder> startBuilder_;
            private com.evrevio.util.TimeSpanProtos.TimeSpan         end_                   = null;
            private SingleFieldBuilderV3<com.evrevio.util.TimeSpanProtos.TimeSpan, com.evrevio.util.TimeSpanProtos.TimeSpan.Builder, com.evrevio.util.TimeSpanProtos.TimeSpanOrBuilder> endBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_Tacx_Model_Scores_Pause_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_Tacx_Model_Scores_Pause_fieldAccessorTable.ensureFieldAccessorsInitialized(Pause.class, Pause.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder( GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (Pause.alwaysUseFieldBuilders) {
                    getStartFieldBuilder();
                    getEndFieldBuilder();
                }

            }

            public Pause.Builder clear() {
                super.clear();
                if (startBuilder_ == null) {
                    start_ = null;
                } else {
                    startBuilder_.clear();
                }
                bitField0_ = bitField0_ & ~0x1;
                if (endBuilder_ == null) {
                    end_ = null;
                } else {
                    endBuilder_.clear();
                }
                bitField0_ = bitField0_ & ~0x2;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_Tacx_Model_Scores_Pause_descriptor;
            }

            public Pause getDefaultInstanceForType() {
                return Pause.getDefaultInstance();
            }

            public Pause build() {
                Pause result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Pause buildPartial() {
                Pause result = new Pause(this);

                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ |= 0x1;
                }
                if (startBuilder_ == null) {
                    result.start_ = start_;
                } else {
                    result.start_ = startBuilder_.build();
                }
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 0x2;
                }
                if (endBuilder_ == null) {
                    result.end_ = end_;
                } else {
                    result.end_ = endBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Pause.Builder clone() {
                return super.clone();
            }

            public Pause.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Pause.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Pause.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Pause.Builder setRepeatedField( Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Pause.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Pause.Builder mergeFrom(Message other) {
                if (other instanceof Pause) {
                    return mergeFrom((Pause) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Pause.Builder mergeFrom(Pause other) {
                if (other == Pause.getDefaultInstance())
                    return this;
                if (other.hasStart()) {
                    mergeStart(other.getStart());
                }
                if (other.hasEnd()) {
                    mergeEnd(other.getEnd());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Pause.Builder mergeFrom( CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Pause parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Pause) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasStart() {
                return (bitField0_ & 0x1) == 1;
            }

            public com.evrevio.util.TimeSpanProtos.TimeSpan getStart() {
                if (startBuilder_ == null) {
                    return start_ == null ? TimeSpanProtos.TimeSpan.getDefaultInstance() : start_;
                }
                return startBuilder_.getMessage();
            }

            public Pause.Builder setStart(com.evrevio.util.TimeSpanProtos.TimeSpan value) {
                if (startBuilder_ == null) {
                    Objects.requireNonNull(value);
                    start_ = value;
                    onChanged();
                } else {
                    startBuilder_.setMessage(value);
                }
                bitField0_ |= 0x1;
                return this;
            }

            public Pause.Builder setStart(TimeSpanProtos.TimeSpan.Builder builderForValue) {
                if (startBuilder_ == null) {
                    start_ = builderForValue.build();
                    onChanged();
                } else {
                    startBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x1;
                return this;
            }

            public Pause.Builder mergeStart(com.evrevio.util.TimeSpanProtos.TimeSpan value) {
                if (startBuilder_ == null) {
                    if (((bitField0_ & 0x1) == 1) && start_ != null && start_ != TimeSpanProtos.TimeSpan.getDefaultInstance()) {
                        start_ = TimeSpanProtos.TimeSpan.newBuilder(start_).mergeFrom(value).buildPartial();
                    } else {
                        start_ = value;
                    }
                    onChanged();
                } else {
                    startBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x1;
                return this;
            }

            public Pause.Builder clearStart() {
                if (startBuilder_ == null) {
                    start_ = null;
                    onChanged();
                } else {
                    startBuilder_.clear();
                }
                bitField0_ = bitField0_ & ~0x1;
                return this;
            }

            public TimeSpanProtos.TimeSpan.Builder getStartBuilder() {
                bitField0_ |= 0x1;
                onChanged();
                return getStartFieldBuilder().getBuilder();
            }

            public TimeSpanProtos.TimeSpanOrBuilder getStartOrBuilder() {
                if (startBuilder_ != null) {
                    return startBuilder_.getMessageOrBuilder();
                }
                return start_ == null ? TimeSpanProtos.TimeSpan.getDefaultInstance() : start_;
            }

            private SingleFieldBuilderV3<com.evrevio.util.TimeSpanProtos.TimeSpan, TimeSpanProtos.TimeSpan.Builder, TimeSpanProtos.TimeSpanOrBuilder> getStartFieldBuilder() {
                if (startBuilder_ == null) {
                    startBuilder_ = new SingleFieldBuilderV3<com.evrevio.util.TimeSpanProtos.TimeSpan, TimeSpanProtos.TimeSpan.Builder, TimeSpanProtos.TimeSpanOrBuilder>( getStart(), getParentForChildren(), isClean());
                    start_ = null;
                }
                return startBuilder_;
            }

            public boolean hasEnd() {
                return (bitField0_ & 0x2) == 2;
            }

            public com.evrevio.util.TimeSpanProtos.TimeSpan getEnd() {
                if (endBuilder_ == null) {
                    return end_ == null ? TimeSpanProtos.TimeSpan.getDefaultInstance() : end_;
                }
                return endBuilder_.getMessage();
            }

            public Pause.Builder setEnd(com.evrevio.util.TimeSpanProtos.TimeSpan value) {
                if (endBuilder_ == null) {
                    Objects.requireNonNull(value);
                    end_ = value;
                    onChanged();
                } else {
                    endBuilder_.setMessage(value);
                }
                bitField0_ |= 0x2;
                return this;
            }

            public Pause.Builder setEnd(com.evrevio.util.TimeSpanProtos.TimeSpan.Builder builderForValue) {
                if (endBuilder_ == null) {
                    end_ = builderForValue.build();
                    onChanged();
                } else {
                    endBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x2;
                return this;
            }

            public Pause.Builder mergeEnd(com.evrevio.util.TimeSpanProtos.TimeSpan value) {
                if (endBuilder_ == null) {
                    if (((bitField0_ & 0x2) == 2) && end_ != null && end_ != com.evrevio.util.TimeSpanProtos.TimeSpan.getDefaultInstance()) {
                        end_ = com.evrevio.util.TimeSpanProtos.TimeSpan.newBuilder(end_).mergeFrom(value).buildPartial();
                    } else {
                        end_ = value;
                    }
                    onChanged();
                } else {
                    endBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x2;
                return this;
            }

            public Pause.Builder clearEnd() {
                if (endBuilder_ == null) {
                    end_ = null;
                    onChanged();
                } else {
                    endBuilder_.clear();
                }
                bitField0_ = bitField0_ & ~0x2;
                return this;
            }

            public com.evrevio.util.TimeSpanProtos.TimeSpan.Builder getEndBuilder() {
                bitField0_ |= 0x2;
                onChanged();
                return getEndFieldBuilder().getBuilder();
            }

            public TimeSpanProtos.TimeSpanOrBuilder getEndOrBuilder() {
                if (endBuilder_ != null) {
                    return endBuilder_.getMessageOrBuilder();
                }
                return end_ == null ? com.evrevio.util.TimeSpanProtos.TimeSpan.getDefaultInstance() : end_;
            }

            private SingleFieldBuilderV3<com.evrevio.util.TimeSpanProtos.TimeSpan, com.evrevio.util.TimeSpanProtos.TimeSpan.Builder, TimeSpanProtos.TimeSpanOrBuilder> getEndFieldBuilder() {
                if (endBuilder_ == null) {
                    endBuilder_ = new SingleFieldBuilderV3<com.evrevio.util.TimeSpanProtos.TimeSpan, com.evrevio.util.TimeSpanProtos.TimeSpan.Builder, TimeSpanProtos.TimeSpanOrBuilder>( getEnd(), getParentForChildren(), isClean());
                    end_ = null;
                }
                return endBuilder_;
            }

            public final Pause.Builder setUnknownFields( final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Pause.Builder mergeUnknownFields( final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

    }

}
