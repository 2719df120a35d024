// Stand-in written for this project, replacing the unavailable data binding runtime class
// ViewDataBinding (com.android.databinding:library).
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated binding classes. It finds the layout's views (mapBindings), listens to the
 * observed view models (updateRegistration) and runs the subclass's executeBindings once on the
 * main thread after one or more changes (requestRebind).
 */
public abstract class ViewDataBinding extends BaseObservable {

    /** Root view to its binding. The binding is held weakly, since it holds the root itself. */
    private static final Map<View, WeakReference<ViewDataBinding>> sBindings = new WeakHashMap<>();

    private final View mRoot;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FieldListener[] mFieldListeners;
    private boolean mRebindPosted;
    private boolean mExecuting;

    private final Runnable mRebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mRebindPosted = false;
            }
            executePendingBindings();
        }
    };

    /**
     * bindingComponent is not kept here, while the library stores it for the adapters the
     * generated code calls.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mFieldListeners = new FieldListener[localFieldCount];
    }

    /** Holds the included layouts of a layout. No layout of this project has any, so it is empty. */
    protected static class IncludedLayouts {
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    /**
     * Called when property fieldId of the object observed in local slot localFieldId changed.
     * Returns true when the views need to be bound again.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the dirty values into the views. */
    protected abstract void executeBindings();

    /** Runs executeBindings now if something is pending. */
    public void executePendingBindings() {
        if (mExecuting) {
            // A change made while binding is picked up by a later pass.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    /**
     * Schedules one executePendingBindings on the main thread. Further requests before it runs
     * are folded into it. It is always posted, even when called on the main thread.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mRebindPosted) {
                return;
            }
            mRebindPosted = true;
        }
        mHandler.post(mRebind);
    }

    /** Remembers this binding as the one of root, so DataBindingUtil.bind can find it again. */
    protected void setRootTag(View root) {
        synchronized (sBindings) {
            sBindings.put(root, new WeakReference<>(this));
        }
    }

    /** The binding whose root is this view, or null. */
    static ViewDataBinding getBinding(View root) {
        synchronized (sBindings) {
            WeakReference<ViewDataBinding> ref = sBindings.get(root);
            return ref == null ? null : ref.get();
        }
    }

    /**
     * Observes observable in local slot localFieldId, dropping whatever that slot observed
     * before. Returns true when the observed object changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener old = mFieldListeners[localFieldId];
        if (old != null && old.target == observable) {
            return false;
        }
        if (old != null) {
            old.target.removeOnPropertyChangedCallback(old);
            mFieldListeners[localFieldId] = null;
        }
        if (observable == null) {
            return old != null;
        }
        FieldListener listener = new FieldListener(this, localFieldId, observable);
        mFieldListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    /** Forwards property changes of one observed object to onFieldChange. */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback {
        final ViewDataBinding binding;
        final int localFieldId;
        final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = binding;
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (binding.mFieldListeners[localFieldId] != this) {
                return; // unregistered meanwhile
            }
            if (binding.onFieldChange(localFieldId, sender, propertyId)) {
                binding.requestRebind();
            }
        }
    }

    /**
     * Always calls Context.getColor, which exists only from API 23; the library uses
     * Resources.getColor on older versions.
     */
    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static <T> T getFromList(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Walks the tree under root and returns an array of numBindings views: a view tagged
     * "layout/<name>_N" goes to slot N (the root is _0), a view tagged "binding_N" to slot N, and
     * an untagged view whose id is a key of viewsWithIds to that key's slot. A slot that is
     * already filled keeps its first view.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // includes is ignored, so included layouts get no binding; the library binds each one
        // listed there.
        Object[] bindings = new Object[numBindings];
        mapView(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapView(View view, boolean isRoot, Object[] bindings,
            SparseIntArray viewsWithIds) {
        if (!isRoot && getBinding(view) != null) {
            return; // the root of another, already made binding
        }
        int index = -1;
        boolean otherLayout = false;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (text.startsWith("layout/")) {
                index = numberAfterLast(text, '_');
                // Below the root, this is the root of another layout: its views are not ours.
                otherLayout = !isRoot;
            } else if (text.startsWith("binding_")) {
                index = numberAfterLast(text, '_');
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (otherLayout || !(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            mapView(group.getChildAt(i), false, bindings, viewsWithIds);
        }
    }

    /** The number after the last c in text, or -1 when there is none. */
    private static int numberAfterLast(String text, char c) {
        try {
            return Integer.parseInt(text.substring(text.lastIndexOf(c) + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
