/*
 * Holds typed references to a profile form's views under a ConstraintLayout root. These are the
 * name, age, height and weight edit fields, the female and male images with their labels, a save
 * button and a toolbar. The constructor stores thirteen of its seventeen view arguments in public
 * final fields, and getRoot hands back the root for display.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.telriro.ads.PhShimmerBannerAdView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatEditText etAge;

  @NonNull
  public final AppCompatEditText etHeight;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etWeight;

  @NonNull
  public final CircleImageView ivFemale;

  @NonNull
  public final CircleImageView ivMale;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  /**
   * The edit fields arrive in the order age, height, name, weight, and the female image comes
   * before the male one; these share types, so a mismatched call still compiles but wires the
   * wrong field.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull PhShimmerBannerAdView adBanner,
      @NonNull Button btnSave, @NonNull AppCompatEditText etAge,
      @NonNull AppCompatEditText etHeight, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etWeight, @NonNull CircleImageView ivFemale,
      @NonNull CircleImageView ivMale, @NonNull LinearLayout bannerLayout,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout buttonsLayout,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout emailInputLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvFemale, @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAge = etAge;
    this.etHeight = etHeight;
    this.etName = etName;
    this.etWeight = etWeight;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.contentLayout = contentLayout;
    this.buttonsLayout = buttonsLayout;
    this.toolbar = toolbar;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  /**
   * Returns the ConstraintLayout given as the first argument.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
