package com.libtxim.bean;

/**
 * One IM message: its kind (t0, t1), what it is about (objId, objName, mid) and its data. The
 * IM service stamps the sender (uId, nickName, header), the time and whether it came through a
 * group (imMsgType 2) or to this user alone (1).
 */
public class MsgInfo {

    private int t0;
    private int t1;
    private String data;
    private int imMsgType;
    private long uId;
    private String nickName;
    private String header;
    private long time;
    private long objId;
    private String objName;
    private long mid;

    public int getT0() {
        return t0;
    }

    public void setT0(int t0) {
        this.t0 = t0;
    }

    public int getT1() {
        return t1;
    }

    public void setT1(int t1) {
        this.t1 = t1;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getImMsgType() {
        return imMsgType;
    }

    public long getuId() {
        return uId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeader() {
        return header;
    }

    public long getTime() {
        return time;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }
}
