/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the live room player. Its service can't be reached from here, so join() reports a failed
 * connection and every task sent to the room is answered as failed; the views, listeners and
 * settings the app gives it are kept.
 */
package com.gensee.player;

import android.content.Context;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoViewEx;
import com.gensee.view.LocalTextureVideoView;
import com.gensee.vote.OnVoteListener;
import com.gensee.vote.VotePlayerGroup;

public class Player {
    /** The code the app reads as a failed connection. */
    private static final int JOIN_CONNECT_FAILED = 8;

    private GSVideoViewEx videoView;
    private GSDocViewGx docView;
    private LocalTextureVideoView localVideoView;
    private OnChatListener chatListener;
    private OnVoteListener voteListener;
    private boolean audioOn = true;

    public void join(Context context, InitParam param, OnPlayListener listener) {
        listener.onJoin(JOIN_CONNECT_FAILED);
    }

    public void leave() {
        chatListener = null;
        voteListener = null;
    }

    public void release(Context context) {
        videoView = null;
        docView = null;
        localVideoView = null;
    }

    public void setGSVideoView(GSVideoViewEx videoView) {
        this.videoView = videoView;
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    public void setLocalVideoView(LocalTextureVideoView localVideoView) {
        this.localVideoView = localVideoView;
    }

    public void setOnChatListener(OnChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public void setOnVoteListener(OnVoteListener voteListener) {
        this.voteListener = voteListener;
    }

    /** The IDC the room is reached through; none, as no room is joined. */
    public String getCurIdc() {
        return null;
    }

    public void setIdcId(String idcId, OnTaskRet ret) {
        notJoined(ret);
    }

    public void inviteAck(int mediaType, boolean accept, OnTaskRet ret) {
        notJoined(ret);
    }

    public void openCamera(Context context, boolean open, OnTaskRet ret) {
        notJoined(ret);
    }

    public void openMic(Context context, boolean open, OnTaskRet ret) {
        notJoined(ret);
    }

    public void handUp(boolean up, OnTaskRet ret) {
        notJoined(ret);
    }

    public void chatToPublic(ChatMsg msg, OnTaskRet ret) {
        notJoined(ret);
    }

    public void voteSubmit(VotePlayerGroup voteGroup) {
    }

    public void audioSet(boolean on) {
        audioOn = on;
    }

    /** Masks the room's sensitive words; a room that was never joined has none. */
    public String textFilter(String text) {
        return text;
    }

    private static void notJoined(OnTaskRet ret) {
        if (ret != null) ret.onTaskRet(false, JOIN_CONNECT_FAILED, "not joined");
    }
}
