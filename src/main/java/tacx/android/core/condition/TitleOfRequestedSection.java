/*
 * Relays each SectionComponent posted on the bus as a condition event keyed by its title resource,
 * with the section as the value.
 */
package tacx.android.core.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.data.menu.SectionComponent;

/**
 * Like SectionRequested, but keyed by the title string resource of the requested section.
 */
@Singleton
public class TitleOfRequestedSection extends BasePushCondition {

    @Inject
    public TitleOfRequestedSection(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void onSectionRequested(SectionComponent section) {
        // Rules can then match a section by its title resource id rather than by the section
        // object.
        eventForThing(section.getTitle(), section);
    }
}
