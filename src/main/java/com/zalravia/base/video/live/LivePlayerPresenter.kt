/*
 * Runs one live-stream viewing session: it logs in to the live SDK for the configured channel,
 * then wires the live video view, the document web view, the chat room and several socket
 * listeners, and passes their events on to the controller inherited from PlayerPresenter. reset()
 * is the entry point, and all setup beyond assigning the two views happens inside its
 * login-success callback, in a fixed order. Incoming socket traffic comes through shared
 * observers, and each handler filters by event name and usually by whether the socket's logged-in
 * channel equals initVideo's channel. Outgoing traffic (document brush strokes, chat text,
 * JS-bridge events) goes out through the socket wrapper or the chat manager. onFinish() removes
 * the listeners and destroys the SDK objects only when isLoggedIn is set; it releases the login
 * manager and the history request in every case.
 */
package com.zalravia.base.video.live

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import com.easefun.polyv.businesssdk.api.common.player.PolyvPlayError
import com.easefun.polyv.businesssdk.api.common.player.listener.IPolyvVideoViewListenerEvent
import com.easefun.polyv.businesssdk.api.common.ppt.PolyvLivePPTProcessor
import com.easefun.polyv.businesssdk.model.ppt.PolyvPPTAuthentic
import com.easefun.polyv.businesssdk.model.video.PolyvLiveMarqueeVO
import com.easefun.polyv.livescenes.chatroom.PolyvChatroomManager
import com.easefun.polyv.livescenes.log.ppt.PolyvPPTElog
import com.easefun.polyv.livescenes.net.PolyvApiManager
import com.easefun.polyv.livescenes.socket.PolyvSocketWrapper
import com.easefun.polyv.livescenes.video.PolyvLiveVideoView
import com.plv.business.api.common.player.listener.IPLVVideoViewListenerEvent
import com.plv.business.api.common.ppt.PLVLivePPTProcessor
import com.plv.business.api.common.ppt.PLVPPTWebView
import com.plv.business.model.video.PLVBaseVideoParams
import com.plv.business.model.video.PLVLiveVideoParams
import com.plv.business.model.video.PLVWatermarkVO
import com.plv.foundationsdk.rx.PLVRxTimer
import com.plv.foundationsdk.utils.PLVControlUtils
import com.plv.foundationsdk.utils.PLVFormatUtils
import com.plv.foundationsdk.utils.PLVGsonUtil
import com.plv.foundationsdk.web.PLVWebMessageProcessor
import com.plv.foundationsdk.web.PLVWebview
import com.plv.livescenes.chatroom.PLVChatroomManager
import com.plv.livescenes.chatroom.PLVLocalMessage
import com.plv.livescenes.document.model.PLVPPTStatus
import com.plv.livescenes.feature.login.IPLVSceneLoginManager
import com.plv.livescenes.feature.login.PLVLiveLoginResult
import com.plv.livescenes.feature.login.PLVSceneLoginManager
import com.plv.livescenes.linkmic.manager.PLVLinkMicConfig
import com.plv.livescenes.log.PLVELogSender
import com.plv.livescenes.model.jsbridge.PLVJSBridgeSocketMessageVO
import com.plv.livescenes.socket.PLVSocketWrapper
import com.plv.livescenes.video.api.IPLVLiveListenerEvent
import com.plv.socket.event.PLVEventHelper
import com.plv.socket.event.chat.PLVBanIpEvent
import com.plv.socket.event.chat.PLVUnshieldEvent
import com.plv.socket.event.login.PLVKickEvent
import com.plv.socket.event.login.PLVLoginEvent
import com.plv.socket.event.login.PLVLoginRefuseEvent
import com.plv.socket.event.login.PLVReloginEvent
import com.plv.socket.event.ppt.PLVOnSliceIDEvent
import com.plv.socket.event.ppt.PLVOnSliceStartEvent
import com.plv.socket.impl.PLVSocketMessageObserver
import com.plv.socket.net.model.PLVSocketLoginVO
import com.plv.socket.socketio.PLVSocketIOClient
import com.plv.socket.socketio.PLVSocketIOObservable
import com.plv.socket.status.PLVSocketStatus
import com.zalravia.base.play.view.PlayerMarker
import com.zalravia.base.video.LiveSessionConfig
import com.zalravia.common.config.AppConfig
import com.zalravia.common.util.filter.MessageFilter
import com.zalravia.common.account.AccountManager
import com.zalravia.extensible.video.model.AnswerSheet
import com.zalravia.extensible.video.model.ChatMessage
import com.zalravia.extensible.video.model.JsBridgeMessage
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.socket.client.Ack
import kotlin.properties.Delegates
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * initVideo supplies the channel id, user id, nickname, the two views and the auto-play flag, and
 * receives the live session id whenever it changes.
 */
class LivePlayerPresenter(val initVideo: LiveSessionConfig) : PlayerPresenter() {


    /**
     * Set true only on login success and false on failure; onFinish relies on it to know whether
     * the video, link-mic, chat, document and socket objects were set up and must be destroyed.
     */
    var isLoggedIn = false


    /**
     * Kept so onFinish can remove this exact listener from the socket observer.
     */
    var answerSheetListener: PLVSocketMessageObserver.OnMessageListener? = null


    /**
     * Set by the finishClass socket event and by a failed login, and cleared on login success;
     * while true, the no-live callback skips its error code and message.
     */
    var isFinished = false

    /**
     * Guards sendSystemNotice, so the notice is added at most once per presenter even though
     * loadChatHistory can trigger it from two places.
     */
    private var noticeSent = false


    /**
     * Reuses one AnswerSheet for every question and result event and overwrites its data from each
     * message; a message that is not a JSON object makes the JSONObject constructor throw inside
     * the listener.
     */
    private fun registerAnswerSheetListener() {
        val answerSheet = AnswerSheet()
        answerSheetListener = PLVSocketMessageObserver.OnMessageListener { listenEvent, event, message ->
            Log.e(TAG, "socket receiveMessage: $message, event: $event, listenEvent: $listenEvent")
            if (TextUtils.equals(event, "GET_TEST_QUESTION_CONTENT")){
                answerSheet.setLiveSessionConfig(initVideo)
                answerSheet.setData(JSONObject(message))
                // Only question-content events clear the options after setData; result events show
                // the sheet with whatever setData left in it.
                answerSheet.getOptions().clear()
                controller.showAnswerSheet(answerSheet)
            } else if (TextUtils.equals(event, "GET_TEST_QUESTION_RESULT")){
                answerSheet.setLiveSessionConfig(initVideo)
                answerSheet.setData(JSONObject(message))
                controller.showAnswerResult(answerSheet)
            }
        }
        // This listener sees every socket message with no channel check; it reacts only to the two
        // answer-sheet event names.
        PLVSocketWrapper.getInstance().getSocketObserver().addOnMessageListener(answerSheetListener)
    }

    /**
     * Created in the login-success callback; public methods check isInitialized, and the video
     * callbacks that use it are registered only after it exists.
     */
    lateinit var linkMicHelper: LinkMicHelper
    /**
     * Set only by the session-id callback; showChatMessage drops outgoing text until it has a
     * value.
     */
    lateinit var mSessionId: String
    /**
     * With Delegates.notNull, reading videoView or docView before reset() assigns them throws
     * IllegalStateException.
     */
    var videoView : PolyvLiveVideoView by Delegates.notNull()
    var docView : PLVPPTWebView by Delegates.notNull()
    /**
     * Assigned in reset(); onFinish calls destroy on it unconditionally, so calling onFinish
     * before reset throws UninitializedPropertyAccessException.
     */
    lateinit var loginManager: IPLVSceneLoginManager
    lateinit var message: Message

    /**
     * Sets the page-load callback before loadWeb so this load's finish or SSL failure is logged,
     * then attaches the JS bridge and the socket listeners that feed slice events into the page.
     */
    private fun setupPpt() {
        docView.setPageLoadCallback(object : PLVWebview.WebPageLoadCallback {
            override fun onLoadStart(
                view: WebView,
                url: String
            ) {
            }

            override fun onLoadFinish(
                view: WebView,
                url: String
            ) {
                PLVELogSender.send(
                    PolyvPPTElog::class.java,
                    "pptLoadFinish",
                        "load finish "
                )
            }

            override fun onLoadSslFailed(
                view: WebView,
                url: String
            ) {
                PLVELogSender.send(
                    PolyvPPTElog::class.java,
                    "pptLoadFailed",
                        "load failed :"
                )
            }
        })

        PLVELogSender.send(
            PolyvPPTElog::class.java,
            "pptLoadStart",
                "load start :"
        )
        docView.loadWeb()
        setupPptJsBridge()
        registerMessageListeners()
    }

    /**
     * Adds two listeners to the shared observer: one forwards drawing events into the document
     * page, the other reacts to layout-change events; both receive every socket message.
     */
    fun registerMessageListeners() {
        docMessageListener = PLVSocketMessageObserver.OnMessageListener { listenEvent, event, message ->
            handleDocMessage(listenEvent, event, message)
        }
        PLVSocketWrapper.getInstance().getSocketObserver().addOnMessageListener(docMessageListener)
        pptMessageListener = PLVSocketMessageObserver.OnMessageListener { listenEvent, event, message ->
            handleSliceMessage(listenEvent, event, message)
        }
        PLVSocketWrapper.getInstance().getSocketObserver().addOnMessageListener(pptMessageListener)
    }

    /**
     * Slice events go into the page unchanged via callUpdateWebView; a LOGIN event is handled only
     * when it is this socket's own user, and then setUser is sent to the page 1000 ms later.
     */
    private fun handleDocMessage(listenEvent: String?, event: String?, message: String?) {
        Log.e(TAG, "docview receiveMessage: $message, event: $event, listenEvent: $listenEvent")
        when(event) {
            "onSliceStart",
            "onSliceDraw",
            "onSliceControl",
            "onSliceOpen",
            "onSliceID" -> docView.callUpdateWebView(message)
            "LOGIN" -> {
                val eventModel = PLVEventHelper.toMessageEventModel(message, PLVLoginEvent::class.java)
                // Comparing with the socket's own loginVO.userId means other viewers joining never
                // overwrite the user shown in the document.
                if (eventModel != null && eventModel.getUser().getUserId() == PLVSocketWrapper.getInstance().loginVO.userId) {
                    // 延迟1秒后把用户信息传给文档
                    PLVRxTimer.delay(1000L) { o -> pushUserToPpt(eventModel, o) }
                }
            }
            else -> {}

        }
    }

    /**
     * The timer's value o is ignored; only the login event's user, as its toString form, is sent
     * to the page.
     */
    private fun pushUserToPpt(
        eventModel: PLVLoginEvent,
        o: Any?
    ) {
        docView.callMessage("setUser", eventModel.getUser().toString())
    }


    /**
     * Both are kept so onFinish can remove them from the socket observer.
     */
    var docMessageListener: PLVSocketMessageObserver.OnMessageListener? = null
    var pptMessageListener: PLVSocketMessageObserver.OnMessageListener? = null


    /**
     * Only changeVideoAndPPTPosition reaches the controller; the other branches stop early when
     * parsing yields null.
     */
    private fun handleSliceMessage(listenEvent: String?, event: String?, message: String?) {
        when (event) {
            "onSliceID" -> {
                val sliceIdEvent =
                    PLVEventHelper.toMessageEventModel(message, PLVOnSliceIDEvent::class.java)
                if (sliceIdEvent == null || !sliceIdEvent.isInClass()) {
                    return
                }
            }
            "onSliceStart" -> {
                val sliceStartEvent =
                    PLVEventHelper.toMessageEventModel(message, PLVOnSliceStartEvent::class.java)
                if (sliceStartEvent == null) {
                    return
                }
            }
            "finishClass" -> {
            }
            "changeVideoAndPPTPosition" -> {
                val changePPTVO = PLVGsonUtil.fromJson(
                    PolyvPPTAuthentic::class.java,
                    message
                )
                if (changePPTVO == null) {
                    return
                }
                val status = changePPTVO.getStatus()
                // A status of "0" passes true and anything else passes false: {"status":"0"} gives
                // true, while "1" or a missing status gives false, because TextUtils.equals(null,
                // "0") is false.
                controller.setVideoAndPptPosition(TextUtils.equals(status, "0"))
            }
            else -> {}
        }
    }
    // --------------------- chatroom初始化 ---------------------

    var chatMessageListener: PLVSocketMessageObserver.OnMessageListener? = null

    /**
     * Captured in onSubscribe so onFinish can cancel a history request that is still running.
     */
    private var chatHistoryDisposable: Disposable? = null


    /**
     * Initializes the chat manager, registers the prohibited-word and room-status callbacks and
     * the live chat listener, and only then starts the async history load, so live SPEAK messages
     * can reach the controller before the history entries do.
     */
    private fun initChatroom() {
        PLVChatroomManager.getInstance().init()
        PLVChatroomManager.getInstance()
            .setProhibitedWordListener { prohibitedMessage, hintMsg, status ->
                onProhibitedWord(
                    prohibitedMessage,
                    hintMsg,
                    status
                )
            }

        // 添加“房间开启／关闭”事件监听器
        PLVChatroomManager.getInstance()
            .addOnRoomStatusListener { status -> onRoomStatusChanged(status) }


        chatMessageListener = PLVSocketMessageObserver.OnMessageListener { listenEvent, event, message ->
            handleChatMessage(listenEvent, event, message)
        }
        PLVSocketWrapper.getInstance().getSocketObserver().addOnMessageListener(chatMessageListener)
        loadChatHistory()
    }

    /**
     * Builds a local entry that did not come from the socket: id -1, an empty nickname, a fixed
     * user type and the time in epoch seconds, so 12345678 ms becomes 12345.
     */
    private fun sendSystemNotice() {
        if (noticeSent) return
        noticeSent = true
        val sysMsg = ChatMessage()
        sysMsg.setNickname("")
        sysMsg.setId(-1)
        sysMsg.setTime(System.currentTimeMillis() / 1000)
        sysMsg.setUserType("9999")
        // The text depends on the app's own AccountManager login state, not on this presenter's
        // SDK login flag.
        sysMsg.setContent(if (AccountManager.getInstance().isLogin()) CHAT_NOTICE_DEFAULT else CHAT_NOTICE_ALT)
        controller.addChatMessage(sysMsg)
    }

    // --------------------- chatroom其他 ---------------------

    private fun handleChatMessage(listenEvent: String?, event: String?, message: String?) {
        // SPEAK is shown only when the socket's channel equals initVideo's; BANIP and UNSHIELD
        // change the chat-ban state only when the event names this socket's user.
        when(event) {
            "SPEAK" -> {
                if (TextUtils.equals(
                        initVideo.getChannelId(),
                        PLVSocketWrapper.getInstance().loginVO.channelId
                    )
                )
                {
                    // Expects a user object, a values array whose first element is the text, and a
                    // time; a malformed message makes JSONObject throw, and a message missing user
                    // or values is dropped.
                    val obj = JSONObject(message)
                    val userObj = obj.optJSONObject("user")
                    val contentObj = obj.optJSONArray("values")
                    val time = obj.optLong("time")
                    var sp: ChatMessage = ChatMessage()
                    if (userObj != null && contentObj != null) {
                        sp.setUserId(userObj.optLong("userId"))
                        // Only index 0 of values is used; optString(0) yields an empty string when
                        // the array is empty.
                        sp.setContent(contentObj.optString(0))
                        sp.setNickname(userObj.optString("nick"))
                        sp.setTime(time)
                        sp.setUserType(userObj.optString("userType"))
                        sp.setFromHistory(false)
                        // MessageFilter decides which controller list the message goes to, so
                        // filtered messages are still passed on rather than dropped.
                        if (MessageFilter.isFiltered(sp)) {
                            controller.addFilteredChatMessage(sp)
                        } else {
                            controller.addChatMessage(sp)
                        }
                    }
                }
            }
            "BANIP" -> run {
                // takeIf lets the model through only when it parsed and its user id matches ours;
                // otherwise ?.run skips the ban.
                PLVEventHelper.toEventModel(listenEvent, event, message, PLVBanIpEvent::class.java).takeIf {
                        eventModel -> eventModel != null && TextUtils.equals(eventModel.getData().getUserId(), PLVSocketWrapper.getInstance().loginVO.userId)
                    }?.run{
                    controller.setChatBanned(true)
                }
            }
            "UNSHIELD" -> run {
                PLVEventHelper.toEventModel(listenEvent, event, message, PLVUnshieldEvent::class.java).takeIf {
                        eventModel -> eventModel != null && TextUtils.equals(eventModel.getData().getUserId(), PLVSocketWrapper.getInstance().loginVO.userId)
                }?.run{
                    controller.setChatBanned(false)
                }
            }
            else -> {

            }
        }
    }



    private fun onProhibitedWord(prohibitedMessage: String, hintMsg: String, status: String) {
        Log.e(TAG, "chatroom onSendProhibitedWord: 发送的消息涉及违禁词")
        if (TextUtils.equals(
                initVideo.getChannelId(),
                PLVSocketWrapper.getInstance().loginVO.channelId
            )
        ) {
        }
    }

    /**
     * The room-status boolean is passed unchanged to setChatBanned, and only when the channels
     * match.
     */
    private fun onRoomStatusChanged(status: Boolean) {
        Log.e(TAG, "chatroom addOnRoomStatusListener: 添加房间开启关闭监听器= $status")
        if (TextUtils.equals(
                initVideo.getChannelId(),
                PLVSocketWrapper.getInstance().loginVO.channelId
            )
        )
            controller.setChatBanned(status)
    }

    // --------------------- 视频播放初始化 ---------------------

    private fun setupVideoListeners() {
        // Both error callbacks only log; neither changes controller state.
        videoView.setOnErrorListener(object : IPolyvVideoViewListenerEvent.OnErrorListener() {
            override fun onError(
                what: Int,
                extra: Int
            ) {
                Log.e(
                    TAG,
                    "主播放器播放失败回调onError$what=$extra"
                )
            }

            override fun onError(error: PolyvPlayError) {
                var stageInfo: String? = ""
                // Play stages 1 to 3 get fixed labels; any other stage is labelled as the main
                // video only when isMainStage() is true and otherwise stays an empty string.
                when (error.playStage) {
                    1 -> stageInfo = "片头广告"
                    2 -> stageInfo = "暖场视频"
                    3 -> stageInfo = "片尾广告"
                    else -> if (error.isMainStage()) {
                        stageInfo = "主视频"
                    }
                }
                // With errorCode 20 and playStage 2, the text ends in "(errorCode:20-2)" followed
                // directly by the play path.
                val message =
                    stageInfo + "播放异常" + error.errorDescribe + " (errorCode:" + error.errorCode + "-" + error.playStage + ")" + error.playPath
                Log.e(
                    TAG,
                    "主播放器播放失败回调onError$message"
                )
            }
        })
        // Live end and stream stop both mark the live status false; the no-live case also removes
        // the render view.
        videoView.setOnNoLiveAtPresentListener(object : IPLVLiveListenerEvent.OnNoLiveAtPresentListener {
            override fun onLiveEnd() {
                controller.setLiveStatus(false)
                Log.e(
                    TAG,
                    "直播结束回调 = onLiveEnd"
                )
            }

            override fun onLiveStop() {
                controller.setLiveStatus(false)
                Log.e(
                    TAG,
                    "直播推流暂停回调 = onLiveStop"
                )
            }

            override fun onNoLiveAtPresent() {
                videoView.removeRenderView()
                Log.e(
                    TAG,
                    "发送当前暂无直播 = onNoLiveAtPresent"
                )
                // Skipped after finishClass or a failed login, so an ended class does not show the
                // no-live error.
                if (!isFinished) {
                    controller.showErrorCode(-2000)
                    controller.showMessage("当前暂无直播")
                }
            }
        })
        // On prepare, the controller gets a toast, live status true and, if auto-play is
        // configured, the start tips.
        videoView.setOnPreparedListener(object : IPLVVideoViewListenerEvent.OnPreparedListener {
            override fun onPrepared() {
                controller.showToast("加入成功")
                controller.setLiveStatus(true)
                if (initVideo.isAutoPlay()) {
                    controller.showStartTips()
                }
                // Defaults to 1 when the model or its line list is missing; setLinesCount runs
                // only above 1, so a model with 3 lines calls setLinesCount(3) and a single line
                // leaves the controller's count untouched.
                var linesCount: Int = 1
                if (videoView.getModleVO() != null && videoView.getModleVO()
                        .getLines() != null
                )
                    linesCount = videoView.getModleVO().getLines().size
                if (linesCount > 1) controller.setLinesCount(linesCount)
                Log.e(
                    TAG,
                    "准备完成回调 = onPrepared"
                )
            }

            override fun onPreparing() {
                Log.e(
                    TAG,
                    "准备中 = onPreparing"
                )
            }
        })
        videoView.setOnLinesChangedListener { linePos ->
            onLinesChanged(
                linePos
            )
        }
        videoView.setOnGetWatermarkVOListener { vo ->
            onWatermarkChanged(
                vo
            )
        }
        videoView.setOnGetMarqueeVoListener(object : IPolyvVideoViewListenerEvent.OnGetMarqueeVoListener() {
            override fun onGetMarqueeVo(marqueeVo: PolyvLiveMarqueeVO) {
            }
        })
        videoView.setOnGestureClickListener { firstDown, isVerticalGesture ->
            onGestureClick(
                firstDown,
                isVerticalGesture
            )
        }
        videoView.setOnGestureLeftDownListener { up, vertical ->
            onGestureLeftDown(
                up,
                vertical
            )
        }
        videoView.setOnGestureLeftUpListener { up, vertical ->
            onGestureLeftUp(
                up,
                vertical
            )
        }
        videoView.setOnGestureRightDownListener { up, vertical ->
            onGestureRightDown(
                up,
                vertical
            )
        }
        videoView.setOnGestureRightUpListener { up, vertical ->
            onGestureRightUp(
                up,
                vertical
            )
        }
        videoView.setOnDanmuServerOpenListener { b ->
            onDanmuServerOpen(
                b
            )
        }
        videoView.setMicroPhoneListener { i ->
            onMicrophoneChanged(
                i
            )
        }
        videoView.setOnPPTShowListener { i -> onPptShow(i) }
        videoView.setOnSupportRTCListener { b ->
            onSupportRtc(
                b
            )
        }
        videoView.setOnSEIRefreshListener { seiInt, seiInfo ->
            onSeiData(
                seiInt,
                seiInfo
            )
        }
        videoView.setOnNetworkStateListener(object : IPLVVideoViewListenerEvent.OnNetworkStateListener {
            override fun onNetworkError(): Boolean {
                return false
            }

            override fun onNetworkRecover(): Boolean {
                return false
            }
        })
        videoView.setOnLowLatencyNetworkQualityListener { i ->
            onLowLatencyNetwork(
                i
            )
        }
        videoView.setOnGetLogoListener { s, linkPicUrl, loadPicUrl, showTime ->
            onGetLogo(
                s,
                linkPicUrl,
                loadPicUrl,
                showTime
            )
        }
        videoView.setOnVideoPauseListener { onVideoPause() }
        videoView.setOnOnlyAudioListener { b -> onOnlyAudio(b) }
        videoView.setOnSessionIdChangedListener { s ->
            onSessionIdChanged(
                s
            )
        }
        // RTC start and end go straight to linkMicHelper, which reset() creates before these
        // listeners are registered.
        videoView.setOnRTCPlayEventListener(object : IPLVLiveListenerEvent.OnRTCPlayEventListener {
            override fun onRTCLiveStart() {
                linkMicHelper.onRtcLiveStart()
            }

            override fun onRTCLiveEnd() {
                linkMicHelper.onRtcLiveEnd()
            }
        })
    }

    private fun onGestureClick(firstDown: Boolean, isVerticalGesture: Boolean) {

    }

    private fun onGestureLeftDown(up: Boolean, vertical: Boolean) {
        var result: Int = videoView.getBrightness(videoView.getContext() as Activity)
        result = Math.max(
            0,
            result - 8
        )
    }

    private fun onPptShow(status: Int) {

    }

    private fun onGestureLeftUp(up: Boolean, gestureTopRight: Boolean) {
        var result: Int = videoView.getBrightness(videoView.getContext() as Activity)
        result = Math.min(
            100,
            result + 8
        )
    }

    private fun onGestureRightDown(up: Boolean, vertical: Boolean) {
        var result: Int = videoView.getVolume()
        result = Math.max(
            0,
            result - PLVControlUtils.getVolumeValidProgress(
                videoView.getContext(),
                8
            )
        )
    }

    private fun onGestureRightUp(up: Boolean, vertical: Boolean) {
        var result: Int = videoView.getVolume()
        result = Math.min(
            100,
            result + PLVControlUtils.getVolumeValidProgress(
                videoView.getContext(),
                8
            )
        )
    }

    private fun onDanmuServerOpen(b: Boolean) {

    }

    /**
     * Microphone status 0 maps to true and any other value to false; audio link-mic is enabled
     * only when the video view reports the link-mic type "audio".
     */
    private fun onMicrophoneChanged(status: Int) {
        linkMicHelper.onMicrophoneStatusChanged(status == 0)
        linkMicHelper.setAudioLinkMic("audio" == videoView.getLinkMicType())
    }

    private fun onSupportRtc(isSupport: Boolean) {

    }

    private fun onSeiData(seiInt: Int, seiInfo: ByteArray) {
        val sei: Long =
            PLVFormatUtils.parseLong(String(seiInfo, Charsets.UTF_8))
    }

    private fun onLinesChanged(linePos: Int) {

    }

    private fun onWatermarkChanged(vo: PLVWatermarkVO?) {

    }

    private fun onLowLatencyNetwork(value: Int) {

    }

    private fun onGetLogo(
        link: String?,
        linkPicUrl: Int,
        loadPicUrl: Int,
        showTime: String?
    ) {
        if (!TextUtils.isEmpty(link)) {

        }
    }

    private fun onVideoPause() {
        Log.e(
            TAG,
            "视频暂停 = setOnVideoPauseListener"
        )
    }

    private fun onOnlyAudio(isAudio: Boolean) {

    }

    /**
     * Also writes the id into initVideo, so the session config carries the current session;
     * showChatMessage sends chat with it.
     */
    private fun onSessionIdChanged(newSessionId: String) {
        mSessionId = newSessionId
        initVideo.setSessionId(mSessionId)
    }

    // --------------------- socket连接 ---------------------

    var connectStatusListener: PLVSocketIOObservable.OnConnectStatusListener? = null

    /**
     * The connect-status and message listeners are kept so onFinish can remove them.
     */
    var socketMessageListener: PLVSocketMessageObserver.OnMessageListener? = null

    /**
     * Registers the status and message listeners on the socket observer; reset calls it before
     * loginSocket, so the login's own status changes and messages are observed.
     */
    private fun connectSocket() {

        connectStatusListener = PLVSocketIOObservable.OnConnectStatusListener { status -> handleSocketStatus(status) }
        PolyvSocketWrapper.getInstance().getSocketObserver().addOnConnectStatusListener(connectStatusListener)

        socketMessageListener = PLVSocketMessageObserver.OnMessageListener { listenEvent, event, message ->
            handleSocketMessage(listenEvent, event, message)
        }
        PolyvSocketWrapper.getInstance().getSocketObserver().addOnMessageListener(socketMessageListener)

    }

    /**
     * Acts only for this channel: status 3 calls onReconnecting and status 5 shows error code
     * -2001; every other status is only logged.
     */
    private fun handleSocketStatus(status: PLVSocketStatus) {
        Log.e(TAG, "socket onStatus: $status")
        if (initVideo.getChannelId() == PolyvSocketWrapper.getInstance().loginVO.channelId)
            when (status.status) {
                3 -> controller.onReconnecting()
                5 -> controller.showErrorCode(-2001)
                else -> {
                }
            }
    }

    /**
     * Handles only listenEvent "message" with a non-null event for this channel; the branches
     * differ in whether they check the user id.
     */
    private fun handleSocketMessage(listenEvent: String?, event: String?, message: String?) {
        Log.e(TAG, "socket receiveMessage: $message, event: $event, listenEvent: $listenEvent")
        if (initVideo.getChannelId() == PolyvSocketWrapper.getInstance().loginVO.channelId
            && "message" == listenEvent
            && event != null) {
            when (event) {
                "LOGIN_REFUSE" -> {
                    val loginRefuseEvent =
                        PLVEventHelper.toMessageEventModel(
                            message,
                            PLVLoginRefuseEvent::class.java
                        )
                    if (loginRefuseEvent != null) {
                        PolyvSocketWrapper.getInstance().disconnect()
                        controller.showMessage("您已被踢出直播，无法继续观看")
                        controller.showErrorCode(-2004)
                        onFinish()
                    }
                }
                "KICK" -> {
                    val kickEvent =
                        PLVEventHelper.toMessageEventModel(
                            message,
                            PLVKickEvent::class.java
                        )
                    // A kick is acted on only when the kicked user id equals this socket's user
                    // id; other viewers' kicks are ignored.
                    if (kickEvent != null
                        && PolyvSocketWrapper.getInstance().loginVO.userId == kickEvent.getUser().getUserId()
                    ) {
                        controller.showStatusCode(2)
                    }
                }
                "RELOGIN" -> {
                    val reloginEvent =
                        PLVEventHelper.toMessageEventModel(message, PLVReloginEvent::class.java)
                    // Unlike KICK, relogin has no user check; any parseable event shows status
                    // code 14.
                    if (reloginEvent != null) {
                        controller.showStatusCode(14)
                    }
                }
                "finishClass" -> {
                    // Marks the class as ended so later no-live callbacks stay silent.
                    isFinished = true
                }
                else -> {
                }
            }
        }
    }

    /**
     * Fills the shared socket client's identity (initVideo's user id as a string, its nickname,
     * user type "slice", the channel, and an empty avatar and actor), then logs in with a VO from
     * createFromUserClient; the loginVO channel and user checks elsewhere read the wrapper's login
     * data.
     */
    private fun loginSocket() {
        PLVSocketIOClient.getInstance()
            .setSocketUserId(initVideo.getUserId().toString())
            .setNickName(initVideo.getNickname())
            .setAvatarUrl("")
            .setUserType("slice")
            .setActor("")
            .setChannelId(initVideo.getChannelId())
        PolyvSocketWrapper.getInstance()
            .login(PLVSocketLoginVO.createFromUserClient())
    }

    // --------------------- ppt jsbridge ---------------------

    private fun setupPptJsBridge() {
        // Wraps docView in a processor whose callbacks turn page requests into socket emits or
        // player actions, then registers it on docView.
        val processor: PLVWebMessageProcessor<PLVLivePPTProcessor.LiveJSCallback> = PolyvLivePPTProcessor(docView)
        processor.registerJSHandler(object : PLVLivePPTProcessor.LiveJSCallback {
            override fun brushPPT(message: String) {
                PLVELogSender.send(
                    PolyvPPTElog::class.java, "pptReceiveWebMessage", "event sendSocketEvent" +
                            "receive web message :$message"
                )
                // Brush strokes from the page are emitted unchanged under the socket event
                // "message".
                PLVSocketWrapper.getInstance().emit("message", message)
            }

            override fun onPPTStatusChange(pptJsonString: String) {
                val statusVO = PLVGsonUtil.fromJson(
                    PLVPPTStatus::class.java,
                    pptJsonString
                )
                if (statusVO != null) {
                    val maxTeacherOp = statusVO.getMaxTeacherOp()
                }
            }

            override fun startOrPause(isStart: Boolean) {
                // Starting goes through playVideo, which issues a new play request with fresh
                // parameters; pausing calls pause on the existing view.
                if (isStart) playVideo() else videoView.pause()
            }

            override fun backTopActivity() {

            }

            override fun screenBSSwitch(pptShow: Boolean) {
            }

            override fun reloadVideo() {

            }

            override fun screenPLSwitch(screenShow: Boolean) {

            }
        })
        docView.registerProcessor(processor)
    }

    /**
     * Builds play parameters from the channel id, the app-level user id and initVideo's user id:
     * ads off, marquee on, the nickname as params2, and low latency taken from the link-mic
     * config.
     */
    private fun playVideo() {
        val isLowLatency = PLVLinkMicConfig.getInstance().isLowLatencyWatchEnabled()
        val videoParams: PLVBaseVideoParams = PLVLiveVideoParams(
            initVideo.getChannelId(),
            AppConfig.getInstance().getUserId(),
            initVideo.getUserId().toString()
        )
        videoParams.buildOptions("wait_ad", false).buildOptions(
            "head_ad",
            false
        ).buildOptions("marquee", true).buildOptions(
            "params2",
            initVideo.getNickname()
        ).buildOptions("lowLatency", isLowLatency)
        // Mode 1002 is passed to playByMode as given.
        videoView.playByMode(videoParams, 1002)
    }

    private fun ignoreAck(args: Array<out Any?>?) {
        if (args != null && args.isNotEmpty() && args[0] == null) {
        }
    }

    override fun setCaching(isCaching: Boolean) {

    }
    /**
     * Sends only once a session id has arrived from the video view; before that the message is
     * dropped without notice, and the send ack has no effect.
     */
    override fun showChatMessage(message: ChatMessage) {
        if (this::mSessionId.isInitialized) {
            val plvMes = PLVLocalMessage(message.getMessageText())
            PolyvChatroomManager.getInstance().sendChatMessage(plvMes, mSessionId, true) { objects ->
                ignoreAck(
                    objects
                )
            }
        }
    }

    /**
     * Returns the video view's current line index, the same index space that setProgress writes
     * through changeLines.
     */
    override fun currentState(): Int {
        return videoView.linesPos    }
    override fun getPlayerView(): PlayerMarker? {
        return null
    }

    /**
     * Ignored until login has created linkMicHelper.
     */
    override fun setControlsVisible(isVisible: Boolean, isOnlyAudio: Boolean) {
        if (this::linkMicHelper.isInitialized)
            linkMicHelper.setControlsVisible(isVisible, isOnlyAudio)
    }

    /**
     * Entry point: takes the views from initVideo (the cast throws ClassCastException if the video
     * view is another type), makes both visible, and logs in with the app id, secret and user id
     * from AppConfig plus the channel; each call creates a new login manager.
     */
    override fun reset() {
        videoView = initVideo.getVideoView() as PolyvLiveVideoView
        videoView.setVisibility(View.VISIBLE)
        docView = initVideo.getPlvDocView()
        docView.setVisibility(View.VISIBLE)
        this.loginManager = PLVSceneLoginManager()
        loginManager.loginLiveNew(
            AppConfig.getInstance().getAppId(),
            AppConfig.getInstance().getAppSecret(),
            AppConfig.getInstance().getUserId(),
            initVideo.getChannelId(),
            object : IPLVSceneLoginManager.OnLoginListener<PLVLiveLoginResult> {
                override fun onLoginSuccess(plvLiveLoginResult: PLVLiveLoginResult) {
                    isLoggedIn = true
                    isFinished = false
                    // linkMicHelper must exist before setupVideoListeners because the RTC and
                    // microphone callbacks call it.
                    linkMicHelper = LinkMicHelper()
                    linkMicHelper.setup(context, this@LivePlayerPresenter, initVideo)
                    setupVideoListeners()
                    setupPpt()
                    initChatroom()
                    playVideo()
                    // connectSocket comes before loginSocket so the listeners are in place when
                    // the socket login produces its first status and messages.
                    connectSocket()
                    loginSocket()
                    registerAnswerSheetListener()
                }

                // A failure sets isFinished, which keeps the no-live error silent, and clears
                // isLoggedIn, so onFinish skips tearing down parts that were never built.
                override fun onLoginFailed(msg: String, throwable: Throwable) {
                    isLoggedIn = false
                    isFinished = true
                    controller.showMessage(msg)
                }
            })
    }

    /**
     * False before login success; after it, the answer comes from linkMicHelper, not from the
     * video view.
     */
    override fun isPlaying(): Boolean {
        return this::linkMicHelper.isInitialized && this.linkMicHelper.isPlaying()
    }

    /**
     * Both calls need reset() to have assigned videoView; before that, the notNull delegate
     * throws.
     */
    override fun onBackground() {
        videoView.pause()
    }
    override fun onForeground() {
        videoView.start()
    }
    /**
     * Ignored until login has created linkMicHelper.
     */
    override fun setMuted(mute: Boolean) {
        if (this::linkMicHelper.isInitialized)
            this.linkMicHelper.setMuted(mute)
    }

    /**
     * Removes all six listeners from PLVSocketWrapper's observer, then destroys the video view,
     * link-mic helper, chat manager, document view (children first) and socket wrapper; this whole
     * block runs only after a successful login.
     */
    override fun onFinish() {
        if (isLoggedIn) {

            PLVSocketWrapper.getInstance().getSocketObserver().removeOnMessageListener(chatMessageListener)
            PLVSocketWrapper.getInstance().getSocketObserver().removeOnMessageListener(socketMessageListener)
            PLVSocketWrapper.getInstance().getSocketObserver().removeOnMessageListener(answerSheetListener)
            PLVSocketWrapper.getInstance().getSocketObserver().removeOnMessageListener(docMessageListener)
            PLVSocketWrapper.getInstance().getSocketObserver().removeOnMessageListener(pptMessageListener)
            PLVSocketWrapper.getInstance().getSocketObserver().removeOnConnectStatusListener(connectStatusListener)

            videoView.destroy()
            linkMicHelper.destroy()
            PolyvChatroomManager.getInstance().destroy()

            docView.removeAllViews()
            docView.destroy()
            PolyvSocketWrapper.getInstance().destroy()
        }
        loginManager.destroy()
        // Disposing the history request keeps onNext from pushing entries into the controller
        // after finish.
        chatHistoryDisposable?.dispose()
    }

    override fun setProgress(progress: Int) {
        videoView.changeLines(progress)
    }
    /**
     * The bridge message's data must be a PLVJSBridgeSocketMessageVO or the cast throws; its event
     * and value are emitted, and the ack only logs its first argument, using toString when that
     * argument is not a String.
     */
    override fun setSource(source: JsBridgeMessage?) {
        if (source != null) {
            val socketMessageVO: PLVJSBridgeSocketMessageVO = source.getData() as PLVJSBridgeSocketMessageVO
            PLVSocketWrapper.getInstance().emit(
                socketMessageVO.event,
                socketMessageVO.value,
                object : Ack {
                    override fun call(vararg args: Any?) {
                        var ack: String
                        try {
                            ack = args[0] as String
                        } catch (e: Exception) {
                            Log.e(TAG, "can not cast ack string " + args[0])
                            e.printStackTrace()
                            ack = args[0].toString()
                        }

                        Log.e(TAG, "can not cast ack string $ack")
                    }
                })
        }
    }

    companion object {

        /**
         * logTag exposes this tag read-only to other classes.
         */
        private val TAG = "YQPoliyLivePlayer"
        val logTag: String
            get() = TAG

        /**
         * Passed to the chat-history request right after the start value 0.
         */
        const val CHAT_HISTORY_LIMIT = 1000

        const val DEFAULT_STATUS = "0"


        /**
         * Used when AccountManager reports a logged-in account; CHAT_NOTICE_ALT is used otherwise.
         */
        const val CHAT_NOTICE_DEFAULT =
            "[系统消息]：请您注意，直播聊天功能禁止发布违法违规和不良信息。为了保障直播聊天功能的正常运行及违法违规、不良信息的过滤（详见《示例甲平台评论区发言规则》），我们接入了第三方SDK“保利威”。当您使用直播聊天功能时，我们会与该SDK共享您的昵称及聊天内容。如您不同意共享请不要在聊天界面发送任何内容。"
        const val CHAT_NOTICE_ALT =
            "[系统消息]：请您注意，直播聊天功能禁止发布违法违规和不良信息。为了保障直播聊天功能的正常运行及违法违规、不良信息的过滤（详见《示例乙平台评论区发言规则》），我们接入了第三方SDK”保利威“。当您使用直播聊天功能时，我们会与该SDK共享您的昵称及聊天内容。如您不同意共享请不要在聊天界面发送任何内容。"
    }

    /**
     * Fetches history on the io scheduler and handles it on the main thread; errors are only
     * logged, so no history and no system notice are shown in that case.
     */
    @SuppressLint("CheckResult")
    fun loadChatHistory() {
        PolyvApiManager.getPolyvApichatApi().getChatHistory(initVideo.getChannelId(), 0, CHAT_HISTORY_LIMIT, 1, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(object : Observer<ResponseBody> {
                override fun onError(e: Throwable) {
                    Log.e(javaClass.simpleName, e.message + "")
                }

                override fun onComplete() {
                    Log.e(javaClass.simpleName, "onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    chatHistoryDisposable = d
                    Log.e(javaClass.simpleName, "onSubscribe")
                }

                override fun onNext(t: ResponseBody) {
                    // The body must be a JSON array; any other content makes JSONArray throw
                    // inside onNext.
                    val result = t.string()
                    val arr = JSONArray(result)
                    // An empty array (length 0 gives -1 < 0) still produces the system notice,
                    // even though the loop below does not run.
                    if (arr.length() - 1 < 0) sendSystemNotice()
                    // Walks from the last index down to 0, so with 3 entries the controller gets
                    // indices 2, 1 and 0 in that order.
                    for (i in arr.length() - 1 downTo 0) {
                        val obj = arr.get(i) as JSONObject
                        val userObj = obj.optJSONObject("user")
                        val content = obj.optString("content")
                        val time = obj.optLong("time")
                        val sp: ChatMessage = ChatMessage()
                        // Entries without a user object are skipped but still count toward
                        // reaching index 0.
                        if (userObj != null) {
                            sp.setUserId(userObj.optLong("userId"))
                            sp.setContent(content)
                            sp.setNickname(userObj.optString("nick"))
                            sp.setTime(time)
                            sp.setUserType(userObj.optString("userType"))
                            sp.setFromHistory(false)
                            if (MessageFilter.isFiltered(sp)) {
                                controller.addFilteredChatMessage(sp)
                            } else {
                                controller.addChatMessage(sp)
                            }
                        }
                        // The notice follows the entry at index 0, so it appears after all
                        // history; noticeSent blocks any second notice.
                        if (i == 0) sendSystemNotice()
                    }
                }
            })
    }

}
