package com.gallania.amazing.view.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.BaseMvvmView;
import com.gallania.amazing.bean.GoldInfo;
import com.gallania.amazing.databinding.ItemChargeGoldBinding;

/**
 * A gold pack in the charge list: its gold, its price, the gold given on top, and a divider.
 */
public class ItemChargeGold extends BaseMvvmView<ItemChargeGoldBinding> {

    private GoldInfo info;
    private boolean divVisible;

    public ItemChargeGold(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_charge_gold;
    }

    @Override
    protected void initViews() {
        mBinding.setViewModel(this);
    }

    public GoldInfo getInfo() {
        return info;
    }

    public void setInfo(GoldInfo info) {
        this.info = info;
        notifyChange();
    }

    public boolean getDivVisible() {
        return divVisible;
    }

    public void setDivVisible(boolean divVisible) {
        this.divVisible = divVisible;
        notifyChange();
    }

    public Drawable getIcon() {
        return mContext.getDrawable(R.mipmap.item_charge_gold_icon);
    }

    /** The gold given on top of ten a yuan. */
    public String getSend() {
        return info == null ? null
                : mContext.getString(R.string.item_charge_gold_send, info.getRgold() - (long) (info.getRpay() * 10));
    }
}
