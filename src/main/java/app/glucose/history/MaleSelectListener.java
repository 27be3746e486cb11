/*
 * Marks male as the chosen gender in AddUserActivity. It puts the circle background behind the
 * male icon, colours its label with the primary colour, removes the female icon's background and
 * greys the female label. This is the mirror of kind 0 in SwitchClickListener2, so clicking either
 * option undoes the other's highlight.
 */
package app.glucose.history;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.valsadex.sugardiary.AddUserActivity;

import app.settings.TextViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MaleSelectListener implements View.OnClickListener {
    public final AddUserActivity activity;

    public MaleSelectListener(AddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        View maleIcon = activity.getBinding().ivMale;
        Intrinsics.checkNotNullExpressionValue(maleIcon, "binding.ivMale");
        maleIcon.setBackground(ResourcesCompat.getDrawable(maleIcon.getResources(), R.drawable.circle_background, null));
        TextView maleLabel = activity.getBinding().tvMale;
        Intrinsics.checkNotNullExpressionValue(maleLabel, "binding.tvMale");
        TextViewExtensionsKt.applyTextColor(maleLabel, R.color.primaryColor);
        // Resource id 0 clears the background rather than loading a drawable.
        activity.getBinding().ivFemale.setBackgroundResource(0);
        TextView femaleLabel = activity.getBinding().tvFemale;
        Intrinsics.checkNotNullExpressionValue(femaleLabel, "binding.tvFemale");
        TextViewExtensionsKt.applyTextColor(femaleLabel, R.color.light_gray);
        // SaveUserListener refuses to save while gender is empty and stores this "M" in the User
        // it builds.
        activity.gender = "M";
    }
}
