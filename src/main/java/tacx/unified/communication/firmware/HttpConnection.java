/*
 * Contract for opening a URL over HTTP and reading the response code, headers and body bytes.
 */
package tacx.unified.communication.firmware;

public interface HttpConnection {

    void openConnection(String url);

    int getResponseCode();

    String getHeaderField(String s);

    boolean done();

    byte[] getData();

    void setUseCaches(boolean b);

    void disconnect();

}
