package com.zalravia.extensible.video.model;

import com.gensee.vote.VotePlayerGroup;

/**
 * An answer card (or its result) published in a Gensee live room.
 */
public class EventInfo extends JsBridgeMessage {

    public EventInfo(VotePlayerGroup voteGroup) {
        data = voteGroup;
    }
}
