/*
 * Builds a row of multiple buttons from a list, keeping only those at or under a maximum. Each of
 * the three setters rebuilds the row. Tapping a button dismisses the dialog and calls back with 0,
 * the multiple and the run flag set by setRun().
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallania.amazing.R;

import java.util.Collections;
import java.util.List;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.BindView;

/**
 * The pinball multiple: the room's multiples up to its maximum. A pick goes to the callback with
 * whether to start (after {@link #setRun()}); picks are possible only while a game can start.
 */
public class DlgHePoints extends BaseFrameDialog {

    @BindView(R.id.dlg_he_points_list)
    private LinearLayout vList;
    /**
     * Starts empty, so a rebuild before setPointsList shows no buttons.
     */
    private List<Integer> mList = Collections.emptyList();
    /**
     * Defaults to 0, so no positive multiple appears until setMaxMultiple is called.
     */
    private int mMax;
    /**
     * Only setRun assigns this, so once set it stays true for the dialog's lifetime.
     */
    private boolean isRun;
    private boolean isEnable = true;

    public DlgHePoints(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_he_points;
    }

    public DlgHePoints setRun() {
        isRun = true;
        return this;
    }

    public void setPointsList(List<Integer> list) {
        mList = list;
        fill();
    }

    public void setMaxMultiple(int maxMultiple) {
        mMax = maxMultiple;
        fill();
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
        fill();
    }

    private void fill() {
        vList.removeAllViews();
        for (final int points : mList) {
            // With the list [1, 2, 5, 10] and a maximum of 5, the buttons x1, x2 and x5 are shown.
            if (points <= mMax) {
                TextView v = new TextView(mContext, null, 0, R.style.GameButton);
                v.setText("x" + points);
                // The enable flag is applied to each new button, so setEnable has to rebuild the
                // row.
                v.setEnabled(isEnable);
                v.setOnClickListener(view -> {
                    dismiss();
                    mCallback.callback(0, points, isRun);
                });
                vList.addView(v);
            }
        }
    }
}
