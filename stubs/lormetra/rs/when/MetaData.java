// Stand-in for lormetra's MetaData: a value (text) of one field of an object, published as an event.
package lormetra.rs.when;

public class MetaData<F> {
    public final Object object;
    public final F field;
    public final String value;

    public MetaData(Object key, F keyChain, String value) {
        this.object = key;
        this.field = keyChain;
        this.value = value;
    }
}
