/*
 * Binds the login layout to a LoginActivity object. The static inflate and bind methods produce or
 * accept the layout root, check its tag, and construct the binding. The constructor then copies
 * the eight identified child views out of a nine-slot array into public fields. A LoginActivity
 * can be attached as the view model, but executeBindings only clears the dirty flags and writes to
 * no view, so the fields act as direct view handles. Dirty state lives in mDirtyFlags and is read
 * and written under synchronized(this).
 */
package com.gallania.amazing.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.page.activity.login.LoginActivity;

public class ALoginBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array returned by mapBindings. Slot 0 is kept for
        // the root, so the eight IDs fill slots 1 to 8 and the constructor asks for an array of 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.a_login_third_tip, 1);
        sViewsWithIds.put(R.id.a_login_wechat, 2);
        sViewsWithIds.put(R.id.a_login_phone, 3);
        sViewsWithIds.put(R.id.a_login_qq, 4);
        sViewsWithIds.put(R.id.a_register_phone, 5);
        sViewsWithIds.put(R.id.a_login_qq_icon, 6);
        sViewsWithIds.put(R.id.a_register_phone_icon, 7);
        sViewsWithIds.put(R.id.a_login_qq_text, 8);
    }
    // views
    @NonNull
    public final android.view.View aLoginPhone;
    @NonNull
    public final android.view.View aLoginQq;
    @NonNull
    public final android.widget.ImageView aLoginQqIcon;
    @NonNull
    public final android.widget.TextView aLoginQqText;
    @NonNull
    public final android.widget.TextView aLoginThirdTip;
    @NonNull
    public final android.view.View aLoginWechat;
    @NonNull
    public final android.view.View aRegisterPhone;
    @NonNull
    public final android.widget.ImageView aRegisterPhoneIcon;
    // variables
    @Nullable
    private LoginActivity mViewModel;

    // General Methods
    private long mDirtyFlags = -1;
    /**
     * The root ConstraintLayout, taken from slot 0. Apart from clearing its tag, nothing touches
     * it.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    public ALoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable local field, matching the single localFieldId
        // 0 handled in onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the view tree under root and fills slots 0 to 8 using sViewsWithIds. Each cast
        // below must match the view type declared in the layout, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.aLoginPhone = (android.view.View) bindings[3];
        this.aLoginQq = (android.view.View) bindings[4];
        this.aLoginQqIcon = (android.widget.ImageView) bindings[6];
        this.aLoginQqText = (android.widget.TextView) bindings[8];
        this.aLoginThirdTip = (android.widget.TextView) bindings[1];
        this.aLoginWechat = (android.view.View) bindings[2];
        this.aRegisterPhone = (android.view.View) bindings[5];
        this.aRegisterPhoneIcon = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's tag after bind has checked it, and setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer already sets mDirtyFlags to -1, so bindings are pending before
        // this call. invalidateAll replaces that with 0x2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so a pending 0x1 from onChangeViewModel is
                // overwritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending. Only executeBindings resets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 34 is accepted. Any other ID returns false and leaves state unchanged.
        // A non-null object of the wrong type throws ClassCastException.
        if (34 == variableId) {
            setViewModel((LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It registers nothing for change callbacks, sets no dirty bit and
     * requests no rebind.
     */
    public void setViewModel(@Nullable LoginActivity ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public LoginActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other ID reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginActivity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LoginActivity ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; every other field ID is ignored.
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
        // Takes and resets the flags under the lock. Because no view is written afterwards, the
        // net effect is that hasPendingBindings turns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ALoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ALoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate R.layout.a_login with the given parent and attach choice
        // and create the binding for it.
        return android.databinding.DataBindingUtil.<ALoginBinding>inflate(inflater, R.layout.a_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ALoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ALoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind so the same tag check
        // applies.
        return bind(inflater.inflate(R.layout.a_login, null, false), bindingComponent);
    }
    @NonNull
    public static ALoginBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ALoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly the tag "layout/a_login_0". A null or different tag makes
        // equals false and throws, so a view from another layout cannot be bound here.
        if (!"layout/a_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ALoginBinding(bindingComponent, view);
    }
}
