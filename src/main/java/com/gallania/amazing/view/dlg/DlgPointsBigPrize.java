package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.view.View;

import com.gallania.amazing.R;

/**
 * A pinball grand prize: a win's dialog on gold, without the icon.
 */
public class DlgPointsBigPrize extends DlgPointsSuc {

    public DlgPointsBigPrize(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Hides the win icon and swaps the window color; everything else comes from DlgPointsSuc.
        findViewById(R.id.dlg_points_suc_img).setVisibility(View.GONE);
        getWindow().setBackgroundDrawableResource(R.color.dlg_points_big_prize);
    }
}
