/*
 * Shows a room's red packet. setRoomInfo stores the room, prints its balance and refreshes the
 * user line from AppData. Tapping open sends an open request for the room's mid through LogicUser.
 * The reply reaches onHttpCallBack, which shows the gain, disables open, calls back with ID_OPEN
 * and the RedResultInfo, and rereads the user. setEnable turns the button back on and hides an
 * earlier result.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;
import com.gallania.amazing.bean.RedResultInfo;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.logic.LogicUser;

import java.util.Locale;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.http.HttpCallBack;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**
 * The room's red packet and the user's balance. When enabled (after another's win) the user may
 * open it; what it gives is shown and called back as a {@link RedResultInfo}.
 */
public class DlgRedPackage extends BaseFrameDialog implements HttpCallBack {

    /**
     * Serves as both the HTTP request id and the code passed to the callback with the result.
     */
    private static final int ID_OPEN = 1;

    @BindView(R.id.dlg_red_package_money)
    private TextView vMoney;
    @BindView(R.id.dlg_red_package_user)
    private TextView vUser;
    @BindView(R.id.dlg_red_package_open)
    private View vOpen;
    @BindView(R.id.dlg_red_package_result)
    private TextView vResult;
    private RoomInfo mRoomInfo;

    public DlgRedPackage(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_red_package;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        mRoomInfo = roomInfo;
        // Two decimals after a yuan sign, so a balance of 3.5 shows as ¥3.50; the default locale
        // picks the decimal separator.
        vMoney.setText(String.format(Locale.getDefault(), "¥%.2f", roomInfo.getM_balance()));
        updateUserinfo();
    }

    public void setEnable(boolean enable) {
        vOpen.setEnabled(enable);
        // The result is hidden only when enabling, so a shown gain stays visible while the button
        // is off.
        if (enable) {
            vResult.setVisibility(View.GONE);
        }
    }

    public void updateUserinfo() {
        UserInfo user = AppData.getInstance(mContext).getUserInfo();
        vUser.setText(mContext.getString(R.string.dlg_red_package_user, user.getNick_name(), user.getBalance()));
    }

    public void goToResult(RedResultInfo redResultInfo) {
        vOpen.setEnabled(false);
        vResult.setText(mContext.getString(R.string.dlg_red_package_result, redResultInfo.getGain()));
        vResult.setVisibility(View.VISIBLE);
        // Calls show() so the result is displayed even if the dialog was dismissed before the
        // reply came.
        show();
    }

    public void destroy() {
        dismiss();
    }

    @OnClick(R.id.dlg_red_package_open)
    @Override
    public void onClick(View v) {
        // mRoomInfo must be set through setRoomInfo before the button can be tapped.
        LogicUser.openRedPackage(ID_OPEN, mRoomInfo.getMid(), new HttpHelper(this));
    }

    @Override
    public <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        RedResultInfo info = HttpResult.getResults(result);
        goToResult(info);
        mCallback.callback(ID_OPEN, info);
        // Rereads the user from AppData so the line shows whatever balance AppData now holds.
        updateUserinfo();
    }
}
