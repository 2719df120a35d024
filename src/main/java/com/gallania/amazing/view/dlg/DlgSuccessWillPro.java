package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.GradeProductInfo;

/**
 * An upgrade room's products to play for, here or on another machine: a pick goes to the callback
 * as go_catch with the product, closing as dlg_suc_will_close.
 */
public class DlgSuccessWillPro extends DlgList {

    public DlgSuccessWillPro(Context context) {
        super(context);
    }

    public void setInitData(GradeProductInfo info) {
        vList.removeAllViews();
        for (final GradeProductInfo.ProductList p : info.getList()) {
            add(p.getPname(), v -> {
                dismiss();
                mCallback.callback(R.id.go_catch, p);
            });
        }
    }

    public void setVip(int vip) {
        vTitle.setText(vip == 1 ? R.string.dlg_suc_will_diamonds : R.string.dlg_suc_will_gold);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        mCallback.callback(R.id.dlg_suc_will_close);
    }
}
