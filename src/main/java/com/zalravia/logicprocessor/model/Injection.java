/*
 * Static accessors, one per repository, each returning whatever that repository's own getInstance
 * returns, so callers name Injection instead of each repository's package. The class holds no
 * state, so the methods can be called in any order and from anywhere. The comments between the
 * groups name the areas the repositories serve.
 */
package com.zalravia.logicprocessor.model;

/**
 * Hands out the repositories of the data layer, one instance each.
 */
public class Injection {

    // user, config, activities, messages, crystals (tasks), commodities, privileges, vouchers

    public static com.zalravia.logicprocessor.model.user.YQUserRepository provideUserRepository() {
        // Plain delegation with no caching here, so any sharing of the instance rests on the
        // repository's own getInstance.
        return com.zalravia.logicprocessor.model.user.YQUserRepository.getInstance();
    }

    public static com.zalravia.logicprocessor.model.config.YQConfigRepository provideConfigRepository() {
        return com.zalravia.logicprocessor.model.config.YQConfigRepository.getInstance();
    }

    /**
     * The activity repository sits in the activitys.api package, beside YQActivityApiService,
     * which declares its activity and mock exam calls.
     */
    public static com.zalravia.logicprocessor.model.activitys.api.YQActivityRepository provideActivityRepository() {
        return com.zalravia.logicprocessor.model.activitys.api.YQActivityRepository.getInstance();
    }

    public static com.zalravia.logicprocessor.model.message.YQMessageRepository provideMessageRepository() {
        return com.zalravia.logicprocessor.model.message.YQMessageRepository.getInstance();
    }

    /**
     * Crystals are the tasks named in the comment above this group.
     */
    public static com.zalravia.logicprocessor.model.crystal.YQCrystalRepository provideCrystalRepository() {
        return com.zalravia.logicprocessor.model.crystal.YQCrystalRepository.getInstance();
    }

    /**
     * Callers reach the commodity repository under this method name, spelled as it is here.
     */
    public static com.zalravia.logicprocessor.model.commodity.YQCommodityRepository provideCommdityRepository() {
        return com.zalravia.logicprocessor.model.commodity.YQCommodityRepository.getInstance();
    }

    public static com.zalravia.logicprocessor.model.privilege.YQPrivilegeRepository providePrivilegeRepository() {
        return com.zalravia.logicprocessor.model.privilege.YQPrivilegeRepository.getInstance();
    }

    public static com.zalravia.logicprocessor.model.voucher.YQVoucherRepository provideVoucherRepository() {
        return com.zalravia.logicprocessor.model.voucher.YQVoucherRepository.getInstance();
    }

    // maps, map levels, map functions, map practice, question scenes

    public static com.zalravia.logicprocessor.model.mission.YQMapsRepository provideMapsRepository() {
        // The four map repositories all live in the mission package, and each is fetched the same
        // way.
        return com.zalravia.logicprocessor.model.mission.YQMapsRepository.getInstance();
    }

    public static com.zalravia.logicprocessor.model.mission.YQMapLevelRepository provideMapLevelRepository() {
        return com.zalravia.logicprocessor.model.mission.YQMapLevelRepository.getInstance();
    }

    public static com.zalravia.logicprocessor.model.mission.YQMapFunctionRepository provideMapFunctionRepository() {
        return com.zalravia.logicprocessor.model.mission.YQMapFunctionRepository.getInstance();
    }

    public static com.zalravia.logicprocessor.model.mission.YQMapPracticeRepository provideMapPracticeRepository() {
        return com.zalravia.logicprocessor.model.mission.YQMapPracticeRepository.getInstance();
    }

    // light learn, lessons, course shows, buying goods

    public static com.zalravia.logicprocessor.model.course.YQLessonRepository provideLessonRepository() {
        // Lessons and course shows both come from the course package, while buying goods comes
        // from pay.
        return com.zalravia.logicprocessor.model.course.YQLessonRepository.getInstance();
    }

    public static com.zalravia.logicprocessor.model.course.YQCourseShowRepository provideCourseShowRepository() {
        return com.zalravia.logicprocessor.model.course.YQCourseShowRepository.getInstance();
    }

    public static com.zalravia.logicprocessor.model.pay.YQBuyGoodsRepository provideBuyGoodsRespoitory() {
        // Callers use this method name, spelled as it is here, to reach the buy-goods repository.
        return com.zalravia.logicprocessor.model.pay.YQBuyGoodsRepository.getInstance();
    }
}
