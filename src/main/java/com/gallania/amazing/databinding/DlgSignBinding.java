/*
 * Binds a DlgSign object to the dlg_sign layout, which shows seven slots, each with an image, a
 * name text and a gift text, plus a button and a container for the slots. Views are collected once
 * in the constructor. After that, every change to the view model only sets bits in a dirty mask
 * under a lock and asks for a rebind. executeBindings later copies and clears that mask, reads the
 * list and the enable flag from the view model, and works out each slot's drawable, texts, colors
 * and gift text size. It then pushes all of them to the views in one pass.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.SignInfo;
import com.gallania.amazing.view.dlg.DlgSign;

import java.util.List;

/**
 * Get an instance through bind or inflate, then pass a DlgSign to setViewModel (or through
 * setVariable). The base class then calls executeBindings when a rebind is due, and a rebind is
 * also requested once from the constructor.
 */
public class DlgSignBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts the four views that have an id but no bound expression at fixed indexes 24 to 27 of
        // the bindings array, so the constructor can read them by index like the other views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_h, 24);
        sViewsWithIds.put(R.id.dlg_sign_close, 25);
        sViewsWithIds.put(R.id.top_constraint, 26);
        sViewsWithIds.put(R.id.bt_constraint, 27);
    }

    @NonNull
    public final ConstraintLayout btConstraint;
    @NonNull
    public final TextView dlgSignBtn;
    @NonNull
    public final ImageView dlgSignClose;
    @NonNull
    public final ImageView dlgSignItem1;
    @NonNull
    public final ImageView dlgSignItem2;
    @NonNull
    public final ImageView dlgSignItem3;
    @NonNull
    public final ImageView dlgSignItem4;
    @NonNull
    public final ImageView dlgSignItem5;
    @NonNull
    public final ImageView dlgSignItem6;
    @NonNull
    public final ImageView dlgSignItem7;
    @NonNull
    public final Guideline guidelineH;
    @NonNull
    public final ConstraintLayout idConstraint;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final ConstraintLayout topConstraint;
    /**
     * Bit 0 means the view model was replaced or reported a change, and bit 1 means a full
     * invalidation. executeBindings sets higher bits only on its local copy, to pick which branch
     * values to compute. The starting value -1 is replaced with 2 by invalidateAll at the end of
     * the constructor.
     */
    private long mDirtyFlags = -1;
    /**
     * Read once per executeBindings pass. It may be null, and then every slot is bound from
     * default values.
     */
    @Nullable
    private DlgSign mViewModel;

    public DlgSignBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 gives one observable slot, local field 0, which setViewModel registers the view
        // model into.
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated tree and returns 28 entries, indexes 0 to 27. Tagged
        // views land at their layout index and id-only views at the indexes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.btConstraint = (ConstraintLayout) bindings[27];
        this.dlgSignBtn = (TextView) bindings[23];
        // Clears the layout tag that mapBindings used to find this view, so the tag is free once
        // the view is bound. Views looked up only by id (close, guideline, both inner containers)
        // keep theirs untouched.
        this.dlgSignBtn.setTag(null);
        this.dlgSignClose = (ImageView) bindings[25];
        this.dlgSignItem1 = (ImageView) bindings[2];
        this.dlgSignItem1.setTag(null);
        this.dlgSignItem2 = (ImageView) bindings[3];
        this.dlgSignItem2.setTag(null);
        this.dlgSignItem3 = (ImageView) bindings[4];
        this.dlgSignItem3.setTag(null);
        this.dlgSignItem4 = (ImageView) bindings[11];
        this.dlgSignItem4.setTag(null);
        this.dlgSignItem5 = (ImageView) bindings[12];
        this.dlgSignItem5.setTag(null);
        this.dlgSignItem6 = (ImageView) bindings[13];
        this.dlgSignItem6.setTag(null);
        this.dlgSignItem7 = (ImageView) bindings[14];
        this.dlgSignItem7.setTag(null);
        this.guidelineH = (Guideline) bindings[24];
        this.idConstraint = (ConstraintLayout) bindings[1];
        this.idConstraint.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.topConstraint = (ConstraintLayout) bindings[26];
        // Stores this binding on the root view so the binding can later be found from that view.
        this.setRootTag(root);
        // Forces the first executeBindings to do a full pass even before any view model is set.
        // With no view model the slots get null drawables and texts, the button is disabled and
        // the slot container is hidden.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 1 alone already makes every 0x3 check in
            // executeBindings true. Any bits that were already set are therefore not needed.
            this.mDirtyFlags = 2;
        }
        // Only schedules a rebind. The view values change later, when executeBindings runs.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any dirty bit, including bits 0 and 1 set by setViewModel, invalidateAll
            // or onChangeViewModel.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 34 is the only id this binding accepts. Any other id leaves the state alone and returns
        // false, so the caller knows the variable does not belong to this layout.
        if (34 == variableId) {
            this.setViewModel((DlgSign) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final DlgSign ViewModel) {
        // Moves the change listener to the new object at local slot 0. Property changes from it
        // then arrive in onFieldChange with localFieldId 0, and the previous object no longer
        // triggers rebinds here.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORs in bit 0, so bits already pending from another source are kept.
            this.mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts, so observers of this binding learn that the
        // view model was replaced.
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Nullable
    public DlgSign getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only observed field. Any other slot returns false and does not mark
        // anything dirty.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((DlgSign) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(final DlgSign ViewModel, final int fieldId) {
        // Only property id 0 sets bit 0. Any other id returns false, so the base class does not
        // schedule a rebind for it.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the mask in one locked step. A change arriving while the views are
            // being set dirties the live field again and causes another pass, instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        List<SignInfo> viewModelList = null;
        boolean viewModelEnable = false;
        // Read once into a local, so a setViewModel call during the pass cannot mix two view
        // models within one binding.
        final DlgSign viewModel = this.mViewModel;
        SignInfo listItem0 = null;
        SignInfo listItem1 = null;
        SignInfo listItem2 = null;
        SignInfo listItem3 = null;
        SignInfo listItem4 = null;
        SignInfo listItem5 = null;
        SignInfo listItem6 = null;
        int status0 = 0;
        int status1 = 0;
        int status2 = 0;
        int status3 = 0;
        int status4 = 0;
        int status5 = 0;
        int status6 = 0;
        boolean done0 = false;
        boolean done1 = false;
        boolean done2 = false;
        boolean done3 = false;
        boolean done4 = false;
        boolean done5 = false;
        boolean done6 = false;
        String name0 = null;
        String name1 = null;
        String name2 = null;
        String name3 = null;
        String name4 = null;
        String name5 = null;
        String name6 = null;
        String gift0 = null;
        String gift1 = null;
        String gift2 = null;
        String gift3 = null;
        String gift4 = null;
        String gift5 = null;
        String gift6 = null;
        String giftText0 = null;
        String giftText1 = null;
        String giftText2 = null;
        String giftText3 = null;
        String giftText4 = null;
        String giftText5 = null;
        String giftText6 = null;
        Drawable statusBg0 = null;
        Drawable statusBg1 = null;
        Drawable statusBg2 = null;
        Drawable statusBg3 = null;
        Drawable statusBg4 = null;
        Drawable statusBg5 = null;
        Drawable statusBg6 = null;
        int nameColor0 = 0;
        int nameColor1 = 0;
        int nameColor2 = 0;
        int nameColor3 = 0;
        int nameColor4 = 0;
        int nameColor5 = 0;
        int nameColor6 = 0;
        int giftColor0 = 0;
        int giftColor1 = 0;
        int giftColor2 = 0;
        int giftColor3 = 0;
        int giftColor4 = 0;
        int giftColor5 = 0;
        int giftColor6 = 0;
        float giftSize0 = 0.0f;
        float giftSize1 = 0.0f;
        float giftSize2 = 0.0f;
        float giftSize3 = 0.0f;
        float giftSize4 = 0.0f;
        float giftSize5 = 0.0f;
        float giftSize6 = 0.0f;
        int listVisibility = 0;
        // Bit 0 or bit 1 drives the whole computation, so each slot value is rebuilt on any
        // change. When neither is set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (viewModel != null) {
                viewModelList = viewModel.getList();
                viewModelEnable = viewModel.isEnable();
            }
            if (viewModelList != null) {
                // getFromList returns null for an index outside the list. With a 3-item list,
                // slots 3 to 6 stay null with status 0 and a null name, while slots 0 to 2 get
                // their items.
                listItem1 = getFromList(viewModelList, 1);
                listItem2 = getFromList(viewModelList, 2);
                listItem5 = getFromList(viewModelList, 5);
                listItem0 = getFromList(viewModelList, 0);
                listItem6 = getFromList(viewModelList, 6);
                listItem4 = getFromList(viewModelList, 4);
                listItem3 = getFromList(viewModelList, 3);
            }
            // A null list comes from a missing view model or from getList returning null. Either
            // case later hides the slot container.
            final boolean listNull = (viewModelList == null);
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (listNull) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            // A missing item leaves its status at 0 and its name at null. A gap in the list
            // therefore shows as a status-0 slot with no name, not as an error.
            if (listItem1 != null) {
                status1 = listItem1.getStatus();
                name1 = listItem1.getName();
            }
            if (listItem2 != null) {
                name2 = listItem2.getName();
                status2 = listItem2.getStatus();
            }
            if (listItem5 != null) {
                status5 = listItem5.getStatus();
                name5 = listItem5.getName();
            }
            if (listItem0 != null) {
                name0 = listItem0.getName();
                status0 = listItem0.getStatus();
            }
            if (listItem6 != null) {
                name6 = listItem6.getName();
                status6 = listItem6.getStatus();
            }
            if (listItem4 != null) {
                name4 = listItem4.getName();
                status4 = listItem4.getStatus();
            }
            if (listItem3 != null) {
                name3 = listItem3.getName();
                status3 = listItem3.getStatus();
            }
            // INVISIBLE, not GONE, so the hidden slot container still takes its space in the
            // layout.
            listVisibility = (listNull ? View.INVISIBLE : View.VISIBLE);
            // status 2 shows the done text with the muted color and smaller size
            done1 = (status1 == 2);
            done2 = (status2 == 2);
            done5 = (status5 == 2);
            done0 = (status0 == 2);
            done6 = (status6 == 2);
            done4 = (status4 == 2);
            done3 = (status3 == 2);
            if ((dirtyFlags & 0x3L) != 0x0L) {
                // For each slot, one of two sets of four bits is marked: the done set or the
                // not-done set. The not-done set includes the bit that later allows reading that
                // item's gift. For slot 1, status 2 marks the done set, including 0x20000000,
                // while any other status marks 0x10000000, which gates getGift below.
                if (done1) {
                    dirtyFlags |= 0x200L | 0x80000L | 0x20000000L | 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x100L | 0x40000L | 0x10000000L | 0x4000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (done2) {
                    dirtyFlags |= 0x80L | 0x2000L | 0x2000000L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x40L | 0x1000L | 0x1000000L | 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (done5) {
                    dirtyFlags |= 0x20000L | 0x2000000000L | 0x800000000000L | 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x10000L | 0x1000000000L | 0x400000000000L | 0x100000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (done0) {
                    dirtyFlags |= 0x8L | 0x20L | 0x200000000L | 0x20000000000L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L | 0x100000000L | 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (done6) {
                    dirtyFlags |= 0x8000L | 0x2000000000000L | 0x20000000000000L | 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x4000L | 0x1000000000000L | 0x10000000000000L | 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (done4) {
                    dirtyFlags |= 0x200000L | 0x800000L | 0x8000000000L | 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000L | 0x400000L | 0x4000000000L | 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (done3) {
                    dirtyFlags |= 0x800L | 0x800000000L | 0x80000000000L | 0x800000000000000L;
                } else {
                    dirtyFlags |= 0x400L | 0x400000000L | 0x40000000000L | 0x400000000000000L;
                }
            }
            // getStatusBg is called for all seven statuses, including 0 for missing items. What it
            // returns for each status is up to DlgSign, and null clears the image.
            if (viewModel != null) {
                statusBg1 = viewModel.getStatusBg(status1);
                statusBg2 = viewModel.getStatusBg(status2);
                statusBg5 = viewModel.getStatusBg(status5);
                statusBg0 = viewModel.getStatusBg(status0);
                statusBg6 = viewModel.getStatusBg(status6);
                statusBg4 = viewModel.getStatusBg(status4);
                statusBg3 = viewModel.getStatusBg(status3);
            }
            // getDimension returns pixels. TextViewBindingAdapter.setTextSize later applies the
            // value in pixel units, so no further scaling happens.
            if (done1) {
                giftSize1 = this.mboundView9.getResources().getDimension(R.dimen.new_12px);
            } else {
                giftSize1 = this.mboundView9.getResources().getDimension(R.dimen.new_16px);
            }
            if (done1) {
                // Colors are resolved against the very view they are applied to, so they follow
                // that view's resources and theme.
                nameColor1 = getColorFromResource(this.mboundView6, R.color.color_9F9A8C);
            } else {
                nameColor1 = getColorFromResource(this.mboundView6, R.color.color_FDF5DB);
            }
            if (done1) {
                giftColor1 = getColorFromResource(this.mboundView9, R.color.color_9F9A8C);
            } else {
                giftColor1 = getColorFromResource(this.mboundView9, R.color.color_FDF5DB);
            }
            if (done2) {
                nameColor2 = getColorFromResource(this.mboundView7, R.color.color_9F9A8C);
            } else {
                nameColor2 = getColorFromResource(this.mboundView7, R.color.color_FDF5DB);
            }
            if (done2) {
                giftColor2 = getColorFromResource(this.mboundView10, R.color.color_9F9A8C);
            } else {
                giftColor2 = getColorFromResource(this.mboundView10, R.color.color_FDF5DB);
            }
            if (done2) {
                giftSize2 = this.mboundView10.getResources().getDimension(R.dimen.new_12px);
            } else {
                giftSize2 = this.mboundView10.getResources().getDimension(R.dimen.new_16px);
            }
            if (done5) {
                nameColor5 = getColorFromResource(this.mboundView21, R.color.color_9F9A8C);
            } else {
                nameColor5 = getColorFromResource(this.mboundView21, R.color.color_FDF5DB);
            }
            if (done5) {
                giftSize5 = this.mboundView17.getResources().getDimension(R.dimen.new_12px);
            } else {
                giftSize5 = this.mboundView17.getResources().getDimension(R.dimen.new_16px);
            }
            if (done5) {
                giftColor5 = getColorFromResource(this.mboundView17, R.color.color_9F9A8C);
            } else {
                giftColor5 = getColorFromResource(this.mboundView17, R.color.color_FDF5DB);
            }
            if (done0) {
                giftColor0 = getColorFromResource(this.mboundView8, R.color.color_9F9A8C);
            } else {
                giftColor0 = getColorFromResource(this.mboundView8, R.color.color_FDF5DB);
            }
            if (done0) {
                giftSize0 = this.mboundView8.getResources().getDimension(R.dimen.new_12px);
            } else {
                giftSize0 = this.mboundView8.getResources().getDimension(R.dimen.new_16px);
            }
            if (done0) {
                nameColor0 = getColorFromResource(this.mboundView5, R.color.color_9F9A8C);
            } else {
                nameColor0 = getColorFromResource(this.mboundView5, R.color.color_FDF5DB);
            }
            if (done6) {
                giftColor6 = getColorFromResource(this.mboundView18, R.color.color_9F9A8C);
            } else {
                giftColor6 = getColorFromResource(this.mboundView18, R.color.color_FDF5DB);
            }
            if (done6) {
                giftSize6 = this.mboundView18.getResources().getDimension(R.dimen.new_12px);
            } else {
                giftSize6 = this.mboundView18.getResources().getDimension(R.dimen.new_16px);
            }
            if (done6) {
                nameColor6 = getColorFromResource(this.mboundView22, R.color.color_9F9A8C);
            } else {
                nameColor6 = getColorFromResource(this.mboundView22, R.color.color_FDF5DB);
            }
            if (done4) {
                giftColor4 = getColorFromResource(this.mboundView16, R.color.color_9F9A8C);
            } else {
                giftColor4 = getColorFromResource(this.mboundView16, R.color.color_FDF5DB);
            }
            if (done4) {
                giftSize4 = this.mboundView16.getResources().getDimension(R.dimen.new_12px);
            } else {
                giftSize4 = this.mboundView16.getResources().getDimension(R.dimen.new_16px);
            }
            if (done4) {
                nameColor4 = getColorFromResource(this.mboundView20, R.color.color_9F9A8C);
            } else {
                nameColor4 = getColorFromResource(this.mboundView20, R.color.color_FDF5DB);
            }
            if (done3) {
                giftSize3 = this.mboundView15.getResources().getDimension(R.dimen.new_12px);
            } else {
                giftSize3 = this.mboundView15.getResources().getDimension(R.dimen.new_16px);
            }
            if (done3) {
                nameColor3 = getColorFromResource(this.mboundView19, R.color.color_9F9A8C);
            } else {
                nameColor3 = getColorFromResource(this.mboundView19, R.color.color_FDF5DB);
            }
            if (done3) {
                giftColor3 = getColorFromResource(this.mboundView15, R.color.color_9F9A8C);
            } else {
                giftColor3 = getColorFromResource(this.mboundView15, R.color.color_FDF5DB);
            }
        }
        // A gift is read only when its slot took the not-done branch, because a done slot shows
        // the done string and never uses the gift. For slot 2, status 1 sets 0x1000000 and gift2
        // is read, while status 2 skips the call.
        if ((dirtyFlags & 0x1000000L) != 0x0L) {
            if (listItem2 != null) {
                gift2 = listItem2.getGift();
            }
        }
        // Same rule for slot 0: 0x4 is set only when status0 is not 2.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            if (listItem0 != null) {
                gift0 = listItem0.getGift();
            }
        }
        // Slot 4's not-done bit. A null item leaves gift4 null even when the bit is set.
        if ((dirtyFlags & 0x100000000000L) != 0x0L) {
            if (listItem4 != null) {
                gift4 = listItem4.getGift();
            }
        }
        // Slot 6's not-done bit gates its gift read.
        if ((dirtyFlags & 0x1000000000000L) != 0x0L) {
            if (listItem6 != null) {
                gift6 = listItem6.getGift();
            }
        }
        // Slot 1's not-done bit gates its gift read.
        if ((dirtyFlags & 0x10000000L) != 0x0L) {
            if (listItem1 != null) {
                gift1 = listItem1.getGift();
            }
        }
        // Slot 3's not-done bit gates its gift read.
        if ((dirtyFlags & 0x400L) != 0x0L) {
            if (listItem3 != null) {
                gift3 = listItem3.getGift();
            }
        }
        // Slot 5's not-done bit gates its gift read.
        if ((dirtyFlags & 0x100000000000000L) != 0x0L) {
            if (listItem5 != null) {
                gift5 = listItem5.getGift();
            }
        }
        // The gift text is the dlg_sign_done string for a done slot and otherwise the raw gift.
        // With status 0 and a gift of null, the view is set to null, which clears its text.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (done0) {
                giftText0 = this.mboundView8.getResources().getString(R.string.dlg_sign_done);
            } else {
                giftText0 = gift0;
            }
            if (done3) {
                giftText3 = this.mboundView15.getResources().getString(R.string.dlg_sign_done);
            } else {
                giftText3 = gift3;
            }
            if (done2) {
                giftText2 = this.mboundView10.getResources().getString(R.string.dlg_sign_done);
            } else {
                giftText2 = gift2;
            }
            if (done1) {
                giftText1 = this.mboundView9.getResources().getString(R.string.dlg_sign_done);
            } else {
                giftText1 = gift1;
            }
            if (done4) {
                giftText4 = this.mboundView16.getResources().getString(R.string.dlg_sign_done);
            } else {
                giftText4 = gift4;
            }
            if (done6) {
                giftText6 = this.mboundView18.getResources().getString(R.string.dlg_sign_done);
            } else {
                giftText6 = gift6;
            }
            if (done5) {
                giftText5 = this.mboundView17.getResources().getString(R.string.dlg_sign_done);
            } else {
                giftText5 = gift5;
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // The button follows isEnable. It stays disabled when there is no view model, because
            // viewModelEnable keeps its false default.
            this.dlgSignBtn.setEnabled(viewModelEnable);
            // Image views are numbered from 1 and list items from 0, so dlgSignItem1 shows item
            // 0's drawable, up to dlgSignItem7 with item 6.
            ImageViewBindingAdapter.setImageDrawable(this.dlgSignItem1, statusBg0);
            ImageViewBindingAdapter.setImageDrawable(this.dlgSignItem2, statusBg1);
            ImageViewBindingAdapter.setImageDrawable(this.dlgSignItem3, statusBg2);
            ImageViewBindingAdapter.setImageDrawable(this.dlgSignItem4, statusBg3);
            ImageViewBindingAdapter.setImageDrawable(this.dlgSignItem5, statusBg4);
            ImageViewBindingAdapter.setImageDrawable(this.dlgSignItem6, statusBg5);
            ImageViewBindingAdapter.setImageDrawable(this.dlgSignItem7, statusBg6);
            // Hides or shows the slot container as one unit. The button and close image are bound
            // or left alone regardless of the list.
            this.idConstraint.setVisibility(listVisibility);
            TextViewBindingAdapter.setText(this.mboundView10, giftText2);
            this.mboundView10.setTextColor(giftColor2);
            // Only the gift texts get a size. Name views keep their layout size and change only
            // color.
            TextViewBindingAdapter.setTextSize(this.mboundView10, giftSize2);
            TextViewBindingAdapter.setText(this.mboundView15, giftText3);
            this.mboundView15.setTextColor(giftColor3);
            TextViewBindingAdapter.setTextSize(this.mboundView15, giftSize3);
            TextViewBindingAdapter.setText(this.mboundView16, giftText4);
            this.mboundView16.setTextColor(giftColor4);
            TextViewBindingAdapter.setTextSize(this.mboundView16, giftSize4);
            TextViewBindingAdapter.setText(this.mboundView17, giftText5);
            this.mboundView17.setTextColor(giftColor5);
            TextViewBindingAdapter.setTextSize(this.mboundView17, giftSize5);
            TextViewBindingAdapter.setText(this.mboundView18, giftText6);
            this.mboundView18.setTextColor(giftColor6);
            TextViewBindingAdapter.setTextSize(this.mboundView18, giftSize6);
            // Name texts for items 3 to 6 go to views 19 to 22, and their gift texts to views 15
            // to 18. Items 0 to 2 use views 5 to 7 for names and 8 to 10 for gifts.
            TextViewBindingAdapter.setText(this.mboundView19, name3);
            this.mboundView19.setTextColor(nameColor3);
            TextViewBindingAdapter.setText(this.mboundView20, name4);
            this.mboundView20.setTextColor(nameColor4);
            TextViewBindingAdapter.setText(this.mboundView21, name5);
            this.mboundView21.setTextColor(nameColor5);
            TextViewBindingAdapter.setText(this.mboundView22, name6);
            this.mboundView22.setTextColor(nameColor6);
            TextViewBindingAdapter.setText(this.mboundView5, name0);
            this.mboundView5.setTextColor(nameColor0);
            TextViewBindingAdapter.setText(this.mboundView6, name1);
            this.mboundView6.setTextColor(nameColor1);
            TextViewBindingAdapter.setText(this.mboundView7, name2);
            this.mboundView7.setTextColor(nameColor2);
            TextViewBindingAdapter.setText(this.mboundView8, giftText0);
            this.mboundView8.setTextColor(giftColor0);
            TextViewBindingAdapter.setTextSize(this.mboundView8, giftSize0);
            TextViewBindingAdapter.setText(this.mboundView9, giftText1);
            this.mboundView9.setTextColor(giftColor1);
            TextViewBindingAdapter.setTextSize(this.mboundView9, giftSize1);
        }
    }

    @NonNull
    public static DlgSignBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the app-wide default component, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DlgSignBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates dlg_sign into root as attachToRoot asks, and builds this
        // binding through the mapper, not through bind.
        return DataBindingUtil.<DlgSignBinding>inflate(inflater, R.layout.dlg_sign, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DlgSignBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent, so layout params from a container are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DlgSignBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the root tag in bind before
        // constructing the binding.
        return bind(inflater.inflate(R.layout.dlg_sign, null, false), bindingComponent);
    }

    @NonNull
    public static DlgSignBinding bind(@NonNull final View view) {
        // Wraps an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DlgSignBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry the dlg_sign layout tag. Any other view, including one whose tag was
        // already cleared, fails here instead of producing a binding with wrong view casts.
        if (!"layout/dlg_sign_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DlgSignBinding(bindingComponent, view);
    }
}
