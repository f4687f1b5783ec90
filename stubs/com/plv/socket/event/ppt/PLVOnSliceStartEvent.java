/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the socket event that starts a document (slice) session.
 */
package com.plv.socket.event.ppt;

public class PLVOnSliceStartEvent {
}
