package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallania.amazing.R;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**
 * A title, a list of entries (buttons where they can be picked) and a close button: the room's
 * offers, records and explanation.
 */
public class DlgList extends BaseFrameDialog {

    @BindView(R.id.dlg_list_title)
    protected TextView vTitle;
    @BindView(R.id.dlg_list)
    protected LinearLayout vList;

    public DlgList(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_list;
    }

    /** Adds an entry; one with a click is a button. */
    protected View add(String text, View.OnClickListener click) {
        // Only entries with a click get the button style; a null click leaves plain text.
        TextView v = click == null ? new TextView(mContext) : new TextView(mContext, null, 0, R.style.GameButton);
        v.setText(text);
        v.setOnClickListener(click);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin is 4 pixels, not dp, so it shrinks on denser screens.
        lp.topMargin = 4;
        vList.addView(v, lp);
        // Returned so callers can adjust the entry, for example by disabling it.
        return v;
    }

    @OnClick(R.id.dlg_list_close)
    @Override
    public void onClick(View v) {
        // Close only dismisses; subclasses override dismiss() to react to any close.
        dismiss();
    }
}
