/*
 * Holds only public static final constants and no methods or mutable state. The groups are: digit
 * strings and small ints; identifiers spelled like class simple names for activities, fragments,
 * adapters, dialogs and receivers; compound identifiers that join such names with underscores;
 * Chinese labels for pages and ad positions; and lowercase or uppercase keys. Every field is a
 * String or int set from a literal, so each is a compile-time constant that Java inlines into the
 * code that reads it. Changing a value therefore takes effect in a caller only after that caller
 * is recompiled.
 */
package com.zalravia.base.utils;

/**
 * 导航常量
 */
public class YqNavigationConstants {

    /**
     * Holds the same text as sixStringConstant. Identical String literals are interned, so the two
     * fields refer to one object, and both equals and == treat them as the same key.
     */
    public static final String indexSix = "6";

    public static final String indexSeven = "7";

    /**
     * Chinese label meaning "invalid data". It is the only label here that names no page, screen
     * or ad position.
     */
    public static final String invalidDataLabel = "无效数据";

    /**
     * The int constants 0 to 2 share their values with later groups such as intTwo, valueTwo and
     * numberTwo, which all hold 2. A switch can use only one of these equal constants as a case
     * label, because two case labels with the same value do not compile.
     */
    public static final int zeroIntConstant = 0;
    public static final int oneIntConstant = 1;
    public static final int twoIntConstant = 2;

    /**
     * Digit strings "0" to "9", one character each. Integer.parseInt maps each to the matching
     * int; for example, fiveStringConstant parses to 5. Several values repeat elsewhere under
     * index names.
     */
    public static final String zeroStringConstant = "0";
    public static final String oneStringConstant = "1";
    public static final String twoStringConstant = "2";
    public static final String threeStringConstant = "3";
    public static final String fourStringConstant = "4";
    public static final String fiveStringConstant = "5";
    public static final String sixStringConstant = "6";
    public static final String sevenStringConstant = "7";
    public static final String eightStringConstant = "8";
    public static final String nineStringConstant = "9";

    /**
     * From here on, most values that end in Activity, Fragment, Adapter, Dialog or Receiver are
     * spelled exactly like the simple name of that type, prefix included. Matching against one of
     * them requires the exact literal, including letter case.
     */
    public static final String homeActivityName = "YQHomeActivity";
    public static final String exerciseActivityName = "YQExerciseActivity";
    public static final String mineActivityName = "YQMineActivity";
    public static final String courseFragmentName = "YQCourseFragment";
    public static final String courseAddFragmentName = "YQCourseAddFragment";
    public static final String videoManagementAdapterName = "YQVideoManagementAdapter";
    public static final String mistakePagerAdapterName = "YQMistakePagerAdapter";
    public static final String practiceFragmentName = "YQPracticeFragment";
    public static final String myCourseFragmentName = "YQMyCourseFragment";
    public static final String reservationActivityName = "YQReservationActivity";
    public static final String logListActivityName = "YQLogListActivity";
    public static final String mockExamActivityName = "YQMockExamActivity";
    public static final String challengeActivityName = "YQChallengeActivity";
    /**
     * Although the field is named as a key, its value equals challengeResultActivityName further
     * down. Both fields resolve to one interned string, so code cannot tell which field a given
     * value came from.
     */
    public static final String challengeResultActivityKey = "YQChallengeResultActivity";
    public static final String exerciseBookActivityName = "YQExerciseBookActivity";
    public static final String payMissionDetailActivityName = "YQPayMissionDetailActivity";
    public static final String examExerciseActivityName = "YQExamExerciseActivity";
    public static final String exerciseAnswerSheetActivityName = "YQExerciseAnswerSheetActivity";
    public static final String courseDetailsActivityName = "YQCourseDetailsActivity";
    public static final String entryFragmentName = "YQEntryFragment";
    public static final String entryChallengeActivityName = "YQEntryChallengeActivity";
    public static final String entryFavoriteActivityName = "YQEntryFavoriteActivity";
    public static final String commodityFragmentName = "YQCommodityFragment";
    public static final String commodityDetailsActivityName = "YQCommodityDetailsActivity";
    public static final String chatActivityName = "YQChatActivity";
    public static final String myPlanActivityName = "YQMyPlanActivity";
    public static final String splashActivityName = "YQSplashActivity";
    public static final String mockAnswerSheetActivityName = "YQMockAnswerSheetActivity";
    public static final String answerSheetVarietyActivityName = "YQAnswerSheetVarietyActivity";
    public static final String practiceResultActivityName = "YQPracticeResultActivity";
    /**
     * The value reads "YQUserErrorKnowledgeActivity", spelled differently from the field name. A
     * text search for the value must use the literal, not the field name.
     */
    public static final String uesrErrorKnowledgeActivityName = "YQUserErrorKnowledgeActivity";
    public static final String evaluationActivityName = "YQEvaluationActivity";
    public static final String confirmAgreementPersonActivityName = "YQConfirmAgreementPersonActivity";
    /**
     * Chinese label for group buying on the course detail page. The next three labels cover
     * group-buy progress on that page, group buying in the user's order list, and group buying on
     * the order detail page.
     */
    public static final String courseDetailGroupBuyLabel = "课程详情页团购";
    public static final String courseDetailGroupProgressLabel = "课程详情页拼团进度";
    public static final String myOrderListGroupBuyLabel = "我的订单列表团购";
    public static final String orderDetailGroupBuyLabel = "订单详情页团购";
    public static final String signInActivityName = "YQSignInActivity";
    public static final String scoreActivityName = "YQScoreActivity";
    public static final String ticketListActivityName = "YQTicketListActivity";
    public static final String entryListActivityName = "YQEntryListActivity";
    public static final String missionTypeActivityName = "YQMissionTypeActivity";
    public static final String examResultActivityName = "YQExamResultActivity";
    public static final String examResultPlanBActivityName = "YQExamResultPlanBActivity";
    public static final String mistakeExplainActivityName = "YQMistakeExplainActivity";
    public static final String errorExportRecordActivityName = "YQErrorExportRecordActivity";
    /**
     * Chinese label for the address list reached from the logistics page. The underscore joins two
     * page labels, following the same underscore convention as the English compound names.
     */
    public static final String logisticsAddressListLabel = "查看物流页_我的地址列表页";
    public static final String logisticsPageLabel = "查看物流页";
    public static final String examProvinceListActivityName = "YQExamProvinceListActivity";
    public static final String examTargetActivityName = "YQExamTargetActivity";
    public static final String diamondConvertActivityName = "YQDiamondConvertActivity";
    public static final String makeDiamondActivityName = "YQMakeDiamondActivity";
    public static final String diamondBuyActivityName = "YQDiamondBuyActivity";
    public static final String adsDeepLinkActivityName = "YQAdsDeepLinkActivity";
    public static final String privilegeListActivityName = "YQPrivilegeListActivity";
    public static final String privilegeDetailActivityName = "YQPrivilegeDetailActivity";
    public static final String privilegeGoodsActivityName = "YQPrivilegeGoodsActivity";
    /**
     * Appends "_Civil" to the value of privilegeGoodsActivityName. The result is a separate
     * identifier that differs from the plain name only by that suffix.
     */
    public static final String privilegeGoodsCivilActivityName = "YQPrivilegeGoodsActivity_Civil";
    public static final String vipPrivilegeListAdImageLabel = "VIP特权列表广告图";
    public static final String myVoucherActivityName = "YQMyVoucherActivity";
    public static final String checkExpressActivityName = "YQCheckExpressActivity";
    public static final String myExpressActivityName = "YQMyExpressActivity";

    /**
     * Chinese label meaning "reservation rules". reservationRuleLabel2 holds the identical text,
     * so either field yields the same interned string.
     */
    public static final String reservationRuleLabel = "预约规则";

    public static final String reservationRuleLabel2 = "预约规则";

    /**
     * Chinese label for mock exam help.
     */
    public static final String mockExamHelpLabel = "模考帮助";

    /**
     * Chinese label for a welfare activity shown in a WebView. The word WebView is written in
     * Latin letters inside the label.
     */
    public static final String welfareActivityWebViewLabel = "福利活动WebView";

    public static final String welfareLessonActivityName = "YQWelfareLessonActivity";
    public static final String welfareLessonCivilActivityName = "YQWelfareLessonActivity_Civil";
    public static final String welfareLessonFragmentName = "YQWelfareLessonFragment";
    public static final String welfareCourseLiveFragmentName = "YQWelfareCourseLiveFragment";
    /**
     * Lowercase snake_case key, unlike welfareCourseLiveFragmentName just above, which uses
     * class-name spelling. The two values differ, so they never compare equal even though both
     * relate to the same fragment name.
     */
    public static final String welfareCourseLiveFragmentKey = "welfare_course_live_fragment";

    /**
     * Chinese label for the image carousel ad on the welfare home page.
     */
    public static final String welfareHomeCarouselAdLabel = "福利首页图片轮播广告";

    public static final String voucherCommodityActivityName = "YQVoucherCommodityActivity";

    public static final String coursePlayBuyAdPositionLabel = "课程播放页购课广告位";

    public static final String allMockCourseAdLabel = "全部模考页购课广告";
    public static final String allCourseActivityName = "YQAllCourseActivity";

    public static final String mockDetailCourseAdLabel = "模考详情页购课广告";

    /**
     * The four fields declared here hold the same Chinese label, a mute-time ad slot on a live
     * course play page. Their numeric suffixes are declared in the order 2, none, 4, 3. Because
     * the values are equal, a string switch can use only one of them as a case label.
     */
    public static final String togetherLiveCourseMuteAdPositionLabel2 = "一起蹭直播课程播放页禁言广告位";
    public static final String togetherLiveCourseMuteAdPositionLabel = "一起蹭直播课程播放页禁言广告位";
    public static final String togetherLiveCourseMuteAdPositionLabel4 = "一起蹭直播课程播放页禁言广告位";
    public static final String togetherLiveCourseMuteAdPositionLabel3 = "一起蹭直播课程播放页禁言广告位";

    /**
     * The two link-ad labels here hold identical text and resolve to one interned string.
     */
    public static final String ringLinkAdLabel2 = "环信链接广告";
    public static final String ringLinkAdLabel = "环信链接广告";

    public static final String orderDetailsActivityName = "YQOrderDetailsActivity";

    public static final String interviewExplainActivityName = "YQInterviewExplainActivity";

    public static final String interviewQuestionBankAnswerPageLabel = "面试题库包答题页";

    public static final String commodityActivityName = "YQCommodityActivity";

    public static final String studyGuidanceLabel = "备考指导";

    public static final String lightLearnHomeFragmentName = "YQLightLearnHomeFragment";

    /**
     * Chinese label for a study-card activity shown in a WebView.
     */
    public static final String studyCardActivityWebViewLabel = "畅学卡活动WebView";


    /**
     * Adds the suffix "_Continue" to the lesson fragment name. The variants
     * lessonFragmentContinueVipName and lessonFragmentItemVipName stack a further "_vip" or
     * "_item" segment, and each combination is a distinct string.
     */
    public static final String lessonFragmentContinueName = "YQLessonFragment_Continue";

    public static final String knowledgeCardImageAdLabel = "知识卡片图片广告";

    public static final String reserveInformationActivityName = "YQReserveInformationActivity";

    public static final String materialJumpLinkArticleTypeLabel = "资料库跳转链接类型文章";

    public static final String userFeedQuestionTypeActivityName = "YQUserFeedQuestionTypeActivity";

    public static final String questionAnalysisImageAdLabel = "题目解析图片广告";

    public static final String lessonFragmentItemVipName = "YQLessonFragment_item_vip";

    /**
     * Three segments joined by underscores: the welfare lesson name, the "_Civil" suffix and
     * "YQVideoTransitionActivity". This is the same composition as welfareLessonCivilActivityName
     * followed by "_YQVideoTransitionActivity".
     */
    public static final String welfareLessonCivilVideoTransitionActivityName = "YQWelfareLessonActivity_Civil_YQVideoTransitionActivity";

    public static final String userResearchLabel = "用户调研";

    public static final String courseSearchFragmentName = "YQCourseSearchFragment";

    public static final String lessonListFragmentName = "YQLessonListFragment";

    /**
     * Chinese label on the group detail page, meaning "go attend the lesson".
     */
    public static final String groupDetailQuickLessonLabel = "拼团详情-快去听课";

    public static final String replayYesterdayLabel = "一起学昨天回放";

    public static final String togetherActivityGroupName = "YQTogetherActivityGroup";

    public static final String togetherFragmentName = "YQTogetherFragment";

    public static final String togetherCourseListActivityName = "YQTogetherCourseListActivity";

    /**
     * The snake_case keys in this run are written as whole words. They do not reuse the class-name
     * spellings of nearby constants.
     */
    public static final String togetherRuleCourseListKey = "together_rule_together_course_list";

    public static final String togetherRecommendWelfareLessonFragmentKey = "together_recommend_welfare_lesson_fragment";

    public static final String courseDescWelfareLessonFragmentKey = "course_desc_welfare_lesson_fragment";

    public static final String courseMessageDetailLabel = "课程消息查看详情";

    public static final String missionMapActivityName = "YQMissionMapActivity";

    public static final String myMissionFragmentName = "YQMyMissionFragment";

    /**
     * Holds the same value as challengeResultActivityKey above. Later compound names such as
     * challengeResultChallengeActivityName extend this value with a suffix.
     */
    public static final String challengeResultActivityName = "YQChallengeResultActivity";

    public static final String entryListFragmentName = "YQEntryListFragment";

    /**
     * Chinese label for the course home page. courseHomeLabel2 holds identical text.
     */
    public static final String courseHomeLabel = "课程首页";

    public static final String courseHomeCarouselAdLabel = "课程首页轮播广告";

    public static final String privilegeListPageLabel = "特权列表页";

    public static final String materialLiveCardDetailKey = "material_live_card_detail";

    public static final String courseHomeVipAdLabel = "课程首页Vip广告";

    public static final String mockResultLiveAnalysisLabel = "模考成绩页查看直播解析";

    /**
     * The two Chinese labels here both begin with the same character. The first means splash
     * screen ad. The second names a flash verification page, and flashTransitionPageLabel further
     * down names that page's transition step.
     */
    public static final String flashScreenAdLabel = "闪屏广告";
    public static final String flashPageLabel = "闪验页面";

    /**
     * Chinese label for the user privacy agreement.
     */
    public static final String userPrivacyAgreementLabel = "用户隐私协议";

    public static final String courseHomeLabel2 = "课程首页";

    public static final String flashTransitionPageLabel = "闪验过渡页面";

    public static final String homeworkSubmitActivityName = "YQHomeworkSubmitActivity";

    /**
     * Chinese label for the gift ad on the course detail page, repeated with identical text in
     * courseDetailGiftAdLabel2. courseDetailMultiGiftAdLabel differs and covers several gifts.
     */
    public static final String courseDetailGiftAdLabel = "课程详情页赠品广告";

    public static final String courseDetailGiftAdLabel2 = "课程详情页赠品广告";

    public static final String courseDetailMultiGiftAdLabel = "课程详情页多个赠品广告";

    public static final String physicalDetailGiftAdLabel = "实物详情页赠品广告";

    /**
     * Chinese label for the subjective-question ad on the mock exam result page.
     * mockResultObjectiveAdLabel below is its objective-question counterpart.
     */
    public static final String mockResultSubjectiveAdLabel = "模考结果页主观题广告";

    public static final String siteInfoPopupRetainAdLabel = "站内信弹窗保留广告";

    public static final String mockResultObjectiveAdLabel = "模考结果页客观题广告";

    public static final String voucherFragmentName = "YQVoucherFragment";
    public static final String voucherCoursesActivityName = "YQVoucherCoursesActivity";

    public static final String cardStudyActivityName = "YQCardStudyActivity";

    public static final String courseStorePageLabel = "课程商城页";

    public static final String courseWatchLogActivityName = "YQCourseWatchLogActivity";

    public static final String payMissionTestResultActivityName = "YQPayMissionTestResultActivity";

    public static final String userFeedSuccessActivityName = "YQUserFeedSuccessActivity";

    /**
     * Chinese label meaning "SMS link".
     */
    public static final String shortMessageLinkLabel = "短信链接";

    public static final String fiveStarRatingAdLabel = "五星评价广告";

    /**
     * Lowercase snake_case key, not a type name. Its value does not match examResultActivityName.
     */
    public static final String examResultKey = "exam_result";

    /**
     * Holds "0", the same interned string as zeroStringConstant. It belongs with the index strings
     * declared further down, which run from indexOne to indexFive.
     */
    public static final String indexZero = "0";

    /**
     * The two headline text-ad labels differ only in the trailing ordinal (first and second item).
     * Comparisons must use the full text.
     */
    public static final String seventeenHeadlineAdFirstLabel = "17头条文字广告第一条";
    public static final String seventeenHeadlineAdSecondLabel = "17头条文字广告第二条";
    /**
     * Uppercase snake_case key. It follows the INTENT_ prefix style of the intentForward keys
     * declared later.
     */
    public static final String intentAssessAdapterKey = "INTENT_ASSESS_ADAPTER";
    public static final String courseAddActivityName = "YQCourseAddActivity";
    public static final String userInfoActivityName = "YQUserInfoActivity";
    public static final String rankingListActivityName = "YQRankingListActivity";
    public static final String changePasswordActivityName = "YQChangePasswordActivity";
    public static final String aboutActivityName = "YQAboutActivity";
    public static final String feedBackActivityName = "YQFeedBackActivity";
    public static final String settingActivityName = "YQSettingActivity";
    public static final String userHelperCenterActivityName = "YQUserHelperCenterActivity";
    public static final String imageActivityName = "YQImageActivity";
    public static final String webViewActivityName = "YQWebViewActivity";

    public static final String textBookMaterialActivityName = "YQTextBookMaterialActivity";
    public static final String bigFavoriteExplainActivityName = "YQBigFavoriteExplainActivity";
    public static final String noteBookDetailActivityName = "YQNoteBookDetailActivity";

    /**
     * Chinese label for the home page popup ad.
     */
    public static final String homePopupAdLabel = "首页弹窗广告";

    public static final String learnTogetherScheduleLabel = "一起学播放课表";

    public static final String breakthroughResultTextLinkLabel = "闯关结果页文字链接";

    public static final String chooseConsultActivityName = "YQChooseConsultActivity";

    public static final String payMapDetailsActivityName = "YQPayMapDetailsActivity";

    public static final String homeworkFragmentName = "YQHomeworkFragment";

    public static final String mediaPlayerActivityName = "YQMediaPlayerActivity";

    public static final String scalePhotoActivityName = "YQScalePhotoActivity";

    public static final String homeworkAndPdfActivityName = "YQHomeworkAndPdfActivity";

    /**
     * Name of a broadcast receiver type, in the same class-name spelling as the activity names.
     */
    public static final String alarmReceiverName = "YQAlarmReceiver";
    public static final String questionBankPlanActivityName = "YQQuestionBankPlanActivity";
    /**
     * Holds exactly the same value as questionBankPlanActivityName. Despite the Alias in its name,
     * it resolves to the identical interned string.
     */
    public static final String questionBankPlanActivityAliasName = "YQQuestionBankPlanActivity";
    public static final String paperListAdapterName = "YQPaperListAdapter";
    public static final String canTryAuditionListActivityName = "YQCanTryAuditionListActivity";
    public static final String recitePlanActivityName = "YQRecitePlanActivity";

    /**
     * These compounds put a source screen name first and "YQVideoTransitionActivity" second,
     * joined by an underscore. For example, the lesson fragment variant is lessonFragmentName +
     * "_YQVideoTransitionActivity". Written with + on constants, such an expression would still be
     * a compile-time constant.
     */
    public static final String canTryAuditionVideoTransitionActivityName = "YQCanTryAuditionListActivity_YQVideoTransitionActivity";
    public static final String ccVideoVideoTransitionActivityName = "YQCCVideoActivity_YQVideoTransitionActivity";
    public static final String lessonFragmentVideoTransitionActivityName = "YQLessonFragment_YQVideoTransitionActivity";
    public static final String lessonFragmentVideoTransitionContinueName = "YQLessonFragment_YQVideoTransitionActivity_Continue";
    public static final String lessonFragmentVideoTransitionItemName = "YQLessonFragment_YQVideoTransitionActivity_item";
    public static final String videoManagerFragmentVideoTransitionName = "YQVideoManagerFragment_YQVideoTransitionActivity";

    public static final String homeworkDetailsActivityName = "YQHomeworkDetailsActivity";

    /**
     * Receiver name in class-name spelling, like alarmReceiverName.
     */
    public static final String questionBankPushReceiverName = "YQQuestionBankJPushReceiver";

    /**
     * Chinese labels for three areas of the question bank home page: the carousel ad, the activity
     * area and the function area.
     */
    public static final String questionBankHomeCarouselAdLabel = "题库首页轮播广告";
    public static final String questionBankHomeActivityAreaLabel = "题库首页活动区";
    public static final String questionBankHomeFunctionAreaLabel = "题库首页功能区";
    public static final String questionCommentPageCarouselAdLabel = "题目评论也页轮播广告";

    public static final String questionTrainPlanFragmentName = "YQQuestionTrainPlanFragment";
    public static final String recruitmentFavoriteActivityName = "YQRecruitmentFavoriteActivity";
    public static final String batchDownloadDialogFragmentName = "YQBatchDownloadDialogFragment";

    public static final String redeemCodeSuccessActivityName = "YQRedeemCodeSuccessActivity";

    public static final String mistakeResultActivityName = "YQMistakeResultActivity";

    public static final String videoCurriculumFragmentName = "YQVideoCurriculumFragment";
    /**
     * Chinese labels for the image ad and the text ad on a live course detail page. The text-ad
     * label is repeated with identical text in the two suffixed fields that follow.
     */
    public static final String togetherCourseDetailImageAdLabel = "一起蹭直播课程详情页图片广告";
    public static final String togetherCourseDetailTextAdLabel = "一起蹭直播课程详情页文字广告";

    public static final String togetherCourseDetailTextAdLabel2 = "一起蹭直播课程详情页文字广告";

    public static final String togetherCourseDetailTextAdLabel3 = "一起蹭直播课程详情页文字广告";

    public static final String ccVideoActivityName = "YQCCVideoActivity";

    /**
     * Suffixes "_Challenge" and "_RandomPractice" extend challengeResultActivityName. They yield
     * two distinct strings for the same base screen name.
     */
    public static final String challengeResultChallengeActivityName = "YQChallengeResultActivity_Challenge";
    public static final String challengeResultRandomPracticeActivityName = "YQChallengeResultActivity_RandomPractice";

    public static final String randomResultPlanBActivityName = "YQRandomResultPlanBActivity";

    public static final String courseWatchBrowseActivityName = "YQCourseWatchBrowseActivity";
    /**
     * Joins a dialog name with the together activity group name through an underscore. The second
     * segment equals the value of togetherActivityGroupName.
     */
    public static final String retestBuyTogetherDialogName = "YQRetestBuyDialog_TogetherActivityGroup";

    public static final String courseNoticeActivityName = "YQCourseNoticeActivity";

    /**
     * Chinese label with a hyphen between two menu levels, meaning "Mine - my VIP privileges".
     */
    public static final String vipPrivilegeLabel = "我的-我的VIP特权";
    public static final String vipPrivilegeDetailActivityName = "YQVipPrivilegeDetailActivity";

    public static final String videoActivityName = "YQVideoActivity";

    public static final String encourageDialogName = "YQEncourageDialog";

    public static final String vipConfirmDialogName = "YQVipConfirmDialog";
    public static final String vipActiveDialogName = "YQVipActiveDialog";

    /**
     * Uppercase keys that all start with "INTENT_FORWARD_". Each value differs, so any two can
     * serve as separate case labels in a string switch.
     */
    public static final String intentForwardFirstAssessFromMineKey = "INTENT_FORWARD_FIRST_ASSESS_FROM_MINE";
    public static final String intentForwardExamHomeworkResultKey = "INTENT_FORWARD_EXAM_HOMEWORK_RESULT";
    public static final String intentForwardMissionTypeHomeKey = "INTENT_FORWARD_MISSION_TYPE_HOME";
    public static final String intentForwardAssessDetailFirstAssessKey = "INTENT_FORWARD_ASSESS_DETAIL_FIRST_ASSESS";
    public static final String intentForwardAssessDetailAssessKey = "INTENT_FORWARD_ASSESS_DETAIL_ASSESS";
    public static final String intentForwardAssessDetailAssessFromHistoryKey = "INTENT_FORWARD_ASSESS_DETAIL_ASSESS_FROM_HISTORY";
    public static final String intentForwardAssessSpecialAssessKey = "INTENT_FORWARD_ASSESS_SPECIAL_ASSESS";
    public static final String intentForwardAssessSpecialHistoryKey = "INTENT_FORWARD_ASSESS_SPECIAL_HISTORY";
    public static final String intentForwardAssessCompetitionKey = "INTENT_FORWARD_ASSESS_COMPETITION";
    public static final String intentForwardVoucherKey = "INTENT_FORWARD_VOUCHER";

    public static final String courseListActivityName = "YQCourseListActivity";

    public static final String freeLiveFragmentName = "YQFreeLiveFragment";

    /**
     * Chinese label for the carousel ad on the free live home page.
     */
    public static final String freeLiveHomeCarouselAdLabel = "免费直播首页轮播广告";

    public static final String simpleInputActivityName = "YQSimpleInputActivity";

    public static final String lessonPersonalListActivityName = "YQLessonPersonalListActivity";

    public static final String recruitmentMissionMapActivityName = "YQRecruitmentMissionMapActivity";

    /**
     * The value is abbreviated to "YQChangePhoNumInputPsdActivity" while the field name is spelled
     * out. A match must use the literal as written.
     */
    public static final String changePhoneNumInputPasswordActivityName = "YQChangePhoNumInputPsdActivity";

    /**
     * The value joins confirmActivityName and "YQMyAddressActivity", putting the screen that leads
     * to the address list first. mineMyAddressActivityName and orderDetailsMyAddressActivityName
     * follow the same pattern with other first segments.
     */
    public static final String confirmMyAddressActivityName = "YQConfirmActivity_YQMyAddressActivity";
    /**
     * Dialog name with a "_WelfareLesson" suffix. changeTargetMineDialogName and
     * changeTargetHomeDialogName below use the suffixes "_Mine" and "_Home" on one shared base.
     */
    public static final String lessonBuyWelfareDialogName = "YQLessonBuyDialog_WelfareLesson";

    public static final String videoScanActivityName = "YQVideoScanActivity";

    public static final String changeTargetMineDialogName = "YQChangeTargetDialog_Mine";
    public static final String confirmActivityName = "YQConfirmActivity";
    public static final String ticketDetailActivityName = "YQTicketDetailActivity";

    public static final String answerSheetActivityName = "YQAnswerSheetActivity";
    public static final String qrScannerActivityName = "YQQRScannerActivity";
    public static final String cardDetailActivityName = "YQCardDetailActivity";
    public static final String homeworkResultActivityName = "YQHomeworkResultActivity";
    /**
     * Chinese label for the course detail page. It differs from the longer course detail gift-ad
     * labels, so an equals test on the full text separates them.
     */
    public static final String courseDetailPageLabel = "课程详情页";
    public static final String videoManagerFragmentName = "YQVideoManagerFragment";
    public static final String loginRegisterInterceptPageLabel = "登录注册拦截页";
    public static final String lessonFragmentName = "YQLessonFragment";
    public static final String baseErrorLibraryActivityName = "YQBaseErrorLibraryActivity";
    public static final String lessonFragmentItemName = "YQLessonFragment_item";
    public static final String choiceCourseFragmentName = "YQChoiceCourseFragment";
    public static final String mistakeChallengeActivityName = "YQMistakeChallengeActivity";
    public static final String mockWaitingActivityName = "YQMockWaitingActivity";
    public static final String courseMallFragmentName = "YQCourseMallFragment";
    public static final String lessonFragmentContinueVipName = "YQLessonFragment_Continue_vip";
    public static final String splashVideoActivityName = "YQSplashVideoActivity";
    public static final String roastDetailsActivityName = "YQRoastDetailsActivity";
    public static final String mockSubmitSuccessActivityName = "YQMockSubmitSuccessActivity";
    public static final String teacherInfoFragmentName = "YQTeacherInfoFragment";
    /**
     * Chinese labels for giving privileges to a friend and for a top-student campaign.
     */
    public static final String giveFriendPrivilegeLabel = "给好友送特权";
    public static final String topStudentBattleLabel = "学霸战役";
    /**
     * Chinese label for a free-lesson return-visit course. freeLessonReturnVisitLabel2 holds the
     * same text.
     */
    public static final String freeLessonReturnVisitLabel = "免费看课回访课";
    public static final String freeLessonReturnVisitLabel2 = "免费看课回访课";
    public static final String questionBankTaskFragmentName = "YQQuestionBankTaskFragment";
    public static final String missionDetailsActivityName = "YQMissionDetailsActivity";
    public static final String paperPracticeActivityName = "YQPaperPracticeActivity";
    public static final String changeAddressActivityName = "YQChangeAddressActivity";
    public static final String textbookPeripheralAdLabel = "教材周边广告";
    public static final String videoLayerFragmentName = "YQVideoLayerFragment";
    public static final String mapCoursesActivityName = "YQMapCoursesActivity";
    public static final String changeTargetHomeDialogName = "YQChangeTargetDialog_Home";
    public static final String newLeaveMessageActivityName = "YQNewLeaveMessageActivity";
    public static final String lessonListActivityName = "YQLessonListActivity";
    public static final String mockListItemAllMockDialogName = "YQMockListItemDialog_AllMockActivity";
    public static final String videoManagementActivityName = "YQVideoManagementActivity";
    public static final String punishActivityName = "YQPunishActivity";
    public static final String noticeActivityName = "YQNoticeActivity";
    public static final String splashScreenActivityName = "YQSplashScreenActivity";
    public static final String mineMyAddressActivityName = "YQMineActivity_YQMyAddressActivity";
    public static final String orderDetailsMyAddressActivityName = "YQOrderDetailsActivity_YQMyAddressActivity";
    public static final String registerCompleteActivityName = "YQRegisterCompleteActivity";
    public static final String registerSmsVerifyActivityName = "YQRegisterSmsVerifyActivity";
    /**
     * Adds "_ChangePhoneNumber" to registerSmsVerifyActivityName, giving a separate identifier for
     * the phone-number change case.
     */
    public static final String registerSmsVerifyChangePhoneNumberActivityName = "YQRegisterSmsVerifyActivity_ChangePhoneNumber";
    public static final String tourActivityName = "YQTourActivity";
    public static final String shelfDetailsActivityName = "YQShelfDetailsActivity";
    public static final String lessonFragmentVideoTransitionItemVipName = "YQLessonFragment_YQVideoTransitionActivity_item_vip";
    /**
     * Chinese label for a push notification.
     */
    public static final String jPushNotificationLabel = "极光推送通知";
    public static final String siteInfoNotificationAdLabel = "站内信通知广告";
    public static final String passwordResetActivityName = "YQPasswordResetActivity";
    public static final String lessonFragmentVideoTransitionContinueVipName = "YQLessonFragment_YQVideoTransitionActivity_Continue_vip";
    public static final String loginActivityName = "YQLoginActivity";
    public static final String mediaPreviewActivityName = "YQMediaPreviewActivity";
    public static final String lessonListFragmentVideoTransitionName = "YQLessonListFragment_YQVideoTransitionActivity";
    public static final String mediaRecordActivityName = "YQMediaRecordActivity";
    public static final String welfareLessonFragmentVideoTransitionName = "YQWelfareLessonFragment_YQVideoTransitionActivity";
    public static final String registerPhoneNumberActivityName = "YQRegisterPhoneNumberActivity";
    public static final String welfareLessonVideoTransitionActivityName = "YQWelfareLessonActivity_YQVideoTransitionActivity";
    /**
     * Chinese label meaning "have a question" link.
     */
    public static final String questionLinkLabel = "有疑问链接";
    public static final String missionInfoActivityName = "YQMissionInfoActivity";
    public static final String myObjectiveActivityName = "YQMyObjectiveActivity";
    public static final String buyTodayLiveReplayEntryAdLabel = "购买今日直播回放入口广告";
    public static final String togetherCoursePlayBuyAdPositionLabel = "一起学课程播放页购课广告位";
    public static final String levelListActivityName = "YQLevelListActivity";
    public static final String welfareCourseLiveFragmentVideoTransitionName = "YQWelfareCourseLiveFragment_YQVideoTransitionActivity";
    public static final String containerActivityName = "YQContainerActivity";
    /**
     * Lowercase snake_case key. It does not equal the class-name spelling of any activity constant
     * here.
     */
    public static final String webViewMissionMapActivityKey = "web_view_mission_map_activity";
    public static final String challengeTypeFragmentName = "YQChallengeTypeFragment";
    public static final String missionTypeFragmentName = "YQMissionTypeFragment";

    /**
     * Index strings "1" to "5". Together with indexZero, indexSix and indexSeven they cover "0" to
     * "7". Each duplicates the matching digit constant, so indexThree and threeStringConstant are
     * the same interned string.
     */
    public static final String indexOne = "1";
    public static final String indexTwo = "2";
    public static final String indexThree = "3";
    public static final String indexFour = "4";
    public static final String indexFive = "5";

    /**
     * Continues the int run from zeroIntConstant, so the IntConstant group covers 0 to 6 with no
     * gaps.
     */
    public static final int threeIntConstant = 3;
    public static final int fourIntConstant = 4;
    public static final int fiveIntConstant = 5;
    public static final int sixIntConstant = 6;

    /**
     * Holds only 2, 4 and 7. intTwo and intFour repeat values already declared, and intSeven is
     * the only int constant with the value 7.
     */
    public static final int intTwo = 2;
    public static final int intFour = 4;
    public static final int intSeven = 7;

    /**
     * Values 1 to 4, equal in value to the numberOne to numberFour group below. Any two equal
     * constants are interchangeable in arithmetic and comparisons, but only one of them may appear
     * as a case label in a given switch.
     */
    public static final int valueOne = 1;
    public static final int valueTwo = 2;
    public static final int valueThree = 3;
    public static final int valueFour = 4;

    /**
     * Same values 1 to 4 as the valueOne group. For example, numberThree == valueThree ==
     * threeIntConstant all evaluate to true, because each is the int literal 3.
     */
    public static final int numberOne = 1;
    public static final int numberTwo = 2;
    public static final int numberThree = 3;
    public static final int numberFour = 4;
}
