/*
 * Holds the comment rules as a list of YQRule entries, each with a type code, a name and a
 * description. Nothing here can be set, and getRules may return null.
 */
package com.zalravia.logicprocessor.model.mission.api;

import java.util.List;

public class YQCommentRule {
    private List<YQRule> rules;

    public List<YQRule> getRules() {
        return rules;
    }

    /**
     * 评论规则
     */
    public static class YQRule {
        private int type;

        private String name;

        private String desc;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
