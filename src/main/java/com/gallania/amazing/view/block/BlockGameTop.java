/*
 * Draws the room's top bar. setmRoomInfo is the main entry point: it stores the room, fills the
 * name and viewer count, and toggles the probability and red-packet parts from room flags. The
 * other setters update single pieces live. onClick forwards close, detail and the probability help
 * to BlockGameTopClick, and the detail call passes the stored room's type. The room must be set
 * before the detail button is tapped.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.MvvmUtil;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.UserInfo;

import java.util.List;
import java.util.Locale;

import lib.frame.base.BaseFrameView;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.view.widget.WgShapeImageView;

/**
 * The room's top bar: back, the player, the room's name, who is watching and how many, the
 * prize, the win probability and the red packet with the user's wallet.
 */
public class BlockGameTop extends BaseFrameView {

    @BindView(R.id.block_game_top_player)
    private WgShapeImageView vPlayer;
    @BindView(R.id.block_game_top_name)
    private TextView vName;
    @BindView(R.id.block_game_top_visitors)
    private LinearLayout vVisitors;
    @BindView(R.id.block_game_top_count)
    private TextView vCount;
    @BindView(R.id.block_game_top_detail)
    private View vDetail;
    @BindView(R.id.block_game_top_progress)
    private ProgressBar vProgress;
    @BindView(R.id.block_game_top_doubt)
    private View vDoubt;
    @BindView(R.id.block_game_top_play_will)
    private TextView vPlayWill;
    @BindView(R.id.a_game_redpackage)
    private TextView vRedPackage;
    @BindView(R.id.a_game_walle)
    private TextView vWallet;
    private BlockGameTopClick mClick;
    /**
     * Kept only so the detail tap can report the room's type.
     */
    private RoomInfo mRoomInfo;

    public interface BlockGameTopClick {
        void onDetail(int type);

        void onWillDoubt();

        void onClose();
    }

    public BlockGameTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_game_top;
    }

    public void setBlockGameTopClick(BlockGameTopClick click) {
        mClick = click;
    }

    @OnClick({R.id.block_game_top_close, R.id.block_game_top_detail, R.id.block_game_top_doubt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.block_game_top_close:
                mClick.onClose();
                break;
            case R.id.block_game_top_detail:
                // Assumes setmRoomInfo has already run. Otherwise there is no room to read the
                // type from.
                mClick.onDetail(mRoomInfo.getType());
                break;
            case R.id.block_game_top_doubt:
                mClick.onWillDoubt();
                break;
        }
    }

    public void setmRoomInfo(RoomInfo roomInfo) {
        mRoomInfo = roomInfo;
        vName.setText(roomInfo.getName());
        setCount(roomInfo.getCount());
        // The progress bar and its help icon share one flag, so they always appear or hide
        // together.
        int willVisibility = roomInfo.getBing() == 1 ? VISIBLE : GONE;
        vProgress.setVisibility(willVisibility);
        vDoubt.setVisibility(willVisibility);
        setProgress(roomInfo.getWillProbability());
        // Any non-zero red-packet id shows both the packet amount and the wallet line.
        int redPackageVisibility = roomInfo.getRem_id() != 0 ? VISIBLE : GONE;
        vRedPackage.setVisibility(redPackageVisibility);
        vWallet.setVisibility(redPackageVisibility);
        // Amounts are formatted with two decimals in the device locale, so 3.5 becomes "¥3.50" in
        // an English locale and may use a comma separator elsewhere.
        setRedPackage(String.format(Locale.getDefault(), "¥%.2f", roomInfo.getM_balance()));
        setBalance(String.format(Locale.getDefault(), "¥%.2f", roomInfo.getUserbalance()));
    }

    /** The faces of the first ones watching. */
    public void setThumbList(List<UserInfo> list) {
        // Old faces are removed first, so repeated calls replace the row instead of adding to it.
        vVisitors.removeAllViews();
        // At most three faces are shown, and fewer if the list is shorter.
        for (int i = 0; i < list.size() && i < 3; i++) {
            WgShapeImageView image = new WgShapeImageView(mContext);
            // Each face takes the container's layout height as its width and fills the height.
            vVisitors.addView(image, new LinearLayout.LayoutParams(vVisitors.getLayoutParams().height, LinearLayout.LayoutParams.MATCH_PARENT));
            MvvmUtil.imageLoader(image, list.get(i).getThumb());
        }
    }

    /** The face of the one playing; none when the machine is free. */
    public void setThumb(String thumb) {
        // A null or empty thumb hides the player image. The loader is still called with that
        // value.
        vPlayer.setVisibility(thumb == null || thumb.isEmpty() ? GONE : VISIBLE);
        MvvmUtil.imageLoader(vPlayer, thumb);
    }

    public void setDetailVisibility(int visibility) {
        vDetail.setVisibility(visibility);
    }

    /**
     * Overrides the visibility chosen by setThumb, and whichever of the two runs last decides.
     */
    public void setHeaderVisibility(int visibility) {
        vPlayer.setVisibility(visibility);
    }

    public void setVisitorVisibility(int visibility) {
        vVisitors.setVisibility(visibility);
        vCount.setVisibility(visibility);
    }

    public void setCount(int count) {
        vCount.setText(String.valueOf(count));
    }

    public void setProgress(int progress) {
        vProgress.setProgress(progress);
    }

    public void setRedPackage(String redPackage) {
        vRedPackage.setText(redPackage);
    }

    public void setBalance(String balance) {
        // Produces the localized wallet label, a space and then the amount, for example label plus
        // " ¥12.00".
        vWallet.setText(mContext.getString(R.string.a_game_wallet) + " " + balance);
    }

    public void setPlayWillProbability(int playWillProbability) {
        // A value of 45 shows as "45%".
        vPlayWill.setText(playWillProbability + "%");
    }

    public void setIsShowPlayWillProbability(boolean show) {
        vPlayWill.setVisibility(show ? VISIBLE : GONE);
    }
}
