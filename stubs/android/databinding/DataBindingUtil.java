// Stand-in written for this project, replacing the unavailable data binding runtime class
// DataBindingUtil (com.android.databinding:library).
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Inflates binding layouts and makes their bindings. The binding class of a layout is found from
 * its root's tag "layout/<layout_name>_0": it is <package>.databinding.<LayoutName>Binding
 * (a_login gives ALoginBinding), whose static bind(View, DataBindingComponent) is called.
 */
public class DataBindingUtil {

    private DataBindingUtil() {
    }

    /** There is no app-wide component in this project. */
    public static DataBindingComponent getDefaultComponent() {
        // This is always null, because this stub has no setDefaultComponent. The library returns
        // whatever that setter stored.
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            // inflate returned the parent; the layout's root is the child just added.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, bindingComponent, packageOf(view, layoutId));
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, getDefaultComponent(), root.getContext().getPackageName());
    }

    /** Sets the activity's content view and binds the layout's root. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        return bind(root, getDefaultComponent(), packageOf(root, layoutId));
    }

    /** The package of the layout's R class, where the binding classes are generated. */
    private static String packageOf(View view, int layoutId) {
        try {
            return view.getResources().getResourcePackageName(layoutId);
        } catch (RuntimeException e) {
            return view.getContext().getPackageName();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root,
            DataBindingComponent bindingComponent, String packageName) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        Object tag = root.getTag();
        String text = tag instanceof String ? (String) tag : "";
        int end = text.lastIndexOf('_');
        // Only "layout/" tags are accepted, unlike the library, which also binds layouts from
        // qualified folders such as layout-land.
        if (!text.startsWith("layout/") || end <= "layout/".length()) {
            throw new IllegalArgumentException("View is not the root of a binding layout, its tag is "
                    + tag);
        }
        String className = packageName + ".databinding."
                + bindingClassName(text.substring("layout/".length(), end));
        try {
            Class<?> type = Class.forName(className, true, DataBindingUtil.class.getClassLoader());
            Method bind = type.getMethod("bind", View.class, DataBindingComponent.class);
            return (T) bind.invoke(null, root, bindingComponent);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class " + className + " for layout tag "
                    + text, e);
        }
    }

    /** a_login gives ALoginBinding, block_game_rt gives BlockGameRtBinding. */
    private static String bindingClassName(String layoutName) {
        StringBuilder name = new StringBuilder();
        boolean upper = true;
        for (int i = 0; i < layoutName.length(); i++) {
            char c = layoutName.charAt(i);
            if (c == '_') {
                upper = true;
            } else {
                name.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return name.append("Binding").toString();
    }
}
