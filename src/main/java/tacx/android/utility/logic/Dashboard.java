/*
 * Wires the dashboard screen to actions by declaring rules in logic(): each rule pairs a condition
 * with one or more injected actions and their arguments. The condition is either a click on a view
 * id or the peripheral-manager condition. The rules take the injected field values when logic()
 * runs, so injection has to finish before logic() is called.
 */
package tacx.android.utility.logic;

import lormetra.rs.when.W;
import lormetra.rs.when.logic.AbstractLogic;
import lormetra.rs.when.robo.condition.Clicked;

import javax.inject.Inject;

import tacx.android.core.SubActivity;
import tacx.android.core.act.ChangeSection;
import tacx.android.core.act.StartActivity;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.devices.act.unified.PublishRawPeripheralManagerEvent;
import tacx.android.devices.condition.unified.PeripheralManagerCondition;
import tacx.android.utility.R;
import tacx.android.utility.act.ContactSupport;
import tacx.android.utility.act.OpenLink;
import tacx.android.utility.act.SelectIcon;
import tacx.android.utility.annotation.Log;

public class Dashboard extends AbstractLogic
{
    @Inject
    Clicked clicked;

    @Inject
    SelectIcon selectIcon;

    @Inject
    ContactSupport contactSupport;

    @Inject
    @Log
    MenuComponent log;

    @Inject
    ChangeSection changeSection;

    @Inject
    StartActivity startActivity;

    @Inject
    PublishRawPeripheralManagerEvent PublishRawPeripheralManagerEvent;

    @Override
    public void logic()
    {
        // The six icons share one selectIcon action, and withOnly gives it a zero-based position:
        // icon_1 selects 0 and icon_6 selects 5.
        W.hen(R.id.icon_1).is(clicked).then(selectIcon).withOnly(0);
        W.hen(R.id.icon_2).is(clicked).then(selectIcon).withOnly(1);
        W.hen(R.id.icon_3).is(clicked).then(selectIcon).withOnly(2);
        W.hen(R.id.icon_4).is(clicked).then(selectIcon).withOnly(3);
        W.hen(R.id.icon_5).is(clicked).then(selectIcon).withOnly(4);
        W.hen(R.id.icon_6).is(clicked).then(selectIcon).withOnly(5);

        W.hen(R.id.resolve).is(clicked).then(openLink);
        W.hen(R.id.contact_support).is(clicked).then(contactSupport);
        // One click chains two actions: it starts SubActivity, then switches it to the @Log
        // component, which Menu builds as the error-log section hosted in SubActivity.
        W.hen(R.id.show_log).is(clicked).then(startActivity).withOnly(SubActivity.class).and(changeSection).withOnly(log);

        // This rule has no view id; it fires on the peripheral-manager condition itself and hands
        // it to the raw-event publisher.
        W.hen(peripheralManagerCondition).then(PublishRawPeripheralManagerEvent);
    }

    @com.google.inject.Inject
    PeripheralManagerCondition peripheralManagerCondition;

    @Inject
    OpenLink openLink;
}
