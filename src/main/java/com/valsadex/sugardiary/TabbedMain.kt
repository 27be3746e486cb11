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
import base.BaseActivity
import binding.ActivityMainBinding
import bindingutils.ViewFinder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.telriro.ads.PhShimmerBannerAdView
import com.telriro.permissions.PermissionRequester
import com.telriro.premiumhelper.e_2
import com.telriro.premiumhelper.ui.rate.f_2
import config.Configuration
import dialogs.LanguageDialog
import fragments.AddDataFragment
import app.settings.SettingsFragment
import kotlin.math.abs
import permissionutils.PermissionUtils
import premium.RateCallback
import results.ActionResult
import results.ResultListener
import utils.ViewUtils

class TabbedMain : BaseActivity(), ResultListener {
    var pagerAdapter: TabPagerAdapter? = null
    var refreshables: ArrayList<Refreshable?>? = null
    lateinit var sharedPreferences: SharedPreferences
    val tabViews = arrayOfNulls<LinearLayout>(4)
    var viewPager: ViewPager? = null
    var permissionRequester:PermissionRequester?=null
    lateinit var binding: ActivityMainBinding

    /**
     * Does nothing below Android 13, where no requester is created; otherwise asks again while the
     * permission is still missing.
     */
    override fun onResult(result: ActionResult) {
        val requester = permissionRequester
        if (requester != null) {
            if (!PermissionUtils.hasPermission(requester.c, requester.e)) {
                ViewUtils.requestPermission(requester, null)
            }
        }
    }

    /**
     * Throws if called before onCreate creates the list or if the list holds a null entry.
     */
    @Synchronized
    fun refreshAll() {
        for (refreshable in refreshables!!) {
            refreshable!!.refresh()
        }
    }

    /**
     * An index outside 0..3 leaves every tab unselected. Tab 2's icon is never tinted, and every
     * other tab's first child must be an ImageView.
     */
    fun highlightTab(selected: Int) {
        var i = 0
        while (i < tabViews.size) {
            if (i == selected) {
                tabViews[i]!!.setBackgroundResource(R.drawable.tab_background_selected)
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
     * finishes only when helper.C.i returns true, and super is never called.
     */
    public override fun onBackPressed() {
        val helper = e_2.a_2.a()
        val rateHelper = helper.p
        val configuration = rateHelper.a
        // Offer the rate dialog on back when the configuration allows it
        if (configuration.get(Configuration.RATE_US_ENABLED)) {
            val showRate = when (configuration.getEnum(Configuration.RATE_US_MODE)) {
                // In this mode the dialog needs the stored "rate_intent" value to equal
                // "positive".
                f_2.b_2.VALIDATE_INTENT -> rateHelper.b.getValue("rate_intent", "") == "positive"
                f_2.b_2.ALL -> true
                f_2.b_2.NONE -> false
            }
            if (showRate) {
                f_2.d(this, RateCallback(this, helper))
                return
            }
        }
        if (helper.C.i(this)) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558439, null, false)
        // Bind the layout's views; the ID of the first missing one is reported
        var id = 2131361878
        // Each id is assigned before its lookup, so a null return leaves id naming the view that
        // was missing. Lookups whose results are discarded still make those views required.
        val boundBinding = run bind@{
            val tabOne = ViewFinder.findChildViewById(2131361878, view) as LinearLayout? ?: return@bind null
            id = 2131361951
            ViewFinder.findChildViewById(2131361951, view) as AppBarLayout? ?: return@bind null
            id = 2131361990
            ViewFinder.findChildViewById(2131361990, view) as PhShimmerBannerAdView? ?: return@bind null
            id = 2131362052
            val tabThree = ViewFinder.findChildViewById(2131362052, view) as LinearLayout? ?: return@bind null
            id = 2131362368
            ViewFinder.findChildViewById(2131362368, view) as ImageView? ?: return@bind null
            id = 2131362370
            ViewFinder.findChildViewById(2131362370, view) as ImageView? ?: return@bind null
            id = 2131362374
            ViewFinder.findChildViewById(2131362374, view) as ImageView? ?: return@bind null
            id = 2131362375
            ViewFinder.findChildViewById(2131362375, view) as ImageView? ?: return@bind null
            id = 2131362377
            ViewFinder.findChildViewById(2131362377, view) as ImageView? ?: return@bind null
            id = 2131362474
            ViewFinder.findChildViewById(2131362474, view) as LinearLayout? ?: return@bind null
            id = 2131362629
            val premiumCta = ViewFinder.findChildViewById(2131362629, view) as LinearLayout? ?: return@bind null
            id = 2131362637
            val tabFour = ViewFinder.findChildViewById(2131362637, view) as LinearLayout? ?: return@bind null
            id = 2131362663
            val tabTwo = ViewFinder.findChildViewById(2131362663, view) as LinearLayout? ?: return@bind null
            // The root is cast here, before the tabs lookup; a root of another type fails with a
            // cast exception, not the missing-view error.
            val root = view as ConstraintLayout
            id = 2131362815
            val tabs = ViewFinder.findChildViewById(2131362815, view) as TabLayout? ?: return@bind null
            id = R.id.view_pager
            ViewFinder.findChildViewById(R.id.view_pager, view) as ViewPager? ?: return@bind null
            ActivityMainBinding(root, tabOne, tabThree, premiumCta, tabFour, tabTwo, tabs)
        }
        if (boundBinding == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        binding = boundBinding
        setContentView(binding.root)
        refreshables = ArrayList()
        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE)
        e_2.a_2.a().j.p("main_screen", Bundle.EMPTY)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionRequester = PermissionRequester(this)
        }
        tabViews[0] = binding.tabOne
        tabViews[0] = binding.tabOne
        tabViews[1] = binding.tabTwo
        tabViews[2] = binding.tabThree
        tabViews[3] = binding.tabFour
        tabViews[0] = binding.tabOne
        tabViews[1] = binding.tabTwo
        tabViews[2] = binding.tabThree
        tabViews[3] = binding.tabFour
        viewPager = findViewById<View>(R.id.view_pager) as ViewPager
        val navigationLayout = findViewById<View>(2131362474) as LinearLayout
        binding
            .tabs.setupWithViewPager(viewPager)
        // The order of addFragment calls fixes pages 0 to 3, which must match the tabViews indices
        // and the click listeners below.
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        pagerAdapter!!.addFragment(AddDataFragment(), "Add Data")
        pagerAdapter!!.addFragment(RecordsFragment(), "Records")
        pagerAdapter!!.addFragment(StatisticsFragment(), "Charts")
        pagerAdapter!!.addFragment(SettingsFragment(), "Profile")
        viewPager!!.adapter = pagerAdapter
        binding.tabs.getTabAt(0)!!.a()
        // Matches the pager's starting page 0.
        highlightTab(0)
        binding.tabFour.setOnClickListener(View.OnClickListener { viewPager!!.currentItem = 3 })
        binding.tabOne.setOnClickListener(View.OnClickListener { viewPager!!.currentItem = 0 })
        binding.tabTwo.setOnClickListener(View.OnClickListener { viewPager!!.currentItem = 1 })
        binding.tabThree.setOnClickListener(View.OnClickListener { viewPager!!.currentItem = 2 })
        binding.premiumCta.setOnClickListener(View.OnClickListener { ViewUtils.showPremiumOffering(this) })
        binding
            .tabs.setOnTabSelectedListener(TabSelectedListener())
        viewPager!!.y(DepthPageTransformer())
        viewPager!!.b(
            object : ViewPager.OnPageChangeListener {
                override fun c(i: Int) {
                    if (i == 2) {
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        // The pager's window token is used, so this works whichever page holds
                        // focus.
                        imm.hideSoftInputFromWindow(viewPager!!.windowToken, 0)
                    }
                }

                // Keeps the tab highlight in step with swipes as well as taps.
                override fun a(position:Int){
                sharedPreferences.getBoolean("check",false)
                highlightTab(position)
                ViewUtils.onPageChanged(this@TabbedMain)
                }

                override fun onPageScrolled(position:Int,offset:Float,offsetPixels:Int) {
                }
            })

        // The default of true shows the language dialog until the flag is stored as false.
        if (PreferenceManager.getDefaultSharedPreferences(App.appContext)
                .getBoolean("SHOULD_SHOW_LANG",true)){
            val dialog = LanguageDialog()
            if (dialog.isAdded) {
                dialog.dismiss()
            }
            dialog.show(supportFragmentManager, "")
        }
    }

    override fun onStart() {
        super.onStart()
        // This is checked again on every start, so the button hides once premium is active.
        binding.premiumCta.visibility =
            if (e_2.a_2.a().h.j()) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Outgoing pages fade and are shifted by -position * width, which cancels the pager's scroll
     * so they fade in place. For example, a 1080 px page at -0.5 gets alpha 0.5 and translationX
     * 540.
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
                // Incoming pages are reset, because a reused view keeps values set by earlier
                // transforms.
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

    inner class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        val fragments = ArrayList<Fragment>()
        val fragmentTags = HashMap<Int, String?>()
        val titles = ArrayList<String>()
        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Returning POSITION_NONE makes every data-set change destroy and re-instantiate all pages
         * instead of keeping existing ones.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * A page cached in mFragments is reused. Otherwise the instance registered through
         * addFragment is added, with any saved state applied first, so each position always maps
         * to that same fragment object.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var fragment = if (mFragments.size > position) mFragments[position] else null
            if (mFragments.size <= position || fragment == null) {
                if (mCurTransaction == null) {
                    mCurTransaction = mFragmentManager.beginTransaction()
                }
                fragment = fragments[position]
                if (mSavedState.size > position) {
                    val fss = mSavedState[position]
                    if (fss != null) {
                        fragment!!.setInitialSavedState(fss)
                    }
                }
                // Pads with nulls so the indexed set below cannot go out of bounds.
                while (mFragments.size <= position) {
                    mFragments.add(null)
                }
                fragment!!.setMenuVisibility(false)
                // Behavior 0 hides the page through the user-visible hint; behavior 1 caps its
                // lifecycle at STARTED instead.
                if (mBehavior == 0) {
                    fragment.setUserVisibleHint(false)
                }
                mFragments[position] = fragment
                mCurTransaction!!.doAddOp(container.id, fragment, null, 1)
                if (mBehavior == 1) {
                    mCurTransaction!!.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                }
            }
            // The tag may be null because pages are added without one.
            fragmentTags[position] = fragment!!.tag
            return fragment
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }

    interface Refreshable {
        fun refresh()
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
