package tacx.api.model;

/**
 * Address types.
 */
public enum AddressType {

    /** Value representing a billing address */
    BILLING,

    /** Value representing a delivery address */
    DELIVERY;

    /**
     * Prefix name of the address type.
     *
     * @return prefix name.
     */
    public String prefixName() {
        // This uses the default locale, so BILLING gives "billing" only where the locale maps case
        // the usual way.
        return toString().toLowerCase();
    }
}
