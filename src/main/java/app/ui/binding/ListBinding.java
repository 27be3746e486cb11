package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed references to the list screen's views. Every field is final and set once in the
 * constructor.
 */
public final class ListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ListView primaryList;

  @NonNull
  public final ListView secondaryList;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;

  /**
   * Many arguments share a type, so position alone decides which view each field receives.
   */
  public ListBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout titleBar, @NonNull TextView itemCount,
      @NonNull LinearLayout headerLayout, @NonNull FrameLayout listContainer,
      @NonNull ListView primaryList, @NonNull ListView secondaryList,
      @NonNull TextView emptyText, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout bodyLayout, @NonNull ImageView currencyIcon,
      @NonNull LinearLayout bodyContainer, @NonNull LinearLayout formatContainer,
      @NonNull TextView selectedFormat, @NonNull LinearLayout buttonsLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.topLayout = topLayout;
    this.headerLayout = headerLayout;
    this.listContainer = listContainer;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.footerLayout = footerLayout;
    this.bodyLayout = bodyLayout;
    // statusImage holds the currencyIcon argument and statusText holds the selectedFormat
    // argument. The parameter order, not the field names, fixes which views they are.
    this.statusImage = currencyIcon;
    this.statusText = selectedFormat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
