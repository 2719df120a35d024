package lib.frame.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list's row: it holds the view of {@link #getLayoutView()} and shows the info it is given.
 */
public abstract class ItemBase<T> extends FrameLayout {

    public ItemBase(Context context) {
        super(context);
        // getLayoutView runs from this constructor, before a subclass's field initializers are
        // set.
        addView(getLayoutView());
    }

    protected abstract View getLayoutView();

    public abstract void setInfo(@NonNull T info);
}
