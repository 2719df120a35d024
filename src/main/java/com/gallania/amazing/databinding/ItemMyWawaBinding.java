/*
 * Binds an ItemMyWawa view model to the item_my_wawa card layout. The constructor finds nine
 * views, and each rebind fills the checkbox, image, name, time and discount price from the model
 * and its WawaInfo. mDirtyFlags, guarded by synchronized(this), holds three bits: 0x1 for a new or
 * wholly changed model, 0x2 for a change notified with field id 5, and 0x4 for a full
 * invalidation. executeBindings takes and clears the bits and tests two masks. A field-5
 * notification therefore refreshes only the checkbox, while the other bits refresh everything. The
 * static inflate and bind methods create instances.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.MvvmUtil;
import com.gallania.amazing.view.item.ItemMyWawa;

import lib.frame.utils.DateUtil;
import lib.frame.view.widget.WgShapeImageView;

public class ItemMyWawaBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 8 are found by resource id, not by binding tag. They carry no bound values,
        // and the constructor leaves their tags alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_my_wawa_root, 6);
        sViewsWithIds.put(R.id.item_my_wawa_div, 7);
        sViewsWithIds.put(R.id.item_my_wawa_gold_icon, 8);
    }

    public final CheckBox itemMyWawaCheckbox;
    public final View itemMyWawaDiv;
    public final ImageView itemMyWawaGoldIcon;
    public final WgShapeImageView itemMyWawaImage;
    public final TextView itemMyWawaName;
    @NonNull
    public final ConstraintLayout itemMyWawaRoot;
    public final TextView itemTime;
    @NonNull
    private final CardView cardRoot;
    private final TextView discountPriceView;
    // variables
    @Nullable
    private ItemMyWawa mViewModel;

    private long mDirtyFlags = -1L;

    public ItemMyWawaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Nine slots: 0 to 5 come from binding tags, with the CardView root in 0, and 6 to 8 come
        // from the id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.itemMyWawaCheckbox = (CheckBox) bindings[1];
        this.itemMyWawaCheckbox.setTag(null);
        this.itemMyWawaDiv = (View) bindings[7];
        this.itemMyWawaGoldIcon = (ImageView) bindings[8];
        this.itemMyWawaImage = (WgShapeImageView) bindings[2];
        this.itemMyWawaImage.setTag(null);
        this.itemMyWawaName = (TextView) bindings[3];
        this.itemMyWawaName.setTag(null);
        // This ConstraintLayout is an inner container; the CardView in slot 0 is the root.
        this.itemMyWawaRoot = (ConstraintLayout) bindings[6];
        this.itemTime = (TextView) bindings[5];
        this.itemTime.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.discountPriceView = (TextView) bindings[4];
        this.discountPriceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x7 and the 0x5 masks, so the next pass rewrites every
                // bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the viewModel variable id. Any other id is refused and returns false.
        if (34 == variableId) {
            setViewModel((ItemMyWawa) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ItemMyWawa ViewModel) {
        // Moves the observer in slot 0 to the new model, so its notifications arrive in
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Nullable
    public ItemMyWawa getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemMyWawa) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ItemMyWawa ViewModel, int fieldId) {
        // Field id 0, a whole-object change, sets 0x1 and refreshes every view. Field id 5 sets
        // only 0x2, which only the checkbox step reads. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the rebind are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInfoPname = null;
        java.lang.String viewModelInfoDiscountPriceJavaLangString = null;
        java.lang.String viewModelImage = null;
        long viewModelInfoDiscountPrice = 0;
        java.lang.String viewModelInfoCreatetimeJavaLangString = null;
        boolean viewModelCheck = false;
        com.gallania.amazing.view.item.ItemMyWawa viewModel = mViewModel;
        long viewModelInfoCreatetime = 0;
        com.gallania.amazing.bean.WawaInfo viewModelInfo = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // The check state is re-read for any of the three bits. A null model gives false.
                if (viewModel != null) {
                    // read viewModel.check
                    viewModelCheck = viewModel.isCheck();
                }
            // Image, name, time and price are re-read only for 0x1 or 0x4, so a field-5 change
            // leaves their current values on screen.
            if ((dirtyFlags & 0x5L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.getImage();
                        // read viewModel.info
                        viewModelInfo = viewModel.getInfo();
                    }


                    // A missing model or info leaves createtime and discount price at 0 and the
                    // name null, and getFriendTime still receives that 0.
                    if (viewModelInfo != null) {
                        // read viewModel.info.createtime
                        viewModelInfoCreatetime = viewModelInfo.getCreatetime();
                        // read viewModel.info.pname
                        viewModelInfoPname = viewModelInfo.getPname();
                        // read viewModel.info.discount_price
                        viewModelInfoDiscountPrice = viewModelInfo.getDiscount_price();
                    }


                    // read DateUtil.getFriendTime(viewModel.info.createtime)
                    viewModelInfoCreatetimeJavaLangString = DateUtil.getFriendTime(viewModelInfoCreatetime);


                    // read String.valueOf(viewModel.info.discount_price)
                    viewModelInfoDiscountPriceJavaLangString = String.valueOf(viewModelInfoDiscountPrice);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit, which makes it the only view refreshed by a field-5
            // notification alone.
            CompoundButtonBindingAdapter.setChecked(this.itemMyWawaCheckbox, viewModelCheck);
        }
        // Price is shown as the plain digits of the long, so 1500 becomes "1500", with no currency
        // sign or separators. The image value goes to MvvmUtil.imageLoader even when it is null.
        if ((dirtyFlags & 0x5L) != 0) {

            MvvmUtil.imageLoader(this.itemMyWawaImage, viewModelImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemMyWawaName, viewModelInfoPname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTime, viewModelInfoCreatetimeJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountPriceView, viewModelInfoDiscountPriceJavaLangString);
        }
    }

    @NonNull
    public static ItemMyWawaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyWawaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMyWawaBinding>inflate(inflater, R.layout.item_my_wawa, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyWawaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyWawaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the root gets no layout params from a
        // container.
        return bind(inflater.inflate(R.layout.item_my_wawa, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyWawaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyWawaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag is rejected with an exception instead of
        // being bound.
        if (!"layout/item_my_wawa_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyWawaBinding(bindingComponent, view);
    }
}
