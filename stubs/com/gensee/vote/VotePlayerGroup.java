/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * a vote (or answer card) published in a live room.
 */
package com.gensee.vote;

public class VotePlayerGroup {
    private String voteType;

    public String getVoteType() {
        return voteType;
    }
}
