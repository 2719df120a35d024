/*
 * Shows one picture, loaded by MvvmUtil.imageLoader from the URL given to setImgUrl, with a close
 * button that only dismisses; nothing is reported back.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.MvvmUtil;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.view.widget.WgShapeImageView;

/**
 * How a coin pusher or pinball machine is played: a picture of it.
 */
public class DlgTbExplain extends BaseFrameDialog {

    @BindView(R.id.dlg_tb_explain_img)
    private WgShapeImageView vImg;

    public DlgTbExplain(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_tb_explain;
    }

    public void setImgUrl(String url) {
        MvvmUtil.imageLoader(vImg, url);
    }

    @OnClick(R.id.dlg_tb_explain_close)
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
