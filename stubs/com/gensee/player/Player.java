/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the live room player. No room service is reached and no video is shown: join() reports that the
 * room was joined and its lines (data centres), leave() that it was left, and chat sent to the public goes to the room, the log (tag
 * GenseeRoom; the room has no one else, and the sender's own message does not come back). Tasks sent to a joined room succeed; the views,
 * listeners and settings the app gives it are taken and not used.
 */
package com.gensee.player;

import android.content.Context;
import android.util.Log;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoViewEx;
import com.gensee.view.LocalTextureVideoView;
import com.gensee.vote.OnVoteListener;
import com.gensee.vote.VotePlayerGroup;

import java.util.Arrays;
import java.util.List;

public class Player {
    /** The code the app reads as a joined room. */
    private static final int JOIN_OK = 6;
    /** The code the app reads as a failed connection. */
    private static final int JOIN_CONNECT_FAILED = 8;
    /** The reason given when the user leaves on their own. */
    private static final int LEAVE_NORMAL = 0;
    /** The data centres the room can be reached through. */
    private static final List<PingEntity> LINES = Arrays.asList(new PingEntity("idc-1"), new PingEntity("idc-2"), new PingEntity("idc-3"));

    private OnPlayListener playListener;
    private InitParam param;
    private String idcId;

    public void join(Context context, InitParam param, OnPlayListener listener) {
        this.param = param;
        playListener = listener;
        listener.onJoin(JOIN_OK);
        listener.onIdcList(LINES);
    }

    public void leave() {
        OnPlayListener listener = playListener;
        playListener = null;
        param = null;
        if (listener != null) listener.onLeave(LEAVE_NORMAL);
    }

    public void release(Context context) {
    }

    public void setGSVideoView(GSVideoViewEx videoView) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }

    public void setLocalVideoView(LocalTextureVideoView localVideoView) {
    }

    public void setOnChatListener(OnChatListener chatListener) {
    }

    public void setOnVoteListener(OnVoteListener voteListener) {
    }

    /** The IDC the room is reached through, as last set; none until one is set. */
    public String getCurIdc() {
        return idcId;
    }

    public void setIdcId(String idcId, OnTaskRet ret) {
        if (answer(ret)) this.idcId = idcId;
    }

    public void inviteAck(int mediaType, boolean accept, OnTaskRet ret) {
        answer(ret);
    }

    public void openCamera(Context context, boolean open, OnTaskRet ret) {
        answer(ret);
    }

    public void openMic(Context context, boolean open, OnTaskRet ret) {
        answer(ret);
    }

    public void handUp(boolean up, OnTaskRet ret) {
        answer(ret);
    }

    /** Sends to the room's public chat; the sender already shows what it sent. */
    public void chatToPublic(ChatMsg msg, OnTaskRet ret) {
        if (answer(ret)) Log.i("GenseeRoom", msg.getSenderId() + ": " + msg.getContent());
    }

    public void voteSubmit(VotePlayerGroup voteGroup) {
    }

    public void audioSet(boolean on) {
    }

    /** Masks the room's sensitive words; the stand-in room has none. */
    public String textFilter(String text) {
        return text;
    }

    /** Answers a task: it succeeds while a room is joined. */
    private boolean answer(OnTaskRet ret) {
        boolean joined = param != null;
        if (ret != null) ret.onTaskRet(joined, joined ? 0 : JOIN_CONNECT_FAILED, joined ? null : "not joined");
        return joined;
    }
}
