// Stand-in for the AndroidX data-binding runtime ViewDataBinding: maps the views of an inflated
// layout into slots, watches registered observables and reruns executeBindings on the main thread.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    private final View mRoot;
    private final Object[] mTargets;
    private final Object[] mCallbacks;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // In this stub the rebind runs even while the root is detached from its window;
            // AndroidX defers it until the root is attached again.
            executePendingBindings();
        }
    };

    /**
     * bindingComponent is ignored and the thread is not checked in this stub, unlike AndroidX,
     * whose constructor keeps the component and throws IllegalStateException when the current
     * thread has no Looper.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mTargets = new Object[localFieldCount];
        mCallbacks = new Object[localFieldCount];
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() {
        return mRoot;
    }

    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Rebinds always go through a main-looper Handler post in this stub; AndroidX waits for
        // the next Choreographer frame on API 16 and up.
        mHandler.post(mRebindRunnable);
    }

    protected void setRootTag(View view) {
        // In this stub the binding goes in the view's plain tag, which mapBindings then checks;
        // AndroidX stores it under its own dataBinding tag key and leaves the plain tag alone.
        view.setTag(this);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList<?> observable) {
        return register(localFieldId, observable);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean register(int id, Object target) {
        Object old = mTargets[id];
        if (old == target) {
            return false;
        }
        if (old instanceof Observable) {
            ((Observable) old).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) mCallbacks[id]);
        } else if (old instanceof ObservableList) {
            ((ObservableList) old).removeOnListChangedCallback((ObservableList.OnListChangedCallback) mCallbacks[id]);
        }
        mTargets[id] = target;
        mCallbacks[id] = null;
        if (target instanceof Observable) {
            PropertyListener l = new PropertyListener(this, id);
            ((Observable) target).addOnPropertyChangedCallback(l);
            mCallbacks[id] = l;
        } else if (target instanceof ObservableList) {
            ListListener l = new ListListener(this, id);
            ((ObservableList) target).addOnListChangedCallback(l);
            mCallbacks[id] = l;
        }
        return true;
    }

    /** Returns false when the binding is gone, so the caller drops its callback. */
    private static boolean fieldChanged(WeakReference<ViewDataBinding> ref, int id, Object sender, int fieldId) {
        ViewDataBinding binding = ref.get();
        if (binding == null) {
            return false;
        }
        if (binding.mTargets[id] == sender && binding.onFieldChange(id, sender, fieldId)) {
            binding.requestRebind();
        }
        return true;
    }

    private static final class PropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mId;

        PropertyListener(ViewDataBinding binding, int id) {
            mBinding = new WeakReference<>(binding);
            mId = id;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (!fieldChanged(mBinding, mId, sender, propertyId)) {
                sender.removeOnPropertyChangedCallback(this);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final class ListListener extends ObservableList.OnListChangedCallback<ObservableList> {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mId;

        ListListener(ViewDataBinding binding, int id) {
            mBinding = new WeakReference<>(binding);
            mId = id;
        }

        @Override
        public void onChanged(ObservableList sender) {
            if (!fieldChanged(mBinding, mId, sender, 0)) {
                sender.removeOnListChangedCallback(this);
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int start, int count) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int start, int count) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int from, int to, int count) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int start, int count) {
            onChanged(sender);
        }
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Fills one slot per bound view: the root by its "layout/..._N" tag, others by a "binding_N"
     * tag or else by their id in viewsWithIds. Subtrees that already carry a binding are skipped.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // The includes argument is never read in this stub, so included layouts get no bindings of
        // their own, unlike AndroidX.
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (tag instanceof ViewDataBinding) {
            return;
        }
        int index = -1;
        if (tag instanceof String) {
            String s = (String) tag;
            if (isRoot && s.startsWith("layout")) {
                index = Integer.parseInt(s.substring(s.lastIndexOf('_') + 1));
            } else if (s.startsWith("binding_")) {
                index = Integer.parseInt(s.substring(8));
            }
        }
        if (index < 0 && view.getId() > 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Layouts included with &lt;include&gt;; no layout here has any, so the bindings pass null. */
    public static class IncludedLayouts {
    }
}
