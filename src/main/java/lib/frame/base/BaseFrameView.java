/*
 * A base block that, in its constructor, inflates getLayout() into itself, injects fields and
 * clicks with itself as the root, then calls initView. Because a subclass's getLayout and initView
 * run from this superclass constructor, they run before the subclass's own field initialisers.
 * They must not rely on those fields. Requests and screen opening work the same way as in the
 * frame's screens.
 */
package lib.frame.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import lib.frame.module.http.HttpCallBack;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.ui.ViewInjector;

/**
 * The frame's block of a screen: it inflates {@link #getLayout()} into itself, injects its views
 * and clicks, then calls {@link #initView()}; it can send requests like a screen.
 */
public class BaseFrameView extends FrameLayout implements View.OnClickListener, HttpCallBack {

    public String TAG = getClass().getSimpleName();
    protected Context mContext;
    private HttpHelper mHttpHelper;

    public BaseFrameView(Context context) {
        // Every constructor chains to the three-argument one, so the build happens exactly once.
        this(context, null);
    }

    public BaseFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (getLayout() != 0) {
            inflateLayout(getLayout());
            ViewInjector.inject(this, this);
        }
        initView();
    }

    protected void inflateLayout(int layoutId) {
        // Attaching makes the layout's content children of this FrameLayout.
        LayoutInflater.from(mContext).inflate(layoutId, this, true);
    }

    protected int getLayout() {
        return 0;
    }

    protected void initView() {
    }

    @Override
    public void onClick(View v) {
    }

    public void goToActivity(Class<?> clazz, Object... objects) {
        // When mContext is not an activity, the new-task flag is added.
        BaseFrameActivity.goToActivity(mContext, clazz, objects);
    }

    public HttpHelper getHttpHelper() {
        if (mHttpHelper == null) {
            mHttpHelper = new HttpHelper(this);
        }
        return mHttpHelper;
    }
}
