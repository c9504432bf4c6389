/*
 * A List of Logic objects under its own interface type, which LogicsUtils receives by injection.
 */
package tacx.android.core.data.logic;

import lormetra.rs.when.logic.Logic;

import java.util.List;

public interface Logics extends List<Logic> {
}
