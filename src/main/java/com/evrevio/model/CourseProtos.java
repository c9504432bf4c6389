/*
 * Defines one schema message type for a course record, with its name, description, creation time,
 * required start and end floats, optional numeric statistics, thumbnail bytes and nested app info,
 * and it carries everything needed to build, parse and serialize that record. Bytes enter through
 * PARSER, whose private Course constructor reads wire tags into private fields and records each
 * field it sees in the bit mask bitField0_. Builder setters set the same bits, and buildPartial
 * copies both values and bits into a new Course. build then rejects the result unless created,
 * start and end are present. writeTo and getSerializedSize emit only fields whose bit is set, with
 * unknown fields last. The static block at the end must finish building the descriptor and
 * accessor table before any reflective access, and both message and builder read them.
 */
package com.evrevio.model;

import com.evrevio.util.DateTimeProtos;
import com.evrevio.util.UuidProtos;

/**
 * Static holder that is never instantiated. It groups the Course message, its Builder and the
 * schema descriptor, which its static block fills in at class load. The descriptor and field
 * accessor table it holds are the shared state behind every getDescriptor and
 * internalGetFieldAccessorTable call in the nested classes.
 */
public final class CourseProtos {
  /**
   * Private so that the holder cannot be instantiated; every member is static.
   */
  private CourseProtos() {}
  /**
   * The schema here declares no extensions, so the body registers nothing and a caller's registry
   * is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The full registry is a subtype of the lite one, so this overload only forwards to the lite
   * version and likewise adds nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the lite overload; without it the call would resolve to this same method
    // and recurse forever.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the immutable Course and its Builder, so callers can read a course
   * from either one without building first. Each field has a has-method that reports its presence
   * bit and a getter that returns the stored value. When a field is unset, the getter returns the
   * type default: an empty string, 0, false, empty bytes or the nested default instance. The
   * getter alone therefore cannot tell an unset field from one set to its default, and callers who
   * care must check the has-method.
   */
  public interface CourseOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional string name = 1;</code>
     * @return Whether the name field is set.
     */
    boolean hasName();
    /**
     * <code>optional string name = 1;</code>
     * @return The name.
     */
    java.lang.String getName();
    /**
     * <code>optional string name = 1;</code>
     * @return The bytes for name.
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <code>optional string description = 2;</code>
     * @return Whether the description field is set.
     */
    boolean hasDescription();
    /**
     * <code>optional string description = 2;</code>
     * @return The description.
     */
    java.lang.String getDescription();
    /**
     * <code>optional string description = 2;</code>
     * @return The bytes for description.
     */
    com.google.protobuf.ByteString
        getDescriptionBytes();

    /**
     * <code>required .Tacx.DateTime created = 3;</code>
     * @return Whether the created field is set.
     */
    boolean hasCreated();
    /**
     * <code>required .Tacx.DateTime created = 3;</code>
     * @return The created.
     */
    DateTimeProtos.DateTime getCreated();
    /**
     * <code>required .Tacx.DateTime created = 3;</code>
     */
    DateTimeProtos.DateTimeOrBuilder getCreatedOrBuilder();

    /**
     * <code>required float start = 5;</code>
     * @return Whether the start field is set.
     */
    boolean hasStart();
    /**
     * <code>required float start = 5;</code>
     * @return The start.
     */
    float getStart();

    /**
     * <code>required float end = 6;</code>
     * @return Whether the end field is set.
     */
    boolean hasEnd();
    /**
     * <code>required float end = 6;</code>
     * @return The end.
     */
    float getEnd();

    /**
     * <code>optional int32 functional_threshold_power = 9;</code>
     * @return Whether the functionalThresholdPower field is set.
     */
    boolean hasFunctionalThresholdPower();
    /**
     * <code>optional int32 functional_threshold_power = 9;</code>
     * @return The functionalThresholdPower.
     */
    int getFunctionalThresholdPower();

    /**
     * <code>optional float start_altitude = 10;</code>
     * @return Whether the startAltitude field is set.
     */
    boolean hasStartAltitude();
    /**
     * <code>optional float start_altitude = 10;</code>
     * @return The startAltitude.
     */
    float getStartAltitude();

    /**
     * <code>optional float climbing_height = 11;</code>
     * @return Whether the climbingHeight field is set.
     */
    boolean hasClimbingHeight();
    /**
     * <code>optional float climbing_height = 11;</code>
     * @return The climbingHeight.
     */
    float getClimbingHeight();

    /**
     * <code>optional float max_altitude = 12;</code>
     * @return Whether the maxAltitude field is set.
     */
    boolean hasMaxAltitude();
    /**
     * <code>optional float max_altitude = 12;</code>
     * @return The maxAltitude.
     */
    float getMaxAltitude();

    /**
     * <code>optional float climbing_distance = 14;</code>
     * @return Whether the climbingDistance field is set.
     */
    boolean hasClimbingDistance();
    /**
     * <code>optional float climbing_distance = 14;</code>
     * @return The climbingDistance.
     */
    float getClimbingDistance();

    /**
     * <code>optional int32 cotacol_points = 15;</code>
     * @return Whether the cotacolPoints field is set.
     */
    boolean hasCotacolPoints();
    /**
     * <code>optional int32 cotacol_points = 15;</code>
     * @return The cotacolPoints.
     */
    int getCotacolPoints();

    /**
     * <code>optional float average_segment_value = 16;</code>
     * @return Whether the averageSegmentValue field is set.
     */
    boolean hasAverageSegmentValue();
    /**
     * <code>optional float average_segment_value = 16;</code>
     * @return The averageSegmentValue.
     */
    float getAverageSegmentValue();

    /**
     * <code>optional float max_segment_value = 17;</code>
     * @return Whether the maxSegmentValue field is set.
     */
    boolean hasMaxSegmentValue();
    /**
     * <code>optional float max_segment_value = 17;</code>
     * @return The maxSegmentValue.
     */
    float getMaxSegmentValue();

    /**
     * <code>optional float min_segment_value = 18;</code>
     * @return Whether the minSegmentValue field is set.
     */
    boolean hasMinSegmentValue();
    /**
     * <code>optional float min_segment_value = 18;</code>
     * @return The minSegmentValue.
     */
    float getMinSegmentValue();

    /**
     * <code>optional bool is_full_course = 19;</code>
     * @return Whether the isFullCourse field is set.
     */
    boolean hasIsFullCourse();
    /**
     * <code>optional bool is_full_course = 19;</code>
     * @return The isFullCourse.
     */
    boolean getIsFullCourse();

    /**
     * <code>optional bytes thumbnail = 20;</code>
     * @return Whether the thumbnail field is set.
     */
    boolean hasThumbnail();
    /**
     * <code>optional bytes thumbnail = 20;</code>
     * @return The thumbnail.
     */
    com.google.protobuf.ByteString getThumbnail();

    /**
     * <code>optional float descending_distance = 21;</code>
     * @return Whether the descendingDistance field is set.
     */
    boolean hasDescendingDistance();
    /**
     * <code>optional float descending_distance = 21;</code>
     * @return The descendingDistance.
     */
    float getDescendingDistance();

    /**
     * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
     * @return Whether the appInfo field is set.
     */
    boolean hasAppInfo();
    /**
     * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
     * @return The appInfo.
     */
    AppInfoProtos.AppInfo getAppInfo();
    /**
     * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
     */
    AppInfoProtos.AppInfoOrBuilder getAppInfoOrBuilder();
  }
  /**
   * Protobuf type {@code Tacx.Model.Trainings.Course}
   */
  public static final class Course extends
      com.google.protobuf.GeneratedMessageV3 implements
      CourseOrBuilder {
  /**
   * Course is the immutable message. Each field is a private variable plus one bit in bitField0_,
   * and both are assigned only by the parse constructor or by Builder.buildPartial. There are no
   * public setters; to change a course, take toBuilder, modify the builder and build a new
   * instance.
   */
  private static final long serialVersionUID = 0L;
    // Use Course.newBuilder() to construct.
    private Course(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // The superclass takes over the builder's unknown fields here. buildPartial then assigns the
      // field values and the presence bits directly after this constructor returns.
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and as the first step of parsing. It sets every field to its type
     * default and leaves bitField0_ at 0, so nothing reports as present. created_ and appInfo_
     * stay null, and their getters map null to the nested default instance.
     */
    private Course() {
      name_ = "";
      description_ = "";
      start_ = 0F;
      end_ = 0F;
      functionalThresholdPower_ = 0;
      startAltitude_ = 0F;
      climbingHeight_ = 0F;
      maxAltitude_ = 0F;
      climbingDistance_ = 0F;
      cotacolPoints_ = 0;
      averageSegmentValue_ = 0F;
      maxSegmentValue_ = 0F;
      minSegmentValue_ = 0F;
      isFullCourse_ = false;
      // Empty bytes rather than null, so getThumbnail returns a non-null value even when the field
      // was never set.
      thumbnail_ = com.google.protobuf.ByteString.EMPTY;
      descendingDistance_ = 0F;
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      // Holds fields read from the wire whose tags have no case in the parse switch. They are kept
      // so that writeTo re-emits them and equals and hashCode take them into account.
      return this.unknownFields;
    }
    /**
     * Parse constructor, reached only through PARSER. It reads tags until the input ends and
     * dispatches on the whole tag value, where tag = (field number << 3) | wire type. For example,
     * tag 45 is (5 << 3) | 5, a 4-byte float for start, and tag 72 is (9 << 3) | 0, a varint
     * int32. Each case stores the value and sets that field's bit. Required fields are not checked
     * here, so the object may be partial until AbstractParser checks it.
     */
    private Course(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs the default constructor first so that fields absent from the input keep their
      // defaults and their bits stay clear.
      this();
      // A registry is mandatory because the nested created and app_info messages are read with it.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects unrecognized fields during the loop. The finally block assigns them to
      // this.unknownFields even when parsing fails partway.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which case 0 turns into loop exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 = (1 << 3) | 2, length-delimited field 1. The raw bytes are stored undecoded,
            // and getName converts them to a String on first access. If the field appears again,
            // the later occurrence overwrites the earlier one.
            case 10: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              name_ = bs;
              break;
            }
            // Tag 18 = (2 << 3) | 2, field 2. As with name, the raw bytes are kept and decoded
            // lazily by getDescription.
            case 18: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              description_ = bs;
              break;
            }
            // Tag 26 = (3 << 3) | 2, the nested created message. Protobuf merges a repeated
            // embedded message, so a second occurrence in the same input is merged into the first
            // instead of replacing it.
            case 26: {
              DateTimeProtos.DateTime.Builder subBuilder = null;
              // Bit 0x4 already set means an earlier occurrence was read. Snapshot it as a builder
              // now, because readMessage is about to overwrite created_.
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = created_.toBuilder();
              }
              created_ = input.readMessage(DateTimeProtos.DateTime.PARSER, extensionRegistry);
              // The old value comes first and the new occurrence is merged on top, so scalars from
              // the later occurrence win. buildPartial is used so a nested message lacking its own
              // required fields does not abort the outer parse.
              if (subBuilder != null) {
                subBuilder.mergeFrom(created_);
                created_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 45 = (5 << 3) | 5, a fixed 32-bit float. For scalars the last occurrence in the
            // input wins.
            case 45: {
              bitField0_ |= 0x00000008;
              start_ = input.readFloat();
              break;
            }
            // Tag 53 = (6 << 3) | 5, end as a fixed 32-bit float. This is the second required
            // scalar after start.
            case 53: {
              bitField0_ |= 0x00000010;
              end_ = input.readFloat();
              break;
            }
            // Tag 72 = (9 << 3) | 0, a varint int32. Negative values are accepted and occupy ten
            // bytes on the wire.
            case 72: {
              bitField0_ |= 0x00000020;
              functionalThresholdPower_ = input.readInt32();
              break;
            }
            // Tag 85 = (10 << 3) | 5. This and the next float cases differ only in field number
            // and presence bit, which doubles each time: 0x40, 0x80 and 0x100.
            case 85: {
              bitField0_ |= 0x00000040;
              startAltitude_ = input.readFloat();
              break;
            }
            case 93: {
              bitField0_ |= 0x00000080;
              climbingHeight_ = input.readFloat();
              break;
            }
            case 101: {
              bitField0_ |= 0x00000100;
              maxAltitude_ = input.readFloat();
              break;
            }
            // Tag 117 = (14 << 3) | 5. No case exists for field number 13, so any such tag on the
            // wire falls to default and is kept as an unknown field.
            case 117: {
              bitField0_ |= 0x00000200;
              climbingDistance_ = input.readFloat();
              break;
            }
            // Tag 120 = (15 << 3) | 0, a varint int32 stored with bit 0x400.
            case 120: {
              bitField0_ |= 0x00000400;
              cotacolPoints_ = input.readInt32();
              break;
            }
            // Tag 133 = (16 << 3) | 5. From field 16 on, the tag exceeds 127 and takes two varint
            // bytes on the wire, but readTag returns the decoded int that the switch compares.
            case 133: {
              bitField0_ |= 0x00000800;
              averageSegmentValue_ = input.readFloat();
              break;
            }
            case 141: {
              bitField0_ |= 0x00001000;
              maxSegmentValue_ = input.readFloat();
              break;
            }
            case 149: {
              bitField0_ |= 0x00002000;
              minSegmentValue_ = input.readFloat();
              break;
            }
            // Tag 152 = (19 << 3) | 0, a bool sent as a varint. readBool treats any nonzero varint
            // as true.
            case 152: {
              bitField0_ |= 0x00004000;
              isFullCourse_ = input.readBool();
              break;
            }
            // Tag 162 = (20 << 3) | 2, opaque bytes. Unlike name and description, no UTF-8
            // conversion ever applies to them.
            case 162: {
              bitField0_ |= 0x00008000;
              thumbnail_ = input.readBytes();
              break;
            }
            // Tag 173 = (21 << 3) | 5, the last float field, with bit 0x10000.
            case 173: {
              bitField0_ |= 0x00010000;
              descendingDistance_ = input.readFloat();
              break;
            }
            // Tag 226 = (28 << 3) | 2, the nested app_info message. Repeated occurrences are
            // merged exactly as for created, keyed on presence bit 0x20000.
            case 226: {
              AppInfoProtos.AppInfo.Builder subBuilder = null;
              if (((bitField0_ & 0x00020000) != 0)) {
                subBuilder = appInfo_.toBuilder();
              }
              appInfo_ = input.readMessage(AppInfoProtos.AppInfo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(appInfo_);
                appInfo_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00020000;
              break;
            }
            // Every other tag ends up here, including a known field number arriving with an
            // unexpected wire type, because the switch matches whole tags. parseUnknownField
            // stores the field in unknownFields and returns false only for an end-group tag, which
            // stops the loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the half-filled message to the exception, so that callers such as
        // Builder.mergeFrom can keep the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors are wrapped, so the only checked exception this constructor throws is
        // InvalidProtocolBufferException, which also carries the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so a partial message attached to an exception still
        // has its unknown fields set.
        this.unknownFields = unknownFields.build();
        // Library hook called on every parse; this message declares no extensions, so it has
        // nothing to freeze.
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the type descriptor from the outer class's static field, which is assigned in the
     * static block. Reflective code uses it to find fields by name or number.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CourseProtos.internal_static_Tacx_Model_Trainings_Course_descriptor;
    }

    /**
     * Supplies the table that maps descriptor fields to the has, get and set accessors by name.
     * ensureFieldAccessorsInitialized binds the table to the Course and Builder classes on first
     * use.
     */
    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CourseProtos.internal_static_Tacx_Model_Trainings_Course_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CourseProtos.Course.class, CourseProtos.Course.Builder.class);
    }

    /**
     * Presence bits, one per field in declaration order: 0x1 name, 0x2 description, 0x4 created,
     * 0x8 start and 0x10 end, then doubling up to 0x20000 for app_info, 18 bits in all. For
     * example, a course with only name and start set holds 0x1 | 0x8 = 0x9.
     */
    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or the raw ByteString read from the wire. The getters swap one form
     * for the other on demand, which is why the field is typed Object and is not final.
     */
    @SuppressWarnings("serial")
    private volatile java.lang.Object name_;
    /**
     * <code>optional string name = 1;</code>
     * @return Whether the name field is set.
     */
    @java.lang.Override
    public boolean hasName() {
      // Presence comes from bit 0x1, not from the content, so a name set explicitly to the empty
      // string still reports true.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string name = 1;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      // Lazy decoding. A String is returned as-is. A ByteString is decoded as UTF-8 and cached
      // back into name_ only when the bytes are valid UTF-8. With invalid bytes the decoded string
      // is returned but not cached, so every later call decodes again.
      java.lang.Object ref = name_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string name = 1;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      // The inverse of getName: a cached String is encoded to UTF-8 and the resulting ByteString
      // replaces it in name_. Alternating calls to getName and getNameBytes therefore convert back
      // and forth each time.
      java.lang.Object ref = name_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        name_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 2;
    /**
     * Same dual String or ByteString storage and lazy conversion as name_, guarded by presence bit
     * 0x2.
     */
    @SuppressWarnings("serial")
    private volatile java.lang.Object description_;
    /**
     * <code>optional string description = 2;</code>
     * @return Whether the description field is set.
     */
    @java.lang.Override
    public boolean hasDescription() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string description = 2;</code>
     * @return The description.
     */
    @java.lang.Override
    public java.lang.String getDescription() {
      java.lang.Object ref = description_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          description_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string description = 2;</code>
     * @return The bytes for description.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      java.lang.Object ref = description_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        description_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int CREATED_FIELD_NUMBER = 3;
    /**
     * Null until set. getCreated maps null to the DateTime default instance, so only hasCreated,
     * bit 0x4, tells an absent value from a default one.
     */
    private DateTimeProtos.DateTime created_;
    /**
     * <code>required .Tacx.DateTime created = 3;</code>
     * @return Whether the created field is set.
     */
    @java.lang.Override
    public boolean hasCreated() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>required .Tacx.DateTime created = 3;</code>
     * @return The created.
     */
    @java.lang.Override
    public DateTimeProtos.DateTime getCreated() {
      // Never returns null; an unset field yields the shared default instance, which callers must
      // not mistake for a real timestamp.
      return created_ == null ? DateTimeProtos.DateTime.getDefaultInstance() : created_;
    }
    /**
     * <code>required .Tacx.DateTime created = 3;</code>
     */
    @java.lang.Override
    public DateTimeProtos.DateTimeOrBuilder getCreatedOrBuilder() {
      return created_ == null ? DateTimeProtos.DateTime.getDefaultInstance() : created_;
    }

    public static final int START_FIELD_NUMBER = 5;
    /**
     * start and end are required: isInitialized fails unless bits 0x8 and 0x10 are both set, even
     * though each field already holds 0F.
     */
    private float start_ = 0F;
    /**
     * <code>required float start = 5;</code>
     * @return Whether the start field is set.
     */
    @java.lang.Override
    public boolean hasStart() {
      // A start of 0F that was set explicitly reports true here, while the default 0F reports
      // false; this bit is what isInitialized checks.
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>required float start = 5;</code>
     * @return The start.
     */
    @java.lang.Override
    public float getStart() {
      return start_;
    }

    public static final int END_FIELD_NUMBER = 6;
    private float end_ = 0F;
    /**
     * <code>required float end = 6;</code>
     * @return Whether the end field is set.
     */
    @java.lang.Override
    public boolean hasEnd() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>required float end = 6;</code>
     * @return The end.
     */
    @java.lang.Override
    public float getEnd() {
      return end_;
    }

    public static final int FUNCTIONAL_THRESHOLD_POWER_FIELD_NUMBER = 9;
    /**
     * int32 value that defaults to 0; any int, including a negative one, is stored and written
     * as-is.
     */
    private int functionalThresholdPower_ = 0;
    /**
     * <code>optional int32 functional_threshold_power = 9;</code>
     * @return Whether the functionalThresholdPower field is set.
     */
    @java.lang.Override
    public boolean hasFunctionalThresholdPower() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional int32 functional_threshold_power = 9;</code>
     * @return The functionalThresholdPower.
     */
    @java.lang.Override
    public int getFunctionalThresholdPower() {
      return functionalThresholdPower_;
    }

    public static final int START_ALTITUDE_FIELD_NUMBER = 10;
    private float startAltitude_ = 0F;
    /**
     * <code>optional float start_altitude = 10;</code>
     * @return Whether the startAltitude field is set.
     */
    @java.lang.Override
    public boolean hasStartAltitude() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional float start_altitude = 10;</code>
     * @return The startAltitude.
     */
    @java.lang.Override
    public float getStartAltitude() {
      return startAltitude_;
    }

    public static final int CLIMBING_HEIGHT_FIELD_NUMBER = 11;
    private float climbingHeight_ = 0F;
    /**
     * <code>optional float climbing_height = 11;</code>
     * @return Whether the climbingHeight field is set.
     */
    @java.lang.Override
    public boolean hasClimbingHeight() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional float climbing_height = 11;</code>
     * @return The climbingHeight.
     */
    @java.lang.Override
    public float getClimbingHeight() {
      return climbingHeight_;
    }

    public static final int MAX_ALTITUDE_FIELD_NUMBER = 12;
    private float maxAltitude_ = 0F;
    /**
     * <code>optional float max_altitude = 12;</code>
     * @return Whether the maxAltitude field is set.
     */
    @java.lang.Override
    public boolean hasMaxAltitude() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional float max_altitude = 12;</code>
     * @return The maxAltitude.
     */
    @java.lang.Override
    public float getMaxAltitude() {
      return maxAltitude_;
    }

    public static final int CLIMBING_DISTANCE_FIELD_NUMBER = 14;
    private float climbingDistance_ = 0F;
    /**
     * <code>optional float climbing_distance = 14;</code>
     * @return Whether the climbingDistance field is set.
     */
    @java.lang.Override
    public boolean hasClimbingDistance() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional float climbing_distance = 14;</code>
     * @return The climbingDistance.
     */
    @java.lang.Override
    public float getClimbingDistance() {
      return climbingDistance_;
    }

    public static final int COTACOL_POINTS_FIELD_NUMBER = 15;
    private int cotacolPoints_ = 0;
    /**
     * <code>optional int32 cotacol_points = 15;</code>
     * @return Whether the cotacolPoints field is set.
     */
    @java.lang.Override
    public boolean hasCotacolPoints() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional int32 cotacol_points = 15;</code>
     * @return The cotacolPoints.
     */
    @java.lang.Override
    public int getCotacolPoints() {
      return cotacolPoints_;
    }

    public static final int AVERAGE_SEGMENT_VALUE_FIELD_NUMBER = 16;
    private float averageSegmentValue_ = 0F;
    /**
     * <code>optional float average_segment_value = 16;</code>
     * @return Whether the averageSegmentValue field is set.
     */
    @java.lang.Override
    public boolean hasAverageSegmentValue() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional float average_segment_value = 16;</code>
     * @return The averageSegmentValue.
     */
    @java.lang.Override
    public float getAverageSegmentValue() {
      return averageSegmentValue_;
    }

    public static final int MAX_SEGMENT_VALUE_FIELD_NUMBER = 17;
    private float maxSegmentValue_ = 0F;
    /**
     * <code>optional float max_segment_value = 17;</code>
     * @return Whether the maxSegmentValue field is set.
     */
    @java.lang.Override
    public boolean hasMaxSegmentValue() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional float max_segment_value = 17;</code>
     * @return The maxSegmentValue.
     */
    @java.lang.Override
    public float getMaxSegmentValue() {
      return maxSegmentValue_;
    }

    public static final int MIN_SEGMENT_VALUE_FIELD_NUMBER = 18;
    private float minSegmentValue_ = 0F;
    /**
     * <code>optional float min_segment_value = 18;</code>
     * @return Whether the minSegmentValue field is set.
     */
    @java.lang.Override
    public boolean hasMinSegmentValue() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <code>optional float min_segment_value = 18;</code>
     * @return The minSegmentValue.
     */
    @java.lang.Override
    public float getMinSegmentValue() {
      return minSegmentValue_;
    }

    public static final int IS_FULL_COURSE_FIELD_NUMBER = 19;
    private boolean isFullCourse_ = false;
    /**
     * <code>optional bool is_full_course = 19;</code>
     * @return Whether the isFullCourse field is set.
     */
    @java.lang.Override
    public boolean hasIsFullCourse() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <code>optional bool is_full_course = 19;</code>
     * @return The isFullCourse.
     */
    @java.lang.Override
    public boolean getIsFullCourse() {
      return isFullCourse_;
    }

    public static final int THUMBNAIL_FIELD_NUMBER = 20;
    /**
     * Starts as empty bytes rather than null. Presence is carried by bit 0x8000, since an empty
     * thumbnail can also be set explicitly.
     */
    private com.google.protobuf.ByteString thumbnail_ = com.google.protobuf.ByteString.EMPTY;
    /**
     * <code>optional bytes thumbnail = 20;</code>
     * @return Whether the thumbnail field is set.
     */
    @java.lang.Override
    public boolean hasThumbnail() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    /**
     * <code>optional bytes thumbnail = 20;</code>
     * @return The thumbnail.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getThumbnail() {
      return thumbnail_;
    }

    public static final int DESCENDING_DISTANCE_FIELD_NUMBER = 21;
    private float descendingDistance_ = 0F;
    /**
     * <code>optional float descending_distance = 21;</code>
     * @return Whether the descendingDistance field is set.
     */
    @java.lang.Override
    public boolean hasDescendingDistance() {
      return ((bitField0_ & 0x00010000) != 0);
    }
    /**
     * <code>optional float descending_distance = 21;</code>
     * @return The descendingDistance.
     */
    @java.lang.Override
    public float getDescendingDistance() {
      return descendingDistance_;
    }

    public static final int APP_INFO_FIELD_NUMBER = 28;
    /**
     * Null until set; like created_, the getters map null to the AppInfo default instance.
     */
    private AppInfoProtos.AppInfo appInfo_;
    /**
     * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
     * @return Whether the appInfo field is set.
     */
    @java.lang.Override
    public boolean hasAppInfo() {
      return ((bitField0_ & 0x00020000) != 0);
    }
    /**
     * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
     * @return The appInfo.
     */
    @java.lang.Override
    public AppInfoProtos.AppInfo getAppInfo() {
      return appInfo_ == null ? AppInfoProtos.AppInfo.getDefaultInstance() : appInfo_;
    }
    /**
     * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
     */
    @java.lang.Override
    public AppInfoProtos.AppInfoOrBuilder getAppInfoOrBuilder() {
      return appInfo_ == null ? AppInfoProtos.AppInfo.getDefaultInstance() : appInfo_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. The
     * cache holds because nothing in Course changes bitField0_ after construction.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only the bits of the three required fields are checked: created 0x4, start 0x8 and end
      // 0x10. For example, a message with start and end but no created returns false and caches 0.
      if (!hasCreated()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStart()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasEnd()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Emits the present fields in ascending field number, then the unknown fields. Unset fields
     * are skipped, required ones included, so writing a partial message does not fail here.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        // writeString accepts name_ as either a String or a ByteString, so whichever form is
        // currently cached is written without converting first.
        com.google.protobuf.GeneratedMessageV3.writeString(output, 1, name_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 2, description_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        // Goes through getCreated, which substitutes the default instance for a null created_. The
        // nested message is written with its own length prefix.
        output.writeMessage(3, getCreated());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeFloat(5, start_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeFloat(6, end_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeInt32(9, functionalThresholdPower_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeFloat(10, startAltitude_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        output.writeFloat(11, climbingHeight_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        output.writeFloat(12, maxAltitude_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        output.writeFloat(14, climbingDistance_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        output.writeInt32(15, cotacolPoints_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        output.writeFloat(16, averageSegmentValue_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        output.writeFloat(17, maxSegmentValue_);
      }
      if (((bitField0_ & 0x00002000) != 0)) {
        output.writeFloat(18, minSegmentValue_);
      }
      if (((bitField0_ & 0x00004000) != 0)) {
        output.writeBool(19, isFullCourse_);
      }
      if (((bitField0_ & 0x00008000) != 0)) {
        output.writeBytes(20, thumbnail_);
      }
      if (((bitField0_ & 0x00010000) != 0)) {
        output.writeFloat(21, descendingDistance_);
      }
      if (((bitField0_ & 0x00020000) != 0)) {
        output.writeMessage(28, getAppInfo());
      }
      // Unknown fields are appended after the known ones. Re-serializing keeps data from fields
      // this schema lacks, though possibly at a different position than in the input.
      unknownFields.writeTo(output);
    }

    /**
     * Memoized in memoizedSize, where -1 means not yet computed. The total must match byte for
     * byte what writeTo emits, field by field under the same bits, because an enclosing message
     * writes this number as the length prefix.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, name_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, description_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        // A nested message costs a tag byte, a varint length and the nested size. For example, a
        // nested size of 12 gives 1 + 1 + 12 = 14 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getCreated());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        // A float is fixed width: field 5's tag 45 fits in one byte and the value takes four, so 5
        // bytes. From field 16 on, the tag takes two bytes, so a float costs 6.
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(5, start_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(6, end_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        // Varint-sized. For example, 250 needs two data bytes plus one tag byte, 3 in all, while
        // any negative value needs ten data bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, functionalThresholdPower_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(10, startAltitude_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(11, climbingHeight_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(12, maxAltitude_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(14, climbingDistance_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(15, cotacolPoints_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(16, averageSegmentValue_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(17, maxSegmentValue_);
      }
      if (((bitField0_ & 0x00002000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(18, minSegmentValue_);
      }
      if (((bitField0_ & 0x00004000) != 0)) {
        // Field 19's tag 152 takes two varint bytes plus one data byte, 3 bytes in all.
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(19, isFullCourse_);
      }
      if (((bitField0_ & 0x00008000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(20, thumbnail_);
      }
      if (((bitField0_ & 0x00010000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(21, descendingDistance_);
      }
      if (((bitField0_ & 0x00020000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(28, getAppInfo());
      }
      // Counted so the size stays equal to what writeTo produces, since writeTo appends the
      // unknown fields too.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two courses are equal only if each field has the same presence and, where present, the same
     * value, and their unknown fields match. So an unset field and one set to its default make the
     * messages unequal.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof CourseProtos.Course)) {
        // Objects that are not Course instances are left to the superclass's equals.
        return super.equals(obj);
      }
      CourseProtos.Course other = (CourseProtos.Course) obj;

      if (hasName() != other.hasName()) return false;
      if (hasName()) {
        // Compared as decoded strings, so a name still held as bytes equals one held as a String
        // with the same text.
        if (!getName()
            .equals(other.getName())) return false;
      }
      if (hasDescription() != other.hasDescription()) return false;
      if (hasDescription()) {
        if (!getDescription()
            .equals(other.getDescription())) return false;
      }
      if (hasCreated() != other.hasCreated()) return false;
      if (hasCreated()) {
        if (!getCreated()
            .equals(other.getCreated())) return false;
      }
      if (hasStart() != other.hasStart()) return false;
      if (hasStart()) {
        // Floats are compared by bit pattern rather than with ==. As a result, NaN equals NaN,
        // while 0.0f and -0.0f are unequal.
        if (java.lang.Float.floatToIntBits(getStart())
            != java.lang.Float.floatToIntBits(
                other.getStart())) return false;
      }
      if (hasEnd() != other.hasEnd()) return false;
      if (hasEnd()) {
        if (java.lang.Float.floatToIntBits(getEnd())
            != java.lang.Float.floatToIntBits(
                other.getEnd())) return false;
      }
      if (hasFunctionalThresholdPower() != other.hasFunctionalThresholdPower()) return false;
      if (hasFunctionalThresholdPower()) {
        if (getFunctionalThresholdPower()
            != other.getFunctionalThresholdPower()) return false;
      }
      if (hasStartAltitude() != other.hasStartAltitude()) return false;
      if (hasStartAltitude()) {
        if (java.lang.Float.floatToIntBits(getStartAltitude())
            != java.lang.Float.floatToIntBits(
                other.getStartAltitude())) return false;
      }
      if (hasClimbingHeight() != other.hasClimbingHeight()) return false;
      if (hasClimbingHeight()) {
        if (java.lang.Float.floatToIntBits(getClimbingHeight())
            != java.lang.Float.floatToIntBits(
                other.getClimbingHeight())) return false;
      }
      if (hasMaxAltitude() != other.hasMaxAltitude()) return false;
      if (hasMaxAltitude()) {
        if (java.lang.Float.floatToIntBits(getMaxAltitude())
            != java.lang.Float.floatToIntBits(
                other.getMaxAltitude())) return false;
      }
      if (hasClimbingDistance() != other.hasClimbingDistance()) return false;
      if (hasClimbingDistance()) {
        if (java.lang.Float.floatToIntBits(getClimbingDistance())
            != java.lang.Float.floatToIntBits(
                other.getClimbingDistance())) return false;
      }
      if (hasCotacolPoints() != other.hasCotacolPoints()) return false;
      if (hasCotacolPoints()) {
        if (getCotacolPoints()
            != other.getCotacolPoints()) return false;
      }
      if (hasAverageSegmentValue() != other.hasAverageSegmentValue()) return false;
      if (hasAverageSegmentValue()) {
        if (java.lang.Float.floatToIntBits(getAverageSegmentValue())
            != java.lang.Float.floatToIntBits(
                other.getAverageSegmentValue())) return false;
      }
      if (hasMaxSegmentValue() != other.hasMaxSegmentValue()) return false;
      if (hasMaxSegmentValue()) {
        if (java.lang.Float.floatToIntBits(getMaxSegmentValue())
            != java.lang.Float.floatToIntBits(
                other.getMaxSegmentValue())) return false;
      }
      if (hasMinSegmentValue() != other.hasMinSegmentValue()) return false;
      if (hasMinSegmentValue()) {
        if (java.lang.Float.floatToIntBits(getMinSegmentValue())
            != java.lang.Float.floatToIntBits(
                other.getMinSegmentValue())) return false;
      }
      if (hasIsFullCourse() != other.hasIsFullCourse()) return false;
      if (hasIsFullCourse()) {
        if (getIsFullCourse()
            != other.getIsFullCourse()) return false;
      }
      if (hasThumbnail() != other.hasThumbnail()) return false;
      if (hasThumbnail()) {
        if (!getThumbnail()
            .equals(other.getThumbnail())) return false;
      }
      if (hasDescendingDistance() != other.hasDescendingDistance()) return false;
      if (hasDescendingDistance()) {
        if (java.lang.Float.floatToIntBits(getDescendingDistance())
            != java.lang.Float.floatToIntBits(
                other.getDescendingDistance())) return false;
      }
      if (hasAppInfo() != other.hasAppInfo()) return false;
      if (hasAppInfo()) {
        if (!getAppInfo()
            .equals(other.getAppInfo())) return false;
      }
      // Unknown fields take part in equality, so two courses that differ only in fields this
      // schema lacks are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Memoized in memoizedHashCode, where 0 means not yet computed; a hash that happens to equal 0
     * is recomputed on every call. Each present field mixes in first its field number and then its
     * value, so identical values in different fields hash differently.
     */
    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixing starts from 41, then adds the descriptor hash times 19. Each present field applies
      // hash = 37 * hash + field number, then hash = 53 * hash + value hash, with int overflow
      // wrapping silently.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasName()) {
        hash = (37 * hash) + NAME_FIELD_NUMBER;
        hash = (53 * hash) + getName().hashCode();
      }
      if (hasDescription()) {
        hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
        hash = (53 * hash) + getDescription().hashCode();
      }
      if (hasCreated()) {
        hash = (37 * hash) + CREATED_FIELD_NUMBER;
        hash = (53 * hash) + getCreated().hashCode();
      }
      if (hasStart()) {
        hash = (37 * hash) + START_FIELD_NUMBER;
        // Float bits are hashed the same way equals compares them, which keeps hashCode consistent
        // with equals for NaN and for signed zero.
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getStart());
      }
      if (hasEnd()) {
        hash = (37 * hash) + END_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getEnd());
      }
      if (hasFunctionalThresholdPower()) {
        hash = (37 * hash) + FUNCTIONAL_THRESHOLD_POWER_FIELD_NUMBER;
        hash = (53 * hash) + getFunctionalThresholdPower();
      }
      if (hasStartAltitude()) {
        hash = (37 * hash) + START_ALTITUDE_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getStartAltitude());
      }
      if (hasClimbingHeight()) {
        hash = (37 * hash) + CLIMBING_HEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getClimbingHeight());
      }
      if (hasMaxAltitude()) {
        hash = (37 * hash) + MAX_ALTITUDE_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getMaxAltitude());
      }
      if (hasClimbingDistance()) {
        hash = (37 * hash) + CLIMBING_DISTANCE_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getClimbingDistance());
      }
      if (hasCotacolPoints()) {
        hash = (37 * hash) + COTACOL_POINTS_FIELD_NUMBER;
        hash = (53 * hash) + getCotacolPoints();
      }
      if (hasAverageSegmentValue()) {
        hash = (37 * hash) + AVERAGE_SEGMENT_VALUE_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getAverageSegmentValue());
      }
      if (hasMaxSegmentValue()) {
        hash = (37 * hash) + MAX_SEGMENT_VALUE_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getMaxSegmentValue());
      }
      if (hasMinSegmentValue()) {
        hash = (37 * hash) + MIN_SEGMENT_VALUE_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getMinSegmentValue());
      }
      if (hasIsFullCourse()) {
        hash = (37 * hash) + IS_FULL_COURSE_FIELD_NUMBER;
        // A bool has no int form, so the library maps true and false to two fixed integers.
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getIsFullCourse());
      }
      if (hasThumbnail()) {
        hash = (37 * hash) + THUMBNAIL_FIELD_NUMBER;
        hash = (53 * hash) + getThumbnail().hashCode();
      }
      if (hasDescendingDistance()) {
        hash = (37 * hash) + DESCENDING_DISTANCE_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getDescendingDistance());
      }
      if (hasAppInfo()) {
        hash = (37 * hash) + APP_INFO_FIELD_NUMBER;
        hash = (53 * hash) + getAppInfo().hashCode();
      }
      // Unknown fields are mixed in last with factor 29, matching their role in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER, which runs the parse constructor. The
     * AbstractParser front end checks isInitialized afterward and throws
     * InvalidProtocolBufferException when created, start or end is missing.
     */
    public static CourseProtos.Course parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CourseProtos.Course parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CourseProtos.Course parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CourseProtos.Course parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CourseProtos.Course parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CourseProtos.Course parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants go through parseWithIOException, so a plain I/O error reaches the caller as
     * IOException instead of being wrapped.
     */
    public static CourseProtos.Course parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CourseProtos.Course parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several courses can be
     * read one after another from one stream. At a clean end of stream the library returns null
     * instead of throwing.
     */
    public static CourseProtos.Course parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static CourseProtos.Course parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CourseProtos.Course parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CourseProtos.Course parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from DEFAULT_INSTANCE, which takes the cheap branch of toBuilder and returns an empty
     * Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Yields a builder already holding every field set in the prototype; the prototype itself is
     * left unchanged.
     */
    public static Builder newBuilder(CourseProtos.Course prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The default instance has nothing set, so merging would be wasted work; any other message
      // has its set fields merged into a fresh Builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // Used when this message is a field of another message's builder. Edits then propagate to
      // that parent through onChanged.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code Tacx.Model.Trainings.Course}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        CourseProtos.CourseOrBuilder {
      /**
       * Builder is the mutable counterpart of Course, with the same bit layout in its own
       * bitField0_. Setters store a value and set its bit, clearers reset both, and buildPartial
       * snapshots everything into a new Course. Nested created and app_info values live either in
       * a plain field or in a lazily created field builder, never both at once.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return CourseProtos.internal_static_Tacx_Model_Trainings_Course_descriptor;
      }

      @java.lang.Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CourseProtos.internal_static_Tacx_Model_Trainings_Course_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CourseProtos.Course.class, CourseProtos.Course.Builder.class);
      }

      // Construct using CourseProtos.Course.newBuilder()
      private Builder() {
        // Builders made directly, without a parent, still honour the library flag for eager nested
        // builders.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * alwaysUseFieldBuilders is a library-wide flag. When it is on, the nested builders for
       * created and app_info are created now rather than on the first getCreatedBuilder or
       * getAppInfoBuilder call.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getCreatedFieldBuilder();
          getAppInfoFieldBuilder();
        }
      }
      /**
       * Resets every field to its default and clears its bit. A nested field builder that already
       * exists is cleared in place rather than dropped, so builders a caller holds from
       * getCreatedBuilder or getAppInfoBuilder stay attached.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        description_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        if (createdBuilder_ == null) {
          created_ = null;
        } else {
          createdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        start_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000008);
        end_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000010);
        functionalThresholdPower_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        startAltitude_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000040);
        climbingHeight_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000080);
        maxAltitude_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000100);
        climbingDistance_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000200);
        cotacolPoints_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        averageSegmentValue_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000800);
        maxSegmentValue_ = 0F;
        bitField0_ = (bitField0_ & ~0x00001000);
        minSegmentValue_ = 0F;
        bitField0_ = (bitField0_ & ~0x00002000);
        isFullCourse_ = false;
        bitField0_ = (bitField0_ & ~0x00004000);
        thumbnail_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00008000);
        descendingDistance_ = 0F;
        bitField0_ = (bitField0_ & ~0x00010000);
        if (appInfoBuilder_ == null) {
          appInfo_ = null;
        } else {
          appInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00020000);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CourseProtos.internal_static_Tacx_Model_Trainings_Course_descriptor;
      }

      @java.lang.Override
      public CourseProtos.Course getDefaultInstanceForType() {
        return CourseProtos.Course.getDefaultInstance();
      }

      /**
       * Unlike buildPartial, this rejects a result missing created, start or end by throwing an
       * UninitializedMessageException.
       */
      @java.lang.Override
      public CourseProtos.Course build() {
        CourseProtos.Course result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public CourseProtos.Course buildPartial() {
        // Snapshots the builder into a new Course without checking required fields. The builder
        // stays usable, so later edits do not affect the returned message.
        CourseProtos.Course result = new CourseProtos.Course(this);
        // Only bits set in this snapshot carry into to_bitField0_. Values are copied regardless,
        // so an unset field transfers its default together with a clear bit.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          to_bitField0_ |= 0x00000002;
        }
        result.description_ = description_;
        if (((from_bitField0_ & 0x00000004) != 0)) {
          to_bitField0_ |= 0x00000004;
        }
        // When a field builder exists it owns the current nested value, and created_ is null, so
        // the value must come from the field builder's build.
        if (createdBuilder_ == null) {
          result.created_ = created_;
        } else {
          result.created_ = createdBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          to_bitField0_ |= 0x00000008;
        }
        result.start_ = start_;
        if (((from_bitField0_ & 0x00000010) != 0)) {
          to_bitField0_ |= 0x00000010;
        }
        result.end_ = end_;
        if (((from_bitField0_ & 0x00000020) != 0)) {
          to_bitField0_ |= 0x00000020;
        }
        result.functionalThresholdPower_ = functionalThresholdPower_;
        if (((from_bitField0_ & 0x00000040) != 0)) {
          to_bitField0_ |= 0x00000040;
        }
        result.startAltitude_ = startAltitude_;
        if (((from_bitField0_ & 0x00000080) != 0)) {
          to_bitField0_ |= 0x00000080;
        }
        result.climbingHeight_ = climbingHeight_;
        if (((from_bitField0_ & 0x00000100) != 0)) {
          to_bitField0_ |= 0x00000100;
        }
        result.maxAltitude_ = maxAltitude_;
        if (((from_bitField0_ & 0x00000200) != 0)) {
          to_bitField0_ |= 0x00000200;
        }
        result.climbingDistance_ = climbingDistance_;
        if (((from_bitField0_ & 0x00000400) != 0)) {
          to_bitField0_ |= 0x00000400;
        }
        result.cotacolPoints_ = cotacolPoints_;
        if (((from_bitField0_ & 0x00000800) != 0)) {
          to_bitField0_ |= 0x00000800;
        }
        result.averageSegmentValue_ = averageSegmentValue_;
        if (((from_bitField0_ & 0x00001000) != 0)) {
          to_bitField0_ |= 0x00001000;
        }
        result.maxSegmentValue_ = maxSegmentValue_;
        if (((from_bitField0_ & 0x00002000) != 0)) {
          to_bitField0_ |= 0x00002000;
        }
        result.minSegmentValue_ = minSegmentValue_;
        if (((from_bitField0_ & 0x00004000) != 0)) {
          to_bitField0_ |= 0x00004000;
        }
        result.isFullCourse_ = isFullCourse_;
        if (((from_bitField0_ & 0x00008000) != 0)) {
          to_bitField0_ |= 0x00008000;
        }
        result.thumbnail_ = thumbnail_;
        if (((from_bitField0_ & 0x00010000) != 0)) {
          to_bitField0_ |= 0x00010000;
        }
        result.descendingDistance_ = descendingDistance_;
        if (((from_bitField0_ & 0x00020000) != 0)) {
          to_bitField0_ |= 0x00020000;
        }
        if (appInfoBuilder_ == null) {
          result.appInfo_ = appInfo_;
        } else {
          result.appInfo_ = appInfoBuilder_.build();
        }
        // The bits are assigned last, after all values are in place, because the constructor above
        // left the result with no bits set.
        result.bitField0_ = to_bitField0_;
        // Library hook that marks the builder as built, so later edits notify a parent builder
        // again.
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        // Delegates to the superclass, which copies this builder field by field through its
        // reflective merge.
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        // The reflective setters below all forward to the superclass and exist only to return the
        // Builder type for chaining.
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Another Course takes the typed merge below. Any other message type is merged
        // reflectively by the superclass.
        if (other instanceof CourseProtos.Course) {
          return mergeFrom((CourseProtos.Course)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(CourseProtos.Course other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == CourseProtos.Course.getDefaultInstance()) return this;
        if (other.hasName()) {
          bitField0_ |= 0x00000001;
          // Copies the other message's stored form, String or ByteString, without decoding it and
          // sets the bit directly, bypassing setName.
          name_ = other.name_;
          onChanged();
        }
        if (other.hasDescription()) {
          bitField0_ |= 0x00000002;
          description_ = other.description_;
          onChanged();
        }
        if (other.hasCreated()) {
          // Nested messages are merged into any value already present, while scalars below simply
          // overwrite through their setters.
          mergeCreated(other.getCreated());
        }
        if (other.hasStart()) {
          setStart(other.getStart());
        }
        if (other.hasEnd()) {
          setEnd(other.getEnd());
        }
        if (other.hasFunctionalThresholdPower()) {
          setFunctionalThresholdPower(other.getFunctionalThresholdPower());
        }
        if (other.hasStartAltitude()) {
          setStartAltitude(other.getStartAltitude());
        }
        if (other.hasClimbingHeight()) {
          setClimbingHeight(other.getClimbingHeight());
        }
        if (other.hasMaxAltitude()) {
          setMaxAltitude(other.getMaxAltitude());
        }
        if (other.hasClimbingDistance()) {
          setClimbingDistance(other.getClimbingDistance());
        }
        if (other.hasCotacolPoints()) {
          setCotacolPoints(other.getCotacolPoints());
        }
        if (other.hasAverageSegmentValue()) {
          setAverageSegmentValue(other.getAverageSegmentValue());
        }
        if (other.hasMaxSegmentValue()) {
          setMaxSegmentValue(other.getMaxSegmentValue());
        }
        if (other.hasMinSegmentValue()) {
          setMinSegmentValue(other.getMinSegmentValue());
        }
        if (other.hasIsFullCourse()) {
          setIsFullCourse(other.getIsFullCourse());
        }
        if (other.hasThumbnail()) {
          setThumbnail(other.getThumbnail());
        }
        if (other.hasDescendingDistance()) {
          setDescendingDistance(other.getDescendingDistance());
        }
        if (other.hasAppInfo()) {
          mergeAppInfo(other.getAppInfo());
        }
        // Unknown fields from the other message are added to this builder's own; then onChanged
        // notifies any parent once more.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Same three required-field checks as Course.isInitialized, but not memoized, since the
       * builder's bits change with every setter.
       */
      @java.lang.Override
      public final boolean isInitialized() {
        if (!hasCreated()) {
          return false;
        }
        if (!hasStart()) {
          return false;
        }
        if (!hasEnd()) {
          return false;
        }
        return true;
      }

      /**
       * Parses the stream into a separate Course and then merges it field by field, so fields
       * already in the builder survive unless the input overrides them.
       */
      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        CourseProtos.Course parsedMessage = null;
        try {
          parsedMessage = CourseProtos.Course.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // keep whatever was read before the failure
          parsedMessage = (CourseProtos.Course) e.getUnfinishedMessage();
          // Rethrows the underlying IOException when the library wrapped one, otherwise the parse
          // exception itself. The finally block still merges the partial message first.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as Course.bitField0_, so buildPartial can transfer bits one to one.
       */
      private int bitField0_;

      /**
       * Same dual String or ByteString storage as in Course. It starts as the empty string with
       * its bit clear.
       */
      private java.lang.Object name_ = "";
      /**
       * <code>optional string name = 1;</code>
       * @return Whether the name field is set.
       */
      public boolean hasName() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional string name = 1;</code>
       * @return The name.
       */
      public java.lang.String getName() {
        java.lang.Object ref = name_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            name_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string name = 1;</code>
       * @return The bytes for name.
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        java.lang.Object ref = name_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          name_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string name = 1;</code>
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          java.lang.String value) {
        // null is rejected; to unset the name, call clearName, which also clears bit 0x1.
        if (value == null) { throw new NullPointerException(); }
        name_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>optional string name = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearName() {
        // Resets to the default instance's name, an empty string, and clears the presence bit.
        name_ = getDefaultInstance().getName();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <code>optional string name = 1;</code>
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes without checking UTF-8. getName decodes them later and, if they are
        // invalid, returns a decoded string without caching it.
        if (value == null) { throw new NullPointerException(); }
        name_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      private java.lang.Object description_ = "";
      /**
       * <code>optional string description = 2;</code>
       * @return Whether the description field is set.
       */
      public boolean hasDescription() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional string description = 2;</code>
       * @return The description.
       */
      public java.lang.String getDescription() {
        java.lang.Object ref = description_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            description_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string description = 2;</code>
       * @return The bytes for description.
       */
      public com.google.protobuf.ByteString
          getDescriptionBytes() {
        java.lang.Object ref = description_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          description_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string description = 2;</code>
       * @param value The description to set.
       * @return This builder for chaining.
       */
      public Builder setDescription(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        description_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>optional string description = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearDescription() {
        description_ = getDefaultInstance().getDescription();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>optional string description = 2;</code>
       * @param value The bytes for description to set.
       * @return This builder for chaining.
       */
      public Builder setDescriptionBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        description_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      /**
       * At most one of created_ and createdBuilder_ holds the value. Once the field builder
       * exists, created_ is set to null and every access goes through the field builder.
       */
      private DateTimeProtos.DateTime created_;
      private com.google.protobuf.SingleFieldBuilderV3<
          DateTimeProtos.DateTime, DateTimeProtos.DateTime.Builder, DateTimeProtos.DateTimeOrBuilder> createdBuilder_;
      /**
       * <code>required .Tacx.DateTime created = 3;</code>
       * @return Whether the created field is set.
       */
      public boolean hasCreated() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>required .Tacx.DateTime created = 3;</code>
       * @return The created.
       */
      public DateTimeProtos.DateTime getCreated() {
        // With no field builder, a null created_ maps to the default instance; otherwise the field
        // builder's current message is returned.
        if (createdBuilder_ == null) {
          return created_ == null ? DateTimeProtos.DateTime.getDefaultInstance() : created_;
        } else {
          return createdBuilder_.getMessage();
        }
      }
      /**
       * <code>required .Tacx.DateTime created = 3;</code>
       */
      public Builder setCreated(DateTimeProtos.DateTime value) {
        // With no field builder, a null value is rejected here. Either way the bit is set
        // afterward, so even a default instance passed in counts as present.
        if (createdBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          created_ = value;
          onChanged();
        } else {
          createdBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>required .Tacx.DateTime created = 3;</code>
       */
      public Builder setCreated(
          DateTimeProtos.DateTime.Builder builderForValue) {
        // Builds the given builder immediately, so later edits to builderForValue do not reach
        // this course.
        if (createdBuilder_ == null) {
          created_ = builderForValue.build();
          onChanged();
        } else {
          createdBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>required .Tacx.DateTime created = 3;</code>
       */
      public Builder mergeCreated(DateTimeProtos.DateTime value) {
        // Merges only into an existing, set, non-default value. For example, if created is unset
        // or holds the default instance, value simply replaces it; otherwise value's set fields
        // are merged over the current ones and a new DateTime is built.
        if (createdBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0) &&
            created_ != null &&
            created_ != DateTimeProtos.DateTime.getDefaultInstance()) {
            created_ =
              DateTimeProtos.DateTime.newBuilder(created_).mergeFrom(value).buildPartial();
          } else {
            created_ = value;
          }
          onChanged();
        } else {
          createdBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>required .Tacx.DateTime created = 3;</code>
       */
      public Builder clearCreated() {
        // Drops the value or clears the field builder in place, then clears bit 0x4, which makes
        // the builder fail isInitialized until created is set again.
        if (createdBuilder_ == null) {
          created_ = null;
          onChanged();
        } else {
          createdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>required .Tacx.DateTime created = 3;</code>
       */
      public DateTimeProtos.DateTime.Builder getCreatedBuilder() {
        // The bit is set before the builder is handed out, so even an untouched nested builder
        // leaves created marked as present.
        bitField0_ |= 0x00000004;
        onChanged();
        return getCreatedFieldBuilder().getBuilder();
      }
      /**
       * <code>required .Tacx.DateTime created = 3;</code>
       */
      public DateTimeProtos.DateTimeOrBuilder getCreatedOrBuilder() {
        // Hands back the live nested builder view when one exists, avoiding a build; otherwise it
        // returns the stored message or the default instance.
        if (createdBuilder_ != null) {
          return createdBuilder_.getMessageOrBuilder();
        } else {
          return created_ == null ?
              DateTimeProtos.DateTime.getDefaultInstance() : created_;
        }
      }
      /**
       * <code>required .Tacx.DateTime created = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          DateTimeProtos.DateTime, DateTimeProtos.DateTime.Builder, DateTimeProtos.DateTimeOrBuilder> 
          getCreatedFieldBuilder() {
        // Created on first use and seeded with the current value, or the default instance, with
        // this builder as parent. created_ is then set to null so that the field builder holds the
        // only copy.
        if (createdBuilder_ == null) {
          createdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              DateTimeProtos.DateTime, DateTimeProtos.DateTime.Builder, DateTimeProtos.DateTimeOrBuilder>(
                  getCreated(),
                  getParentForChildren(),
                  isClean());
          created_ = null;
        }
        return createdBuilder_;
      }

      private float start_ ;
      /**
       * <code>required float start = 5;</code>
       * @return Whether the start field is set.
       */
      @java.lang.Override
      public boolean hasStart() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>required float start = 5;</code>
       * @return The start.
       */
      @java.lang.Override
      public float getStart() {
        return start_;
      }
      /**
       * <code>required float start = 5;</code>
       * @param value The start to set.
       * @return This builder for chaining.
       */
      public Builder setStart(float value) {

        // Any float is accepted, including NaN and infinities. There is no check against end; the
        // two are stored independently.
        start_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>required float start = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearStart() {
        // Clears bit 0x8 and resets the value to 0F; without the bit, build fails until start is
        // set again.
        bitField0_ = (bitField0_ & ~0x00000008);
        start_ = 0F;
        onChanged();
        return this;
      }

      private float end_ ;
      /**
       * <code>required float end = 6;</code>
       * @return Whether the end field is set.
       */
      @java.lang.Override
      public boolean hasEnd() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>required float end = 6;</code>
       * @return The end.
       */
      @java.lang.Override
      public float getEnd() {
        return end_;
      }
      /**
       * <code>required float end = 6;</code>
       * @param value The end to set.
       * @return This builder for chaining.
       */
      public Builder setEnd(float value) {

        end_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <code>required float end = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearEnd() {
        // Clears the second required scalar; build then fails just as after clearStart.
        bitField0_ = (bitField0_ & ~0x00000010);
        end_ = 0F;
        onChanged();
        return this;
      }

      private int functionalThresholdPower_ ;
      /**
       * <code>optional int32 functional_threshold_power = 9;</code>
       * @return Whether the functionalThresholdPower field is set.
       */
      @java.lang.Override
      public boolean hasFunctionalThresholdPower() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional int32 functional_threshold_power = 9;</code>
       * @return The functionalThresholdPower.
       */
      @java.lang.Override
      public int getFunctionalThresholdPower() {
        return functionalThresholdPower_;
      }
      /**
       * <code>optional int32 functional_threshold_power = 9;</code>
       * @param value The functionalThresholdPower to set.
       * @return This builder for chaining.
       */
      public Builder setFunctionalThresholdPower(int value) {

        // Accepts any int. A negative value later costs ten varint bytes on the wire.
        functionalThresholdPower_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 functional_threshold_power = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearFunctionalThresholdPower() {
        bitField0_ = (bitField0_ & ~0x00000020);
        functionalThresholdPower_ = 0;
        onChanged();
        return this;
      }

      private float startAltitude_ ;
      /**
       * <code>optional float start_altitude = 10;</code>
       * @return Whether the startAltitude field is set.
       */
      @java.lang.Override
      public boolean hasStartAltitude() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional float start_altitude = 10;</code>
       * @return The startAltitude.
       */
      @java.lang.Override
      public float getStartAltitude() {
        return startAltitude_;
      }
      /**
       * <code>optional float start_altitude = 10;</code>
       * @param value The startAltitude to set.
       * @return This builder for chaining.
       */
      public Builder setStartAltitude(float value) {

        // The remaining scalar setters follow one pattern: store the value, set that field's bit,
        // then notify a parent through onChanged.
        startAltitude_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <code>optional float start_altitude = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearStartAltitude() {
        bitField0_ = (bitField0_ & ~0x00000040);
        startAltitude_ = 0F;
        onChanged();
        return this;
      }

      private float climbingHeight_ ;
      /**
       * <code>optional float climbing_height = 11;</code>
       * @return Whether the climbingHeight field is set.
       */
      @java.lang.Override
      public boolean hasClimbingHeight() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * <code>optional float climbing_height = 11;</code>
       * @return The climbingHeight.
       */
      @java.lang.Override
      public float getClimbingHeight() {
        return climbingHeight_;
      }
      /**
       * <code>optional float climbing_height = 11;</code>
       * @param value The climbingHeight to set.
       * @return This builder for chaining.
       */
      public Builder setClimbingHeight(float value) {

        climbingHeight_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <code>optional float climbing_height = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearClimbingHeight() {
        bitField0_ = (bitField0_ & ~0x00000080);
        climbingHeight_ = 0F;
        onChanged();
        return this;
      }

      private float maxAltitude_ ;
      /**
       * <code>optional float max_altitude = 12;</code>
       * @return Whether the maxAltitude field is set.
       */
      @java.lang.Override
      public boolean hasMaxAltitude() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      /**
       * <code>optional float max_altitude = 12;</code>
       * @return The maxAltitude.
       */
      @java.lang.Override
      public float getMaxAltitude() {
        return maxAltitude_;
      }
      /**
       * <code>optional float max_altitude = 12;</code>
       * @param value The maxAltitude to set.
       * @return This builder for chaining.
       */
      public Builder setMaxAltitude(float value) {

        maxAltitude_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
      /**
       * <code>optional float max_altitude = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearMaxAltitude() {
        bitField0_ = (bitField0_ & ~0x00000100);
        maxAltitude_ = 0F;
        onChanged();
        return this;
      }

      private float climbingDistance_ ;
      /**
       * <code>optional float climbing_distance = 14;</code>
       * @return Whether the climbingDistance field is set.
       */
      @java.lang.Override
      public boolean hasClimbingDistance() {
        return ((bitField0_ & 0x00000200) != 0);
      }
      /**
       * <code>optional float climbing_distance = 14;</code>
       * @return The climbingDistance.
       */
      @java.lang.Override
      public float getClimbingDistance() {
        return climbingDistance_;
      }
      /**
       * <code>optional float climbing_distance = 14;</code>
       * @param value The climbingDistance to set.
       * @return This builder for chaining.
       */
      public Builder setClimbingDistance(float value) {

        climbingDistance_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }
      /**
       * <code>optional float climbing_distance = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearClimbingDistance() {
        bitField0_ = (bitField0_ & ~0x00000200);
        climbingDistance_ = 0F;
        onChanged();
        return this;
      }

      private int cotacolPoints_ ;
      /**
       * <code>optional int32 cotacol_points = 15;</code>
       * @return Whether the cotacolPoints field is set.
       */
      @java.lang.Override
      public boolean hasCotacolPoints() {
        return ((bitField0_ & 0x00000400) != 0);
      }
      /**
       * <code>optional int32 cotacol_points = 15;</code>
       * @return The cotacolPoints.
       */
      @java.lang.Override
      public int getCotacolPoints() {
        return cotacolPoints_;
      }
      /**
       * <code>optional int32 cotacol_points = 15;</code>
       * @param value The cotacolPoints to set.
       * @return This builder for chaining.
       */
      public Builder setCotacolPoints(int value) {

        // int32 stored without range checks, with presence bit 0x400.
        cotacolPoints_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 cotacol_points = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearCotacolPoints() {
        bitField0_ = (bitField0_ & ~0x00000400);
        cotacolPoints_ = 0;
        onChanged();
        return this;
      }

      private float averageSegmentValue_ ;
      /**
       * <code>optional float average_segment_value = 16;</code>
       * @return Whether the averageSegmentValue field is set.
       */
      @java.lang.Override
      public boolean hasAverageSegmentValue() {
        return ((bitField0_ & 0x00000800) != 0);
      }
      /**
       * <code>optional float average_segment_value = 16;</code>
       * @return The averageSegmentValue.
       */
      @java.lang.Override
      public float getAverageSegmentValue() {
        return averageSegmentValue_;
      }
      /**
       * <code>optional float average_segment_value = 16;</code>
       * @param value The averageSegmentValue to set.
       * @return This builder for chaining.
       */
      public Builder setAverageSegmentValue(float value) {

        averageSegmentValue_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
      }
      /**
       * <code>optional float average_segment_value = 16;</code>
       * @return This builder for chaining.
       */
      public Builder clearAverageSegmentValue() {
        bitField0_ = (bitField0_ & ~0x00000800);
        averageSegmentValue_ = 0F;
        onChanged();
        return this;
      }

      private float maxSegmentValue_ ;
      /**
       * <code>optional float max_segment_value = 17;</code>
       * @return Whether the maxSegmentValue field is set.
       */
      @java.lang.Override
      public boolean hasMaxSegmentValue() {
        return ((bitField0_ & 0x00001000) != 0);
      }
      /**
       * <code>optional float max_segment_value = 17;</code>
       * @return The maxSegmentValue.
       */
      @java.lang.Override
      public float getMaxSegmentValue() {
        return maxSegmentValue_;
      }
      /**
       * <code>optional float max_segment_value = 17;</code>
       * @param value The maxSegmentValue to set.
       * @return This builder for chaining.
       */
      public Builder setMaxSegmentValue(float value) {

        maxSegmentValue_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }
      /**
       * <code>optional float max_segment_value = 17;</code>
       * @return This builder for chaining.
       */
      public Builder clearMaxSegmentValue() {
        bitField0_ = (bitField0_ & ~0x00001000);
        maxSegmentValue_ = 0F;
        onChanged();
        return this;
      }

      private float minSegmentValue_ ;
      /**
       * <code>optional float min_segment_value = 18;</code>
       * @return Whether the minSegmentValue field is set.
       */
      @java.lang.Override
      public boolean hasMinSegmentValue() {
        return ((bitField0_ & 0x00002000) != 0);
      }
      /**
       * <code>optional float min_segment_value = 18;</code>
       * @return The minSegmentValue.
       */
      @java.lang.Override
      public float getMinSegmentValue() {
        return minSegmentValue_;
      }
      /**
       * <code>optional float min_segment_value = 18;</code>
       * @param value The minSegmentValue to set.
       * @return This builder for chaining.
       */
      public Builder setMinSegmentValue(float value) {

        minSegmentValue_ = value;
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }
      /**
       * <code>optional float min_segment_value = 18;</code>
       * @return This builder for chaining.
       */
      public Builder clearMinSegmentValue() {
        bitField0_ = (bitField0_ & ~0x00002000);
        minSegmentValue_ = 0F;
        onChanged();
        return this;
      }

      private boolean isFullCourse_ ;
      /**
       * <code>optional bool is_full_course = 19;</code>
       * @return Whether the isFullCourse field is set.
       */
      @java.lang.Override
      public boolean hasIsFullCourse() {
        return ((bitField0_ & 0x00004000) != 0);
      }
      /**
       * <code>optional bool is_full_course = 19;</code>
       * @return The isFullCourse.
       */
      @java.lang.Override
      public boolean getIsFullCourse() {
        return isFullCourse_;
      }
      /**
       * <code>optional bool is_full_course = 19;</code>
       * @param value The isFullCourse to set.
       * @return This builder for chaining.
       */
      public Builder setIsFullCourse(boolean value) {

        // Setting false explicitly still sets bit 0x4000, which distinguishes it from the unset
        // default false.
        isFullCourse_ = value;
        bitField0_ |= 0x00004000;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool is_full_course = 19;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsFullCourse() {
        bitField0_ = (bitField0_ & ~0x00004000);
        isFullCourse_ = false;
        onChanged();
        return this;
      }

      private com.google.protobuf.ByteString thumbnail_ = com.google.protobuf.ByteString.EMPTY;
      /**
       * <code>optional bytes thumbnail = 20;</code>
       * @return Whether the thumbnail field is set.
       */
      @java.lang.Override
      public boolean hasThumbnail() {
        return ((bitField0_ & 0x00008000) != 0);
      }
      /**
       * <code>optional bytes thumbnail = 20;</code>
       * @return The thumbnail.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getThumbnail() {
        return thumbnail_;
      }
      /**
       * <code>optional bytes thumbnail = 20;</code>
       * @param value The thumbnail to set.
       * @return This builder for chaining.
       */
      public Builder setThumbnail(com.google.protobuf.ByteString value) {
        // null is rejected; an empty ByteString is allowed and marks the field present.
        if (value == null) { throw new NullPointerException(); }
        thumbnail_ = value;
        bitField0_ |= 0x00008000;
        onChanged();
        return this;
      }
      /**
       * <code>optional bytes thumbnail = 20;</code>
       * @return This builder for chaining.
       */
      public Builder clearThumbnail() {
        bitField0_ = (bitField0_ & ~0x00008000);
        // Resets to the default instance's thumbnail, which is empty bytes, after clearing bit
        // 0x8000.
        thumbnail_ = getDefaultInstance().getThumbnail();
        onChanged();
        return this;
      }

      private float descendingDistance_ ;
      /**
       * <code>optional float descending_distance = 21;</code>
       * @return Whether the descendingDistance field is set.
       */
      @java.lang.Override
      public boolean hasDescendingDistance() {
        return ((bitField0_ & 0x00010000) != 0);
      }
      /**
       * <code>optional float descending_distance = 21;</code>
       * @return The descendingDistance.
       */
      @java.lang.Override
      public float getDescendingDistance() {
        return descendingDistance_;
      }
      /**
       * <code>optional float descending_distance = 21;</code>
       * @param value The descendingDistance to set.
       * @return This builder for chaining.
       */
      public Builder setDescendingDistance(float value) {

        descendingDistance_ = value;
        bitField0_ |= 0x00010000;
        onChanged();
        return this;
      }
      /**
       * <code>optional float descending_distance = 21;</code>
       * @return This builder for chaining.
       */
      public Builder clearDescendingDistance() {
        bitField0_ = (bitField0_ & ~0x00010000);
        descendingDistance_ = 0F;
        onChanged();
        return this;
      }

      /**
       * Same storage scheme as created_: a plain value or a lazily created field builder, with bit
       * 0x20000.
       */
      private AppInfoProtos.AppInfo appInfo_;
      private com.google.protobuf.SingleFieldBuilderV3<
          AppInfoProtos.AppInfo, AppInfoProtos.AppInfo.Builder, AppInfoProtos.AppInfoOrBuilder> appInfoBuilder_;
      /**
       * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
       * @return Whether the appInfo field is set.
       */
      public boolean hasAppInfo() {
        return ((bitField0_ & 0x00020000) != 0);
      }
      /**
       * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
       * @return The appInfo.
       */
      public AppInfoProtos.AppInfo getAppInfo() {
        if (appInfoBuilder_ == null) {
          return appInfo_ == null ? AppInfoProtos.AppInfo.getDefaultInstance() : appInfo_;
        } else {
          return appInfoBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
       */
      public Builder setAppInfo(AppInfoProtos.AppInfo value) {
        if (appInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          appInfo_ = value;
          onChanged();
        } else {
          appInfoBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00020000;
        return this;
      }
      /**
       * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
       */
      public Builder setAppInfo(
          AppInfoProtos.AppInfo.Builder builderForValue) {
        if (appInfoBuilder_ == null) {
          appInfo_ = builderForValue.build();
          onChanged();
        } else {
          appInfoBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00020000;
        return this;
      }
      /**
       * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
       */
      public Builder mergeAppInfo(AppInfoProtos.AppInfo value) {
        // Merges only into a set, non-default existing value; otherwise value replaces it. The bit
        // is set in both branches.
        if (appInfoBuilder_ == null) {
          if (((bitField0_ & 0x00020000) != 0) &&
            appInfo_ != null &&
            appInfo_ != AppInfoProtos.AppInfo.getDefaultInstance()) {
            appInfo_ =
              AppInfoProtos.AppInfo.newBuilder(appInfo_).mergeFrom(value).buildPartial();
          } else {
            appInfo_ = value;
          }
          onChanged();
        } else {
          appInfoBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00020000;
        return this;
      }
      /**
       * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
       */
      public Builder clearAppInfo() {
        // Clears the value or the field builder in place, then bit 0x20000. app_info is optional,
        // so clearing it does not affect build.
        if (appInfoBuilder_ == null) {
          appInfo_ = null;
          onChanged();
        } else {
          appInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00020000);
        return this;
      }
      /**
       * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
       */
      public AppInfoProtos.AppInfo.Builder getAppInfoBuilder() {
        // Marks app_info present before returning the nested builder, even if the caller never
        // edits it.
        bitField0_ |= 0x00020000;
        onChanged();
        return getAppInfoFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
       */
      public AppInfoProtos.AppInfoOrBuilder getAppInfoOrBuilder() {
        if (appInfoBuilder_ != null) {
          return appInfoBuilder_.getMessageOrBuilder();
        } else {
          return appInfo_ == null ?
              AppInfoProtos.AppInfo.getDefaultInstance() : appInfo_;
        }
      }
      /**
       * <code>optional .Tacx.Model.AppInfo app_info = 28;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          AppInfoProtos.AppInfo, AppInfoProtos.AppInfo.Builder, AppInfoProtos.AppInfoOrBuilder> 
          getAppInfoFieldBuilder() {
        // Created on first use, seeded with the current value or the default instance. appInfo_ is
        // then set to null so that the field builder holds the only copy.
        if (appInfoBuilder_ == null) {
          appInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              AppInfoProtos.AppInfo, AppInfoProtos.AppInfo.Builder, AppInfoProtos.AppInfoOrBuilder>(
                  getAppInfo(),
                  getParentForChildren(),
                  isClean());
          appInfo_ = null;
        }
        return appInfoBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Forwards to the superclass; the override only makes the method final and returns the
        // Builder type.
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty instance with no bits set, returned by getDefaultInstance. Builders compare
     * against it by reference to skip work.
     */
    private static final CourseProtos.Course DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CourseProtos.Course();
    }

    public static CourseProtos.Course getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The parser behind every parseFrom overload. Its parsePartialFrom skips the required-field
     * check, while the AbstractParser parseFrom methods apply it.
     */
    @java.lang.Deprecated public static final com.google.protobuf.Parser<Course>
        PARSER = new com.google.protobuf.AbstractParser<Course>() {
      @java.lang.Override
      public Course parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Each call creates a new Course, and through its constructor the tag loop does all the
        // work.
        return new Course(input, extensionRegistry);
      }
    };

    /**
     * Accessor for the same PARSER instance, used by library code that needs a parser for this
     * type.
     */
    public static com.google.protobuf.Parser<Course> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<Course> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public CourseProtos.Course getDefaultInstanceForType() {
      // Instance-level access to the shared default, as required by the message interface.
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Assigned once in the static block; both Course and Builder read them, so the class must finish
   * initializing before any descriptor or reflective access.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Tacx_Model_Trainings_Course_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_Tacx_Model_Trainings_Course_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the assigner callback during static initialization
   * rather than directly.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema for this message, kept as an escaped string that the library parses into
    // the FileDescriptor. It must stay consistent with the field numbers, tags and bits used
    // throughout the code above.
    java.lang.String[] descriptorData = {
      "\n\014course.proto\022\024Tacx.Model.Trainings\032\017dat" +
      "e_time.proto\032\nuuid.proto\032\016app_info.proto" +
      "\"\312\003\n\006Course\022\014\n\004name\030\001 \001(\t\022\023\n\013descriptio" +
      "n\030\002 \001(\t\022\037\n\007created\030\003 \002(\0132\016.Tacx.DateTim" +
      "e\022\r\n\005start\030\005 \002(\002\022\013\n\003end\030\006 \002(\002\022\"\n\032functio" +
      "nal_threshold_power\030\t \001(\005\022\026\n\016start_altit" +
      "ude\030\n \001(\002\022\027\n\017climbing_height\030\013 \001(\002\022\024\n\014ma" +
      "x_altitude\030\014 \001(\002\022\031\n\021climbing_distance\030\016 " +
      "\001(\002\022\026\n\016cotacol_points\030\017 \001(\005\022\035\n\025average_" +
      "segment_value\030\020 \001(\002\022\031\n\021max_segment_value" +
      "\030\021 \001(\002\022\031\n\021min_segment_value\030\022 \001(\002\022\026\n\016is_" +
      "full_course\030\023 \001(\010\022\021\n\tthumbnail\030\024 \001(\014\022\033\n\023" +
      "descending_distance\030\025 \001(\002\022%\n\010app_info\030\034 " +
      "\001(\0132\023.Tacx.Model.AppInfoB\036\n\016com.tacx.mo" +
      "delB\014CourseProtos"
    };
    // Callback through which the library hands back the built FileDescriptor, stored in
    // descriptor. It returns null because there are no extensions to register.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @java.lang.Override
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // Builds the file descriptor from the string data. The three dependency descriptors are passed
    // in, so those classes initialize first and nested field types can resolve.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          DateTimeProtos.getDescriptor(),
          UuidProtos.getDescriptor(),
          AppInfoProtos.getDescriptor(),
        }, assigner);
    // Picks the first message type in the file as the Course descriptor used by getDescriptor in
    // both Course and Builder.
    internal_static_Tacx_Model_Trainings_Course_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names must follow field declaration order and match the accessor names exactly, such as
    // Name for getName and hasName, because the library finds the methods reflectively by these
    // names.
    internal_static_Tacx_Model_Trainings_Course_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_Tacx_Model_Trainings_Course_descriptor,
        new java.lang.String[] { "Name", "Description", "Created", "Start", "End", "FunctionalThresholdPower", "StartAltitude", "ClimbingHeight", "MaxAltitude", "ClimbingDistance", "CotacolPoints", "AverageSegmentValue", "MaxSegmentValue", "MinSegmentValue", "IsFullCourse", "Thumbnail", "DescendingDistance", "AppInfo", });
    // Touches each dependency's descriptor once more after setup, which forces those classes to
    // finish their own static initialization.
    DateTimeProtos.getDescriptor();
    UuidProtos.getDescriptor();
    AppInfoProtos.getDescriptor();
  }

}
