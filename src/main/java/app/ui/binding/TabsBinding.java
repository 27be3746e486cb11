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

/**
 * Typed references to the tabbed screen's views. Every field is final and set once in the
 * constructor.
 */
public final class TabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Many arguments are LinearLayouts or ImageViews, so order alone decides which field gets which
   * view.
   */
  public TabsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull AppBarLayout appBar, @NonNull PhShimmerBannerAdView adBanner,
      @NonNull LinearLayout menuLayout, @NonNull ImageView menuIcon1, @NonNull ImageView menuIcon2,
      @NonNull ImageView menuIcon3, @NonNull ImageView menuIcon4, @NonNull ImageView menuIcon5,
      @NonNull LinearLayout leftMenuLayout, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout ln, @NonNull TabLayout tabLayout,
      @NonNull ViewPager container) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.menuLayout = menuLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.bottomLayout = bottomLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
