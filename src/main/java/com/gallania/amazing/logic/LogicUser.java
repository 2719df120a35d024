/*
 * Builds each server request as a single HttpHelper.post call. Each call passes the request id, a
 * path, the type the answer is parsed into, and alternating name and value parameters. Login,
 * registration and code requests send only what they are given. Game, room and grade requests add
 * the static token, so those requests carry whatever token holds when they are called, null
 * included. getUserInfo and bindPhone take their token as a parameter instead.
 */
package com.gallania.amazing.logic;

import com.gallania.amazing.bean.GlobalcfgInfo;
import com.gallania.amazing.bean.GradeProductInfo;
import com.gallania.amazing.bean.MainHeaderInfo;
import com.gallania.amazing.bean.PayInfo;
import com.gallania.amazing.bean.PhoneCodeInfo;
import com.gallania.amazing.bean.PinBallInMachLoginInfo;
import com.gallania.amazing.bean.RedResultInfo;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.TbPutCoinInfo;
import com.gallania.amazing.bean.TbStartGameInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.bean.VersionInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import lib.frame.module.http.HttpHelper;

/**
 * The user's requests to the server. Each answer reaches the screen that owns the helper, under
 * the request id it was sent with.
 */
public class LogicUser {

    /** The logged-in user's token, which the requests made for the user carry. */
    public static String token;

    /**
     * The answer is a PhoneCodeInfo whose valid_sign BindingPhoneActivity later passes to
     * bindPhone; the code login and register calls take a parameter of the same name.
     */
    public static void getValiCode(int id, String phone, HttpHelper h) {
        h.post(id, "user/getValiCode", PhoneCodeInfo.class, "phone", phone);
    }

    /**
     * All login and register calls parse the answer as a UserInfo and send no token.
     */
    public static void apiLoginPhoneCode(int id, String phone, String validSign, String code, HttpHelper h) {
        h.post(id, "user/loginPhoneCode", UserInfo.class, "phone", phone, "valid_sign", validSign, "code", code);
    }

    public static void apiMobileLogin(int id, String phone, String psd, HttpHelper h) {
        h.post(id, "user/mobileLogin", UserInfo.class, "phone", phone, "password", psd);
    }

    public static void apiLoginPhoneRegister(int id, String phone, String validSign, String code, String psd, HttpHelper h) {
        h.post(id, "user/register", UserInfo.class, "phone", phone, "valid_sign", validSign, "code", code, "password", psd);
    }

    /**
     * The WX and QQ logins send the same three fields under the same names and differ only in
     * path.
     */
    public static void loginWX(int id, String accessToken, String openid, String unionid, HttpHelper h) {
        h.post(id, "user/loginWX", UserInfo.class, "access_token", accessToken, "openid", openid, "unionid", unionid);
    }

    public static void loginQQ(int id, String accessToken, String openid, String unionid, HttpHelper h) {
        h.post(id, "user/loginQQ", UserInfo.class, "access_token", accessToken, "openid", openid, "unionid", unionid);
    }

    /**
     * From here on, each game call reads the static token at the moment it is called.
     */
    public static void getRoomInfo(int id, long mid, HttpHelper h) {
        h.post(id, "game/getRoomInfo", RoomInfo.class, "token", token, "mid", mid);
    }

    /**
     * multiple and pid go along with mid, and the answer is parsed as a PayInfo.
     */
    public static void doCoin(int id, long mid, int multiple, long pid, HttpHelper h) {
        h.post(id, "game/doCoin", PayInfo.class, "token", token, "mid", mid, "multiple", multiple, "pid", pid);
    }

    public static void shareReport(int id, HttpHelper h) {
        h.post(id, "game/shareReport", Long.class, "token", token);
    }

    public static void openRedPackage(int id, long mid, HttpHelper h) {
        h.post(id, "game/openRedPackage", RedResultInfo.class, "token", token, "mid", mid);
    }

    /**
     * These two take mid as a String, while the other game calls take a long.
     */
    public static void getGradeProductList(int id, String mid, HttpHelper h) {
        h.post(id, "game/getGradeProductList", GradeProductInfo.class, "token", token, "mid", mid);
    }

    public static void cancelUpGrade(int id, String mid, HttpHelper h) {
        // With Object.class, the answer is handed back without being parsed into a specific bean.
        h.post(id, "game/cancelUpGrade", Object.class, "token", token, "mid", mid);
    }

    public static void tbDoCoin(int id, long mid, HttpHelper h) {
        h.post(id, "game/tbDoCoin", TbStartGameInfo.class, "token", token, "mid", mid);
    }

    public static void tbPutCoin(int id, long mid, HttpHelper h) {
        h.post(id, "game/tbPutCoin", TbPutCoinInfo.class, "token", token, "mid", mid);
    }

    public static void tbCoinNextPlay(int id, long mid, HttpHelper h) {
        h.post(id, "game/tbCoinNextPlay", Object.class, "token", token, "mid", mid);
    }

    public static void pinballUnderball(int id, long mid, HttpHelper h) {
        h.post(id, "game/pinballUnderball", Object.class, "token", token, "mid", mid);
    }

    public static void pinballInMachLogin(int id, long mid, int points, HttpHelper h) {
        h.post(id, "game/pinballInMachLogin", PinBallInMachLoginInfo.class, "token", token, "mid", mid, "points", points);
    }

    public static void pinballSendBall(int id, long mid, int vigor, HttpHelper h) {
        h.post(id, "game/pinballSendBall", Object.class, "token", token, "mid", mid, "vigor", vigor);
    }

    /**
     * getHomeTab, update and getGlobalcfg send no parameters, not even the token.
     */
    public static void getHomeTab(int id, HttpHelper h) {
        h.post(id, "home/getHomeTab", MainHeaderInfo.class);
    }

    public static void getRoomList(int id, int tabId, HttpHelper h) {
        // A class literal can't name List<RoomInfo>, so the anonymous TypeToken subclass carries
        // the generic type that the answer is parsed into; HomeFragment reads the answer as that
        // list.
        h.post(id, "home/getRoomList", new TypeToken<List<RoomInfo>>() {
        }.getType(), "tab_id", tabId);
    }

    public static void update(int id, HttpHelper h) {
        h.post(id, "app/update", VersionInfo.class);
    }

    public static void getGlobalcfg(int id, HttpHelper h) {
        h.post(id, "app/getGlobalcfg", GlobalcfgInfo.class);
    }

    /**
     * This parameter hides the static token; the callers shown pass the token of the app's stored
     * user.
     */
    public static void getUserInfo(int id, String token, HttpHelper h) {
        h.post(id, "user/getUserInfo", UserInfo.class, "token", token);
    }

    public static void bindPhone(int id, String token, String phone, String validSign, String code, HttpHelper h) {
        h.post(id, "user/bindPhone", UserInfo.class, "token", token, "phone", phone, "valid_sign", validSign, "code", code);
    }
}
