/*
 * Holds typed references to a tabbed screen's views: four tab rows, a premium row and a TabLayout
 * under a ConstraintLayout root. The constructor keeps seven of its seventeen view arguments as
 * public final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telriro.ads.PhShimmerBannerAdView;

public final class TabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout tabOne;

  @NonNull
  public final LinearLayout tabThree;

  @NonNull
  public final LinearLayout premiumCta;

  @NonNull
  public final LinearLayout tabFour;

  @NonNull
  public final LinearLayout tabTwo;

  @NonNull
  public final TabLayout tabs;

  /**
   * Tab rows come as tabOne, tabThree, then premiumCta, tabFour, tabTwo, not in numeric order.
   * There are two ConstraintLayout parameters, with rootView first, so matching arguments by type
   * alone can wire the wrong view.
   */
  public TabsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout tabOne,
      @NonNull AppBarLayout appBar, @NonNull PhShimmerBannerAdView adBanner,
      @NonNull LinearLayout tabThree, @NonNull ImageView menuIcon1, @NonNull ImageView menuIcon2,
      @NonNull ImageView menuIcon3, @NonNull ImageView menuIcon4, @NonNull ImageView menuIcon5,
      @NonNull LinearLayout leftMenuLayout, @NonNull LinearLayout premiumCta,
      @NonNull LinearLayout tabFour, @NonNull LinearLayout tabTwo,
      @NonNull ConstraintLayout ln, @NonNull TabLayout tabs,
      @NonNull ViewPager container) {
    this.rootView = rootView;
    this.tabOne = tabOne;
    this.tabThree = tabThree;
    this.premiumCta = premiumCta;
    this.tabFour = tabFour;
    this.tabTwo = tabTwo;
    this.tabs = tabs;
  }

  /**
   * Returns the root layout, the view a caller attaches or sets as content.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
