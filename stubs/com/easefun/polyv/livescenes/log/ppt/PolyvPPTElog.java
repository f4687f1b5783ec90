/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the category of the document (PPT) log lines.
 */
package com.easefun.polyv.livescenes.log.ppt;

public class PolyvPPTElog {
}
