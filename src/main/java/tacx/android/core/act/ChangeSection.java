package tacx.android.core.act;

import android.app.Activity;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import lormetra.rs.when.robo.act.PublishEvent;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import tacx.android.core.data.menu.SectionComponent;
import tacx.android.core.event.ChangeToSection;
import tacx.android.ui.base.CurrentBaseActivityUtil;

@Singleton
public class ChangeSection extends PublishEvent {

    @Inject
    CurrentBaseActivityUtil currentActivityUtil;

    Map<Class,LinkedList<SectionComponent>> lastSectionOfActivityMap = new LinkedHashMap<>();

    @Inject
    public ChangeSection(Bus bus) {
        super(bus, true, false, ChangeToSection.class);
    }

    /**
     * When a section activity resumes or returns from a pop of it's backstack, it will receive
     * This ChangeToSection event to navigate to the section it's supposed to be at.
     */
    @Produce
    public ChangeToSection getLastSectionOfActivity() {

        // Returns null when nothing was recorded for the current activity, so the producer emits
        // no event.
        Class c = currentActivityUtil.getCurrentActivityClass();

        LinkedList<SectionComponent> sectionList = lastSectionOfActivityMap.get(c);

        if (sectionList == null || sectionList.isEmpty()) {
            return null;
        }

        SectionComponent menuComponent = sectionList.getLast();

        return new ChangeToSection(menuComponent, ChangeToSection.ReplacementMode.NORMAL);
    }

    /**
     * Records the section in the back stack of its activity and publishes the change.
     * Selecting a section that is already on the stack unwinds the stack back to it,
     * unless duplicates are allowed.
     */
    public void act(ChangeToSection changeToSection) {

        SectionComponent menuComponent = changeToSection.menuComponent;

        // Stacks are kept per activity class, so sections of different activities never unwind
        // each other.
        LinkedList<SectionComponent> list = lastSectionOfActivityMap.get(menuComponent.getActivityOfFragment());

        if (list==null)
            list = new LinkedList<>();

        if (changeToSection.replacementMode != ChangeToSection.ReplacementMode.ALLOW_DUPLICATE &&
            !list.isEmpty()) {
            // lastIndexOf relies on SectionComponent equality; ALLOW_DUPLICATE skips this check
            // and always pushes the section again.
            int lastIndex = list.lastIndexOf(menuComponent);
            if (lastIndex >= 0) {

                // if duplicate is last, just return. It is already active.
                if (lastIndex == list.size()-1)
                    return;

                // drop the section and everything above it, as if navigating back to it
                while (list.size() > lastIndex)
                    list.removeLast();

                // The unwound change is republished as BACK rather than with the caller's
                // replacement mode.
                changeToSection = new ChangeToSection(menuComponent, ChangeToSection.ReplacementMode.BACK);
            }
        }

        list.add(menuComponent);

        // Stored after every push so a newly created list is registered in the map.
        lastSectionOfActivityMap.put(menuComponent.getActivityOfFragment(),list);

        defaultAct(changeToSection);
    }

    public void act(SectionComponent component, ChangeToSection.ReplacementMode replacementMode) {
        super.act(new ChangeToSection(component,replacementMode));
    }

    public void act(SectionComponent component) {
        super.act(new ChangeToSection(component));
    }

    public boolean popBackStack(Activity activity) {

        Class c = activity.getClass();
        LinkedList<SectionComponent> list = lastSectionOfActivityMap.get(c);

        // With one section or none left there is nothing to go back to; the stack is reset and
        // false tells the caller to handle back itself.
        if (list != null && list.size() > 1) {
            // Re-selecting the second-to-last section lets act unwind the last one off the stack.
            SectionComponent component = list.get(list.size()-2);
            act(component);
            return true;
        } else {
            lastSectionOfActivityMap.put(c, new LinkedList<SectionComponent>());
            return false;

        }

    }
}
