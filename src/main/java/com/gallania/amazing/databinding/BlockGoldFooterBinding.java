/*
 * Binds the gold footer layout to a BlockGoldFooter model, showing the gold amount, a formatted
 * total and their sum in three text views. The model sits in observed slot 0, but only
 * whole-object notices (field id 0) mark it dirty. Single property changes therefore do not
 * refresh the text until the model is set again or a whole-object notice arrives. Every binding
 * expression shares one mask, so any dirty bit recomputes and resets all three texts.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.view.block.BlockGoldFooter;

public class BlockGoldFooterBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views the layout only gives ids to; they are found through sViewsWithIds and receive no
     * values from the model.
     */
    public final CardView blockGoldFooterBg;
    public final TextView blockGoldFooterBtn;
    public final ImageView blockGoldFooterIcon;
    public final ImageView blockGoldFooterIconAfter;
    public final ImageView blockGoldFooterIconMygold;
    public final TextView blockGoldFooterNum;
    public final TextView blockGoldFooterTitleMygold;
    public final ConstraintLayout blockWawaRoot;
    /**
     * Bit 1 marks a new or wholly changed model and bit 2 a full invalidate; -1 holds until
     * invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private BlockGoldFooter mViewModel;
    /**
     * The two text views in slots 2 and 3 hold the gold amount and the sum; they have no id, so
     * this binding is the only reference to them.
     */
    private final TextView mboundView2;
    private final TextView mboundView3;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block_gold_footer_icon, 4);
        sViewsWithIds.put(R.id.block_gold_footer_bg, 5);
        sViewsWithIds.put(R.id.block_gold_footer_icon_mygold, 6);
        sViewsWithIds.put(R.id.block_gold_footer_title_mygold, 7);
        sViewsWithIds.put(R.id.block_gold_footer_icon_after, 8);
        sViewsWithIds.put(R.id.block_gold_footer_btn, 9);
    }

    public BlockGoldFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Ten slots: 0 to 3 are tagged views carrying expressions, 4 to 9 are the id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.blockGoldFooterBg = (CardView) bindings[5];
        this.blockGoldFooterBtn = (TextView) bindings[9];
        this.blockGoldFooterIcon = (ImageView) bindings[4];
        this.blockGoldFooterIconAfter = (ImageView) bindings[8];
        this.blockGoldFooterIconMygold = (ImageView) bindings[6];
        this.blockGoldFooterNum = (TextView) bindings[1];
        this.blockGoldFooterNum.setTag(null);
        this.blockGoldFooterTitleMygold = (TextView) bindings[7];
        this.blockWawaRoot = (ConstraintLayout) bindings[0];
        this.blockWawaRoot.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 alone suffices, since the mask 3 in executeBindings covers it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The same variable id 34 used for viewModel in the room binding; other ids are refused
        // with false.
        if (34 == variableId) {
            setViewModel((BlockGoldFooter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BlockGoldFooter ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Nullable
    public BlockGoldFooter getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BlockGoldFooter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(BlockGoldFooter ViewModel, int fieldId) {
        // Any specific property notice is ignored here, so the footer refreshes only on a
        // whole-object notice or a new model.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask under the lock lets a notice that arrives during
            // binding schedule a new pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelGoldJavaLangStringViewModelTotal = null;
        long viewModelTotal = 0;
        long viewModelGold = 0;
        String viewModelGoldJavaLangString = null;
        BlockGoldFooter viewModel = this.mViewModel;
        String viewModelTotalJavaLangStringFormatBlockGoldFooterNumAndroidStringBlockGoldFooterTotalViewModelTotal = null;
        if ((3 & dirtyFlags) != 0) {
            // A null model leaves gold and total at 0, so both plain texts read 0 and the
            // formatted text uses 0.
            if (viewModel != null) {
                viewModelGold = viewModel.getGold();
                viewModelTotal = viewModel.getTotal();
            }
            viewModelGoldJavaLangString = String.valueOf(viewModelGold);
            // The total goes through a string resource fetched from the view's resources and is
            // boxed to Long for String.format.
            viewModelTotalJavaLangStringFormatBlockGoldFooterNumAndroidStringBlockGoldFooterTotalViewModelTotal = String.format(this.blockGoldFooterNum.getResources().getString(R.string.block_gold_footer_total), Long.valueOf(viewModelTotal));
            // For example, gold 120 and total 30 give 120 in mboundView2, 150 in mboundView3, and
            // the resource text formatted with 30 in blockGoldFooterNum.
            viewModelGoldJavaLangStringViewModelTotal = String.valueOf(viewModelGold + viewModelTotal);
        }
        // Texts are written only on the same mask that computed them, so views are never set from
        // the empty defaults above.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.blockGoldFooterNum, viewModelTotalJavaLangStringFormatBlockGoldFooterNumAndroidStringBlockGoldFooterTotalViewModelTotal);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelGoldJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelGoldJavaLangStringViewModelTotal);
        }
    }

    @NonNull
    public static BlockGoldFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockGoldFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds in one step, and it attaches the view
        // only when attachToRoot is true.
        return DataBindingUtil.<BlockGoldFooterBinding>inflate(inflater, R.layout.block_gold_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BlockGoldFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockGoldFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not applied, then checks
        // the root tag in bind.
        return bind(inflater.inflate(R.layout.block_gold_footer, null, false), bindingComponent);
    }

    @NonNull
    public static BlockGoldFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockGoldFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries this tag; any other view makes this throw.
        if ("layout/block_gold_footer_0".equals(view.getTag())) {
            return new BlockGoldFooterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
