/*
 * Home screen that loads tab data from the server and builds one HomeFragment page per tab, with a
 * banner on top and a tab strip bound to the ViewPager. On start it shows the refresh spinner,
 * requests the tabs, checks for a newer version and, once storage permissions are granted, starts
 * the download service. Events reload the tabs, fetch a global notice, open phone binding, or log
 * the user out and bring this screen back to the top. When user info changes it may show a
 * once-a-day gift or invite dialog, tracked per uid in the local database.
 */
package com.gallania.amazing.page.activity.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.ConfigInfo;
import com.gallania.amazing.bean.ConfigInfo_;
import com.gallania.amazing.bean.GlobalcfgInfo;
import com.gallania.amazing.bean.MainHeaderInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.bean.VersionInfo;
import com.gallania.amazing.db.LogicDB;
import com.gallania.amazing.logic.LogicUser;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.page.activity.personal.BindingPhoneActivity;
import com.gallania.amazing.page.activity.personal.PersonalActivity;
import com.gallania.amazing.page.fragment.HomeFragment;
import com.gallania.amazing.permission.PermissionListener;
import com.gallania.amazing.permission.PermissionUtils;
import com.gallania.amazing.service.DownloadService;
import com.gallania.amazing.view.block.BlockBanner;
import com.gallania.amazing.view.dlg.DlgGift;
import com.gallania.amazing.view.dlg.DlgGlobalcfg;
import com.gallania.amazing.view.dlg.DlgInviteTip;
import com.gallania.amazing.view.dlg.DlgUpdate;
import com.gallania.amazing.view.widget.WgActionBar;

import java.util.ArrayList;
import java.util.List;

import lib.frame.adapter.AdapterBaseFm;
import lib.frame.base.BaseFrameFragment;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.DateUtil;
import lib.frame.utils.SysTools;
import lib.frame.utils.UIHelper;
import lib.frame.view.widget.WgActionBarBase;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MainActivity extends BaseActivity {

    /**
     * Request ids matched in the HTTP callbacks.
     */
    private final static int ID_GET_MAIN_PAGE = 123;//获取首页tab
    private final static int ID_UPDATE = 124;//版本更新
    private final static int ID_GLOBALCFG = 125;//全局通知


    @BindView(R.id.a_main_actionbar)
    private WgActionBar vActionbar;

    @BindView(R.id.a_main_refresh)
    private SwipeRefreshLayout vRefresh;

    @BindView(R.id.a_main_pager)
    private ViewPager vPager;

    @BindView(R.id.a_main_tab)
    private MagicIndicator vTab;

    @BindView(R.id.a_main_banner)
    private BlockBanner vBanner;

    /**
     * Pages for the ViewPager, rebuilt on every tab reply.
     */
    private List<BaseFrameFragment> mFragments = new ArrayList<>();

    /**
     * Time of the last back press that showed the exit hint; it starts at zero, so the first press
     * always shows the hint.
     */
    private long exitTime;

    @Override
    protected void initRootView() {
        rootViewId = R.layout.a_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying FLAG_ACTIVITY_CLEAR_TOP, as the 1004 case sends, opens login
        // with a re-login toast; other new intents do nothing here.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            goToActivity(LoginActivity.class);
            DisplayToast(R.string.a_main_relogin);
        }
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();
        vRefresh.setColorSchemeResources(R.color.theme_color);//顶部刷新的样式
    }

    @Override
    protected void initData() {
        super.initData();
        // The spinner is shown before the first request; onHttpFinishCallBack turns it off for the
        // tab request.
        vRefresh.setRefreshing(true);
        getLoadData();
        LogicUser.update(ID_UPDATE, getHttpHelper()); //检查升级
        startService();//开启下载服务
    }

    @Override
    public void handleEvent(int type, Object[] params) {
        super.handleEvent(type, params);
        switch (type) {
            case 1005://登录成功
                getLoadData();
                break;
            // Event 1006 fetches the global notice; a non-null reply shows DlgGlobalcfg.
            case 1006:
                LogicUser.getGlobalcfg(ID_GLOBALCFG, getHttpHelper());//全局通知
                break;
            case 2030://绑定手机
                goToActivity(BindingPhoneActivity.class);
                break;
            // The server refused the user's token: logged out, this screen comes back over the
            // others and onNewIntent sends the user to log in again.
            case 1004:
                app.setUserInfo(null);
                startActivity(new Intent(mContext, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        vActionbar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int index) {
                switch (index) {
                    // Action bar index 1 opens the personal page when logged in, otherwise login;
                    // other indexes are ignored.
                    case 1:
                        goToActivity(app.getAppBase().isLogin() ? PersonalActivity.class : LoginActivity.class);
                        break;
                }
            }
        });

        vRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh() {
                getLoadData();
            }
        });

    }

    @Override
    public <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        super.onHttpCallBack(requestType, requestId, url, object, result);
        switch (requestId) {
            case ID_GET_MAIN_PAGE://首页tab
                // The refresh view is hidden as soon as tab data arrives; nothing in this screen
                // makes it visible again.
                vRefresh.setVisibility(View.GONE);
                final MainHeaderInfo mainHeaderInfo = HttpResult.getResults(result);
                vBanner.setList(mainHeaderInfo.getDetail());
                // Old pages are dropped and a new adapter is set, so a reload replaces every tab
                // rather than appending.
                mFragments.clear();
                for (int i = 0; i < mainHeaderInfo.getList().size(); i++) {
                    mFragments.add(new HomeFragment().setObject(mainHeaderInfo.getList().get(i)));
                }
                final AdapterBaseFm adapter = new AdapterBaseFm(mContext, getSupportFragmentManager());
                adapter.setFragmentList(mFragments);
                vPager.setAdapter(adapter);

                CommonNavigator commonNavigator = new CommonNavigator(this);
                // With fewer than six tabs the strip shares its width among the titles; with six
                // or more it scrolls.
                commonNavigator.setAdjustMode(mainHeaderInfo.getList().size() < 6);
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                    @Override
                    public int getCount() {
                        // Count and titles read the final mainHeaderInfo from this reply, so the
                        // strip matches the pages just built.
                        return mainHeaderInfo.getList().size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                        simplePagerTitleView.setText(mainHeaderInfo.getList().get(index).getName());
                        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MainActivity.this.getResources().getDimensionPixelSize(R.dimen.new_14px));
                        simplePagerTitleView.setPadding(0,0,0,0);
                        simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.white));
                        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_ffe6aa));
                        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vPager.setCurrentItem(index);
                            }
                        });
                        // Each title is a fifth of the screen width minus new_20px; e.g. a
                        // 1080-pixel screen with new_20px at 20 gives (1080 - 20) / 5 = 212
                        // pixels, so five titles fill the row.
                        simplePagerTitleView.setWidth((UIHelper.scrW - getResources().getDimensionPixelOffset(R.dimen.new_20px)) / 5);
                        return simplePagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                        indicator.setColors(ContextCompat.getColor(mContext, R.color.color_ffe6aa));
                        indicator.setRoundRadius(getResources().getDimensionPixelOffset(R.dimen.new_15px));
                        indicator.setLineHeight(getResources().getDimensionPixelOffset(R.dimen.new_2px));
                        return indicator;
                    }
                });
                vTab.setNavigator(commonNavigator);
                // Binding makes page scrolls move the indicator; the pager then jumps to the first
                // tab without animation.
                ViewPagerHelper.bind(vTab, vPager);
                vPager.setCurrentItem(0, false);
                break;
            case ID_UPDATE://检查升级
                VersionInfo info = HttpResult.getResults(result);
                if (info != null) {
                    // The update dialog appears only when the server's version id is greater than
                    // the installed version code; a null reply or an equal or lower id shows
                    // nothing.
                    if (info.getVid() > SysTools.getVersionCode(mContext)) {
                        new DlgUpdate(mContext).setMsg(info).show();
                    }
                }
                break;
            case ID_GLOBALCFG://全局通知
                GlobalcfgInfo globalcfg = HttpResult.getResults(result);
                if (globalcfg != null) {
                    new DlgGlobalcfg(mContext).setInfo(globalcfg).show();
                }
                break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        super.onHttpFinishCallBack(requestType, requestId, url, object, result);
        switch (requestId) {
            case ID_GET_MAIN_PAGE://首页tab
                // Stops the spinner for the tab request, whether it came from initData,
                // pull-to-refresh or event 1005.
                vRefresh.setRefreshing(false);
                break;
        }
    }

    /**
     * 判断是否要弹出新人红包框
     */
    private void initDlg() {
        // Runs only for a logged-in user; the ConfigInfo row for the uid records when a dialog was
        // last shown, and a missing row is created in memory for this uid.
        if (app != null && app.getAppBase().isLogin()) {
            ConfigInfo config = LogicDB.getBox(ConfigInfo.class).query().equal(ConfigInfo_.uid, app.getUserInfo().getUid()).build().findFirst();

            if (config == null) {
                config = new ConfigInfo();
                config.setUid(app.getUserInfo().getUid());
            }

            // At most one dialog per uid per day: if the stored time falls on today, nothing
            // shows.
            if (DateUtils.isToday(config.getLastSignTime())) {
                return;
            } else {
                // is_first of 1 gets the gift dialog; any other value gets the invite tip.
                if (app.getUserInfo().getIs_first() == 1) {
                    new DlgGift(mContext).show();
                } else {
                    new DlgInviteTip(mContext).show();
                }
                // The time is saved after showing, and put also inserts the row when it was newly
                // created.
                config.setLastSignTime(DateUtil.getTime());
                LogicDB.getBox(ConfigInfo.class).put(config);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 10,000 ms and 11,500 ms differ by 1,500, so the second sends the app
        // home; a gap over 2,000 only repeats the hint and resets the timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            DisplayToast(R.string.touch_again_to_exit);
            exitTime = System.currentTimeMillis();
        } else {
            // Launches the home screen rather than finishing this activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner runs only while the screen is in the foreground; onPause stops it.
        vBanner.start();
    }

    @Override
    protected void onUserInfoChanged(UserInfo userInfo) {
        super.onUserInfoChanged(userInfo);
        // The daily dialog check runs whenever user info changes.
        initDlg();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vBanner.stop();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    private void startService() {
        // The service starts only after both storage permissions are granted; a denial does
        // nothing.
        PermissionUtils.dealPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(mContext, DownloadService.class);
                    startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void getLoadData() {
        // Single entry point for the tab request, shared by initData, pull-to-refresh and event
        // 1005; replies come back under ID_GET_MAIN_PAGE.
        LogicUser.getHomeTab(ID_GET_MAIN_PAGE, getHttpHelper());
    }
}
