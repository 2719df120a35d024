/*
 * Turns each machine move into a JSON command sent as a one-to-one IM message to the machine set
 * with setTargetId, carrying the token set with setPayToken. One shared instance holds both
 * values, so a game screen must set them before calling goUp, goDown, goLeft, goRight, doStop or
 * doCatch. Each of those methods only picks its command number and hands it to send.
 */
package com.wawaget.logic;

import android.content.Context;

import com.libtxim.bean.MsgInfo;
import com.libtxim.logic.LogicTxIm;

/**
 * Drives the machine of the current game (its target id) through the IM service: each command
 * goes to the machine with the game's pay token. An empty token means no game is going.
 */
public class LogicControler {
    /**
     * The receiving side tells the commands apart by these numbers in the message's cmd field, so
     * their values must stay as they are.
     */
    private static final int CMD_UP = 1;
    private static final int CMD_DOWN = 2;
    private static final int CMD_LEFT = 3;
    private static final int CMD_RIGHT = 4;
    private static final int CMD_STOP = 5;
    private static final int CMD_CATCH = 6;

    private static LogicControler sInstance;

    private final Context mContext;
    private long mTargetId;
    private String mPayToken;

    private LogicControler(Context context) {
        mContext = context;
    }

    public static synchronized LogicControler getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept, so the shared instance holds on to no single
            // screen.
            sInstance = new LogicControler(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setTargetId(long targetId) {
        mTargetId = targetId;
    }

    public String getPayToken() {
        return mPayToken;
    }

    public void setPayToken(String payToken) {
        mPayToken = payToken;
    }

    public void goUp() {
        send(CMD_UP);
    }

    public void goDown() {
        send(CMD_DOWN);
    }

    public void goLeft() {
        send(CMD_LEFT);
    }

    public void goRight() {
        send(CMD_RIGHT);
    }

    public void doStop() {
        send(CMD_STOP);
    }

    public void doCatch() {
        send(CMD_CATCH);
    }

    private void send(int cmd) {
        MsgInfo msgInfo = LogicTxIm.getInstance(mContext).initMsgSend();
        // Example: target 12, command UP and token "ab" give {"mId":12,"cmd":1,"token":"ab"}. The
        // token is put in as it stands, so a token that was never set is written as "null".
        msgInfo.setData("{\"mId\":" + mTargetId + ",\"cmd\":" + cmd + ",\"token\":\"" + mPayToken + "\"}");
        // The same target id also names the IM peer the message is sent to.
        LogicTxIm.getInstance(mContext).sendC2CMsg(msgInfo, String.valueOf(mTargetId));
    }
}
