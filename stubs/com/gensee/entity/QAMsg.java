/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * a question-and-answer record of a recording. The app only passes it through.
 */
package com.gensee.entity;

public class QAMsg {
}
