package tacx.android.core.data.menu;

import com.google.inject.Singleton;

import java.util.ArrayList;

/**
 * Container of MenuComponent's of this application
 */
@Singleton
public class MenuComponentsArrayList extends ArrayList<MenuComponent> implements MenuComponents {

}
