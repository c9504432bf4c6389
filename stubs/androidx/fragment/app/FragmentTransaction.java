// Stand-in for AndroidX FragmentTransaction: a list of add/replace/remove steps run in order by its
// FragmentManager, posted (commit) or at once (commitNow). Custom animations are not played.
package androidx.fragment.app;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final ArrayList<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    @NonNull
    public FragmentTransaction add(@NonNull Fragment fragment, @Nullable String tag) {
        prepare(0, fragment, tag);
        ops.add(() -> manager.add(fragment));
        return this;
    }

    @NonNull
    public FragmentTransaction add(@IdRes int containerViewId, @NonNull Fragment fragment) {
        prepare(containerViewId, fragment, null);
        ops.add(() -> manager.add(fragment));
        return this;
    }

    @NonNull
    public FragmentTransaction replace(@IdRes int containerViewId, @NonNull Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    @NonNull
    public FragmentTransaction replace(@IdRes int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        prepare(containerViewId, fragment, tag);
        ops.add(() -> manager.replace(fragment));
        return this;
    }

    @NonNull
    public FragmentTransaction remove(@NonNull Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    @NonNull
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    /** Runs on the main looper; returns -1 as nothing goes on a back stack. */
    public int commit() {
        // Nothing checks whether the state was already saved, so a commit after
        // onSaveInstanceState does not throw here as it does in AndroidX, and commit behaves like
        // commitAllowingStateLoss.
        manager.enqueue(this);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNowAllowingStateLoss() {
        run();
    }

    void run() {
        for (Runnable op : ops) op.run();
    }

    private void prepare(int containerViewId, Fragment fragment, String tag) {
        fragment.manager = manager;
        fragment.containerId = fragment.fragmentId = containerViewId;
        if (tag != null) fragment.tag = tag;
    }
}
