package com.gallania.amazing.view.dlg;

import android.content.Context;

import com.gallania.amazing.R;

import java.util.List;

/**
 * The next-time probability offer: each multiple with what a game at it costs, in gold or in a
 * VIP room diamonds.
 */
public class DlgWillBe extends DlgMultiple {

    private int vip;
    private long mprice;

    public DlgWillBe(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        vTitle.setText(R.string.dlg_will_be_title);
    }

    public DlgWillBe setRun() {
        run = true;
        return this;
    }

    public void setWillBeList(List<Integer> list) {
        setList(list);
    }

    public void setDateInfo(int vip, long mprice) {
        this.vip = vip;
        this.mprice = mprice;
        update();
    }

    public void setWillNum(int willNum) {
        current = willNum;
        update();
    }

    @Override
    protected String label(int multiple) {
        return mContext.getString(R.string.dlg_will_be_item, multiple,
                mContext.getString(vip == 0 ? R.string.a_game_price : R.string.a_game_price_z, mprice * multiple));
    }
}
