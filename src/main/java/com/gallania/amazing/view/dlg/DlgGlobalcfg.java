/*
 * Shows the text of a GlobalcfgInfo in a single content view, with no buttons handled here.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.GlobalcfgInfo;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.BindView;

/**
 * Shows the server's notice to every user.
 */
public class DlgGlobalcfg extends BaseFrameDialog {

    @BindView(R.id.dlg_globalcfg_content)
    private TextView vContent;

    public DlgGlobalcfg(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_globalcfg;
    }

    /**
     * Returns this so the content can be set and the dialog shown in one chain.
     */
    public DlgGlobalcfg setInfo(GlobalcfgInfo info) {
        vContent.setText(info.getContent());
        return this;
    }
}
