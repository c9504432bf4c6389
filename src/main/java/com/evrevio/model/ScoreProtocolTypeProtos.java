/*
 * Defines a protobuf enum of score protocol types, each constant carrying a wire number from 0 to
 * 23, together with the descriptor for its schema. The outer class's static block builds a file
 * descriptor from serialized data and stores it, and the enum's descriptor methods read that
 * stored descriptor and take its first enum type. Number-to-constant lookups go through forNumber,
 * which returns null for unlisted numbers. Descriptor-to-constant lookups go through ordinal and
 * index positions, so the constant order must match the order of values in the descriptor.
 */
package com.evrevio.model;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Holder for static members only; the private constructor below blocks instances.
 */
public final class ScoreProtocolTypeProtos {
  private ScoreProtocolTypeProtos() {}
  /**
   * Casts to the lite registry and calls the overload at the end of the class. That overload's
   * body is empty, so this call registers nothing.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Here each constant's number equals its ordinal, because the numbers run 0 to 23 in declaration
   * order. Adding or reordering constants shifts the ordinals that getValueDescriptor and
   * valueOf(EnumValueDescriptor) use as indexes.
   */
  public enum ScoreProtocolType
      implements ProtocolMessageEnum {
    SCORE_PROTOCOL_TYPE_UNKNOWN(0),
    SCORE_PROTOCOL_TYPE_BUSHIDO(1),
    SCORE_PROTOCOL_TYPE_VORTEX(2),
    SCORE_PROTOCOL_TYPE_GENIUS(3),
    SCORE_PROTOCOL_TYPE_SATORI(4),
    SCORE_PROTOCOL_TYPE_FEC_COMPATIBLE_TRAINER(5),
    SCORE_PROTOCOL_TYPE_NEO(6),
    SCORE_PROTOCOL_TYPE_FLOW(7),
    SCORE_PROTOCOL_TYPE_HEARTRATE_SENSOR(8),
    SCORE_PROTOCOL_TYPE_POWER_SENSOR(9),
    SCORE_PROTOCOL_TYPE_BLACK_TRACK(10),
    SCORE_PROTOCOL_TYPE_CADENCE_SENSOR(11),
    SCORE_PROTOCOL_TYPE_SPEED_CADENCE_SENSOR(12),
    SCORE_PROTOCOL_TYPE_CURSOR_CONTROL(13),
    SCORE_PROTOCOL_TYPE_VIRTUAL_POWER_BLUE_MOTION(14),
    SCORE_PROTOCOL_TYPE_VIRTUAL_POWER_BLUE_MATIC(15),
    SCORE_PROTOCOL_TYPE_FLUX(16),
    SCORE_PROTOCOL_TYPE_MAGNUM(17),
    SCORE_PROTOCOL_TYPE_VIRTUAL_POWER_BOOSTER(18),
    SCORE_PROTOCOL_TYPE_VIRTUAL_POWER_BLUE_TWIST(19),
    SCORE_PROTOCOL_TYPE_FLUX_2(20),
    SCORE_PROTOCOL_TYPE_NEO_2(21),
    SCORE_PROTOCOL_TYPE_NEO_SMART_BIKE(22),
    SCORE_PROTOCOL_TYPE_NEO_2T(23),
    /**
     * The lone semicolon ends the constant list so that fields and methods can follow.
     */
    ;

    /**
     * Returns the wire number passed to the constructor, not the ordinal, although here the two
     * are equal.
     */
    public final int getNumber()  { return value; }

    /**
     * Kept as an alias of forNumber, so it also returns null for unknown numbers.
     */
    @Deprecated
    public static ScoreProtocolType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Any number outside 0..23, including negatives, falls to default and yields null, not
     * SCORE_PROTOCOL_TYPE_UNKNOWN. For example, 23 gives SCORE_PROTOCOL_TYPE_NEO_2T and 24 gives
     * null, so callers must check for null.
     */
    public static ScoreProtocolType forNumber(int value) {
      switch (value) {
        case 0: return SCORE_PROTOCOL_TYPE_UNKNOWN;
        case 1: return SCORE_PROTOCOL_TYPE_BUSHIDO;
        case 2: return SCORE_PROTOCOL_TYPE_VORTEX;
        case 3: return SCORE_PROTOCOL_TYPE_GENIUS;
        case 4: return SCORE_PROTOCOL_TYPE_SATORI;
        case 5: return SCORE_PROTOCOL_TYPE_FEC_COMPATIBLE_TRAINER;
        case 6: return SCORE_PROTOCOL_TYPE_NEO;
        case 7: return SCORE_PROTOCOL_TYPE_FLOW;
        case 8: return SCORE_PROTOCOL_TYPE_HEARTRATE_SENSOR;
        case 9: return SCORE_PROTOCOL_TYPE_POWER_SENSOR;
        case 10: return SCORE_PROTOCOL_TYPE_BLACK_TRACK;
        case 11: return SCORE_PROTOCOL_TYPE_CADENCE_SENSOR;
        case 12: return SCORE_PROTOCOL_TYPE_SPEED_CADENCE_SENSOR;
        case 13: return SCORE_PROTOCOL_TYPE_CURSOR_CONTROL;
        case 14: return SCORE_PROTOCOL_TYPE_VIRTUAL_POWER_BLUE_MOTION;
        case 15: return SCORE_PROTOCOL_TYPE_VIRTUAL_POWER_BLUE_MATIC;
        case 16: return SCORE_PROTOCOL_TYPE_FLUX;
        case 17: return SCORE_PROTOCOL_TYPE_MAGNUM;
        case 18: return SCORE_PROTOCOL_TYPE_VIRTUAL_POWER_BOOSTER;
        case 19: return SCORE_PROTOCOL_TYPE_VIRTUAL_POWER_BLUE_TWIST;
        case 20: return SCORE_PROTOCOL_TYPE_FLUX_2;
        case 21: return SCORE_PROTOCOL_TYPE_NEO_2;
        case 22: return SCORE_PROTOCOL_TYPE_NEO_SMART_BIKE;
        case 23: return SCORE_PROTOCOL_TYPE_NEO_2T;
        default: return null;
      }
    }

    /**
     * Lets the protobuf runtime turn numbers into constants without reflection.
     */
    public static Internal.EnumLiteMap<ScoreProtocolType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to forNumber, so it returns null for unknown numbers in the same way.
     */
    private static final Internal.EnumLiteMap<ScoreProtocolType>
        internalValueMap =
          new Internal.EnumLiteMap<ScoreProtocolType>() {
            public ScoreProtocolType findValueByNumber(int number) {
              return ScoreProtocolType.forNumber(number);
            }
          };

    /**
     * Indexes the descriptor's value list by ordinal. For example, SCORE_PROTOCOL_TYPE_FLUX has
     * ordinal 16 and maps to the seventeenth value.
     */
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Takes enum type 0 of the file descriptor. Calling the outer getDescriptor first triggers the
     * outer class's static block, so the descriptor is built before it is read.
     */
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return ScoreProtocolTypeProtos.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once, because values() returns a fresh array on every call.
     */
    private static final ScoreProtocolType[] VALUES = values();
    public static ScoreProtocolType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Compares by reference, so a value from any other enum type is rejected.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // The descriptor's index is its position within the enum type, which is assumed to match the
      // constant's ordinal.
      return VALUES[desc.getIndex()];
    }

    /**
     * The wire number, fixed for each constant when it is constructed.
     */
    private final int value;

    private ScoreProtocolType(int value) {
      this.value = value;
    }

    /**
     * Plain int copies of each number, for use where a compile-time constant is needed, such as
     * switch labels. Each one must stay equal to its constructor argument.
     */
    public static final int SCORE_PROTOCOL_TYPE_UNKNOWN_VALUE = 0;
    public static final int SCORE_PROTOCOL_TYPE_BUSHIDO_VALUE = 1;
    public static final int SCORE_PROTOCOL_TYPE_VORTEX_VALUE = 2;
    public static final int SCORE_PROTOCOL_TYPE_GENIUS_VALUE = 3;
    public static final int SCORE_PROTOCOL_TYPE_SATORI_VALUE = 4;
    public static final int SCORE_PROTOCOL_TYPE_FEC_COMPATIBLE_TRAINER_VALUE = 5;
    public static final int SCORE_PROTOCOL_TYPE_NEO_VALUE = 6;
    public static final int SCORE_PROTOCOL_TYPE_FLOW_VALUE = 7;
    public static final int SCORE_PROTOCOL_TYPE_HEARTRATE_SENSOR_VALUE = 8;
    public static final int SCORE_PROTOCOL_TYPE_POWER_SENSOR_VALUE = 9;
    public static final int SCORE_PROTOCOL_TYPE_BLACK_TRACK_VALUE = 10;
    public static final int SCORE_PROTOCOL_TYPE_CADENCE_SENSOR_VALUE = 11;
    public static final int SCORE_PROTOCOL_TYPE_SPEED_CADENCE_SENSOR_VALUE = 12;
    public static final int SCORE_PROTOCOL_TYPE_CURSOR_CONTROL_VALUE = 13;
    public static final int SCORE_PROTOCOL_TYPE_VIRTUAL_POWER_BLUE_MOTION_VALUE = 14;
    public static final int SCORE_PROTOCOL_TYPE_VIRTUAL_POWER_BLUE_MATIC_VALUE = 15;
    public static final int SCORE_PROTOCOL_TYPE_FLUX_VALUE = 16;
    public static final int SCORE_PROTOCOL_TYPE_MAGNUM_VALUE = 17;
    public static final int SCORE_PROTOCOL_TYPE_VIRTUAL_POWER_BOOSTER_VALUE = 18;
    public static final int SCORE_PROTOCOL_TYPE_VIRTUAL_POWER_BLUE_TWIST_VALUE = 19;
    public static final int SCORE_PROTOCOL_TYPE_FLUX_2_VALUE = 20;
    public static final int SCORE_PROTOCOL_TYPE_NEO_2_VALUE = 21;
    public static final int SCORE_PROTOCOL_TYPE_NEO_SMART_BIKE_VALUE = 22;
    public static final int SCORE_PROTOCOL_TYPE_NEO_2T_VALUE = 23;

  }
  /**
   * Assigned exactly once, by the assigner callback inside the static block below.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // A serialized schema descriptor split into concatenated literals. Any edit must keep it
    // consistent with the enum constants above.
    java.lang.String[] descriptorData = {
      "\n\031score_protocol_type.proto\022\021Tacx.Model" +
      ".Scores*\236\007\n\021ScoreProtocolType\022\037\n\033SCORE_P" +
      "ROTOCOL_TYPE_UNKNOWN\020\000\022\037\n\033SCORE_PROTOCOL" +
      "_TYPE_BUSHIDO\020\001\022\036\n\032SCORE_PROTOCOL_TYPE_V" +
      "ORTEX\020\002\022\036\n\032SCORE_PROTOCOL_TYPE_GENIUS\020\003\022" +
      "\036\n\032SCORE_PROTOCOL_TYPE_SATORI\020\004\022.\n*SCORE_" +
      "PROTOCOL_TYPE_FEC_COMPATIBLE_TRAINER\020\005\022\033" +
      "\n\027SCORE_PROTOCOL_TYPE_NEO\020\006\022\034\n\030SCORE_PROT" +
      "OCOL_TYPE_FLOW\020\007\022(\n$SCORE_PROTOCOL_TYPE_H" +
      "EARTRATE_SENSOR\020\010\022$\n SCORE_PROTOCOL_TYPE_P" +
      "OWER_SENSOR\020\t\022#\n\037SCORE_PROTOCOL_TYPE_BLAC" +
      "K_TRACK\020\n\022&\n\"SCORE_PROTOCOL_TYPE_CADENCE" +
      "_SENSOR\020\013\022,\n(SCORE_PROTOCOL_TYPE_SPEED_CA" +
      "DENCE_SENSOR\020\014\022&\n\"SCORE_PROTOCOL_TYPE_CUR" +
      "SOR_CONTROL\020\r\0221\n-SCORE_PROTOCOL_TYPE_VIRT" +
      "UAL_POWER_BLUE_MOTION\020\016\0220\n,SCORE_PROTOCO" +
      "L_TYPE_VIRTUAL_POWER_BLUE_MATIC\020\017\022\034\n\030SCOR" +
      "E_PROTOCOL_TYPE_FLUX\020\020\022\036\n\032SCORE_PROTOCOL_" +
      "TYPE_MAGNUM\020\021\022-\n)SCORE_PROTOCOL_TYPE_VIRT" +
      "UAL_POWER_BOOSTER\020\022\0220\n,SCORE_PROTOCOL_TYP" +
      "E_VIRTUAL_POWER_BLUE_TWIST\020\023\022\036\n\032SCORE_PR" +
      "OTOCOL_TYPE_FLUX_2\020\024\022\035\n\031SCORE_PROTOCOL_T" +
      "YPE_NEO_2\020\025\022&\n\"SCORE_PROTOCOL_TYPE_NEO_S" +
      "MART_BIKE\020\026\022\036\n\032SCORE_PROTOCOL_TYPE_NEO_2" +
      "T\020\027B)\n\016com.tacx.modelB\027ScoreProtocolType" +
      "Protos"
    };
    // The runtime calls this with the built root. It stores the root, and returning null means no
    // extension registry is supplied.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The empty array means the schema depends on no other descriptors. The build fails at class
    // initialization if descriptorData cannot be parsed.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }

  /**
   * Non-null once class initialization has finished, since the static block sets it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }

  /**
   * Empty body, because no extensions are declared for this schema.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
