/*
 * Shows the content text of a VersionInfo. Its button starts DownloadService with the version's
 * URL as the DownloadService.URL extra, then dismisses. setMsg must run first, because the click
 * reads the URL from the stored info.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.VersionInfo;
import com.gallania.amazing.service.DownloadService;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**
 * Tells what a new version brings; its button has the download service fetch and install it.
 */
public class DlgUpdate extends BaseFrameDialog {

    @BindView(R.id.dlg_update_msg)
    private TextView vMsg;

    private VersionInfo mInfo;

    public DlgUpdate(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_update;
    }

    public DlgUpdate setMsg(VersionInfo info) {
        mInfo = info;
        vMsg.setText(info.getContent());
        return this;
    }

    @Override
    @OnClick(R.id.dlg_update_btn)
    public void onClick(View v) {
        // The service starts before the dismiss, so the download goes on after the dialog closes.
        mContext.startService(new Intent(mContext, DownloadService.class).putExtra(DownloadService.URL, mInfo.getUrl()));
        dismiss();
    }
}
