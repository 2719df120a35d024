/*
 * Base block that inflates its layout into itself through data binding and acts as its own
 * Observable view model. The frame's constructor drives inflateLayout and initView; after that
 * mApp is set and the initViews hook runs. Property callbacks go in a registry made on first use,
 * and notifications sent before any registration are dropped. The toast and string helpers read
 * resources through the frame's context.
 */
package com.gallania.amazing.base.mvvm;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.databinding.ViewDataBinding;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.gallania.amazing.base.AppData;

import lib.frame.base.BaseFrameDialog;
import lib.frame.base.BaseFrameView;
import lib.frame.utils.UIHelper;

/**
 * A block bound to its layout through data binding: it is itself the binding's view model, and
 * tells it of its property changes. What the user does goes to its owner through the callback.
 * Its fields are set while the frame's constructor runs, so they have no initial values here.
 */
public class BaseMvvmView<B extends ViewDataBinding> extends BaseFrameView implements Observable {

    protected B mBinding;
    protected AppData mApp;
    protected BaseFrameDialog.DlgCallback mCallback;
    /**
     * Created on the first add instead of by an initializer, since an initializer would run after
     * the frame's constructor and replace a registry filled during it.
     */
    private PropertyChangeRegistry mCallbacks;

    public BaseMvvmView(Context context) {
        super(context);
    }

    public BaseMvvmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMvvmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout(int layoutId) {
        // Attaches the inflated layout to this view and keeps the binding; no binding component is
        // passed.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutId, this, true, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // Set after the frame's own setup and before initViews, so subclasses can use it there.
        mApp = AppData.getInstance(mContext);
        initViews();
    }

    protected void initViews() {
    }

    public void setCallback(BaseFrameDialog.DlgCallback callback) {
        mCallback = callback;
    }

    public void showToastRes(int resId) {
        showToast(getResString(resId));
    }

    public void showToast(String msg) {
        UIHelper.ToastMessage(mContext, msg);
    }

    public String getResString(int resId) {
        return mContext.getString(resId);
    }

    public String getFormatString(int resId, Object... args) {
        // Formats the resource string with args, as String.format does.
        return mContext.getString(resId, args);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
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
        // Field id 0 tells bindings the whole object changed, so they reread every property.
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        // With no callback added yet there is no registry, and nothing to tell.
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }
}
