/*
 * Screen base that inflates its layout through data binding and serves as an Observable view
 * model. Bindings register callbacks in its registry, and notifyPropertyChanged tells them which
 * field changed.
 */
package com.gallania.amazing.base.mvvm;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.databinding.ViewDataBinding;

import com.gallania.amazing.base.BaseActivity;

import lib.frame.view.dlg.DlgLoading;

/**
 * A screen bound to its layout through data binding: it is itself the binding's view model, and
 * tells it of its property changes.
 */
public class BaseMvvmActivity<B extends ViewDataBinding> extends BaseActivity implements Observable {

    protected B binding;
    protected DlgLoading loadingDialog;
    private final PropertyChangeRegistry mCallbacks = new PropertyChangeRegistry();

    @Override
    protected void setRootView(int layoutId) {
        // Replaces the frame's content view; binding stays null until the frame calls this.
        binding = DataBindingUtil.setContentView(this, layoutId);
    }

    public void showProcessBar() {
        // The dialog is made once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new DlgLoading(this);
        }
        loadingDialog.show();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        // The field id is what a binding maps to its dirty bits; AReviewBinding treats 0 as every
        // property.
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }
}
