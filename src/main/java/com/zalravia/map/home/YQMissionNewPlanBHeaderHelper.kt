/*
 * Fills the header of a question-bank mission page with three ad areas: a horizontal function-ad
 * list, one text news ad and an image carousel. bind must run first, since it sets the activity,
 * fragment and view model that every other method reads. It then observes the view model's ad
 * targets. Each emission runs showFunctionAds, then showNewsAds, then showMapCarousel, and that
 * order matters because the carousel layout reads the hasFunctionAds and hasNewsAds flags the
 * first two set. Clicks go through the banner listener or handleAdClick to a WeChat dialog, mini
 * program, QQ group dialog or openAdLink. Exposures are de-duplicated by ad id before reaching the
 * optional adCallBack.
 */
package com.zalravia.map.home

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zalravia.R
import com.zalravia.base.YQAdsDeepLinkActivity
import com.zalravia.base.YQBaseActivity
import com.zalravia.base.dialog.YQFreeWechatDialog
import com.zalravia.base.fragment.YQQQGroupDialog
import com.zalravia.base.utils.DateTimeUtils
import com.zalravia.base.utils.DeviceInfoUtils
import com.zalravia.base.utils.FastClickUtils
import com.zalravia.base.utils.ImageLoadUtils
import com.zalravia.base.utils.NetworkUtils
import com.zalravia.base.utils.ThemeAttrResolver
import com.zalravia.base.utils.ThemeManager
import com.zalravia.base.utils.YQUtils
import com.zalravia.base.view.YQRecycleViewExpose
import com.zalravia.base.view.YQLifecycleBanner
import com.zalravia.databinding.LayoutMissionHeaderBinding
import com.zalravia.logicprocessor.model.message.YQAd
import com.zalravia.logicprocessor.model.message.YQMetaAdsTargetsModel
import com.zalravia.map.home.viewmodel.YQMissionViewModel
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import kotlin.properties.Delegates

/**
 * The constructor context is used only to resolve theme attributes in bind; dialogs, toasts and
 * pixel conversions go through the activity set in bind.
 */
class YQMissionNewPlanBHeaderHelper(private var context: Context, dataBing: LayoutMissionHeaderBinding) : LifecycleObserver {
    companion object {
        /**
         * Both values are compared with YQUtils' map scene preference to pick spacing and
         * backgrounds.
         */
        const val STYLE_NORMAL = 0
        const val STYLE_COMPACT = 1
    }

    /**
     * Delegates.notNull throws IllegalStateException if read before assignment; dataBinding is
     * assigned in init, and the next three are assigned in bind.
     */
    private var dataBinding: LayoutMissionHeaderBinding by Delegates.notNull()
    private var exam: String by Delegates.notNull()
    private var testType: String by Delegates.notNull()
    private var position: Int by Delegates.notNull()
    private lateinit var activity: YQBaseActivity
    private lateinit var fragment: Fragment
    /**
     * The first two are assigned in bind. adCallBack may never be set, so every use checks
     * isInitialized first.
     */
    lateinit var missionLiveModel: YQMissionViewModel
    /**
     * Assigned only when the carousel has image URLs, or by pause and resume.
     */
    lateinit var banner: YQLifecycleBanner
    lateinit var adCallBack: AdCallBack
    /**
     * Set by showFunctionAds and showNewsAds, and read afterwards by showMapCarousel to pick
     * margins and spacers.
     */
    private var hasFunctionAds = false
    private var hasNewsAds = false
    /**
     * Replaced on each carousel update. Banner positions index into it directly, so it has to line
     * up with the URL list handed to the banner.
     */
    private var mapBannerAds: ArrayList<YQAd> = arrayListOf()
    /**
     * Ids already reported through recordAdExposure; each id is reported at most once for the life
     * of this helper.
     */
    private val exposedAdIds: ArrayList<Int> = arrayListOf()


    init {
        this.dataBinding = dataBing
    }

    /**
     * Stores the page context and registers with the fragment lifecycle so pause and resume follow
     * it. It then starts loading ads with the key exam + testType, so exam "1" and testType "0"
     * load "10".
     */
    fun bind(
        viewModel: YQMissionViewModel,
        activity: YQBaseActivity,
        fragment: Fragment,
        exam: String,
        testType: String,
        i: Int,
    ) {
        this.missionLiveModel = viewModel
        this.activity = activity
        this.fragment = fragment
        this.exam = exam
        this.testType = testType
        this.position = i
        fragment.lifecycle.addObserver(this)
        // Only the normal style gets the 15dp bottom space and the themed rounded backgrounds; the
        // compact style keeps the layout defaults.
        if (YQUtils.getInstance().getPreferenceMapScene() == STYLE_NORMAL) {
            dataBinding.bottomSpace.layoutParams.height = YQUtils.getInstance().dipToPx(15F)
            dataBinding.headerLayout.setBackgroundResource(
                ThemeAttrResolver.getInstance().resolveAttribute(
                    context,
                    R.attr.bg_bottom_12dp_ffffff_1b1b1b_shape
                ).resourceId
            )
            dataBinding.normalSceneView.visibility = View.VISIBLE
            dataBinding.contentLayout.setBackgroundResource(
                ThemeAttrResolver.getInstance().resolveAttribute(
                    context,
                    R.attr.shape_ffffff_f6f7f8_1b1b1b_1b1b1b
                ).resourceId
            )
            dataBinding.newsLayout.setBackgroundResource(
                ThemeAttrResolver.getInstance().resolveAttribute(
                    context,
                    R.attr.shape_corners_4dp_ffffff_1b1b1b
                ).resourceId
            )
        }
        loadMetaAds(exam + testType)
    }

    /**
     * position is the banner's item index and selects the matching entry in mapBannerAds. Rapid
     * repeat taps and taps with no network only show a toast. Any other tap is reported as a click
     * before it is routed.
     */
    private val bannerClickListener = OnBannerListener { position ->
        if (FastClickUtils.isFastClick()) {
            activity.showToast(R.string.fast_text)
            return@OnBannerListener
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showNoNetworkToast()
            return@OnBannerListener
        }
        val ad = mapBannerAds.get(position)
        reportAdClick(ad)

        if (TextUtils.equals(ad.jumpType, "wx_number") && !TextUtils.isEmpty(ad.wxNumber)) {
            // The manager is read from the field before the local val named fragment shadows it. A
            // null manager means the dialog is not shown.
            val fragmentManager = fragment.fragmentManager
            // The source tag "3" marks the banner as the origin; handleAdClick uses "2".
            val fragment = YQFreeWechatDialog("3")
            val transaction = fragmentManager?.beginTransaction() ?: return@OnBannerListener
            val bundle = Bundle()
            bundle.putString("wxNumber", ad.wxNumber)
            fragment.setArguments(bundle)
            transaction.add(fragment, "freeWechat")
            transaction.commitAllowingStateLoss()
        } else if (ad.isQQGroup) {
            openQqGroup(ad, "YQMyMissionFragment")
        } else {
            // Banner links use the app name as the page title and pass 0 as the ad id to
            // openAdLink.
            openAdLink(ad.link, activity.getString(R.string.app_name), "题库首页轮播广告", ad, 0)
        }
    }

    val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Kotlin's % keeps the sign of the dividend, so a negative position is shifted up.
            // With 3 ads, position -1 gives -1 and then 2, and position 4 gives 1.
            override fun onPageSelected(position: Int) {
                val index = if (position % mapBannerAds.size < 0) {
                    position % mapBannerAds.size + mapBannerAds.size
                } else {
                    position % mapBannerAds.size
                }
                val ad = mapBannerAds[index]
                // Fires for every page shown, but repeats are dropped by recordAdExposure.
                recordAdExposure(ad)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

    /**
     * Shared by the function list and the news ad. The ad counts as live only while startTime <=
     * server now < endTime, compared in server seconds, so an ad whose endTime equals now is
     * already over.
     */
    private fun handleAdClick(ad: YQAd, forward: String) {
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showNoNetworkToast()
            return
        }
        reportAdClick(ad)

        val nowSeconds = DateTimeUtils.getInstance().serverTimeSeconds
        if (ad.startTime > nowSeconds) {
            activity.showMessageDialog(
                0,
                activity.getString(
                    R.string.activity_opening_soon,
                    DateTimeUtils.getInstance().formatYearMinute(ad.startTime)
                )
            )
        } else if (ad.endTime <= nowSeconds) {
            activity.showDialogWithResId(0, R.string.activity_is_over)
        } else {
            var mLink = ad.link
            // Assessment links get exam and test type derived from position. For example, position
            // 5 gives exam=2 and test_type=1.
            if (ad.link.contains("my_assess")) {
                mLink = "${ad.link}&exam=${position / 2}&test_type=${position % 2}"
            }
            if (ad.jumpType == "wx_number" && !TextUtils.isEmpty(ad.wxNumber)) {
                val fragmentManager = fragment.fragmentManager
                // The local fragment shadows the field here too; the manager was read from the
                // field on the line above.
                val fragment = YQFreeWechatDialog("2")
                val transaction = fragmentManager?.beginTransaction() ?: return
                val bundle = Bundle()
                bundle.putString("wxNumber", ad.wxNumber)
                fragment.setArguments(bundle)
                transaction.add(fragment, "freeWechat")
                transaction.commitAllowingStateLoss()
            } else if (TextUtils.equals(ad.jumpType, "mini_program")) {
                activity.launchMiniProgramWithAgreement(activity, ad.jumpObj, ad.jumpParam)
            } else if (ad.isQQGroup) {
                openQqGroup(ad, "2")
            } else {
                // Only this branch uses mLink, so the my_assess parameters reach just the deep
                // link or web view path.
                openAdLink(mLink, ad.title, forward, ad, ad.id)
            }
        }
    }

    /**
     * The observer is bound to the fragment lifecycle and ignores null emissions. Function and
     * news ads must be shown before the carousel because of the flags they set.
     */
    private fun loadMetaAds(s: String) {
        var data = missionLiveModel.loadMetaAdsTargets(s)
        data.observe(fragment, {
            if (it == null) {
                return@observe
            }
            var functionalDomainTest = it.functionalDomainTest
            showFunctionAds(functionalDomainTest)

            var news = it.news
            showNewsAds(news)
            showMapCarousel(it)
        })
    }

    /**
     * Either hides both banners and adjusts spacers for the areas present, or sizes and starts the
     * banner for the current scene.
     */
    private fun showMapCarousel(it: YQMetaAdsTargetsModel) {
        mapBannerAds = it.mapCarousel
        // The first ad's exposure is recorded here directly, while later pages are recorded by
        // pageChangeListener.
        if (mapBannerAds.size > 0) {
            recordAdExposure(mapBannerAds[0])
        }
        val mapCarouselAdsUrl = it.mapCarouselAdsUrl
        if (mapCarouselAdsUrl == null || mapCarouselAdsUrl.size == 0) {
            dataBinding.setShowBanner(false)
            dataBinding.setShowBanner2(false)
            if (YQUtils.getInstance().isSceneAdvanced) {
                // Advanced scene with no carousel: the function spacer shows only when both areas
                // exist, the news spacer only when news stands alone, and the bottom spacer always
                // shows.
                if (hasFunctionAds && hasNewsAds) {
                    dataBinding.functionSpace.visibility = View.VISIBLE
                    dataBinding.bottomSpace.visibility = View.VISIBLE
                    dataBinding.newsSpace.visibility = View.GONE
                } else if (!hasFunctionAds && hasNewsAds) {
                    dataBinding.bottomSpace.visibility = View.VISIBLE
                    dataBinding.functionSpace.visibility = View.GONE
                    dataBinding.newsSpace.visibility = View.VISIBLE
                } else {
                    dataBinding.bottomSpace.visibility = View.VISIBLE
                    dataBinding.functionSpace.visibility = View.GONE
                    dataBinding.newsSpace.visibility = View.GONE
                }
            } else {
                if (hasFunctionAds) {
                    dataBinding.functionDivider.visibility = View.VISIBLE
                    dataBinding.bottomSpace.visibility = View.VISIBLE
                } else {
                    dataBinding.bottomSpace.visibility = View.VISIBLE
                    dataBinding.functionDivider.visibility = View.GONE
                }

                // In the normal style, a news ad hides the bottom spacer again even if the branch
                // above showed it.
                if (hasNewsAds&& YQUtils.getInstance().getPreferenceMapScene()==STYLE_NORMAL) {
                    dataBinding.bottomSpace.visibility = View.GONE
                }
            }
            if (YQUtils.getInstance().getPreferenceMapScene() == STYLE_NORMAL) {
                var layoutParams = dataBinding.newsLayout.layoutParams
                // The cast requires newsLayout's parent to be a LinearLayout; any other parent
                // throws ClassCastException.
                val params = layoutParams as LinearLayout.LayoutParams
                params.topMargin = YQUtils.getInstance().dpToPx(activity, 0f)
                params.leftMargin = YQUtils.getInstance().dpToPx(activity, 1f)
                params.rightMargin = YQUtils.getInstance().dpToPx(activity, 1f)
                dataBinding.newsLayout.layoutParams = params
                if (hasFunctionAds && hasNewsAds) {
                    var layoutParams = dataBinding.rvFunction.layoutParams
                    val params = layoutParams as RelativeLayout.LayoutParams
                    // The 17dp gap under the function list applies only when the news row follows
                    // it.
                    params.bottomMargin = YQUtils.getInstance().dpToPx(activity, 17f)
                    dataBinding.rvFunction.layoutParams = params
                }
                if (hasNewsAds) {
                    dataBinding.newsDivider.visibility = View.VISIBLE
                    dataBinding.bottomSpace.visibility = View.GONE
                }
            }
        } else {
            // Banner is shown for both the compact and normal styles, while banner2 follows the
            // advanced-scene flag.
            val scene = YQUtils.getInstance().preferenceMapScene == STYLE_COMPACT || YQUtils.getInstance().preferenceMapScene == STYLE_NORMAL
            dataBinding.setShowBanner(scene)
            dataBinding.setShowBanner2(YQUtils.getInstance().isSceneAdvanced)
            val params: ViewGroup.MarginLayoutParams
            if (YQUtils.getInstance().isSceneAdvanced) {
                // The height is a fixed 273:750 ratio of the screen width; a 1080 px wide screen
                // gives 1080 * 273 / 750 = 393 px by integer division. The advanced banner sits in
                // a LinearLayout and the others in a RelativeLayout, so the params type must match
                // each banner's parent.
                params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceInfoUtils.getInstance().screenWidth * 273 / 750)
                params.bottomMargin = YQUtils.getInstance().dpToPx(activity, if (hasNewsAds) 0f else 13f)
                if (hasFunctionAds) {
                    // A negative top margin pulls the banner 8dp up under the function list.
                    params.topMargin = YQUtils.getInstance().dpToPx(activity, -8f)
                }
                dataBinding.bottomSpace.visibility = if (hasNewsAds) View.VISIBLE else View.GONE
            } else {
                if (YQUtils.getInstance().getPreferenceMapScene() == STYLE_NORMAL) {
                    params =
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceInfoUtils.getInstance().screenWidth * 273 / 750)
                    if (!hasFunctionAds && !hasNewsAds) {
                        params.bottomMargin = YQUtils.getInstance().dpToPx(activity, 1f)
                    } else if (hasFunctionAds && !hasNewsAds) {
                        dataBinding.bottomSpace.visibility = View.VISIBLE
                    } else {
                        dataBinding.bottomSpace.visibility = if (hasNewsAds) View.VISIBLE else View.GONE
                    }
                    var layoutParams = dataBinding.newsLayout.layoutParams
                    // This params shadows the outer banner params only inside this block; the
                    // banner still receives the RelativeLayout params built above.
                    val params = layoutParams as LinearLayout.LayoutParams
                    params.topMargin = YQUtils.getInstance().dpToPx(activity, 0f)
                    params.leftMargin = YQUtils.getInstance().dpToPx(activity, 1f)
                    params.rightMargin = YQUtils.getInstance().dpToPx(activity, 1f)
                    dataBinding.newsLayout.layoutParams = params
                    if (hasFunctionAds && hasNewsAds) {
                        var layoutParams = dataBinding.rvFunction.layoutParams
                        val params = layoutParams as RelativeLayout.LayoutParams
                        params.bottomMargin = YQUtils.getInstance().dpToPx(activity, 17f)
                        dataBinding.rvFunction.layoutParams = params
                    }
                    if (hasNewsAds) {
                        dataBinding.newsDivider.visibility = View.VISIBLE
                        dataBinding.bottomSpace.visibility = View.GONE
                    }
                } else {
                    params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceInfoUtils.getInstance().screenWidth * 273 / 750)
                    if (!hasFunctionAds && !hasNewsAds) {
                        params.bottomMargin = YQUtils.getInstance().dpToPx(activity, 13f)
                    } else if (hasFunctionAds && !hasNewsAds) {
                        dataBinding.bottomSpace.visibility = View.VISIBLE
                    } else {
                        dataBinding.bottomSpace.visibility = if (hasNewsAds) View.VISIBLE else View.GONE
                    }
                    if (!hasFunctionAds && hasNewsAds) {
                        var layoutParams = dataBinding.newsLayout.layoutParams
                        val params = layoutParams as LinearLayout.LayoutParams
                        params.topMargin = YQUtils.getInstance().dpToPx(activity, 0f)
                        dataBinding.newsLayout.layoutParams = params
                    }
                }
            }
            // Picks the same view that pause and resume select, so autoplay control hits the
            // banner that was configured.
            banner = if (YQUtils.getInstance().isSceneAdvanced) {
                dataBinding.banner2
            } else {
                dataBinding.banner
            }
            banner.layoutParams = params
            banner.setBannerStyle(1)
            banner.setImageLoader(GlideImageLoader())
            banner.setImages(mapCarouselAdsUrl)
            banner.setBannerAnimation(Transformer.Default)
            // Pages advance every 5000 ms while autoplay is on.
            banner.setDelayTime(5000)
            banner.isAutoPlay(true)
            banner.setIndicatorGravity(7).setOnBannerListener(bannerClickListener).start()
            banner.setOnPageChangeListener(pageChangeListener)
            updateBannerAlpha()
        }

        // If no carousel was ever configured, the banner is not registered with the activity
        // lifecycle.
        if (::banner.isInitialized) activity.lifecycle.addObserver(banner)
    }

    /**
     * Ads are sorted by ascending priority and at most 10 are shown, so 14 ads display the first
     * 10. An empty list hides the area and clears hasFunctionAds.
     */
    fun showFunctionAds(it: List<YQAd>) {
        if (it.isEmpty()) {
            this.hasFunctionAds = false
            dataBinding.setShowFunction(false)
        } else {
            val sortedAds = it.sortedWith(PriorityComparator())
            val manager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            if (YQUtils.getInstance().isSceneAdvanced) {
                var layoutParams = dataBinding.rvFunction.layoutParams
                // In the advanced scene, the params are copied into new RelativeLayout params with
                // an 11dp top margin and no bottom margin.
                val params = RelativeLayout.LayoutParams(layoutParams)
                var dpToPx = YQUtils.getInstance().dpToPx(activity, 11f)
                params.topMargin = dpToPx
                dpToPx = YQUtils.getInstance().dpToPx(activity, 0f)
                params.bottomMargin = dpToPx
                dataBinding.rvFunction.layoutParams = params
            }
            dataBinding.rvFunction.layoutManager = manager
            this.hasFunctionAds = true
            dataBinding.setShowFunction(true)
            val adapter = YQFunctionAdapter()
            val list = arrayListOf<YQAd>()
            list.addAll(sortedAds)
            adapter.setNewData(if (list.size > 10) list.subList(0, 10) else list)
            dataBinding.rvFunction.adapter = adapter


            // Setup Tracking
            val expose = YQRecycleViewExpose<YQAd>(R.id.tag_ad)
            // The exposure tracker gets the ids of every ad in the unsorted input, including any
            // beyond the first 10.
            val ids = arrayListOf<Int>()
            for(ad in it) ids.add(ad.id)
            expose.setExposeIds(ids)
            
            // Binding the tracker is delayed 200 ms after the adapter is set, and each item it
            // reports goes through recordAdExposure.
            dataBinding.rvFunction.postDelayed({ bindFunctionExposure(dataBinding.rvFunction, expose) }, 200)
            adapter.setOnItemClickListener { _, _, position ->
                val ad = adapter.data.get(position) as YQAd
                handleAdClick(ad, "题库首页功能区")
            }
        }
    }

    /**
     * Only the first ad after the ascending priority sort is shown and recorded; the rest are
     * ignored.
     */
    fun showNewsAds(it: List<YQAd>) {
        if (it.isEmpty()) {
            this.hasNewsAds = false
            dataBinding.setShowNews(false)
        } else {
            this.hasNewsAds = true
            dataBinding.setShowNews(true)
            if (!YQUtils.getInstance().isSceneAdvanced) {
                var layoutParams = dataBinding.newsLayout.layoutParams
                val params = layoutParams as LinearLayout.LayoutParams
                // Outside the advanced scene, the news row gets a 17dp top margin, which
                // showMapCarousel may later reset to 0 in some styles.
                params.topMargin = YQUtils.getInstance().dpToPx(activity, 17f)
                dataBinding.newsLayout.layoutParams = params
            }
            if (!it.isEmpty()) {
                val sortedAds = it.sortedWith(PriorityComparator())
                val ad = sortedAds[0]
                recordAdExposure(ad)
                dataBinding.tvNews.text = ad.content
                dataBinding.newsLayout.setOnClickListener {
                    // The tap does nothing unless the ad has a link, mini program, WeChat number
                    // or QQ group to open.
                    if (ad.link.isNotEmpty() || ad.isMiniProgram || ad.isWeChatNumber || ad.isQQGroup) { 
                        handleAdClick(ad, "17头条文字广告第一条")
                    }
                }
            }
        }
    }
    
    /**
     * Every exposure path goes through here, so the id list blocks repeat reports from page
     * changes, list scrolling and repeated emissions.
     */
    fun recordAdExposure(ad: YQAd) {
        if (exposedAdIds.contains(ad.id)) return
        exposedAdIds.add(ad.id)
        if (::adCallBack.isInitialized) adCallBack.onAdExposed(ad)
    }

    fun reportAdClick(ad: YQAd) {
        if (::adCallBack.isInitialized) adCallBack.onAdClicked(ad)
    }
    
    /**
     * The tracker hands back ads that became visible in the list, and each one is forwarded to
     * recordAdExposure.
     */
    fun bindFunctionExposure(recyclerView: RecyclerView, expose: YQRecycleViewExpose<YQAd>) {
        expose.bindRecyclerView(recyclerView) { ad -> recordAdExposure(ad) }
    }

    interface AdCallBack {
        fun onAdExposed(ad: YQAd)
        fun onAdClicked(ad: YQAd)
    }

    /**
     * Called only after banner has been assigned in showMapCarousel; night mode dims the images to
     * 70% opacity.
     */
    fun updateBannerAlpha() {
        if (ThemeManager.getInstance().isNightMode()) {
            banner.alpha = 0.7F
        } else {
            banner.alpha = 1F
        }
    }

    /**
     * The banner is reassigned from the binding each time, so this works even if the carousel was
     * never configured.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        banner = if (YQUtils.getInstance().isSceneAdvanced) {
            dataBinding.banner2
        } else {
            dataBinding.banner
        }
        banner.stopAutoPlay()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        banner = if (YQUtils.getInstance().isSceneAdvanced) {
            dataBinding.banner2
        } else {
            dataBinding.banner
        }
        banner.startAutoPlay()
    }

    /**
     * The dialog gets the group number, keys, ad id and source tag as arguments. A null fragment
     * manager means nothing is shown.
     */
    fun openQqGroup(ad: YQAd, forward: String) {
        val fragmentManager = fragment.fragmentManager
        val transaction = fragmentManager?.beginTransaction() ?: return
        val fragment = YQQQGroupDialog()
        val bundle = Bundle()
        bundle.putString("QQ_NUMBER", ad.qqGroupNumber)
        bundle.putString("QQ_KEY_ANDROID", ad.qqGroupAndroidKey)
        bundle.putString("QQ_KEY_VALIDATE", ad.qqGroupValidate)
        bundle.putInt("OBJECT_ID", ad.id)
        bundle.putString("FORWARD_SOURCE",forward)
        fragment.setArguments(bundle)
        transaction.add(fragment, "qqGroup")
        transaction.commitAllowingStateLoss()
    }

    /**
     * The deep link handler is tried first. Only when it returns false is the web view route
     * opened, with sharing enabled and ad.id as the ad id, whatever adId was passed.
     */
    fun openAdLink(url: String, title: String, forward: String, ad: YQAd, adId: Int) {
        val deepLinkActivity = YQAdsDeepLinkActivity(activity, position, forward, ad, adId, exam, testType)
        if (!deepLinkActivity.handleDeepLinkUrl(url)) {
            ARouter.getInstance().build("/base/web_view")
                .withString("INTENT_FORWARD_TAG", forward)
                .withString("URL", url)
                .withString("INTENT_WEBVIEW_TITLE", title)
                .withBoolean("INTENT_SHARE", true)
                .withInt("INTENT_AD_ID", ad.id)
                .navigation()
        }
    }

    /**
     * The placeholder and error images come from the current theme's attributes. obj must be a
     * String URL, because any other type throws ClassCastException at the cast.
     */
    class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context?, obj: Any?, heightImg: ImageView?) {
            val loading = TypedValue()
            context?.theme?.resolveAttribute(R.attr.banner_loading, loading, true)
            val loadFail = TypedValue()
            context?.theme?.resolveAttribute(R.attr.icon_advertisement_fail, loadFail, true)
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(loading.resourceId)
                .error(loadFail.resourceId)
                .fitCenter()
            val requestOptions: RequestOptions = options

            ImageLoadUtils.getInstance().loadImage(context, obj as String, requestOptions, heightImg)
        }
    }

    /**
     * Orders ads by ascending priority value, so the smallest value comes first in the function
     * list and is the one shown as the news ad.
     */
    class PriorityComparator : Comparator<YQAd> {
        override fun compare(o1: YQAd, o2: YQAd): Int {
            return compareValues(o1.priority, o2.priority)
        }
    }

}
