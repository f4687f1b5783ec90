/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the result of a successful channel login.
 */
package com.plv.livescenes.feature.login;

public class PLVLiveLoginResult {
}
