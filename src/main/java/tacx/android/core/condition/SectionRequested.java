/*
 * Relays every SectionComponent posted on the bus as a condition event carrying that section.
 */
package tacx.android.core.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.data.menu.SectionComponent;

/**
 * Fires with a section chosen in the drawer that may not be opened directly (posted on the bus by
 * MainActionBarActivity), so rules can decide whether to open it.
 */
@Singleton
public class SectionRequested extends BasePushCondition {

    @Inject
    public SectionRequested(Bus bus) {
        bus.register(this);
    }

    /**
     * Otto matches the posted object's class and supertypes, so any SectionComponent posted
     * reaches this handler. The same post also reaches TitleOfRequestedSection.
     */
    @Subscribe
    public void onSectionRequested(SectionComponent section) {
        event(section);
    }
}
