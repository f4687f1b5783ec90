/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * what a joined live room reports to the app.
 */
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.MedalPraiseResult;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface OnPlayListener {
    void onAudioLevel(int level);

    void onCaching(boolean caching);

    void onCameraNotify(int notify);

    void onDocSwitch(int docType, String docName);

    void onDoubleTeacherStatusChange(int status);

    void onErr(int errorCode);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileName);

    void onGetUserInfo(UserInfo[] userInfos);

    void onGotoPay(PayInfo payInfo);

    void onHongbaoEnable(boolean enable);

    void onIdcList(List<PingEntity> list);

    void onInvite(int mediaType, boolean invited);

    void onJoin(int result);

    void onLeave(int reason);

    void onLiveInfo(LiveInfo liveInfo);

    void onLiveText(String language, String text);

    void onLottery(int cmd, String info);

    void onMedalPraise(MedalPraiseResult result);

    void onMicNotify(int notify);

    void onModuleFocus(int focus);

    void onMute(boolean mute);

    void onPageSize(int pos, int width, int height);

    void onPublicMsg(BroadCastMsg msg);

    void onPublish(boolean publish);

    void onReconnecting();

    void onReconnection();

    void onRedBagTip(RewardResult result);

    void onRewordEnable(boolean enable, boolean other);

    void onRollcall(int timeout);

    void onRoomMute(boolean mute);

    void onRosterTotal(int total);

    void onScreenStatus(boolean on);

    void onStuPriChat(boolean enable);

    void onSubject(String subject);

    void onThirdVote(String url);

    void onUserJoin(UserInfo userInfo);

    void onUserLeave(UserInfo userInfo);

    void onUserUpdate(UserInfo userInfo);

    void onVideoBegin();

    void onVideoDataNotify();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isAs);
}
