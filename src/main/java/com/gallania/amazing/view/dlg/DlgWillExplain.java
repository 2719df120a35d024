package com.gallania.amazing.view.dlg;

import android.content.Context;

/**
 * The next-time probability's explanation, in the room's words.
 */
public class DlgWillExplain extends DlgList {

    public DlgWillExplain(Context context) {
        super(context);
    }

    public void setWillinfo(String info) {
        vTitle.setText(info);
    }
}
