package app.consent;

import androidx.annotation.Nullable;

/**
 * One cutout bounding rect, copied field by field from an android Rect in pixels.
 */
public final class InsetRect {
  @Nullable
  public Integer left;

  @Nullable
  public Integer right;

  @Nullable
  public Integer top;

  @Nullable
  public Integer bottom;
}
