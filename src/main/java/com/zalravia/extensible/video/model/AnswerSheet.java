package com.zalravia.extensible.video.model;

import com.zalravia.base.video.LiveSessionConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A question (or its result) pushed to a Polyv channel: its JSON, the session it belongs to and
 * the options the viewer has chosen.
 */
public class AnswerSheet extends JsBridgeMessage {
    private final List<String> options = new ArrayList<>();
    private LiveSessionConfig liveSessionConfig;

    public void setLiveSessionConfig(LiveSessionConfig liveSessionConfig) {
        this.liveSessionConfig = liveSessionConfig;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public List<String> getOptions() {
        return options;
    }
}
