/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * one page of a shared document. The app only passes it through.
 */
package com.gensee.entity;

public class PageInfo {
}
