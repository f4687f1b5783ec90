/*
 * Stand-in for the resource ids of the Easemob customer-service EaseUI library, which no registry
 * serves: the one id the app looks up through it.
 */
package com.hyphenate.helpdesk;

public final class R {
    public static final class id {
        public static final int rl_content = com.zalravia.R.id.rl_content;
    }
}
