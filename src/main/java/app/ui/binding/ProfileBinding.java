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

/**
 * Typed references to the profile screen's views, so callers need no findViewById lookups. Every
 * field is final and set once in the constructor.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final AppCompatEditText addressInput;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CircleImageView coverImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull PhShimmerBannerAdView adBanner,
      @NonNull Button submitButton, @NonNull AppCompatEditText nameInput,
      @NonNull AppCompatEditText emailInput, @NonNull AppCompatEditText phoneInput,
      @NonNull AppCompatEditText addressInput, @NonNull CircleImageView avatarImage,
      @NonNull CircleImageView coverImage, @NonNull LinearLayout bannerLayout,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout buttonsLayout,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout emailInputLayout,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.buttonsLayout = buttonsLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
