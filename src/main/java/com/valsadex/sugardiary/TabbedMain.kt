/*
 * Hosts the main screen: a ViewPager of four fragments, driven both by a TabLayout and by four
 * custom tab views in a bottom navigation bar. onCreate binds the layout, fills tabViews in pager
 * order and builds the adapter. It then wires each tab view's click to set the pager's current
 * item. The page change listener calls highlightTab, so the custom tabs follow both swipes and
 * clicks. Each onStart decides from premium state whether the premium button shows, and back
 * presses pass through the rate dialog and the helper before the activity may finish.
 */
package com.valsadex.sugardiary

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import app.ui.binding.TabsBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.telriro.ads.PhShimmerBannerAdView
import com.telriro.permissions.PermissionRequester
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.rate.RateDialog
import com.telriro.premiumhelper.configuration.PremiumKeys
import app.dialog.LanguageDialog
import app.glucose.history.GlucoseFragment
import app.glucose.history.PremiumCtaClickListener
import app.glucose.history.RecordsFragment
import app.settings.SettingsFragment
import kotlin.math.abs
import permissionutils.PermissionUtils
import com.telriro.premiumhelper.ui.rate.RateCallback
import com.telriro.premiumhelper.results.ActionResult
import com.telriro.premiumhelper.results.ResultListener
import utils.ViewUtils

class TabbedMain : BaseActivity(), ResultListener {
    var pagerAdapter: TabPagerAdapter? = null
    /**
     * List of targets for refreshAll, which non-null asserts both the list and each element, so a
     * null entry throws NullPointerException.
     */
    var refreshables: ArrayList<Refreshable?>? = ArrayList()
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Custom tab views indexed by pager position 0 to 3; highlightTab dereferences all four, and
     * onCreate fills them before its first call.
     */
    val tabViews = arrayOfNulls<LinearLayout>(4)
    var viewPager: ViewPager? = null
    /**
     * Stays null below API 33, so onResult does nothing on those devices.
     */
    var permissionRequester:PermissionRequester?=null
    lateinit var binding: TabsBinding

    /**
     * Runs after an action result; when a requester exists and PermissionUtils reports the
     * permission as not held, the request goes through ViewUtils again with a null second
     * argument.
     */
    override fun onResult(result: ActionResult) {
        val requester = permissionRequester
        if (requester != null) {
            if (!PermissionUtils.hasPermission(requester.c, requester.e)) {
                ViewUtils.requestPermission(requester, null)
            }
        }
    }

    @Synchronized
    fun refreshAll() {
        for (refreshable in refreshables!!) {
            refreshable!!.refresh()
        }
    }

    /**
     * Gives the selected index the selected background and a black icon tint, and every other tab
     * the primary color and a white tint. For example, highlightTab(1) marks tab 1 as selected and
     * turns tabs 0, 2 and 3 white-on-primary. A value outside 0 to 3 leaves all four unselected.
     */
    fun highlightTab(selected: Int) {
        var i = 0
        while (i < tabViews.size) {
            if (i == selected) {
                tabViews[i]!!.setBackgroundResource(R.drawable.tab_background_selected)
                // Index 2 gets the background change but its icon is never tinted; for the others,
                // child 0 must be an ImageView or the cast throws ClassCastException.
                if (i != 2) {
                    (tabViews[i]!!.getChildAt(0) as ImageView).setColorFilter(ContextCompat.getColor(baseContext, R.color.black), PorterDuff.Mode.SRC_IN)
                }
            } else {
                tabViews[i]!!.setBackgroundResource(R.color.colorPrimary)
                if (i != 2) {
                    (tabViews[i]!!.getChildAt(0) as ImageView).setColorFilter(ContextCompat.getColor(baseContext, R.color.white), PorterDuff.Mode.SRC_IN)
                }
            }
            i++
        }
    }

    /**
     * If the rate dialog is shown, back ends here without finishing. Otherwise the activity
     * finishes only when helper.onBackPressed returns true, and super is never called.
     */
    public override fun onBackPressed() {
        val helper = PremiumHelper.getInstance()
        val rateHelper = helper.rateHelper
        val configuration = helper.configuration
        // Offer the rate dialog on back when the configuration allows it
        if (configuration.get(PremiumKeys.RATE_US_ENABLED)) {
            // The when covers all three modes. Under VALIDATE_INTENT the dialog shows only when
            // the stored rate_intent is exactly "positive"; any other or missing value yields
            // false, and the helper then decides.
            val showRate = when (configuration.get(PremiumKeys.RATE_US_MODE)) {
                RateDialog.Mode.VALIDATE_INTENT -> helper.preferences.getValue("rate_intent", "") == "positive"
                RateDialog.Mode.ALL -> true
                RateDialog.Mode.NONE -> false
            }
            if (showRate) {
                rateHelper.show(supportFragmentManager, -1, false, RateCallback(this, helper))
                return
            }
        }
        if (helper.onBackPressed(this)) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root is later cast to ConstraintLayout, so changing the
        // layout's root type breaks that cast.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Bind the layout's views; the ID of the first missing one is reported
        var id = R.id.addDataTab
        // id is updated before each lookup, so at the first null it already names the view that
        // failed. For example, if bannerAd is missing, id holds R.id.bannerAd and the block
        // returns null without trying the later views.
        val boundBinding = run bind@{
            val tabOne = ViewBindings.findChildViewById<LinearLayout>(view, R.id.addDataTab) ?: return@bind null
            id = R.id.appBar
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar) ?: return@bind null
            id = R.id.bannerAd
            val adBanner = ViewBindings.findChildViewById<PhShimmerBannerAdView>(view, R.id.bannerAd) ?: return@bind null
            id = R.id.chartsTab
            val tabThree = ViewBindings.findChildViewById<LinearLayout>(view, R.id.chartsTab) ?: return@bind null
            id = R.id.iconAddData
            val iconAddData = ViewBindings.findChildViewById<ImageView>(view, R.id.iconAddData) ?: return@bind null
            id = R.id.iconCharts
            val iconCharts = ViewBindings.findChildViewById<ImageView>(view, R.id.iconCharts) ?: return@bind null
            id = R.id.iconPremium
            val iconPremium = ViewBindings.findChildViewById<ImageView>(view, R.id.iconPremium) ?: return@bind null
            id = R.id.iconProfile
            val iconProfile = ViewBindings.findChildViewById<ImageView>(view, R.id.iconProfile) ?: return@bind null
            id = R.id.iconRecords
            val iconRecords = ViewBindings.findChildViewById<ImageView>(view, R.id.iconRecords) ?: return@bind null
            id = R.id.navigationBar
            val navigation = ViewBindings.findChildViewById<LinearLayout>(view, R.id.navigationBar) ?: return@bind null
            id = R.id.premiumButton
            val premiumCta = ViewBindings.findChildViewById<LinearLayout>(view, R.id.premiumButton) ?: return@bind null
            id = R.id.profileTabButton
            val tabFour = ViewBindings.findChildViewById<LinearLayout>(view, R.id.profileTabButton) ?: return@bind null
            id = R.id.recordsTabButton
            val tabTwo = ViewBindings.findChildViewById<LinearLayout>(view, R.id.recordsTabButton) ?: return@bind null
            // This cast does not update id, so a wrong root type throws ClassCastException rather
            // than the missing-view error.
            val root = view as ConstraintLayout
            id = R.id.tabs
            val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs) ?: return@bind null
            id = R.id.view_pager
            val pager = ViewBindings.findChildViewById<ViewPager>(view, R.id.view_pager) ?: return@bind null
            // Arguments are positional, so their order must match the TabsBinding constructor;
            // root is passed in two positions.
            TabsBinding(root, tabOne, appBar, adBanner, tabThree, iconAddData, iconCharts, iconPremium, iconProfile, iconRecords,
                navigation, premiumCta, tabFour, tabTwo, root, tabs, pager)
        }
        if (boundBinding == null) {
            // getResourceName turns the numeric ID into its full resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        binding = boundBinding
        setContentView(binding.root)
        // Kept in a field so the page change listener can read it later.
        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE)
        PremiumHelper.getInstance().analytics.logEvent("main_screen", Bundle.EMPTY)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionRequester = PermissionRequester(this)
        }
        // This order must match the adapter order below (0 add data, 1 records, 2 charts, 3
        // profile), because the click handlers and highlightTab both use these positions.
        tabViews[0] = binding.tabOne
        tabViews[0] = binding.tabOne
        tabViews[1] = binding.tabTwo
        tabViews[2] = binding.tabThree
        tabViews[3] = binding.tabFour
        tabViews[0] = binding.tabOne
        tabViews[1] = binding.tabTwo
        tabViews[2] = binding.tabThree
        tabViews[3] = binding.tabFour
        viewPager = findViewById<ViewPager>(R.id.view_pager)
        val navigationLayout = findViewById<LinearLayout>(R.id.navigationBar)
        // Linked before the adapter is attached; the tab titles come from the adapter's
        // getPageTitle.
        binding
            .tabs.setupWithViewPager(viewPager)
        // The order of the addFragment calls defines the page indices.
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        pagerAdapter!!.addFragment(GlucoseFragment(), "Add Data")
        pagerAdapter!!.addFragment(RecordsFragment(), "Records")
        pagerAdapter!!.addFragment(StatisticsFragment(), "Charts")
        pagerAdapter!!.addFragment(SettingsFragment(), "Profile")
        viewPager!!.adapter = pagerAdapter
        // Selecting tab 0 and calling highlightTab(0) directly puts both tab rows in step at
        // launch, at the same index as INITIAL_TAB.
        binding.tabs.getTabAt(0)!!.select()
        highlightTab(0)
        // Each custom tab only sets currentItem; the highlighting then happens in onPageSelected.
        binding.tabFour.setOnClickListener(View.OnClickListener { viewPager!!.currentItem = 3 })
        binding.tabOne.setOnClickListener(View.OnClickListener { viewPager!!.currentItem = 0 })
        binding.tabTwo.setOnClickListener(View.OnClickListener { viewPager!!.currentItem = 1 })
        binding.tabThree.setOnClickListener(View.OnClickListener { viewPager!!.currentItem = 2 })
        binding.premiumCta.setOnClickListener(PremiumCtaClickListener(this))
        binding
            .tabs.setOnTabSelectedListener(TabSelectedListener())
        // Passing true draws pages from last to first, so the lower-index page, which the
        // transformer holds in place while it fades, is drawn over the incoming one.
        viewPager!!.setPageTransformer(true, DepthPageTransformer())
        viewPager!!.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    // Hides the keyboard once a swipe starts settling, so input opened on one page
                    // does not stay up over the next; flag 0 means no hide flags.
                    if (state == ViewPager.SCROLL_STATE_SETTLING) {
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(viewPager!!.windowToken, 0)
                    }
                }

                // Fires for swipes and for custom tab clicks alike, so this is the one place that
                // keeps the highlight correct.
                override fun onPageSelected(position:Int){
                sharedPreferences.getBoolean("check",false)
                highlightTab(position)
                ViewUtils.onPageChanged(this@TabbedMain)
                }

                override fun onPageScrolled(position:Int,offset:Float,offsetPixels:Int) {
                }
            })

        // The default of true shows the language dialog until the flag is stored as false. After
        // a rotation the fragment manager restores a dialog that was open, so none is added.
        if (savedInstanceState == null && PreferenceManager.getDefaultSharedPreferences(App.appContext)
                .getBoolean("SHOULD_SHOW_LANG",true)){
            val dialog = LanguageDialog()
            if (dialog.isAdded) {
                dialog.dismiss()
            }
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Checked on every start rather than once in onCreate, so a purchase made on another screen
     * hides the premium button on return.
     */
    override fun onStart() {
        super.onStart()
        binding.premiumCta.visibility =
            if (PremiumHelper.getInstance().isPremium()) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Keeps the page leaving to the left in place while it fades, and slides the incoming page in
     * normally. For a position in [-1,0], translationX = -position * width cancels the slide; for
     * example, position -0.25 on a 1000 px page gives alpha 0.75 and translationX 250.
     */
    inner class DepthPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            if (position < -1.0f) { //[-Infinity,-1)
// This page is way off-screen to the left
                page.alpha = 0.0f
            } else if (position <= 0.0f) { //[-1,0]
// This page is moving out to the left.
                page.alpha = 1.0f - abs(position)
                page.translationX = -position * page.width
            } else if (position <= 1.0f) { //(0,1]
                // Resets alpha and translation for pages in (0,1] in case the same view was
                // earlier transformed as a left-side page.
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1.0f
                page.scaleY = 1.0f
            } else { // (1,+Infinity]
// This page is way off-screen to the right
                page.alpha = 0.0f
            }
        }
    }

    /**
     * getItem returns the instances built in onCreate rather than creating new ones, so each page
     * index always maps to the same fragment object.
     */
    inner class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        val fragments = ArrayList<Fragment>()
        val fragmentTags = HashMap<Int, String?>()
        val titles = ArrayList<String>()
        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * POSITION_NONE reports every page as changed, so each notifyDataSetChanged destroys and
         * recreates every page instead of keeping it.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int): CharSequence = titles[position]

        /**
         * fragments and titles grow together, so index i of one pairs with index i of the other;
         * getCount reads fragments alone.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }

    /**
     * Implemented by anything refreshAll should update.
     */
    interface Refreshable {
        fun refresh()
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
