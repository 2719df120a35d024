/*
 * Shows the week's sign-in through data binding instead of bound views. setRootView inflates
 * DlgSignBinding and makes this dialog its view model, so the layout reads getList, isEnable and
 * getStatusBg directly. Each setter stores its value and calls notifyChange, which makes every
 * registered binding re-read its properties. Close dismisses; the sign button only reports its id
 * and leaves the dialog open.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.SignInfo;
import com.gallania.amazing.databinding.DlgSignBinding;

import java.util.List;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.OnClick;

/**
 * The week's sign-in: seven days with their gifts, signed days greyed, and the sign button.
 */
public class DlgSign extends BaseFrameDialog implements Observable {

    private PropertyChangeRegistry mCallbacks;
    private List<SignInfo> list;
    private boolean enable;

    public DlgSign(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_sign;
    }

    @Override
    protected void setRootView(int layoutId) {
        // Inflated with no parent, because the dialog's window holds the root once it is passed to
        // setContentView.
        DlgSignBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutId, null, false, null);
        setContentView(binding.getRoot());
        // From here the binding observes this dialog, so later notifyChange calls refresh the
        // layout.
        binding.setViewModel(this);
    }

    public List<SignInfo> getList() {
        return list;
    }

    public void setList(List<SignInfo> list) {
        this.list = list;
        notifyChange();
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        notifyChange();
    }

    /** A signed day (status 2) is dark grey, any other orange. */
    public Drawable getStatusBg(int status) {
        // Context.getColor(int) needs API 23 or later.
        return new ColorDrawable(mContext.getColor(status == 2 ? R.color.dlg_sign_signed : R.color.dlg_sign_day));
    }

    @OnClick({R.id.dlg_sign_close, R.id.dlg_sign_btn})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dlg_sign_close) {
            dismiss();
        } else if (mCallback != null) {
            mCallback.callback(v.getId());
        }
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
        // Property id 0 means all properties changed, so the binding re-evaluates every
        // expression.
        mCallbacks.notifyCallbacks(this, 0, null);
    }
}
