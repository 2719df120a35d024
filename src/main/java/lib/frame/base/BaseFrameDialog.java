package lib.frame.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import lib.frame.module.ui.ViewInjector;

/**
 * The frame's dialog: it shows {@link #getLayout()}, injects its views and clicks, then calls
 * {@link #initView()}; what the user picks goes back through its {@link DlgCallback}.
 */
public class BaseFrameDialog extends Dialog implements View.OnClickListener {

    public interface DlgCallback {
        void callback(int id, Object... objects);
    }

    protected Context mContext;
    protected DlgCallback mCallback;

    public BaseFrameDialog(Context context) {
        super(context);
        mContext = context;
        // getLayout and initView run from this constructor, before a subclass's own field
        // initializers, so they must not rely on those fields.
        if (getLayout() != 0) {
            setRootView(getLayout());
            ViewInjector.inject(this, getWindow().getDecorView());
        }
        initView();
    }

    protected void setRootView(int layoutId) {
        setContentView(layoutId);
    }

    protected int getLayout() {
        return 0;
    }

    protected void initView() {
    }

    /**
     * Only stored here; it stays null if never set.
     */
    public void setCallback(DlgCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
    }
}
