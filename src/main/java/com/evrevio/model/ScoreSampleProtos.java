/*
 * Holds one protobuf message type, ScoreSample, with twelve fields that each carry their own
 * presence flag: eleven numeric readings and one nested TimeSpan. It also holds the ScoreSample
 * Builder and the schema descriptor that both depend on. Bytes come in through the parseFrom
 * methods, which all go through PARSER into a constructor that decodes the wire format tag by tag;
 * data goes out through writeTo, sized by getSerializedSize. The message and the Builder use the
 * same bit-per-field layout, and buildPartial copies those bits across. The static initializer
 * must fill the descriptor fields before any reflective access, because getDescriptor and the
 * field accessor table read them.
 */
package com.evrevio.model;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Static holder for the ScoreSample message and its descriptor. It has a private constructor, so
 * it is never instantiated.
 */
public final class ScoreSampleProtos {

    private ScoreSampleProtos() {
    }

    /**
     * Casts to the lite registry type and forwards to the other overload. That overload has an
     * empty body, so the registry is left unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view shared by the immutable message and its Builder, so callers can read either
     * one without knowing which they hold. Each scalar getter returns zero when its field is
     * unset, so the matching has-method is the only way to tell "absent" from "set to zero".
     */
    public interface ScoreSampleOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        float getSpeed();

        int getPower();

        float getDistance();

        /**
         * Reports whether the nested time value was parsed or set. getTime still returns a
         * non-null default when this is false.
         */
        boolean hasTime();

        /**
         * Never returns null in either implementation shown; an unset field yields TimeSpan's
         * default instance.
         */
        com.evrevio.util.TimeSpanProtos.TimeSpan getTime();

        com.evrevio.util.TimeSpanProtos.TimeSpanOrBuilder getTimeOrBuilder();

        int getCadence();

        int getLegacyHeartRate();

        int getPowerBack();

        float getEnergyOutput();

        float getHeartRateHz();

        float getRawSpeed();

        float getRawDistance();

        double getSlopeMode();

        /**
         * True only when the presence bit for speed is set, even if the stored value is 0.
         */
        boolean hasSpeed();

        boolean hasPower();

        boolean hasDistance();

        boolean hasCadence();

        boolean hasLegacyHeartRate();

        boolean hasPowerBack();

        boolean hasEnergyOutput();

        boolean hasHeartRateHz();

        boolean hasRawSpeed();

        boolean hasRawDistance();

        boolean hasSlopeMode();
    }

    /**
     * Immutable message. Each field has a private value slot plus one bit in bitField0_. Instances
     * come from the parsing constructor, from Builder.buildPartial, or as the shared
     * DEFAULT_INSTANCE, and no method shown changes fields after construction. Serialization,
     * size, equality and hashing all consult the presence bits, so a field explicitly set to zero
     * is treated differently from an absent one.
     */
    public static final class ScoreSample extends GeneratedMessageV3 implements ScoreSampleOrBuilder {
        /**
         * Field numbers used on the wire. Combined with the wire type they form the tags matched
         * in the parsing constructor; for example, field 1 (speed) with wire type 5 for a 32-bit
         * float gives (1 << 3) | 5 = 13. They also seed the per-field mixing in hashCode.
         */
        public static final int SPEED_FIELD_NUMBER = 1;
        public static final int POWER_FIELD_NUMBER = 2;
        public static final int DISTANCE_FIELD_NUMBER = 3;
        public static final int TIME_FIELD_NUMBER = 4;
        public static final int CADENCE_FIELD_NUMBER = 5;
        public static final int LEGACY_HEART_RATE_FIELD_NUMBER = 6;
        public static final int POWER_BACK_FIELD_NUMBER = 7;
        public static final int ENERGY_OUTPUT_FIELD_NUMBER = 8;
        public static final int HEART_RATE_HZ_FIELD_NUMBER = 9;
        public static final int RAW_SPEED_FIELD_NUMBER = 10;
        public static final int RAW_DISTANCE_FIELD_NUMBER = 11;
        public static final int SLOPE_MODE_FIELD_NUMBER = 12;
        private static final long serialVersionUID = 0L;
        /**
         * Built by the no-arg constructor, so every value is zero and no presence bit is set.
         * toBuilder and Builder.mergeFrom compare against it by identity to skip needless copying.
         */
        private static final com.evrevio.model.ScoreSampleProtos.ScoreSample DEFAULT_INSTANCE = new com.evrevio.model.ScoreSampleProtos.ScoreSample();
        /**
         * Every parse path ends here. parsePartialFrom builds a fresh message through the parsing
         * constructor and does not run any initialization check of its own.
         */
        @Deprecated
        public static final Parser<ScoreSample> PARSER = new AbstractParser<ScoreSample>() {
            @Override
            public ScoreSample parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ScoreSample(input, extensionRegistry);
            }
        };
        /**
         * Presence bits in field-number order: bit 0 (0x1) speed, 0x2 power, 0x4 distance, 0x8
         * time, 0x10 cadence, and so on up to 0x800 slopeMode. For example, a sample with only
         * speed and cadence set holds 0x11.
         */
        private int bitField0_;
        private float speed_;
        private int power_;
        private float distance_;
        /**
         * Stays null until a time field is parsed or copied in by buildPartial. The getters
         * substitute the default instance so callers never see null.
         */
        private com.evrevio.util.TimeSpanProtos.TimeSpan time_;
        private int cadence_;
        private int legacyHeartRate_;
        private int powerBack_;
        private float energyOutput_;
        private float heartRateHz_;
        private float rawSpeed_;
        private float rawDistance_;
        private double slopeMode_;
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used only by Builder.buildPartial. The base constructor takes what it needs from the
         * builder, and buildPartial then assigns every value field and the presence bits directly.
         */
        private ScoreSample(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets every value to zero. bitField0_ keeps its Java default of 0, so a message made this
         * way reports every field as absent.
         */
        private ScoreSample() {
            speed_ = 0F;
            power_ = 0;
            distance_ = 0F;
            cadence_ = 0;
            legacyHeartRate_ = 0;
            powerBack_ = 0;
            energyOutput_ = 0F;
            heartRateHz_ = 0F;
            rawSpeed_ = 0F;
            rawDistance_ = 0F;
            slopeMode_ = 0D;
        }

        /**
         * Decodes one message from the stream. It loops over tags until readTag yields 0 at end of
         * input or an end-group tag stops parseUnknownField. A repeated scalar tag overwrites the
         * earlier value, so the last occurrence wins. A null registry fails before any byte is
         * read.
         */
        private ScoreSample(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collects every tag this message does not recognize, so writeTo can emit it again and
            // a parse/serialize round trip keeps data from newer or foreign schemas.
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
            boolean done = false;
            while (!done) {
                // Each tag packs field number and wire type as (number << 3) | type. A value of 0
                // is returned only at end of input and ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unknown tags are copied into unknownFields. parseUnknownField returns false
                    // on an end-group tag, which ends this message's parse.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 1 as a fixed 32-bit value: (1 << 3) | 5 = 13. A speed sent with
                    // another wire type falls into default and is kept only as an unknown field.
                    case 13: {
                        bitField0_ |= 0x00000001;
                        speed_ = input.readFloat();
                        break;
                    }
                    // Field 2 as a varint: (2 << 3) | 0 = 16. A negative power arrives as a
                    // ten-byte varint and readInt32 keeps only its low 32 bits.
                    case 16: {
                        bitField0_ |= 0x00000002;
                        power_ = input.readInt32();
                        break;
                    }
                    case 29: {
                        bitField0_ |= 0x00000004;
                        distance_ = input.readFloat();
                        break;
                    }
                    // Field 4, length-delimited: (4 << 3) | 2 = 34. If a time value was already
                    // read, the new occurrence is merged into it rather than replacing it,
                    // following protobuf's rule for repeated embedded messages. The bit is
                    // therefore tested before it is set at the end of this case.
                    case 34: {
                        com.evrevio.util.TimeSpanProtos.TimeSpan.Builder subBuilder = null;
                        if (((bitField0_ & 0x00000008) == 0x00000008)) {
                            subBuilder = time_.toBuilder();
                        }
                        time_ = input.readMessage(com.evrevio.util.TimeSpanProtos.TimeSpan.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(time_);
                            time_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    // Field 5 as a varint: (5 << 3) | 0 = 40. Fields 6 and 7 follow the same
                    // pattern with tags 48 and 56.
                    case 40: {
                        bitField0_ |= 0x00000010;
                        cadence_ = input.readInt32();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        legacyHeartRate_ = input.readInt32();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        powerBack_ = input.readInt32();
                        break;
                    }
                    // Field 8 as a fixed 32-bit float: (8 << 3) | 5 = 69. Fields 9 to 11 step by
                    // 8, giving 77, 85 and 93.
                    case 69: {
                        bitField0_ |= 0x00000080;
                        energyOutput_ = input.readFloat();
                        break;
                    }
                    case 77: {
                        bitField0_ |= 0x00000100;
                        heartRateHz_ = input.readFloat();
                        break;
                    }
                    case 85: {
                        bitField0_ |= 0x00000200;
                        rawSpeed_ = input.readFloat();
                        break;
                    }
                    case 93: {
                        bitField0_ |= 0x00000400;
                        rawDistance_ = input.readFloat();
                        break;
                    }
                    // Field 12 as a fixed 64-bit double: (12 << 3) | 1 = 97.
                    case 97: {
                        bitField0_ |= 0x00000800;
                        slopeMode_ = input.readDouble();
                        break;
                    }
                }
            }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so Builder.mergeFrom can still merge what was
                // read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Plain I/O failures are wrapped so that every failure from this constructor is an
                // InvalidProtocolBufferException that carries the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message has a usable
                // unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            // Filled by the outer class's static initializer. The Builder's getDescriptor and
            // getDescriptorForType return the same object.
            return com.evrevio.model.ScoreSampleProtos.internal_static_Tacx_Model_Scores_ScoreSample_descriptor;
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static com.evrevio.model.ScoreSampleProtos.ScoreSample getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ScoreSample> parser() {
            return PARSER;
        }

        /**
         * Each byte-source overload delegates to PARSER. Malformed input surfaces as
         * InvalidProtocolBufferException, and the registry variants pass the registry through to
         * the parsing constructor.
         */
        public static com.evrevio.model.ScoreSampleProtos.ScoreSample parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.evrevio.model.ScoreSampleProtos.ScoreSample parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.evrevio.model.ScoreSampleProtos.ScoreSample parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.evrevio.model.ScoreSampleProtos.ScoreSample parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.evrevio.model.ScoreSampleProtos.ScoreSample parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.evrevio.model.ScoreSampleProtos.ScoreSample parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream variants go through parseWithIOException, which rethrows an underlying I/O
         * failure as a plain IOException instead of the protobuf wrapper.
         */
        public static com.evrevio.model.ScoreSampleProtos.ScoreSample parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static com.evrevio.model.ScoreSampleProtos.ScoreSample parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes. This lets several
         * messages be read one after another from the same stream.
         */
        public static com.evrevio.model.ScoreSampleProtos.ScoreSample parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static com.evrevio.model.ScoreSampleProtos.ScoreSample parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.evrevio.model.ScoreSampleProtos.ScoreSample parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static com.evrevio.model.ScoreSampleProtos.ScoreSample parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Goes through DEFAULT_INSTANCE.toBuilder, which for the default instance returns a fresh
         * empty Builder without a merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty Builder and copies only the fields present in prototype. The
         * prototype itself is not modified.
         */
        public static Builder newBuilder(com.evrevio.model.ScoreSampleProtos.ScoreSample prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Presence test for bit 0. The other has-methods follow the same mask order listed at
         * bitField0_.
         */
        public boolean hasSpeed() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns the stored value even when hasSpeed is false, in which case it is 0 from the
         * no-arg constructor.
         */
        @Override
        public float getSpeed() {
            return speed_;
        }

        public boolean hasPower() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public int getPower() {
            return power_;
        }

        public boolean hasDistance() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public float getDistance() {
            return distance_;
        }

        /**
         * Bit 0x8 is set when a time value was parsed or when buildPartial copied the bit from the
         * Builder.
         */
        public boolean hasTime() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Falls back to TimeSpan's default instance when time_ is null, so writeTo and equals can
         * call it without null checks.
         */
        @Override
        public com.evrevio.util.TimeSpanProtos.TimeSpan getTime() {
            return time_ == null ? com.evrevio.util.TimeSpanProtos.TimeSpan.getDefaultInstance() : time_;
        }

        @Override
        public com.evrevio.util.TimeSpanProtos.TimeSpanOrBuilder getTimeOrBuilder() {
            return time_ == null ? com.evrevio.util.TimeSpanProtos.TimeSpan.getDefaultInstance() : time_;
        }

        public boolean hasCadence() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public int getCadence() {
            return cadence_;
        }

        public boolean hasLegacyHeartRate() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public int getLegacyHeartRate() {
            return legacyHeartRate_;
        }

        public boolean hasPowerBack() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        @Override
        public int getPowerBack() {
            return powerBack_;
        }

        public boolean hasEnergyOutput() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        @Override
        public float getEnergyOutput() {
            return energyOutput_;
        }

        public boolean hasHeartRateHz() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        @Override
        public float getHeartRateHz() {
            return heartRateHz_;
        }

        public boolean hasRawSpeed() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        @Override
        public float getRawSpeed() {
            return rawSpeed_;
        }

        public boolean hasRawDistance() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        @Override
        public float getRawDistance() {
            return rawDistance_;
        }

        public boolean hasSlopeMode() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        @Override
        public double getSlopeMode() {
            return slopeMode_;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Reflective access, such as the Builder's setField and clearField, resolves accessors
            // lazily on first use from the class pair given here and the property names listed in
            // the static initializer.
            return com.evrevio.model.ScoreSampleProtos.internal_static_Tacx_Model_Scores_ScoreSample_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.evrevio.model.ScoreSampleProtos.ScoreSample.class, com.evrevio.model.ScoreSampleProtos.ScoreSample.Builder.class);
        }

        /**
         * The message has no required fields, so the first call stores 1 and returns true, and
         * every later call returns the cached true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes only fields whose presence bit is set, in field-number order, followed by the
         * unknown fields. For example, setting power to 0 through the Builder still writes tag 16
         * and a zero varint, because presence and not value decides.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeFloat(1, speed_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, power_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeFloat(3, distance_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // getTime is used instead of time_, so a set bit paired with a null slot would
                // still write an empty nested message rather than fail.
                output.writeMessage(4, getTime());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, cadence_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(6, legacyHeartRate_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(7, powerBack_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeFloat(8, energyOutput_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeFloat(9, heartRateHz_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeFloat(10, rawSpeed_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeFloat(11, rawDistance_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeDouble(12, slopeMode_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * The result is cached in memoizedSize, where -1 means not yet computed; this is sound
         * because the message does not change after construction. Only present fields count. For
         * example, speed alone costs 1 tag byte plus 4 value bytes, 5 in total, and power = 150
         * costs 1 tag byte plus a 2-byte varint, 3 in total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeFloatSize(1, speed_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, power_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeFloatSize(3, distance_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // computeMessageSize covers the nested message's tag, its length prefix and its
                // own serialized size.
                size += CodedOutputStream
                        .computeMessageSize(4, getTime());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt32Size(5, cadence_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeInt32Size(6, legacyHeartRate_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeInt32Size(7, powerBack_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeFloatSize(8, energyOutput_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeFloatSize(9, heartRateHz_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeFloatSize(10, rawSpeed_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeFloatSize(11, rawDistance_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeDoubleSize(12, slopeMode_);
            }
            // Unknown fields are added because writeTo emits them too, so this size must match the
            // bytes actually written.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Two samples are equal only if they agree on which fields are present and on the values
         * of those fields. Absent fields are not compared even if their stored values differ.
         * Floats and doubles are compared by bit pattern, so NaN equals the same NaN while 0.0 and
         * -0.0 differ. Any other type falls back to super.equals.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof com.evrevio.model.ScoreSampleProtos.ScoreSample)) {
                return super.equals(obj);
            }
            com.evrevio.model.ScoreSampleProtos.ScoreSample other = (com.evrevio.model.ScoreSampleProtos.ScoreSample) obj;

            boolean result = true;
            result = result && (hasSpeed() == other.hasSpeed());
            if (hasSpeed()) {
                result = result && (Float.floatToIntBits(getSpeed())
                        == Float.floatToIntBits(
                        other.getSpeed()));
            }
            result = result && (hasPower() == other.hasPower());
            if (hasPower()) {
                result = result && (getPower()
                        == other.getPower());
            }
            result = result && (hasDistance() == other.hasDistance());
            if (hasDistance()) {
                result = result && (Float.floatToIntBits(getDistance())
                        == Float.floatToIntBits(
                        other.getDistance()));
            }
            // The nested time value is compared with its own equals, so the comparison goes as
            // deep as that type defines.
            result = result && (hasTime() == other.hasTime());
            if (hasTime()) {
                result = result && getTime()
                        .equals(other.getTime());
            }
            result = result && (hasCadence() == other.hasCadence());
            if (hasCadence()) {
                result = result && (getCadence()
                        == other.getCadence());
            }
            result = result && (hasLegacyHeartRate() == other.hasLegacyHeartRate());
            if (hasLegacyHeartRate()) {
                result = result && (getLegacyHeartRate()
                        == other.getLegacyHeartRate());
            }
            result = result && (hasPowerBack() == other.hasPowerBack());
            if (hasPowerBack()) {
                result = result && (getPowerBack()
                        == other.getPowerBack());
            }
            result = result && (hasEnergyOutput() == other.hasEnergyOutput());
            if (hasEnergyOutput()) {
                result = result && (Float.floatToIntBits(getEnergyOutput())
                        == Float.floatToIntBits(
                        other.getEnergyOutput()));
            }
            result = result && (hasHeartRateHz() == other.hasHeartRateHz());
            if (hasHeartRateHz()) {
                result = result && (Float.floatToIntBits(getHeartRateHz())
                        == Float.floatToIntBits(
                        other.getHeartRateHz()));
            }
            result = result && (hasRawSpeed() == other.hasRawSpeed());
            if (hasRawSpeed()) {
                result = result && (Float.floatToIntBits(getRawSpeed())
                        == Float.floatToIntBits(
                        other.getRawSpeed()));
            }
            result = result && (hasRawDistance() == other.hasRawDistance());
            if (hasRawDistance()) {
                result = result && (Float.floatToIntBits(getRawDistance())
                        == Float.floatToIntBits(
                        other.getRawDistance()));
            }
            result = result && (hasSlopeMode() == other.hasSlopeMode());
            if (hasSlopeMode()) {
                result = result && (Double.doubleToLongBits(getSlopeMode())
                        == Double.doubleToLongBits(
                        other.getSlopeMode()));
            }
            // Unknown fields take part in equality, so two samples that differ only in
            // unrecognized data are not equal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        /**
         * Cached in memoizedHashCode, with 0 meaning not yet computed. The hash mixes the
         * descriptor's hash and then, for each present field, its field number and value, so it
         * agrees with equals: the same presence set and the same bit patterns give the same hash.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // Multiplying by 37 before adding the field number and by 53 before adding the value
            // makes the field number affect the hash. Equal values placed in different fields
            // therefore usually hash differently.
            if (hasSpeed()) {
                hash = (37 * hash) + SPEED_FIELD_NUMBER;
                hash = (53 * hash) + Float.floatToIntBits(
                        getSpeed());
            }
            if (hasPower()) {
                hash = (37 * hash) + POWER_FIELD_NUMBER;
                hash = (53 * hash) + getPower();
            }
            if (hasDistance()) {
                hash = (37 * hash) + DISTANCE_FIELD_NUMBER;
                hash = (53 * hash) + Float.floatToIntBits(
                        getDistance());
            }
            if (hasTime()) {
                hash = (37 * hash) + TIME_FIELD_NUMBER;
                hash = (53 * hash) + getTime().hashCode();
            }
            if (hasCadence()) {
                hash = (37 * hash) + CADENCE_FIELD_NUMBER;
                hash = (53 * hash) + getCadence();
            }
            if (hasLegacyHeartRate()) {
                hash = (37 * hash) + LEGACY_HEART_RATE_FIELD_NUMBER;
                hash = (53 * hash) + getLegacyHeartRate();
            }
            if (hasPowerBack()) {
                hash = (37 * hash) + POWER_BACK_FIELD_NUMBER;
                hash = (53 * hash) + getPowerBack();
            }
            if (hasEnergyOutput()) {
                hash = (37 * hash) + ENERGY_OUTPUT_FIELD_NUMBER;
                hash = (53 * hash) + Float.floatToIntBits(
                        getEnergyOutput());
            }
            if (hasHeartRateHz()) {
                hash = (37 * hash) + HEART_RATE_HZ_FIELD_NUMBER;
                hash = (53 * hash) + Float.floatToIntBits(
                        getHeartRateHz());
            }
            if (hasRawSpeed()) {
                hash = (37 * hash) + RAW_SPEED_FIELD_NUMBER;
                hash = (53 * hash) + Float.floatToIntBits(
                        getRawSpeed());
            }
            if (hasRawDistance()) {
                hash = (37 * hash) + RAW_DISTANCE_FIELD_NUMBER;
                hash = (53 * hash) + Float.floatToIntBits(
                        getRawDistance());
            }
            if (hasSlopeMode()) {
                hash = (37 * hash) + SLOPE_MODE_FIELD_NUMBER;
                // The double is reduced to its 64-bit pattern and then folded into an int,
                // matching the bitwise comparison in equals.
                hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                        Double.doubleToLongBits(getSlopeMode()));
            }
            // Unknown fields are mixed in last, since equals also compares them.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Creates a Builder attached to a parent builder. This is used when the sample is edited
         * as a nested field of another message.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Copying the default instance would add nothing, so that case returns a plain new
         * Builder. Any other message has its present fields merged into a new Builder.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public com.evrevio.model.ScoreSampleProtos.ScoreSample getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<ScoreSample> getParserForType() {
            return PARSER;
        }

        /**
         * Mutable counterpart of ScoreSample with the same presence-bit layout. Each setter sets
         * both value and bit, each clear-method resets both, and buildPartial copies them into a
         * new message. At any moment the time value lives either in time_ or, once
         * getTimeFieldBuilder has run, in timeBuilder_; never in both.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                com.evrevio.model.ScoreSampleProtos.ScoreSampleOrBuilder {
            private int bitField0_;
            private float speed_;
            private int power_;
            private float distance_;
            /**
             * Null means no plain time value is held. After timeBuilder_ is created this stays
             * null and the value lives in the nested builder instead.
             */
            private com.evrevio.util.TimeSpanProtos.TimeSpan time_ = null;
            private com.google.protobuf.SingleFieldBuilderV3<
                    com.evrevio.util.TimeSpanProtos.TimeSpan, com.evrevio.util.TimeSpanProtos.TimeSpan.Builder, com.evrevio.util.TimeSpanProtos.TimeSpanOrBuilder> timeBuilder_;
            private int cadence_;
            private int legacyHeartRate_;
            private int powerBack_;
            private float energyOutput_;
            private float heartRateHz_;
            private float rawSpeed_;
            private float rawDistance_;
            private double slopeMode_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Creates the nested time builder eagerly only when the library flag
             * alwaysUseFieldBuilders is set. Otherwise it is created lazily by getTimeBuilder or
             * getTimeFieldBuilder.
             */
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getTimeFieldBuilder();
                }
            }

            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return com.evrevio.model.ScoreSampleProtos.internal_static_Tacx_Model_Scores_ScoreSample_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.evrevio.model.ScoreSampleProtos.internal_static_Tacx_Model_Scores_ScoreSample_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.evrevio.model.ScoreSampleProtos.ScoreSample.class, Builder.class);
            }

            /**
             * Resets every value to zero and clears its bit, including unknown fields through
             * super.clear. Time is cleared through whichever holder is active, so an existing
             * nested builder is emptied but kept.
             */
            public Builder clear() {
                super.clear();
                speed_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000001);
                power_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                distance_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000004);
                if (timeBuilder_ == null) {
                    time_ = null;
                } else {
                    timeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                cadence_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                legacyHeartRate_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                powerBack_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                energyOutput_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000080);
                heartRateHz_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000100);
                rawSpeed_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000200);
                rawDistance_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000400);
                slopeMode_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000800);
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return com.evrevio.model.ScoreSampleProtos.internal_static_Tacx_Model_Scores_ScoreSample_descriptor;
            }

            @Override
            public com.evrevio.model.ScoreSampleProtos.ScoreSample getDefaultInstanceForType() {
                return com.evrevio.model.ScoreSampleProtos.ScoreSample.getDefaultInstance();
            }

            /**
             * Calls buildPartial and then checks isInitialized. That check always returns true for
             * this message, so here build behaves like buildPartial.
             */
            @Override
            public com.evrevio.model.ScoreSampleProtos.ScoreSample build() {
                com.evrevio.model.ScoreSampleProtos.ScoreSample result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value field unconditionally and rebuilds the bit mask bit by bit from
             * this builder's mask. For example, a builder mask of 0x5 produces a message with
             * speed and distance present and every other field absent. The new message does not
             * share the Builder's mutable state for scalars.
             */
            @Override
            public com.evrevio.model.ScoreSampleProtos.ScoreSample buildPartial() {
                com.evrevio.model.ScoreSampleProtos.ScoreSample result = new com.evrevio.model.ScoreSampleProtos.ScoreSample(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.speed_ = speed_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.power_ = power_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.distance_ = distance_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                // When the nested builder is active the time value is built from it. Otherwise the
                // plain time_ reference, possibly null, is handed over.
                if (timeBuilder_ == null) {
                    result.time_ = time_;
                } else {
                    result.time_ = timeBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.cadence_ = cadence_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.legacyHeartRate_ = legacyHeartRate_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.powerBack_ = powerBack_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.energyOutput_ = energyOutput_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.heartRateHz_ = heartRateHz_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.rawSpeed_ = rawSpeed_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.rawDistance_ = rawDistance_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.slopeMode_ = slopeMode_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // This method and the reflective overrides below only delegate to the base class
                // so that the return type is this Builder.
                return super.clone();
            }

            @Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Merges a ScoreSample through the typed fast path below. Any other message type goes
             * through the base class's descriptor-driven merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof com.evrevio.model.ScoreSampleProtos.ScoreSample) {
                    return mergeFrom((com.evrevio.model.ScoreSampleProtos.ScoreSample) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Scalar fields present in other overwrite the values here; absent ones leave this
             * builder alone. Time is merged recursively, and unknown fields are appended. For
             * example, merging a sample with only power = 200 into a builder holding speed = 3.5
             * leaves both set. The default instance is skipped because it has nothing present.
             */
            public Builder mergeFrom(com.evrevio.model.ScoreSampleProtos.ScoreSample other) {
                if (other == com.evrevio.model.ScoreSampleProtos.ScoreSample.getDefaultInstance()) return this;
                if (other.hasSpeed()) {
                    setSpeed(other.getSpeed());
                }
                if (other.hasPower()) {
                    setPower(other.getPower());
                }
                if (other.hasDistance()) {
                    setDistance(other.getDistance());
                }
                if (other.hasTime()) {
                    mergeTime(other.getTime());
                }
                if (other.hasCadence()) {
                    setCadence(other.getCadence());
                }
                if (other.hasLegacyHeartRate()) {
                    setLegacyHeartRate(other.getLegacyHeartRate());
                }
                if (other.hasPowerBack()) {
                    setPowerBack(other.getPowerBack());
                }
                if (other.hasEnergyOutput()) {
                    setEnergyOutput(other.getEnergyOutput());
                }
                if (other.hasHeartRateHz()) {
                    setHeartRateHz(other.getHeartRateHz());
                }
                if (other.hasRawSpeed()) {
                    setRawSpeed(other.getRawSpeed());
                }
                if (other.hasRawDistance()) {
                    setRawDistance(other.getRawDistance());
                }
                if (other.hasSlopeMode()) {
                    setSlopeMode(other.getSlopeMode());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Always true, matching the message, which has no required fields.
                return true;
            }

            /**
             * Parses a whole message and merges it. If parsing fails partway, the finally block
             * still merges the fields read so far before the exception propagates. Callers may
             * therefore see a partly updated builder after an exception.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.evrevio.model.ScoreSampleProtos.ScoreSample parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial message attached by the parsing constructor, then
                    // rethrows the underlying IOException when one caused the failure.
                    parsedMessage = (com.evrevio.model.ScoreSampleProtos.ScoreSample) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasSpeed() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public float getSpeed() {
                return speed_;
            }

            /**
             * Sets the presence bit even for 0, so hasSpeed becomes true and writeTo emits the
             * field. Every other scalar setter follows the same pattern.
             */
            public Builder setSpeed(float value) {
                bitField0_ |= 0x00000001;
                speed_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears the bit and restores 0, so the field is neither reported by hasSpeed nor
             * written by writeTo.
             */
            public Builder clearSpeed() {
                bitField0_ = (bitField0_ & ~0x00000001);
                speed_ = 0F;
                onChanged();
                return this;
            }

            public boolean hasPower() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getPower() {
                return power_;
            }

            public Builder setPower(int value) {
                bitField0_ |= 0x00000002;
                power_ = value;
                onChanged();
                return this;
            }

            public Builder clearPower() {
                bitField0_ = (bitField0_ & ~0x00000002);
                power_ = 0;
                onChanged();
                return this;
            }

            public boolean hasDistance() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public float getDistance() {
                return distance_;
            }

            public Builder setDistance(float value) {
                bitField0_ |= 0x00000004;
                distance_ = value;
                onChanged();
                return this;
            }

            public Builder clearDistance() {
                bitField0_ = (bitField0_ & ~0x00000004);
                distance_ = 0F;
                onChanged();
                return this;
            }

            public boolean hasTime() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * Reads through the nested builder when one exists, otherwise through time_. An unset
             * field yields TimeSpan's default instance.
             */
            public com.evrevio.util.TimeSpanProtos.TimeSpan getTime() {
                if (timeBuilder_ == null) {
                    return time_ == null ? com.evrevio.util.TimeSpanProtos.TimeSpan.getDefaultInstance() : time_;
                } else {
                    return timeBuilder_.getMessage();
                }
            }

            /**
             * A null value is rejected with NullPointerException on the plain path. On the
             * nested-builder path the value is handed to the builder. Either way the presence bit
             * is set.
             */
            public Builder setTime(com.evrevio.util.TimeSpanProtos.TimeSpan value) {
                if (timeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    time_ = value;
                    onChanged();
                } else {
                    timeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            /**
             * Builds the value immediately, so later changes to builderForValue do not reach this
             * sample.
             */
            public Builder setTime(
                    com.evrevio.util.TimeSpanProtos.TimeSpan.Builder builderForValue) {
                if (timeBuilder_ == null) {
                    time_ = builderForValue.build();
                    onChanged();
                } else {
                    timeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            /**
             * If a non-default time value is already present, value is merged into a copy of it
             * field by field. Otherwise value simply replaces it. With an active nested builder
             * the merge is delegated to that builder. In every branch the presence bit ends up
             * set.
             */
            public Builder mergeTime(com.evrevio.util.TimeSpanProtos.TimeSpan value) {
                if (timeBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) == 0x00000008) &&
                            time_ != null &&
                            time_ != com.evrevio.util.TimeSpanProtos.TimeSpan.getDefaultInstance()) {
                        time_ =
                                com.evrevio.util.TimeSpanProtos.TimeSpan.newBuilder(time_).mergeFrom(value).buildPartial();
                    } else {
                        time_ = value;
                    }
                    onChanged();
                } else {
                    timeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            /**
             * Drops the value from whichever holder is active and clears the presence bit.
             */
            public Builder clearTime() {
                if (timeBuilder_ == null) {
                    time_ = null;
                    onChanged();
                } else {
                    timeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Marks time as present even if the caller changes nothing, and switches permanently
             * to the nested-builder mode. A caller who only wants to read should use
             * getTimeOrBuilder instead.
             */
            public com.evrevio.util.TimeSpanProtos.TimeSpan.Builder getTimeBuilder() {
                bitField0_ |= 0x00000008;
                onChanged();
                return getTimeFieldBuilder().getBuilder();
            }

            /**
             * Reads without switching modes or changing the presence bit.
             */
            public com.evrevio.util.TimeSpanProtos.TimeSpanOrBuilder getTimeOrBuilder() {
                if (timeBuilder_ != null) {
                    return timeBuilder_.getMessageOrBuilder();
                } else {
                    return time_ == null ?
                            com.evrevio.util.TimeSpanProtos.TimeSpan.getDefaultInstance() : time_;
                }
            }

            /**
             * Creates the nested builder lazily, seeded with the current time value, and then
             * nulls time_ so that only one holder remains. Every later time getter, setter, merge
             * and clear goes through timeBuilder_.
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    com.evrevio.util.TimeSpanProtos.TimeSpan, com.evrevio.util.TimeSpanProtos.TimeSpan.Builder, com.evrevio.util.TimeSpanProtos.TimeSpanOrBuilder>
            getTimeFieldBuilder() {
                if (timeBuilder_ == null) {
                    timeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                                    com.evrevio.util.TimeSpanProtos.TimeSpan, com.evrevio.util.TimeSpanProtos.TimeSpan.Builder, com.evrevio.util.TimeSpanProtos.TimeSpanOrBuilder>(
                            getTime(),
                            getParentForChildren(),
                            isClean());
                    time_ = null;
                }
                return timeBuilder_;
            }

            public boolean hasCadence() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public int getCadence() {
                return cadence_;
            }

            /**
             * Like the other scalar setters, this marks cadence present even for 0.
             */
            public Builder setCadence(int value) {
                bitField0_ |= 0x00000010;
                cadence_ = value;
                onChanged();
                return this;
            }

            public Builder clearCadence() {
                bitField0_ = (bitField0_ & ~0x00000010);
                cadence_ = 0;
                onChanged();
                return this;
            }

            public boolean hasLegacyHeartRate() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public int getLegacyHeartRate() {
                return legacyHeartRate_;
            }

            public Builder setLegacyHeartRate(int value) {
                bitField0_ |= 0x00000020;
                legacyHeartRate_ = value;
                onChanged();
                return this;
            }

            public Builder clearLegacyHeartRate() {
                bitField0_ = (bitField0_ & ~0x00000020);
                legacyHeartRate_ = 0;
                onChanged();
                return this;
            }

            public boolean hasPowerBack() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public int getPowerBack() {
                return powerBack_;
            }

            public Builder setPowerBack(int value) {
                bitField0_ |= 0x00000040;
                powerBack_ = value;
                onChanged();
                return this;
            }

            public Builder clearPowerBack() {
                bitField0_ = (bitField0_ & ~0x00000040);
                powerBack_ = 0;
                onChanged();
                return this;
            }

            public boolean hasEnergyOutput() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public float getEnergyOutput() {
                return energyOutput_;
            }

            public Builder setEnergyOutput(float value) {
                bitField0_ |= 0x00000080;
                energyOutput_ = value;
                onChanged();
                return this;
            }

            public Builder clearEnergyOutput() {
                bitField0_ = (bitField0_ & ~0x00000080);
                energyOutput_ = 0F;
                onChanged();
                return this;
            }

            public boolean hasHeartRateHz() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public float getHeartRateHz() {
                return heartRateHz_;
            }

            public Builder setHeartRateHz(float value) {
                bitField0_ |= 0x00000100;
                heartRateHz_ = value;
                onChanged();
                return this;
            }

            public Builder clearHeartRateHz() {
                bitField0_ = (bitField0_ & ~0x00000100);
                heartRateHz_ = 0F;
                onChanged();
                return this;
            }

            public boolean hasRawSpeed() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            public float getRawSpeed() {
                return rawSpeed_;
            }

            public Builder setRawSpeed(float value) {
                bitField0_ |= 0x00000200;
                rawSpeed_ = value;
                onChanged();
                return this;
            }

            public Builder clearRawSpeed() {
                bitField0_ = (bitField0_ & ~0x00000200);
                rawSpeed_ = 0F;
                onChanged();
                return this;
            }

            public boolean hasRawDistance() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            public float getRawDistance() {
                return rawDistance_;
            }

            public Builder setRawDistance(float value) {
                bitField0_ |= 0x00000400;
                rawDistance_ = value;
                onChanged();
                return this;
            }

            public Builder clearRawDistance() {
                bitField0_ = (bitField0_ & ~0x00000400);
                rawDistance_ = 0F;
                onChanged();
                return this;
            }

            public boolean hasSlopeMode() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            public double getSlopeMode() {
                return slopeMode_;
            }

            /**
             * Sets bit 0x800, the highest bit this builder uses.
             */
            public Builder setSlopeMode(double value) {
                bitField0_ |= 0x00000800;
                slopeMode_ = value;
                onChanged();
                return this;
            }

            public Builder clearSlopeMode() {
                bitField0_ = (bitField0_ & ~0x00000800);
                slopeMode_ = 0D;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // This override and the next are final and only delegate to the base class, fixing
                // the return type for chained calls.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

    }

    static {
        // Serialized schema for this file. It is passed as-is to the library's descriptor builder
        // below and is not interpreted by anything else in this class.
        java.lang.String[] descriptorData = {
                "\n\022score_sample.proto\022\021Tacx.Model.Scores\032" +
                        "\017time_span.proto\"\206\002\n\013ScoreSample\022\r\n\005spee" +
                        "d\030\001 \001(\002\022\r\n\005power\030\002 \001(\005\022\020\n\010distance\030\003 \001(\002\022\034" +
                        "\n\004time\030\004 \001(\0132\016.Tacx.TimeSpan\022\017\n\007cadence\030" +
                        "\005 \001(\005\022\031\n\021legacy_heart_rate\030\006 \001(\005\022\022\n\npowe" +
                        "r_back\030\007 \001(\005\022\025\n\renergy_output\030\010 \001(\002\022\025\n\rh" +
                        "eart_rate_hz\030\t \001(\002\022\021\n\traw_speed\030\n \001(\002\022\024" +
                        "\n\014raw_distance\030\013 \001(\002\022\022\n\nslope_mode\030\014 \001(\001" +
                        "B#\n\016com.tacx.modelB\021ScoreSampleProtos"
        };
        // Callback through which the library hands over the built file descriptor. It stores the
        // descriptor in the static field, and it runs before the message type is looked up below.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor, listing TimeSpanProtos' descriptor as its dependency so that
        // the nested time field can resolve its type.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.evrevio.util.TimeSpanProtos.getDescriptor(),
                        }, assigner);
        // Takes the first message type in the file. This descriptor backs every getDescriptor
        // method in ScoreSample and its Builder.
        internal_static_Tacx_Model_Scores_ScoreSample_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Property names in field order. The reflective accessors look up getter and setter
        // methods named from these, for example getSpeed and setSpeed for "Speed", so renaming a
        // method breaks reflective access.
        internal_static_Tacx_Model_Scores_ScoreSample_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                ScoreSampleProtos.internal_static_Tacx_Model_Scores_ScoreSample_descriptor,
                new java.lang.String[]{"Speed", "Power", "Distance", "Time", "Cadence", "LegacyHeartRate", "PowerBack", "EnergyOutput", "HeartRateHz", "RawSpeed", "RawDistance", "SlopeMode",});
        // Calls the dependency's getDescriptor and discards the result.
        com.evrevio.util.TimeSpanProtos.getDescriptor();
    }

    /**
     * Null until the static initializer's assigner runs; read by getDescriptor.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_Tacx_Model_Scores_ScoreSample_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_Tacx_Model_Scores_ScoreSample_fieldAccessorTable;

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        // Returns the file-level descriptor, which covers the whole file rather than only the
        // ScoreSample message.
        return descriptor;
    }

    /**
     * Has an empty body, so both registerAllExtensions overloads leave the registry unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
