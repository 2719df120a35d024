package com.gallania.amazing.view.dlg;

import android.content.Context;

import com.gallania.amazing.R;

import java.util.List;

/**
 * Multiples to pick from, up to a maximum, the current one marked. Picking one calls back
 * (multiple, whether the game starts: when opened to run one) and closes.
 */
public abstract class DlgMultiple extends DlgList {

    private List<Integer> list;
    /**
     * No limit until a subclass lowers it.
     */
    protected int max = Integer.MAX_VALUE;
    protected int current = 1;
    protected boolean run;
    protected boolean disabled;

    public DlgMultiple(Context context) {
        super(context);
    }

    protected abstract String label(int multiple);

    protected void setList(List<Integer> list) {
        this.list = list;
        update();
    }

    protected void update() {
        vList.removeAllViews();
        // A null list gives an empty dialog.
        for (int i = 0; list != null && i < list.size(); i++) {
            final int n = list.get(i);
            if (n <= max) {
                add(n == current ? mContext.getString(R.string.dlg_list_current, label(n)) : label(n), v -> {
                    // Read before dismiss(), which clears run.
                    boolean start = run;
                    // Set before dismiss() rebuilds the entries, so the new pick is marked current
                    // next time.
                    current = n;
                    dismiss();
                    mCallback.callback(R.id.dlg_list, n, start);
                }).setEnabled(!disabled);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every close resets run and rebuilds, so a later plain opening won't start a game.
        run = false;
        update();
    }
}
