/*
 * Binds an ItemChargeGold view model to the item_charge_gold layout. The constructor finds six
 * views. Each rebind copies the model's icon, send text, divider visibility and its GoldInfo gold
 * and price into them. The only mutable state is mDirtyFlags, guarded by synchronized(this). Bit
 * 0x1 marks a new or changed model and 0x2 a full invalidation, and executeBindings takes and
 * clears the bits before it reads the model. setViewModel, setVariable and change notifications
 * from the observed model only set a bit and request a rebind, while the static inflate and bind
 * methods create instances.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.view.item.ItemChargeGold;

public class ItemChargeGoldBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final TextView itemChargeGoldBtn;
    public final ImageView itemChargeGoldIcon;
    @NonNull
    public final ConstraintLayout itemChargeGoldRoot;
    public final TextView itemChargegoldGold;
    private final TextView sendText;
    private final View divider;
    // variables
    @Nullable
    private ItemChargeGold mViewModel;

    /**
     * Nonzero from the start, so the binding counts as pending until the first executeBindings;
     * the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemChargeGoldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed local field, slot 0, which setViewModel uses for
        // the view model.
        super(bindingComponent, root, 1);
        // With no included layouts and no id map, all six slots are filled from the views' binding
        // tags, and slot 0 is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemChargeGoldBtn = (TextView) bindings[4];
        // The lookup tag is cleared once the view is captured, here and for each view below.
        this.itemChargeGoldBtn.setTag(null);
        this.itemChargeGoldIcon = (ImageView) bindings[1];
        this.itemChargeGoldIcon.setTag(null);
        this.itemChargeGoldRoot = (ConstraintLayout) bindings[0];
        this.itemChargeGoldRoot.setTag(null);
        this.itemChargegoldGold = (TextView) bindings[2];
        this.itemChargegoldGold.setTag(null);
        this.sendText = (TextView) bindings[3];
        this.sendText.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        // Attaches this binding to the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Forces a first executeBindings that fills every view, even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x2 on its own falls inside the 0x3 mask tested by
                // executeBindings, so every view is rewritten.
                mDirtyFlags = 0x2L;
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
        // 34 is the viewModel variable id for this binding. Any other id changes nothing and
        // returns false, so the caller knows the value was not taken.
        if (34 == variableId) {
            setViewModel((ItemChargeGold) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ItemChargeGold ViewModel) {
        // Moves the observer in slot 0 to the new model, so its notifications arrive in
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 34 changed, then schedules the rebind.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Nullable
    public ItemChargeGold getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered, so any other local field id is ignored.
                return onChangeViewModel((ItemChargeGold) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ItemChargeGold ViewModel, int fieldId) {
        // Field id 0 is a whole-object change. Notifications with any other id do not mark the
        // binding dirty and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during the rebind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSend = null;
        boolean viewModelDivVisible = false;
        double infoRpayDouble10 = 0.0;
        double infoRpay = 0.0;
        long infoRgold = 0;
        java.lang.String viewModelInfoRgoldJavaLangString = null;
        com.gallania.amazing.bean.GoldInfo viewModelInfo = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelInfoRpayJavaLangString = null;
        com.gallania.amazing.view.item.ItemChargeGold viewModel = mViewModel;
        int viewModelDivVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelInfoRgoldGtInfoRpayDouble10 = false;
        int viewModelInfoRgoldGtInfoRpayDouble10ViewVISIBLEViewGONE = 0;
        long infoRpayDouble10Long = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: send text null, icon null,
                // divider GONE, and gold and price 0.
                if (viewModel != null) {
                    // read viewModel.send
                    viewModelSend = viewModel.getSend();
                    // read viewModel.divVisible
                    viewModelDivVisible = viewModel.getDivVisible();
                    // read viewModel.info
                    viewModelInfo = viewModel.getInfo();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelDivVisible) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.divVisible ? View.VISIBLE : View.GONE
                viewModelDivVisibleViewVISIBLEViewGONE = ((viewModelDivVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // Gold is shown as "x " plus the number, so 70 gives "x 70". Price gets "¥ " and
                // two decimals, so 6 gives "¥ 6.00" in the default locale's decimal mark. Missing
                // info shows "x 0" and "¥ 0.00".
                if (viewModelInfo != null) {
                    // read viewModel.info.rgold
                    infoRgold = viewModelInfo.getRgold();
                    // read viewModel.info.rpay
                    infoRpay = viewModelInfo.getRpay();
                }


                // read String.format("x %d", viewModel.info.rgold)
                viewModelInfoRgoldJavaLangString = String.format("x %d", infoRgold);


                // read viewModel.info.rpay * 10
                infoRpayDouble10 = infoRpay * 10;
                // read String.format("¥ %.02f", viewModel.info.rpay)
                viewModelInfoRpayJavaLangString = String.format("¥ %.02f", infoRpay);


                // read viewModel.info.rpay * 10
                infoRpayDouble10Long = (long)(infoRpayDouble10);
                // read viewModel.info.rgold > (viewModel.info.rpay * 10)
                viewModelInfoRgoldGtInfoRpayDouble10 = (infoRgold - infoRpayDouble10Long) > 0;
            if((dirtyFlags & 0x3L) != 0) {
                // sendText is VISIBLE only when gold is strictly greater than price times ten,
                // truncated to a long. Price 6.05 gives 60, so gold 61 shows it and gold 60 hides
                // it with GONE.
                if(viewModelInfoRgoldGtInfoRpayDouble10) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.info.rgold > (viewModel.info.rpay * 10) ? View.VISIBLE : View.GONE
                viewModelInfoRgoldGtInfoRpayDouble10ViewVISIBLEViewGONE = ((viewModelInfoRgoldGtInfoRpayDouble10) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Either bit leads here, so all six values are written together on every pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // The formatted price goes on the button text and the "x" gold count on
            // itemChargegoldGold.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemChargeGoldBtn, viewModelInfoRpayJavaLangString);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemChargeGoldIcon, viewModelIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemChargegoldGold, viewModelInfoRgoldJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sendText, viewModelSend);
            this.sendText.setVisibility(viewModelInfoRgoldGtInfoRpayDouble10ViewVISIBLEViewGONE);
            this.divider.setVisibility(viewModelDivVisibleViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ItemChargeGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil. The four-argument form inflates
        // item_charge_gold into the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChargeGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemChargeGoldBinding>inflate(inflater, R.layout.item_charge_gold, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChargeGoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChargeGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the root gets no layout params from a
        // container.
        return bind(inflater.inflate(R.layout.item_charge_gold, null, false), bindingComponent);
    }
    @NonNull
    public static ItemChargeGoldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChargeGoldBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag is rejected with an exception instead of
        // being bound.
        if (!"layout/item_charge_gold_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChargeGoldBinding(bindingComponent, view);
    }
}
