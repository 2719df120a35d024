package com.gallania.amazing.view.dlg;

import android.content.Context;

import com.gallania.amazing.R;

import java.util.List;

/**
 * The doubling offer: the room's multiples up to its maximum; they wait while the machine is
 * busy. Opened to run a game it asks after a miss, unless {@link #setFail} says otherwise.
 */
public class DlgTurn extends DlgMultiple {

    public DlgTurn(Context context) {
        super(context);
    }

    public DlgTurn setRun() {
        run = true;
        return setFail(true);
    }

    public DlgTurn setFail(boolean fail) {
        vTitle.setText(fail ? R.string.dlg_turn_fail : R.string.dlg_turn_title);
        return this;
    }

    public void setTurnList(List<Integer> list) {
        setList(list);
    }

    public void setMaxMultiple(int maxMultiple) {
        max = maxMultiple;
        update();
    }

    public void setEnable(boolean enable) {
        disabled = !enable;
        update();
    }

    @Override
    protected String label(int multiple) {
        return "x" + multiple;
    }
}
