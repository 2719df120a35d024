/*
 * Lists one home tab's rooms. setObject supplies the tab, initData requests that tab's room list,
 * and the answer becomes a ListView adapter whose rows show name, price and a free or busy label.
 * Tapping a row opens GameActivity2 with that room's mid.
 */
package com.gallania.amazing.page.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.MainHeaderInfo;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.logic.LogicUser;
import com.gallania.amazing.page.activity.game.GameActivity2;

import java.util.List;

import lib.frame.base.BaseFrameFragment;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

/**
 * A tab of the home screen: its machines with their price and whether they are free.
 */
public class HomeFragment extends BaseFrameFragment {

    private static final int ID_GET_ROOM_LIST = 1;

    @BindView(R.id.f_home_list)
    private ListView vList;

    private MainHeaderInfo.Tab mTab;

    /**
     * This must be called before initData, which reads mTab's id; it returns this so creation and
     * setup can be chained.
     */
    public HomeFragment setObject(MainHeaderInfo.Tab tab) {
        mTab = tab;
        return this;
    }

    @Override
    protected void initRootView() {
        rootViewId = R.layout.f_home;
    }

    @Override
    protected void initData() {
        LogicUser.getRoomList(ID_GET_ROOM_LIST, mTab.getId(), getHttpHelper());
    }

    @Override
    public <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        List<RoomInfo> rooms = HttpResult.getResults(result);
        // The listener captures this answer's list, so tapped positions match the adapter set just
        // below.
        vList.setOnItemClickListener((parent, view, position, id) -> goToActivity(GameActivity2.class, rooms.get(position).getMid()));
        vList.setAdapter(new ArrayAdapter<RoomInfo>(mContext, R.layout.item_home_room, rooms) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled row is reused as it is and only a missing one is inflated; every
                // field is rewritten below, so no old values remain.
                if (view == null) {
                    view = View.inflate(getContext(), R.layout.item_home_room, null);
                }
                RoomInfo room = getItem(position);
                ((TextView) view.findViewById(R.id.item_room_name)).setText(room.getName());
                ((TextView) view.findViewById(R.id.item_room_price)).setText(getString(R.string.home_room_price, room.getMprice()));
                TextView status = view.findViewById(R.id.item_room_status);
                // An mstatus of 0 means free, and any other value shows busy, with matching text
                // and background colour.
                status.setText(room.getMstatus() == 0 ? R.string.home_room_free : R.string.home_room_busy);
                status.setBackgroundResource(room.getMstatus() == 0 ? R.color.free : R.color.busy);
                return view;
            }
        });
    }
}
