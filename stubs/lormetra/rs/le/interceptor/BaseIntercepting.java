// Stand-in for the lormetra BLE library: an intercepting wrapper with the id its events carry.
package lormetra.rs.le.interceptor;

public abstract class BaseIntercepting {
    public final int id;

    protected BaseIntercepting(int id) {
        this.id = id;
    }
}
