package com.gallania.amazing.view.item;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.view.LayoutInflater;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.databinding.ItemMyWawaBinding;

import lib.frame.base.BaseFrameView;

/**
 * A doll of the user's: its picture, name, price in gold, when it was caught, and whether it is
 * checked.
 */
public class ItemMyWawa extends BaseFrameView implements Observable {

    private PropertyChangeRegistry mCallbacks;
    private WawaInfo info;
    private boolean check;

    public ItemMyWawa(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_my_wawa;
    }

    @Override
    protected void inflateLayout(int layoutId) {
        DataBindingUtil.<ItemMyWawaBinding>inflate(LayoutInflater.from(mContext), layoutId, this, true, null)
                .setViewModel(this);
    }

    public WawaInfo getInfo() {
        return info;
    }

    public void setInfo(WawaInfo info) {
        this.info = info;
        mCallbacks.notifyCallbacks(this, 0, null);
    }

    public String getImage() {
        return info == null ? null : info.getPthumb();
    }

    @Bindable
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
        mCallbacks.notifyCallbacks(this, 5, null);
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
}
