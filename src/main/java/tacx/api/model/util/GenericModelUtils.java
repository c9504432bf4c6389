/*
 * Builds underscore-joined keys from the scopes in order, then category, then name: prefix("n",
 * "c", "a", "b") gives "a_b_c_n", and with no scopes it gives "c_n".
 */
package tacx.api.model.util;

public final class GenericModelUtils {

    public static String prefix(String name, String category, String... scopes) {
        StringBuilder sb = new StringBuilder();
        for (String scope : scopes) {
            sb.append(scope);
            sb.append('_');
        }
        sb.append(category);
        sb.append('_');
        sb.append(name);

        return sb.toString();
    }

}
