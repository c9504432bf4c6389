// Stand-in for AndroidX FragmentManager: keeps the fragments added to one FragmentActivity and moves
// them with its lifecycle. commit() runs a transaction on the main looper (posted), or earlier when
// the activity's next lifecycle step or executePendingTransactions() runs the queue;
// commitNow...() runs it at once. There is no back stack and no saved state.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    final FragmentActivity host;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    @NonNull
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    @Nullable
    public Fragment findFragmentByTag(@Nullable String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) return added.get(i);
        }
        return null;
    }

    @Nullable
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).fragmentId == id) return added.get(i);
        }
        return null;
    }

    /** Runs the committed transactions that wait for the main looper; true if there were any. */
    public boolean executePendingTransactions() {
        boolean any = !pending.isEmpty();
        while (!pending.isEmpty()) pending.remove(0).run();
        return any;
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        if (pending.size() == 1) handler.post(this::executePendingTransactions);
    }

    void add(Fragment f) {
        register(f);
        f.moveTo(state);
    }

    private void register(Fragment f) {
        if (!added.contains(f)) added.add(f);
        f.added = true;
        f.manager = this;
    }

    void replace(Fragment f) {
        for (Fragment other : new ArrayList<>(added)) {
            if (other != f && other.containerId == f.containerId) remove(other);
        }
        add(f);
    }

    void remove(Fragment f) {
        added.remove(f);
        f.added = false;
        f.moveTo(Fragment.INITIALIZING);
    }

    /** Moves every added fragment to the activity's new state, then runs waiting transactions. */
    void dispatch(int newState) {
        state = newState;
        for (Fragment f : new ArrayList<>(added)) f.moveTo(newState);
        executePendingTransactions();
    }

    List<Fragment> retained() {
        ArrayList<Fragment> kept = new ArrayList<>();
        for (Fragment f : added) if (f.retain) kept.add(f);
        return kept.isEmpty() ? null : kept;
    }

    /** A {@code <fragment>} tag: the fragment is added, created and asked for the view to inflate. */
    View inflate(View parent, Context context, AttributeSet attrs) {
        String name = attrs.getAttributeValue(null, "class");
        if (name == null) name = attrs.getAttributeValue(ANDROID_NS, "name");
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        String tag = attrs.getAttributeValue(ANDROID_NS, "tag");
        // With neither an id nor a tag, findFragmentByTag(null) finds nothing, so each inflation
        // makes a new fragment here, while AndroidX falls back to the parent's id and throws when
        // that is missing too.
        Fragment f = id != View.NO_ID ? findFragmentById(id) : findFragmentByTag(tag);
        if (f == null) {
            f = Fragment.instantiate(context, name, null);
            f.fragmentId = id;
            f.tag = tag;
        }
        f.fromLayout = true;
        register(f);
        f.moveTo(Math.min(state, Fragment.CREATED));
        f.performCreateView(host.getLayoutInflater(), (ViewGroup) parent);
        View view = f.getView();
        if (view == null) throw new IllegalStateException("Fragment " + name + " did not create a view.");
        f.moveTo(state);
        if (id != View.NO_ID) view.setId(id);
        if (view.getTag() == null) view.setTag(tag);
        return view;
    }

    void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment f : new ArrayList<>(added)) if (f.host != null) f.onConfigurationChanged(newConfig);
    }

    boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment f : new ArrayList<>(added)) {
            // Only hasMenu and an attached host are checked here; AndroidX also skips hidden
            // fragments and those whose menu visibility is turned off.
            if (f.hasMenu && f.host != null) {
                f.onCreateOptionsMenu(menu, inflater);
                show = true;
            }
        }
        return show;
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<>(added)) {
            if (f.hasMenu && f.host != null && f.onOptionsItemSelected(item)) return true;
        }
        return false;
    }
}
