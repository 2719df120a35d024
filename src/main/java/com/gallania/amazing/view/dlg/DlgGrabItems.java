/*
 * Fills the shared list dialog with one plain line per recent game, reading "won" or "missed".
 * Every dismissal, including the close button inherited from DlgList, reports the close id to the
 * callback.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.GrabItemsInfo;

import java.util.List;

/**
 * The machine's recent games, won or missed; its closing goes to the callback.
 */
public class DlgGrabItems extends DlgList {

    public DlgGrabItems(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        vTitle.setText(R.string.dlg_grab_items);
    }

    public void setInitData(List<GrabItemsInfo> list) {
        // Rows are cleared first, so calling this again replaces the list instead of appending.
        vList.removeAllViews();
        for (GrabItemsInfo info : list) {
            // A null click makes a plain text row. Only is_win equal to 1 counts as won, and any
            // other value reads as missed.
            add(mContext.getString(info.getIs_win() == 1 ? R.string.dlg_grab_won : R.string.dlg_grab_missed), null);
        }
    }

    @Override
    public void dismiss() {
        // Runs on every dismiss, so a callback must be set before the dialog is ever closed.
        super.dismiss();
        mCallback.callback(R.id.dlg_list_close);
    }
}
