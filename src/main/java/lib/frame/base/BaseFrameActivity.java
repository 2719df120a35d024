/*
 * A base screen that runs a fixed series of hooks from onCreate, lets a caller hand objects to the
 * screen it opens, and passes EventBus events to handleEvent on the main thread. goToActivity
 * parks the objects in a static map under a unique key carried in the intent. The opened screen's
 * onCreate takes them out and passes them to handleObject before any hook runs. The screen listens
 * on EventBus from onCreate to onDestroy, and its HttpHelper is made on first use.
 */
package lib.frame.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpCallBack;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.ui.ViewInjector;
import lib.frame.utils.UIHelper;

/**
 * The frame's screen: it builds itself through the init hooks in order (window, root view, views
 * injected, status bar, views, refresh, listeners, data), receives EventBase events in
 * {@link #handleEvent} and the answers of its requests in the HTTP callbacks.
 */
public class BaseFrameActivity extends FragmentActivity implements View.OnClickListener, HttpCallBack {

    private static final String EXTRA_OBJECTS = "lib.frame.objects";
    /**
     * Holds objects in flight between screens, keyed by the target class name plus nanoTime; an
     * entry leaves the map when the target's onCreate reads it.
     */
    private static final Map<String, Object[]> sObjects = new HashMap<>();

    public String TAG = getClass().getSimpleName();
    protected Context context;
    protected Context mContext;
    protected int rootViewId;
    private HttpHelper mHttpHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = mContext = this;
        // remove both fetches and drops the entry, so the objects are handed over once. An intent
        // without the extra looks up null, which no stored key equals.
        Object[] objects = getIntent() == null ? null : sObjects.remove(getIntent().getStringExtra(EXTRA_OBJECTS));
        if (objects != null) {
            // Runs before the hooks, so a subclass can already use the objects in initView and
            // initData.
            handleObject(EXTRA_OBJECTS, objects);
        }
        // Registered before the hooks run, so an event posted during them can already reach this
        // screen.
        EventBus.getDefault().register(this);
        initWindow();
        initRootView();
        // initRootView is expected to set rootViewId to a layout id; while it stays 0, no layout
        // is set and nothing is injected.
        if (rootViewId != 0) {
            setRootView(rootViewId);
            // Injection follows setContentView, so the @BindView fields are filled before initView
            // runs.
            ViewInjector.inject(this, getWindow().getDecorView());
        }
        initStatusBar();
        initView();
        initRefresh();
        initListeners();
        // initListeners and initListener are both called, in this order.
        initListener();
        initData();
    }

    protected void setRootView(int layoutId) {
        setContentView(layoutId);
    }

    protected void initWindow() {
    }

    protected void initRootView() {
    }

    protected void initStatusBar() {
    }

    protected void initTitleBar() {
    }

    protected void initView() {
    }

    protected void initRefresh() {
    }

    protected void initListeners() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /** Receives the objects that {@link #goToActivity(Class, Object...)} handed to this screen. */
    public void handleObject(String resultType, Object... objects) {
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
        goToActivity(this, clazz, objects);
    }

    /**
     * Opens a screen from any context, handing it the objects through {@link #handleObject}.
     */
    public static void goToActivity(Context from, Class<?> clazz, Object... objects) {
        Intent intent = new Intent(from, clazz);
        // With no objects, no extra is added and nothing is stored.
        if (objects.length > 0) {
            // Example: class a.b.Main at nanoTime 123456 gives the key "a.b.Main123456", so two
            // opens of the same class get different keys.
            String key = clazz.getName() + System.nanoTime();
            sObjects.put(key, objects);
            intent.putExtra(EXTRA_OBJECTS, key);
        }
        if (!(from instanceof android.app.Activity)) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public void DisplayToast(int resId) {
        UIHelper.ToastMessage(this, getString(resId));
    }

    public HttpHelper getHttpHelper() {
        if (mHttpHelper == null) {
            // Made once and bound to this screen, so every answer comes back to this screen's
            // callbacks.
            mHttpHelper = new HttpHelper(this);
        }
        return mHttpHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
