// Stand-in for AndroidX Fragment: a piece of UI owned by a FragmentActivity's FragmentManager, which
// moves it through its lifecycle (attach/create, view + activity created, start, resume and back).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Fragment {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    int state = INITIALIZING;
    FragmentManager manager;
    FragmentActivity host;
    boolean added, fromLayout, retain, hasMenu;
    boolean created; // onCreate ran and onDestroy did not yet
    int containerId, fragmentId;
    String tag;
    private View view;
    private Bundle arguments;

    public Fragment() {
    }

    @NonNull
    public static Fragment instantiate(@NonNull Context context, @NonNull String fname, @Nullable Bundle args) {
        try {
            Fragment f = (Fragment) Class.forName(fname, true, context.getClassLoader()).getConstructor().newInstance();
            if (args != null) {
                args.setClassLoader(f.getClass().getClassLoader());
                f.setArguments(args);
            }
            return f;
        } catch (ReflectiveOperationException e) {
            // This stub throws IllegalStateException; AndroidX throws
            // Fragment.InstantiationException here.
            throw new IllegalStateException("Unable to instantiate fragment " + fname, e);
        }
    }

    public void setArguments(@Nullable Bundle args) {
        // Arguments can be replaced at any time in this stub; AndroidX throws
        // IllegalStateException once the fragment is added and its state has been saved.
        arguments = args;
    }

    @Nullable
    public final Bundle getArguments() {
        return arguments;
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    @Nullable
    public final FragmentActivity getActivity() {
        return host;
    }

    @Nullable
    public Context getContext() {
        return host;
    }

    @NonNull
    public final Context requireContext() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host;
    }

    @NonNull
    public final Resources getResources() {
        return requireContext().getResources();
    }

    @Nullable
    public final FragmentManager getFragmentManager() {
        return manager;
    }

    @Nullable
    public View getView() {
        return view;
    }

    /** A retained fragment is handed to the activity re-created for a configuration change. */
    public void setRetainInstance(boolean retain) {
        this.retain = retain;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (this.hasMenu != hasMenu) {
            this.hasMenu = hasMenu;
            if (isAdded()) host.invalidateOptionsMenu();
        }
    }

    public void onAttach(@NonNull Context context) {
        if (host != null) onAttach((Activity) host);
    }

    public void onAttach(@NonNull Activity activity) {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /** Not called: this stand-in saves and restores no fragment state. */
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return false;
    }

    /** Steps the lifecycle one state at a time up or down to target. */
    void moveTo(int target) {
        // Overridden callbacks need not call super in this stub; AndroidX throws
        // SuperNotCalledException when onAttach, onCreate, onStart, onResume or the other
        // lifecycle callbacks skip it.
        while (state < target) {
            if (state == INITIALIZING) {
                host = manager.host;
                onAttach((Context) host);
                if (!created) {
                    created = true;
                    onCreate(null);
                }
            } else if (state == CREATED) {
                if (!fromLayout) performCreateView(host.getLayoutInflater(), container());
                onActivityCreated(null);
            } else if (state == VIEW_CREATED) {
                performStart();
            } else {
                onResume();
            }
            state++;
        }
        while (state > target) {
            if (state == RESUMED) {
                onPause();
            } else if (state == STARTED) {
                performStop();
            } else if (state == VIEW_CREATED) {
                performDestroyView();
            } else {
                if (!retain || !host.isChangingConfigurations()) {
                    created = false;
                    onDestroy();
                }
                onDetach();
                host = null;
                if (!added) manager = null;
            }
            state--;
        }
    }

    private ViewGroup container() {
        if (containerId == 0) return null;
        ViewGroup container = host.findViewById(containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId) + " for fragment " + this);
        }
        return container;
    }

    void performCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        view = onCreateView(inflater, container, null);
        if (view != null) {
            if (container != null && !fromLayout) container.addView(view);
            onViewCreated(view, null);
        }
    }

    void performStart() {
        onStart();
    }

    void performStop() {
        onStop();
    }

    void performDestroyView() {
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }
}
