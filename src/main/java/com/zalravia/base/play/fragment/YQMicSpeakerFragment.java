package com.zalravia.base.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.video.player.LivePlayer;

/**
 * The "on mic" tab of a live lesson: the viewer asks to speak, waits for the teacher, speaks, and
 * is back where they started when the mic closes or the request is refused.
 */
public class YQMicSpeakerFragment extends YQBaseFragment {
    private static final int IDLE = 0;
    private static final int WAITING = 1;
    private static final int SPEAKING = 2;

    private int state = IDLE;
    private boolean useSdkPlayer;
    private LivePlayer player;
    private TextView stateView;
    private TextView requestView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mic_speaker, container, false);
        stateView = rootView.findViewById(R.id.tv_mic_speaker_state);
        requestView = rootView.findViewById(R.id.tv_mic_speaker_request);
        requestView.setOnClickListener(v -> requestMic());
        refresh();
        return rootView;
    }

    /** Whether the mic goes through the video SDK's own player rather than the app's. */
    public void setUseSdkPlayer(boolean useSdkPlayer) {
        this.useSdkPlayer = useSdkPlayer;
    }

    /** The live room the request to speak goes to. */
    public void setPlayer(LivePlayer player) {
        this.player = player;
    }

    public void requestMic() {
        if (state == IDLE) {
            if (player != null) {
                player.raiseHand(true);
            }
            setState(WAITING);
        }
    }

    public void onMicOpened() {
        setState(SPEAKING);
    }

    public void onMicClosed() {
        setState(IDLE);
    }

    public void onMicRejected() {
        setState(IDLE);
    }

    public void release() {
        setState(IDLE);
    }

    private void setState(int state) {
        this.state = state;
        refresh();
    }

    private void refresh() {
        if (stateView == null) {
            return;
        }
        if (state == WAITING) {
            stateView.setText(R.string.mic_invite_wait_agree);
        } else if (state == SPEAKING) {
            stateView.setText(R.string.mic_speaking);
        } else {
            stateView.setText("");
        }
        requestView.setVisibility(state == IDLE ? View.VISIBLE : View.GONE);
    }
}
