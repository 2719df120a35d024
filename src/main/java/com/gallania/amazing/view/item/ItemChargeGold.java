package com.gallania.amazing.view.item;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.GoldInfo;
import com.gallania.amazing.databinding.ItemChargeGoldBinding;

import lib.frame.base.BaseFrameView;

/**
 * A gold pack in the charge list: its gold, its price, the gold given on top, and a divider.
 */
public class ItemChargeGold extends BaseFrameView implements Observable {

    private PropertyChangeRegistry mCallbacks;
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
    protected void inflateLayout(int layoutId) {
        DataBindingUtil.<ItemChargeGoldBinding>inflate(LayoutInflater.from(mContext), layoutId, this, true, null)
                .setViewModel(this);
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

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // called from the frame's constructor, before this class's fields are set
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyChange() {
        mCallbacks.notifyCallbacks(this, 0, null);
    }
}
