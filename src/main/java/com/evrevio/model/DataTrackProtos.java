/*
 * Holds one message type, DataTrack, with two optional float offsets and five optional nested
 * track messages, in an immutable form and a mutable Builder that both read field metadata from
 * the static descriptor setup at the end. Bytes come in through PARSER, which runs the parsing
 * constructor, and go out through writeTo and getSerializedSize. Builder.buildPartial copies the
 * builder's state into a fresh DataTrack. Both sides keep presence in a private bitField0_ int
 * with one bit per field, from 0x01 for start_offset up to 0x40 for free_text_data. The static
 * block must have run before any descriptor or accessor-table lookup, and class initialization of
 * DataTrackProtos ensures it does.
 */
package com.evrevio.model;

import com.google.protobuf.SingleFieldBuilderV3;

import java.io.IOException;
import java.util.Objects;

public final class DataTrackProtos {

	/**
	 * Private so the holder class is never instantiated; it only carries static members and nested
	 * types.
	 */
	private DataTrackProtos() {

	}

	/**
	 * No extensions are declared here, so registering adds nothing to the registry.
	 */
	public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
		// The cast selects the lite overload, so both overloads end in the same empty body.
		registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
	}

	/**
	 * Read-only view shared by DataTrack and DataTrack.Builder, so callers can inspect either one
	 * without building. Each hasX reports the presence bit. On the implementations shown, getX
	 * returns a value even when the field is absent: 0 for the offsets and the nested type's
	 * default instance for messages. Callers must check hasX to tell an unset field from an empty
	 * one.
	 */
	public interface DataTrackOrBuilder extends com.google.protobuf.MessageOrBuilder{

		boolean hasStartOffset();

		/**
		 * Stored as a 32-bit float and written with a fixed four-byte encoding under field number
		 * 1.
		 */
		float getStartOffset();

		boolean hasEndOffset();

		float getEndOffset();

		boolean hasTrainingGoalData();

		TrainingGoalDataTrackProtos.TrainingGoalDataTrack getTrainingGoalData();

		/**
		 * On DataTrack.Builder this can return a live nested builder, which avoids building the
		 * nested message just to read it.
		 */
		TrainingGoalDataTrackProtos.TrainingGoalDataTrackOrBuilder getTrainingGoalDataOrBuilder();

		boolean hasLocationData();

		LocationDataTrackProtos.LocationDataTrack getLocationData();

		LocationDataTrackProtos.LocationDataTrackOrBuilder getLocationDataOrBuilder();

		boolean hasGearsData();

		GearsDataTrackProtos.GearsDataTrack getGearsData();

		GearsDataTrackProtos.GearsDataTrackOrBuilder getGearsDataOrBuilder();

		boolean hasRoadSurfaceData();

		RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack getRoadSurfaceData();

		RoadSurfaceDataTrackProtos.RoadSurfaceDataTrackOrBuilder getRoadSurfaceDataOrBuilder();

		boolean hasFreeTextData();

		FreeTextDataTrackProtos.FreeTextDataTrack getFreeTextData();

		FreeTextDataTrackProtos.FreeTextDataTrackOrBuilder getFreeTextDataOrBuilder();
	}
	/**
	 * Protobuf type {@code Tacx.Model.Trainings.DataTrack}
	 */
	public  static final class DataTrack extends com.google.protobuf.GeneratedMessageV3 implements DataTrackOrBuilder {
		private static final long serialVersionUID = 0L;
		/**
		 * Used only by Builder.buildPartial, which assigns every field and bitField0_ right after
		 * this call.
		 */
		private DataTrack(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}
		/**
		 * Builds an instance with every presence bit clear. It backs DEFAULT_INSTANCE and is the
		 * first step of the parsing constructor.
		 */
		private DataTrack() {
			startOffset_ = 0F;
			endOffset_ = 0F;
		}

		@Override
		public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
			// Holds fields read during parsing that matched no known tag, so that writeTo, equals
			// and hashCode carry them along.
			return this.unknownFields;
		}
		/**
		 * Reads tag after tag from input until the end of the stream, filling fields and setting
		 * their presence bits; any tag it does not recognize is kept in unknownFields.
		 */
		private DataTrack(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			this();
			// A null registry fails here, before anything is read.
			Objects.requireNonNull(extensionRegistry);
			com.google.protobuf.UnknownFieldSet.Builder unknownFields =
					com.google.protobuf.UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// readTag yields 0 at the end of input, and case 0 then ends the loop.
					int tag = input.readTag();
					// Each case label is (field number << 3) | wire type. 13 is field 1 with the
					// fixed32 type 5, and 21 is field 2. 802 = 100 * 8 + 2 is field 100 with the
					// length-delimited type 2. A known field number arriving with a different wire
					// type falls through to default.
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							// parseUnknownField returns false for an end-group tag, which ends
							// this message; otherwise the field goes into unknownFields and
							// parsing continues. The default label sits above the field cases, but
							// Java matches case labels regardless of their order.
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						case 13: {
							// A repeated occurrence of the same float tag overwrites the earlier
							// value, and the bit stays set.
							bitField0_ |= 0x00000001;
							startOffset_ = input.readFloat();
							break;
						}
						case 21: {
							bitField0_ |= 0x00000002;
							endOffset_ = input.readFloat();
							break;
						}
						case 802: {
							TrainingGoalDataTrackProtos.TrainingGoalDataTrack.Builder subBuilder = null;
							// If field 100 already appeared earlier in the same input, the earlier
							// value is kept in subBuilder and merged with the new one. Two partial
							// occurrences therefore combine field by field instead of the last
							// replacing the first.
							if (((bitField0_ & 0x00000004) == 0x00000004)) {
								subBuilder = trainingGoalData_.toBuilder();
							}
							trainingGoalData_ = input.readMessage(TrainingGoalDataTrackProtos.TrainingGoalDataTrack.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(trainingGoalData_);
								trainingGoalData_ = subBuilder.buildPartial();
							}
							// The bit is set only after the read, so a first occurrence that fails
							// inside readMessage is left marked absent in the unfinished message.
							bitField0_ |= 0x00000004;
							break;
						}
						case 810: {
							LocationDataTrackProtos.LocationDataTrack.Builder subBuilder = null;
							// Same merge-on-repeat rule as field 100, here for field 101 (tag 810
							// = 101 * 8 + 2) under bit 0x08.
							if (((bitField0_ & 0x00000008) == 0x00000008)) {
								subBuilder = locationData_.toBuilder();
							}
							locationData_ = input.readMessage(LocationDataTrackProtos.LocationDataTrack.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(locationData_);
								locationData_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000008;
							break;
						}
						case 818: {
							GearsDataTrackProtos.GearsDataTrack.Builder subBuilder = null;
							// Field 102 (tag 818 = 102 * 8 + 2) under bit 0x10, merged the same
							// way when repeated.
							if (((bitField0_ & 0x00000010) == 0x00000010)) {
								subBuilder = gearsData_.toBuilder();
							}
							gearsData_ = input.readMessage(GearsDataTrackProtos.GearsDataTrack.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(gearsData_);
								gearsData_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000010;
							break;
						}
						case 826: {
							RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.Builder subBuilder = null;
							// Field 103 (tag 826) under bit 0x20, merged the same way when
							// repeated.
							if (((bitField0_ & 0x00000020) == 0x00000020)) {
								subBuilder = roadSurfaceData_.toBuilder();
							}
							roadSurfaceData_ = input.readMessage(RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(roadSurfaceData_);
								roadSurfaceData_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000020;
							break;
						}
						case 834: {
							FreeTextDataTrackProtos.FreeTextDataTrack.Builder subBuilder = null;
							// Field 104 (tag 834) under bit 0x40, merged the same way when
							// repeated.
							if (((bitField0_ & 0x00000040) == 0x00000040)) {
								subBuilder = freeTextData_.toBuilder();
							}
							freeTextData_ = input.readMessage(FreeTextDataTrackProtos.FreeTextDataTrack.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(freeTextData_);
								freeTextData_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000040;
							break;
						}
					}
				}
			} catch (com.google.protobuf.InvalidProtocolBufferException e) {
				// The partly filled message is attached to the exception, so callers such as
				// Builder.mergeFrom can recover what was read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Plain I/O errors are wrapped, so every failure surfaces as
				// InvalidProtocolBufferException carrying the unfinished message.
				throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike, so even an unfinished message carries the
				// unknown fields collected up to the error.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}
		public static final com.google.protobuf.Descriptors.Descriptor
		getDescriptor() {
			// Shares the descriptor that the static block of DataTrackProtos sets up once.
			return DataTrackProtos.internal_static_Tacx_Model_Trainings_DataTrack_descriptor;
		}

		@Override
		protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internalGetFieldAccessorTable() {
			// The table maps reflective field access to the StartOffset through FreeTextData
			// accessors; the names listed in the static block must match these methods.
			return DataTrackProtos.internal_static_Tacx_Model_Trainings_DataTrack_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							DataTrack.class, Builder.class);
		}

		/**
		 * One presence bit per field: 0x01 start_offset, 0x02 end_offset, 0x04 training_goal_data,
		 * 0x08 location_data, 0x10 gears_data, 0x20 road_surface_data and 0x40 free_text_data.
		 * writeTo, getSerializedSize, equals and hashCode all consult these bits rather than the
		 * stored values.
		 */
		private int bitField0_;
		public static final int START_OFFSET_FIELD_NUMBER = 1;
		private float startOffset_;

		@Override
		public boolean hasStartOffset() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		@Override
		public float getStartOffset() {
			// Gives 0 when the field is absent, because the no-argument constructor and
			// Builder.clearStartOffset both leave the value at 0.
			return startOffset_;
		}

		public static final int END_OFFSET_FIELD_NUMBER = 2;
		private float endOffset_;

		@Override
		public boolean hasEndOffset() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		@Override
		public float getEndOffset() {
			return endOffset_;
		}

		/**
		 * Field numbers 100 to 104 take a two-byte tag on the wire, while fields 1 and 2 fit their
		 * tags in one byte.
		 */
		public static final int TRAINING_GOAL_DATA_FIELD_NUMBER = 100;
		private TrainingGoalDataTrackProtos.TrainingGoalDataTrack trainingGoalData_;

		@Override
		public boolean hasTrainingGoalData() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		@Override
		public TrainingGoalDataTrackProtos.TrainingGoalDataTrack getTrainingGoalData() {
			// The field is null when a parse never saw field 100, or when buildPartial ran on a
			// builder that never stored it. The default instance is returned in that case, so
			// callers never receive null.
			return trainingGoalData_ == null ? TrainingGoalDataTrackProtos.TrainingGoalDataTrack.getDefaultInstance() : trainingGoalData_;
		}

		@Override
		public TrainingGoalDataTrackProtos.TrainingGoalDataTrackOrBuilder getTrainingGoalDataOrBuilder() {
			return trainingGoalData_ == null ? TrainingGoalDataTrackProtos.TrainingGoalDataTrack.getDefaultInstance() : trainingGoalData_;
		}

		public static final int LOCATION_DATA_FIELD_NUMBER = 101;
		private LocationDataTrackProtos.LocationDataTrack locationData_;

		@Override
		public boolean hasLocationData() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		@Override
		public LocationDataTrackProtos.LocationDataTrack getLocationData() {
			return locationData_ == null ? LocationDataTrackProtos.LocationDataTrack.getDefaultInstance() : locationData_;
		}

		@Override
		public LocationDataTrackProtos.LocationDataTrackOrBuilder getLocationDataOrBuilder() {
			return locationData_ == null ? LocationDataTrackProtos.LocationDataTrack.getDefaultInstance() : locationData_;
		}

		public static final int GEARS_DATA_FIELD_NUMBER = 102;
		private GearsDataTrackProtos.GearsDataTrack gearsData_;

		@Override
		public boolean hasGearsData() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		@Override
		public GearsDataTrackProtos.GearsDataTrack getGearsData() {
			return gearsData_ == null ? GearsDataTrackProtos.GearsDataTrack.getDefaultInstance() : gearsData_;
		}

		@Override
		public GearsDataTrackProtos.GearsDataTrackOrBuilder getGearsDataOrBuilder() {
			return gearsData_ == null ? GearsDataTrackProtos.GearsDataTrack.getDefaultInstance() : gearsData_;
		}

		public static final int ROAD_SURFACE_DATA_FIELD_NUMBER = 103;
		private RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack roadSurfaceData_;

		@Override
		public boolean hasRoadSurfaceData() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		@Override
		public RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack getRoadSurfaceData() {
			return roadSurfaceData_ == null ? RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.getDefaultInstance() : roadSurfaceData_;
		}

		@Override
		public RoadSurfaceDataTrackProtos.RoadSurfaceDataTrackOrBuilder getRoadSurfaceDataOrBuilder() {
			return roadSurfaceData_ == null ? RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.getDefaultInstance() : roadSurfaceData_;
		}

		public static final int FREE_TEXT_DATA_FIELD_NUMBER = 104;
		private FreeTextDataTrackProtos.FreeTextDataTrack freeTextData_;

		@Override
		public boolean hasFreeTextData() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		@Override
		public FreeTextDataTrackProtos.FreeTextDataTrack getFreeTextData() {
			return freeTextData_ == null ? FreeTextDataTrackProtos.FreeTextDataTrack.getDefaultInstance() : freeTextData_;
		}

		@Override
		public FreeTextDataTrackProtos.FreeTextDataTrackOrBuilder getFreeTextDataOrBuilder() {
			return freeTextData_ == null ? FreeTextDataTrackProtos.FreeTextDataTrack.getDefaultInstance() : freeTextData_;
		}

		/**
		 * -1 means not yet computed, 0 means known not initialized and 1 means known initialized.
		 * The result is cached after the first full check.
		 */
		private byte memoizedIsInitialized = -1;
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			// Only free_text_data is checked for required content; the other nested fields are not
			// consulted. A message is therefore initialized whenever that one field is absent or
			// is itself initialized.
			if (hasFreeTextData()) {
				if (!getFreeTextData().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(com.google.protobuf.CodedOutputStream output)
				throws IOException {
			// Writes only the fields whose bit is set, in ascending field number, and appends
			// unknown fields last.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeFloat(1, startOffset_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeFloat(2, endOffset_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeMessage(100, getTrainingGoalData());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeMessage(101, getLocationData());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeMessage(102, getGearsData());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeMessage(103, getRoadSurfaceData());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeMessage(104, getFreeTextData());
			}
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			// -1 marks a size not yet computed. Once computed, the total is reused, which holds
			// because a built message does not change.
			int size = memoizedSize;
			if (size != -1) return size;

			size = 0;
			// computeFloatSize for field 1 or 2 is one tag byte plus four value bytes, so a
			// message holding only both offsets measures 10 bytes.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += com.google.protobuf.CodedOutputStream
						.computeFloatSize(1, startOffset_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += com.google.protobuf.CodedOutputStream
						.computeFloatSize(2, endOffset_);
			}
			// computeMessageSize counts the two-byte tag, the length prefix and the nested
			// message's own size.
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(100, getTrainingGoalData());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(101, getLocationData());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(102, getGearsData());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(103, getRoadSurfaceData());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(104, getFreeTextData());
			}
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		@Override
		public boolean equals(final Object obj) {
			// Same-reference shortcut. Objects that are not a DataTrack fall back to the base
			// class comparison.
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof DataTrack)) {
				return super.equals(obj);
			}
			DataTrack other = (DataTrack) obj;

			boolean result = true;
			// Presence must match before values are compared, so an unset offset differs from one
			// explicitly set to 0.
			result = result && (hasStartOffset() == other.hasStartOffset());
			if (hasStartOffset()) {
				// Floats are compared by bit pattern, unlike the == operator: NaN equals NaN here,
				// while 0.0 and -0.0 are unequal.
				result = result && (Float.floatToIntBits(getStartOffset())
						== Float.floatToIntBits(other.getStartOffset()));
			}
			result = result && (hasEndOffset() == other.hasEndOffset());
			if (hasEndOffset()) {
				result = result && (Float.floatToIntBits(getEndOffset())
						== Float.floatToIntBits(other.getEndOffset()));
			}
			result = result && (hasTrainingGoalData() == other.hasTrainingGoalData());
			if (hasTrainingGoalData()) {
				result = result && getTrainingGoalData()
						.equals(other.getTrainingGoalData());
			}
			result = result && (hasLocationData() == other.hasLocationData());
			if (hasLocationData()) {
				result = result && getLocationData()
						.equals(other.getLocationData());
			}
			result = result && (hasGearsData() == other.hasGearsData());
			if (hasGearsData()) {
				result = result && getGearsData()
						.equals(other.getGearsData());
			}
			result = result && (hasRoadSurfaceData() == other.hasRoadSurfaceData());
			if (hasRoadSurfaceData()) {
				result = result && getRoadSurfaceData()
						.equals(other.getRoadSurfaceData());
			}
			result = result && (hasFreeTextData() == other.hasFreeTextData());
			if (hasFreeTextData()) {
				result = result && getFreeTextData()
						.equals(other.getFreeTextData());
			}
			// Unknown fields take part, so two messages that differ only in unrecognized data are
			// unequal.
			result = result && unknownFields.equals(other.unknownFields);
			return result;
		}

		@Override
		public int hashCode() {
			// 0 marks an uncomputed hash, so a hash that happens to compute to 0 is simply
			// recomputed on each call.
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			// Starts at 41 and mixes in the descriptor with factor 19. For each present field it
			// then sets hash = 37 * hash + field number and hash = 53 * hash + value hash, and it
			// ends with the unknown fields at factor 29. Only present fields contribute, matching
			// equals.
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			if (hasStartOffset()) {
				hash = (37 * hash) + START_OFFSET_FIELD_NUMBER;
				// floatToIntBits keeps the hash in step with equals, which compares the same bit
				// patterns.
				hash = (53 * hash) + Float.floatToIntBits(
						getStartOffset());
			}
			if (hasEndOffset()) {
				hash = (37 * hash) + END_OFFSET_FIELD_NUMBER;
				hash = (53 * hash) + Float.floatToIntBits(
						getEndOffset());
			}
			if (hasTrainingGoalData()) {
				hash = (37 * hash) + TRAINING_GOAL_DATA_FIELD_NUMBER;
				hash = (53 * hash) + getTrainingGoalData().hashCode();
			}
			if (hasLocationData()) {
				hash = (37 * hash) + LOCATION_DATA_FIELD_NUMBER;
				hash = (53 * hash) + getLocationData().hashCode();
			}
			if (hasGearsData()) {
				hash = (37 * hash) + GEARS_DATA_FIELD_NUMBER;
				hash = (53 * hash) + getGearsData().hashCode();
			}
			if (hasRoadSurfaceData()) {
				hash = (37 * hash) + ROAD_SURFACE_DATA_FIELD_NUMBER;
				hash = (53 * hash) + getRoadSurfaceData().hashCode();
			}
			if (hasFreeTextData()) {
				hash = (37 * hash) + FREE_TEXT_DATA_FIELD_NUMBER;
				hash = (53 * hash) + getFreeTextData().hashCode();
			}
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		/**
		 * Every parseFrom and parseDelimitedFrom variant ends in PARSER, which runs the parsing
		 * constructor; variants with a registry pass it on to that constructor.
		 */
		public static DataTrack parseFrom(
				java.nio.ByteBuffer data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static DataTrack parseFrom(
				java.nio.ByteBuffer data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static DataTrack parseFrom(
				com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static DataTrack parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static DataTrack parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static DataTrack parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static DataTrack parseFrom(java.io.InputStream input)
				throws IOException {
			// InputStream and CodedInputStream variants go through parseWithIOException, so stream
			// errors reach the caller as IOException.
			return com.google.protobuf.GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static DataTrack parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return com.google.protobuf.GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}
		/**
		 * Delimited variants read a varint length prefix first, so several messages written one
		 * after another can be read back from one stream.
		 */
		public static DataTrack parseDelimitedFrom(java.io.InputStream input)
				throws IOException {
			return com.google.protobuf.GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}
		public static DataTrack parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return com.google.protobuf.GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		public static DataTrack parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws IOException {
			return com.google.protobuf.GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static DataTrack parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return com.google.protobuf.GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@Override
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder() {
			// Every builder starts from the default instance, which toBuilder turns into a plain
			// empty Builder.
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(DataTrack prototype) {
			// Equivalent to an empty builder with every present field of prototype merged in.
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}
		@Override
		public Builder toBuilder() {
			// The default instance has nothing to merge, so it skips mergeFrom; any other instance
			// is copied in through mergeFrom(DataTrack).
			return this == DEFAULT_INSTANCE
					? new Builder() : new Builder().mergeFrom(this);
		}

		@Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			// Used when a DataTrack is edited as a nested field of another builder; parent links
			// this builder to that outer one.
			Builder builder = new Builder(parent);
			return builder;
		}
		/**
		 * Protobuf type {@code Tacx.Model.Trainings.DataTrack}
		 */
		public static final class Builder extends
				com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
				DataTrackOrBuilder {
			/**
			 * Mutable counterpart of DataTrack. Each nested field lives in one of two places: the
			 * plain xxxData_ field while no field builder exists, or its SingleFieldBuilderV3 once
			 * getXxxFieldBuilder has been called. After that call the plain field is null and
			 * every accessor goes through the field builder. buildPartial copies this Builder's
			 * own presence bits into the message.
			 */
			public static final com.google.protobuf.Descriptors.Descriptor
			getDescriptor() {
				return DataTrackProtos.internal_static_Tacx_Model_Trainings_DataTrack_descriptor;
			}

			@Override
			protected FieldAccessorTable
			internalGetFieldAccessorTable() {
				return DataTrackProtos.internal_static_Tacx_Model_Trainings_DataTrack_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								DataTrack.class, Builder.class);
			}

			// Construct using com.evrevio.model.DataTrackProtos.DataTrack.newBuilder()
			private Builder() {
				// Runs so that, when the library flag alwaysUseFieldBuilders is on, all five
				// nested fields start out in SingleFieldBuilderV3 form.
				maybeForceBuilderInitialization();
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			private void maybeForceBuilderInitialization() {
				if (DataTrack.alwaysUseFieldBuilders) {
					getTrainingGoalDataFieldBuilder();
					getLocationDataFieldBuilder();
					getGearsDataFieldBuilder();
					getRoadSurfaceDataFieldBuilder();
					getFreeTextDataFieldBuilder();
				}
			}
			@Override
			public Builder clear() {
				// Each value goes back to its default and its bit is cleared. A field builder that
				// already exists is cleared rather than discarded, so nested builders handed out
				// earlier stay attached to this one.
				super.clear();
				startOffset_ = 0F;
				bitField0_ = (bitField0_ & ~0x00000001);
				endOffset_ = 0F;
				bitField0_ = (bitField0_ & ~0x00000002);
				if (trainingGoalDataBuilder_ == null) {
					trainingGoalData_ = null;
				} else {
					trainingGoalDataBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				if (locationDataBuilder_ == null) {
					locationData_ = null;
				} else {
					locationDataBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000008);
				if (gearsDataBuilder_ == null) {
					gearsData_ = null;
				} else {
					gearsDataBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000010);
				if (roadSurfaceDataBuilder_ == null) {
					roadSurfaceData_ = null;
				} else {
					roadSurfaceDataBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000020);
				if (freeTextDataBuilder_ == null) {
					freeTextData_ = null;
				} else {
					freeTextDataBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000040);
				return this;
			}

			@Override
			public com.google.protobuf.Descriptors.Descriptor
			getDescriptorForType() {
				// Same descriptor DataTrack.getDescriptor returns, so reflection on the builder
				// and on the message agrees.
				return DataTrackProtos.internal_static_Tacx_Model_Trainings_DataTrack_descriptor;
			}

			@Override
			public DataTrack getDefaultInstanceForType() {
				return DataTrack.getDefaultInstance();
			}

			@Override
			public DataTrack build() {
				// buildPartial always produces a message; build then rejects it when
				// free_text_data is present but not initialized.
				DataTrack result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public DataTrack buildPartial() {
				DataTrack result = new DataTrack(this);
				// Scalar values are copied whatever their bit, while the presence bits are rebuilt
				// one by one into to_bitField0_ and assigned at the end. A message built from an
				// empty builder therefore has every bit clear and both offsets at 0.
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.startOffset_ = startOffset_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.endOffset_ = endOffset_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				// Without a field builder the stored reference is handed over as is, possibly
				// null, and the message getters turn null into the default instance.
				if (trainingGoalDataBuilder_ == null) {
					result.trainingGoalData_ = trainingGoalData_;
				} else {
					// With a field builder the nested message is built from it even when the bit
					// is clear. Only the bit decides whether the message writes the field or
					// reports it through hasTrainingGoalData.
					result.trainingGoalData_ = trainingGoalDataBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				if (locationDataBuilder_ == null) {
					result.locationData_ = locationData_;
				} else {
					result.locationData_ = locationDataBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				if (gearsDataBuilder_ == null) {
					result.gearsData_ = gearsData_;
				} else {
					result.gearsData_ = gearsDataBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				if (roadSurfaceDataBuilder_ == null) {
					result.roadSurfaceData_ = roadSurfaceData_;
				} else {
					result.roadSurfaceData_ = roadSurfaceDataBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				if (freeTextDataBuilder_ == null) {
					result.freeTextData_ = freeTextData_;
				} else {
					result.freeTextData_ = freeTextDataBuilder_.build();
				}
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			/**
			 * This override and the reflective ones below only narrow the return type to Builder,
			 * so chained calls keep this type.
			 */
			@Override
			public Builder clone() {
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
			@Override
			public Builder mergeFrom(com.google.protobuf.Message other) {
				// A DataTrack goes through the typed merge below; any other message is handed to
				// the base class's reflective merge.
				if (other instanceof DataTrack) {
					return mergeFrom((DataTrack)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(DataTrack other) {
				// Merging the default instance changes nothing, so it returns early without
				// calling onChanged.
				if (other == DataTrack.getDefaultInstance()) return this;
				// Scalars present in other overwrite this builder's values, and nested messages
				// present in other are merged field by field into the stored ones. Fields absent
				// from other leave this builder untouched.
				if (other.hasStartOffset()) {
					setStartOffset(other.getStartOffset());
				}
				if (other.hasEndOffset()) {
					setEndOffset(other.getEndOffset());
				}
				if (other.hasTrainingGoalData()) {
					mergeTrainingGoalData(other.getTrainingGoalData());
				}
				if (other.hasLocationData()) {
					mergeLocationData(other.getLocationData());
				}
				if (other.hasGearsData()) {
					mergeGearsData(other.getGearsData());
				}
				if (other.hasRoadSurfaceData()) {
					mergeRoadSurfaceData(other.getRoadSurfaceData());
				}
				if (other.hasFreeTextData()) {
					mergeFreeTextData(other.getFreeTextData());
				}
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				// Same rule as DataTrack.isInitialized but not cached, since the builder keeps
				// changing.
				if (hasFreeTextData()) {
					if (!getFreeTextData().isInitialized()) {
						return false;
					}
				}
				return true;
			}

			@Override
			public Builder mergeFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				DataTrack parsedMessage = null;
				try {
					// On a parse error, the finally block still merges whatever was read so far,
					// and the exception is rethrown as its underlying IOException when there is
					// one. A failed merge can therefore leave this builder partly updated.
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (com.google.protobuf.InvalidProtocolBufferException e) {
					parsedMessage = (DataTrack) e.getUnfinishedMessage();
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			/**
			 * Presence bits for this builder, with the same layout as in DataTrack.
			 */
			private int bitField0_;

			private float startOffset_ ;

			@Override
			public boolean hasStartOffset() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			@Override
			public float getStartOffset() {
				return startOffset_;
			}

			public Builder setStartOffset(float value) {
				// Setting any value, 0 included, marks the field present.
				bitField0_ |= 0x00000001;
				startOffset_ = value;
				onChanged();
				return this;
			}

			public Builder clearStartOffset() {
				// Clearing resets the value to 0 and clears the bit, so hasStartOffset turns
				// false.
				bitField0_ = (bitField0_ & ~0x00000001);
				startOffset_ = 0F;
				onChanged();
				return this;
			}

			private float endOffset_ ;

			@Override
			public boolean hasEndOffset() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			@Override
			public float getEndOffset() {
				return endOffset_;
			}

			public Builder setEndOffset(float value) {
				// Same as setStartOffset, using bit 0x02 for field 2.
				bitField0_ |= 0x00000002;
				endOffset_ = value;
				onChanged();
				return this;
			}

			public Builder clearEndOffset() {
				bitField0_ = (bitField0_ & ~0x00000002);
				endOffset_ = 0F;
				onChanged();
				return this;
			}

			/**
			 * Plain storage for field 100, used only until getTrainingGoalDataFieldBuilder creates
			 * trainingGoalDataBuilder_; from then on it stays null.
			 */
			private TrainingGoalDataTrackProtos.TrainingGoalDataTrack trainingGoalData_ = null;

			private SingleFieldBuilderV3<TrainingGoalDataTrackProtos.TrainingGoalDataTrack, TrainingGoalDataTrackProtos.TrainingGoalDataTrack.Builder, TrainingGoalDataTrackProtos.TrainingGoalDataTrackOrBuilder> trainingGoalDataBuilder_;

			@Override
			public boolean hasTrainingGoalData() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			@Override
			public TrainingGoalDataTrackProtos.TrainingGoalDataTrack getTrainingGoalData() {
				// Reads from whichever storage place is active and falls back to the default
				// instance when nothing is stored.
				if (trainingGoalDataBuilder_ == null) {
					return trainingGoalData_ == null ? TrainingGoalDataTrackProtos.TrainingGoalDataTrack.getDefaultInstance() : trainingGoalData_;
				} else {
					return trainingGoalDataBuilder_.getMessage();
				}
			}

			public Builder setTrainingGoalData(TrainingGoalDataTrackProtos.TrainingGoalDataTrack value) {
				if (trainingGoalDataBuilder_ == null) {
					// Null is rejected only on this path; with a field builder, the value goes to
					// setMessage instead.
					Objects.requireNonNull(value);
					trainingGoalData_ = value;
					onChanged();
				} else {
					trainingGoalDataBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder setTrainingGoalData(
					TrainingGoalDataTrackProtos.TrainingGoalDataTrack.Builder builderForValue) {
				if (trainingGoalDataBuilder_ == null) {
					// The builder argument is built here, so later edits to that builder do not
					// reach this field.
					trainingGoalData_ = builderForValue.build();
					onChanged();
				} else {
					trainingGoalDataBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder mergeTrainingGoalData(TrainingGoalDataTrackProtos.TrainingGoalDataTrack value) {
				if (trainingGoalDataBuilder_ == null) {
					// Merges field by field only when a non-default value is already present;
					// otherwise value replaces whatever is stored. On a fresh builder, for
					// example, bit 0x04 is clear, so value is stored as is.
					if (((bitField0_ & 0x00000004) == 0x00000004) &&
							trainingGoalData_ != null &&
							trainingGoalData_ != TrainingGoalDataTrackProtos.TrainingGoalDataTrack.getDefaultInstance()) {
						trainingGoalData_ = TrainingGoalDataTrackProtos.TrainingGoalDataTrack.newBuilder(trainingGoalData_).mergeFrom(value).buildPartial();
					} else {
						trainingGoalData_ = value;
					}
					onChanged();
				} else {
					trainingGoalDataBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder clearTrainingGoalData() {
				if (trainingGoalDataBuilder_ == null) {
					trainingGoalData_ = null;
					onChanged();
				} else {
					trainingGoalDataBuilder_.clear();
				}
				// The bit is cleared after either branch, so hasTrainingGoalData turns false even
				// though a cleared field builder may still exist.
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			public TrainingGoalDataTrackProtos.TrainingGoalDataTrack.Builder getTrainingGoalDataBuilder() {
				// Asking for the nested builder marks the field present at once, so it will be
				// written even if the caller never edits it.
				bitField0_ |= 0x00000004;
				onChanged();
				return getTrainingGoalDataFieldBuilder().getBuilder();
			}

			@Override
			public TrainingGoalDataTrackProtos.TrainingGoalDataTrackOrBuilder getTrainingGoalDataOrBuilder() {
				// Returns the live builder view when a field builder exists, so reads reflect
				// pending edits without a build.
				if (trainingGoalDataBuilder_ != null) {
					return trainingGoalDataBuilder_.getMessageOrBuilder();
				} else {
					return trainingGoalData_ == null ?
							TrainingGoalDataTrackProtos.TrainingGoalDataTrack.getDefaultInstance() : trainingGoalData_;
				}
			}

			private SingleFieldBuilderV3<TrainingGoalDataTrackProtos.TrainingGoalDataTrack, TrainingGoalDataTrackProtos.TrainingGoalDataTrack.Builder, TrainingGoalDataTrackProtos.TrainingGoalDataTrackOrBuilder>
			getTrainingGoalDataFieldBuilder() {
				// Created lazily from the current value. The plain field is then nulled, leaving
				// the field builder as the only holder of the value.
				if (trainingGoalDataBuilder_ == null) {
					trainingGoalDataBuilder_ = new SingleFieldBuilderV3<>(
							getTrainingGoalData(),
							getParentForChildren(),
							isClean());
					trainingGoalData_ = null;
				}
				return trainingGoalDataBuilder_;
			}

			/**
			 * Same two-place storage scheme as training_goal_data, here for field 101 with bit
			 * 0x08.
			 */
			private LocationDataTrackProtos.LocationDataTrack locationData_ = null;

			private SingleFieldBuilderV3<LocationDataTrackProtos.LocationDataTrack, LocationDataTrackProtos.LocationDataTrack.Builder, LocationDataTrackProtos.LocationDataTrackOrBuilder> locationDataBuilder_;

			@Override
			public boolean hasLocationData() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			@Override
			public LocationDataTrackProtos.LocationDataTrack getLocationData() {
				if (locationDataBuilder_ == null) {
					return locationData_ == null ? LocationDataTrackProtos.LocationDataTrack.getDefaultInstance() : locationData_;
				} else {
					return locationDataBuilder_.getMessage();
				}
			}

			public Builder setLocationData(LocationDataTrackProtos.LocationDataTrack value) {
				if (locationDataBuilder_ == null) {
					// As in setTrainingGoalData, null is rejected only while no field builder
					// exists.
					Objects.requireNonNull(value);
					locationData_ = value;
					onChanged();
				} else {
					locationDataBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			public Builder setLocationData(
					LocationDataTrackProtos.LocationDataTrack.Builder builderForValue) {
				if (locationDataBuilder_ == null) {
					locationData_ = builderForValue.build();
					onChanged();
				} else {
					locationDataBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			public Builder mergeLocationData(LocationDataTrackProtos.LocationDataTrack value) {
				if (locationDataBuilder_ == null) {
					// Merge rule as for field 100: a non-default stored value is merged with value
					// field by field, otherwise value replaces it.
					if (((bitField0_ & 0x00000008) == 0x00000008) &&
							locationData_ != null &&
							locationData_ != LocationDataTrackProtos.LocationDataTrack.getDefaultInstance()) {
						locationData_ = LocationDataTrackProtos.LocationDataTrack.newBuilder(locationData_).mergeFrom(value).buildPartial();
					} else {
						locationData_ = value;
					}
					onChanged();
				} else {
					locationDataBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			public Builder clearLocationData() {
				if (locationDataBuilder_ == null) {
					locationData_ = null;
					onChanged();
				} else {
					locationDataBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000008);
				return this;
			}

			public LocationDataTrackProtos.LocationDataTrack.Builder getLocationDataBuilder() {
				// As with the other nested builders, calling this marks location_data present even
				// if nothing is edited.
				bitField0_ |= 0x00000008;
				onChanged();
				return getLocationDataFieldBuilder().getBuilder();
			}

			@Override
			public LocationDataTrackProtos.LocationDataTrackOrBuilder getLocationDataOrBuilder() {
				if (locationDataBuilder_ != null) {
					return locationDataBuilder_.getMessageOrBuilder();
				} else {
					return locationData_ == null ?
							LocationDataTrackProtos.LocationDataTrack.getDefaultInstance() : locationData_;
				}
			}

			private SingleFieldBuilderV3<LocationDataTrackProtos.LocationDataTrack, LocationDataTrackProtos.LocationDataTrack.Builder, LocationDataTrackProtos.LocationDataTrackOrBuilder>
			getLocationDataFieldBuilder() {
				// Moves location_data into its field builder on first use and nulls the plain
				// field.
				if (locationDataBuilder_ == null) {
					locationDataBuilder_ = new SingleFieldBuilderV3<>(
							getLocationData(),
							getParentForChildren(),
							isClean());
					locationData_ = null;
				}
				return locationDataBuilder_;
			}

			/**
			 * Storage for field 102 under bit 0x10, following the same
			 * plain-field-or-field-builder scheme.
			 */
			private GearsDataTrackProtos.GearsDataTrack gearsData_ = null;

			private SingleFieldBuilderV3<GearsDataTrackProtos.GearsDataTrack, GearsDataTrackProtos.GearsDataTrack.Builder, GearsDataTrackProtos.GearsDataTrackOrBuilder> gearsDataBuilder_;

			@Override
			public boolean hasGearsData() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			@Override
			public GearsDataTrackProtos.GearsDataTrack getGearsData() {
				if (gearsDataBuilder_ == null) {
					return gearsData_ == null ? GearsDataTrackProtos.GearsDataTrack.getDefaultInstance() : gearsData_;
				} else {
					return gearsDataBuilder_.getMessage();
				}
			}

			public Builder setGearsData(GearsDataTrackProtos.GearsDataTrack value) {
				if (gearsDataBuilder_ == null) {
					Objects.requireNonNull(value);
					gearsData_ = value;
					onChanged();
				} else {
					gearsDataBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000010;
				return this;
			}

			public Builder setGearsData(
					GearsDataTrackProtos.GearsDataTrack.Builder builderForValue) {
				if (gearsDataBuilder_ == null) {
					gearsData_ = builderForValue.build();
					onChanged();
				} else {
					gearsDataBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000010;
				return this;
			}

			public Builder mergeGearsData(GearsDataTrackProtos.GearsDataTrack value) {
				if (gearsDataBuilder_ == null) {
					// A stored default instance counts as empty, so value replaces it instead of
					// being merged into it.
					if (((bitField0_ & 0x00000010) == 0x00000010) &&
							gearsData_ != null &&
							gearsData_ != GearsDataTrackProtos.GearsDataTrack.getDefaultInstance()) {
						gearsData_ = GearsDataTrackProtos.GearsDataTrack.newBuilder(gearsData_).mergeFrom(value).buildPartial();
					} else {
						gearsData_ = value;
					}
					onChanged();
				} else {
					gearsDataBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000010;
				return this;
			}

			public Builder clearGearsData() {
				if (gearsDataBuilder_ == null) {
					gearsData_ = null;
					onChanged();
				} else {
					gearsDataBuilder_.clear();
				}
				// Clears bit 0x10 in both branches, so hasGearsData is false afterwards.
				bitField0_ = (bitField0_ & ~0x00000010);
				return this;
			}

			public GearsDataTrackProtos.GearsDataTrack.Builder getGearsDataBuilder() {
				bitField0_ |= 0x00000010;
				onChanged();
				return getGearsDataFieldBuilder().getBuilder();
			}

			@Override
			public GearsDataTrackProtos.GearsDataTrackOrBuilder getGearsDataOrBuilder() {
				if (gearsDataBuilder_ != null) {
					return gearsDataBuilder_.getMessageOrBuilder();
				} else {
					return gearsData_ == null ?
							GearsDataTrackProtos.GearsDataTrack.getDefaultInstance() : gearsData_;
				}
			}

			private SingleFieldBuilderV3<GearsDataTrackProtos.GearsDataTrack, GearsDataTrackProtos.GearsDataTrack.Builder, GearsDataTrackProtos.GearsDataTrackOrBuilder>
			getGearsDataFieldBuilder() {
				if (gearsDataBuilder_ == null) {
					gearsDataBuilder_ = new SingleFieldBuilderV3<>(
							getGearsData(),
							getParentForChildren(),
							isClean());
					gearsData_ = null;
				}
				return gearsDataBuilder_;
			}

			/**
			 * Storage for field 103 under bit 0x20, following the same
			 * plain-field-or-field-builder scheme.
			 */
			private RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack roadSurfaceData_ = null;

			private SingleFieldBuilderV3<RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack, RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.Builder, RoadSurfaceDataTrackProtos.RoadSurfaceDataTrackOrBuilder> roadSurfaceDataBuilder_;

			@Override
			public boolean hasRoadSurfaceData() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			@Override
			public RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack getRoadSurfaceData() {
				if (roadSurfaceDataBuilder_ == null) {
					return roadSurfaceData_ == null ? RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.getDefaultInstance() : roadSurfaceData_;
				} else {
					return roadSurfaceDataBuilder_.getMessage();
				}
			}

			public Builder setRoadSurfaceData(RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack value) {
				if (roadSurfaceDataBuilder_ == null) {
					Objects.requireNonNull(value);
					roadSurfaceData_ = value;
					onChanged();
				} else {
					roadSurfaceDataBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			public Builder setRoadSurfaceData(
					RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.Builder builderForValue) {
				if (roadSurfaceDataBuilder_ == null) {
					roadSurfaceData_ = builderForValue.build();
					onChanged();
				} else {
					roadSurfaceDataBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			public Builder mergeRoadSurfaceData(RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack value) {
				if (roadSurfaceDataBuilder_ == null) {
					if (((bitField0_ & 0x00000020) == 0x00000020) &&
							roadSurfaceData_ != null &&
							roadSurfaceData_ != RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.getDefaultInstance()) {
						roadSurfaceData_ = RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.newBuilder(roadSurfaceData_).mergeFrom(value).buildPartial();
					} else {
						roadSurfaceData_ = value;
					}
					onChanged();
				} else {
					roadSurfaceDataBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			public Builder clearRoadSurfaceData() {
				if (roadSurfaceDataBuilder_ == null) {
					roadSurfaceData_ = null;
					onChanged();
				} else {
					roadSurfaceDataBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000020);
				return this;
			}

			public RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.Builder getRoadSurfaceDataBuilder() {
				// Marks road_surface_data present before handing out the nested builder.
				bitField0_ |= 0x00000020;
				onChanged();
				return getRoadSurfaceDataFieldBuilder().getBuilder();
			}

			@Override
			public RoadSurfaceDataTrackProtos.RoadSurfaceDataTrackOrBuilder getRoadSurfaceDataOrBuilder() {
				if (roadSurfaceDataBuilder_ != null) {
					return roadSurfaceDataBuilder_.getMessageOrBuilder();
				} else {
					return roadSurfaceData_ == null ?
							RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.getDefaultInstance() : roadSurfaceData_;
				}
			}

			private SingleFieldBuilderV3<RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack, RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.Builder, RoadSurfaceDataTrackProtos.RoadSurfaceDataTrackOrBuilder>
			getRoadSurfaceDataFieldBuilder() {
				if (roadSurfaceDataBuilder_ == null) {
					roadSurfaceDataBuilder_ = new SingleFieldBuilderV3<>(
							getRoadSurfaceData(),
							getParentForChildren(),
							isClean());
					roadSurfaceData_ = null;
				}
				return roadSurfaceDataBuilder_;
			}

			/**
			 * Storage for field 104 under bit 0x40. This is the one nested field that
			 * isInitialized checks, on both the builder and the message.
			 */
			private FreeTextDataTrackProtos.FreeTextDataTrack freeTextData_ = null;

			private SingleFieldBuilderV3<FreeTextDataTrackProtos.FreeTextDataTrack, FreeTextDataTrackProtos.FreeTextDataTrack.Builder, FreeTextDataTrackProtos.FreeTextDataTrackOrBuilder> freeTextDataBuilder_;

			@Override
			public boolean hasFreeTextData() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			@Override
			public FreeTextDataTrackProtos.FreeTextDataTrack getFreeTextData() {
				if (freeTextDataBuilder_ == null) {
					return freeTextData_ == null ? FreeTextDataTrackProtos.FreeTextDataTrack.getDefaultInstance() : freeTextData_;
				} else {
					return freeTextDataBuilder_.getMessage();
				}
			}

			/**
			 * A value stored here that is not initialized makes build throw, although buildPartial
			 * still succeeds.
			 */
			public Builder setFreeTextData(FreeTextDataTrackProtos.FreeTextDataTrack value) {
				if (freeTextDataBuilder_ == null) {
					Objects.requireNonNull(value);
					freeTextData_ = value;
					onChanged();
				} else {
					freeTextDataBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000040;
				return this;
			}

			public Builder setFreeTextData(
					FreeTextDataTrackProtos.FreeTextDataTrack.Builder builderForValue) {
				if (freeTextDataBuilder_ == null) {
					freeTextData_ = builderForValue.build();
					onChanged();
				} else {
					freeTextDataBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000040;
				return this;
			}

			public Builder mergeFreeTextData(FreeTextDataTrackProtos.FreeTextDataTrack value) {
				if (freeTextDataBuilder_ == null) {
					// Merged results use buildPartial, so merging does not itself check
					// initialization; build does that later.
					if (((bitField0_ & 0x00000040) == 0x00000040) &&
							freeTextData_ != null &&
							freeTextData_ != FreeTextDataTrackProtos.FreeTextDataTrack.getDefaultInstance()) {
						freeTextData_ = FreeTextDataTrackProtos.FreeTextDataTrack.newBuilder(freeTextData_).mergeFrom(value).buildPartial();
					} else {
						freeTextData_ = value;
					}
					onChanged();
				} else {
					freeTextDataBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000040;
				return this;
			}

			public Builder clearFreeTextData() {
				if (freeTextDataBuilder_ == null) {
					freeTextData_ = null;
					onChanged();
				} else {
					freeTextDataBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000040);
				return this;
			}

			public FreeTextDataTrackProtos.FreeTextDataTrack.Builder getFreeTextDataBuilder() {
				bitField0_ |= 0x00000040;
				onChanged();
				return getFreeTextDataFieldBuilder().getBuilder();
			}

			@Override
			public FreeTextDataTrackProtos.FreeTextDataTrackOrBuilder getFreeTextDataOrBuilder() {
				if (freeTextDataBuilder_ != null) {
					return freeTextDataBuilder_.getMessageOrBuilder();
				} else {
					return freeTextData_ == null ?
							FreeTextDataTrackProtos.FreeTextDataTrack.getDefaultInstance() : freeTextData_;
				}
			}

			private SingleFieldBuilderV3<FreeTextDataTrackProtos.FreeTextDataTrack, FreeTextDataTrackProtos.FreeTextDataTrack.Builder, FreeTextDataTrackProtos.FreeTextDataTrackOrBuilder>
			getFreeTextDataFieldBuilder() {
				// Moves free_text_data into its field builder on first use; getFreeTextData and
				// isInitialized then read through it.
				if (freeTextDataBuilder_ == null) {
					freeTextDataBuilder_ = new SingleFieldBuilderV3<>(
							getFreeTextData(),
							getParentForChildren(),
							isClean());
					freeTextData_ = null;
				}
				return freeTextDataBuilder_;
			}
			@Override
			public final Builder setUnknownFields(
					final com.google.protobuf.UnknownFieldSet unknownFields) {
				// The unknown-field setters only narrow the return type; mergeFrom(DataTrack)
				// calls mergeUnknownFields to carry over the other message's unknown fields.
				return super.setUnknownFields(unknownFields);
			}

			@Override
			public final Builder mergeUnknownFields(
					final com.google.protobuf.UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}


		}

		private static final DataTrack DEFAULT_INSTANCE;
		static {
			// Single shared empty message. newBuilder starts from it, and toBuilder and
			// mergeFrom(DataTrack) test for it by reference to skip work.
			DEFAULT_INSTANCE = new DataTrack();
		}

		public static DataTrack getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Builds each message through the parsing constructor; parsePartialFrom itself does not
		 * check initialization. parser() and getParserForType return this same object.
		 */
		@Deprecated
		public static final com.google.protobuf.Parser<DataTrack>
				PARSER = new com.google.protobuf.AbstractParser<DataTrack>() {
			@Override
			public DataTrack parsePartialFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return new DataTrack(input, extensionRegistry);
			}
		};

		public static com.google.protobuf.Parser<DataTrack> parser() {
			return PARSER;
		}

		@Override
		public com.google.protobuf.Parser<DataTrack> getParserForType() {
			return PARSER;
		}

		@Override
		public DataTrack getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * Both are assigned once in the static block below and read by DataTrack and Builder for
	 * reflection.
	 */
	private static final com.google.protobuf.Descriptors.Descriptor
			internal_static_Tacx_Model_Trainings_DataTrack_descriptor;
	private static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
			internal_static_Tacx_Model_Trainings_DataTrack_fieldAccessorTable;

	public static com.google.protobuf.Descriptors.FileDescriptor
	getDescriptor() {
		return descriptor;
	}
	/**
	 * Not final because the assigner callback, not a direct assignment, fills it in during the
	 * static block.
	 */
	private static  com.google.protobuf.Descriptors.FileDescriptor
			descriptor;
	static {
		// Serialized descriptor of the schema file, split across string pieces; the library parses
		// it together with the descriptors of the five nested track types.
		String[] descriptorData = {
				"\n\020data_track.proto\022\024Tacx.Model.Trainings" +
						"\032\036training_goal_data_track.proto\032\031locati" +
						"on_data_track.proto\032\026gears_data_track.pr" +
						"oto\032\035road_surface_data_track.proto\032\032free_" +
						"text_data_track.proto\"\200\003\n\tDataTrack\022\024\n\014s" +
						"tart_offset\030\001 \001(\002\022\022\n\nend_offset\030\002 \001(\002\022G" +
						"\n\022training_goal_data\030d \001(\0132+.Tacx.Model." +
						"Trainings.TrainingGoalDataTrack\022>\n\rloca" +
						"tion_data\030e \001(\0132\'.Tacx.Model.Trainings.L" +
						"ocationDataTrack\0228\n\ngears_data\030f \001(\0132$.T" +
						"acx.Model.Trainings.GearsDataTrack\022E\n\021ro" +
						"ad_surface_data\030g \001(\0132*.Tacx.Model.Train" +
						"ings.RoadSurfaceDataTrack\022?\n\016free_text_d" +
						"ata\030h \001(\0132\'.Tacx.Model.Trainings.FreeTex" +
						"tDataTrackB!\n\016com.tacx.modelB\017DataTrackP" +
						"rotos"
		};
		// The callback receives the built file descriptor and stores it; returning null means no
		// extension registry is supplied.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new com.google.protobuf.Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
					@Override
					public com.google.protobuf.ExtensionRegistry assignDescriptors(
							com.google.protobuf.Descriptors.FileDescriptor root) {
						descriptor = root;
						return null;
					}
				};
		// Each getDescriptor call in the dependency array initializes that dependency class first,
		// so its descriptor exists before this file's descriptor is built.
		com.google.protobuf.Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new com.google.protobuf.Descriptors.FileDescriptor[] {
								TrainingGoalDataTrackProtos.getDescriptor(),
								LocationDataTrackProtos.getDescriptor(),
								GearsDataTrackProtos.getDescriptor(),
								RoadSurfaceDataTrackProtos.getDescriptor(),
								FreeTextDataTrackProtos.getDescriptor(),
						}, assigner);
		// DataTrack is taken as the first message type of the file.
		internal_static_Tacx_Model_Trainings_DataTrack_descriptor =
				getDescriptor().getMessageTypes().get(0);
		internal_static_Tacx_Model_Trainings_DataTrack_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_Tacx_Model_Trainings_DataTrack_descriptor,
				new String[] { "StartOffset", "EndOffset", "TrainingGoalData", "LocationData", "GearsData", "RoadSurfaceData", "FreeTextData", });
		TrainingGoalDataTrackProtos.getDescriptor();
		LocationDataTrackProtos.getDescriptor();
		GearsDataTrackProtos.getDescriptor();
		RoadSurfaceDataTrackProtos.getDescriptor();
		FreeTextDataTrackProtos.getDescriptor();
	}

}
