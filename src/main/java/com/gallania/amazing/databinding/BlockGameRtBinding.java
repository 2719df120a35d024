/*
 * Binds the room layout's views to a BlockGameRT view model. It looks up fourteen views from the
 * inflated layout and keeps a dirty bit mask of which model properties changed. On each rebind it
 * pushes visibility, the timer text and a listener into those views. The model is observed in slot
 * 0, and change notices set bits through onChangeViewModel. executeBindings later reads and clears
 * the mask, and all access to it is guarded by the object lock. The static inflate and bind
 * helpers create instances, and bind rejects views whose root tag does not belong to this layout.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.view.block.BlockGameBt;
import com.gallania.amazing.view.block.BlockGamePachinkosBt;
import com.gallania.amazing.view.block.BlockGamePlayBt;
import com.gallania.amazing.view.block.BlockGameRT;
import com.gallania.amazing.view.block.BlockGameTbBt;
import com.gallania.amazing.view.block.BlockGameTop;
import com.gallania.amazing.view.block.BlockTxPlayerViewOne;
import com.gallania.amazing.view.block.BlockTxPlayerWebView;
import com.gallania.amazing.view.widget.ChildList;

import master.flame.danmaku.ui.widget.DanmakuView;

// 房间
public class BlockGameRtBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 64, the bit that
     * forces every binding expression to run on the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView aGameChangeCamera;
    @NonNull
    public final ChildList aGameChatlist;
    @NonNull
    public final ConstraintLayout aGameControlorHolder;
    @NonNull
    public final DanmakuView aGameDanmaku;
    @NonNull
    public final ConstraintLayout aGameHolder;
    @NonNull
    public final TextView aGameTime;
    @NonNull
    public final BlockTxPlayerViewOne aGameWawagetTx;
    @NonNull
    public final BlockTxPlayerWebView aGameWebview;
    @NonNull
    public final BlockGameBt blockGameBt;
    @NonNull
    public final BlockGamePachinkosBt blockGamePksBt;
    @NonNull
    public final BlockGamePlayBt blockGamePlayBt;
    @NonNull
    public final BlockGameTbBt blockGameTbBt;
    @NonNull
    public final BlockGameTop blockGameTop;
    /**
     * Held in observed slot 0, so its property notices reach onFieldChange with localFieldId 0.
     */
    @Nullable
    private BlockGameRT mViewModel;
    @NonNull
    public final TextView tvGoRight;

    static {
        sIncludes = null;
        // Views the layout gives ids but no binding expressions, placed in slots 9 to 13 of the
        // bindings array built in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a_game_danmaku, 9);
        sViewsWithIds.put(R.id.a_game_chatlist, 10);
        sViewsWithIds.put(R.id.block_game_bt, 11);
        sViewsWithIds.put(R.id.block_game_top, 12);
        sViewsWithIds.put(R.id.tv_go_right, 13);
    }

    public BlockGameRtBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; only the view model uses one.
        super(bindingComponent, root, 1);
        // Fills 14 slots: 0 to 8 are views found by their binding tags, 9 to 13 by the ids in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        aGameChangeCamera = (ImageView) bindings[3];
        // Clearing the tag on each tagged view removes the marker mapBindings used to find it; the
        // id-only views keep their tags.
        aGameChangeCamera.setTag(null);
        aGameChatlist = (ChildList) bindings[10];
        aGameControlorHolder = (ConstraintLayout) bindings[4];
        aGameControlorHolder.setTag(null);
        aGameDanmaku = (DanmakuView) bindings[9];
        aGameHolder = (ConstraintLayout) bindings[0];
        aGameHolder.setTag(null);
        aGameTime = (TextView) bindings[5];
        aGameTime.setTag(null);
        aGameWawagetTx = (BlockTxPlayerViewOne) bindings[1];
        aGameWawagetTx.setTag(null);
        aGameWebview = (BlockTxPlayerWebView) bindings[2];
        aGameWebview.setTag(null);
        blockGameBt = (BlockGameBt) bindings[11];
        blockGamePksBt = (BlockGamePachinkosBt) bindings[8];
        blockGamePksBt.setTag(null);
        blockGamePlayBt = (BlockGamePlayBt) bindings[6];
        blockGamePlayBt.setTag(null);
        blockGameTbBt = (BlockGameTbBt) bindings[7];
        blockGameTbBt.setTag(null);
        blockGameTop = (BlockGameTop) bindings[12];
        tvGoRight = (TextView) bindings[13];
        // Records this binding on the root view, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 64 alone is enough because every mask in executeBindings
            // includes it.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 is the variable id this layout uses for viewModel; any other id returns false, so the
        // caller knows the value was not taken.
        if (34 == variableId) {
            setViewModel((BlockGameRT) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BlockGameRT ViewModel) {
        // Moves the observer from the old model to the new one, so notices from a replaced model
        // no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 means the model itself changed, and every mask in executeBindings contains it,
            // so all views are rebound.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Nullable
    public BlockGameRT getViewModel() {
        return this.mViewModel;
    }

    /**
     * Only slot 0 exists; a true result tells the base class to schedule a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BlockGameRT) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handled notice sets its own bit, and executeBindings matches the bits to properties: 2
     * with isStart, 4 with getTime, 8 with isShowStartView, 16 with isShowTbStartView and 32 with
     * isShowPinBallStartView. Unlisted ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(BlockGameRT ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
        } else if (fieldId == 27) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
        } else if (fieldId == 28) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
        } else if (fieldId == 25) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
        } else if (fieldId == 26) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
        } else if (fieldId != 24) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a notice that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int viewModelShowTbStartViewViewVISIBLEViewGONE = 0;
        int viewModelIsShowStartViewViewVISIBLEViewGONE = 0;
        int viewModelShowPinBallStartViewViewVISIBLEViewGONE = 0;
        int viewModelRoomInfoTypeInt0ViewVISIBLEViewGONE = 0;
        int viewModelStartViewVISIBLEViewGONE = 0;
        int viewModelStartViewINVISIBLEViewVISIBLE = 0;
        String viewModelTime = null;
        BlockGameRT viewModel = this.mViewModel;
        // 127 covers bits 1 to 64; if none is set nothing is computed, and every value below keeps
        // its default.
        if ((127 & dirtyFlags) != 0) {
            if ((81 & dirtyFlags) != 0) {
                // With no view model each flag reads false, so the matching view goes GONE; the 0
                // and 8 below are View.VISIBLE and View.GONE.
                boolean isShowTbStartView = viewModel != null ? viewModel.isShowTbStartView() : false;
                if ((81 & dirtyFlags) != 0) {
                    if (isShowTbStartView) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                viewModelShowTbStartViewViewVISIBLEViewGONE = isShowTbStartView ? 0 : 8;
            }
            if ((97 & dirtyFlags) != 0) {
                boolean isShowPinBallStartView = viewModel != null ? viewModel.isShowPinBallStartView() : false;
                if ((97 & dirtyFlags) != 0) {
                    if (isShowPinBallStartView) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                viewModelShowPinBallStartViewViewVISIBLEViewGONE = isShowPinBallStartView ? 0 : 8;
            }
            if ((67 & dirtyFlags) != 0) {
                // Mask 67 is bits 1, 2 and 64, the same bits that drive aGameControlorHolder and
                // aGameTime further down.
                boolean isStart = viewModel != null ? viewModel.isStart() : false;
                if ((67 & dirtyFlags) != 0) {
                    if (isStart) {
                        dirtyFlags = dirtyFlags | 65536 | 262144;
                    } else {
                        dirtyFlags = dirtyFlags | 32768 | 131072;
                    }
                }
                viewModelStartViewVISIBLEViewGONE = isStart ? 0 : 8;
                // While started, the control holder is INVISIBLE (4), which keeps its space, and
                // the time shows. Otherwise the holder shows and the time is GONE. For example,
                // isStart true gives holder 4 and time 0.
                viewModelStartViewINVISIBLEViewVISIBLE = isStart ? 4 : 0;
            }
            // The time stays null when there is no model, which clears the text.
            if ((69 & dirtyFlags) != 0 && viewModel != null) {
                viewModelTime = viewModel.getTime();
            }
            if ((65 & dirtyFlags) != 0) {
                RoomInfo roomInfo = viewModel != null ? viewModel.getRoomInfo() : null;
                // A missing model or room info counts as type 0, so the camera switch shows. For
                // example, type 0 gives 0 (VISIBLE) and type 2 gives 8 (GONE).
                int type = roomInfo != null ? roomInfo.getType() : 0;
                boolean viewModelRoomInfoTypeInt0 = type == 0;
                if ((65 & dirtyFlags) != 0) {
                    if (viewModelRoomInfoTypeInt0) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                viewModelRoomInfoTypeInt0ViewVISIBLEViewGONE = viewModelRoomInfoTypeInt0 ? 0 : 8;
            }
            if ((73 & dirtyFlags) != 0) {
                boolean isShowStartView = viewModel != null ? viewModel.isShowStartView() : false;
                if ((73 & dirtyFlags) != 0) {
                    if (isShowStartView) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                viewModelIsShowStartViewViewVISIBLEViewGONE = isShowStartView ? 0 : 8;
            }
        }
        if ((65 & dirtyFlags) != 0) {
            // The listeners are reset only on bits 1 or 64, since they depend on the model object
            // and not on any single property; a null model is passed on as is.
            this.aGameChangeCamera.setVisibility(viewModelRoomInfoTypeInt0ViewVISIBLEViewGONE);
            this.aGameWawagetTx.setWawaGetListener(viewModel);
            this.aGameWebview.setWawaGetListener(viewModel);
        }
        if ((67 & dirtyFlags) != 0) {
            this.aGameControlorHolder.setVisibility(viewModelStartViewINVISIBLEViewVISIBLE);
            this.aGameTime.setVisibility(viewModelStartViewVISIBLEViewGONE);
        }
        if ((69 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.aGameTime, viewModelTime);
        }
        if ((97 & dirtyFlags) != 0) {
            this.blockGamePksBt.setVisibility(viewModelShowPinBallStartViewViewVISIBLEViewGONE);
        }
        if ((73 & dirtyFlags) != 0) {
            this.blockGamePlayBt.setVisibility(viewModelIsShowStartViewViewVISIBLEViewGONE);
        }
        if ((81 & dirtyFlags) != 0) {
            this.blockGameTbBt.setVisibility(viewModelShowTbStartViewViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static BlockGameRtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockGameRtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds in one step, and it attaches the view
        // only when attachToRoot is true.
        return DataBindingUtil.<BlockGameRtBinding>inflate(inflater, R.layout.block_game_rt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BlockGameRtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockGameRtBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params from the XML are not applied; bind
        // then checks the root tag.
        return bind(inflater.inflate(R.layout.block_game_rt, null, false), bindingComponent);
    }

    @NonNull
    public static BlockGameRtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockGameRtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is on the root view of this layout; any other view, including one from another
        // layout, makes this throw.
        if ("layout/block_game_rt_0".equals(view.getTag())) {
            return new BlockGameRtBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
