/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the votes of a live room.
 */
package com.gensee.vote;

public interface OnVoteListener {
    void onVoteSubmitRet(int ret);

    void onVotePostUrl(String url, long time);

    void onVotePublish(VotePlayerGroup voteGroup);

    void onVotePublishResult(VotePlayerGroup voteGroup);
}
