/*
 * Response of the export-limit call: six read-only integers in two parallel sets. Each unprefixed
 * field (crystals per question, daily limit, half-year limit) has a vip-prefixed counterpart that
 * holds the member value. The class computes nothing from them.
 */
package com.zalravia.logicprocessor.model.user;

/**
 * 错题导出的限制: 每题消耗的钻石, 每天与半年内最多导出的题数 (会员与非会员)
 */
public class YQExportLimitModel {
    private int crystalsPerQuestion;

    private int dailyExportLimit;

    private int vipCrystalsPerQuestion;

    private int vipDailyExportLimit;

    private int halfAYearLimit;

    private int vipHalfAYearLimit;

    public int getCrystalsPerQuestion() {
        return crystalsPerQuestion;
    }

    public int getDailyExportLimit() {
        return dailyExportLimit;
    }

    public int getVipCrystalsPerQuestion() {
        return vipCrystalsPerQuestion;
    }

    public int getVipDailyExportLimit() {
        return vipDailyExportLimit;
    }

    public int getHalfAYearLimit() {
        return halfAYearLimit;
    }

    public int getVipHalfAYearLimit() {
        return vipHalfAYearLimit;
    }
}
