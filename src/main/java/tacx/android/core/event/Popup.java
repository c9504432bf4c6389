package tacx.android.core.event;

import android.view.View;

public class Popup {

    public final View view;
    /**
     * Menu resource id to inflate, anchored to the given view.
     */
    public final int menu;

    /**
     * broadcasts to let app show a popup menu
     *
     * you can attach the view to be attached to and R.menu.*
     */
    public Popup( View view, int menu){
        this.view = view;
        this.menu = menu;
    }
}
