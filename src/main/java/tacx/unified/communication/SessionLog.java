/*
 * Declares a log that accepts strings through write, hands lines back through readLine, and can be
 * reset.
 */
package tacx.unified.communication;

public interface SessionLog {
    void reset();

    String readLine();

    void write(String log);
}
