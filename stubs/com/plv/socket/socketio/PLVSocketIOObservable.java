/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the events of the socket connection.
 */
package com.plv.socket.socketio;

import com.plv.socket.status.PLVSocketStatus;

public interface PLVSocketIOObservable {

    interface OnConnectStatusListener {
        void onStatus(PLVSocketStatus status);
    }
}
