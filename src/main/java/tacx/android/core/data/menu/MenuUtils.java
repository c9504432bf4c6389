/*
 * Edits and queries one injected list of menu entries in place, so additions, removals and moves
 * made here change what getFirstSection later sees. Choosing the start section walks the list in
 * order. It prefers the section whose fragment class equals WorkingOn.fragmentClass and otherwise
 * falls back to the earliest section.
 */
package tacx.android.core.data.menu;

import android.content.Context;

import com.google.inject.Inject;

import lormetra.rs.workingon.WorkingOn;

import javax.inject.Singleton;

@Singleton
public class MenuUtils {

    @Inject
    MenuComponents components;

    /**
     * Null arguments are skipped. Duplicates are not checked, so passing an entry already in the
     * list adds it again.
     */
    public void addIfNotNull(MenuComponent... cs) {
        for (MenuComponent c : cs) {
            if (c != null) {
                components.add(c);
            }
        }
    }

    public void remove(MenuComponent... cs) {
        for (MenuComponent c : cs) {
            if (c != null) {
                components.remove(c);
            }
        }
    }

    public void addOrMoveAfter(MenuComponent item, MenuComponent after) {

        // Removing first turns a move into a re-insert, so an item already present is not
        // duplicated. List.remove drops only its first equal occurrence.
        remove(item);

        for (int i = 0; i < components.size(); i++) {

            // Matches `after` by identity (==), not equals.
            if (after == components.get(i)) {
                components.add(i + 1, item);
                return;
            }
        }
    }


    public SectionComponent getFirstSection(Context context) {
        SectionComponent firstSectionComponent = null;

        for (MenuComponent component : components) {
            if (component instanceof SectionComponent) {
                SectionComponent sectionComponent = (SectionComponent) component;
                if (firstSectionComponent == null) {
                    firstSectionComponent = sectionComponent;
                }

                // Builds a throwaway fragment just to read its class, once for each section
                // examined until a match. For example, with [header, section A, section B] where
                // only B's fragment class matches, B is returned; with no match, A is returned.
                Class from = sectionComponent.getFragment(context).getClass();
                if (from == WorkingOn.fragmentClass) {
                    return sectionComponent;
                }
            }
        }

        // Only reached when the list holds no SectionComponent at all.
        if (firstSectionComponent == null) {
            throw new RuntimeException("You need to have at least section entry for your NavigationDrawer");
        }

        return firstSectionComponent;
    }
}
