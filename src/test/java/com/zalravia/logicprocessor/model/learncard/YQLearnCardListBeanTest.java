/*
 * Parses one card from JSON, expands it with getLearnCardList for a given id and checks which test
 * site carries the last-learned flag. The record stored under LAST_LEARN_5 names chapter 1, level
 * 11 and site 112, so for id 5 only the second site is flagged.
 */
package com.zalravia.logicprocessor.model.learncard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The card tree marks the test site the user last learned (LearnRecordManager's record) and
 * nothing when the card has no record.
 */
@RunWith(RobolectricTestRunner.class)
public class YQLearnCardListBeanTest {

    /**
     * One chapter (1), one level (11) and two test sites (111, 112) in that order, so index 1
     * below is site 112.
     */
    private static final String CARD = "{\"chapter_data\": [{\"id\": 1, \"levels\": [{\"id\": 11, \"material_list\": "
            + "[{\"id\": 111}, {\"id\": 112}]}]}]}";

    @Test
    public void lastLearnedTestSiteIsMarked() {
        PreferenceUtils2.getInstance().putString("LAST_LEARN_5", "{\"chapter_id\": 1, \"level_id\": 11, \"test_site_id\": 112}");
        List<MultiItemEntity> list = YQGsonUtils.fromJson(CARD, YQLearnCardListBean.class).getLearnCardList(5);
        List<YQCardTestSiteBean> sites = ((YQCardChapterBean) list.get(0)).getAllTestSiteList();
        assertEquals(2, sites.size());
        assertFalse(sites.get(0).isLastLearn());
        assertTrue(sites.get(1).isLastLearn());

        // No LAST_LEARN_6 entry was stored, so for id 6 site 112 stays unflagged.
        List<MultiItemEntity> unlearned = YQGsonUtils.fromJson(CARD, YQLearnCardListBean.class).getLearnCardList(6);
        assertFalse(((YQCardChapterBean) unlearned.get(0)).getAllTestSiteList().get(1).isLastLearn());
    }
}
