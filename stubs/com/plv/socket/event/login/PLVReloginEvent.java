/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the socket event that says the user logged in elsewhere.
 */
package com.plv.socket.event.login;

public class PLVReloginEvent {
}
