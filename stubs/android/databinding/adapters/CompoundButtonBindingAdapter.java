// Stand-in written for this project, replacing the unavailable data binding runtime class
// CompoundButtonBindingAdapter (com.android.databinding:adapters).
package android.databinding.adapters;

import android.widget.CompoundButton;

/** The CompoundButton setters the generated bindings call. */
public class CompoundButtonBindingAdapter {

    private CompoundButtonBindingAdapter() {
    }

    /** Sets the checked state only when it differs, so no change listener fires for nothing. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
