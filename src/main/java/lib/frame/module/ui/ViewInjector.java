/*
 * Walks the target's class and each superclass, stopping at the first class whose name starts with
 * "android.". Members declared in the frame's base classes and the app's subclasses are handled,
 * but none of the platform's. Each @BindView field gets the view found under root for its id. Each
 * @OnClick method becomes the click listener of every view found for its ids.
 */
package lib.frame.module.ui;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fills the {@link BindView} fields of a screen from its root view and wires its {@link OnClick}
 * methods, walking the class up to the frame's own classes.
 */
public class ViewInjector {

    public static void inject(final Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind != null) {
                    // value wins over id when both are set; with neither set, id 0 is looked up.
                    // When no view is found, the field is set to null.
                    View view = root.findViewById(bind.value() != 0 ? bind.value() : bind.id());
                    try {
                        field.setAccessible(true);
                        field.set(target, view);
                    } catch (IllegalAccessException e) {
                        // Rethrown unchecked, so injection stops at the first field it cannot set.
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick click = method.getAnnotation(OnClick.class);
                if (click == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : click.value()) {
                    View view = root.findViewById(id);
                    // Ids with no view under root are skipped.
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The method is called with the clicked view, so it must take
                                    // a single View parameter. Any failure at invoke is rethrown
                                    // on the click as IllegalStateException. The listener replaces
                                    // any earlier one on that view.
                                    method.invoke(target, v);
                                } catch (Exception e) {
                                    throw new IllegalStateException(e);
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
