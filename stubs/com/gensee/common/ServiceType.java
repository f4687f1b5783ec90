/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the kind of site a room belongs to.
 */
package com.gensee.common;

public enum ServiceType {
    TRAINING
}
