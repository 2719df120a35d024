package com.gallania.amazing.view.block;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.gallania.amazing.R;
import com.gallania.amazing.databinding.BlockGoldFooterBinding;

import lib.frame.base.BaseFrameView;

/**
 * The footer under the user's dolls: my gold, the gold of the chosen dolls and the sum after.
 */
public class BlockGoldFooter extends BaseFrameView implements Observable {

    private PropertyChangeRegistry mCallbacks;
    private long gold;
    private long total;

    public BlockGoldFooter(Context context) {
        super(context);
    }

    public BlockGoldFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_gold_footer;
    }

    @Override
    protected void inflateLayout(int layoutId) {
        DataBindingUtil.<BlockGoldFooterBinding>inflate(LayoutInflater.from(mContext), layoutId, this, true, null)
                .setViewModel(this);
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
        notifyChange();
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
        notifyChange();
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
