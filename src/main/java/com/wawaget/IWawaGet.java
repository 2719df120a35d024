package com.wawaget;

/**
 * A machine's room: its stream, its IM group and the control of its games.
 */
public interface IWawaGet {
    void setMid(long id);

    void joinRoom(String streamTx, String groupId);

    void leaveRoom();

    void initStream(String streamTx0, String streamTx1);

    void playStream(int index);

    void switchStream();

    void setScaleType(int scaleType);

    void startGame();

    void finishGame();

    boolean isFinishGame();

    void setPayToken(String payToken);

    void updateRoomCount();

    void sendChatMsg(String msg);

    void onPause();

    void onResume();
}
