/*
 * Runs the in-room game panel for three machine kinds, chosen by the room type. Type 0 is steered
 * with direction buttons through a web player, type 1 is played with repeated coin puts, and type
 * 2 launches balls with a strength value. A start request goes out through LogicUser, and its
 * reply stores totalTime and balances; onGameStart then opens a one-second countdown held in
 * mDisposable. For types 0 and 1, a 25-second timer in mTimeoutDisposable then waits for the
 * success, fail or end callback and ends the game itself if none comes. The multipliers turn,
 * points and willProbability set both the shown price and the charge. setInfo must run before most
 * members, because nearly every path reads mRoomInfo.
 */
package com.gallania.amazing.view.block;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.Bindable;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.base.BaseItem;
import com.gallania.amazing.base.PublicMethodUtil;
import com.gallania.amazing.base.mvvm.BaseMvvmView;
import com.gallania.amazing.bean.ChatInfo;
import com.gallania.amazing.bean.GrabItemsInfo;
import com.gallania.amazing.bean.GradeProductInfo;
import com.gallania.amazing.bean.PayInfo;
import com.gallania.amazing.bean.PinBallInMachLoginInfo;
import com.gallania.amazing.bean.RedResultInfo;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.TbPutCoinInfo;
import com.gallania.amazing.bean.TbStartGameInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.databinding.BlockGameRtBinding;
import com.gallania.amazing.logic.LogicUser;
import com.gallania.amazing.page.activity.game.GameActivity2;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.page.activity.personal.RedPackageActivity;
import com.gallania.amazing.view.dlg.DlgFail;
import com.gallania.amazing.view.dlg.DlgGrabItems;
import com.gallania.amazing.view.dlg.DlgHePoints;
import com.gallania.amazing.view.dlg.DlgInput;
import com.gallania.amazing.view.dlg.DlgNoGold;
import com.gallania.amazing.view.dlg.DlgPointsBigPrize;
import com.gallania.amazing.view.dlg.DlgPointsSuc;
import com.gallania.amazing.view.dlg.DlgRedPackage;
import com.gallania.amazing.view.dlg.DlgShare;
import com.gallania.amazing.view.dlg.DlgSuccess;
import com.gallania.amazing.view.dlg.DlgSuccessWillPro;
import com.gallania.amazing.view.dlg.DlgTbExplain;
import com.gallania.amazing.view.dlg.DlgTurn;
import com.gallania.amazing.view.dlg.DlgWillBe;
import com.gallania.amazing.view.dlg.DlgWillExplain;
import com.wawaget.IWawaGetListener;
import com.wawaget.bean.PointsCoinInfo;
import com.wawaget.bean.ResultInfo;
import com.wawaget.bean.TbAddCoinInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lib.frame.adapter.WgAdapter;
import lib.frame.base.BaseFrameDialog;
import lib.frame.bean.UserBaseInfo;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.FastDoubleClick;
import lib.frame.utils.FileUtils;
import lib.frame.utils.Log;
import lib.frame.utils.StringUtils;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.itemdecoration.SpacesItemDecoration;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Acts as its own SoundPool load listener, touch listener and IWawaGetListener, so sound reloads,
 * presses and game-state events all land in this one object and share its fields.
 */
public class BlockGameRT extends BaseMvvmView<BlockGameRtBinding> implements SoundPool.OnLoadCompleteListener, View.OnTouchListener, IWawaGetListener {
    /**
     * Request ids passed to the LogicUser calls; onHttpCallBack and onHttpErrorCallBack switch on
     * them to route each reply, so every id must stay distinct from the others.
     */
    private static final int ID_DO_COIN = 1234;
    private static final int ID_SHARE_REPORT = 1235;
    private static final int ID_GET_GRADE_PRODUCT_LIST = 12345;
    private static final int ID_CANCEL_UP_GRADE = 12346;
    private static final int ID_TB_DO_COIN = 12347;                     //同步机 开始游戏
    private static final int ID_TB_PUT_COIN = 12348;                    //同步机 投币
    private static final int ID_TB_COIN_NEXT_PLAY = 12349;              //同步机 再投
    private static final int ID_PINBALL_UNDERBALL = 12350;              //弹珠  落球
    private static final int ID_PINBALL_IN_MACH_LOGIN = 12351;         //弹珠  开始
    private static final int ID_PINBALL_SENDBALL = 12352;               //弹珠 发射
    /**
     * Set only by onGameReady; until then the start button and the top bar's detail action do
     * nothing.
     */
    private boolean isReady = false;    //是否已经准备好
    /**
     * Mirrors the last value given to setEnable; onGameEnable compares against it to skip
     * redundant updates, and setInfo seeds it from the machine status.
     */
    private boolean isEnable = true;    //可操作状态
    /**
     * isStart and the three show flags below are bindable; setStart derives each show flag from
     * isStart and the room type, so at most one of them is true at a time.
     */
    private boolean isStart = false;
    private boolean isShowTbStartView = false;
    private boolean isShowStartView = false;
    private boolean isShowPinBallStartView = false;
    /**
     * Set once the will dialog has been opened from the start or will button; the success and fail
     * handlers reset that dialog's number to 1 only when this is set.
     */
    private boolean isShowDlgWillBe;//是否展示下次概率充值dlg
    /**
     * Prefix of a bundled web page; setInfo appends the URL-encoded stream address after it for
     * type 0 rooms, so the page receives the stream as a value in its fragment query.
     */
    private static final String filePath = "file:///android_asset/index.html#/?videoUrl=";
    private WgAdapter<ChatInfo> mAdapterChat; //聊天adapter
    private List<ChatInfo> mList;
    private RoomInfo mRoomInfo;     //房间信息
    private DlgInput mDlgInput;
    private DlgNoGold mDlgNogold;
    private Disposable mDisposable;
    private Disposable mTimeoutDisposable;          //超时没有获得结果处理
    /**
     * Holds a success result while the grade product list is being fetched, so executeIsGrade can
     * still show the win dialog if that request fails or returns code 10001.
     */
    private ResultInfo sucResultInfo;               //只中结果数据存储
    /**
     * Countdown length in seconds, written by each start or coin-put reply before countDownTime
     * reads it.
     */
    private int totalTime = 0;                      //获取离开扣费时间
    private String mTime;
    private DanmakuContext mDanmakuContext;         //弹幕
    private List<UserInfo> mUserList = new ArrayList<>();
    /**
     * turn, points and willProbability are the price multipliers picked in the dialogs. Each
     * starts at 1, and a value still at 1 is what makes onStartGame offer the matching dialog
     * instead of starting.
     */
    private int turn = 1;
    private int points = 1;
    private int willProbability = 1;
    private DlgTurn mDlgTurn;
    private DlgHePoints dlgHePoints;
    private DlgWillBe mDlgWillBe;
    private DlgSuccess mDlgSuccess;
    private DlgShare mDlgShare;
    private DlgRedPackage mDlgRedPackage;
    private DlgFail mDlgFail;
    private DlgPointsSuc dlgPointsSuc;
    private DlgSuccessWillPro dlgSuccessWillPro;
    /**
     * Product picked in the grade upgrade dialog. showWinDlg reads it for the image and title and
     * then clears it, and onGameFail chooses the upgrade fail message while it is set.
     */
    private GradeProductInfo.ProductList productList;
    /**
     * Tells executeIsGrade which grade request is pending: false after a start from doStart, true
     * after a success from onGameSuccess.
     */
    private boolean isEndSucGame = false;//判断是否已经求得抓中结果
    private DlgWillExplain mDlgWillExplain;
    private DlgPointsBigPrize dlgPointsBigPrize;
    private DlgTbExplain dlgTbExplain;
    /**
     * Records shown by dlgGrabItems; set by the host through setGrabItemsInfoList and extended by
     * addGameRecord, which caps it at 52 entries.
     */
    private List<GrabItemsInfo> grabItemsInfoList;
    private DlgGrabItems dlgGrabItems;

    @Override
    protected int getLayout() {
        return R.layout.block_game_rt;
    }

    public BlockGameRT(Context context) {
        super(context);
    }

    public BlockGameRT(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockGameRT(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wires the four control blocks, the chat list and every dialog. The click listeners refer to
     * dialogs created further down, which is fine because they only run after initViews returns;
     * any method that shows a dialog needs initViews to have run.
     */
    @Override
    protected void initViews() {
        super.initViews();

        // Top bar actions: types 1 and 2 open the explain dialog with the room's first thumbnail,
        // and other types ask the host for details once the game is ready.
        mBinding.blockGameTop.setBlockGameTopClick(new BlockGameTop.BlockGameTopClick() {
            @Override
            public void onDetail(int type) {
                if (type == 1 || type == 2) {
                    // An empty thumbnail list gives the dialog an empty image URL instead of
                    // reading index 0.
                    dlgTbExplain.setImgUrl(!StringUtils.isEmptyList(mRoomInfo.getThumb()) ? mRoomInfo.getThumb().get(0) : "");
                    dlgTbExplain.show();
                } else {
                    if (isReady) {
                        mCallback.callback(R.id.a_game_detail, 0);
                    }
                }

            }

            @Override
            public void onWillDoubt() {
                mDlgWillExplain.show();
            }

            @Override
            public void onClose() {
                ((BaseActivity) mContext).onBackPressed();
            }
        });
        // Start button flow: each early branch shows a dialog to pick a multiplier instead of
        // starting. The dialog callbacks set further down call doStart when their second value is
        // true.
        mBinding.blockGameBt.setBlockGameBtClick(new BlockGameBt.BlockGameBtClick() {
            @Override
            public void onStartGame() {
                if (isReady) {
                    if (mApp.getAppBase().isLogin()) {
                        // Checks run in order, so a cumulative room with turn still at 1 gets the
                        // turn dialog first, even if it also has will probability on. Once the
                        // player picks turn 2, the next press skips this branch.
                        if (mRoomInfo.getCumulative() == 1 && turn == 1) {
                            mDlgTurn.setRun().setFail(false).show();//普通翻倍开
                        } else if (mRoomInfo.getBing() == 1 && willProbability == 1 && mRoomInfo.getWillProbability() != 100) {
                            isShowDlgWillBe = true;
                            mDlgWillBe.setRun().show();//不中下次概率充值
                        } else if (mRoomInfo.getType() == 2 && points == 1) {
                            dlgHePoints.setRun().show();
                        } else {
                            doStart();//直接开始游戏
                        }
                    } else {
                        goToActivity(LoginActivity.class);
                        showToastRes(R.string.a_game_login_tip);
                    }
                }
            }

            @Override
            public void onGameTurn() {
                mDlgTurn.setFail(false).show();//普通翻倍开
            }

            @Override
            public void onGamePoints() {
                dlgHePoints.setRun().show();//弹珠倍数
            }

            @Override
            public void onGameWillPro() {
                if (mRoomInfo.getWillProbability() != 100) {
                    isShowDlgWillBe = true;
                    mDlgWillBe.setRun().show();//不中下次概率充值
                }
            }

            @Override
            public void onGameGold() {
                showPay();
            }

            @Override
            public void onChat() {
                if (mApp.getAppBase().isLogin()) {
                    mDlgInput.show();
                } else {
                    goToActivity(LoginActivity.class);
                    showToastRes(R.string.a_game_login_tip);
                }
            }

            @Override
            public void onShare() {
                mDlgShare.setRoominfo(mRoomInfo).show();
            }
        });

        mBinding.blockGameTbBt.setBlockGameTbBtClick(new BlockGameTbBt.BlockGameTbBtClick() {
            @Override
            public void onInsertCoins() {
                //投币UI展示
                long playPrice = (mRoomInfo.getMdiscount() == 0 ? mRoomInfo.getMprice() : mRoomInfo.getMdiscount()) *
                        (mRoomInfo.getBing() == 1 ? willProbability : turn);
                // Coin-put price: the discount replaces the price when nonzero, then is multiplied
                // by willProbability in will rooms or by turn otherwise. For example, price 10, no
                // discount and turn 3 needs 30 gold, or 30 diamonds in a vip room.
                if ((mRoomInfo.getVip() == 0 ? mApp.getUserInfo().getGold() : mApp.getUserInfo().getDiamonds()) < playPrice) {
                    mDlgNogold.show();
                } else {
                    // Only the request is sent here; the countdown restarts when the
                    // ID_TB_PUT_COIN reply arrives.
                    LogicUser.tbPutCoin(ID_TB_PUT_COIN, mRoomInfo.getMid(), getHttpHelper());
                }
            }


            // Launch on the coin-put machine ends the current countdown, asks for the next play
            // and starts the 25-second end timer.
            @Override
            public void onDeplane() {
                // 发射 提示再投币
                handCoinNextPlay();
            }

            @Override
            public void onGameGold() {
                showPay();
            }
        });

        mBinding.blockGamePlayBt.setBlockPlayBtClick(new BlockGamePlayBt.BlockPlayBtClick() {
            @Override
            public void onCatch() {
                // Catch and release act only while the countdown subscription is live, so taps
                // before it starts or after it ends are ignored.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    handleCatch();
                }
            }

            @Override
            public void onAction_up() {
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    // Releasing a direction sends stop to the player view the room uses: the web
                    // view for type 0, or the other view when the used channel is 1.
                    if (mRoomInfo.getType() == 0) {
                        mBinding.aGameWebview.goStop();
                    } else if (mRoomInfo.getUsedChannel() == 1) {
                        mBinding.aGameWawagetTx.goStop();
                    }
                }
            }

            @Override
            public void onAction_down(View v) {
                handleDir(v.getId());
                v.performClick();
            }
        });

        mBinding.blockGamePksBt.setOnClickPksListener(new BlockGamePachinkosBt.OnClickPksListener() {
            @Override
            public void onGameGold() {
                showPay();
            }

            @Override
            public void onUnderBall() {
                // Clearing isSendQiu lets the next onSendQiu play the launch sound; countDownTime
                // sets it when it plays that sound itself on completion.
                isSendQiu = false;
                playSound(underBallId);
                LogicUser.pinballUnderball(ID_PINBALL_UNDERBALL, mRoomInfo.getMid(), getHttpHelper());
            }

            @Override
            public void onRepeat() {
                playSound(pksRepeatId);
            }

            @Override
            public void onSendQiu(int vigor) {
                // The launch sound is skipped when the countdown completion already played it, but
                // the send request with the strength value goes out either way.
                if (!isSendQiu) {
                    playSound(sendQiuId);
                }
                LogicUser.pinballSendBall(ID_PINBALL_SENDBALL, mRoomInfo.getMid(), vigor, getHttpHelper());
            }
        });

        // Builds mDanmakuContext, which addDanmaku reads for every entering user and every named
        // chat line.
        initDanmaKu();
        mList = new ArrayList<>();
        // The chat adapter shares mList; addMsg appends to it and, once it grows past 500,
        // replaces it and hands the new list to the adapter.
        mAdapterChat = new WgAdapter<ChatInfo>(mContext) {
            @Override
            protected ItemBase<ChatInfo> createItem(@NonNull Context context) {
                return new BaseItem<ChatInfo>(context) {
                    private TextView vText;

                    @Override
                    public void setInfo(@NonNull ChatInfo info) {
                        // An empty name marks a system line, shown whole in the system color.
                        // Otherwise the name and a full-width colon are colored, and the message
                        // follows in white.
                        if (TextUtils.isEmpty(info.getName())) {
                            vText.setTextColor(ContextCompat.getColor(mContext, R.color.block_game_chat_sys));
                            vText.setText(info.getMsg());
                        } else {
                            vText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(info.getName() + "：");
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.block_game_chat));
                            // SPAN_INCLUSIVE_EXCLUSIVE keeps the span from growing over text
                            // appended at its end, so the message appended next stays white.
                            spannableStringBuilder.setSpan(colorSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(info.getMsg());
                            vText.setText(spannableStringBuilder);
                        }
                    }

                    @Override
                    protected View getLayoutView() {
                        vText = new TextView(mContext);
                        vText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.new_14px));
                        vText.setLineSpacing(mContext.getResources().getDimensionPixelOffset(R.dimen.new_4px), 1);
                        return vText;
                    }
                };
            }
        };
        mAdapterChat.setLists(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest lines at the bottom when there are fewer lines
        // than fit.
        linearLayoutManager.setStackFromEnd(true);
        mBinding.aGameChatlist.setLayoutManager(linearLayoutManager);
        mBinding.aGameChatlist.setAdapter(mAdapterChat);
        mBinding.aGameChatlist.addItemDecoration(new SpacesItemDecoration(LinearLayoutManager.VERTICAL, mContext.getResources().getDimensionPixelOffset(R.dimen.new_4px), false));
        // Scroll hand-off: while the list can still scroll in the drag direction, it asks the
        // parent not to intercept; at the top or bottom edge, it lets the parent take the gesture.
        mBinding.aGameChatlist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewParent parent = v.getParent();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.performClick();
                        oldY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float newY = event.getY();
                        // A positive delta means the finger moves down, so the list would scroll
                        // toward its start; canScrollVertically(-1) being false means it is
                        // already at the top.
                        if (newY - oldY > 0 && !mBinding.aGameChatlist.canScrollVertically(-1)) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        } else if (newY - oldY < 0 && !mBinding.aGameChatlist.canScrollVertically(1)) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        oldY = newY;
                        break;
                }


                // Returning false leaves the event to the list's own scrolling.
                return false;
            }
        });

        // The fail, points-win and big-prize dialogs all retry through doStart, so a retry goes
        // through the same grade and price checks as the start button.
        mDlgFail = new DlgFail(mContext);
        mDlgFail.setCallback(new BaseFrameDialog.DlgCallback() {
            @Override
            public void callback(int id, Object... objects) {
                doStart();
            }
        });

        dlgPointsSuc = new DlgPointsSuc(mContext);
        dlgPointsSuc.setCallback(new BaseFrameDialog.DlgCallback() {
            @Override
            public void callback(int id, Object... objects) {
                doStart();
            }
        });
        dlgPointsBigPrize = new DlgPointsBigPrize(mContext);
        dlgPointsBigPrize.setCallback(new BaseFrameDialog.DlgCallback() {
            @Override
            public void callback(int id, Object... objects) {
                doStart();
            }
        });

        mDlgInput = new DlgInput(mContext).setAdapter(mAdapterChat);
        mDlgInput.setCallback(new BaseFrameDialog.DlgCallback() {
            @Override
            public void callback(int id, Object... objects) {
                // Only the first object is read, as the message. It is shown locally and sent to
                // the active player view only when GameActivity2.isKey accepts it.
                if (objects.length > 0) {
                    String msg = (String) objects[0];
                    if (GameActivity2.isKey(msg)) {
                        addMsg(mApp.getUserInfo().getNickName(), msg);
                        if (mRoomInfo.getType() == 0) {
                            mBinding.aGameWebview.sendChatMsg(msg);
                        } else if (mRoomInfo.getUsedChannel() == 1) {
                            mBinding.aGameWawagetTx.sendChatMsg(msg);
                        }
                    }
                }
            }
        });
        mDlgInput.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // While the input dialog is up, the room's chat list is hidden and the dialog
                // shows the same adapter's lines. The keyboard call is posted, so it runs after
                // this show callback returns.
                mBinding.aGameChatlist.scrollToPosition(mList.size() - 1);
                mBinding.aGameChatlist.setVisibility(View.INVISIBLE);
                final DlgInput dlgInput = (DlgInput) dialog;
                dlgInput.updateList();
                post(new Runnable() {
                    @Override
                    public void run() {
                        dlgInput.ShowKeyboard();
                    }
                });
            }
        });

        mDlgInput.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBinding.aGameChatlist.setVisibility(View.VISIBLE);
            }
        });

        mDlgNogold = new DlgNoGold(mContext);
        mDlgSuccess = new DlgSuccess(mContext);
        mDlgShare = new DlgShare(mContext);
        // The share reward is reported only for a logged-in user whose share status is 0. The
        // reply sets the status to 1, which hides the share gold and stops later reports.
        mDlgShare.setCallback(new BaseFrameDialog.DlgCallback() {
            @Override
            public void callback(int id, Object... objects) {
                if (mApp.getAppBase().isLogin() && mRoomInfo.getShare_status() == 0) {
                    LogicUser.shareReport(ID_SHARE_REPORT, getHttpHelper());
                }
            }
        });
        mDlgRedPackage = new DlgRedPackage(mContext);
        mDlgRedPackage.setCallback(new BaseFrameDialog.DlgCallback() {
            @Override
            public void callback(int id, Object... objects) {
                //抓中红包
                if (objects.length > 0) {
                    // The first object is a red packet result; its gain is added to the locally
                    // held balance, and the top bar's balance is refreshed.
                    RedResultInfo resultInfo = (RedResultInfo) objects[0];
                    mApp.getUserInfo().setBalance(mApp.getUserInfo().getBalance() + resultInfo.getGain());
                    upBalance();
                }
            }
        });

        // The turn, points and will dialogs report the chosen multiple first and an optional start
        // flag second; setting the multiple also refreshes the shown price.
        mDlgTurn = new DlgTurn(mContext);
        mDlgTurn.setCallback(new BaseFrameDialog.DlgCallback() {
            @Override
            public void callback(int id, Object... objects) {
                if (objects.length > 0) {
                    setTurn((int) objects[0]);
                }
                if (objects.length > 1) {
                    if ((boolean) objects[1]) {
                        doStart();
                    }
                }
            }
        });

        dlgHePoints = new DlgHePoints(mContext);
        dlgHePoints.setCallback(new BaseFrameDialog.DlgCallback() {
            @Override
            public void callback(int id, Object... objects) {
                if (objects.length > 0) {
                    setPoints((int) objects[0]);
                }
                if (objects.length > 1) {
                    if ((boolean) objects[1]) {
                        doStart();
                    }
                }
            }
        });

        mDlgWillBe = new DlgWillBe(mContext);
        mDlgWillBe.setCallback(new BaseFrameDialog.DlgCallback() {
            @Override
            public void callback(int id, Object... objects) {
                // Unlike the turn and points callbacks, the start flag is read only when a
                // multiple was also given.
                if (objects.length > 0) {
                    setWillProbability((int) objects[0]);
                    if (objects.length > 1) {
                        if ((boolean) objects[1]) {
                            doStart();
                        }
                    }
                }

            }
        });

        dlgSuccessWillPro = new DlgSuccessWillPro(mContext);
        dlgSuccessWillPro.setCallback(new BaseFrameDialog.DlgCallback() {
            @Override
            public void callback(int id, Object... objects) {
                // Closing cancels the upgrade on the server. Picking a product either asks the
                // host to switch machines, when jumping is allowed and the product belongs to
                // another machine, or starts here with the product id.
                switch (id) {
                    case R.id.dlg_suc_will_close:
                        cancelUpGrade();
                        break;

                    case R.id.go_catch:
                        if (objects.length > 0) {
                            productList = (GradeProductInfo.ProductList) objects[0];
                            if (productList != null) {
                                if (productList.getIs_jump() == 1 && productList.getMid() != 0
                                        && productList.getMid() != mRoomInfo.getMid()) {
                                    mCallback.callback(R.id.go_catch, 0, productList.getMid());
                                } else {
                                    doStart(productList.getPid());
                                }
                            }
                        }
                        break;
                }
            }
        });
        dlgGrabItems = new DlgGrabItems(mContext);
        dlgGrabItems.setCallback(new BaseFrameDialog.DlgCallback() {
            @Override
            public void callback(int id, Object... objects) {
                // The grab items dialog callback brings back the right-side tab that the click
                // handler hid.
                mBinding.tvGoRight.setVisibility(View.VISIBLE);
            }
        });
        mDlgWillExplain = new DlgWillExplain(mContext);
        dlgTbExplain = new DlgTbExplain(mContext);
        // Sounds load on a background thread, so their ids stay 0 for a short while, and playSound
        // skips them until they are assigned.
        initSound();
        mBinding.setViewModel(this);
    }

    private SoundPool mSoundPool;
    private int catchId;
    private int moveId;
    private int failId;
    private int successId;
    private int startId;
    private int goldCoinFlyingId;
    private int underBallId;
    private int pksRepeatId;
    private int sendQiuId;
    private boolean isSendQiu;        //是否发射下球
    /**
     * Last Y seen by the chat list touch listener, used to get the drag direction between move
     * events.
     */
    private float oldY;

    /**
     * 使用SoundPool
     */
    @SuppressLint("CheckResult")
    private void initSound() {
        // The SoundPool is created with one stream, so sounds that overlap compete for it. Each id
        // stored here is what onLoadComplete compares against to find which sound failed.
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                mSoundPool.setOnLoadCompleteListener(BlockGameRT.this);
                // Each sound comes from the path in the bgm info when FileUtils reports that file
                // exists, otherwise from its bundled raw resource.
                catchId = loadSound(mApp.getBgmInfo().getCatch_url(), R.raw.catchs);
                moveId = loadSound(mApp.getBgmInfo().getMove_url(), R.raw.move);
                failId = loadSound(mApp.getBgmInfo().getFail_url(), R.raw.fail);
                successId = loadSound(mApp.getBgmInfo().getSuccess_url(), R.raw.success);
                startId = loadSound(mApp.getBgmInfo().getStart_url(), R.raw.start);
                goldCoinFlyingId = loadSound("", R.raw.gold_coin_flying);
                underBallId = loadSound("", R.raw.pks_foco_energia);
                pksRepeatId = loadSound("", R.raw.pks_repeat);
                sendQiuId = loadSound("", R.raw.pks_send);
                // The emitted value is unused; subscribing only runs this loading block on the io
                // scheduler.
                emitter.onNext("");
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 初始化弹幕
     */
    private void initDanmaKu() {
        // Scrolling lines are limited to five, and both scrolling and top-fixed items avoid
        // overlapping each other.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        //弹幕参数
        mDanmakuContext = DanmakuContext.create();
        mDanmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3) // 设置弹幕样式为描边，描边宽度为3
                .setDuplicateMergingEnabled(false)                                      // 是否启用合并重复弹幕
                .setScrollSpeedFactor(1.2f)                                             // 设置弹幕滚动速度系数,只对滚动弹幕有效
                .setScaleTextSize(1.2f)                                                 // 设置文字缩放比例
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40);
        // The view may be absent from the binding, so every danmaku call in this class checks it
        // first.
        if (mBinding.aGameDanmaku != null) {
            mBinding.aGameDanmaku.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                // Playback starts only when prepare has finished with the parser below.
                @Override
                public void prepared() {
                    mBinding.aGameDanmaku.start();
                }
            });

            mBinding.aGameDanmaku.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                @Override
                public boolean onDanmakuClick(IDanmakus danmakus) {
                    Log.d("DFM", "onDanmakuClick: danmakus size:" + danmakus.size());
                    BaseDanmaku latest = danmakus.last();
                    if (null != latest) {
                        Log.d("DFM", "onDanmakuClick: text of latest danmaku:" + latest.text);
                        // TODO 处理弹幕被点击问题
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onDanmakuLongClick(IDanmakus danmakus) {
                    return false;
                }

                @Override
                public boolean onViewClick(IDanmakuView view) {
                    return false;
                }
            });

            // The parser returns an empty set, so every item shown is a live one added later by
            // addDanmaku.
            mBinding.aGameDanmaku.prepare(new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            }, mDanmakuContext);
            mBinding.aGameDanmaku.showFPS(false);
            mBinding.aGameDanmaku.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * 设置房间信息
     *
     * @param roomInfo
     */
    public void setInfo(RoomInfo roomInfo) {
        // The new object takes over the current player from the previous room info when one was
        // set. The code below calls getCur_player() without a null check, so the room info must
        // end up carrying a player.
        if (mRoomInfo != null && mRoomInfo.getCur_player() != null) {
            roomInfo.setCur_player(mRoomInfo.getCur_player());
        }
        mRoomInfo = roomInfo;
        if (roomInfo.getType() == 0) {
            mBinding.aGameWawagetTx.setVisibility(View.INVISIBLE);
            mBinding.aGameWebview.setVisibility(View.VISIBLE);
            try {
                // The raw stream address is URL-encoded before being appended to the page prefix,
                // so characters such as question marks and ampersands arrive as one encoded value
                // after videoUrl=.
                roomInfo.setStreamTx0(filePath + URLEncoder.encode(roomInfo.getStreamTx0(), "UTF-8"));
                roomInfo.setStreamTx1(filePath + URLEncoder.encode(roomInfo.getStreamTx1(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            mBinding.aGameWawagetTx.setVisibility(View.VISIBLE);
            mBinding.aGameWebview.setVisibility(View.GONE);
        }

        mBinding.blockGameTop.setmRoomInfo(roomInfo);
        mBinding.blockGameBt.setRoomInfo(roomInfo);

        // These display updates read the new mRoomInfo, so they must run after it is assigned.
        // setTurn, setPoints and setWillProbability re-apply the current multipliers to the new
        // price.
        updateGoldIcon();
        updateGold();
        setShareGoldVisible();
        setPlayPrice();
        setTurn(turn);
        setPoints(points);
        setWillProbability(willProbability);

        mDlgWillBe.setDateInfo(mRoomInfo.getVip(), mRoomInfo.getMprice());
        mDlgWillExplain.setWillinfo(mRoomInfo.getBing_desc());
        mDlgRedPackage.setRoomInfo(mRoomInfo);
        // 正在游戏
        if (!StringUtils.isEmpty(mRoomInfo.getCur_player().getNick_name()) && mRoomInfo.getBing() == 1) {
            setPlayWillProbability(mRoomInfo.getCur_player().getWillProbability());
            setIsShowPlayWillProbability(true);
        } else {
            setIsShowPlayWillProbability(false);
        }

        // The room reply carries the user's diamonds, balance and gold, which overwrite the cached
        // user info.
        mApp.getUserInfo().setDiamonds(roomInfo.getUserdiamonds());
        mApp.getUserInfo().setBalance(roomInfo.getUserbalance());
        mApp.updateGold(roomInfo.getUsergold());

        // The logged-in user is added ahead of the room thumbnails, in a new list each call.
        mUserList = new ArrayList<>();
        if (mApp.getAppBase().isLogin()) {
            mUserList.add(mApp.getUserInfo());
        }

        if (!StringUtils.isEmptyList(mRoomInfo.getThumb_list())) {
            for (String thumb : mRoomInfo.getThumb_list()) {
                if (!TextUtils.isEmpty(thumb)) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setThumb(thumb);
                    mUserList.add(userInfo);
                }
            }
        }

        // The thumbnail row is filled from this list only for type 0; the player view listeners
        // below replace the list whenever they report a new one.
        if (mRoomInfo.getType() == 0) {
            mBinding.blockGameTop.setThumbList(mUserList);
        }

        // A named current player means the machine is taken, so status is forced to 1 and the
        // controls start disabled.
        if (!TextUtils.isEmpty(mRoomInfo.getCur_player().getNick_name())) {
            mRoomInfo.setMstatus(1);
        }

        // For example, status 0 with no current player enables the controls, while status 1
        // disables them.
        isEnable = mRoomInfo.getMstatus() == 0;

        setEnable(isEnable);
        if (mRoomInfo.getType() == 0) {
            mBinding.aGameWebview.setRoomInfo(mRoomInfo);
            mBinding.aGameWebview.setOnBlockTxPlayerViewListener(new BlockTxPlayerWebView.OnBlockTxPlayerViewListener() {
                @Override
                public void onUpdatePlayerList(List<UserInfo> list) {
                    mUserList = list;
                    mBinding.aGameWebview.updateRoomCount();
                    mBinding.blockGameTop.setThumbList(mUserList);
                }
            });
        } else if (mRoomInfo.getUsedChannel() == 1) {
            mBinding.aGameWawagetTx.setRoomInfo(mRoomInfo);
            mBinding.aGameWawagetTx.setOnBlockTxPlayerViewListener(new BlockTxPlayerViewOne.OnBlockTxPlayerViewListener() {
                @Override
                public void onUpdatePlayerList(List<UserInfo> list) {
                    mUserList = list;
                    mBinding.aGameWawagetTx.updateRoomCount();
                    mBinding.blockGameTop.setThumbList(mUserList);
                }
            });
        }

        // A welcome system line is added on each call; its null name keeps it out of the danmaku.
        addMsg(null, getResString(R.string.a_game_welcome));
        notifyChange();
    }

    /**
     * One list of allowed multiples feeds all three multiplier dialogs.
     */
    public void setList(List<Integer> list) {
        mDlgTurn.setTurnList(list);
        mDlgWillBe.setWillBeList(list);
        dlgHePoints.setPointsList(list);
    }

    public void setMaxMultiple(int maxMultiple) {
        mDlgTurn.setMaxMultiple(maxMultiple);
        dlgHePoints.setMaxMultiple(maxMultiple);
    }

    /**
     * Refreshes the viewer count only when the used channel is 1 and the user is logged in.
     */
    public void joinRoom() {
        if (mRoomInfo.getUsedChannel() == 1) {
            if (mApp.getAppBase().isLogin()) {
                if (mRoomInfo.getType() == 0) {
                    mBinding.aGameWebview.updateRoomCount();
                } else {
                    mBinding.aGameWawagetTx.updateRoomCount();
                }
            }
        }
    }

    /**
     * Pushes one enable flag to every start path: the retry dialogs, the multiplier dialogs and
     * the start button.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
        mDlgFail.setEnable(enable);
        mDlgTurn.setEnable(enable);
        dlgHePoints.setEnable(enable);
        mBinding.blockGameBt.setEnable(enable);
        dlgPointsSuc.setEnable(enable);
        dlgPointsBigPrize.setEnable(enable);
    }

    @Bindable
    public boolean isStart() {
        return isStart;
    }

    @Bindable
    public boolean isShowTbStartView() {
        return isShowTbStartView;
    }

    @Bindable
    public boolean isShowPinBallStartView() {
        return isShowPinBallStartView;
    }

    @Bindable
    public boolean isShowStartView() {
        return isShowStartView;
    }


    /**
     * Notifies isStart first, then recomputes the per-type show flags from it and notifies them
     * together.
     */
    public void setStart(boolean start) {
        isStart = start;
        notifyPropertyChanged(27);
        isShowTbStartView = isStart && mRoomInfo.getType() == 1;
        isShowPinBallStartView = isStart && mRoomInfo.getType() == 2;
        isShowStartView = isStart && mRoomInfo.getType() == 0;
        // Each new coin-put game shows its coin count starting from 0.
        if (isShowTbStartView) {
            mBinding.blockGameTbBt.setTv_My_coin("0");
        }
        notifyPropertyChanged(25);
        notifyPropertyChanged(26);
        notifyPropertyChanged(24);
        // A running pinball game hides the top bar's detail, header and visitor parts, and they
        // come back when it stops; other types leave them alone.
        if (isShowPinBallStartView) {
            mBinding.blockGameTop.setDetailVisibility(View.INVISIBLE);
            mBinding.blockGameTop.setHeaderVisibility(View.INVISIBLE);
            mBinding.blockGameTop.setVisitorVisibility(View.INVISIBLE);
        } else if (mRoomInfo.getType() == 2) {
            mBinding.blockGameTop.setDetailVisibility(View.VISIBLE);
            mBinding.blockGameTop.setHeaderVisibility(View.VISIBLE);
            mBinding.blockGameTop.setVisitorVisibility(View.VISIBLE);
        }
    }

    public RoomInfo getRoomInfo() {
        return mRoomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.mRoomInfo = roomInfo;
    }

    public void setGrabItemsInfoList(List<GrabItemsInfo> grabItemsInfoList) {
        this.grabItemsInfoList = grabItemsInfoList;
    }

    /**
     * 离开游戏房间
     */
    public void leaveRoom() {
        // Tears down in order: player view, red packet dialog, both timers, danmaku, then the
        // sound pool. Disposing the timers keeps their completion actions from running after
        // leaving.
        Log.i(TAG, "leave");
        if (mRoomInfo.getType() == 0) {
            mBinding.aGameWebview.leaveRoom();
        } else if (mRoomInfo.getUsedChannel()==1) {
            mBinding.aGameWawagetTx.leaveRoom();
        }
        if (mDlgRedPackage != null) {
            mDlgRedPackage.destroy();
        }
        //注销游戏倒计时
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mTimeoutDisposable != null && !mTimeoutDisposable.isDisposed()) {
            mTimeoutDisposable.dispose();
        }
        if (mBinding.aGameDanmaku != null) {
            mBinding.aGameDanmaku.release();
        }
        mSoundPool.release();
    }

    /**
     * Danmaku is paused only once prepared; the player views are paused only when the used channel
     * is 1.
     */
    public void onPause() {
        if (mBinding.aGameDanmaku != null && mBinding.aGameDanmaku.isPrepared()) {
            mBinding.aGameDanmaku.pause();
        }
        if (mRoomInfo.getUsedChannel() == 1) {
            if (mRoomInfo.getType() == 0) {
                if (mBinding.aGameWebview != null) {
                    mBinding.aGameWebview.onPause();
                }
            } else {
                if (mBinding.aGameWawagetTx != null) {
                    mBinding.aGameWawagetTx.onPause();
                }
            }
        }
    }

    /**
     * Checks mRoomInfo for null before reading it, so this can run before setInfo without touching
     * the room.
     */
    public void onResume() {
        if (mBinding.aGameDanmaku != null && mBinding.aGameDanmaku.isPrepared() && mBinding.aGameDanmaku.isPaused()) {
            mBinding.aGameDanmaku.resume();
        }
        if (mRoomInfo != null && mRoomInfo.getUsedChannel() == 1) {
            if (mRoomInfo.getType() == 0) {
                if (mBinding.aGameWebview != null) {
                    mBinding.aGameWebview.onResume();
                }
            } else {
                if (mBinding.aGameWawagetTx != null)
                    mBinding.aGameWawagetTx.onResume();
            }
        }
    }

    /**
     * Bound to the current player; null before room info is set or while no one is playing.
     * onGameEnable notifies the change after replacing it.
     */
    @Bindable
    public ResultInfo getUser() {
        return mRoomInfo != null ? mRoomInfo.getCur_player() : null;
    }

    /**
     * The camera switch is throttled by FastDoubleClick with a 2000 ms window, so repeated taps
     * within it are dropped.
     */
    @OnClick({R.id.a_game_change_camera, R.id.tv_go_right, R.id.a_game_redpackage, R.id.a_game_walle})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_game_change_camera:
                if (!FastDoubleClick.fastDoubleClick(2000)) {
                    if (mRoomInfo.getType() == 0) {
                        mBinding.aGameWebview.switchStream();
                    } else if (mRoomInfo.getUsedChannel() == 1) {
                        mBinding.aGameWawagetTx.switchStream();
                    }
                }
                break;
            case R.id.tv_go_right:
                dlgGrabItems.show();
                // The records are handed over after the dialog is shown, and the tab stays hidden
                // until the dialog's callback makes it visible again.
                dlgGrabItems.setInitData(grabItemsInfoList);

                mBinding.tvGoRight.setVisibility(View.GONE);
                break;
            case R.id.a_game_redpackage:
                mDlgRedPackage.show();
                break;
            case R.id.a_game_walle:
                if (mApp.getAppBase().isLogin()) {
                    goToActivity(RedPackageActivity.class);
                } else {
                    goToActivity(LoginActivity.class);
                    showToastRes(R.string.a_game_login_tip);
                }
                break;
        }
    }

    /**
     * 开始抓
     */
    private void doStart() {
        // Grade rooms first fetch upgrade products; the reply either shows the upgrade dialog or
        // falls back through executeIsGrade to doStart(0). Other rooms go straight to the price
        // check.
        if (mRoomInfo.getIs_grade() == 1) {
            isEndSucGame = false;
            getGradeProductList();
        } else {
            //判断是否能开始游戏
            doStart(0);
        }
    }


    /**
     * Charge: the discount is used when nonzero, then multiplied by willProbability in will rooms,
     * by points for pinball, or by turn otherwise. For example, price 10 with no discount in a
     * pinball room with points 3 costs 30.
     */
    private void doStart(int pid) {
        long playPrice = (mRoomInfo.getMdiscount() == 0 ? mRoomInfo.getMprice() : mRoomInfo.getMdiscount()) *
                (mRoomInfo.getBing() == 1 ? willProbability : (mRoomInfo.getType() == 2 ? points : turn));

        // In gold rooms, gold and diamonds together may cover the cost: gold 20 plus diamonds 15
        // against 30 still starts the game. Vip rooms check diamonds alone.
        if ((mRoomInfo.getVip() == 0 ? mApp.getUserInfo().getGold() : mApp.getUserInfo().getDiamonds()) < playPrice) {
            if (mRoomInfo.getVip() == 0 && (mApp.getUserInfo().getGold() + mApp.getUserInfo().getDiamonds() >= playPrice)) {
                playStart(pid);
            } else {
                mDlgNogold.show();
            }
        } else {
            playStart(pid);
        }
    }

    /**
     * 游戏开始
     */
    private void playStart(long pid) {
        // Type 1 sends only the machine id, type 2 adds points, and type 0 sends willProbability
        // or turn together with the product id.
        if (mRoomInfo != null && mRoomInfo.getType() == 1) {
            //同步机请求
            LogicUser.tbDoCoin(ID_TB_DO_COIN, mRoomInfo.getMid(), getHttpHelper());
        } else if (mRoomInfo != null && mRoomInfo.getType() == 2) {
            LogicUser.pinballInMachLogin(ID_PINBALL_IN_MACH_LOGIN, mRoomInfo.getMid(), points, getHttpHelper());
        } else {
            LogicUser.doCoin(ID_DO_COIN, mRoomInfo.getMid()
                    , (mRoomInfo.getBing() == 1 ? willProbability : turn), pid, getHttpHelper());
        }
        // Controls are disabled as soon as the request goes out; the error handler or a later free
        // or end event turns them back on.
        setEnable(false);
    }


    /**
     * Consumes every event by returning true. Release sends stop during a live countdown, just as
     * onAction_up does.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The move sound on touch-down plays only during a live countdown, as directions do.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    if (mBinding.aGameWebview != null) {
                        playSound(moveId);
                    }
                }
                v.performClick();
                break;
            case MotionEvent.ACTION_UP:
                v.performClick();
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    if (mRoomInfo.getType() == 0) {
                        mBinding.aGameWebview.goStop();
                    } else if (mRoomInfo.getUsedChannel() == 1) {
                        mBinding.aGameWawagetTx.goStop();
                    }
                }
                break;
        }
        return true;
    }


    /**
     * Direction commands are sent only during a live countdown, and only to the web player when
     * the used channel is 1. The move sound plays whenever the countdown is live and the web view
     * exists.
     */
    private void handleDir(int id) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            if (mBinding.aGameWebview != null) {
                playSound(moveId);
                if (mRoomInfo.getUsedChannel() == 1) {
                    switch (id) {
                        case R.id.a_game_down:
                            mBinding.aGameWebview.goDown();
                            break;
                        case R.id.a_game_left:
                            mBinding.aGameWebview.goLeft();
                            break;
                        case R.id.a_game_up:
                            mBinding.aGameWebview.goUp();
                            break;
                        case R.id.a_game_right:
                            mBinding.aGameWebview.goRight();
                            break;
                    }
                }

            }
        }
    }


    /**
     * 提示再投币
     */
    public void handCoinNextPlay() {
        //结束游戏
        if (mDisposable != null) {
            // When called from the launch button, disposing stops the countdown, so its completion
            // action does not call this method again.
            mDisposable.dispose();
        }
        coinNextPlay();
        // If no end event arrives within 25 seconds, the timer re-enables the controls and ends
        // the game locally with an empty result and message type 2, which takes the type 1 branch
        // of onGameEnd.
        mTimeoutDisposable = Flowable.timer(25, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onGameEnable(true, null);
                        onGameEnd(new ResultInfo(), 2);
                    }
                });
    }

    /**
     * 处理抓取
     */
    private void handleCatch() {
        // The catch button is disabled first, so a second tap cannot send another catch;
        // countDownTime turns it on again two ticks into the next game.
        setCatchEnable(false);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        playSound(catchId);
        if (mRoomInfo.getType() == 0) {
            mBinding.aGameWebview.doCatch();
        } else if (mRoomInfo.getUsedChannel() == 1) {
            mBinding.aGameWawagetTx.doCatch();
        }
        // The time label switches to the catch tip while the result is awaited.
        mTime = getResString(R.string.a_game_catch_tip);
        notifyPropertyChanged(28);
        // Waits 25 seconds for the result; if the timer expires, the game is treated as failed
        // with an empty result.
        mTimeoutDisposable = Flowable.timer(25, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onGameEnable(true, null);
                        onGameFail(new ResultInfo());
                    }
                });
    }

    @Override
    public <T> void onHttpCallBack(int requestType, int reqId, String url, Object object, HttpResult<T> httpResult) {
        super.onHttpCallBack(requestType, reqId, url, object, httpResult);
        switch (reqId) {
            case ID_DO_COIN:
                // totalTime must be set before onGameStart, which starts the countdown from it.
                PayInfo payInfo = HttpResult.getResults(httpResult);
                totalTime = payInfo.getTime();
                if (mRoomInfo.getVip() == 0) {
                    mApp.getUserInfo().setGold(payInfo.getGold());
                    mApp.getUserInfo().setDiamonds(payInfo.getDiamonds());
                    // When gold runs out, the icon switches to diamonds, matching updateGold,
                    // which shows diamonds for a gold room with zero gold.
                    if (mApp.getUserInfo().getGold() == 0) {
                        updateGoldIcon();
                    }
                    mApp.getAppBase().updateUserInfo();
                } else {
                    mApp.getUserInfo().setDiamonds(payInfo.getDiamonds());
                    mApp.getAppBase().updateUserInfo();
                }
                // The pay token from the reply goes to the active player view before the game
                // starts.
                if (mRoomInfo.getType() == 0) {
                    mBinding.aGameWebview.setPayToken(payInfo.getToken());
                } else if (mRoomInfo.getUsedChannel() == 1) {
                    mBinding.aGameWawagetTx.setPayToken(payInfo.getToken());
                }
                onGameStart();
                break;
            case ID_SHARE_REPORT:
                Long gold = HttpResult.getResults(httpResult);
                if (gold != null) {
                    mRoomInfo.setShare_status(1);
                    setShareGoldVisible();
                    mApp.updateGold(gold);
                }
                break;
            case ID_CANCEL_UP_GRADE:
                //取消升级
                break;
            case ID_GET_GRADE_PRODUCT_LIST:
                // A reply with code 10001 skips the upgrade dialog and continues through
                // executeIsGrade, just as a failed request does.
                if (httpResult.getCode() == 10001) {
                    executeIsGrade();
                } else {
                    GradeProductInfo gradeProductInfo = HttpResult.getResults(httpResult);
                    if (gradeProductInfo != null) {
                        // A null product info shows nothing, so neither a start nor a win dialog
                        // follows from this reply.
                        dlgSuccessWillPro.show();
                        dlgSuccessWillPro.setInitData(gradeProductInfo);
                        dlgSuccessWillPro.setVip(mRoomInfo.getVip());
                    }
                }
                break;
            case ID_TB_DO_COIN:                        //同步机 开始游戏
                // The type 1 start reply only stores totalTime; the countdown begins when
                // onGameStart(ResultInfo) reports this user as the player.
                TbStartGameInfo tbStartGameInfo = HttpResult.getResults(httpResult);
                totalTime = tbStartGameInfo.getTotalTime();
                break;
            case ID_TB_PUT_COIN://同步机 投币
                TbPutCoinInfo tbPutCoinInfo = HttpResult.getResults(httpResult);
                // Each coin put restarts the countdown with the new total before the balances are
                // updated.
                totalTime = tbPutCoinInfo.getTotalTime();
                countDownTime();
                if (mRoomInfo.getVip() == 0) {
                    mApp.getUserInfo().setGold(tbPutCoinInfo.getGold());
                    mApp.getUserInfo().setDiamonds(tbPutCoinInfo.getDiamonds());
                    if (mApp.getUserInfo().getGold() == 0) {
                        updateGoldIcon();
                    }
                    mApp.getAppBase().updateUserInfo();
                } else {
                    mApp.getUserInfo().setDiamonds(tbPutCoinInfo.getDiamonds());
                    mApp.getAppBase().updateUserInfo();
                }
                break;
            case ID_PINBALL_UNDERBALL://弹珠  落球
                break;
            case ID_PINBALL_IN_MACH_LOGIN://弹珠  开始
                // Like the type 1 start, the pinball start reply only stores totalTime for the
                // countdown that the start event opens.
                PinBallInMachLoginInfo pinBallInMachLoginInfo = HttpResult.getResults(httpResult);
                totalTime = pinBallInMachLoginInfo.getTotalTime();
                break;
            case ID_PINBALL_SENDBALL://弹珠  发射
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int requestType, int reqId, String url, Object object, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(requestType, reqId, url, object, httpResult);
        // Errors that carry no result object are ignored.
        if (httpResult != null) {
            switch (reqId) {
                case ID_GET_GRADE_PRODUCT_LIST:
                    // A failed product list request continues as if no upgrade were offered.
                    executeIsGrade();
                    break;
                case ID_DO_COIN:
                case ID_TB_PUT_COIN:
                case ID_PINBALL_IN_MACH_LOGIN:
                case ID_TB_DO_COIN:
                    // For start-type requests, error 2222 and 2030 (bind a phone first) re-enable
                    // the controls, 2 keeps them disabled, and 2010 shows the no-gold dialog and
                    // re-enables them. Any other code leaves the controls as they are.
                    switch (httpResult.getCode()) {
                        case 2222:
                        case 2030:
                            setEnable(true);
                            break;
                        case 2:
                            setEnable(false);
                            break;
                        case 2010:
                            mDlgNogold.show();
                            setEnable(true);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onGameReady() {
        isReady = true;
    }

    /**
     * Local start: the start sound plays for type 0 only, and the web player is told to start only
     * when the used channel is 1 and the type is 0. The countdown starts last.
     */
    @Override
    public void onGameStart() {
        if (mRoomInfo.getType() == 0) {
            playSound(startId);
        }
        setStart(true);
        if (mRoomInfo.getUsedChannel() == 1) {
            if (mRoomInfo.getType() == 0) {
                mBinding.aGameWebview.startGame();
            }
        }
        countDownTime();
    }

    /**
     * Shows a start error and gives the controls back so the player can try again.
     */
    @Override
    public void onGameStartFail() {
        showToast(mContext.getString(R.string.game_start_error_str));
        setEnable(true);
    }

    /**
     * The room's will probability is updated from the result. At 100, the chosen will multiple
     * resets to 1, which also lowers the shown price.
     */
    @Override
    public void onGameSuccess(ResultInfo resultInfo) {
        mRoomInfo.setWillProbability(resultInfo.getWillProbability());
        mBinding.blockGameTop.setProgress(mRoomInfo.getWillProbability());
        if (resultInfo.getWillProbability() == 100) {
            setWillProbability(1);
            if (mDlgWillBe != null && isShowDlgWillBe) {
                mDlgWillBe.setWillNum(1);
            }
        }
        if (mRoomInfo.getType() == 0) {
            // The player view's finish flag stops a second result for the same game from running
            // the rest of this method.
            if (mBinding.aGameWebview.isFinishGame()) {
                return;
            }
            mBinding.aGameWebview.finishGame();
        } else if (mRoomInfo.getUsedChannel() == 1) {
            if (mBinding.aGameWawagetTx.isFinishGame()) {
                return;
            }
            mBinding.aGameWawagetTx.finishGame();
        }
        //结束游戏
        if (mTimeoutDisposable != null && !mTimeoutDisposable.isDisposed()) {
            mTimeoutDisposable.dispose();
        }
        playSound(successId);
        // Grade rooms hold back the win dialog: the result is stored and the product list is
        // fetched, and executeIsGrade or the upgrade dialog carries on.
        if (mRoomInfo.getIs_grade() == 1) {
            isEndSucGame = true;
            sucResultInfo = resultInfo;
            getGradeProductList();
        } else {
            showWinDlg(resultInfo);
        }
        setStart(false);
        // The host is told with a_game_do after each local end, whether success or fail.
        if (mCallback != null) {
            mCallback.callback(R.id.a_game_do, 0);
        }
    }

    /**
     * 游戏失败 (整个游戏结束)
     *
     * @param resultInfo
     */
    @Override
    public void onGameFail(ResultInfo resultInfo) {
        // Follows the same probability update and finish-flag guard as onGameSuccess before
        // choosing which dialog follows the fail.
        mRoomInfo.setWillProbability(resultInfo.getWillProbability());
        mBinding.blockGameTop.setProgress(mRoomInfo.getWillProbability());
        if (resultInfo.getWillProbability() == 100) {
            setWillProbability(1);
            if (mDlgWillBe != null && isShowDlgWillBe) {
                mDlgWillBe.setWillNum(1);
            }
        }
        if (mRoomInfo.getType() == 0) {
            if (mBinding.aGameWebview.isFinishGame()) {
                return;
            }
            mBinding.aGameWebview.finishGame();
        } else if (mRoomInfo.getUsedChannel() == 1) {
            if (mBinding.aGameWawagetTx.isFinishGame()) {
                return;
            }
            mBinding.aGameWawagetTx.finishGame();
        }
        //结束游戏
        if (mTimeoutDisposable != null && !mTimeoutDisposable.isDisposed()) {
            mTimeoutDisposable.dispose();
        }

        playSound(failId);

        // After a fail, a cumulative room offers a higher turn, and a will room below 100 offers a
        // will top-up. Only otherwise is the fail dialog shown, and its retry calls doStart.
        if (mRoomInfo.getCumulative() == 1) {
                mDlgTurn.setRun().show();//普通翻倍开
        } else if (mRoomInfo.getBing() == 1 && mRoomInfo.getWillProbability() != 100) {
                mDlgWillBe.setRun().show();//不中下次概率充值
        } else {
            // The fail title comes from the room's marked messages when present: the upgrade
            // message while an upgrade product is picked, otherwise the normal one, falling back
            // to a resource string.
            if (mRoomInfo.getIs_grade() == 1) {
                if (productList != null) {
                    mDlgFail.setDlgFailMsgTitle(mRoomInfo.getMarked_message() != null
                            && mRoomInfo.getMarked_message().getUpgrade() != null ? mRoomInfo.getMarked_message().getUpgrade().getFail_msg() : getResString(R.string.dlg_fail_title));
                } else {
                    mDlgFail.setDlgFailMsgTitle(mRoomInfo.getMarked_message() != null
                            && mRoomInfo.getMarked_message().getNormal() != null ? mRoomInfo.getMarked_message().getNormal().getFail_msg() : getResString(R.string.dlg_fail_title));
                }
            } else {
                mDlgFail.setDlgFailMsgTitle(mRoomInfo.getMarked_message() != null
                        && mRoomInfo.getMarked_message().getNormal() != null ? mRoomInfo.getMarked_message().getNormal().getFail_msg() : getResString(R.string.dlg_fail_title));
            }
            mDlgFail.show();
        }
        setStart(false);
        if (mCallback != null) {
            mCallback.callback(R.id.a_game_do, 0);
        }
    }

    /**
     * When another user starts in a will room, their probability is shown; for this user's own
     * start, it is hidden.
     */
    @Override
    public void onGameStart(ResultInfo resultInfo) {
        if (resultInfo != null && resultInfo.getUid() != mApp.getUserInfo().getUid() && mRoomInfo.getBing() == 1) {
            setPlayWillProbability(resultInfo.getWillProbability());
            setIsShowPlayWillProbability(true);
        } else {
            setIsShowPlayWillProbability(false);
        }
        // For types 1 and 2, this event is what starts the local game and countdown for this user,
        // after the start reply has stored totalTime.
        if (resultInfo != null && resultInfo.getUid() == mApp.getUserInfo().getUid() && (mRoomInfo.getType() == 1 || mRoomInfo.getType() == 2)) {
            onGameStart();
        }
        // Every start event disables the controls and records the starting user as the current
        // player, whoever it is.
        onGameEnable(false, resultInfo);
    }

    @Override
    public void onGameFree(ResultInfo resultInfo) {
        // Only a free event for this user re-enables the controls.
        if (resultInfo != null && resultInfo.getUid() == mApp.getUserInfo().getUid()) {
            setEnable(true);
        }
    }

    @Override
    public void onGameEnd(ResultInfo resultInfo, int imMsgType) {
        // Controls are re-enabled and the current player cleared first, whatever the type.
        onGameEnable(true, resultInfo);
        // Types 1 and 2 end by stopping the timeout and the start view; the red packet and chat
        // handling below runs for the other types' results.
        if (resultInfo != null && (mRoomInfo.getType() == 1 || mRoomInfo.getType() == 2)) {
            if (mTimeoutDisposable != null && !mTimeoutDisposable.isDisposed()) {
                mTimeoutDisposable.dispose();
            }
            setStart(false);
        } else if (resultInfo != null) {
            setIsShowPlayWillProbability(false);
            // Status 1 is a win. In a red packet room, the pool balance is updated, the dialog
            // opens for other users' wins, and this user's own win only refreshes user info.
            // Message type 2 also adds a chat line and a record.
            if (resultInfo.getStatus() == 1) {
                if (mRoomInfo.getRem_id() != 0) {
                    mRoomInfo.setM_balance(resultInfo.getRed_pack());
                    mDlgRedPackage.setRoomInfo(mRoomInfo);
                    if (resultInfo.getUid() != mApp.getUserInfo().getUid()) {
                        //是剧中人时自动更新余额 否则需要玩家点击红包继续红包游戏
                        mDlgRedPackage.show();
                        mDlgRedPackage.setEnable(true);
                    } else {
                        mDlgRedPackage.updateUserinfo();
                    }
                    // For example, a pool balance of 12.5 is shown as ¥12.50, using the decimal
                    // mark of the default locale.
                    mBinding.blockGameTop.setRedPackage(String.format(Locale.getDefault(), "¥%.2f", mRoomInfo.getM_balance()));
                }
                if (imMsgType == 2) {
                    addMsg(null, getFormatString(R.string.a_game_msg_suc, resultInfo.getNick_name()));
                    addGameRecord(1);
                }
            } else {
                if (imMsgType == 2) {
                    addMsg(null, getFormatString(R.string.a_game_msg_fail, resultInfo.getNick_name()));
                    addGameRecord(0);
                }
                if (mRoomInfo.getRem_id() != 0) {
                    mRoomInfo.setM_balance(resultInfo.getRed_pack());
                    mDlgRedPackage.setRoomInfo(mRoomInfo);
                    mDlgRedPackage.setEnable(false);
                    mDlgRedPackage.updateUserinfo();
                    mBinding.blockGameTop.setRedPackage(String.format(Locale.getDefault(), "¥%.2f", mRoomInfo.getM_balance()));
                }
            }
        }

    }

    /**
     * 同步机 投币信息
     *
     * @param tbAddCoinInfo
     */
    @Override
    public void onGameUpCoinInfo(TbAddCoinInfo tbAddCoinInfo) {
        // Each coin gain on the coin-put machine plays the coin sound, shows the score and the
        // gain, and takes the new balances.
        if (tbAddCoinInfo != null) {
            playSound(goldCoinFlyingId);
            mBinding.blockGameTbBt.setTv_My_coin(String.valueOf(tbAddCoinInfo.getScore()));
            mBinding.blockGameTbBt.setAddCoin(tbAddCoinInfo.getGain_coin());
            mApp.getUserInfo().setGold(tbAddCoinInfo.getGold());
            mApp.getUserInfo().setDiamonds(tbAddCoinInfo.getDiamonds());
            mApp.getAppBase().updateUserInfo();
        }

    }

    @Override
    public void onGamePointsUpCoinInfo(PointsCoinInfo pointsCoinInfo) {
        // Events for other machines are ignored by comparing the machine id with this room's.
        if (pointsCoinInfo != null && pointsCoinInfo.getMid() == mRoomInfo.getMid()) {
            //结束游戏
            onGameEnable(true, new ResultInfo());
            if (mTimeoutDisposable != null && !mTimeoutDisposable.isDisposed()) {
                mTimeoutDisposable.dispose();
            }
            setStart(false);
            mApp.getUserInfo().setGold(pointsCoinInfo.getGold());
            mApp.getUserInfo().setDiamonds(pointsCoinInfo.getDiamonds());
            mApp.getAppBase().updateUserInfo();
            // onGameEnable above re-enabled the controls; they are turned off again here while the
            // result is handled.
            setEnable(false);
            if (pointsCoinInfo.getStatus() == 1) {
                if (mRoomInfo.getMarked_message() != null && mRoomInfo.getMarked_message().getPinball() != null) {
                    // The success dialog appears only when the pinball success message contains
                    // the placeholder xxx, which is replaced by the coins gained. For example, win
                    // xxx coins with a gain of 50 becomes win 50 coins.
                    if (mRoomInfo.getMarked_message().getPinball().getSucc_msg().contains("xxx")) {
                        String succMsg = mRoomInfo.getMarked_message().getPinball().getSucc_msg();
                        String dlgTitle = succMsg.replaceAll("xxx", String.valueOf(pointsCoinInfo.getGain_coin()));
                        // Grand prizes use the big prize dialog. Vip rooms use the coin text, and
                        // the coin icon for the ordinary dialog; others use the gold text and gold
                        // icon.
                        if (pointsCoinInfo.getIs_grand_prize() == 1) {
                            if (mRoomInfo.getVip() == 1) {
                                dlgPointsBigPrize.setInfo(dlgTitle, String.format(getResources().getString(R.string.dlg_points_suc_coin), pointsCoinInfo.getGain_coin())).show();
                            } else {
                                dlgPointsBigPrize.setInfo(dlgTitle, String.format(getResources().getString(R.string.dlg_points_suc_gold), pointsCoinInfo.getGain_coin())).show();
                            }
                        } else {
                            if (mRoomInfo.getVip() == 1) {
                                dlgPointsSuc.setImageResId(R.mipmap.a_points_coin_icon);
                                dlgPointsSuc.setInfo(dlgTitle, String.format(getResources().getString(R.string.dlg_points_suc_coin), pointsCoinInfo.getGain_coin())).show();
                            } else {
                                dlgPointsSuc.setImageResId(R.mipmap.a_points_gold_icon);
                                dlgPointsSuc.setInfo(dlgTitle, String.format(getResources().getString(R.string.dlg_points_suc_gold), pointsCoinInfo.getGain_coin())).show();
                            }
                        }
                    }
                }
            } else {
                mDlgFail.setDlgFailMsgTitle(mRoomInfo.getMarked_message() != null
                        && mRoomInfo.getMarked_message().getPinball() != null ? mRoomInfo.getMarked_message().getPinball().getFail_msg() : getResString(R.string.dlg_fail_title));
                mDlgFail.show();
            }
        }
    }

    /**
     * 游戏可是否充值设置
     *
     * @param enable
     */
    public void onGameEnable(boolean enable, ResultInfo resultInfo) {
        // setEnable runs only on a change. The current player is set when disabling with a result
        // and cleared in every other case; then the top thumbnail and the bound user are
        // refreshed.
        if (isEnable != enable) {
            setEnable(enable);
        }
        if (mRoomInfo != null) {
            if (!enable && resultInfo != null) {
                mRoomInfo.setCur_player(resultInfo);
            } else {
                mRoomInfo.setCur_player(null);
            }
            mBinding.blockGameTop.setThumb(mRoomInfo != null && mRoomInfo.getCur_player() != null ? mRoomInfo.getCur_player().getThumb() : "");
            notifyPropertyChanged(32);
        }
    }

    /**
     * Each entering user refreshes the viewer count and scrolls a danmaku line with their name.
     */
    @Override
    public void onUserIn(UserBaseInfo user) {
        if (mRoomInfo.getType() == 0) {
            mBinding.aGameWebview.updateRoomCount();
        } else if (mRoomInfo.getUsedChannel() == 1) {
            mBinding.aGameWawagetTx.updateRoomCount();
        }

        addDanmaku(user.getNickName() + mContext.getString(R.string.enter_room_str));
    }

    /**
     * A leaving user only refreshes the viewer count; no chat or danmaku line is added.
     */
    @Override
    public void onUserOut(UserBaseInfo user) {
        if (mRoomInfo.getType() == 0) {
            mBinding.aGameWebview.updateRoomCount();
        } else if (mRoomInfo.getUsedChannel() == 1) {
            mBinding.aGameWawagetTx.updateRoomCount();
        }
    }

    @Override
    public void onReceiveMsg(UserBaseInfo user, String msg) {
        // Incoming chat passes the same isKey check as outgoing chat before it is shown.
        if (GameActivity2.isKey(msg)) {
            addMsg(user.getNickName(), msg);
        }
    }

    @Override
    public void onRoomCountUpdate(long count) {
        // When the used channel is 1, the count shown is the size of the latest user list rather
        // than the count argument.
        if (mRoomInfo.getUsedChannel() == 1) {
            mRoomInfo.setCount(mUserList.size());
        }
        mBinding.blockGameTop.setCount(mRoomInfo.getCount());
    }

    @Bindable
    public String getTime() {
        return mTime;
    }

    public void setPlayWillProbability(int playWillProbability) {
        mBinding.blockGameTop.setPlayWillProbability(playWillProbability);
    }

    public void setIsShowPlayWillProbability(boolean isShowPlayWillProbability) {
        mBinding.blockGameTop.setIsShowPlayWillProbability(isShowPlayWillProbability);
    }

    /**
     * 更新余额
     */
    public void upBalance() {
        mBinding.blockGameTop.setBalance(String.format(Locale.getDefault(), "¥%.2f", mApp.getUserInfo().getBalance()));
    }

    //更新游戏币
    public void updateGold() {
        // Gold rooms show gold, or diamonds when gold is 0; vip rooms show diamonds. For example,
        // gold 0 and diamonds 8 in a gold room shows 8. The same text goes to all three control
        // blocks.
        String gold = String.valueOf((mRoomInfo != null && mRoomInfo.getVip() == 0 ? (mApp.getUserInfo().getGold() == 0 ? mApp.getUserInfo().getDiamonds() : mApp.getUserInfo().getGold()) : mApp.getUserInfo().getDiamonds()));
        mBinding.blockGameBt.setTv_gold(gold);
        mBinding.blockGameTbBt.setTv_gold(gold);
        mBinding.blockGamePksBt.setTv_gold(gold);
    }

    //更新游戏币样式
    public void updateGoldIcon() {
        // Uses the gold icon only for a gold room with nonzero gold, so the icon matches the
        // currency updateGold shows.
        int icon = mRoomInfo != null && mRoomInfo.getVip() == 0
                && mApp.getUserInfo().getGold() != 0 ? R.mipmap.me_gold_gold : R.mipmap.damend;
        mBinding.blockGameBt.setMoneyIcon(icon);
        mBinding.blockGameTbBt.setMoneyIcon(icon);
        mBinding.blockGamePksBt.setMoneyIcon(icon);
    }


    private void addDanmaku(String str) {
        // The item is timed 1200 ms after the view's current time and marked live; nothing is
        // added when the factory returns null or the view is absent.
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mBinding.aGameDanmaku == null) {
            return;
        }
        danmaku.text = str;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = true;
        danmaku.setTime(mBinding.aGameDanmaku.getCurrentTime() + 1200);
        danmaku.textSize = getResources().getDimensionPixelSize(R.dimen.new_12px);
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.BLACK;
        mBinding.aGameDanmaku.addDanmaku(danmaku);
    }

    public void setCatchEnable(boolean catchEnable) {
        mBinding.blockGamePlayBt.setCatchEnable(catchEnable);
    }

    /**
     * Uses the given path when FileUtils reports that file exists, otherwise the raw resource; the
     * returned id is kept in the matching field.
     */
    private int loadSound(String sound, int res) {
        return FileUtils.isFileExists(sound) ? mSoundPool.load(sound, 1) : mSoundPool.load(mContext, res, 1);
    }

    private void playSound(int id) {
        if (id != 0) {
            // A loop of -1 repeats the pinball repeat sound until stopped, while all other sounds
            // play once. An id of 0 means the sound has not been assigned yet.
            mSoundPool.play(id, 1, 1, 0, id == pksRepeatId ? -1 : 0, 1);
        }
    }

    /**
     * A nonzero status means the load failed. The failed sound is reloaded from its bundled
     * resource and its new id replaces the old one. For the first five sounds, the URL is cleared
     * so later loads go straight to the resource; then the bgm info is written back.
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        //判断是否加载失败
        if (status != 0) {

            if (sampleId == moveId) {
                moveId = soundPool.load(mContext, R.raw.move, 1);
                mApp.getBgmInfo().setMove_url("");
            } else if (sampleId == catchId) {
                catchId = soundPool.load(mContext, R.raw.catchs, 1);
                mApp.getBgmInfo().setCatch_url("");
            } else if (sampleId == failId) {
                failId = soundPool.load(mContext, R.raw.fail, 1);
                mApp.getBgmInfo().setFail_url("");
            } else if (sampleId == successId) {
                successId = soundPool.load(mContext, R.raw.success, 1);
                mApp.getBgmInfo().setSuccess_url("");
            } else if (sampleId == startId) {
                startId = soundPool.load(mContext, R.raw.start, 1);
                mApp.getBgmInfo().setStart_url("");
            } else if (sampleId == goldCoinFlyingId) {
                goldCoinFlyingId = soundPool.load(mContext, R.raw.gold_coin_flying, 1);
            } else if (sampleId == underBallId) {
                underBallId = soundPool.load(mContext, R.raw.pks_foco_energia, 1);
            } else if (sampleId == pksRepeatId) {
                pksRepeatId = soundPool.load(mContext, R.raw.pks_repeat, 1);
            } else if (sampleId == sendQiuId) {
                sendQiuId = soundPool.load(mContext, R.raw.pks_send, 1);
            }
            mApp.setBgmInfo(mApp.getBgmInfo());
        }
    }

    private void addMsg(String name, String msg) {
        // Past 500 lines, the list is cut to the last three: with 501 lines, entries 498, 499 and
        // 500 are kept and handed to the adapter as its new list.
        mList.add(new ChatInfo(name, msg));
        mAdapterChat.notifyItemInserted(mList.size() - 1);
        if (mList.size() > 500) {
            List<ChatInfo> list = new ArrayList<>();
            for (int i = 3; i > 0; i--) {
                list.add(mList.get(mList.size() - i));
            }
            mList = list;
            mAdapterChat.setList(mList);
        }
        // Scrolls to the newest line and refreshes the input dialog's copy; only named lines
        // become danmaku.
        mBinding.aGameChatlist.scrollToPosition(mList.size() - 1);
        mDlgInput.updateList();
        if (!TextUtils.isEmpty(name)) {
            addDanmaku(name + "：" + msg);
        }
    }

    /**
     * Continues a grade flow without the upgrade dialog: it starts a plain game after a start
     * request, or shows the stored win after a success.
     */
    public void executeIsGrade(){
        if (!isEndSucGame) {
            doStart(0);
        } else {
            showWinDlg(sucResultInfo);
        }
    }

    /**
     * 中奖弹窗判断
     * @param resultInfo
     */
    public void showWinDlg(ResultInfo resultInfo){
        // Grade rooms show the success dialog with the picked product's image and name when one
        // was chosen, then clear productList so the next game starts without it.
        if (mRoomInfo.getIs_grade() == 1) {
            mDlgSuccess.setRoominfo(mRoomInfo).show();
            mDlgSuccess.setImg(productList != null ? productList.getPthumb() : mRoomInfo.getPthumb());
            if (productList != null) {
                mDlgSuccess.setDlgMsgTitle(mRoomInfo.getMarked_message() != null && mRoomInfo.getMarked_message().getUpgrade()
                        != null ? mRoomInfo.getMarked_message().getUpgrade().getSucc_msg() + productList.getPname() : getResString(R.string.dlg_success_title));
            } else {
                mDlgSuccess.setDlgMsgTitle(mRoomInfo.getMarked_message() != null && mRoomInfo.getMarked_message().getNormal()
                        != null ? mRoomInfo.getMarked_message().getNormal().getSucc_msg() : getResString(R.string.dlg_success_title));
            }
            productList = null;
        } else {
            //是否是红包游戏
            if (mRoomInfo.getRem_id() == 0) {
                mDlgSuccess.setRoominfo(mRoomInfo).show();
                mDlgSuccess.setImg(mRoomInfo.getPthumb());
                mDlgSuccess.setDlgMsgTitle(mRoomInfo.getMarked_message() != null && mRoomInfo.getMarked_message().getNormal()
                        != null ? mRoomInfo.getMarked_message().getNormal().getSucc_msg() : getResString(R.string.dlg_success_title));
            } else {
                // Red packet rooms close the packet dialog if it is open, show the result with the
                // amount won, and add that amount to the local balance.
                if (resultInfo != null) {
                    if (mDlgRedPackage.isShowing()) {
                        mDlgRedPackage.dismiss();
                    }
                    RedResultInfo redResultInfo = new RedResultInfo();
                    redResultInfo.setGain(resultInfo.getRed_pack());
                    mDlgRedPackage.goToResult(redResultInfo);

                    mApp.getUserInfo().setBalance(mApp.getUserInfo().getBalance() + resultInfo.getRed_pack());
                    upBalance();
                }
            }
        }
    }

    /**
     * 游戏结束时间
     */
    public void countDownTime() {
        // Only types 1 and 2 dispose a running countdown before starting a new one; for type 1,
        // the coin-put reply calls this on every put.
        if ((mRoomInfo.getType() == 1 || mRoomInfo.getType() == 2)) {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
        // Emits 0 to totalTime once per second, totalTime + 1 ticks in all: with totalTime 30, the
        // label counts from 30 down to 0. The catch button turns on at tick 2; with totalTime
        // below 2, that tick never comes.
        mDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(totalTime + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   if (aLong == 2) {
                                       setCatchEnable(true);
                                   }
                                   mTime = getFormatString(R.string.a_game_time, totalTime - aLong);
                                   notifyPropertyChanged(28);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   throwable.printStackTrace();
                               }
                           },
                        new Action() {
                            // On normal completion, type 1 asks for the next coin, type 2 plays
                            // the launch sound and marks it played, and type 0 catches
                            // automatically. Disposing the subscription skips this action.
                            @Override
                            public void run() throws Exception {
                                if (mRoomInfo.getType() == 1) {
                                    handCoinNextPlay();
                                } else if (mRoomInfo.getType() == 2) {
                                    isSendQiu = true;
                                    playSound(sendQiuId);
                                } else {
                                    handleCatch();
                                }
                            }
                        });
    }

    /**
     * 显示充值页面
     */
    private void showPay() {
        // Logged-in users go to the pay page with their token; others go to login with a tip.
        if (mApp.getAppBase().isLogin()) {
            PublicMethodUtil.goPayWeb(mContext, mApp.getUserInfo().getToken());
        } else {
            goToActivity(LoginActivity.class);
            showToastRes(R.string.a_game_login_tip);
        }
    }

    /**
     * 设置分享红利显示
     */
    public void setShareGoldVisible() {
        // The share gold stays hidden until room info exists, and again once the share status is
        // 1.
        mBinding.blockGameBt.setShareGoldVisible(mRoomInfo != null ?
                (mRoomInfo.getShare_status() == 1 ? View.GONE : View.VISIBLE) : View.GONE);
    }

    /**
     * Stores the multiple, shows it as x followed by the value, and re-prices; setPoints and
     * setWillProbability do the same for their values, the latter with a percent sign.
     */
    public void setTurn(int turn) {
        this.turn = turn;
        mBinding.blockGameBt.setTv_turn("x" + turn);
        setPlayPrice();
    }

    public void setPoints(int points) {
        this.points = points;
        mBinding.blockGameBt.setTv_points("x" + points);
        setPlayPrice();
    }

    public void setWillProbability(int willProbability) {
        this.willProbability = willProbability;
        mBinding.blockGameBt.settv_willProbability(willProbability + "%");
        setPlayPrice();
    }

    /**
     * 设置游戏票价
     */
    public void setPlayPrice() {
        // The shown price is mprice times willProbability in will rooms, otherwise times points
        // for pinball or turn. For example, mprice 10 with will on and willProbability 20 shows
        // 200. It reads mRoomInfo, so the setters that call it need setInfo to have run.
        mBinding.blockGameBt.setTv_coin(String.format((mRoomInfo.getVip() == 0 ? getResString(R.string.a_game_price) :
                getResString(R.string.a_game_price_z)), mRoomInfo.getBing() == 1 ? mRoomInfo.getMprice() * willProbability :
                (mRoomInfo.getType() == 2 ? mRoomInfo.getMprice() * points : mRoomInfo.getMprice() * turn)));
        mBinding.blockGameTbBt.setTv_coin(String.format((mRoomInfo.getVip() == 0 ? getResString(R.string.a_game_price) :
                getResString(R.string.a_game_price_z)), mRoomInfo.getBing() == 1 ? mRoomInfo.getMprice() * willProbability :
                (mRoomInfo.getType() == 2 ? mRoomInfo.getMprice() * points : mRoomInfo.getMprice() * turn)));
    }

    /**
     * Both grade requests send the machine id as a string.
     */
    public void getGradeProductList() {
        LogicUser.getGradeProductList(ID_GET_GRADE_PRODUCT_LIST, String.valueOf(mRoomInfo.getMid()), getHttpHelper());
    }

    public void cancelUpGrade() {
        LogicUser.cancelUpGrade(ID_CANCEL_UP_GRADE, String.valueOf(mRoomInfo.getMid()), getHttpHelper());
    }

    /**
     * The reply has no case of its own in onHttpCallBack and falls to the default branch.
     */
    public void coinNextPlay() {
        LogicUser.tbCoinNextPlay(ID_TB_COIN_NEXT_PLAY, mRoomInfo.getMid(), getHttpHelper());
    }

    /**
     * Keeps at most 52 records by dropping the oldest before adding; each new record has csid 0
     * and the given win flag.
     */
    public void addGameRecord(int isWin) {
        GrabItemsInfo grabItemsInfo = new GrabItemsInfo();
        if (grabItemsInfoList == null) {
            grabItemsInfoList = new ArrayList<>();
        }
        if (grabItemsInfoList.size() >= 52) {
            grabItemsInfoList.remove(0);
        }
        grabItemsInfo.setCsid(0);
        grabItemsInfo.setIs_win(isWin);
        grabItemsInfoList.add(grabItemsInfo);
    }
}
