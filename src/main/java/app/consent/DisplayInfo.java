/*
 * Screen size in dp, density scale and cutout rectangles for a request; insets start as an empty
 * list.
 */
package app.consent;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public final class DisplayInfo {
  @Nullable
  public Integer screenWidth;

  @Nullable
  public Integer screenHeight;

  @Nullable
  public Double density;

  public List<InsetRect> insets = Collections.emptyList();
}
