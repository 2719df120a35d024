/*
 * Shows a game room's live stream in a swipe web view and connects the room's IM group to the
 * machine controller. setRoomInfo registers this block with the IM, joins the group, points
 * LogicControler at the machine id and loads one of two stream URLs. Incoming IM messages reach
 * onMsgReceived, which drops old or unrelated ones and routes the rest by their T0 code to
 * handlers that parse the JSON payload and notify the IWawaGetListener. Joining the group sends a
 * hello and starts a self-repeating 30-second heartbeat. leaveRoom tears down the web view,
 * timers, group membership and listeners in one pass.
 */
package com.gallania.amazing.view.block;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.libtxim.bean.MsgInfo;
import com.libtxim.logic.LogicTxIm;
import com.libtxim.utils.txcos.BizServer;
import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.game.GameActivity2;
import com.wawaget.IWawaGet;
import com.wawaget.IWawaGetListener;
import com.wawaget.bean.ContralInfo;
import com.wawaget.bean.PointsCoinInfo;
import com.wawaget.bean.ResultInfo;
import com.wawaget.bean.TbAddCoinInfo;
import com.wawaget.logic.LogicControler;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.frame.base.BaseFrameView;
import lib.frame.bean.UserBaseInfo;
import lib.frame.logic.LogicBase;
import lib.frame.module.ui.BindView;
import lib.frame.utils.DateUtil;
import lib.frame.view.wgwebkitbase.WgSwipeWebView;
import lib.frame.view.wgwebkitbase.WgWebViewInterface;

/**
 * Plays four roles at once: IM group and message listener, IWawaGet game surface for the activity,
 * and WgWebViewInterface callback target for the embedded web view.
 */
public class BlockTxPlayerWebView extends BaseFrameView implements LogicTxIm.OnTxImGroupListener, LogicTxIm.OnTxImListener, IWawaGet,WgWebViewInterface {

    /**
     * T0 codes pick the handler in onMsgReceived; a T1 value is only compared inside the handler
     * its T0 routed to, so T1 values 100 to 103 may coincide with T0 values without clashing.
     */
    public static final int TYPE0_MACHINE = 100;
    public static final int TYPE0_GROUP = 101;
    public static final int TYPE0_CHAT = 102;
    public static final int TYPE0_TB_MACHINE = 888;
    public static final int TYPE0_TB_GROUP_MACHINE = 889;
    public static final int TYPE0_PIN_BALL_MACHINE = 1001;

    public static final int TYPE1_SAY_HI = 100;
    public static final int TYPE1_PLAYING = 101;
    public static final int TYPE1_FREE = 102;
    public static final int TYPE1_SAY_BYE = 103;
    public static final int TYPE1_CHAT = 1;
    /**
     * The composite T1 codes are the T0 code times 1000 plus a small suffix, e.g. 101 * 1000 + 1 =
     * 101001 and 1001 * 1000 + 2 = 1001002.
     */
    public static final int TYPE1_GROUP_UPDATE_PLAYER_LIST = 101001; // TYPE0_GROUP +TYPE1
    public static final int TYPE1_GROUP_HEARTBEAT = 101002; //TYPE0_GROUP+ TYPE1
    public static final int TYPE1_TB_UPDATA_COIN = 888005; //TYPE0_TB_MACHINE +TYPE1
    public static final int TYPE1_TB_PLAYING = 889002; //TYPE0_TB_GROUP_MACHINE +TYPE1
    public static final int TYPE1_TB_FREE = 889003; //TYPE0_TB_GROUP_MACHINE +TYPE1
    public static final int TYPE1_PIN_BALL_PLAYING = 1001001; //TYPE0_PIN_BALL_MACHINE +TYPE1
    public static final int TYPE1_PIN_BALL_RESULT = 1001002; //TYPE0_PIN_BALL_MACHINE +TYPE1
    public static final int TYPE1_PIN_BALL_FREE = 1001003; //TYPE0_PIN_BALL_MACHINE +TYPE1
    public static final int TYPE1_PIN_BALL_C2C_FREE = 1001004; //TYPE0_PIN_BALL_MACHINE +TYPE1

    private AppData mApp;
    private IWawaGetListener mListener;

    @BindView(id = R.id.a_webview)
    private WgSwipeWebView vSwipeWebView;
    private String mGroupId;
    /**
     * Machine id taken from the room; it filters incoming messages, is the controller's target,
     * tags every outgoing message, and a value of 0 or less stops the heartbeat.
     */
    private long mId;
    private Disposable disposable;
    /**
     * Last parsed game result; the free handlers reuse it when a new payload is empty, so a
     * listener can receive a result from an earlier round.
     */
    private ResultInfo gameResultInfo;

    private RoomInfo roomInfo;
    /**
     * 0 or 1; selects which of the room's two stream URLs is shown and how the direction buttons
     * are remapped.
     */
    private int curIndex = 0;
    @BindView(id = R.id.block_bg)
    private ImageView block_bg;
    private Disposable disposableWeb;
    /**
     * Set only in onJoinGroup; gates the goodbye in leaveRoom and every chat send.
     */
    private boolean isInGroup = false;

    public BlockTxPlayerWebView(Context context) {
        super(context);
    }

    public BlockTxPlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockTxPlayerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_tx_player_web;
    }


    /**
     * Must be called after initView, since it uses vSwipeWebView. This block becomes the one the IM
     * hands its messages to. roomInfo must be non-null. The stream loaded depends on curIndex, so a
     * later switchStream keeps its chosen side across onResume.
     */
    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        mId = roomInfo.getMid();
        mGroupId = roomInfo.getGroupId();
        LogicTxIm.getInstance(mContext).setOnTxImGroupListener(this);
        LogicTxIm.getInstance(mContext).setOnTxImListener(this);
        LogicTxIm.getInstance(mContext).joinGroup(mGroupId);
        LogicControler.getInstance(mContext).setTargetId(mId);
        vSwipeWebView.loadUrl(curIndex == 0 ? roomInfo.getStreamTx0() : roomInfo.getStreamTx1());
    }

    @Override
    protected void initView() {
        super.initView();
        // AppData is looked up through the application context; mApp must be set before any
        // message handler or heartbeat runs, since they read the user and current activity from
        // it.
        mApp = AppData.getInstance(mContext.getApplicationContext());
        // Listeners are registered here as well as in setRoomInfo, so messages arriving before a
        // room is set still reach onMsgReceived, where they are filtered against an mId of 0.
        LogicTxIm.getInstance(mContext).setOnTxImGroupListener(this);
        LogicTxIm.getInstance(mContext).setOnTxImListener(this);
        vSwipeWebView.setWgInterface(this);
    }
    @TargetApi(11)
    protected void useSoftwareLayer() {
        // Software layers need API 11 or later.
        vSwipeWebView.getvWebView().setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (true is returned) when vSwipeWebView.keyDown() reports false; any
        // other key, or Back when keyDown() is true, goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && !vSwipeWebView.keyDown()){
            return true;
        }else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * On the second stream (curIndex 1) directions are rotated: left sends goDown, right sends
     * goUp, up sends goLeft and down sends goRight; on stream 0 each button maps straight through.
     */
    public void goLeft() {
        if (curIndex == 0)
            LogicControler.getInstance(mContext).goLeft();
        else
            LogicControler.getInstance(mContext).goDown();
    }

    public void goRight() {
        if (curIndex == 0)
            LogicControler.getInstance(mContext).goRight();
        else
            LogicControler.getInstance(mContext).goUp();
    }

    public void goUp() {
        if (curIndex == 0)
            LogicControler.getInstance(mContext).goUp();
        else
            LogicControler.getInstance(mContext).goLeft();
    }

    public void goDown() {
        if (curIndex == 0)
            LogicControler.getInstance(mContext).goDown();
        else
            LogicControler.getInstance(mContext).goRight();
    }

    public void goStop() {
        LogicControler.getInstance(mContext).doStop();
    }

    public void doCatch() {
        LogicControler.getInstance(mContext).doCatch();
    }

    private void handleMachineMsg(MsgInfo msgInfo) {
        // Only the playing and free T1 codes are acted on; any other value falls out of the switch
        // without a callback.
        switch (msgInfo.getT1()) {
            case TYPE1_PLAYING:
                if (mListener != null) {
                    ResultInfo info = null;
                    // An empty payload still triggers onGameStart, with a null ResultInfo.
                    if (!TextUtils.isEmpty(msgInfo.getData()))
                        info = LogicBase.getInstance().handleData(msgInfo.getData(), ResultInfo.class);
                    mListener.onGameStart(info);
                }
                break;
            case TYPE1_FREE:
                if (mListener != null) {
                    // gameResultInfo is replaced only when a payload is present, and
                    // handleGameResult runs only on that fresh value.
                    if (!TextUtils.isEmpty(msgInfo.getData())) {
                        gameResultInfo = LogicBase.getInstance().handleData(msgInfo.getData(), ResultInfo.class);
                        handleGameResult();
                    }
                    // The IM message type is forwarded with the result so the listener can tell
                    // how the end was delivered.
                    mListener.onGameEnd(gameResultInfo, msgInfo.getImMsgType());
                }
                break;
        }
    }

    private void handlePinBallMachineMsg(MsgInfo msgInfo) {
        switch (msgInfo.getT1()) {
            case TYPE1_PIN_BALL_PLAYING:
                if (mListener != null) {
                    ResultInfo info = null;
                    if (!TextUtils.isEmpty(msgInfo.getData()))
                        info = LogicBase.getInstance().handleData(msgInfo.getData(), ResultInfo.class);
                    mListener.onGameStart(info);
                }
                break;
            case TYPE1_PIN_BALL_RESULT:
                if (mListener != null) {
                    // The points result is parsed as PointsCoinInfo rather than ResultInfo and is
                    // not stored in gameResultInfo.
                    PointsCoinInfo info = null;
                    if (!TextUtils.isEmpty(msgInfo.getData()))
                        info = LogicBase.getInstance().handleData(msgInfo.getData(), PointsCoinInfo.class);
                    mListener.onGamePointsUpCoinInfo(info);
                }
                break;
            // Like the other free cases, gameResultInfo keeps its last value when the payload is
            // empty. Unlike handleMachineMsg, handleGameResult is not called here.
            case TYPE1_PIN_BALL_FREE:
                if (mListener != null) {
                    if (!TextUtils.isEmpty(msgInfo.getData()))
                        gameResultInfo = LogicBase.getInstance().handleData(msgInfo.getData(), ResultInfo.class);
                    mListener.onGameEnd(gameResultInfo, msgInfo.getImMsgType());
                }
                break;
            case TYPE1_PIN_BALL_C2C_FREE:
                if (mListener != null) {
                    if (!TextUtils.isEmpty(msgInfo.getData()))
                        gameResultInfo = LogicBase.getInstance().handleData(msgInfo.getData(), ResultInfo.class);
                    // The C2C free case reports through onGameFree instead of onGameEnd and passes
                    // no message type.
                    mListener.onGameFree(gameResultInfo);
                }
                break;
        }
    }

    private void handleTbMachineMsg(MsgInfo msgInfo) {
        // Same pattern as handleMachineMsg but without handleGameResult, so the cos token is left
        // untouched for these machines.
        switch (msgInfo.getT1()) {
            case TYPE1_TB_PLAYING:
                if (mListener != null) {
                    ResultInfo info = null;
                    if (!TextUtils.isEmpty(msgInfo.getData()))
                        info = LogicBase.getInstance().handleData(msgInfo.getData(), ResultInfo.class);
                    mListener.onGameStart(info);
                }
                break;
            case TYPE1_TB_FREE:
                if (mListener != null) {
                    if (!TextUtils.isEmpty(msgInfo.getData()))
                        gameResultInfo = LogicBase.getInstance().handleData(msgInfo.getData(), ResultInfo.class);
                    mListener.onGameEnd(gameResultInfo, msgInfo.getImMsgType());
                }
                break;
        }
    }

    private void handleUpCoinMsg(MsgInfo msgInfo) {
        switch (msgInfo.getT1()) {
            // Coin updates are handed on as TbAddCoinInfo, or null when the payload is empty.
            case TYPE1_TB_UPDATA_COIN:
                if (mListener != null) {
                    TbAddCoinInfo info = null;
                    if (!TextUtils.isEmpty(msgInfo.getData()))
                        info = LogicBase.getInstance().handleData(msgInfo.getData(), TbAddCoinInfo.class);
                    mListener.onGameUpCoinInfo(info);
                }
                break;
        }
    }

    private void handleGameResult() {
        // The cos token goes into the static BizServer.cosToken only when the result's uid equals
        // the logged-in user's uid, so another player's result never changes it;
        // mApp.getUserInfo() must be non-null here.
        if (gameResultInfo != null && gameResultInfo.getUid() == mApp.getUserInfo().getUid())
            BizServer.cosToken = gameResultInfo.getCosToken();
    }

    private UserBaseInfo getUserinfo(MsgInfo msgInfo) {
        // Builds a fresh user from the sender fields carried in the message (uid, nickname,
        // header), not from any stored profile.
        UserBaseInfo userInfo = mApp.createUserinfo();
        userInfo.setUid(msgInfo.getuId());
        userInfo.setNickName(msgInfo.getNickName());
        userInfo.setHeader(msgInfo.getHeader());
        return userInfo;
    }

    private void handleChatMsg(MsgInfo msgInfo) {
        if (mListener != null)
            mListener.onReceiveMsg(getUserinfo(msgInfo), msgInfo.getData());
    }

    private void handleGroupMsg(MsgInfo msgInfo) {
        switch (msgInfo.getT1()) {
            case TYPE1_SAY_HI:
                if (mListener != null)
                    mListener.onUserIn(getUserinfo(msgInfo));
                break;
            case TYPE1_SAY_BYE:
                if (mListener != null)
                    mListener.onUserOut(getUserinfo(msgInfo));
                break;
            case TYPE1_GROUP_UPDATE_PLAYER_LIST:
                // The player list is parsed with a TypeToken so the generic List<UserInfo> type
                // survives; it goes to the separate OnBlockTxPlayerViewListener, not to mListener.
                List<UserInfo> players = LogicBase.getInstance().handleDatas(msgInfo.getData(), new TypeToken<List<UserInfo>>() {
                });
                // A null parse result is dropped without a callback; heartbeat and any other T1
                // values fall through the switch unhandled.
                if (players != null && mOnBlockTxPlayerViewListener != null)
                    mOnBlockTxPlayerViewListener.onUpdatePlayerList(players);
                break;
        }

    }

    @Override
    public void onMsgAdd(MsgInfo msgInfo) {
    }

    @Override
    public void onMsgReceived(MsgInfo msgInfo) {
        // Messages whose time lies more than 60 * 1000 behind DateUtil.getTime() are discarded
        // entirely; e.g. with both in milliseconds, a message stamped 61 seconds ago is ignored.
        if (DateUtil.getTime() - msgInfo.getTime() <= 60 * 1000) {
            // A message belongs to this room if any one of objId, objName (as the decimal string
            // of mId) or mid matches; e.g. mId 42 matches objName "42" even when objId differs.
            if ((msgInfo.getObjId() == mId) ||
                    (msgInfo.getObjName() != null && msgInfo.getObjName().equals(String.valueOf(mId))) ||
                    (msgInfo.getMid() == mId)) {
                switch (msgInfo.getT0()) {
                    case TYPE0_MACHINE:
                        handleMachineMsg(msgInfo);
                        break;
                    case TYPE0_GROUP:
                        handleGroupMsg(msgInfo);
                        break;
                    case TYPE0_CHAT:
                        handleChatMsg(msgInfo);
                        break;
                    case TYPE0_TB_MACHINE:
                        handleUpCoinMsg(msgInfo);
                        break;
                    case TYPE0_TB_GROUP_MACHINE:
                        handleTbMachineMsg(msgInfo);
                        break;
                    case TYPE0_PIN_BALL_MACHINE:
                        handlePinBallMachineMsg(msgInfo);
                        break;
                }
            } else {
                // Messages not addressed to this room by their header are still checked as
                // ContralInfo commands, and acted on only when the payload's own mId names this
                // machine.
                ContralInfo info = LogicBase.getInstance(mContext).handleData(msgInfo.getData(), ContralInfo.class);
                if (info != null && info.getmId() == mId) {
                    switch (info.getCmd()) {
                        // Commands 101 to 104 map to onGameStart, onGameStartFail, onGameSuccess
                        // and onGameFail; other command values are ignored.
                        case 101:
                            if (mListener != null)
                                mListener.onGameStart();
                            break;
                        case 102:
                            if (mListener != null)
                                mListener.onGameStartFail();
                            break;
                        case 103:
                            if (mListener != null) {
                                // A new ResultInfo is built from the command payload: the gain
                                // becomes red_pack and willProbability is copied; 104 copies only
                                // willProbability.
                                ResultInfo resultInfo = new ResultInfo();
                                resultInfo.setRed_pack(info.getGain());
                                resultInfo.setWillProbability(info.getWillProbability());
                                mListener.onGameSuccess(resultInfo);
                            }
                            break;
                        case 104:
                            if (mListener != null) {
                                ResultInfo resultInfo = new ResultInfo();
                                resultInfo.setWillProbability(info.getWillProbability());
                                mListener.onGameFail(resultInfo);
                            }
                            break;

                    }
                }
            }
        }
    }

    /**
     * setMid, joinRoom, initStream, playStream, setScaleType and startGame do nothing in this
     * class; the room, group and streams all come from setRoomInfo and switchStream.
     */
    @Override
    public void setMid(long id) {

    }

    @Override
    public void joinRoom(String streamTx, String groupId) {

    }

    @Override
    public void leaveRoom() {
        if (vSwipeWebView!=null)
            vSwipeWebView.destroy();

        // Both timers are disposed so neither the heartbeat nor a pending reload fires after the
        // web view is destroyed.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();

        if (disposableWeb != null && !disposableWeb.isDisposed())
            disposableWeb.dispose();

        MsgInfo msgInfo = LogicTxIm.getInstance(mContext).initMsgSend();
        msgInfo.setT0(TYPE0_GROUP);
        msgInfo.setT1(TYPE1_SAY_BYE);
        msgInfo.setObjId(mId);
        msgInfo.setObjName(String.valueOf(mId));
        // The goodbye is sent only if a join was confirmed, and before quitGroup so it goes out
        // while still a member.
        if (isInGroup)
            LogicTxIm.getInstance(mContext).sendGroupMsg(msgInfo, mGroupId);
        LogicTxIm.getInstance(mContext).quitGroup(mGroupId);
        // Unregistering both IM listeners and clearing the queue keeps this block from receiving
        // further messages; setWawaGetListener(null) then silences every handler, since each one
        // checks mListener for null.
        LogicTxIm.getInstance(mContext).setOnTxImListener(null);
        LogicTxIm.getInstance(mContext).setOnTxImGroupListener(null);
        LogicTxIm.getInstance(mContext).clearMsgQueue();

        setWawaGetListener(null);
    }

    @Override
    public void initStream(String streamTx0, String streamTx1) {

    }

    @Override
    public void playStream(int index) {
    }

    @Override
    public void switchStream() {
        // Toggles between the two streams; roomInfo must already be set or the URL lookup fails.
        if (curIndex == 0)
            curIndex = 1;
        else
            curIndex = 0;
        vSwipeWebView.loadUrl(curIndex == 0 ? roomInfo.getStreamTx0() : roomInfo.getStreamTx1());
        // Disposing the previous reload timer means rapid switches within 100 ms leave only one
        // pending reload.
        if (disposableWeb != null && !disposableWeb.isDisposed()) {
            disposableWeb.dispose();
        }
        // After loadUrl, a reload is scheduled 100 ms later and delivered on the main thread,
        // where the web view may be touched.
        disposableWeb=
                Flowable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                vSwipeWebView.reLoad();
                            }
                        });
    }

    @Override
    public void setScaleType(int scaleType) {

    }

    @Override
    public void startGame() {

    }


    @Override
    public void finishGame() {
        // Clearing the pay token is what marks the game finished: afterwards isFinishGame returns
        // true because the token is empty.
        setPayToken("");
    }

    @Override
    public boolean isFinishGame() {
        // A null or empty pay token in the shared LogicControler counts as finished, so a fresh
        // controller reports true before any token is set.
        return TextUtils.isEmpty(LogicControler.getInstance(mContext).getPayToken());
    }

    @Override
    public void setPayToken(String payToken) {
        LogicControler.getInstance(mContext).setPayToken(payToken);
    }

    @Override
    public void updateRoomCount() {
        // The count arrives asynchronously through the callback and is forwarded only if a
        // listener is still set at that moment.
        LogicTxIm.getInstance(mContext).getGroupCount(mGroupId, new LogicTxIm.OnGroupNumCallback() {
            @Override
            public void onNumUpdate(long num) {
                if (mListener != null)
                    mListener.onRoomCountUpdate(num);
            }
        });
    }

    @Override
    public void sendChatMsg(String msg) {
        MsgInfo msgInfo = LogicTxIm.getInstance(mContext).initMsgSend();
        msgInfo.setT0(TYPE0_CHAT);
        msgInfo.setT1(TYPE1_CHAT);
        msgInfo.setObjId(mId);
        msgInfo.setObjName(String.valueOf(mId));
        msgInfo.setData(msg);
        // When the group join was never confirmed the chat message is built but silently not sent.
        if (isInGroup)
            LogicTxIm.getInstance(mContext).sendGroupMsg(msgInfo, mGroupId);
    }


    @Override
    public void onPause() {
        vSwipeWebView.pause();
    }

    @Override
    public void onResume() {
        // Re-running setRoomInfo re-registers listeners, rejoins the group, re-targets the
        // controller and reloads the stream for the current curIndex.
        if (roomInfo != null)
            setRoomInfo(roomInfo);
        vSwipeWebView.resume();
    }

    private void doHeartbeat() {
        // Disposing first keeps a single heartbeat chain; without it each onJoinGroup would start
        // another parallel 30-second loop.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable =
                Flowable.timer(30, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // When mId is not positive or the current activity's TAG is not
                                // GameActivity2's simple name, the send is skipped and doHeartbeat
                                // is not called again, so the chain stops until the next
                                // onJoinGroup restarts it.
                                if (mId <= 0 || mApp.getAppBase().getCurActivity() == null || mApp.getAppBase().getCurActivity().TAG == null || !mApp.getAppBase().getCurActivity().TAG.equals(GameActivity2.class.getSimpleName()))
                                    return;
                                MsgInfo msgInfo = LogicTxIm.getInstance(mContext).initMsgSend();
                                msgInfo.setT0(TYPE0_GROUP);
                                msgInfo.setT1(TYPE1_GROUP_HEARTBEAT);
                                msgInfo.setMid(mId);
                                msgInfo.setObjId(mId);
                                msgInfo.setObjName(String.valueOf(mId));
                                LogicTxIm.getInstance(mContext).sendGroupMsg(msgInfo, mGroupId);
                                // Re-arming after each send turns the one-shot 30-second timer
                                // into a repeating heartbeat.
                                doHeartbeat();
                            }
                        });
    }


    @Override
    public void onJoinGroup() {
        // Called once the IM reports the group join; the hello goes out, then isInGroup enables
        // chat and goodbye sends, then the heartbeat starts.
        MsgInfo msgInfo = LogicTxIm.getInstance(mContext).initMsgSend();
        msgInfo.setT0(TYPE0_GROUP);
        msgInfo.setT1(TYPE1_SAY_HI);
        msgInfo.setObjId(mId);
        msgInfo.setObjName(String.valueOf(mId));
        LogicTxIm.getInstance(mContext).sendGroupMsg(msgInfo, mGroupId);
        isInGroup = true;

        doHeartbeat();
    }

    public void setOnBlockTxPlayerViewListener(OnBlockTxPlayerViewListener l) {
        mOnBlockTxPlayerViewListener = l;
    }

    /**
     * Separate from mListener and only used for player-list updates; it is not cleared by
     * leaveRoom.
     */
    private OnBlockTxPlayerViewListener mOnBlockTxPlayerViewListener;

    public interface OnBlockTxPlayerViewListener {
        void onUpdatePlayerList(List<UserInfo> players);
    }



    /**
     * Static helpers that forward to the LogicTxIm singleton, so IM setup, login and logout can
     * run without a view instance.
     */
    public static void initIM(Context context, int appId, int accType) {
        LogicTxIm.getInstance(context).init(appId, accType);
    }

    public static void login(Context context, String uid, String userSig, LogicTxIm.OnLoginCallback callback) {
        LogicTxIm.getInstance(context).connect(uid, userSig, callback);
    }

    public static void logout(Context context) {
        LogicTxIm.getInstance(context).disconnect();
    }
    /**
     * Passing null disables all game callbacks, since every handler checks mListener before
     * calling it.
     */
    public void setWawaGetListener(IWawaGetListener listener) {
        this.mListener = listener;

    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageFinish() {
        // The placeholder background is hidden once a page finishes, and the listener is then told
        // the game view is ready.
        block_bg.setVisibility(GONE);
        if (mListener!=null)
            mListener.onGameReady();
    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void receiveTitle(String title) {

    }

    @Override
    public boolean onUrlLink(String url) {
        // Returns false for every URL and takes no action of its own on links.
        return false;
    }

    @Override
    public void onError(String url) {

    }

}
