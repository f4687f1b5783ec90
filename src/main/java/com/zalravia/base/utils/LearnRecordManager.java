package com.zalravia.base.utils;

import android.text.TextUtils;

import com.zalravia.logicprocessor.model.learncard.YQLastLearnBean;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

/**
 * Where the user last left each learning card (chapter, level, test site), kept in the app's
 * preferences under LAST_LEARN_&lt;cardId&gt; as the bean's JSON.
 */
public class LearnRecordManager {

    private static final LearnRecordManager INSTANCE = new LearnRecordManager();

    private LearnRecordManager() {
    }

    public static LearnRecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the card's last-learned place, or null when the card has none yet
     */
    public YQLastLearnBean getLastLearnBean(int cardId) {
        String json = PreferenceUtils2.getInstance().getString("LAST_LEARN_" + cardId, "");
        return TextUtils.isEmpty(json) ? null : YQGsonUtils.fromJson(json, YQLastLearnBean.class);
    }
}
