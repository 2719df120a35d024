/*
 * Works as a data-bound footer that is its own view model. initViews binds this instance to the
 * layout, and each setter stores a number and calls notifyChange so the layout reads the getters
 * again.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.BaseMvvmView;
import com.gallania.amazing.databinding.BlockGoldFooterBinding;

/**
 * The footer under the user's dolls: my gold, the gold of the chosen dolls and the sum after.
 */
public class BlockGoldFooter extends BaseMvvmView<BlockGoldFooterBinding> {

    /**
     * The user's own gold, read by the layout through getGold.
     */
    private long gold;
    /**
     * The total gold shown after the selection, read by the layout through getTotal.
     */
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
    protected void initViews() {
        // Without this binding the layout's expressions would have no object to read gold and
        // total from.
        mBinding.setViewModel(this);
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
        // Every set causes a refresh, even when the value has not changed.
        notifyChange();
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
        notifyChange();
    }
}
