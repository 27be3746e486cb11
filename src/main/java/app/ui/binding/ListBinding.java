/*
 * Holds typed references to a list screen's views: a framed root, change and settings icons, two
 * list views, a title and the history, erase, rate and remide rows. The constructor copies the
 * views it keeps into public final fields, and only those fields can be reached through the
 * binding afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView change;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout erase;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ListView list;

  @NonNull
  public final ListView list1;

  @NonNull
  public final LinearLayout rate;

  @NonNull
  public final LinearLayout remide;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional: list and list1 are both ListView and many rows are LinearLayout, so
   * a swapped order still compiles but binds the wrong view.
   */
  public ListBinding(@NonNull FrameLayout rootView, @NonNull ImageView change,
      @NonNull LinearLayout historyLayout, @NonNull LinearLayout titleBar, @NonNull TextView itemCount,
      @NonNull LinearLayout erase, @NonNull FrameLayout listContainer,
      @NonNull ListView list, @NonNull ListView list1,
      @NonNull TextView emptyText, @NonNull LinearLayout rate,
      @NonNull LinearLayout remide, @NonNull ImageView settings,
      @NonNull LinearLayout bodyContainer, @NonNull LinearLayout formatContainer,
      @NonNull TextView titleText, @NonNull LinearLayout buttonsLayout) {
    this.rootView = rootView;
    this.change = change;
    this.historyLayout = historyLayout;
    this.erase = erase;
    this.listContainer = listContainer;
    this.list = list;
    this.list1 = list1;
    this.rate = rate;
    this.remide = remide;
    this.settings = settings;
    this.titleText = titleText;
  }

  /**
   * Returns the FrameLayout passed first, the view a caller attaches or sets as content.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
