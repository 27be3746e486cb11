/*
 * One click listener class with two behaviours chosen by kind. Kind 0 treats target as an
 * AddUserActivity and selects female, mirroring MaleSelectListener. Every other kind treats target
 * as a Dialog and dismisses it. The caller must pair kind with a target of the matching type, or
 * the cast throws ClassCastException.
 */
package app.glucose.history;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.valsadex.sugardiary.AddUserActivity;

import app.settings.TextViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The argument order is target first, then kind. For example, (dialog, 1) builds a dismiss
     * listener.
     */
    public SwitchClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AddUserActivity activity = (AddUserActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View femaleIcon = activity.getBinding().ivFemale;
                Intrinsics.checkNotNullExpressionValue(femaleIcon, "binding.ivFemale");
                femaleIcon.setBackground(ResourcesCompat.getDrawable(femaleIcon.getResources(), R.drawable.circle_background, null));
                TextView femaleLabel = activity.getBinding().tvFemale;
                Intrinsics.checkNotNullExpressionValue(femaleLabel, "binding.tvFemale");
                TextViewExtensionsKt.applyTextColor(femaleLabel, R.color.primaryColor);
                // Clearing the male icon's background and greying its label undoes any earlier
                // male selection.
                activity.getBinding().ivMale.setBackgroundResource(0);
                TextView maleLabel = activity.getBinding().tvMale;
                Intrinsics.checkNotNullExpressionValue(maleLabel, "binding.tvMale");
                TextViewExtensionsKt.applyTextColor(maleLabel, R.color.light_gray);
                // SaveUserListener stores this "F" in the User it saves and only requires that
                // gender is non-empty.
                activity.gender = "F";
                return;
            // default covers every value except 0, so any non-zero kind dismisses.
            default:
                Dialog dialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
