/*
 * One client per process over one socket. Connect, close and every write run on the single im-send
 * thread, so frames leave in call order and a send queued after connect goes out after the login.
 * A send made while no socket is open is dropped. Each connect starts an im-read thread that posts
 * each parsed line to the main thread. There handle routes joined to the group listener, count to
 * the callback waiting under its seq, and msg to the message listener.
 */
package com.libtxim.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.libtxim.bean.MsgInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.frame.utils.Log;

/**
 * The IM client: one connection to the IM service (settings {@code im.host}, {@code im.port}),
 * one JSON object a line each way. It logs in, joins and quits groups, sends messages, counts a
 * group's members and hands every message it receives to its listener on the main thread.
 */
public class LogicTxIm {

    /**
     * onMsgReceived runs on the main thread. onMsgAdd runs on the thread that called sendGroupMsg,
     * as soon as the frame is queued.
     */
    public interface OnTxImListener {
        /** A message this user sent. */
        void onMsgAdd(MsgInfo msgInfo);

        void onMsgReceived(MsgInfo msgInfo);
    }

    public interface OnTxImGroupListener {
        void onJoinGroup();
    }

    public interface OnGroupNumCallback {
        void onNumUpdate(long num);
    }

    public interface OnLoginCallback {
    }

    /** What goes over the connection. */
    private static class Frame {
        String op;
        String group;
        String to;
        String uid;
        String sig;
        int appId;
        int accType;
        int seq;
        long num;
        MsgInfo msg;

        Frame(String op, String group) {
            this.op = op;
            this.group = group;
        }
    }

    private static LogicTxIm sInstance;

    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single daemon thread keeps connect, close and writes in order and does not keep the
     * process alive.
     */
    private final ExecutorService mSender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-send");
        t.setDaemon(true);
        return t;
    });
    /**
     * Count callbacks waiting for a reply, keyed by seq; an entry is removed when its reply is
     * handled.
     */
    private final Map<Integer, OnGroupNumCallback> mCounts = new HashMap<>();
    private int mSeq;
    private int mAppId;
    private int mAccType;
    private Socket mSocket;
    private Writer mOut;
    private OnTxImListener mListener;
    private OnTxImGroupListener mGroupListener;

    /**
     * Created lazily; synchronized so two first callers get the same instance.
     */
    public static synchronized LogicTxIm getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LogicTxIm();
        }
        return sInstance;
    }

    /** Starts the client for this app, without a session of an earlier start. */
    public void init(int appId, int accType) {
        mAppId = appId;
        mAccType = accType;
        // Queues a close, so a socket from an earlier connect is shut before any later connect
        // runs.
        disconnect();
    }

    public void connect(final String uid, final String userSig, OnLoginCallback callback) {
        mSender.execute(() -> {
            // A second connect replaces the earlier socket; that socket's reader ends when its
            // read fails.
            close();
            try {
                Socket socket = new Socket(System.getProperty("im.host", "127.0.0.1"), Integer.getInteger("im.port", 8081));
                mSocket = socket;
                mOut = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                Frame login = new Frame("login", null);
                login.uid = uid;
                login.sig = userSig;
                login.appId = mAppId;
                login.accType = mAccType;
                // Written on this thread before any queued send, so login is the first frame on a
                // new socket.
                write(login);
                // The reader is given this socket, not the field, so it keeps its own connection
                // even after mSocket is replaced.
                Thread reader = new Thread(() -> read(socket), "im-read");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                Log.e("LogicTxIm", "connect: " + e);
            }
        });
    }

    public void disconnect() {
        mSender.execute(this::close);
    }

    public void joinGroup(String groupId) {
        send(new Frame("join", groupId));
    }

    public void quitGroup(String groupId) {
        send(new Frame("quit", groupId));
    }

    public MsgInfo initMsgSend() {
        return new MsgInfo();
    }

    public void sendGroupMsg(MsgInfo msgInfo, String groupId) {
        Frame frame = new Frame("send", groupId);
        frame.msg = msgInfo;
        send(frame);
        if (mListener != null) {
            mListener.onMsgAdd(msgInfo);
        }
    }

    /** Sends a message to one user (or machine) alone. */
    public void sendC2CMsg(MsgInfo msgInfo, String userId) {
        Frame frame = new Frame("c2c", null);
        frame.to = userId;
        frame.msg = msgInfo;
        send(frame);
    }

    public void getGroupCount(String groupId, OnGroupNumCallback callback) {
        Frame frame = new Frame("count", groupId);
        // The first call sends seq 1 and the next sends seq 2; the reply's seq selects the
        // callback.
        frame.seq = ++mSeq;
        mCounts.put(frame.seq, callback);
        send(frame);
    }

    /** Drops the received messages not yet handed to the listener. */
    public void clearMsgQueue() {
        // The handler holds only posted incoming frames, so pending messages, joins and count
        // replies are all dropped.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setOnTxImListener(OnTxImListener listener) {
        mListener = listener;
    }

    public void setOnTxImGroupListener(OnTxImGroupListener listener) {
        mGroupListener = listener;
    }

    private void send(final Frame frame) {
        mSender.execute(() -> write(frame));
    }

    private void write(Frame frame) {
        // While no socket is open a frame is lost, not held for later.
        if (mOut == null) {
            return;
        }
        try {
            mOut.write(mGson.toJson(frame) + "\n");
            mOut.flush();
        } catch (IOException e) {
            Log.e("LogicTxIm", "send: " + e);
        }
    }

    private void close() {
        try {
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException ignored) {
        }
        // The fields are cleared even if close failed, so writes do nothing until the next
        // connect.
        mSocket = null;
        mOut = null;
    }

    private void read(Socket socket) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            // readLine returns null when the server ends the stream; a local close ends the loop
            // through an IOException.
            for (String line; (line = in.readLine()) != null; ) {
                final Frame frame = mGson.fromJson(line, Frame.class);
                mHandler.post(() -> handle(frame));
            }
        } catch (IOException ignored) {
            // closed
        }
    }

    private void handle(Frame frame) {
        // Ops other than these three are ignored.
        switch (frame.op) {
            case "joined":
                if (mGroupListener != null) {
                    mGroupListener.onJoinGroup();
                }
                break;
            case "count":
                OnGroupNumCallback callback = mCounts.remove(frame.seq);
                if (callback != null) {
                    callback.onNumUpdate(frame.num);
                }
                break;
            case "msg":
                if (mListener != null) {
                    mListener.onMsgReceived(frame.msg);
                }
                break;
        }
    }
}
