/*
 * Shows one machine's room. The mid handed in at launch is sent in a room-info request, and the
 * first answer builds a BlockGameRT, fills it from the RoomInfo and joins the room. Later answers
 * are triggered by the view's a_game_do callback and only refresh the existing view. The activity
 * passes resume and pause on to the view, leaves the room on destroy, and redraws the gold when
 * the user changes.
 */
package com.gallania.amazing.page.activity.game;

import android.app.Dialog;
import android.widget.LinearLayout;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.base.mvvm.MvvmUtil;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.logic.LogicUser;
import com.gallania.amazing.view.block.BlockGameRT;

import lib.frame.module.http.HttpResult;
import lib.frame.utils.StringUtils;
import lib.frame.view.widget.WgShapeImageView;

/**
 * A machine's room, opened with the machine's mid: it loads the room and plays it in a
 * {@link BlockGameRT}.
 */
public class GameActivity2 extends BaseActivity {
    private static final int ID_GET_ROOM_INFO = 1;

    private long mid;
    private BlockGameRT vGame;

    /** Whether a chat line is worth showing: not blank. */
    public static boolean isKey(String msg) {
        return !StringUtils.isEmpty(msg);
    }

    @Override
    public void handleObject(String resultType, Object... objects) {
        // The first launch object is cast to Long and taken as the mid; initData sends whatever
        // mid holds by then.
        mid = (Long) objects[0];
    }

    @Override
    protected void initData() {
        LogicUser.getRoomInfo(ID_GET_ROOM_INFO, mid, getHttpHelper());
    }

    /** The room, or after a game the room again, for what the game changed; none once left. */
    @Override
    public <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        // An answer that arrives after the screen is destroyed is dropped, so no view is built on
        // a dead activity.
        if (isDestroyed()) {
            return;
        }
        // Every answer is read as a RoomInfo without checking requestId, since ID_GET_ROOM_INFO is
        // the only request this screen sends.
        RoomInfo roomInfo = HttpResult.getResults(result);
        // Once the view exists, an answer only resets its info; the multiples, maximum and grab
        // items set below keep their first values.
        if (vGame != null) {
            vGame.setInfo(roomInfo);
            return;
        }
        vGame = new BlockGameRT(this);
        vGame.setCallback((id, objects) -> {
            switch (id) {
                case R.id.a_game_detail:
                    showPrize();
                    break;
                case R.id.go_catch:
                    // go_catch opens a new instance of this screen with objects[1] as its launch
                    // object and finishes this one, whose onDestroy then leaves the current room.
                    goToActivity(GameActivity2.class, objects[1]);
                    finish();
                    break;
                case R.id.a_game_do:
                    LogicUser.getRoomInfo(ID_GET_ROOM_INFO, mid, getHttpHelper());
                    break;
            }
        });
        setContentView(vGame);
        vGame.setInfo(roomInfo);
        vGame.setList(roomInfo.getMultiple());
        vGame.setMaxMultiple(roomInfo.getMax_multiple());
        vGame.setGrabItemsInfoList(roomInfo.getGrab_items());
        vGame.joinRoom();
    }

    /** The user's gold or diamonds shown follow the user's changes. */
    @Override
    protected void onUserInfoChanged(UserInfo userInfo) {
        if (vGame != null) {
            vGame.updateGold();
        }
    }

    /** The prize's pictures. */
    private void showPrize() {
        LinearLayout pictures = new LinearLayout(this);
        // Each thumbnail is a square a third of the screen width, for example 360 px on a 1080 px
        // screen, placed side by side in the layout's default horizontal row.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        for (String thumb : vGame.getRoomInfo().getThumb()) {
            WgShapeImageView image = new WgShapeImageView(this);
            pictures.addView(image, new LinearLayout.LayoutParams(size, size));
            MvvmUtil.imageLoader(image, thumb);
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(pictures);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vGame != null) {
            vGame.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vGame != null) {
            vGame.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vGame != null) {
            // leaveRoom only runs if a room answer ever built the view.
            vGame.leaveRoom();
        }
    }
}
