/*
 * Connects layout a_review's views to a ReviewActivity. It takes the views from the mapped slots
 * and listens to the view model's property changes. Each change is recorded as a bit in
 * mDirtyFlags, and a rebind writes only the views whose bits are set. setViewModel registers the
 * view model as local field 0, onFieldChange turns property ids into bits, and executeBindings
 * takes and clears the bits under the lock before reading and writing per mask. The static inflate
 * and bind methods build it, and bind rejects a view whose tag is not layout/a_review_0.
 */
package com.gallania.amazing.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.page.activity.game.ReviewActivity;

/**
 * Binds layout a_review to a ReviewActivity view model. Slots 1 to 6 hold the views that
 * executeBindings writes; slot 7 comes from sViewsWithIds.
 */
public class AReviewBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The total layout gets slot 7. Its view is kept, but no value is bound to it, so its tag
        // is not cleared below.
        sViewsWithIds.put(R.id.a_review_total_layout, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout aReviewLoading;
    @NonNull
    public final android.widget.TextView aReviewLoadingTx;
    @NonNull
    public final android.widget.ImageView aReviewPlay;
    @NonNull
    public final android.widget.SeekBar aReviewSeek;
    @NonNull
    public final android.widget.TextView aReviewTime;
    @NonNull
    public final android.widget.LinearLayout aReviewTotalLayout;
    @NonNull
    public final android.widget.VideoView aReviewVideo;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private ReviewActivity mViewModel;

    // General Methods
    private long mDirtyFlags = -1;
    public AReviewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; only the view model, local field 0, is
        // observed.
        super(bindingComponent, root, 1);
        // Fills an array of 8, slots 0 to 7, with the views found under root.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.aReviewLoading = (android.widget.LinearLayout) bindings[2];
        // Clears the marker tag mapBindings used to find the view, here and for each bound view
        // below.
        this.aReviewLoading.setTag(null);
        this.aReviewLoadingTx = (android.widget.TextView) bindings[3];
        this.aReviewLoadingTx.setTag(null);
        this.aReviewPlay = (android.widget.ImageView) bindings[4];
        this.aReviewPlay.setTag(null);
        this.aReviewSeek = (android.widget.SeekBar) bindings[6];
        this.aReviewSeek.setTag(null);
        this.aReviewTime = (android.widget.TextView) bindings[5];
        this.aReviewTime.setTag(null);
        this.aReviewTotalLayout = (android.widget.LinearLayout) bindings[7];
        this.aReviewVideo = (android.widget.VideoView) bindings[1];
        this.aReviewVideo.setTag(null);
        // Slot 0 is the root FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Marks everything dirty, so the first pass writes every view even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask below, so after this every read and write runs. For
                // example, 0x40 & 0x41 is not 0.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a property, the view model or invalidateAll, means a
            // rebind is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the id setViewModel uses; it is the same id passed to notifyPropertyChanged below.
        if (34 == variableId) {
            setViewModel((ReviewActivity) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReviewActivity ViewModel) {
        // Registers with the new view model as an Observable under local field 0 and drops the old
        // one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask except 0x40, so a new view model rereads and rewrites every
            // property, the video included.
            mDirtyFlags |= 0x1L;
        }
        // Tells those observing this binding that its viewModel variable changed.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Nullable
    public ReviewActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one; any other reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ReviewActivity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReviewActivity ViewModel, int fieldId) {
        // 0 (whole object) sets 0x1, 14 loading 0x2, 15 loadingStr 0x4, 19 play 0x8, 20 progress
        // 0x10, 28 time 0x20. Other ids cause no rebind.
        long flag;
        switch (fieldId) {
            case 0: flag = 0x1L; break;
            case 14: flag = 0x2L; break;
            case 15: flag = 0x4L; break;
            case 19: flag = 0x8L; break;
            case 20: flag = 0x10L; break;
            case 28: flag = 0x20L; break;
            default: return false;
        }
        synchronized(this) {
                mDirtyFlags |= flag;
        }
        // Returning true makes the caller request a rebind.
        return true;
    }

    /**
     * 0x40 is invalidateAll. The video, its listeners and the seek bar listener are set only for a
     * new view model (mask 0x41), so a property change never reloads the video.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during the
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.net.Uri viewModelReviewInfoUri = null;
        com.gallania.amazing.bean.ReviewInfo viewModelReviewInfo = null;
        boolean viewModelLoading = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelLoadingStr = 0;
        android.graphics.drawable.Drawable viewModelPlay = null;
        int viewModelProgress = 0;
        java.lang.String viewModelTime = null;
        // Read once, so a setViewModel during the bind cannot mix two view models.
        ReviewActivity viewModel = mViewModel;

        // 0x7f covers all seven bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {
            // For example, a progress change (id 20) leaves 0x10. Then 0x10 & 0x41 is 0, so the
            // video is untouched, while 0x10 & 0x51 is not 0, so only the seek bar's progress is
            // rewritten.
            if ((dirtyFlags & 0x41L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.reviewInfo
                        viewModelReviewInfo = viewModel.getReviewInfo();
                    }
                    // A null view model or a null reviewInfo leaves the uri null.
                    if (viewModelReviewInfo != null) {
                        // read viewModel.reviewInfo.uri
                        viewModelReviewInfoUri = viewModelReviewInfo.getUri();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.isLoading();
                    }
                    // read viewModel.loading ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingStr
                        viewModelLoadingStr = viewModel.getLoadingStr();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.play
                        viewModelPlay = viewModel.getPlay();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The view model itself is the seek bar and video listener; a null view model clears
            // these listeners.
            this.aReviewSeek.setOnSeekBarChangeListener(viewModel);
            this.aReviewVideo.setOnCompletionListener(viewModel);
            this.aReviewVideo.setOnErrorListener(viewModel);
            this.aReviewVideo.setOnPreparedListener(viewModel);
            // Listeners are set before the uri, so events from opening the new video reach the
            // current view model.
            this.aReviewVideo.setVideoURI(viewModelReviewInfoUri);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.aReviewLoading.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            // The seek bar can be dragged only while nothing loads.
            this.aReviewSeek.setEnabled(!viewModelLoading);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // loadingStr is an int, passed to setText as a string resource id.
            this.aReviewLoadingTx.setText(viewModelLoadingStr);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The play or pause image comes straight from the view model's drawable.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.aReviewPlay, viewModelPlay);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.aReviewSeek.setProgress(viewModelProgress);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // time is already a formatted string from the view model.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aReviewTime, viewModelTime);
        }
    }

    @NonNull
    public static AReviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AReviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from it.
        return android.databinding.DataBindingUtil.<AReviewBinding>inflate(inflater, R.layout.a_review, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AReviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AReviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.a_review, null, false), bindingComponent);
    }
    @NonNull
    public static AReviewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AReviewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from a_review carries this tag; any other view throws instead of
        // being bound wrongly.
        if (!"layout/a_review_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AReviewBinding(bindingComponent, view);
    }
}
