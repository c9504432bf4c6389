/*
 * Defines a test kind enumeration of two constants, TEST_TYPE_NONE numbered 0 and TEST_TYPE_CP20
 * numbered 1, and ties it to a descriptor built once when the outer class initializes. forNumber,
 * the lookup map and the deprecated valueOf turn numbers into constants.
 * valueOf(EnumValueDescriptor) and getValueDescriptor convert by position instead, so declaration
 * order must match the descriptor's value order. The static initializer stores the built
 * descriptor through a callback into the static field that the descriptor accessors read.
 */
package com.evrevio.model;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class TestTypeProtos {
    private TestTypeProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // Casting picks the ExtensionRegistryLite overload; otherwise this call would resolve to
        // itself and recurse endlessly.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public enum TestType
            implements ProtocolMessageEnum {
        /**
         * <code>TEST_TYPE_NONE = 0;</code>
         */
        TEST_TYPE_NONE(0),
        /**
         * <code>TEST_TYPE_CP20 = 1;</code>
         */
        TEST_TYPE_CP20(1),
        ;

        /**
         * <code>TEST_TYPE_NONE = 0;</code>
         */
        public static final int TEST_TYPE_NONE_VALUE = 0;
        /**
         * <code>TEST_TYPE_CP20 = 1;</code>
         */
        public static final int TEST_TYPE_CP20_VALUE = 1;
        /**
         * Delegates to forNumber, so library lookups share its null result for unknown numbers.
         */
        private static final Internal.EnumLiteMap<TestType> internalValueMap =
                new Internal.EnumLiteMap<TestType>() {
                    @Override
                    public TestType findValueByNumber(int number) {
                        return TestType.forNumber(number);
                    }
                };
        /**
         * Cached because values() builds a new array on each call; valueOf(EnumValueDescriptor)
         * indexes into it.
         */
        private static final TestType[] VALUES = values();
        private final int value;

        TestType(int value) {
            this.value = value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static TestType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns TEST_TYPE_NONE for 0 and TEST_TYPE_CP20 for 1. Any other number, such as 2 or
         * -1, yields null instead of an exception, so callers must handle null.
         */
        public static TestType forNumber(int value) {
            switch (value) {
                case 0:
                    return TEST_TYPE_NONE;
                case 1:
                    return TEST_TYPE_CP20;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<TestType>
        internalGetValueMap() {
            return internalValueMap;
        }

        public static final Descriptors.EnumDescriptor
                getDescriptor() {
            // Relies on this enum being the first enum type in the file descriptor.
            return TestTypeProtos.getDescriptor().getEnumTypes().get(0);
        }

        public static TestType valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // Reference comparison rejects value descriptors that belong to any other enum type.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // Index 1 returns VALUES[1], which is TEST_TYPE_CP20, since descriptor indexes follow
            // declaration order.
            return VALUES[desc.getIndex()];
        }

        @Override
        public final int getNumber() {
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // ordinal() doubles as the descriptor index, mirroring valueOf(EnumValueDescriptor).
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        // @@protoc_insertion_point(enum_scope:Tacx.Model.Trainings.TestType)
    }

    /**
     * Assigned only by the assigner callback in the static initializer below.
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

    // Builds the file descriptor from the serialized test_type.proto definition.
    static {
        String[] descriptorData = {
                "\n\017test_type.proto\022\024Tacx.Model.Trainings*" +
                        "2\n\010TestType\022\022\n\016TEST_TYPE_NONE\020\000\022\022\n\016TEST_" +
                        "TYPE_CP20\020\001B \n\016com.tacx.modelB\016TestTypeP" +
                        "rotos"
        };
        // Receives the built descriptor and saves it in the static field; returning null supplies
        // no extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // No dependency descriptors are passed, and the assigner runs inside this call.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
    }

    // @@protoc_insertion_point(outer_class_scope)
}
