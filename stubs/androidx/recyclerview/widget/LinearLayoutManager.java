// Stand-in for AndroidX LinearLayoutManager: tells its RecyclerView to stack rows vertically or
// horizontally.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    private int orientation = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        // Any value other than VERTICAL lays rows out horizontally here; AndroidX throws for an
        // invalid orientation.
        this.orientation = orientation;
    }

    @Override
    boolean vertical() {
        return orientation == RecyclerView.VERTICAL;
    }
}
