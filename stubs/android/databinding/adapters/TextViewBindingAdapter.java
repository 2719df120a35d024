// Stand-in written for this project, replacing the unavailable data binding runtime class
// TextViewBindingAdapter (com.android.databinding:adapters).
package android.databinding.adapters;

import android.text.Spanned;
import android.util.TypedValue;
import android.widget.TextView;

/** The TextView setters the generated bindings call. */
public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /**
     * Sets the text unless the view already shows the same characters (null counts as empty). A
     * styled text is compared with its styles, so a change of styles alone is still set.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (isEmpty(text) && isEmpty(old)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(old)) {
                return;
            }
        } else if (text != null && old != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }

    /** Sets the text size, given in pixels. */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
