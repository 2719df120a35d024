package lib.frame.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The progress dialog a screen shows while it waits.
 */
public class DlgLoading extends Dialog {

    public DlgLoading(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // Not cancelable, so back does not close it; only doDismiss or dismiss does.
        setCancelable(false);
    }

    public void doDismiss() {
        // Does nothing when not showing.
        if (isShowing()) {
            dismiss();
        }
    }
}
