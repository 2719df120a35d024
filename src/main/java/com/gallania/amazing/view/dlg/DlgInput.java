/*
 * Shows the room's chat in a RecyclerView above a text field. The caller supplies the adapter,
 * calls updateList to scroll to the newest line, and can open the keyboard. Send passes the
 * field's text to the callback and then clears the field.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.ChatInfo;

import lib.frame.adapter.WgAdapter;
import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**
 * Chat: the room's chat lines and a line to send, which goes to the callback.
 */
public class DlgInput extends BaseFrameDialog {

    @BindView(R.id.dlg_input_list)
    private RecyclerView vList;
    @BindView(R.id.dlg_input_edit)
    private EditText vEdit;

    public DlgInput(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_input;
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout manager must be set before any rows can be laid out.
        vList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public DlgInput setAdapter(WgAdapter<ChatInfo> adapter) {
        vList.setAdapter(adapter);
        return this;
    }

    /** Shows the last line. */
    public void updateList() {
        // Requires setAdapter to have been called, since the item count is read from the adapter.
        vList.scrollToPosition(vList.getAdapter().getItemCount() - 1);
    }

    public void ShowKeyboard() {
        // The field must hold focus before showSoftInput can open the keyboard for it.
        vEdit.requestFocus();
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(vEdit, 0);
    }

    @OnClick(R.id.dlg_input_send)
    @Override
    public void onClick(View v) {
        // The text is read before the field is cleared, and an empty line is passed on too.
        mCallback.callback(v.getId(), vEdit.getText().toString());
        vEdit.setText("");
    }
}
