// Stand-in for lormetra's Clicked: a view click (ViewClick on the bus) keyed by the view id with (view, activity),
// or a menu item chosen (EventHelper) keyed by the item id with (item, activity[, anchor view]).
package lormetra.rs.when.robo.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import lormetra.rs.when.BasePushCondition;
import lormetra.rs.when.robo.condition.event.ViewClick;

@Singleton
public class Clicked extends BasePushCondition {

    @Inject
    public Clicked(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void onViewClick(ViewClick click) {
        eventForThing(click.view.getId(), click.view, click.activity);
    }
}
