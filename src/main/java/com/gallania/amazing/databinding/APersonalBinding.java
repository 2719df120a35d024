/*
 * Binds the personal-page layout to a PersonalActivity view model. setViewModel registers the
 * model, sets a dirty bit and requests a rebind. executeBindings then reads the model and writes
 * texts, visibilities, the header image and the SwipeRefreshLayout state. Change notifications
 * from the model reach onFieldChange, which sets one dirty bit per known field ID, so the next
 * pass re-reads only the groups whose masks those bits hit. The refresh layout also feeds back
 * into the model through an inverse listener installed during binding. All dirty state is in
 * mDirtyFlags, guarded by synchronized(this).
 */
package com.gallania.amazing.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.page.activity.personal.PersonalActivity;

public class APersonalBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 13 to 35 go to the views looked up by ID. Slot 0 is the root, and slots 1 to 12
        // are filled by mapBindings without an entry here. That gives the 36 slots requested in
        // the constructor.
        sViewsWithIds.put(R.id.a_personal_div, 13);
        sViewsWithIds.put(R.id.a_personal_div2, 14);
        sViewsWithIds.put(R.id.a_personal_wawa_bg, 15);
        sViewsWithIds.put(R.id.a_personal_gold_bg, 16);
        sViewsWithIds.put(R.id.a_personal_deamend_bg, 17);
        sViewsWithIds.put(R.id.a_personal_gold_icon, 18);
        sViewsWithIds.put(R.id.a_personal_gold_title, 19);
        sViewsWithIds.put(R.id.a_personal_wawa_icon, 20);
        sViewsWithIds.put(R.id.a_personal_wawa_title, 21);
        sViewsWithIds.put(R.id.a_personal_deamend_icon, 22);
        sViewsWithIds.put(R.id.a_personal_deamend_title, 23);
        sViewsWithIds.put(R.id.lin_top_bg, 24);
        sViewsWithIds.put(R.id.a_personal_charge, 25);
        sViewsWithIds.put(R.id.a_personal_help_pay, 26);
        sViewsWithIds.put(R.id.a_personal_order, 27);
        sViewsWithIds.put(R.id.a_personal_invite, 28);
        sViewsWithIds.put(R.id.a_personal_code, 29);
        sViewsWithIds.put(R.id.a_personal_sign, 30);
        sViewsWithIds.put(R.id.a_personal_feedback, 31);
        sViewsWithIds.put(R.id.a_personal_address, 32);
        sViewsWithIds.put(R.id.a_personal_about, 33);
        sViewsWithIds.put(R.id.a_personal_logout, 34);
        sViewsWithIds.put(R.id.a_personal_actionbar, 35);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout aPersonalAbout;
    @NonNull
    public final com.gallania.amazing.view.widget.WgBackActionBar aPersonalActionbar;
    @NonNull
    public final android.widget.LinearLayout aPersonalAddress;
    @NonNull
    public final android.widget.LinearLayout aPersonalCharge;
    @NonNull
    public final android.widget.LinearLayout aPersonalCode;
    @NonNull
    public final android.view.View aPersonalDeamendBg;
    @NonNull
    public final android.widget.ImageView aPersonalDeamendIcon;
    @NonNull
    public final android.widget.TextView aPersonalDeamendNum;
    @NonNull
    public final android.widget.TextView aPersonalDeamendTitle;
    @NonNull
    public final android.view.View aPersonalDiv;
    @NonNull
    public final android.view.View aPersonalDiv2;
    @NonNull
    public final android.widget.LinearLayout aPersonalFeedback;
    @NonNull
    public final android.view.View aPersonalGoldBg;
    @NonNull
    public final android.widget.ImageView aPersonalGoldIcon;
    @NonNull
    public final android.widget.TextView aPersonalGoldNum;
    @NonNull
    public final android.widget.TextView aPersonalGoldTitle;
    @NonNull
    public final lib.frame.view.widget.WgShapeImageView aPersonalHeader;
    @NonNull
    public final android.widget.LinearLayout aPersonalHelpPay;
    @NonNull
    public final android.widget.TextView aPersonalId;
    @NonNull
    public final android.widget.LinearLayout aPersonalInvite;
    @NonNull
    public final android.widget.TextView aPersonalLogout;
    @NonNull
    public final android.widget.TextView aPersonalName;
    @NonNull
    public final android.widget.LinearLayout aPersonalOrder;
    @NonNull
    public final android.widget.LinearLayout aPersonalRed;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout aPersonalRefresh;
    @NonNull
    public final android.widget.LinearLayout aPersonalSign;
    @NonNull
    public final android.view.View aPersonalWawaBg;
    @NonNull
    public final android.widget.ImageView aPersonalWawaIcon;
    @NonNull
    public final android.widget.TextView aPersonalWawaNum;
    @NonNull
    public final android.widget.LinearLayout aPersonalWawaStatus;
    @NonNull
    public final android.widget.TextView aPersonalWawaTitle;
    @NonNull
    public final android.widget.LinearLayout linTopBg;
    /**
     * The root RelativeLayout from slot 0. Its tag is cleared, and it is otherwise not written.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slots 11 and 12 have their visibility driven by userinfo.is_deposit, the same value that
     * drives aPersonalRed.
     */
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    /**
     * Slot 9 has its visibility driven by userinfo.isHasWa, the same value that drives
     * aPersonalWawaStatus.
     */
    @NonNull
    private final android.view.View mboundView9;
    // variables
    @Nullable
    private PersonalActivity mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener aPersonalRefreshrefreshingAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the refresh layout reports that its refreshing state changed. It reads the
        // current state from the view and writes it into whichever model is attached at that
        // moment, so user-started refreshes reach the model.
        @Override
        public void onChange() {
            // Inverse of viewModel.isRefreshing
            //         is viewModel.setIsRefreshing(callbackArg_0)
            boolean callbackArg_0 = com.gallania.amazing.base.mvvm.MvvmUtil.isRefreshing(aPersonalRefresh);
            PersonalActivity viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // With no model attached, the state read from the view is dropped and not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setIsRefreshing(callbackArg_0);
            }
        }
    };


    // General Methods
    private long mDirtyFlags = -1;
    public APersonalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable local field, which setViewModel fills with the model as field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.aPersonalAbout = (android.widget.LinearLayout) bindings[33];
        this.aPersonalActionbar = (com.gallania.amazing.view.widget.WgBackActionBar) bindings[35];
        this.aPersonalAddress = (android.widget.LinearLayout) bindings[32];
        this.aPersonalCharge = (android.widget.LinearLayout) bindings[25];
        this.aPersonalCode = (android.widget.LinearLayout) bindings[29];
        this.aPersonalDeamendBg = (android.view.View) bindings[17];
        this.aPersonalDeamendIcon = (android.widget.ImageView) bindings[22];
        this.aPersonalDeamendNum = (android.widget.TextView) bindings[7];
        // Clears the tag of every view that executeBindings writes, and of the root. The views
        // found by ID keep their tags.
        this.aPersonalDeamendNum.setTag(null);
        this.aPersonalDeamendTitle = (android.widget.TextView) bindings[23];
        this.aPersonalDiv = (android.view.View) bindings[13];
        this.aPersonalDiv2 = (android.view.View) bindings[14];
        this.aPersonalFeedback = (android.widget.LinearLayout) bindings[31];
        this.aPersonalGoldBg = (android.view.View) bindings[16];
        this.aPersonalGoldIcon = (android.widget.ImageView) bindings[18];
        this.aPersonalGoldNum = (android.widget.TextView) bindings[5];
        this.aPersonalGoldNum.setTag(null);
        this.aPersonalGoldTitle = (android.widget.TextView) bindings[19];
        this.aPersonalHeader = (lib.frame.view.widget.WgShapeImageView) bindings[2];
        this.aPersonalHeader.setTag(null);
        this.aPersonalHelpPay = (android.widget.LinearLayout) bindings[26];
        this.aPersonalId = (android.widget.TextView) bindings[4];
        this.aPersonalId.setTag(null);
        this.aPersonalInvite = (android.widget.LinearLayout) bindings[28];
        this.aPersonalLogout = (android.widget.TextView) bindings[34];
        this.aPersonalName = (android.widget.TextView) bindings[3];
        this.aPersonalName.setTag(null);
        this.aPersonalOrder = (android.widget.LinearLayout) bindings[27];
        this.aPersonalRed = (android.widget.LinearLayout) bindings[10];
        this.aPersonalRed.setTag(null);
        this.aPersonalRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.aPersonalRefresh.setTag(null);
        this.aPersonalSign = (android.widget.LinearLayout) bindings[30];
        this.aPersonalWawaBg = (android.view.View) bindings[15];
        this.aPersonalWawaIcon = (android.widget.ImageView) bindings[20];
        this.aPersonalWawaNum = (android.widget.TextView) bindings[6];
        this.aPersonalWawaNum.setTag(null);
        this.aPersonalWawaStatus = (android.widget.LinearLayout) bindings[8];
        this.aPersonalWawaStatus.setTag(null);
        this.aPersonalWawaTitle = (android.widget.TextView) bindings[21];
        this.linTopBg = (android.widget.LinearLayout) bindings[24];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass. Until a model is set, that pass
        // writes only defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is set only here, and it is part of every mask (0x9, 0xb, 0xd, 0xf), so
                // invalidating re-runs every view group. Plain assignment drops other bits, which
                // loses nothing because 0x8 covers them all.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any of bits 0x1, 0x2, 0x4 or 0x8 remains. Only executeBindings clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 34 is accepted; other IDs return false and change nothing.
        if (34 == variableId) {
            setViewModel((PersonalActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PersonalActivity ViewModel) {
        // Registers the model as local field 0, so its property notifications reach onFieldChange
        // with localFieldId 0. This replaces any earlier registration in that slot.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 hits all three masks, so the next pass re-reads refresh colours, thumb,
            // refreshing state and user info.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners with the same ID 34 that setVariable accepts, then
        // schedules executeBindings.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Nullable
    public PersonalActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered model, is handled; any other ID reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PersonalActivity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PersonalActivity ViewModel, int fieldId) {
        // Each known field ID sets its own bit: 0 sets 0x1 (all groups), 21 sets 0x2 (refreshing
        // only) and 33 sets 0x4 (user info only). Any other field ID returns false, and nothing is
        // rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock. A change that arrives while views are being
        // written sets fresh bits and triggers its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model or userinfo is null. Numbers remain 0, so
        // the counters show "0", the nick name stays null and both visibilities compute to GONE.
        java.lang.String viewModelUserinfoDiamondsJavaLangString = null;
        int viewModelUserinfoIsHasWa = 0;
        int viewModelUserinfoWawanum = 0;
        int[] viewModelRefreshColor = null;
        com.gallania.amazing.bean.UserInfo viewModelUserinfo = null;
        long viewModelUserinfoGold = 0L;
        java.lang.String viewModelUserinfoGoldJavaLangString = null;
        java.lang.String viewModelUserinfoNickName = null;
        int viewModelUserinfoIsDeposit = 0;
        long viewModelUserinfoUid = 0;
        long viewModelUserinfoDiamonds = 0L;
        boolean viewModelUserinfoIsHasWaInt1 = false;
        java.lang.String viewModelUserinfoWawanumJavaLangString = null;
        java.lang.String viewModelThumb = null;
        boolean viewModelUserinfoIsDepositInt1 = false;
        java.lang.String stringFormatAPersonalIdAndroidStringAPersonalIdViewModelUserinfoUid = null;
        int viewModelUserinfoIsHasWaInt1ViewVISIBLEViewGONE = 0;
        int viewModelUserinfoIsDepositInt1ViewVISIBLEViewGONE = 0;

        // Reads the field once, so every group in this pass uses the same model object.
        PersonalActivity viewModel = mViewModel;
        boolean viewModelIsRefreshing = false;

        // 0xf is the union of all four bits; when none is set, no model getter runs.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 is 0x1 plus 0x8, so the colours and thumb are re-read only when the model is
            // replaced, field 0 changes or everything is invalidated. Changes to field 21 or 33
            // alone leave them untouched.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshColor
                        viewModelRefreshColor = viewModel.getRefreshColor();
                        // read viewModel.thumb
                        viewModelThumb = viewModel.getThumb();
                    }
            }
            // 0xb is 0x1, 0x2 and 0x8. For example, if only field 21 changed, dirtyFlags is 0x2.
            // Then 0x2 & 0xb is nonzero, so refreshing is re-read, while 0x2 & 0x9 and 0x2 & 0xd
            // are 0, so the other groups are skipped.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefreshing
                        viewModelIsRefreshing = viewModel.isRefreshing();
                    }
            }
            // 0xd is 0x1, 0x4 and 0x8, so a change to field 33 alone (0x4) re-reads only the user
            // info and the views derived from it.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userinfo
                        viewModelUserinfo = viewModel.getUserinfo();
                    }


                    // A null userinfo skips every getter, leaving the zero defaults, which then
                    // flow through the conversions below.
                    if (viewModelUserinfo != null) {
                        // read userinfo.diamonds
                        viewModelUserinfoDiamonds = viewModelUserinfo.getDiamonds();
                        // read userinfo.isHasWa
                        viewModelUserinfoIsHasWa = viewModelUserinfo.getIsHasWa();
                        // read userinfo.wawanum
                        viewModelUserinfoWawanum = viewModelUserinfo.getWawanum();
                        // read userinfo.gold
                        viewModelUserinfoGold = viewModelUserinfo.getGold();
                        // read userinfo.nick_name
                        viewModelUserinfoNickName = viewModelUserinfo.getNick_name();
                        // read userinfo.is_deposit
                        viewModelUserinfoIsDeposit = viewModelUserinfo.getIs_deposit();
                        // read userinfo.uid
                        viewModelUserinfoUid = viewModelUserinfo.getUid();
                    }


                    // read String.valueOf(userinfo.diamonds)
                    viewModelUserinfoDiamondsJavaLangString = java.lang.String.valueOf(viewModelUserinfoDiamonds);
                    // read userinfo.isHasWa == 1
                    viewModelUserinfoIsHasWaInt1 = (viewModelUserinfoIsHasWa) == (1);
                    // read String.valueOf(userinfo.wawanum)
                    viewModelUserinfoWawanumJavaLangString = java.lang.String.valueOf(viewModelUserinfoWawanum);
                    // read String.valueOf(userinfo.gold)
                    viewModelUserinfoGoldJavaLangString = java.lang.String.valueOf(viewModelUserinfoGold);
                    // read userinfo.is_deposit == 1
                    viewModelUserinfoIsDepositInt1 = (viewModelUserinfoIsDeposit) == (1);

                // read @string/a_personal_id
                stringFormatAPersonalIdAndroidStringAPersonalIdViewModelUserinfoUid = java.lang.String.format(aPersonalId.getResources().getString(com.gallania.amazing.R.string.a_personal_id), viewModelUserinfoUid);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelUserinfoIsHasWaInt1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelUserinfoIsDepositInt1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read userinfo.isHasWa == 1 ? View.VISIBLE : View.GONE
                    viewModelUserinfoIsHasWaInt1ViewVISIBLEViewGONE = ((viewModelUserinfoIsHasWaInt1) ? (View.VISIBLE) : (View.GONE));
                    // read userinfo.is_deposit == 1 ? View.VISIBLE : View.GONE
                    viewModelUserinfoIsDepositInt1ViewVISIBLEViewGONE = ((viewModelUserinfoIsDepositInt1) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // Writes only the user info views. Visibility is VISIBLE only when the flag equals exactly
        // 1. For example, isHasWa 1 shows aPersonalWawaStatus and slot 9, while is_deposit 0 or 2
        // hides aPersonalRed and slots 11 and 12.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.aPersonalDeamendNum, viewModelUserinfoDiamondsJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aPersonalGoldNum, viewModelUserinfoGoldJavaLangString);
            // The ID text is the a_personal_id resource string formatted with the uid as a long.
            // With no userinfo, uid 0 is formatted, so the format specifier must accept a long.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aPersonalId, stringFormatAPersonalIdAndroidStringAPersonalIdViewModelUserinfoUid);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aPersonalName, viewModelUserinfoNickName);
            this.aPersonalRed.setVisibility(viewModelUserinfoIsDepositInt1ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aPersonalWawaNum, viewModelUserinfoWawanumJavaLangString);
            this.aPersonalWawaStatus.setVisibility(viewModelUserinfoIsHasWaInt1ViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(viewModelUserinfoIsDepositInt1ViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(viewModelUserinfoIsDepositInt1ViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(viewModelUserinfoIsHasWaInt1ViewVISIBLEViewGONE);
        }
        // Same 0x9 condition used to read these values. It loads the header image, applies the
        // colour scheme and installs the refresh listener together with the inverse listener that
        // copies the view's refreshing state back into the model.
        if ((dirtyFlags & 0x9L) != 0) {

            com.gallania.amazing.base.mvvm.MvvmUtil.imageLoader(this.aPersonalHeader, viewModelThumb);
            // The array read from the model is passed straight in as the varargs list of colour
            // resource IDs.
            this.aPersonalRefresh.setColorSchemeResources(viewModelRefreshColor);
            com.gallania.amazing.base.mvvm.MvvmUtil.setOnRefreshListener(this.aPersonalRefresh, viewModel, aPersonalRefreshrefreshingAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Pushes the model's refreshing state into the view. With no model attached, false is
            // passed.
            com.gallania.amazing.base.mvvm.MvvmUtil.setRefreshing(this.aPersonalRefresh, viewModelIsRefreshing);
        }
    }

    @NonNull
    public static APersonalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static APersonalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate R.layout.a_personal with the given parent and attach choice
        // and create the binding for it.
        return android.databinding.DataBindingUtil.<APersonalBinding>inflate(inflater, R.layout.a_personal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static APersonalBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static APersonalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.a_personal, null, false), bindingComponent);
    }
    @NonNull
    public static APersonalBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static APersonalBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly the tag "layout/a_personal_0". A null or different tag
        // throws, so a view from another layout is never bound here.
        if (!"layout/a_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new APersonalBinding(bindingComponent, view);
    }
}
