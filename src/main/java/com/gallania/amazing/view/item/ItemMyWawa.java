/*
 * A data-bound list item that is its own view model. setInfo replaces the WawaInfo and refreshes
 * every binding. getImage returns the thumbnail, or null while no info is set. The check flag is
 * @Bindable, and setCheck notifies only its own property, so toggling it leaves other bound fields
 * alone.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.databinding.Bindable;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.BaseMvvmView;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.databinding.ItemMyWawaBinding;

/**
 * A doll of the user's: its picture, name, price in gold, when it was caught, and whether it is
 * checked.
 */
public class ItemMyWawa extends BaseMvvmView<ItemMyWawaBinding> {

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
    protected void initViews() {
        mBinding.setViewModel(this);
    }

    public WawaInfo getInfo() {
        return info;
    }

    public void setInfo(WawaInfo info) {
        this.info = info;
        notifyChange();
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
        notifyPropertyChanged(5);
    }
}
