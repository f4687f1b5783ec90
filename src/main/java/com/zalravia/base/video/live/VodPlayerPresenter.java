/*
 * Drives an on-demand or playback session through the Gensee VodSite and VODPlayer. startVod fills
 * an InitParam from the LiveSessionConfig, asks VodSite for a vod object and, in playback mode,
 * starts playing. VodSite then calls onVodObject, which requests the detail that arrives in
 * onVodDetail. Site and player callbacks do not touch views: each turns its data into a Message
 * with a numeric code and posts it to playbackHandler. pageList is shared by onDocInfo and onInit,
 * so the document page list is built and posted at most once; lastMessage only holds the most
 * recently obtained message.
 */
package com.zalravia.base.video.live;

import android.os.Message;
import android.view.View;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.PageInfo;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.vod.VodSite;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.video.LiveSessionConfig;
import com.zalravia.common.config.AppConfig;
import com.zalravia.common.util.filter.MessageFilter;
import com.zalravia.common.account.AccountManager;
import com.zalravia.extensible.video.model.ChatMessage;
import com.zalravia.extensible.video.model.LocalPage;
import com.zalravia.extensible.video.model.PageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播播放器
 */
public class VodPlayerPresenter extends BasePlayer implements VodSite.OnVodListener, GSOLPlayer.OnOLPlayListener {

    /**
     * 回放id不正确
     */
    private static final int ERR_INVALID_ID = 14;

    /**
     * 点播不存在
     */
    private static final int ERR_VOD_NOT_FOUND = 15;

    /**
     * 点播密码错误
     */
    private static final int ERR_WRONG_PASSWORD = 16;

    /**
     * 不支持移动设备
     */
    private static final int ERR_UNSUPPORTED_DEVICE = 18;

    /**
     * 提示请求超时错误
     */
    private static final int ERR_TIMEOUT = -101;

    /**
     * 提示接口请求未知错误
     */
    private static final int ERR_UNKNOWN = -102;

    /**
     * 提示网络未连接错误
     */
    private static final int ERR_NO_NETWORK = -104;

    /**
     * 服务接口类
     */
    private VodSite vodSite;

    /**
     * 播放器
     */
    private VODPlayer player;

    /**
     * 提示消息对象
     */
    private Message lastMessage;

    /**
     * 直播文档/信息
     */
    private List<LocalPage> pageList;

    /**
     * 播放器父视图
     */
    private LiveSessionConfig host;

    /**
     * Creates the playbackHandler bound to this presenter and takes controller from the
     * AccountManager singleton; the same object is passed to the VodSite constructor in startVod.
     * No site or player exists until startVod runs.
     */
    public VodPlayerPresenter(LiveSessionConfig hostView) {
        this.playbackHandler = new PlaybackHandler(this);
        this.controller = AccountManager.getInstance().get();

        this.host = hostView;
    }

    /*******************************************************************************************
     * 初始化播放器
     ******************************************************************************************/

    /**
     * 直播播放器初始化
     */
    @Override
    public void startVod() {

        GenseeConfig.isNeedChatMsg = true;

        host.getVideoView().setVisibility(View.VISIBLE);

        InitParam initParam = new InitParam();

        // The domain comes from app-wide config, while the live id, join password, user id and
        // nickname come from the session host.
        initParam.setDomain(AppConfig.getInstance().getDomain());
        initParam.setLiveId(host.getLiveId());
        initParam.setJoinPwd(host.getJoinPassword());

        // 用户ID加上固定偏移
        long userId = host.getUserId() + 1000000000L;
        // Example: a host user id of 42 is sent as 1000000042; the L suffix makes the sum a long.
        initParam.setUserId(userId);

        initParam.setNickName(host.getNickname());
        initParam.setServiceType(ServiceType.TRAINING);

        vodSite = new VodSite(controller);
        // The listener is registered before getVodObject so that the resulting onVodObject or
        // onVodErr callback reaches this presenter.
        vodSite.setVodListener(this);
        vodSite.getVodObject(initParam);

        // play, pause and resume use this field without a null check, so they require startVod to
        // have run first.
        player = new VODPlayer();
        player.setGSDocViewGx(host.getDocView());
        player.setGSVideoView(host.getVideoView());

        // Only playback sessions start at once: the position is reset to 0 when a playbackControl
        // exists, then play is called. Other sessions wait for a later play call.
        if (host.isPlayback()) {
            if (null != playbackControl) {
                playbackControl.seekTo(0L);
            }
            play();
        }
    }

    /*******************************************************************************************
     * 操作播放器接口
     ******************************************************************************************/

    /**
     * 开始播放视频
     */
    @Override
    public void play() {
        host.getDocView().setVisibility(View.VISIBLE);
        // Plays the playback id in playback mode and the live id otherwise. This presenter is
        // passed as the OLPlay listener, so onInit, onPosition, onVideoStart and the other player
        // callbacks arrive here.
        player.play(host.isPlayback() ? host.getPlaybackId() : host.getLiveId(), this, "", false);
    }

    /**
     * 播放器暂停
     */
    @Override
    public void pause() {
        // No null check, unlike stop and seekTo; this and resume assume startVod created the
        // player.
        player.pause();
    }

    /**
     * 播放器继续播放
     */
    @Override
    public void resume() {
        player.resume();
    }

    /**
     * 播放器停止
     */
    @Override
    public void stop() {
        // Null-guarded so it does nothing before startVod. It both stops and releases, so callers
        // do not need a separate release call.
        if (null != player) {
            player.stop();
            player.release();
        }
    }

    /**
     * 播放器释放
     */
    @Override
    public void release() {
        if (null != player) player.release();
    }

    /**
     * 播放速度
     *
     * @param speed 0正常，1为1.25倍，2为1.5倍，3为1.75倍，4为2倍
     */
    @Override
    public void setSpeed(int speed) {
        // Maps the index to a PlaySpeed; for example, 2 becomes SPEED_150. Any value outside 0..4
        // matches no case and leaves the speed unchanged.
        switch (speed) {
            case 0:
                player.setSpeed(PlaySpeed.SPEED_NORMAL, null);
                break;
            case 1:
                player.setSpeed(PlaySpeed.SPEED_125, null);
                break;
            case 2:
                player.setSpeed(PlaySpeed.SPEED_150, null);
                break;
            case 3:
                player.setSpeed(PlaySpeed.SPEED_175, null);
                break;
            case 4:
                player.setSpeed(PlaySpeed.SPEED_200, null);
                break;
        }
    }

    /**
     * 播放seek
     *
     * @param deta 相对于0的播放位置
     */
    @Override
    public void seekTo(int deta) {
        // deta is forwarded as is; the null guard makes a seek before startVod a no-op.
        if (null != player) player.seekTo(deta);
    }

    /**
     * 缓冲状态回调
     *
     * @param caching 是否正在缓冲
     */
    @Override
    public void onCaching(boolean caching) {
        // The caching flag is boxed into obj under code 14.
        lastMessage = playbackHandler.obtainMessage(14, caching);
        playbackHandler.sendMessage(lastMessage);
    }

    /**
     * 获取到的聊天消息列表
     *
     * @param msgs 聊天消息列表
     */
    @Override
    public void onChat(List<ChatMsg> msgs) {
        // Each ChatMsg is copied into a ChatMessage marked live, with its role turned into a
        // string, and MessageFilter sorts it into one of two lists.
        List<ChatMessage> unFilterMessages = new ArrayList<>();
        List<ChatMessage> filterMessages = new ArrayList<>();
        Message messageFilter = playbackHandler.obtainMessage(11);
        lastMessage = playbackHandler.obtainMessage(7);

        for (ChatMsg msg : msgs) {
            ChatMessage entity = new ChatMessage();
            entity.setSenderId(msg.getSenderId());
            entity.setContent(msg.getContent());
            entity.setSender(msg.getSender());
            entity.setTimestamp(msg.getTimeStamp());
            entity.setSenderRole(String.valueOf(msg.getSenderRole()));
            entity.setLive(true);

            if (MessageFilter.isFiltered(entity)) {
                filterMessages.add(entity);
            } else {
                unFilterMessages.add(entity);
            }
        }

        // The unfiltered list is posted under code 7 on every call, even when empty; the filtered
        // list is posted under code 11 only when non-empty. Example: three messages with one
        // filtered give a code-7 message with two entries and a code-11 message with one.
        lastMessage.obj = unFilterMessages;
        playbackHandler.sendMessage(lastMessage);

        if (filterMessages.isEmpty()) return;
        messageFilter.obj = filterMessages;
        playbackHandler.sendMessage(messageFilter);
    }

    /**
     * 文档初始化成功
     *
     * @param data 文档，包含内容和分页
     */
    @Override
    public void onDocInfo(List<DocInfo> data) {

        // Skips null or empty input, and skips entirely once pageList exists, so documents are
        // posted at most once whether they arrive here or in onInit.
        if (null == data || data.isEmpty() || null != pageList) return;

        // Code 20 with true is posted before the code-12 page list, and one handler delivers them
        // in that order.
        lastMessage = playbackHandler.obtainMessage(20, true);
        playbackHandler.sendMessage(lastMessage);

        lastMessage = playbackHandler.obtainMessage(12);
        pageList = buildPageList(data);
        lastMessage.obj = pageList;
        playbackHandler.sendMessage(lastMessage);
    }

    /**
     * 接口调用错误
     *
     * @param errCode 错误码
     */
    @Override
    public void onError(int errCode) {
        // Each error produces two messages: code 16 with the raw errCode in obj, then code 10 with
        // display text. Codes 1, 6 and 7 have fixed texts; any other code, for example 3, becomes
        // "错误：errCode=3".
        lastMessage = playbackHandler.obtainMessage(16);
        lastMessage.obj = errCode;
        playbackHandler.sendMessage(lastMessage);

        lastMessage = playbackHandler.obtainMessage(10);
        switch (errCode) {
            case 1:
                lastMessage.obj = "播放失败";
                break;
            case 6:
                lastMessage.obj = "视频路径错误";
                break;
            case 7:
                lastMessage.obj = "播放初始化失败";
                break;
            default:
                lastMessage.obj = "错误：errCode=" + errCode;
                break;
        }
        playbackHandler.sendMessage(lastMessage);
    }

    /**
     * 初始化播放相关
     *
     * @param code       整数，0：表示初始化成功，其他表示失败
     * @param firGPS     是否优先使用gps服务器
     * @param template   录制模板
     * @param pageInfoes 文档信息列表
     */
    @Override
    public void onInit(int code, boolean firGPS, int template, List<DocInfo> pageInfoes) {
        // The player is paused as soon as initialisation reports back, whatever the code.
        player.pause();

        boolean noNetwork = false;
        // The network check runs only outside playback mode. In playback, noNetwork stays false,
        // so code 15 is never posted and the code-2 message carries false.
        if (!host.isPlayback()) {
            noNetwork = !NetworkUtils.getInstance().isConnected(); // 判断是否有网络
        }

        // 判断是否存在文档信息
        boolean loadDoc = null == pageInfoes || pageInfoes.isEmpty();

        if (noNetwork) playbackHandler.sendEmptyMessage(15);

        // Code 0 posts code 2 with the recording template in arg1 and the no-network flag in obj.
        // Any other code posts code 16 with that code, the same code onError and onVodErr use for
        // raw errors.
        if (code == 0) {
            lastMessage = playbackHandler.obtainMessage(2);
            lastMessage.arg1 = template;
            lastMessage.obj = noNetwork;
            playbackHandler.sendMessage(lastMessage);
        } else {
            lastMessage = playbackHandler.obtainMessage(16);
            lastMessage.obj = code;
            playbackHandler.sendMessage(lastMessage);
        }

        // loadDoc is true when init brought no document info; in that case code 20 is posted with
        // false. Otherwise the page list is built and posted under code 12, unless onDocInfo
        // already did so.
        if (loadDoc) {
            lastMessage = playbackHandler.obtainMessage(20, false);
            playbackHandler.sendMessage(lastMessage);
        } else {
            if (null == pageList) {
                lastMessage = playbackHandler.obtainMessage(12);
                pageList = buildPageList(pageInfoes);
                lastMessage.obj = pageList;
                playbackHandler.sendMessage(lastMessage);
            }
        }
    }

    /**
     * 页面尺寸回调
     */
    @Override
    public void onPageSize(int docId, int pos, int partId) {
        // Posts code 19 with docId boxed in obj.
        lastMessage = playbackHandler.obtainMessage(19, docId);
        playbackHandler.sendMessage(lastMessage);
    }

    /**
     * 播放暂停
     */
    @Override
    public void onPlayPause() {
        // Pause, resume, stop, video start and video end carry no data and post the bare codes 3,
        // 4, 8, 9 and 18.
        playbackHandler.sendEmptyMessage(3);
    }

    /**
     * 播放恢复
     */
    @Override
    public void onPlayResume() {
        playbackHandler.sendEmptyMessage(4);
    }

    /**
     * 播放停止
     */
    @Override
    public void onPlayStop() {
        playbackHandler.sendEmptyMessage(8);
    }

    /**
     * 返回播放位置
     *
     * @param position 播放位置
     */
    @Override
    public void onPosition(int position) {
        // The position travels in arg1 here, while onSeek boxes it into obj, so receivers of codes
        // 5 and 6 read different fields.
        lastMessage = playbackHandler.obtainMessage(5, position, 0);
        playbackHandler.sendMessage(lastMessage);
    }

    /**
     * 回放seek结束
     *
     * @param position 播放位置
     */
    @Override
    public void onSeek(int position) {
        lastMessage = playbackHandler.obtainMessage(6, position);
        playbackHandler.sendMessage(lastMessage);
    }

    /**
     * 视频播放结束
     */
    @Override
    public void onVideoEnd() {
        playbackHandler.sendEmptyMessage(18);
    }

    /**
     * 视频开始播放
     */
    @Override
    public void onVideoStart() {
        playbackHandler.sendEmptyMessage(9);
    }

    /**
     * 返回点播详情
     *
     * @param vodObject 点播对象
     */
    @Override
    public void onVodDetail(VodObject vodObject) {
        // 开始时间换算为秒，并加上8小时偏移
        lastMessage = playbackHandler.obtainMessage(13, (vodObject.getStartTime() / 1000L) + 28800L);
        // Example: a start time of 1,700,000 ms becomes 1,700 s; adding 28,800 gives 30,500,
        // posted under code 13.
        playbackHandler.sendMessage(lastMessage);
    }

    /**
     * 接口调用错误
     *
     * @param errCode 错误码
     */
    @Override
    public void onVodErr(int errCode) {
        // As in onError, code 16 with the raw code goes first, then code 10 with a text.
        lastMessage = playbackHandler.obtainMessage(16);
        lastMessage.obj = errCode;
        playbackHandler.sendMessage(lastMessage);

        lastMessage = playbackHandler.obtainMessage(10);
        switch (errCode) {
            case 14:
                lastMessage.obj = "回放id不正确";
                break;
            case 15:
                lastMessage.obj = "点播不存在";
                break;
            case 16:
                lastMessage.obj = "点播密码错误";
                break;
            case 18:
                lastMessage.obj = "不支持移动设备";
                break;
            // In playback mode, -104 and ERR_UNKNOWN return early after code 16 was already
            // posted, so playback receives only the raw code and no text. Outside playback they
            // get their texts.
            case -104:
                if (host.isPlayback()) return;
                lastMessage.obj = "无网络连接，请检查网络设置";
                break;
            case ERR_TIMEOUT:
                lastMessage.obj = "请求超时，请稍后重试";
                break;
            case ERR_UNKNOWN:
                if (host.isPlayback()) return;
                lastMessage.obj = "未知错误";
                break;
            default:
                lastMessage.obj = "错误：errCode=" + errCode;
                break;
        }
        playbackHandler.sendMessage(lastMessage);
    }

    /**
     * 获取到点播id后查询点播详情
     *
     * @param vodObjectStr 点播id
     */
    @Override
    public void onVodObject(String vodObjectStr) {
        // Requests the detail, which arrives through onVodDetail, and posts code 1 with the id
        // string.
        vodSite.getVodDetail(vodObjectStr);

        lastMessage = playbackHandler.obtainMessage(1, vodObjectStr);
        playbackHandler.sendMessage(lastMessage);
    }

    /**
     * This and the following empty callbacks post nothing to playbackHandler, so their events
     * never reach the controller side.
     */
    @Override
    public void onIdle() {

    }

    @Override
    public void onReset() {

    }

    /**
     * 音量大小回调
     *
     * @param audioLevel 音量大小
     */
    @Override
    public void onAudioLevel(int audioLevel) {

    }

    /**
     * 返回公告信息
     *
     * @param broadCastMsgs 公告列表
     */
    @Override
    public void onBroadCastMsg(List<BroadCastMsg> broadCastMsgs) {

    }

    /**
     * 聊天屏蔽通知
     */
    @Override
    public void onChatCensor(String type, String notic) {

    }

    /**
     * 返回聊天历史
     */
    @Override
    public void onChatHistory(String chatId, List<ChatMsg> chatMsgs, int fromTime, boolean hasNextPag) {

    }

    /**
     * 返回播放界面宽高
     *
     * @param width  宽
     * @param height 高
     */
    @Override
    public void onLayoutSet(int width, int height) {

    }

    /**
     * 返回问答历史
     */
    @Override
    public void onQaHistory(String docId, List<QAMsg> qaMsgs, int pos, boolean hasNextPag) {

    }

    /**
     * 点播信息
     */
    @Override
    public void onRecordInfo(long m_st, long m_et, long e_et) {

    }

    /**
     * 视频大小
     *
     * @param width  宽
     * @param height 高
     */
    @Override
    public void onVideoSize(int width, int height, int pos) {

    }

    /**
     * 构建文档
     *
     * @param data 文档信息列表
     */
    private List<LocalPage> buildPageList(List<DocInfo> data) {
        // Flattens every page of every document into one list, in order, wrapping each PageInfo in
        // a PageItem; documents with null or empty page lists are skipped. Example: documents with
        // 3, 0 and 2 pages give 5 items.
        List<LocalPage> dataList = new ArrayList<>();

        // Null or empty input yields an empty list rather than null. Once assigned, pageList
        // becomes non-null, and later rebuilds are skipped.
        if (null == data || data.isEmpty()) return dataList;

        for (DocInfo docInfo : data) {
            List<PageInfo> pageInfos = docInfo.getPages();
            if (null == pageInfos || pageInfos.size() <= 0) {
                continue;
            }

            for (PageInfo pageInfo : pageInfos) {
                dataList.add(new PageItem(pageInfo));
            }
        }

        return dataList;
    }
}
