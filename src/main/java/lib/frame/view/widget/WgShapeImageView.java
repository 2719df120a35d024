package lib.frame.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view for pictures loaded from the server.
 */
public class WgShapeImageView extends ImageView {

    public WgShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
