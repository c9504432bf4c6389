/*
 * Collects named groups of menu entries, each either a titled item with its own click listener or
 * an XML menu resource, and turns every non-empty group into a submenu of a given Menu. Callers
 * register entries through the chainable addMockMenu overloads, then call buildMenu when the
 * options menu is created and onOptionsItemSelecteds when an item is chosen. buildMenu reads
 * mockMenuItems, while selection handling reads only the handlers registered alongside XML menus.
 */
package tacx.android.ui.base;

import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MockMenuManager
{
    /**
     * Field-injected, so the overloads taking int resource ids work only after injection has run.
     */
    @Inject
    Resources resources;

    /**
     * Keyed by submenu title; LinkedHashMap keeps the order in which each name was first used,
     * which is the order buildMenu adds submenus.
     */
    Map<String, List<MockMenu>> mockMenuItems = new LinkedHashMap<>();
    List<OnOptionsItemSelected> onOptionsItemSelecteds = new ArrayList<>();

    /**
     * Creates and stores the list on first use, so repeated calls with the same name, e.g. two
     * entries under "debug", land in one submenu.
     */
    private List<MockMenu> getMockMenus(String menuName)
    {
        List<MockMenu> mockMenus = mockMenuItems.get(menuName);

        if (mockMenus == null)
        {
            mockMenus = new ArrayList<>();
            mockMenuItems.put(menuName, mockMenus);
        }

        return mockMenus;
    }

    public MockMenuManager addMockMenu(String menu, String label, MenuItem.OnMenuItemClickListener listener)
    {
        getMockMenus(menu).add(new MockMenu(label, listener));
        return this;
    }

    public MockMenuManager addMockMenu(String label, MenuItem.OnMenuItemClickListener listener)
    {
        return addMockMenu("mock", label, listener);
    }

    public MockMenuManager addMockMenu(String menu, int label, MenuItem.OnMenuItemClickListener listener)
    {
        return addMockMenu(menu, resources.getString(label), listener);
    }

    public MockMenuManager addMockMenu(int menu, int label, MenuItem.OnMenuItemClickListener listener)
    {
        return addMockMenu(resources.getString(menu), resources.getString(label), listener);
    }

    public MockMenuManager addMockMenu(int menu, String label, MenuItem.OnMenuItemClickListener listener)
    {
        return addMockMenu(resources.getString(menu), label, listener);
    }

    /**
     * Items inflated from xmlMenu get no listener here, so their clicks reach only the handler
     * added to onOptionsItemSelecteds.
     */
    public MockMenuManager addMockMenu(String menu, int xmlMenu, OnOptionsItemSelected onOptionsItemSelected)
    {
        onOptionsItemSelecteds.add(onOptionsItemSelected);
        getMockMenus(menu).add(new MockMenu(xmlMenu));
        return this;
    }

    public interface OnOptionsItemSelected
    {
        boolean onOptionsItemSelected(MenuItem item);
    }

    /**
     * Each call adds every group again, so building twice into the same Menu gives duplicate
     * submenus.
     */
    public void buildMenu(Menu toolbarMenu, MenuInflater inflater)
    {
        for (String menu : mockMenuItems.keySet())
        {
            List<MockMenu> menus = mockMenuItems.get(menu);
            if (menus.size() < 1)
            {
                continue;
            }

            SubMenu subMenu = toolbarMenu.addSubMenu(menu);
            for (MockMenu mockMenu : menus)
            {
                if (mockMenu.title != null)
                {
                    subMenu.add(mockMenu.title).setOnMenuItemClickListener(mockMenu.listener);
                }
                else
                {
                    inflater.inflate(mockMenu.menuRes, subMenu);
                }
            }
        }
    }

    /**
     * Asks handlers in registration order and stops at the first that returns true; returns false
     * when none claims the item.
     */
    public boolean onOptionsItemSelecteds(MenuItem item)
    {
        for (OnOptionsItemSelected onOptionsItemSelected : onOptionsItemSelecteds)
        {
            if (onOptionsItemSelected.onOptionsItemSelected(item))
            {
                return true;
            }
        }

        return false;
    }

    class MockMenu
    {
        String title = null;
        int menuRes;
        MenuItem.OnMenuItemClickListener listener;

        public MockMenu(int menuRes)
        {
            this.menuRes = menuRes;
        }

        public MockMenu(String title, MenuItem.OnMenuItemClickListener listener)
        {
            this.title = title;
            this.listener = listener;
        }
    }
}
