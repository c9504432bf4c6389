/*
 * Defines a protobuf message made of three repeated sub-message lists: pauses, score samples and
 * power mode changes. It also holds the message's Builder, its parser and the file descriptor
 * behind reflection. Every static parseFrom overload goes through PARSER to the stream
 * constructor, which reads tagged entries into lists and then freezes them. writeTo and
 * getSerializedSize walk the same three lists in field-number order. The Builder keeps each list
 * either as a plain list guarded by a bit in bitField0_ or, once a nested builder is asked for, as
 * a RepeatedFieldBuilderV3, and buildPartial hands the current lists to a new immutable message.
 */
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

/**
 * Holder class that cannot be instantiated; it owns the message type, the static descriptor fields
 * set up in its static block, and the extension registration hooks.
 */
public final class ScoreDataProtos {

    /**
     * Read-only view shared by ScoreData and ScoreData.Builder, so code that only reads the three
     * lists can take either a finished message or a builder in progress.
     */
    public interface ScoreDataOrBuilder extends MessageOrBuilder {

        List<PauseProtos.Pause> getPauseList();

        PauseProtos.Pause getPause(int index);

        int getPauseCount();

        /**
         * On the message this returns the same list object as getPauseList; on a builder in
         * nested-builder mode the elements may be live child builders rather than built messages.
         */
        List<? extends PauseProtos.PauseOrBuilder> getPauseOrBuilderList();

        PauseProtos.PauseOrBuilder getPauseOrBuilder(int index);

        List<ScoreSampleProtos.ScoreSample> getSampleList();

        ScoreSampleProtos.ScoreSample getSample(int index);

        int getSampleCount();

        List<? extends ScoreSampleProtos.ScoreSampleOrBuilder> getSampleOrBuilderList();

        ScoreSampleProtos.ScoreSampleOrBuilder getSampleOrBuilder(int index);

        List<PowerModeChangeProtos.PowerModeChange> getPowerModeChangeList();

        PowerModeChangeProtos.PowerModeChange getPowerModeChange(int index);

        int getPowerModeChangeCount();

        List<? extends PowerModeChangeProtos.PowerModeChangeOrBuilder> getPowerModeChangeOrBuilderList();

        PowerModeChangeProtos.PowerModeChangeOrBuilder getPowerModeChangeOrBuilder(int index);
    }

    /**
     * Immutable once constructed: the three list fields are set only by the constructors or by
     * Builder.buildPartial, and from then on are always unmodifiable lists.
     */
    public static final class ScoreData extends GeneratedMessageV3 implements ScoreDataOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * These field numbers are the same ones writeTo and getSerializedSize pass to the output
         * stream, and the parse switch's tags 10, 18 and 26 are built from them.
         */
        public static final int PAUSE_FIELD_NUMBER = 1;
        /**
         * Getters hand this list out directly without copying, which works because it is always an
         * unmodifiable or empty list by the time the message is visible.
         */
        private List<PauseProtos.Pause> pause_;
        public static final int SAMPLE_FIELD_NUMBER = 2;
        private List<ScoreSampleProtos.ScoreSample> sample_;
        public static final int POWER_MODE_CHANGE_FIELD_NUMBER = 3;
        private List<PowerModeChangeProtos.PowerModeChange> powerModeChange_;
        /**
         * Cache for isInitialized: -1 means not yet computed, and the first call stores 1.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used only by buildPartial; the list fields are still null when this returns and are
         * filled in right after, before the message is returned.
         */
        private ScoreData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Gives all three lists the shared immutable empty list; used for DEFAULT_INSTANCE and as
         * the first step of the parsing constructor.
         */
        private ScoreData() {
            this.pause_ = Collections.emptyList();
            this.sample_ = Collections.emptyList();
            this.powerModeChange_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Parses one message from the stream by looping over tags until end of input. It appends
         * each length-delimited sub-message to its list and keeps any unrecognised field in
         * unknownFields.
         */
        private ScoreData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Calling this() first means a field that never appears in the input ends up as an
            // empty list rather than null.
            this();
            // The registry is rejected before any byte is read, so a null registry never yields a
            // half-parsed message.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bits 0x1, 0x2 and 0x4 record which of pause_, sample_ and powerModeChange_ have been
            // swapped for a fresh ArrayList, so the finally block knows which ones to wrap.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        // Unknown tags are saved into the unknown-field builder so they are
                        // written back out unchanged by writeTo; a false return from
                        // parseUnknownField (an end-group tag) also stops the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 =
                        // 10, so each occurrence carries one Pause message.
                        case 10: {
                            // The first Pause seen replaces the shared empty list with a new
                            // ArrayList; later ones append, so the list keeps the order the
                            // entries had on the wire.
                            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                                this.pause_ = new ArrayList<PauseProtos.Pause>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            this.pause_.add(
                                    input.readMessage(PauseProtos.Pause.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2, field 2 as a length-delimited ScoreSample.
                        case 18: {
                            if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                                this.sample_ = new ArrayList<ScoreSampleProtos.ScoreSample>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            this.sample_.add(
                                    input.readMessage(ScoreSampleProtos.ScoreSample.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 26 is (3 << 3) | 2, field 3 as a length-delimited PowerModeChange.
                        case 26: {
                            if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                                this.powerModeChange_ = new ArrayList<PowerModeChangeProtos.PowerModeChange>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            this.powerModeChange_.add(
                                    input.readMessage(PowerModeChangeProtos.PowerModeChange.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partially filled message is attached to the exception, so a caller such as
                // Builder.mergeFrom can still recover the entries read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other IOException from the stream is wrapped so the constructor only ever
                // throws InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // The finally block runs on success and on failure, so even an unfinished message
                // has frozen lists and built unknown fields; only lists actually replaced need
                // wrapping, the rest are already immutable.
                if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                    this.pause_ = Collections.unmodifiableList(this.pause_);
                }
                if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                    this.sample_ = Collections.unmodifiableList(this.sample_);
                }
                if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                    this.powerModeChange_ = Collections.unmodifiableList(this.powerModeChange_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ScoreDataProtos.internal_static_Tacx_Model_Scores_ScoreData_descriptor;
        }

        /**
         * Binds the reflection accessors named in the static block to this class and to Builder
         * the first time it is used; the descriptor field must already be set by the static
         * initializer.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ScoreDataProtos.internal_static_Tacx_Model_Scores_ScoreData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ScoreData.class, Builder.class);
        }

        /**
         * Returns the internal unmodifiable list itself; callers cannot change it, and no copy is
         * made per call.
         */
        @Override
        public List<PauseProtos.Pause> getPauseList() {
            return this.pause_;
        }

        @Override
        public List<? extends PauseProtos.PauseOrBuilder>
        getPauseOrBuilderList() {
            return this.pause_;
        }

        @Override
        public int getPauseCount() {
            return this.pause_.size();
        }

        /**
         * Index rules come from List.get: any index outside 0 to getPauseCount() - 1 throws
         * IndexOutOfBoundsException.
         */
        @Override
        public PauseProtos.Pause getPause(int index) {
            return this.pause_.get(index);
        }

        @Override
        public PauseProtos.PauseOrBuilder getPauseOrBuilder(
                int index) {
            return this.pause_.get(index);
        }

        @Override
        public List<ScoreSampleProtos.ScoreSample> getSampleList() {
            return this.sample_;
        }

        @Override
        public List<? extends ScoreSampleProtos.ScoreSampleOrBuilder>
        getSampleOrBuilderList() {
            return this.sample_;
        }

        @Override
        public int getSampleCount() {
            return this.sample_.size();
        }

        /**
         * Same no-copy pattern as the pause getters, applied to sample_.
         */
        @Override
        public ScoreSampleProtos.ScoreSample getSample(int index) {
            return this.sample_.get(index);
        }

        @Override
        public ScoreSampleProtos.ScoreSampleOrBuilder getSampleOrBuilder(
                int index) {
            return this.sample_.get(index);
        }

        @Override
        public List<PowerModeChangeProtos.PowerModeChange> getPowerModeChangeList() {
            return this.powerModeChange_;
        }

        @Override
        public List<? extends PowerModeChangeProtos.PowerModeChangeOrBuilder>
        getPowerModeChangeOrBuilderList() {
            return this.powerModeChange_;
        }

        @Override
        public int getPowerModeChangeCount() {
            return this.powerModeChange_.size();
        }

        /**
         * Same no-copy pattern, applied to powerModeChange_.
         */
        @Override
        public PowerModeChangeProtos.PowerModeChange getPowerModeChange(int index) {
            return this.powerModeChange_.get(index);
        }

        @Override
        public PowerModeChangeProtos.PowerModeChangeOrBuilder getPowerModeChangeOrBuilder(
                int index) {
            return this.powerModeChange_.get(index);
        }

        /**
         * No field is checked here, so the result is true. The first call stores 1 in
         * memoizedIsInitialized and later calls return the cached answer.
         */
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

        /**
         * Writes field 1, then 2, then 3, each element as its own length-delimited entry, and
         * appends unknown fields last. For example, two pauses and one sample produce entries
         * tagged 10, 10, 18 in that order, matching what the parsing constructor expects.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < this.pause_.size(); i++) {
                output.writeMessage(1, this.pause_.get(i));
            }
            for (int i = 0; i < this.sample_.size(); i++) {
                output.writeMessage(2, this.sample_.get(i));
            }
            for (int i = 0; i < this.powerModeChange_.size(); i++) {
                output.writeMessage(3, this.powerModeChange_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * The size is cached in memoizedSize, where -1 means not computed. The cache stays valid
         * because nothing in the message changes after construction.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // computeMessageSize counts the tag, the varint length prefix and the sub-message
            // body, so the sum matches exactly the bytes writeTo produces.
            for (int i = 0; i < this.pause_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, this.pause_.get(i));
            }
            for (int i = 0; i < this.sample_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, this.sample_.get(i));
            }
            for (int i = 0; i < this.powerModeChange_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, this.powerModeChange_.get(i));
            }
            size += unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Two ScoreData messages are equal only when all three lists and the unknown fields are
         * equal. Lists compare element by element in order, so the same pauses in a different
         * order are not equal.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ScoreData)) {
                // Anything that is not a ScoreData is handed to the library's general message
                // equality.
                return super.equals(obj);
            }
            ScoreData other = (ScoreData) obj;

            boolean result = true;
            result = result && getPauseList()
                    .equals(other.getPauseList());
            result = result && getSampleList()
                    .equals(other.getSampleList());
            result = result && getPowerModeChangeList()
                    .equals(other.getPowerModeChangeList());
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        /**
         * 0 in memoizedHashCode means not computed yet, so a message whose hash really is 0
         * recomputes it on every call but still returns the same value.
         */
        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // For an empty message the three list blocks are skipped, giving hash = 29 * (19 * 41
            // + descriptorHash) + unknownFieldsHash = 29 * (779 + descriptorHash) +
            // unknownFieldsHash. An empty list contributes nothing, the same as an absent field.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getPauseCount() > 0) {
                hash = (37 * hash) + PAUSE_FIELD_NUMBER;
                hash = (53 * hash) + getPauseList().hashCode();
            }
            if (getSampleCount() > 0) {
                hash = (37 * hash) + SAMPLE_FIELD_NUMBER;
                hash = (53 * hash) + getSampleList().hashCode();
            }
            if (getPowerModeChangeCount() > 0) {
                hash = (37 * hash) + POWER_MODE_CHANGE_FIELD_NUMBER;
                hash = (53 * hash) + getPowerModeChangeList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every byte-based overload delegates to PARSER, which runs the parsing constructor and
         * throws InvalidProtocolBufferException on malformed input.
         */
        public static ScoreData parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScoreData parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScoreData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScoreData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScoreData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScoreData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream-based overloads go through parseWithIOException so that I/O failures from the
         * stream come out as IOException rather than being wrapped.
         */
        public static ScoreData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ScoreData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Delimited parsing first reads a varint length prefix and then exactly that many bytes,
         * so several messages can be read one after another from one stream.
         */
        public static ScoreData parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ScoreData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ScoreData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ScoreData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * A new builder comes from the empty default instance, so it starts with three empty
         * lists.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's lists into the new builder through mergeFrom(ScoreData); since
         * the builder starts empty, the prototype's immutable lists are adopted without copying.
         */
        public static Builder newBuilder(ScoreData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to copy, so it skips the merge and returns a plain new
         * Builder.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Used when this message is a child of another builder; the parent is notified of changes
         * through onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of ScoreData. Each list lives either in a plain field (pause_,
         * sample_, powerModeChange_) or, once a nested builder is requested, in a
         * RepeatedFieldBuilderV3, and every accessor checks which one is active first.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                ScoreDataOrBuilder {

            public static final Descriptors.Descriptor
            getDescriptor() {
                return ScoreDataProtos.internal_static_Tacx_Model_Scores_ScoreData_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ScoreDataProtos.internal_static_Tacx_Model_Scores_ScoreData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ScoreData.class, Builder.class);
            }

            /**
             * Both constructors run the same check so that builders made for a parent and
             * standalone builders behave alike.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * alwaysUseFieldBuilders is a library-wide flag; when it is set, all three
             * repeated-field builders are created at once instead of on first request.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getPauseFieldBuilder();
                    getSampleFieldBuilder();
                    getPowerModeChangeFieldBuilder();
                }
            }

            /**
             * Resets every list to empty. In plain-list mode the list is replaced rather than
             * cleared, because it may be shared with a message already built; clearing the bit
             * makes the next add allocate a private ArrayList.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (this.pauseBuilder_ == null) {
                    this.pause_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000001);
                } else {
                    this.pauseBuilder_.clear();
                }
                if (this.sampleBuilder_ == null) {
                    this.sample_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000002);
                } else {
                    this.sampleBuilder_.clear();
                }
                if (this.powerModeChangeBuilder_ == null) {
                    this.powerModeChange_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000004);
                } else {
                    this.powerModeChangeBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ScoreDataProtos.internal_static_Tacx_Model_Scores_ScoreData_descriptor;
            }

            @Override
            public ScoreData getDefaultInstanceForType() {
                return ScoreData.getDefaultInstance();
            }

            /**
             * buildPartial does the work; the isInitialized check cannot fail here since
             * ScoreData.isInitialized has no fields to check.
             */
            @Override
            public ScoreData build() {
                ScoreData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands the builder's current lists to a new message. A list this builder owns is
             * wrapped unmodifiable and its bit is cleared, so message and builder share it and the
             * next edit copies first. Example: two addPause calls set bit 0x1 on a 2-element
             * ArrayList; buildPartial wraps it and clears the bit; a third addPause copies both
             * into a new ArrayList, so the built message still has 2 pauses.
             */
            @Override
            public ScoreData buildPartial() {
                ScoreData result = new ScoreData(this);
                int from_bitField0_ = this.bitField0_;
                if (this.pauseBuilder_ == null) {
                    if ((from_bitField0_ & 0x00000001) == 0x00000001) {
                        this.pause_ = Collections.unmodifiableList(this.pause_);
                        this.bitField0_ = (this.bitField0_ & ~0x00000001);
                    }
                    result.pause_ = this.pause_;
                } else {
                    // In nested-builder mode the field builder produces the immutable list of
                    // built messages itself.
                    result.pause_ = this.pauseBuilder_.build();
                }
                if (this.sampleBuilder_ == null) {
                    if ((this.bitField0_ & 0x00000002) == 0x00000002) {
                        this.sample_ = Collections.unmodifiableList(this.sample_);
                        this.bitField0_ = (this.bitField0_ & ~0x00000002);
                    }
                    result.sample_ = this.sample_;
                } else {
                    result.sample_ = this.sampleBuilder_.build();
                }
                if (this.powerModeChangeBuilder_ == null) {
                    if ((this.bitField0_ & 0x00000004) == 0x00000004) {
                        this.powerModeChange_ = Collections.unmodifiableList(this.powerModeChange_);
                        this.bitField0_ = (this.bitField0_ & ~0x00000004);
                    }
                    result.powerModeChange_ = this.powerModeChange_;
                } else {
                    result.powerModeChange_ = this.powerModeChangeBuilder_.build();
                }
                // onBuilt lets the library mark this builder as clean, so later changes are
                // reported to any parent through onChanged.
                onBuilt();
                return result;
            }

            /**
             * These overrides only narrow the return type to Builder for call chaining; the field
             * handling is the library's reflection-based one.
             */
            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * A ScoreData is merged field by field through the typed overload; any other message
             * type falls back to the library's reflection-based merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ScoreData) {
                    return mergeFrom((ScoreData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends other's entries after this builder's entries for each of the three lists and
             * merges unknown fields. Merging the default instance is a no-op and returns at once.
             */
            public Builder mergeFrom(ScoreData other) {
                if (other == ScoreData.getDefaultInstance()) {
                    return this;
                }
                if (this.pauseBuilder_ == null) {
                    // An empty other list changes nothing. If this builder's list is empty, it
                    // adopts other's immutable list and clears its bit instead of copying;
                    // otherwise it appends. For example, [a] merged with [b, c] gives [a, b, c].
                    if (!other.pause_.isEmpty()) {
                        if (this.pause_.isEmpty()) {
                            this.pause_ = other.pause_;
                            this.bitField0_ = (this.bitField0_ & ~0x00000001);
                        } else {
                            ensurePauseIsMutable();
                            this.pause_.addAll(other.pause_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.pause_.isEmpty()) {
                        // An empty field builder is dropped and the other message's list is taken
                        // over directly, the same no-copy shortcut as the plain path. A new field
                        // builder is created again only when alwaysUseFieldBuilders is set.
                        if (this.pauseBuilder_.isEmpty()) {
                            this.pauseBuilder_.dispose();
                            this.pauseBuilder_ = null;
                            this.pause_ = other.pause_;
                            this.bitField0_ = (this.bitField0_ & ~0x00000001);
                            this.pauseBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getPauseFieldBuilder() : null;
                        } else {
                            this.pauseBuilder_.addAllMessages(other.pause_);
                        }
                    }
                }
                // Same merge rules as for pauses, using bit 0x2 and sampleBuilder_.
                if (this.sampleBuilder_ == null) {
                    if (!other.sample_.isEmpty()) {
                        if (this.sample_.isEmpty()) {
                            this.sample_ = other.sample_;
                            this.bitField0_ = (this.bitField0_ & ~0x00000002);
                        } else {
                            ensureSampleIsMutable();
                            this.sample_.addAll(other.sample_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.sample_.isEmpty()) {
                        if (this.sampleBuilder_.isEmpty()) {
                            this.sampleBuilder_.dispose();
                            this.sampleBuilder_ = null;
                            this.sample_ = other.sample_;
                            this.bitField0_ = (this.bitField0_ & ~0x00000002);
                            this.sampleBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getSampleFieldBuilder() : null;
                        } else {
                            this.sampleBuilder_.addAllMessages(other.sample_);
                        }
                    }
                }
                // Same merge rules again, using bit 0x4 and powerModeChangeBuilder_.
                if (this.powerModeChangeBuilder_ == null) {
                    if (!other.powerModeChange_.isEmpty()) {
                        if (this.powerModeChange_.isEmpty()) {
                            this.powerModeChange_ = other.powerModeChange_;
                            this.bitField0_ = (this.bitField0_ & ~0x00000004);
                        } else {
                            ensurePowerModeChangeIsMutable();
                            this.powerModeChange_.addAll(other.powerModeChange_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.powerModeChange_.isEmpty()) {
                        if (this.powerModeChangeBuilder_.isEmpty()) {
                            this.powerModeChangeBuilder_.dispose();
                            this.powerModeChangeBuilder_ = null;
                            this.powerModeChange_ = other.powerModeChange_;
                            this.bitField0_ = (this.bitField0_ & ~0x00000004);
                            this.powerModeChangeBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getPowerModeChangeFieldBuilder() : null;
                        } else {
                            this.powerModeChangeBuilder_.addAllMessages(other.powerModeChange_);
                        }
                    }
                }
                // Unknown fields from the other message are merged in too, so fields this schema
                // does not know about survive a merge.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * No field is required, so a builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message and merges it into this builder. On a parse error the finally
             * block still merges the partial message before the exception is rethrown, so the
             * builder holds every entry read before the failure.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ScoreData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ScoreData) e.getUnfinishedMessage();
                    // unwrapIOException rethrows an underlying stream IOException as itself rather
                    // than as the protobuf wrapper.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Ownership bits: 0x1 for pause_, 0x2 for sample_, 0x4 for powerModeChange_. A set bit
             * means that list is a private ArrayList this builder may change in place.
             */
            private int bitField0_;
            /**
             * Starts as the shared empty list and becomes null once pauseBuilder_ takes over the
             * entries.
             */
            private List<PauseProtos.Pause> pause_ = Collections.emptyList();
            /**
             * Copy-on-write: a list that is shared (bit clear) is copied into a new ArrayList
             * before the first change. Later calls find the bit set and do nothing.
             */
            private void ensurePauseIsMutable() {
                if ((this.bitField0_ & 0x00000001) != 0x00000001) {
                    this.pause_ = new ArrayList<PauseProtos.Pause>(this.pause_);
                    this.bitField0_ |= 0x00000001;
                }
            }

            /**
             * Once non-null, this builder holds the only copy of the pause entries, and every
             * pause accessor uses it instead of pause_.
             */
            private RepeatedFieldBuilderV3<PauseProtos.Pause, PauseProtos.Pause.Builder,
                    PauseProtos.PauseOrBuilder> pauseBuilder_;
            /**
             * In plain mode the caller gets a read-only view, not a copy, so it cannot change the
             * builder's list through it.
             */
            public List<PauseProtos.Pause> getPauseList() {
                if (this.pauseBuilder_ == null) {
                    return Collections.unmodifiableList(this.pause_);
                } else {
                    return this.pauseBuilder_.getMessageList();
                }
            }

            public int getPauseCount() {
                if (this.pauseBuilder_ == null) {
                    return this.pause_.size();
                } else {
                    return this.pauseBuilder_.getCount();
                }
            }

            public PauseProtos.Pause getPause(int index) {
                if (this.pauseBuilder_ == null) {
                    return this.pause_.get(index);
                } else {
                    return this.pauseBuilder_.getMessage(index);
                }
            }

            /**
             * In plain mode a null value is rejected before the list is touched; the index must
             * already exist, as List.set requires.
             */
            public Builder setPause(
                    int index, PauseProtos.Pause value) {
                if (this.pauseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePauseIsMutable();
                    this.pause_.set(index, value);
                    onChanged();
                } else {
                    this.pauseBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * builderForValue is built at call time, so later changes to that builder do not reach
             * this list.
             */
            public Builder setPause(
                    int index, PauseProtos.Pause.Builder builderForValue) {
                if (this.pauseBuilder_ == null) {
                    ensurePauseIsMutable();
                    this.pause_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.pauseBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends at the end; in plain mode the list is first made private by
             * ensurePauseIsMutable.
             */
            public Builder addPause(PauseProtos.Pause value) {
                if (this.pauseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePauseIsMutable();
                    this.pause_.add(value);
                    onChanged();
                } else {
                    this.pauseBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts at index, shifting later entries; index may equal the current count to
             * append.
             */
            public Builder addPause(
                    int index, PauseProtos.Pause value) {
                if (this.pauseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePauseIsMutable();
                    this.pause_.add(index, value);
                    onChanged();
                } else {
                    this.pauseBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addPause(
                    PauseProtos.Pause.Builder builderForValue) {
                if (this.pauseBuilder_ == null) {
                    ensurePauseIsMutable();
                    this.pause_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.pauseBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addPause(
                    int index, PauseProtos.Pause.Builder builderForValue) {
                if (this.pauseBuilder_ == null) {
                    ensurePauseIsMutable();
                    this.pause_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.pauseBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * The whole Iterable is appended through the library helper after the list is made
             * private.
             */
            public Builder addAllPause(
                    Iterable<? extends PauseProtos.Pause> values) {
                if (this.pauseBuilder_ == null) {
                    ensurePauseIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, this.pause_);
                    onChanged();
                } else {
                    this.pauseBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Swaps in the shared empty list instead of clearing in place, since the old list may
             * belong to a built message; the bit is cleared to match.
             */
            public Builder clearPause() {
                if (this.pauseBuilder_ == null) {
                    this.pause_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    this.pauseBuilder_.clear();
                }
                return this;
            }

            /**
             * In plain mode the entry is removed from a private copy, so messages built earlier
             * keep the removed entry.
             */
            public Builder removePause(int index) {
                if (this.pauseBuilder_ == null) {
                    ensurePauseIsMutable();
                    this.pause_.remove(index);
                    onChanged();
                } else {
                    this.pauseBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Requesting a child builder switches pauses into nested-builder mode for the rest of
             * this builder's life; edits through the returned builder show up in the next build.
             */
            public PauseProtos.Pause.Builder getPauseBuilder(
                    int index) {
                return getPauseFieldBuilder().getBuilder(index);
            }

            public PauseProtos.PauseOrBuilder getPauseOrBuilder(
                    int index) {
                if (this.pauseBuilder_ == null) {
                    return this.pause_.get(index);
                } else {
                    return this.pauseBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends PauseProtos.PauseOrBuilder>
            getPauseOrBuilderList() {
                if (this.pauseBuilder_ != null) {
                    return this.pauseBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(this.pause_);
                }
            }

            /**
             * Appends a default-valued Pause and returns its builder for in-place editing; this
             * too switches to nested-builder mode.
             */
            public PauseProtos.Pause.Builder addPauseBuilder() {
                return getPauseFieldBuilder().addBuilder(
                        PauseProtos.Pause.getDefaultInstance());
            }

            public PauseProtos.Pause.Builder addPauseBuilder(
                    int index) {
                return getPauseFieldBuilder().addBuilder(
                        index, PauseProtos.Pause.getDefaultInstance());
            }

            public List<PauseProtos.Pause.Builder>
            getPauseBuilderList() {
                return getPauseFieldBuilder().getBuilderList();
            }

            /**
             * On first use, moves pause_ into a new field builder along with its ownership bit,
             * this builder as parent for change events, and whether it is clean. pause_ is then
             * set to null so the plain-list path cannot be used by mistake.
             */
            private RepeatedFieldBuilderV3<PauseProtos.Pause, PauseProtos.Pause.Builder, PauseProtos.PauseOrBuilder>
            getPauseFieldBuilder() {
                if (this.pauseBuilder_ == null) {
                    this.pauseBuilder_ = new RepeatedFieldBuilderV3<PauseProtos.Pause, PauseProtos.Pause.Builder,
                        PauseProtos.PauseOrBuilder>(
                            this.pause_,
                            (this.bitField0_ & 0x00000001) == 0x00000001,
                            getParentForChildren(),
                            isClean());
                    this.pause_ = null;
                }
                return this.pauseBuilder_;
            }

            /**
             * Sample list, following the same ownership and nested-builder scheme as pauses but
             * using bit 0x2.
             */
            private List<ScoreSampleProtos.ScoreSample> sample_ = Collections.emptyList();

            /**
             * Copies sample_ into a private ArrayList the first time it is changed after being
             * shared or empty.
             */
            private void ensureSampleIsMutable() {
                if ((this.bitField0_ & 0x00000002) != 0x00000002) {
                    this.sample_ = new ArrayList<ScoreSampleProtos.ScoreSample>(this.sample_);
                    this.bitField0_ |= 0x00000002;
                }
            }

            /**
             * When non-null, owns the sample entries, and all sample accessors go through it.
             */
            private RepeatedFieldBuilderV3<ScoreSampleProtos.ScoreSample, ScoreSampleProtos.ScoreSample.Builder,
                    ScoreSampleProtos.ScoreSampleOrBuilder> sampleBuilder_;

            public List<ScoreSampleProtos.ScoreSample> getSampleList() {
                if (this.sampleBuilder_ == null) {
                    return Collections.unmodifiableList(this.sample_);
                } else {
                    return this.sampleBuilder_.getMessageList();
                }
            }

            public int getSampleCount() {
                if (this.sampleBuilder_ == null) {
                    return this.sample_.size();
                } else {
                    return this.sampleBuilder_.getCount();
                }
            }

            public ScoreSampleProtos.ScoreSample getSample(int index) {
                if (this.sampleBuilder_ == null) {
                    return this.sample_.get(index);
                } else {
                    return this.sampleBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces the sample at index; in plain mode null is rejected and the list is made
             * private first.
             */
            public Builder setSample(
                    int index, ScoreSampleProtos.ScoreSample value) {
                if (this.sampleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSampleIsMutable();
                    this.sample_.set(index, value);
                    onChanged();
                } else {
                    this.sampleBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setSample(
                    int index, ScoreSampleProtos.ScoreSample.Builder builderForValue) {
                if (this.sampleBuilder_ == null) {
                    ensureSampleIsMutable();
                    this.sample_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.sampleBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addSample(ScoreSampleProtos.ScoreSample value) {
                if (this.sampleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSampleIsMutable();
                    this.sample_.add(value);
                    onChanged();
                } else {
                    this.sampleBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addSample(
                    int index, ScoreSampleProtos.ScoreSample value) {
                if (this.sampleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSampleIsMutable();
                    this.sample_.add(index, value);
                    onChanged();
                } else {
                    this.sampleBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addSample(
                    ScoreSampleProtos.ScoreSample.Builder builderForValue) {
                if (this.sampleBuilder_ == null) {
                    ensureSampleIsMutable();
                    this.sample_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.sampleBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addSample(
                    int index, ScoreSampleProtos.ScoreSample.Builder builderForValue) {
                if (this.sampleBuilder_ == null) {
                    ensureSampleIsMutable();
                    this.sample_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.sampleBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends all values in iteration order to a private copy, or to the field builder in
             * nested mode.
             */
            public Builder addAllSample(
                    Iterable<? extends ScoreSampleProtos.ScoreSample> values) {
                if (this.sampleBuilder_ == null) {
                    ensureSampleIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, this.sample_);
                    onChanged();
                } else {
                    this.sampleBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Puts back the shared empty list and clears bit 0x2, leaving any built message's list
             * untouched.
             */
            public Builder clearSample() {
                if (this.sampleBuilder_ == null) {
                    this.sample_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    this.sampleBuilder_.clear();
                }
                return this;
            }

            public Builder removeSample(int index) {
                if (this.sampleBuilder_ == null) {
                    ensureSampleIsMutable();
                    this.sample_.remove(index);
                    onChanged();
                } else {
                    this.sampleBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Switches samples into nested-builder mode and returns the live builder for the entry
             * at index.
             */
            public ScoreSampleProtos.ScoreSample.Builder getSampleBuilder(
                    int index) {
                return getSampleFieldBuilder().getBuilder(index);
            }

            public ScoreSampleProtos.ScoreSampleOrBuilder getSampleOrBuilder(
                    int index) {
                if (this.sampleBuilder_ == null) {
                    return this.sample_.get(index);
                } else {
                    return this.sampleBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends ScoreSampleProtos.ScoreSampleOrBuilder>
            getSampleOrBuilderList() {
                if (this.sampleBuilder_ != null) {
                    return this.sampleBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(this.sample_);
                }
            }

            public ScoreSampleProtos.ScoreSample.Builder addSampleBuilder() {
                return getSampleFieldBuilder().addBuilder(
                        ScoreSampleProtos.ScoreSample.getDefaultInstance());
            }

            public ScoreSampleProtos.ScoreSample.Builder addSampleBuilder(
                    int index) {
                return getSampleFieldBuilder().addBuilder(
                        index, ScoreSampleProtos.ScoreSample.getDefaultInstance());
            }

            public List<ScoreSampleProtos.ScoreSample.Builder>
            getSampleBuilderList() {
                return getSampleFieldBuilder().getBuilderList();
            }

            /**
             * Moves sample_ into a new field builder together with ownership bit 0x2, then nulls
             * sample_.
             */
            private RepeatedFieldBuilderV3<ScoreSampleProtos.ScoreSample, ScoreSampleProtos.ScoreSample.Builder,
                    ScoreSampleProtos.ScoreSampleOrBuilder>
            getSampleFieldBuilder() {
                if (this.sampleBuilder_ == null) {
                    this.sampleBuilder_ = new RepeatedFieldBuilderV3<ScoreSampleProtos.ScoreSample,
                            ScoreSampleProtos.ScoreSample.Builder,
                            ScoreSampleProtos.ScoreSampleOrBuilder>(
                            this.sample_,
                            (this.bitField0_ & 0x00000002) == 0x00000002,
                            getParentForChildren(),
                            isClean());
                    this.sample_ = null;
                }
                return this.sampleBuilder_;
            }

            /**
             * Power mode change list, with the same scheme as the other two lists using bit 0x4.
             */
            private List<PowerModeChangeProtos.PowerModeChange> powerModeChange_ = Collections.emptyList();

            /**
             * Copy-on-write for powerModeChange_, guarded by bit 0x4.
             */
            private void ensurePowerModeChangeIsMutable() {
                if ((this.bitField0_ & 0x00000004) != 0x00000004) {
                    this.powerModeChange_ = new ArrayList<PowerModeChangeProtos.PowerModeChange>(this.powerModeChange_);
                    this.bitField0_ |= 0x00000004;
                }
            }

            /**
             * When set, the only holder of the power mode change entries.
             */
            private RepeatedFieldBuilderV3<PowerModeChangeProtos.PowerModeChange, PowerModeChangeProtos.PowerModeChange.Builder,
                    PowerModeChangeProtos.PowerModeChangeOrBuilder> powerModeChangeBuilder_;

            public List<PowerModeChangeProtos.PowerModeChange> getPowerModeChangeList() {
                if (this.powerModeChangeBuilder_ == null) {
                    return Collections.unmodifiableList(this.powerModeChange_);
                } else {
                    return this.powerModeChangeBuilder_.getMessageList();
                }
            }

            public int getPowerModeChangeCount() {
                if (this.powerModeChangeBuilder_ == null) {
                    return this.powerModeChange_.size();
                } else {
                    return this.powerModeChangeBuilder_.getCount();
                }
            }

            public PowerModeChangeProtos.PowerModeChange getPowerModeChange(int index) {
                if (this.powerModeChangeBuilder_ == null) {
                    return this.powerModeChange_.get(index);
                } else {
                    return this.powerModeChangeBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces the entry at index; the plain-list path checks for null before making the
             * list private.
             */
            public Builder setPowerModeChange(
                    int index, PowerModeChangeProtos.PowerModeChange value) {
                if (this.powerModeChangeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePowerModeChangeIsMutable();
                    this.powerModeChange_.set(index, value);
                    onChanged();
                } else {
                    this.powerModeChangeBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setPowerModeChange(
                    int index, PowerModeChangeProtos.PowerModeChange.Builder builderForValue) {
                if (this.powerModeChangeBuilder_ == null) {
                    ensurePowerModeChangeIsMutable();
                    this.powerModeChange_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.powerModeChangeBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addPowerModeChange(PowerModeChangeProtos.PowerModeChange value) {
                if (this.powerModeChangeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePowerModeChangeIsMutable();
                    this.powerModeChange_.add(value);
                    onChanged();
                } else {
                    this.powerModeChangeBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addPowerModeChange(
                    int index, PowerModeChangeProtos.PowerModeChange value) {
                if (this.powerModeChangeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePowerModeChangeIsMutable();
                    this.powerModeChange_.add(index, value);
                    onChanged();
                } else {
                    this.powerModeChangeBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addPowerModeChange(
                    PowerModeChangeProtos.PowerModeChange.Builder builderForValue) {
                if (this.powerModeChangeBuilder_ == null) {
                    ensurePowerModeChangeIsMutable();
                    this.powerModeChange_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.powerModeChangeBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addPowerModeChange(
                    int index, PowerModeChangeProtos.PowerModeChange.Builder builderForValue) {
                if (this.powerModeChangeBuilder_ == null) {
                    ensurePowerModeChangeIsMutable();
                    this.powerModeChange_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.powerModeChangeBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllPowerModeChange(
                    Iterable<? extends PowerModeChangeProtos.PowerModeChange> values) {
                if (this.powerModeChangeBuilder_ == null) {
                    ensurePowerModeChangeIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, this.powerModeChange_);
                    onChanged();
                } else {
                    this.powerModeChangeBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Resets to the shared empty list and clears bit 0x4 rather than clearing a list a
             * built message may share.
             */
            public Builder clearPowerModeChange() {
                if (this.powerModeChangeBuilder_ == null) {
                    this.powerModeChange_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    this.powerModeChangeBuilder_.clear();
                }
                return this;
            }

            public Builder removePowerModeChange(int index) {
                if (this.powerModeChangeBuilder_ == null) {
                    ensurePowerModeChangeIsMutable();
                    this.powerModeChange_.remove(index);
                    onChanged();
                } else {
                    this.powerModeChangeBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Returns a live child builder for the entry at index, switching this list into
             * nested-builder mode.
             */
            public PowerModeChangeProtos.PowerModeChange.Builder getPowerModeChangeBuilder(
                    int index) {
                return getPowerModeChangeFieldBuilder().getBuilder(index);
            }

            public PowerModeChangeProtos.PowerModeChangeOrBuilder getPowerModeChangeOrBuilder(
                    int index) {
                if (this.powerModeChangeBuilder_ == null) {
                    return this.powerModeChange_.get(index);
                } else {
                    return this.powerModeChangeBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends PowerModeChangeProtos.PowerModeChangeOrBuilder>
            getPowerModeChangeOrBuilderList() {
                if (this.powerModeChangeBuilder_ != null) {
                    return this.powerModeChangeBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(this.powerModeChange_);
                }
            }

            public PowerModeChangeProtos.PowerModeChange.Builder addPowerModeChangeBuilder() {
                return getPowerModeChangeFieldBuilder().addBuilder(
                        PowerModeChangeProtos.PowerModeChange.getDefaultInstance());
            }

            public PowerModeChangeProtos.PowerModeChange.Builder addPowerModeChangeBuilder(
                    int index) {
                return getPowerModeChangeFieldBuilder().addBuilder(
                        index, PowerModeChangeProtos.PowerModeChange.getDefaultInstance());
            }

            public List<PowerModeChangeProtos.PowerModeChange.Builder>
            getPowerModeChangeBuilderList() {
                return getPowerModeChangeFieldBuilder().getBuilderList();
            }

            /**
             * On first call, moves powerModeChange_ into a field builder with its ownership bit
             * and parent link, then nulls the plain field.
             */
            private RepeatedFieldBuilderV3<PowerModeChangeProtos.PowerModeChange, PowerModeChangeProtos.PowerModeChange.Builder,
                    PowerModeChangeProtos.PowerModeChangeOrBuilder>
            getPowerModeChangeFieldBuilder() {
                if (this.powerModeChangeBuilder_ == null) {
                    this.powerModeChangeBuilder_ = new RepeatedFieldBuilderV3<PowerModeChangeProtos.PowerModeChange,
                            PowerModeChangeProtos.PowerModeChange.Builder, PowerModeChangeProtos.PowerModeChangeOrBuilder>(
                            this.powerModeChange_,
                            (this.bitField0_ & 0x00000004) == 0x00000004,
                            getParentForChildren(),
                            isClean());
                    this.powerModeChange_ = null;
                }
                return this.powerModeChangeBuilder_;
            }

            /**
             * Both overrides only pin the return type to Builder and delegate to the library.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
        /**
         * Empty message shared by every caller. mergeFrom recognises it by identity, and
         * newBuilder starts from it.
         */
        private static final ScoreData DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ScoreData();
        }

        public static ScoreData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * parsePartialFrom runs the parsing constructor directly and does not check
         * initialization; parser() and getParserForType return this same instance.
         */
        @Deprecated
        public static final Parser<ScoreData>
                PARSER = new AbstractParser<ScoreData>() {
            @Override
            public ScoreData parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ScoreData(input, extensionRegistry);
            }
        };

        public static Parser<ScoreData> parser() {
            return PARSER;
        }

        @Override
        public Parser<ScoreData> getParserForType() {
            return PARSER;
        }

        @Override
        public ScoreData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Assigned exactly once by the static block below and read by getDescriptor and
     * internalGetFieldAccessorTable in both the message and the Builder.
     */
    private static final Descriptors.Descriptor
            internal_static_Tacx_Model_Scores_ScoreData_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_Tacx_Model_Scores_ScoreData_fieldAccessorTable;
    private static Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized form of the schema descriptor as an escaped string; it is turned into a
        // FileDescriptor below, together with the three dependency descriptors.
        String[] descriptorData = {
                "\n\020score_data.proto\022\021Tacx.Model.Scores\032\013pause" +
                        ".proto\032\022score_sample.proto\032\027power_mode_cha" +
                        "nge.proto\"\243\001\n\tScoreData\022\'\n\005pause\030\001 \003(\0132\030" +
                        ".Tacx.Model.Scores.Pause\022.\n\006sample\030\002 \003(\0132" +
                        "\036.Tacx.Model.Scores.ScoreSample\022=\n\021power" +
                        "_mode_change\030\003 \003(\0132\".Tacx.Model.Scores.P" +
                        "owerModeChangeB!\n\016com.tacx.modelB\017ScoreD" +
                        "ataProtos"
        };
        // The assigner receives the built FileDescriptor and stores it in descriptor; returning
        // null means no extension registry is needed.
        Descriptors.FileDescriptor.InternalDescriptorAssigner
                assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        // The dependency descriptors are passed in so that the message-typed fields can be
        // resolved to the Pause, ScoreSample and PowerModeChange types.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                PauseProtos.getDescriptor(),
                                ScoreSampleProtos.getDescriptor(),
                                PowerModeChangeProtos.getDescriptor(),
                        }, assigner);
        // The first message type of the file is taken as ScoreData's descriptor; this line must
        // follow the build above, since getDescriptor returns what the assigner stored.
        internal_static_Tacx_Model_Scores_ScoreData_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names Pause, Sample and PowerModeChange are the stems the accessor table combines
        // with get, add and similar prefixes to find the methods of ScoreData and Builder by
        // reflection.
        internal_static_Tacx_Model_Scores_ScoreData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_Tacx_Model_Scores_ScoreData_descriptor,
                new String[]{"Pause", "Sample", "PowerModeChange",});
        // Touching each dependency's getDescriptor forces those classes to finish their own static
        // setup.
        PauseProtos.getDescriptor();
        ScoreSampleProtos.getDescriptor();
        PowerModeChangeProtos.getDescriptor();
    }

    /**
     * No instances; everything here is static.
     */
    private ScoreDataProtos() {}

    /**
     * Has nothing to register, so this overload is empty.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Delegates to the lite overload, which does nothing.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Returns the FileDescriptor that the assigner stored during static initialization.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
}
