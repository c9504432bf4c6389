/*
 * Defines a segment kind enumeration of ten constants, each paired with a fixed wire number, and
 * links it to a runtime descriptor built once when the outer class initializes. Numbers become
 * constants through forNumber, which the lookup map and the deprecated valueOf also use.
 * Descriptors become constants by position, so the order in which the constants are declared must
 * match the order of values in the descriptor. The static initializer stores the built descriptor
 * in a static field through a callback, and the descriptor accessors read that field.
 */
package com.evrevio.model;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class SegmentTypeProtos {
    /**
     * Private so the holder is never instantiated; it only groups the enum and the descriptor.
     */
    private SegmentTypeProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast selects the ExtensionRegistryLite overload below; without it the call would
        // bind to this same method and recurse without end.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Each constant stores its wire number in value. The numbers happen to equal the ordinals
     * here, but lookups by number go through forNumber rather than ordinal.
     */
    public enum SegmentType
            implements ProtocolMessageEnum {
        /**
         * <code>SLOPE_DISTANCE = 0;</code>
         */
        SLOPE_DISTANCE(0),
        /**
         * <code>SLOPE_TIME = 1;</code>
         */
        SLOPE_TIME(1),
        /**
         * <code>POWER_DISTANCE = 2;</code>
         */
        POWER_DISTANCE(2),
        /**
         * <code>POWER_TIME = 3;</code>
         */
        POWER_TIME(3),
        /**
         * <code>HEART_RATE_DISTANCE = 4;</code>
         */
        HEART_RATE_DISTANCE(4),
        /**
         * <code>HEART_RATE_TIME = 5;</code>
         */
        HEART_RATE_TIME(5),
        /**
         * <code>RELATIVE_POWER_DISTANCE = 6;</code>
         */
        RELATIVE_POWER_DISTANCE(6),
        /**
         * <code>RELATIVE_POWER_TIME = 7;</code>
         */
        RELATIVE_POWER_TIME(7),
        /**
         * <code>RELATIVE_HEART_RATE_DISTANCE = 8;</code>
         */
        RELATIVE_HEART_RATE_DISTANCE(8),
        /**
         * <code>RELATIVE_HEART_RATE_TIME = 9;</code>
         */
        RELATIVE_HEART_RATE_TIME(9),
        ;

        /**
         * <code>SLOPE_DISTANCE = 0;</code>
         */
        public static final int SLOPE_DISTANCE_VALUE = 0;
        /**
         * <code>SLOPE_TIME = 1;</code>
         */
        public static final int SLOPE_TIME_VALUE = 1;
        /**
         * <code>POWER_DISTANCE = 2;</code>
         */
        public static final int POWER_DISTANCE_VALUE = 2;
        /**
         * <code>POWER_TIME = 3;</code>
         */
        public static final int POWER_TIME_VALUE = 3;
        /**
         * <code>HEART_RATE_DISTANCE = 4;</code>
         */
        public static final int HEART_RATE_DISTANCE_VALUE = 4;
        /**
         * <code>HEART_RATE_TIME = 5;</code>
         */
        public static final int HEART_RATE_TIME_VALUE = 5;
        /**
         * <code>RELATIVE_POWER_DISTANCE = 6;</code>
         */
        public static final int RELATIVE_POWER_DISTANCE_VALUE = 6;
        /**
         * <code>RELATIVE_POWER_TIME = 7;</code>
         */
        public static final int RELATIVE_POWER_TIME_VALUE = 7;
        /**
         * <code>RELATIVE_HEART_RATE_DISTANCE = 8;</code>
         */
        public static final int RELATIVE_HEART_RATE_DISTANCE_VALUE = 8;
        /**
         * <code>RELATIVE_HEART_RATE_TIME = 9;</code>
         */
        public static final int RELATIVE_HEART_RATE_TIME_VALUE = 9;
        /**
         * Adapter for library code that resolves numbers to constants; it delegates to forNumber,
         * so unknown numbers yield null here too.
         */
        private static final Internal.EnumLiteMap<SegmentType> internalValueMap =
                new Internal.EnumLiteMap<SegmentType>() {
                    @Override
                    public SegmentType findValueByNumber(int number) {
                        return SegmentType.forNumber(number);
                    }
                };
        /**
         * Cached once because values() returns a fresh array on each call;
         * valueOf(EnumValueDescriptor) indexes into it.
         */
        private static final SegmentType[] VALUES = values();
        private final int value;

        SegmentType(int value) {
            this.value = value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SegmentType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant: 4 gives HEART_RATE_DISTANCE. Any number outside 0 to
         * 9, such as 10 or -1, gives null rather than throwing, so callers must check for null.
         */
        public static SegmentType forNumber(int value) {
            switch (value) {
                case 0:
                    return SLOPE_DISTANCE;
                case 1:
                    return SLOPE_TIME;
                case 2:
                    return POWER_DISTANCE;
                case 3:
                    return POWER_TIME;
                case 4:
                    return HEART_RATE_DISTANCE;
                case 5:
                    return HEART_RATE_TIME;
                case 6:
                    return RELATIVE_POWER_DISTANCE;
                case 7:
                    return RELATIVE_POWER_TIME;
                case 8:
                    return RELATIVE_HEART_RATE_DISTANCE;
                case 9:
                    return RELATIVE_HEART_RATE_TIME;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<SegmentType>
        internalGetValueMap() {
            return internalValueMap;
        }

        public static final Descriptors.EnumDescriptor
                getDescriptor() {
            // Takes the first enum type of the file descriptor, so this enum must remain the first
            // enum type declared there.
            return SegmentTypeProtos.getDescriptor().getEnumTypes().get(0);
        }

        public static SegmentType valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // This is an identity comparison, so a value descriptor from any other enum type is
            // rejected, even if it has the same names.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // The descriptor index is the value's position in its type, so index 3 returns
            // VALUES[3], which is POWER_TIME; this relies on declaration order matching the
            // descriptor.
            return VALUES[desc.getIndex()];
        }

        @Override
        public final int getNumber() {
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Uses ordinal() as the position in the descriptor's value list, which is the reverse
            // of valueOf(EnumValueDescriptor).
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        // @@protoc_insertion_point(enum_scope:Tacx.Model.Trainings.SegmentType)
    }

    /**
     * Assigned only by the assigner callback in the static initializer; getDescriptor and the
     * enum's descriptor methods read it.
     */
    private static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Adds nothing to the registry; both overloads end here.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    // Builds the file descriptor from the serialized segment_type.proto definition.
    static {
        String[] descriptorData = {
                "\n\022segment_type.proto\022\024Tacx.Model.Trainin" +
                        "gs*\371\001\n\013SegmentType\022\022\n\016SLOPE_DISTANCE\020\000\022\016" +
                        "\n\nSLOPE_TIME\020\001\022\022\n\016POWER_DISTANCE\020\002\022\016\n\nPO" +
                        "WER_TIME\020\003\022\027\n\023HEART_RATE_DISTANCE\020\004\022\023\n\017H" +
                        "EART_RATE_TIME\020\005\022\033\n\027RELATIVE_POWER_DIST" +
                        "ANCE\020\006\022\027\n\023RELATIVE_POWER_TIME\020\007\022 \n\034RELATI" +
                        "VE_HEART_RATE_DISTANCE\020\010\022\034\n\030RELATIVE_HEA" +
                        "RT_RATE_TIME\020\tB#\n\016com.tacx.modelB\021Segment" +
                        "TypeProtos"
        };
        // The builder hands the finished descriptor to this callback, which stores it in the
        // static field; returning null supplies no extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The empty array means the descriptor is built with no dependencies on other descriptor
        // files, and the assigner is invoked during this call.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
    }

    // @@protoc_insertion_point(outer_class_scope)
}
