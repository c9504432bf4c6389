/*
 * Menu entry that shows the drawer header layout, marks itself as a header and reports type 1.
 */
package tacx.android.core.data.menu;

import tacx.android.core.R;

public class HeaderComponent extends MenuComponent {

    public HeaderComponent() {
        super();
        layout = R.layout.listview_drawer_header;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public int type() {
        return 1;
    }
}
