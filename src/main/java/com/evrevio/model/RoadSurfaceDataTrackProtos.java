/*
 * Defines a protocol buffer message that holds two 32-bit integer fields, surface and intensity,
 * together with its builder, its parser and the descriptor used for reflection. The static
 * initializer builds the file descriptor from serialized bytes, with the location-type file
 * descriptor as a dependency. It then derives the message descriptor and the field accessor table
 * that both the message and the Builder use. Messages come either from PARSER, which drives the
 * private stream constructor, or from setting fields on a Builder and calling build. Message and
 * builder each keep a bit mask of which fields were set, and serialization, equality, hashing and
 * merging check that mask rather than the raw values.
 */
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

public final class RoadSurfaceDataTrackProtos {
  /**
   * Message type at index 0 of the file's message types; the message, the Builder and the accessor
   * table all read this one shared descriptor.
   */
  private static final Descriptors.Descriptor
    internal_static_Tacx_Model_Trainings_RoadSurfaceDataTrack_descriptor;
  /**
   * Maps the names "Surface" and "Intensity" to the matching get, set, has and clear methods by
   * reflection; the accessor lookup is finished lazily by ensureFieldAccessorsInitialized.
   */
  private static final
  GeneratedMessageV3.FieldAccessorTable
    internal_static_Tacx_Model_Trainings_RoadSurfaceDataTrack_fieldAccessorTable;
  /**
   * Stays null until the assigner callback stores the built root descriptor during static
   * initialization.
   */
  private static Descriptors.FileDescriptor descriptor;

  static {
    String[] data = {
      "\n\035road_surface_data_track.proto\022\024Tacx.Mod" +
      "el.Trainings\032\023location_type.proto\":\n\024Roa" +
      "dSurfaceDataTrack\022\017\n\007surface\030\001 \001(\005\022\021\n\tin" +
      "tensity\030\002 \001(\005B,\n\016com.tacx.modelB\032RoadSur" +
      "faceDataTrackProtos"
    };
    // Receives the built file descriptor and stores it; returning null means the file needs no
    // extension registry.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      public com.google.protobuf.ExtensionRegistry assignDescriptors(
        Descriptors.FileDescriptor root) {
        descriptor = root;
        return null;
      }
    };
    // The dependency array passes LocationTypeProtos' descriptor, so that class must be
    // initialized and its descriptor built before this file's descriptor can be linked.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(data,
      new Descriptors.FileDescriptor[]{
        LocationTypeProtos.getDescriptor(),}, assigner);
    // This must follow the build call, because getDescriptor() returns the field that the assigner
    // fills in; read any earlier, it would be null and get(0) would fail.
    internal_static_Tacx_Model_Trainings_RoadSurfaceDataTrack_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names must stay in descriptor field order (surface, then intensity), because each one is
    // matched to the field at the same index.
    internal_static_Tacx_Model_Trainings_RoadSurfaceDataTrack_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
      internal_static_Tacx_Model_Trainings_RoadSurfaceDataTrack_descriptor,
      new String[]{"Surface", "Intensity",});
    LocationTypeProtos.getDescriptor();
  }

  private RoadSurfaceDataTrackProtos() {
  }

  public static void registerAllExtensions(
    ExtensionRegistry registry) {
    // The cast selects the ExtensionRegistryLite overload, so this call does not recurse into
    // itself.
    registerAllExtensions(
      (ExtensionRegistryLite) registry);
  }

  public static Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }

  /**
   * The body is empty, so calling either overload leaves the registry unchanged.
   */
  public static void registerAllExtensions(
    ExtensionRegistryLite registry) {
  }

  /**
   * Read-only view implemented by both the message and its Builder, so callers can read fields
   * from either one.
   */
  public interface RoadSurfaceDataTrackOrBuilder extends
    // @@protoc_insertion_point(interface_extends:Tacx.Model.Trainings.RoadSurfaceDataTrack)
    MessageOrBuilder {

    boolean hasSurface();

    int getSurface();

    boolean hasIntensity();

    int getIntensity();
  }

  /**
   * Protobuf type {@code Tacx.Model.Trainings.RoadSurfaceDataTrack}
   */
  public static final class RoadSurfaceDataTrack extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:Tacx.Model.Trainings.RoadSurfaceDataTrack)
    RoadSurfaceDataTrackOrBuilder {
    /**
     * A wire tag is the field number shifted left 3 bits, ORed with the wire type (0 for varint).
     * For fields 1 and 2 that gives the tags 8 and 16 handled in the parse loop.
     */
    public static final int SURFACE_FIELD_NUMBER = 1;
    public static final int INTENSITY_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;
    /**
     * Has both fields at 0 and unset. Besides being returned by getDefaultInstance, toBuilder and
     * Builder.mergeFrom compare against it by identity to skip work.
     */
    private static final RoadSurfaceDataTrack DEFAULT_INSTANCE;
    @Deprecated
    public static final Parser<RoadSurfaceDataTrack> PARSER = new AbstractParser<RoadSurfaceDataTrack>() {
      public RoadSurfaceDataTrack parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new RoadSurfaceDataTrack(input, extensionRegistry);
      }
    };

    static {
      DEFAULT_INSTANCE = new RoadSurfaceDataTrack();
    }

    private int surface_;
    private int intensity_;
    /**
     * Presence mask: bit 0x1 means surface was set and bit 0x2 means intensity was set, even when
     * the value is 0.
     */
    private int bitField0_;
    /**
     * -1 means not yet computed; isInitialized caches 1 here after its first call.
     */
    private byte memoizedIsInitialized = -1;

    private RoadSurfaceDataTrack(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      this();
      // A null registry throws NullPointerException before any bytes are read.
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Unrecognized tags are copied into unknownFields, so they are written back out by
            // writeTo; when parseUnknownField returns false the loop stops without reading
            // further.
            default:
              // Try to parse a field as an unknown field; the call to parseUnknownField() records the field.
              if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
                break;
              done = true;
              break;
            // Tag 8 is field 1 as a varint (1 << 3 | 0). If the field appears more than once, each
            // read overwrites surface_, so the last value wins.
            case 8:
              bitField0_ |= 0x00000001;
              surface_ = input.readInt32();
              break;
            // Tag 16 is field 2 as a varint (2 << 3 | 0), handled the same way as surface.
            case 16:
              bitField0_ |= 0x00000002;
              intensity_ = input.readInt32();
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message, so a caller such as Builder.mergeFrom can keep the
        // fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O errors are wrapped so that the constructor only ever throws
        // InvalidProtocolBufferException, still carrying the partial message.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even an unfinished message has its unknown fields set
        // before it is handed out.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    // Use RoadSurfaceDataTrack.newBuilder() to construct.
    private RoadSurfaceDataTrack(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and as the starting state for the stream constructor; both fields
     * start at 0 with no presence bits set.
     */
    private RoadSurfaceDataTrack() {
      surface_ = 0;
      intensity_ = 0;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
      return RoadSurfaceDataTrackProtos
        .internal_static_Tacx_Model_Trainings_RoadSurfaceDataTrack_descriptor;
    }

    /**
     * Each parseFrom overload that takes a ByteBuffer, ByteString or byte array passes straight to
     * PARSER and reports bad input as InvalidProtocolBufferException.
     */
    public static RoadSurfaceDataTrack parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static RoadSurfaceDataTrack parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoadSurfaceDataTrack parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static RoadSurfaceDataTrack parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoadSurfaceDataTrack parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static RoadSurfaceDataTrack parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads go through parseWithIOException, so a read failure on the stream reaches
     * the caller as IOException.
     */
    public static RoadSurfaceDataTrack parseFrom(InputStream input)
      throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RoadSurfaceDataTrack parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can share one stream.
     */
    public static RoadSurfaceDataTrack parseDelimitedFrom(InputStream input)
      throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static RoadSurfaceDataTrack parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static RoadSurfaceDataTrack parseFrom(
      CodedInputStream input)
      throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RoadSurfaceDataTrack parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Calling toBuilder on the default instance takes its shortcut branch and returns an empty
     * Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies into the new builder only the prototype's fields that have their presence bit set,
     * plus its unknown fields.
     */
    public static Builder newBuilder(RoadSurfaceDataTrack prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static RoadSurfaceDataTrack getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<RoadSurfaceDataTrack> parser() {
      return PARSER;
    }

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      return RoadSurfaceDataTrackProtos
        .internal_static_Tacx_Model_Trainings_RoadSurfaceDataTrack_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
          RoadSurfaceDataTrack.class, Builder.class);
    }

    /**
     * Tells "set to 0" apart from "never set"; getSurface returns 0 in both cases.
     */
    public boolean hasSurface() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getSurface() {
      return surface_;
    }

    public boolean hasIntensity() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getIntensity() {
      return intensity_;
    }

    /**
     * The message has no required fields, so the first call stores 1 and every later call returns
     * the cached true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only the fields whose presence bit is set, field 1 before field 2, and then the
     * unknown fields. A field set to 0 is still written, but an unset field is omitted.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, surface_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, intensity_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * -1 means not yet computed. Example: surface set to 3 and intensity unset gives 1 tag byte
     * plus 1 varint byte, a total of 2. A negative value such as -1 takes a 10-byte varint, which
     * makes 11.
     */
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, surface_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, intensity_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    protected Builder newBuilderForType(
      BuilderParent parent) {
      return new Builder(parent);
    }

    public Builder toBuilder() {
      // The default instance has nothing to copy, so it gets a plain new Builder instead of a
      // merge.
      return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
    }

    public Parser<RoadSurfaceDataTrack> getParserForType() {
      return PARSER;
    }

    public RoadSurfaceDataTrack getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Presence is compared before values, so a message with surface set to 0 is not equal to one
     * where surface is unset; an object of any other type falls back to super.equals.
     */
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof RoadSurfaceDataTrack)) {
        return super.equals(obj);
      }
      RoadSurfaceDataTrack other = (RoadSurfaceDataTrack) obj;

      boolean result = true;
      result = result && (hasSurface() == other.hasSurface());
      if (hasSurface()) {
        result = result && (getSurface() == other.getSurface());
      }
      result = result && (hasIntensity() == other.hasIntensity());
      if (hasIntensity()) {
        result = result && (getIntensity() == other.getIntensity());
      }
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    /**
     * A cached value of 0 counts as "not computed", so a hash that really comes out as 0 is
     * recomputed on every call. Mixing in the field number means the same value in surface or in
     * intensity gives different hashes.
     */
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasSurface()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getSurface();
      }
      if (hasIntensity()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getIntensity();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Protobuf type {@code Tacx.Model.Trainings.RoadSurfaceDataTrack}
     */
    public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:Tacx.Model.Trainings.RoadSurfaceDataTrack)
      RoadSurfaceDataTrackOrBuilder {
      /**
       * The Builder keeps its own copies of the values and the mask; changing it afterwards does
       * not affect messages it has already built.
       */
      private int surface_;
      private int intensity_;
      private int bitField0_;

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
        BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public static final Descriptors.Descriptor
      getDescriptor() {
        return RoadSurfaceDataTrackProtos
          .internal_static_Tacx_Model_Trainings_RoadSurfaceDataTrack_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
        return RoadSurfaceDataTrackProtos
          .internal_static_Tacx_Model_Trainings_RoadSurfaceDataTrack_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
            RoadSurfaceDataTrack.class, Builder.class);
      }

      private void maybeForceBuilderInitialization() {
        if (RoadSurfaceDataTrack.alwaysUseFieldBuilders) {
        }
      }

      /**
       * Clears both the values and their presence bits, so hasSurface and hasIntensity return
       * false afterwards.
       */
      public Builder clear() {
        super.clear();
        surface_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        intensity_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Descriptors.Descriptor
      getDescriptorForType() {
        return RoadSurfaceDataTrackProtos
          .internal_static_Tacx_Model_Trainings_RoadSurfaceDataTrack_descriptor;
      }

      public RoadSurfaceDataTrack getDefaultInstanceForType() {
        return RoadSurfaceDataTrack.getDefaultInstance();
      }

      /**
       * RoadSurfaceDataTrack.isInitialized only ever returns true, so this check passes for every
       * result.
       */
      public RoadSurfaceDataTrack build() {
        RoadSurfaceDataTrack result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether or not they are set, and the builder's bits are copied into the
       * message's mask; the builder stays usable afterwards.
       */
      public RoadSurfaceDataTrack buildPartial() {
        RoadSurfaceDataTrack result = new RoadSurfaceDataTrack(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.surface_ = surface_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.intensity_ = intensity_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder clone() {
        return super.clone();
      }

      public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
        return super.setField(field, value);
      }

      public Builder clearField(
        Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
        return super.addRepeatedField(field, value);
      }

      /**
       * A message of another type is merged through the base class by descriptor field, not
       * through the typed overload below.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof RoadSurfaceDataTrack) {
          return mergeFrom((RoadSurfaceDataTrack) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Only fields set in other overwrite this builder. Example: a builder with surface 5 and
       * intensity 2, merged with a message that has only intensity 7, ends with surface 5 and
       * intensity 7.
       */
      public Builder mergeFrom(RoadSurfaceDataTrack other) {
        if (other == RoadSurfaceDataTrack.getDefaultInstance()) return this;
        if (other.hasSurface()) {
          setSurface(other.getSurface());
        }
        if (other.hasIntensity()) {
          setIntensity(other.getIntensity());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * On a parse error, the finally block still merges whatever part was decoded before the
       * exception is rethrown; parsedMessage stays null if the exception carries no unfinished
       * message.
       */
      public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        RoadSurfaceDataTrack parsedMessage = null;
        try {
          parsedMessage = RoadSurfaceDataTrack.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RoadSurfaceDataTrack) e.getUnfinishedMessage();
          // If the parse error wraps an underlying IOException, that IOException is thrown
          // instead.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      public boolean hasSurface() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public int getSurface() {
        return surface_;
      }

      /**
       * Sets the presence bit along with the value, so even a value of 0 will be serialized;
       * onChanged notifies any parent builder.
       */
      public Builder setSurface(int value) {
        bitField0_ |= 0x00000001;
        surface_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears the bit and resets the value to 0, so the field is left out of output again.
       */
      public Builder clearSurface() {
        bitField0_ = (bitField0_ & ~0x00000001);
        surface_ = 0;
        onChanged();
        return this;
      }

      public boolean hasIntensity() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public int getIntensity() {
        return intensity_;
      }

      /**
       * Same pattern as setSurface, using bit 0x2.
       */
      public Builder setIntensity(int value) {
        bitField0_ |= 0x00000002;
        intensity_ = value;
        onChanged();
        return this;
      }

      public Builder clearIntensity() {
        bitField0_ = (bitField0_ & ~0x00000002);
        intensity_ = 0;
        onChanged();
        return this;
      }

      /**
       * Delegates to the base class; the override narrows the return type to this Builder so calls
       * can be chained.
       */
      public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }
  }
}
