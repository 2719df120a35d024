package com.wawaget;

import com.wawaget.bean.PointsCoinInfo;
import com.wawaget.bean.ResultInfo;
import com.wawaget.bean.TbAddCoinInfo;

import lib.frame.bean.UserBaseInfo;

/**
 * What a machine's room tells its screen: the stream is ready, games start and end, players
 * come, go and talk, the room's count changes.
 */
public interface IWawaGetListener {
    void onGameReady();

    void onGameStart();

    void onGameStartFail();

    void onGameSuccess(ResultInfo resultInfo);

    void onGameFail(ResultInfo resultInfo);

    /** Someone's game started (the player in resultInfo). */
    void onGameStart(ResultInfo resultInfo);

    void onGameFree(ResultInfo resultInfo);

    void onGameEnd(ResultInfo resultInfo, int imMsgType);

    void onGameUpCoinInfo(TbAddCoinInfo tbAddCoinInfo);

    void onGamePointsUpCoinInfo(PointsCoinInfo pointsCoinInfo);

    void onUserIn(UserBaseInfo user);

    void onUserOut(UserBaseInfo user);

    void onReceiveMsg(UserBaseInfo user, String msg);

    void onRoomCountUpdate(long count);
}
