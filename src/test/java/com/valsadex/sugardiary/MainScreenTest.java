/*
 * Drives the main screen of TabbedMain: a four-page ViewPager with a row of four tab views whose
 * background marks the current page. The tests check that the start page, tab taps and a swipe
 * move both the page and the highlight, and that the swipe also closes the keyboard. They also
 * check that the premium button reaches PremiumHelper, and that the back button and the rate
 * dialog read and write the "rate_intent" preference. PremiumHelper.getInstance() is one shared
 * object, so a value put into its preferences is still there when the same test starts the screen
 * again.
 */
package com.valsadex.sugardiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.telriro.premiumhelper.PremiumHelper;

import org.junit.Test;

public class MainScreenTest extends AppTestCase {

    /**
     * Robolectric's drawable shadow reports the resource id the drawable was loaded from, so
     * comparing ids tells which background resource a view has.
     */
    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Exactly one tab, the given one, must carry tab_background_selected; the assertion message
     * names the index of a tab that breaks this.
     */
    private static void assertHighlighted(TabbedMain main, int tab) {
        for (int i = 0; i < main.getTabViews().length; i++) {
            LinearLayout view = main.getTabViews()[i];
            assertEquals("tab " + i, i == tab, backgroundOf(view) == R.drawable.tab_background_selected);
        }
    }

    @Test
    public void nextOpensAddDataWithItsTabHighlighted() {
        TabbedMain main = startMain().get();
        assertEquals(0, main.getViewPager().getCurrentItem());
        assertEquals(4, main.getViewPager().getAdapter().getCount());
        assertEquals("Records", main.getBinding().tabs.getTabAt(1).getText().toString());
        assertHighlighted(main, 0);
    }

    @Test
    public void tabTapsShowTheirPagesAndMoveTheHighlight() {
        TabbedMain main = startMain().get();
        LinearLayout[] tabs = {main.getBinding().tabOne, main.getBinding().tabTwo,
                main.getBinding().tabThree, main.getBinding().tabFour};
        // Visiting the pages out of order means each tap leaves a different page, and the last tap
        // returns to page 0.
        for (int page : new int[]{3, 1, 2, 0}) {
            tabs[page].performClick();
            assertEquals(page, main.getViewPager().getCurrentItem());
            assertHighlighted(main, page);
        }
    }

    @Test
    public void aSwipeMovesThePageAndHidesTheKeyboardWhenItSettles() {
        TabbedMain main = startMain().get();
        ViewPager pager = main.getViewPager();
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that its hiding after the swipe can be observed.
        imm.showSoftInput(pager, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        pager.beginFakeDrag();
        // A negative drag moves the content left, toward the next page, and 60% of the width is
        // far enough that the pager is expected to settle on page 1 once endFakeDrag runs.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        assertEquals(1, pager.getCurrentItem());
        assertHighlighted(main, 1);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void premiumButtonIsShownToAnUnpaidUserAndOpensTheOffering() {
        TabbedMain main = startMain().get();
        assertEquals(View.VISIBLE, main.getBinding().premiumCta.getVisibility());
        main.getBinding().premiumCta.performClick();
        assertNotNull(PremiumHelper.getInstance().lastPremiumOffering);
    }

    @Test
    public void backOffersTheRateDialogOnlyAfterAPositiveAnswer() {
        TabbedMain main = startMain().get();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(PremiumHelper.getInstance().rateHelper.shownDialog);

        // With a stored positive answer, back is expected to show the rate dialog instead of
        // finishing the activity.
        PremiumHelper.getInstance().preferences.put("rate_intent", "positive");
        TabbedMain again = startMain().get();
        again.onBackPressed();
        assertFalse(again.isFinishing());
        assertNotNull(PremiumHelper.getInstance().rateHelper.shownDialog);
    }

    @Test
    public void rateDialogButtonsStoreTheAnswer() {
        TabbedMain main = startMain().get();
        PremiumHelper helper = PremiumHelper.getInstance();
        helper.preferences.put("rate_intent", "positive");
        main.onBackPressed();
        // Runs the tasks posted to the main looper so the dialog opened by onBackPressed has its
        // view before one of its children is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) helper.rateHelper.shownDialog.requireView()).getChildAt(2).performClick();
        assertEquals("negative", helper.preferences.getValue("rate_intent", ""));

        TabbedMain again = startMain().get();
        again.getViewPager().setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.rateApp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) helper.rateHelper.shownDialog.requireView()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("positive", helper.preferences.getValue("rate_intent", ""));
        assertEquals(Intent.ACTION_VIEW, shadowOf(again).getNextStartedActivity().getAction());
    }
}
