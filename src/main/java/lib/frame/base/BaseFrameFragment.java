/*
 * A base page that inflates the layout named by rootViewId, fills its @BindView fields, wires its
 * @OnClick methods, then runs initView, initListeners and initData in that order. It listens on
 * EventBus from onCreateView to onDestroyView and passes each EventBase to handleEvent on the main
 * thread. It opens screens through BaseFrameActivity.goToActivity with the host activity as the
 * context.
 */
package lib.frame.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpCallBack;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.ui.ViewInjector;

/**
 * The frame's page of a screen: like {@link BaseFrameActivity}, it builds its view from
 * {@code rootViewId} through the init hooks, and receives events and the answers of its requests.
 */
public class BaseFrameFragment extends Fragment implements View.OnClickListener, HttpCallBack {

    public String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected View mRootView;
    protected int rootViewId;
    private HttpHelper mHttpHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // initRootView must set rootViewId here, because the layout is inflated right after. The
        // view is inflated without attaching it; the fragment manager adds it to the container.
        initRootView();
        mRootView = inflater.inflate(rootViewId, container, false);
        // Done before initView, so the bound fields are ready there.
        ViewInjector.inject(this, mRootView);
        // Registration happens each time the view is created and is undone in onDestroyView, so a
        // page kept in a pager listens only while its view exists.
        EventBus.getDefault().register(this);
        initView();
        initListeners();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    protected void initRootView() {
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    public void handleEvent(int resultType, Object[] values) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBase event) {
        handleEvent(event.getType(), event.getValues());
    }

    @Override
    public void onClick(View v) {
    }

    public void goToActivity(Class<?> clazz, Object... objects) {
        // mContext is the host activity, so no new-task flag is added.
        BaseFrameActivity.goToActivity(mContext, clazz, objects);
    }

    public HttpHelper getHttpHelper() {
        if (mHttpHelper == null) {
            mHttpHelper = new HttpHelper(this);
        }
        return mHttpHelper;
    }
}
