/*
 * Adds each given Logic to the injected Logics list unless it is null or already contained by
 * equals, so repeated calls add no duplicates.
 */
package tacx.android.core.data.logic;

import lormetra.rs.when.logic.Logic;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LogicsUtils {

    @Inject
    Logics logics;

    public void addIfNotNull(Logic... logics) {
        for (Logic logic : logics) {
            if (logic != null && !this.logics.contains(logic)) this.logics.add(logic);
        }
    }
}
