// Stand-in for AndroidX PopupMenu: wraps the framework PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;

public class PopupMenu {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final android.widget.PopupMenu popup;

    public PopupMenu(@NonNull Context context, @NonNull View anchor) {
        // Shows a framework popup, unlike AndroidX, which shows an AppCompat-styled
        // MenuPopupHelper.
        popup = new android.widget.PopupMenu(context, anchor);
    }

    public void inflate(@MenuRes int menuRes) {
        popup.inflate(menuRes);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        popup.setOnMenuItemClickListener(listener == null ? null : listener::onMenuItemClick);
    }

    public void show() {
        popup.show();
    }
}
