/*
 * Named list type for menu entries, which MenuUtils receives by injection.
 */
package tacx.android.core.data.menu;

import java.util.List;

public interface MenuComponents extends List<MenuComponent> {
}
