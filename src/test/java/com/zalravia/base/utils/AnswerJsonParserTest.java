package com.zalravia.base.utils;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;

import java.util.HashMap;

/**
 * How the answer records of a paper are read: the id and correct flag under either of their names,
 * and the count of wrong answers.
 */
public class AnswerJsonParserTest {

    /** "id" wins over "question_id" and "correct" over "is_correct"; a repeated id keeps its last entry. */
    @Test
    public void answerMapReadsEitherNameAndKeepsTheLastEntryOfAnId() throws Exception {
        HashMap<Integer, Integer> map = AnswerJsonParser.INSTANCE.parseAnswerMap(new JSONArray(
                "[{\"id\":7,\"question_id\":99,\"correct\":1,\"is_correct\":0},"
                        + "{\"question_id\":8,\"is_correct\":1},"
                        + "{\"id\":7,\"correct\":0}]"));

        assertEquals(2, map.size());
        assertEquals(Integer.valueOf(0), map.get(7));
        assertEquals(Integer.valueOf(1), map.get(8));
    }

    /** A value that is no number reads as 0, so the record lands under id 0 and counts as not correct. */
    @Test
    public void aMalformedValueReadsAsZero() throws Exception {
        HashMap<Integer, Integer> map = AnswerJsonParser.INSTANCE.parseAnswerMap(new JSONArray(
                "[{\"id\":\"x3\",\"correct\":\"yes\"}]"));

        assertEquals(1, map.size());
        assertEquals(Integer.valueOf(0), map.get(0));
    }

    /** Anything but correct 1 counts wrong, a missing flag too; no array counts none. */
    @Test
    public void wrongAnswersAreThoseNotMarkedCorrect() throws Exception {
        assertEquals(2, AnswerJsonParser.INSTANCE.countWrongAnswers(new JSONArray(
                "[{\"correct\":1},{\"correct\":0},{}]")));
        assertEquals(0, AnswerJsonParser.INSTANCE.countWrongAnswers(null));
    }
}
