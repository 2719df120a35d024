/*
 * A machine room as a plain holder: identity and price, status and type, stream names, the user's
 * amounts, end-of-game messages and recent games. Most fields have only getters. The few with
 * setters (mstatus, share_status, willProbability, count, cur_player, m_balance and the two
 * streams) are the ones code can change after the object is built. MarkedMessage groups one
 * Message per kind of game, each with a success and a fail text.
 */
package com.gallania.amazing.bean;

import com.wawaget.bean.ResultInfo;

import java.util.List;

/**
 * A machine's room. type: 0 claw, 1 coin pusher, 2 pinball; mstatus 0 = free; vip 1 = played
 * with diamonds; the user's gold, diamonds and balance; the multiples a game can be played at.
 */
public class RoomInfo {

    private long mid;
    private String name;
    private long mprice;
    private long mdiscount;
    private int mstatus;
    private int type;
    /**
     * Read-only, like every field below that has no setter.
     */
    private int usedChannel;
    private int vip;
    private int bing;
    private int cumulative;
    private int is_grade;
    private int share_status;
    private int willProbability;
    private long rem_id;
    private int count;
    /**
     * Type from the com.wawaget.bean package; null until set.
     */
    private ResultInfo cur_player;
    /**
     * Kept apart from userbalance below; each has its own getter.
     */
    private double m_balance;
    private String pthumb;
    /**
     * No initial value, so this and every other list here stays null until filled.
     */
    private List<String> thumb;
    private List<String> thumb_list;
    private String bing_desc;
    private String groupId;
    private String streamTx0;
    private String streamTx1;
    /**
     * The user's gold, diamonds and balance as this room reports them; separate from the UserInfo
     * that AppData holds.
     */
    private long usergold;
    private long userdiamonds;
    private double userbalance;
    private MarkedMessage marked_message;
    /**
     * The multiples a game can be played at; max_multiple is a separate number and is not derived
     * from this list.
     */
    private List<Integer> multiple;
    private int max_multiple;
    /**
     * The machine's recent games, each a GrabItemsInfo whose is_win 1 means won.
     */
    private List<GrabItemsInfo> grab_items;

    /** The room's own words at a game's end, per kind of game. */
    public static class MarkedMessage {
        /**
         * Any of the three may be null when the room sends no message for that kind of game.
         */
        private Message normal;
        private Message upgrade;
        private Message pinball;

        public Message getNormal() {
            return normal;
        }

        public Message getUpgrade() {
            return upgrade;
        }

        public Message getPinball() {
            return pinball;
        }
    }

    public static class Message {
        private String succ_msg;
        private String fail_msg;

        public String getSucc_msg() {
            return succ_msg;
        }

        public String getFail_msg() {
            return fail_msg;
        }
    }

    public long getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public long getMprice() {
        return mprice;
    }

    public long getMdiscount() {
        return mdiscount;
    }

    public int getMstatus() {
        return mstatus;
    }

    /**
     * One of the values code may change on a loaded room; the others below with setters are the
     * same.
     */
    public void setMstatus(int mstatus) {
        this.mstatus = mstatus;
    }

    public int getType() {
        return type;
    }

    public int getUsedChannel() {
        return usedChannel;
    }

    public int getVip() {
        return vip;
    }

    public int getBing() {
        return bing;
    }

    public int getCumulative() {
        return cumulative;
    }

    public int getIs_grade() {
        return is_grade;
    }

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public int getWillProbability() {
        return willProbability;
    }

    public void setWillProbability(int willProbability) {
        this.willProbability = willProbability;
    }

    public long getRem_id() {
        return rem_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ResultInfo getCur_player() {
        return cur_player;
    }

    public void setCur_player(ResultInfo cur_player) {
        this.cur_player = cur_player;
    }

    public double getM_balance() {
        return m_balance;
    }

    public void setM_balance(double m_balance) {
        this.m_balance = m_balance;
    }

    public String getPthumb() {
        return pthumb;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public List<String> getThumb_list() {
        return thumb_list;
    }

    public String getBing_desc() {
        return bing_desc;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getStreamTx0() {
        return streamTx0;
    }

    public void setStreamTx0(String streamTx0) {
        this.streamTx0 = streamTx0;
    }

    public String getStreamTx1() {
        return streamTx1;
    }

    public void setStreamTx1(String streamTx1) {
        this.streamTx1 = streamTx1;
    }

    public long getUsergold() {
        return usergold;
    }

    public long getUserdiamonds() {
        return userdiamonds;
    }

    public double getUserbalance() {
        return userbalance;
    }

    public MarkedMessage getMarked_message() {
        return marked_message;
    }

    public List<Integer> getMultiple() {
        return multiple;
    }

    public int getMax_multiple() {
        return max_multiple;
    }

    public List<GrabItemsInfo> getGrab_items() {
        return grab_items;
    }
}
