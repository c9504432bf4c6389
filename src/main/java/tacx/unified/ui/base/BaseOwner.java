package tacx.unified.ui.base;

/**
 * An object which always has an owner
 */
public abstract class BaseOwner<O> extends BaseInnerClass<O> {

    /**
     * Owner is still held weakly by BaseInnerClass, so it can be null after collection.
     */
    protected BaseOwner(O owner) {
        super(owner);
    }
}
