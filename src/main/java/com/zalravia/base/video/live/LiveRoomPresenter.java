/*
 * Connects a live training session from the Gensee player SDK to the presenter's message handler.
 * reset() builds the join parameters from LiveSessionConfig and the app domain, creates the
 * GenseePlayerView and joins; every later call that touches the player depends on that. SDK
 * callbacks for join state, chat, votes, data-centre lists, invitations, caching and errors become
 * handler messages with fixed integer codes, and some carry a text, flag, count or wrapped object.
 * Mic and camera invitations are tracked in two flags that setMuted reads to open or close devices
 * and then clears. After a successful join, a warning notice is injected into public chat once,
 * two seconds later, through the same path as real chat.
 */
package com.zalravia.base.video.live;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.MedalPraiseResult;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoViewEx;
import com.gensee.vote.OnVoteListener;
import com.gensee.vote.VotePlayerGroup;
import com.zalravia.base.play.view.GenseePlayerView;
import com.zalravia.base.video.LiveSessionConfig;
import com.zalravia.common.config.AppConfig;
import com.zalravia.common.util.filter.MessageFilter;
import com.zalravia.common.account.AccountManager;
import com.zalravia.extensible.video.model.ChatMessage;
import com.zalravia.extensible.video.model.EventInfo;
import com.zalravia.extensible.video.model.JsBridgeMessage;

import java.util.List;
import java.util.UUID;

/**
 * Acts as both the chat and the play listener passed to the SDK, so every callback below arrives
 * here; many are left empty and so drop their events.
 */
class LiveRoomPresenter extends PlayerPresenter implements OnChatListener, OnPlayListener {
    /**
     * Two notices that differ only in the name of the rules document they cite; sendWarningMessage
     * picks one by the account's edition.
     */
    private static final String sharedWarning = "[系统消息]：请您注意，直播聊天功能禁止发布违法违规和不良信息。为了保障直播聊天功能的正常运行及违法违规、不良信息的过滤（详见《晨光学堂评论区发言规则》），我们接入了第三方SDK”展视互动“。当您使用直播聊天功能时，我们会与该SDK共享您的昵称及聊天内容。如您不同意共享请不要在聊天界面发送任何内容。";
    private static final String defaultWarning = "[系统消息]：请您注意，直播聊天功能禁止发布违法违规和不良信息。为了保障直播聊天功能的正常运行及违法违规、不良信息的过滤（详见《远山课堂评论区发言规则》），我们接入了第三方SDK”展视互动“。当您使用直播聊天功能时，我们会与该SDK共享您的昵称及聊天内容。如您不同意共享请不要在聊天界面发送任何内容。";
    private GenseePlayerView player;
    private int inviteType;
    /**
     * Set by onInvite (media type 2 for camera, 1 for mic), read by setMuted to decide which
     * devices to open or close, and cleared whenever setMuted(false) runs.
     */
    private boolean cameraInvited;
    private boolean micInvited;
    private List<PingEntity> idcList;
    private boolean welcomeSent = false;
    /**
     * Holds the last value passed to setMuted; onInvite reads it to decide between opening devices
     * at once and posting code 40 to the handler.
     */
    private boolean speakingAllowed = false;
    /**
     * Shared scratch slot, overwritten by whichever callback builds a message next; each method
     * fills it in and sends it before returning.
     */
    private Message pendingMessage;
    /**
     * Forwards only card votes: a publish of type "publish_card" becomes code 43 and a result of
     * type "publish_cardresult" becomes code 44, each wrapping the vote group in an EventInfo;
     * other vote types and callbacks are dropped.
     */
    private final OnVoteListener voteListener = new OnVoteListener() {
        @Override
        public void onVoteSubmitRet(int i) {
        }

        @Override
        public void onVotePostUrl(String s, long l) {
        }

        @Override
        public void onVotePublish(VotePlayerGroup voteGroup) {
            if (TextUtils.equals(voteGroup.getVoteType(), "publish_card")) {
                pendingMessage = handler.obtainMessage(43);
                pendingMessage.obj = new EventInfo(voteGroup);
                handler.sendMessage(pendingMessage);
            }
        }

        @Override
        public void onVotePublishResult(VotePlayerGroup voteGroup) {
            if (TextUtils.equals(voteGroup.getVoteType(), "publish_cardresult")) {
                pendingMessage = handler.obtainMessage(44);
                pendingMessage.obj = new EventInfo(voteGroup);
                handler.sendMessage(pendingMessage);
            }
        }
    };
    private final LiveSessionConfig sessionConfig;


    /**
     * The handler is built here, before reset or any SDK callback can post to it, and takes this
     * presenter as its argument.
     */
    LiveRoomPresenter(LiveSessionConfig config) {
        super();
        handler = new PresenterHandler(this);
        sessionConfig = config;
    }

    /**
     * Declines both invitations (mic type 1, camera type 2), then closes both devices on a
     * background task instead of on the calling thread.
     */
    private void resetDevices() {
        player.inviteAck(1, false, null);
        player.inviteAck(2, false, null);
        new CloseDevicesTask().execute();
    }

    /**
     * Marks the welcome as sent and then pushes the notice through onChatWithPublic, so it is
     * wrapped, filtered and posted exactly as an incoming public chat message would be.
     */
    private void sendWarningMessage() {
        welcomeSent = true;
        ChatMsg msg = new ChatMsg();
        String warning;
        if (AccountManager.getInstance().isAlternateEdition()) {
            warning = LiveRoomPresenter.sharedWarning;
        } else {
            warning = LiveRoomPresenter.defaultWarning;
        }
        // Empty sender name, role 9999 and sender id -1 are the values this notice carries into
        // the ChatMessage built by onChatWithPublic.
        msg.setSender("");
        msg.setSenderRole(9999);
        msg.setSenderId(-1);
        msg.setContent(warning);
        onChatWithPublic(msg);
    }

    private void setCameraOpen(boolean opened) {
        player.openCamera(context, opened, null);
    }

    /**
     * Schedules the notice only if it has not yet run; the flag is set inside sendWarningMessage,
     * so it blocks a repeat only after the delayed message has run.
     */
    private void scheduleWelcome() {
        if (welcomeSent) {
            return;
        }
        // A new main-looper Handler runs the notice 2000 ms later, on the main thread whatever
        // thread called this.
        new Handler(Looper.getMainLooper()).postDelayed(() -> this.sendWarningMessage(), 2000);
    }

    /**
     * Returns the position in idcList of the player's current data centre, giving 0 when the list
     * is null, empty or holds no match; with three entries where the current id equals the third,
     * the result is 2.
     */
    @Override
    public int currentState() {
        if (idcList == null || idcList.isEmpty()) {
            return 0;
        }
        String idc = player.getCurIdc();
        for (int i = 0; i < idcList.size(); i++) {
            if (idcList.get(i).getIdcId().equals(idc)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Maps the visibility flag straight to the SDK's hand-up request; the task result is received
     * and ignored.
     */
    @Override
    public void setControlsVisible(boolean visible, boolean delayed) {
        player.handUp(visible, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean isSuccess, int ret, String msg) {
            }
        });
    }

    /**
     * Must run before any other method that uses player, since it is the only place player is
     * created; each call builds a fresh view and joins again with this as the play listener.
     */
    @Override
    public void reset() {
        // The static SDK flag is set ahead of join so it is already in place when the session
        // starts.
        GenseeConfig.isNeedChatMsg = true;
        InitParam param = new InitParam();
        param.setDomain(AppConfig.getInstance().getDomain());
        param.setLiveId(sessionConfig.getLiveId());
        param.setJoinPwd(sessionConfig.getJoinPassword());
        param.setUserId(sessionConfig.getUserId());
        param.setNickName(sessionConfig.getNickname());
        param.setServiceType(ServiceType.TRAINING);
        player = new GenseePlayerView();
        GSVideoViewEx gsVideoView = sessionConfig.getVideoView();
        gsVideoView.setVisibility(View.VISIBLE);
        player.setGSVideoView(gsVideoView);
        GSDocViewGx docView = sessionConfig.getDocView();
        docView.setVisibility(View.VISIBLE);
        player.setGSDocViewGx(docView);
        player.setLocalVideoView(sessionConfig.getLocalVideoView());
        player.setOnChatListener(this);
        // 投票监听
        player.setOnVoteListener(voteListener);
        // Join is asynchronous: progress and failure arrive later through onJoin and onErr.
        player.join(context, param, this);
    }

    /**
     * A true argument opens whichever devices are currently invited; false declines and closes
     * them and clears both invitation flags, so a device reopens only after a new onInvite.
     */
    @Override
    public void setMuted(boolean muted) {
        speakingAllowed = muted;
        if (muted) {
            if (cameraInvited) {
                setCameraOpen(true);
            }
            if (micInvited) {
                player.openMic(context, true, null);
            }
        } else {
            // True only for one device manufacturer on API levels 24 and 25 (greater than 23 and
            // less than 26); in that case with a camera invitation, closing moves to the
            // background task.
            boolean shouldClose = android.os.Build.MANUFACTURER.equals("OPPO") && android.os.Build.VERSION.SDK_INT > 23 && android.os.Build.VERSION.SDK_INT < 26;
            if (shouldClose && cameraInvited) {
                resetDevices();
            } else {
                player.inviteAck(1, false, null);
                player.openMic(context, false, null);
                if (cameraInvited) {
                    player.inviteAck(2, false, null);
                    setCameraOpen(false);
                }
            }
            // Cleared on both branches, so a later setMuted(true) opens nothing until onInvite
            // sets a flag again.
            cameraInvited = false;
            micInvited = false;
        }
    }

    /**
     * Guarded because onFinish can run when reset never created a player; leave is called before
     * the player is released.
     */
    @Override
    public void onFinish() {
        if (player != null) {
            player.leave();
            player.release(context);
        }
    }

    /**
     * quality must be a valid index into idcList, such as a value from currentState; the switch
     * result arrives later in the callback and is posted as code 37 with the success flag.
     */
    @Override
    public void setProgress(int quality) {
        if (idcList != null && !idcList.isEmpty()) {
            player.setIdcId(idcList.get(quality).getIdcId(), new OnTaskRet() {
                @Override
                public void onTaskRet(boolean isSuccess, int ret, String msg) {
                    pendingMessage = handler.obtainMessage(37, isSuccess);
                    handler.sendMessage(pendingMessage);
                }
            });
        }
    }

    /**
     * Sends local text to public chat using the content for both text fields, a random UUID as
     * message id and sender role 8.
     */
    @Override
    public void showChatMessage(ChatMessage message) {
        String msgId = UUID.randomUUID().toString();
        ChatMsg livingMessage = new ChatMsg(message.getContent(), message.getContent(), 0, msgId);
        livingMessage.setSenderId(message.getSenderId());
        livingMessage.setSenderRole(8);
        // The timestamp is in whole seconds: 12,345 ms gives 12.
        livingMessage.setTimeStamp(System.currentTimeMillis() / 1000L);
        player.chatToPublic(livingMessage, null);
    }

    /**
     * The bridge message's data must be a VotePlayerGroup; any other type fails at the cast before
     * reaching the SDK.
     */
    @Override
    public void setSource(JsBridgeMessage message) {
        player.voteSubmit((VotePlayerGroup) message.getData());
    }

    /**
     * Passes the flag directly to the SDK's audio setting.
     */
    @Override
    public void setCaching(boolean caching) {
        player.audioSet(caching);
    }

    @Override
    public GenseePlayerView getPlayerView() {
        return player == null ? null : player;
    }

    /**
     * Always reports playing, whatever the player's state.
     */
    @Override
    public boolean isPlaying() {
        return true;
    }

    @Override
    public void onAudioLevel(int i) {
    }

    /**
     * When the session config ignores caching, buffering changes are dropped; otherwise the flag
     * is posted as code 39.
     */
    @Override
    public void onCaching(boolean b) {
        if (sessionConfig.isCachingIgnored()) {
            return;
        }
        pendingMessage = handler.obtainMessage(39, b);
        handler.sendMessage(pendingMessage);
    }

    /**
     * Notify 1 posts code 33 and accepts the camera invitation (type 2); notify 2 posts code 34
     * and declines it; any other value is ignored.
     */
    @Override
    public void onCameraNotify(int i) {
        switch (i) {
            case 1:
                handler.sendEmptyMessage(33);
                player.inviteAck(2, true, null);
                break;
            case 2:
                handler.sendEmptyMessage(34);
                player.inviteAck(2, false, null);
                break;
        }
    }

    @Override
    public void onChatWithPerson(ChatMsg chatMsg) {
    }

    /**
     * Null messages are dropped; otherwise the SDK message is copied into the app's ChatMessage
     * with the arrival time in seconds, the role as text and the live flag set.
     */
    @Override
    public void onChatWithPublic(ChatMsg chatMsg) {
        if (chatMsg == null) {
            return;
        }
        ChatMessage msg = new ChatMessage();
        msg.setSender(chatMsg.getSender());
        msg.setSenderId(chatMsg.getSenderId());
        msg.setTimestamp(System.currentTimeMillis() / 1000L);
        msg.setSenderRole(String.valueOf(chatMsg.getSenderRole()));
        msg.setLive(true);
        msg.setContent(chatMsg.getContent());
        // The filter chooses the code: a filtered message goes out as 32 and any other as 27, both
        // carrying the same ChatMessage.
        Message chatMessage = handler.obtainMessage(MessageFilter.isFiltered(msg) ? 32 : 27);
        chatMsg.setTimeStamp(System.currentTimeMillis() / 1000L);
        chatMessage.obj = msg;
        handler.sendMessage(chatMessage);
    }

    @Override
    public void onChatcensor(String s, String s1) {
    }

    @Override
    public void onDocSwitch(int i, String s) {
    }

    @Override
    public void onDoubleTeacherStatusChange(int i) {
    }

    /**
     * Every error sends two messages: code 41 with the raw error code, then code 29 with a text
     * chosen from -104, 3 and -101, and any other code falls to the default text.
     */
    @Override
    public void onErr(int errorCode) {
        pendingMessage = handler.obtainMessage(41);
        pendingMessage.obj = errorCode;
        handler.sendMessage(pendingMessage);
        pendingMessage = handler.obtainMessage(29);
        switch (errorCode) {
            case -104:
                pendingMessage.obj = "网络请求失败";
                break;
            case 3:
                pendingMessage.obj = "直播id不正确";
                break;
            case -101:
                pendingMessage.obj = "请求超时，请稍后重试";
                break;
            default:
                pendingMessage.obj = "直播回放id不正确";
                break;
        }
        handler.sendMessage(pendingMessage);
    }

    @Override
    public void onFileShare(int i, String s, String s1) {
    }

    @Override
    public void onFileShareDl(int i, String s, String s1) {
    }

    @Override
    public void onGetUserInfo(UserInfo[] userInfos) {
    }

    @Override
    public void onGotoPay(PayInfo payInfo) {
    }

    @Override
    public void onHongbaoEnable(boolean b) {
    }

    /**
     * Keeps the list for currentState and setProgress and posts its size as code 35, using 0 for a
     * null list.
     */
    @Override
    public void onIdcList(List<PingEntity> list) {
        idcList = list;
        pendingMessage = handler.obtainMessage(35, (list == null ? 0 : list.size()));
        handler.sendMessage(pendingMessage);
    }

    /**
     * A new invitation sets the matching flag and either opens devices at once, when speaking is
     * already allowed, or posts code 40; a revoked one declines that media type and runs the full
     * close path of setMuted(false).
     */
    @Override
    public void onInvite(int mediaType, boolean invited) {
        inviteType = mediaType;
        if (invited) {
            if (mediaType == 2) {
                cameraInvited = true;
            }
            if (mediaType == 1) {
                micInvited = true;
            }
            if (speakingAllowed) {
                setMuted(true);
            } else {
                handler.sendEmptyMessage(40);
            }
        } else {
            player.inviteAck(mediaType, false, null);
            setMuted(false);
        }
    }

    /**
     * Codes 6 and 7 mark joining in progress or success; every other code first posts 41 with the
     * raw code, so for example 8 sends 41, then 38, then 29 carrying its text.
     */
    @Override
    public void onJoin(int errorCode) {
        if (errorCode != 6 && errorCode != 7) {
            pendingMessage = handler.obtainMessage(41);
            pendingMessage.obj = errorCode;
            handler.sendMessage(pendingMessage);
        }
        if (errorCode == 8) {
            handler.sendEmptyMessage(38);
        }
        switch (errorCode) {
            case 6:
                pendingMessage = handler.obtainMessage(24);
                pendingMessage.obj = "加入成功";
                // Only a successful join starts the delayed warning notice.
                scheduleWelcome();
                break;
            case 7:
                pendingMessage = handler.obtainMessage(24);
                pendingMessage.obj = "正在加入";
                break;
            case 8:
                pendingMessage = handler.obtainMessage(29);
                pendingMessage.obj = "连接失败";
                break;
            case 11:
                pendingMessage = handler.obtainMessage(29);
                pendingMessage.obj = "老师正在准备中，请耐心等待哦";
                break;
            case 12:
                pendingMessage = handler.obtainMessage(29);
                pendingMessage.obj = "人数已满";
                break;
            // Unlisted codes still send 29, with the numeric code appended to the text.
            default:
                pendingMessage = handler.obtainMessage(29);
                pendingMessage.obj = "错误：errCode=" + errorCode;
                break;
        }
        handler.sendMessage(pendingMessage);
    }

    /**
     * The leave reason travels in arg1 rather than obj.
     */
    @Override
    public void onLeave(int param) {
        pendingMessage = handler.obtainMessage(23);
        pendingMessage.arg1 = param;
        handler.sendMessage(pendingMessage);
    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {
    }

    @Override
    public void onLiveText(String s, String s1) {
    }

    @Override
    public void onLottery(int i, String s) {
    }

    @Override
    public void onMedalPraise(MedalPraiseResult medalPraiseResult) {
    }

    /**
     * Notify 1 posts code 21 and accepts the mic invitation (type 1); notify 2 posts code 22 and
     * declines it; any other value is ignored.
     */
    @Override
    public void onMicNotify(int mediaType) {
        switch (mediaType) {
            case 1:
                handler.sendEmptyMessage(21);
                player.inviteAck(1, true, null);
                break;
            case 2:
                handler.sendEmptyMessage(22);
                player.inviteAck(1, false, null);
                break;
        }
    }

    @Override
    public void onModuleFocus(int i) {
    }

    /**
     * The mute flag is posted as code 28 with the boolean as obj.
     */
    @Override
    public void onMute(boolean b) {
        pendingMessage = handler.obtainMessage(28, b);
        handler.sendMessage(pendingMessage);
    }

    @Override
    public void onPageSize(int i, int i1, int i2) {
    }

    @Override
    public void onPublicMsg(BroadCastMsg broadCastMsg) {
    }

    /**
     * The publish state is posted as code 30 with the boolean as obj.
     */
    @Override
    public void onPublish(boolean b) {
        pendingMessage = handler.obtainMessage(30, b);
        handler.sendMessage(pendingMessage);
    }

    /**
     * Only the start of reconnecting is reported, as code 36; onReconnection posts nothing.
     */
    @Override
    public void onReconnecting() {
        handler.sendEmptyMessage(36);
    }

    @Override
    public void onReconnection() {
    }

    @Override
    public void onRedBagTip(RewardResult rewardResult) {
    }

    @Override
    public void onRewordEnable(boolean b, boolean b1) {
    }

    @Override
    public void onRollcall(int i) {
    }

    @Override
    public void onRoomMute(boolean b) {
    }

    @Override
    public void onRosterTotal(int i) {
    }

    @Override
    public void onScreenStatus(boolean b) {
    }

    @Override
    public void onStuPriChat(boolean b) {
    }

    @Override
    public void onSubject(String s) {
    }

    @Override
    public void onThirdVote(String s) {
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {
    }

    /**
     * Video start and end post codes 25 and 26 with no payload.
     */
    @Override
    public void onVideoBegin() {
        handler.sendEmptyMessage(25);
    }

    @Override
    public void onVideoDataNotify() {
    }

    @Override
    public void onVideoEnd() {
        handler.sendEmptyMessage(26);
    }

    @Override
    public void onVideoSize(int i, int i1, boolean b) {
    }

    /**
     * Turns off mic and camera in doInBackground, off the calling thread; it returns nothing and
     * has no completion step.
     */
    @SuppressLint("StaticFieldLeak")
    class CloseDevicesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            player.openMic(context, false, null);
            player.openCamera(context, false, null);
            return null;
        }
    }
}
