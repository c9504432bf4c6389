// Stand-in for AndroidX Toolbar: the framework Toolbar, so it can become the activity's action bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
