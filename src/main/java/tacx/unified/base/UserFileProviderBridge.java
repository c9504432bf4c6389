/*
 * Platform storage for training, course and score files, each addressed by a reference string or a
 * UUID. Each kind has an input stream for reading and an output stream for writing, courses and
 * scores take an extra status when written, and each kind also has separate recovery streams. The
 * remaining methods resolve metadata or a UUID from a reference and mark an item ready for upload.
 */
package tacx.unified.base;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public interface UserFileProviderBridge {
    InputStream inputStreamWithRefOrUUIDForTraining(String ref);

    InputStream inputStreamWithRefOrUUIDForCourse(String ref);

    InputStream inputStreamWithRefOrUUIDForScore(String ref);

    MetadataBridge metadataWithRefOrUUID(String ref);

    OutputStream getOutputStreamForTraining(String ref);

    OutputStream getOutputStreamForCourse(String ref, String status);

    OutputStream getOutputStreamForScore(String ref, String status);

    UUID uuidFromRefOrUUID(String ref);

    void readyForUpload(String uuid);

    InputStream inputStreamWithRefOrUUIDForRecoveryTraining(String refOrUUID);

    OutputStream getOutputStreamForRecoveryTraining(String refOrUUID);

    void deleteRecoveryFile(String refOrUUID);

    InputStream inputStreamWithRefOrUUIDForRecoveryCourse(String s);

    OutputStream getOutputStreamForRecoveryCourse(String s);

    InputStream inputStreamWithRefOrUUIDForRecoveryScore(String s);

    OutputStream getOutputStreamForRecoveryScore(String s);
}
