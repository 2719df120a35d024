package lib.frame.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view for pictures loaded by url (heads, products); drawn plain, without a shape. */
public class WgShapeImageView extends ImageView {

    /**
     * Both constructors only pass through; no shape or clipping is applied here.
     */
    public WgShapeImageView(Context context) {
        super(context);
    }

    public WgShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
