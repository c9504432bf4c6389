// Stand-in for lormetra.rs.antbytes.AntBytes: turns annotated message objects into bytes and back.
package lormetra.rs.antbytes;

public interface AntBytes {
    /** Adds a class that fromAntBytes may return. */
    void register(Class<?> messageClass);

    /** A new instance of the first registered class whose page and required values match, or null. */
    Object fromAntBytes(byte[] data);

    /** A new instance of the class filled from the data, without matching page or required values. */
    <T> T instanceFromAntBytes(Class<T> messageClass, byte[] data);

    /** The message as an 8-byte ANT data page. */
    byte[] toAntBytes(Object message);

    /** The message in length bytes; fields beyond them are left out. Null if the message cannot be read. */
    byte[] toAntBytes(Object message, int length);
}
