/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the base of the recording player, with what a playing recording reports to the app.
 */
package com.gensee.media;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.QAMsg;

import java.util.List;

public abstract class GSOLPlayer {

    public interface OnOLPlayListener {
        void onInit(int code, boolean firGPS, int template, List<DocInfo> docInfos);

        void onError(int errCode);

        void onCaching(boolean caching);

        void onPlayPause();

        void onPlayResume();

        void onPlayStop();

        void onPosition(int position);

        void onSeek(int position);

        void onVideoStart();

        void onVideoEnd();

        void onVideoSize(int width, int height, int pos);

        void onLayoutSet(int width, int height);

        void onAudioLevel(int audioLevel);

        void onPageSize(int docId, int pos, int partId);

        void onDocInfo(List<DocInfo> docInfos);

        void onChat(List<ChatMsg> msgs);

        void onChatCensor(String type, String text);

        void onChatHistory(String chatId, List<ChatMsg> chatMsgs, int fromTime, boolean hasNextPage);

        void onQaHistory(String docId, List<QAMsg> qaMsgs, int pos, boolean hasNextPage);

        void onBroadCastMsg(List<BroadCastMsg> msgs);

        void onRecordInfo(long startTime, long endTime, long realEndTime);
    }
}
