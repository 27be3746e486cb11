/*
 * Drives the profile tab. One layout holds a profile panel and a settings panel, and the code
 * shows one at a time by toggling visibility and highlighting the row that opened it. The age row
 * and the very first creation show the profile, filled from a JSON User in the default
 * preferences; the weight row shows settings. Settings rows set or cancel a daily repeating
 * reminder through AlarmManager, erase every record after confirmation, choose the theme or
 * language, or hand off to other listeners. Reminder state lives in the "mypref" preferences, and
 * onStart shows or hides the ad rows by premium status.
 */
package app.glucose.history;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.valsadex.sugardiary.AlarmReceiver;
import com.valsadex.sugardiary.App;
import com.valsadex.sugardiary.TabbedMain;
import com.valsadex.sugardiary.models.User;
import com.shawnlin.numberpicker.NumberPicker;

import app.dialog.LanguageDialog;
import com.telriro.premiumhelper.PremiumHelper;
import app.ui.SnackbarHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ProfileFragment extends Fragment {
    /**
     * Index of the light theme in the theme chooser; the dark theme is index 1.
     */
    public static final int ZERO = 0;
    /**
     * The reminder dialog captures this as c. The time picker changes its hour and minutes in
     * place, and the dialog formats it when no reminder hour is stored.
     */
    public Date currentDate;
    public LinearLayout ageLayout;
    public LinearLayout weightLayout;
    public LinearLayout heightLayout;
    public TextView titleText;
    public RelativeLayout containerInfo;
    public LinearLayout profileContainer;
    public LinearLayout settingsContainer;
    public SharedPreferences prefs;
    public LinearLayout removeAdsLayout;
    public LinearLayout reminderLayout;
    public LinearLayout eraseLayout;
    public LinearLayout rateLayout;
    public LinearLayout termsLayout;
    public LinearLayout privacyLayout;
    public LinearLayout adConsentLayout;
    public LinearLayout supportLayout;
    public TextView supportText;
    public LinearLayout profileLayout;
    public TextView nameText;
    public TextView ageText;
    public TextView heightText;
    public TextView weightText;
    public TextView genderText;
    public Button languageButton;
    public LinearLayout languageLayout;
    public LinearLayout themeLayout;
    /**
     * Hour (0 to 23) and minute that Save schedules. Each opening of the reminder dialog reloads
     * them from the "hour" and "minutes" preferences, and a picked time replaces them.
     */
    public int reminderHour;
    public int reminderMinutes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The reminder flag and time live in this "mypref" file, while the user profile and theme
        // flag are read from the default shared preferences.
        prefs = this.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        titleText = view.findViewById(R.id.tittle);
        TextView title = view.findViewById(R.id.title);
        Spinner spinner = view.findViewById(R.id.heightspin);
        Spinner weightspin = view.findViewById(R.id.weightspin);
        Button save = view.findViewById(R.id.save);
        currentDate = new Date();
        ImageView datepop = view.findViewById(R.id.datepop);
        EditText ageview = view.findViewById(R.id.edAge);
        EditText heightview = view.findViewById(R.id.edheight);
        EditText weightview = view.findViewById(R.id.edweight);
        containerInfo = view.findViewById(R.id.containerinfo);
        profileContainer = view.findViewById(R.id.profilecontainer);
        settingsContainer = view.findViewById(R.id.containerSetting);

        removeAdsLayout = view.findViewById(R.id.remove_ads);
        reminderLayout = view.findViewById(R.id.reminder);
        eraseLayout = view.findViewById(R.id.erase);
        rateLayout = view.findViewById(R.id.rate);
        termsLayout = view.findViewById(R.id.terms);
        privacyLayout = view.findViewById(R.id.privacy);
        adConsentLayout = view.findViewById(R.id.ad_consent);
        supportLayout = view.findViewById(R.id.support);
        supportText = view.findViewById(R.id.support_text);

        ageLayout = view.findViewById(R.id.age);
        weightLayout = view.findViewById(R.id.weight);
        heightLayout = view.findViewById(R.id.height);

        RelativeLayout containerAge = view.findViewById(R.id.containerAge);
        RelativeLayout containerHeight = view.findViewById(R.id.containerHeight);
        RelativeLayout containerWeight = view.findViewById(R.id.containerWeight);

        NumberPicker npAge = view.findViewById(R.id.npAge);
        NumberPicker npWeight = view.findViewById(R.id.npWeight);
        NumberPicker npHeight = view.findViewById(R.id.npHeight);

        profileLayout = view.findViewById(R.id.profileLAyout);
        nameText = view.findViewById(R.id.name);
        ageText = view.findViewById(R.id.userAge);
        heightText = view.findViewById(R.id.tvHeight);
        weightText = view.findViewById(R.id.tvWeight);
        ageText = view.findViewById(R.id.userAge);
        genderText = view.findViewById(R.id.gender);

        languageButton = view.findViewById(R.id.changeLanguageBtn);
        languageLayout = view.findViewById(R.id.language);
        themeLayout = view.findViewById(R.id.theme);
        // On the first creation ever, the profile panel is opened and filled, then "firstrun" is
        // cleared; later creations leave panel visibility as the layout sets it. populateProfile
        // uses the fields bound above, so this must come after them.
        if (prefs.getBoolean("firstrun", true)) {
            populateProfile();
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("firstrun", false);
            edit.apply();
        }

        // One database object per view, captured by the erase confirmation below.
        BloodPressureDatabase database = new BloodPressureDatabase(getContext());

        Date c = currentDate;

        reminderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog and a new Calendar set to now are built on every click, so a picked
                // time reaches the next opening only through reminderHour, reminderMinutes and
                // currentDate.
                final Dialog e = new Dialog(getContext());
                e.requestWindowFeature(Window.FEATURE_NO_TITLE);
                e.setContentView(R.layout.reminderdialog);
                TextView textclose1 = e.findViewById(R.id.textclose1);
                final TextInputEditText timetext = e.findViewById(R.id.time_id);
                final SimpleDateFormat hh = new SimpleDateFormat("hh:mm aa");
                Switch devswitch = e.findViewById(R.id.reminderswitch);
                Calendar calendar = Calendar.getInstance();

                // A one-element array lets the anonymous listeners change the flag. Save stores
                // it as "alarm", so closing with the close text keeps the stored state.
                final boolean[] alarmSwitch = {prefs.getBoolean("alarm", false)};
                devswitch.setChecked(alarmSwitch[0]);
                // setChecked runs before this listener is attached, so the stored state never
                // passes through it and the time field's enabled state starts as the layout sets
                // it.
                devswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            timetext.setEnabled(true);
                            alarmSwitch[0] = true;
                        } else {
                            timetext.setEnabled(false);
                            alarmSwitch[0] = false;
                        }
                    }
                });

                Button savebtn = e.findViewById(R.id.savebtn);
                savebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (alarmSwitch[0]) {

                            // Builds today's date at the picked or stored time, or tomorrow's
                            // if that time is already past; it then repeats every 24 hours.
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH);
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            // Worked example: at 21:00 with reminderHour 8 and reminderMinutes 30,
                            // the calendar becomes today 08:30, which is before now, so it moves
                            // to tomorrow 08:30. Seconds are zeroed, but milliseconds stay as they
                            // were when the Calendar was created.
                            calendar.set(year, month, day, reminderHour, reminderMinutes, 0);
                            if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DATE, 1);
                            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                            Intent intent = new Intent(getContext(), AlarmReceiver.class);
                            // Both branches use request code 0 and the same receiver, and
                            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for them before
                            // the new one is made.
                            PendingIntent pendingIntent = PendingIntent.getBroadcast
                                    (getContext(), 0, intent,
                                            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
                            // RTC_WAKEUP fires on wall-clock time and may wake the device;
                            // INTERVAL_DAY repeats it every 24 hours from the first trigger.
                            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                            // Read back from the calendar in 24-hour form, so these equal
                            // reminderHour and reminderMinutes.
                            prefs.edit().putInt("hour", calendar.get(Calendar.HOUR_OF_DAY)).apply();
                            prefs.edit().putInt("minutes", calendar.get(Calendar.MINUTE)).apply();
                            // The numbers are not padded: 8 and 5 show as "8:5".
                            Toast.makeText(getContext(), "Reminder Set at " + reminderHour + ":" + reminderMinutes, Toast.LENGTH_SHORT).show();
                        } else {
                            // Cancelling builds the same receiver intent and request code as the
                            // set branch, so AlarmManager can match the alarm scheduled there.
                            Intent intent = new Intent(getActivity(), AlarmReceiver.class);
                            PendingIntent pendingIntent = PendingIntent.getBroadcast
                                    (getContext(), 0, intent,
                                            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
                            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                            alarmManager.cancel(pendingIntent);
                        }
                        // The flag is saved in both branches, so the switch opens with the last
                        // saved choice next time.
                        prefs.edit().putBoolean("alarm", alarmSwitch[0]).apply();

                        e.dismiss();
                    }
                });


                // A stored hour of 0 counts as "never set", so a reminder saved for 00:xx shows
                // the current time instead. The stored branch is unpadded (7 and 5 give "7:5"),
                // the fallback uses a 12-hour clock with AM/PM, and the picker below writes
                // 24-hour "HH:mm".
                // Save without a pick keeps the stored reminder time.
                reminderHour = prefs.getInt("hour", 0);
                reminderMinutes = prefs.getInt("minutes", 0);
                if (prefs.getInt("hour", 0) != 0) {
                    String h = String.valueOf(prefs.getInt("hour", 0));
                    String m = String.valueOf(prefs.getInt("minutes", 0));
                    timetext.setText(h + ":" + m);
                } else {
                    timetext.setText(hh.format(c));
                }

                textclose1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        e.dismiss();
                    }
                });

                timetext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker opens at the dialog's calendar time, which starts at now and
                        // then holds the last pick; the final false shows a 12-hour clock.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hourofday, int mins) {
                                // Both branches read the same hour and minute the callback already
                                // receives. getHour needs API 23, and older versions use the
                                // deprecated getters.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    reminderHour = timePicker.getHour();
                                    reminderMinutes = timePicker.getMinute();
                                } else {
                                    reminderHour = timePicker.getCurrentHour();
                                    reminderMinutes = timePicker.getCurrentMinute();
                                }
                                // These deprecated Date setters change the shared currentDate in
                                // place, so it keeps the picked time after the dialog closes.
                                c.setHours(hourofday);
                                c.setMinutes(mins);
                                // Moving the calendar makes a reopened picker start at this time;
                                // Save later sets hour and minute from reminderHour and
                                // reminderMinutes anyway.
                                calendar.set(Calendar.HOUR_OF_DAY, hourofday);
                                calendar.set(Calendar.MINUTE, mins);
                                timetext.setText(new SimpleDateFormat("HH:mm").format(c));
                            }
                        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                        // The no-title feature is requested before show, because a window's
                        // features are fixed once its content is created.
                        timePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        timePickerDialog.show();

                    }
                });


                e.show();
            }
        });


        eraseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK deletes every record and then asks the host activity to refresh. The cast
                // requires the host to be TabbedMain, or the click throws ClassCastException.
                new AlertDialog.Builder(getActivity())
                        .setTitle("Delete All Records")
                        .setMessage("Are you sure you want to delete All records?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                                database.deleteAll();
                                Toast.makeText(getContext(), "All Data Erased!!", Toast.LENGTH_SHORT).show();
                                ((TabbedMain) getActivity()).refreshAll();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                            }
                        })
                        .setIcon(android.R.drawable.stat_sys_warning)
                        .show();
            }
        });


        // These rows hand their clicks to separate listener objects, each given this fragment and
        // an int of 0.
        removeAdsLayout.setOnClickListener(new SettingsClickListener(this, 0));


        rateLayout.setOnClickListener(new RateDialogShowListener(this));
        supportLayout.setOnClickListener(new SupportClickListener(this, 0));


        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is created on each click and shown with an empty tag on the host
                // activity's support fragment manager.
                LanguageDialog languageDialog = new LanguageDialog();
                if (languageDialog.isAdded()) {
                    languageDialog.dismiss();
                }
                languageDialog.show(getActivity().getSupportFragmentManager(), "");
            }
        });
        themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CharSequence[] charSequence = {getString(R.string.light_theme), getString(R.string.dark_theme)};

                // The theme flag comes from the default preferences, not "mypref". True preselects
                // index 1, false preselects ZERO, and DarkThemeListener receives the choice.
                boolean isDark = PreferenceManager.getDefaultSharedPreferences(App.appContext)
                        .getBoolean("IS_DARK_THEME", false);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
                alertDialog.setTitle(getString(R.string.change_language));
                alertDialog.setIcon(R.drawable.ic_theme);
                alertDialog.setSingleChoiceItems(charSequence, isDark ? 1 : ZERO, new DarkThemeListener(ProfileFragment.this));
                alertDialog.show();
            }
        });


        termsLayout.setOnClickListener(new NavigationClickListener(this, 0));
        privacyLayout.setOnClickListener(new PremiumButtonClickListener(this, 0));

        adConsentLayout.setOnClickListener(new MultiActionClickListener(this, 0));

        // The age row switches to the profile panel through the same routine as the first run.
        ageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                populateProfile();
            }
        });

        weightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Child 0 of each row must be an ImageView and child 1 a TextView. The weight row
                // is tinted cyan, the other two black, and only the settings panel stays visible.
                weightLayout.setBackgroundResource(R.drawable.border_bottom2);
                ((ImageView) weightLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorMaterialCyan), PorterDuff.Mode.SRC_IN);
                ((TextView) weightLayout.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorMaterialCyan));


                ageLayout.setBackgroundResource(R.drawable.border_bottom_none2);
                ((TextView) ageLayout.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.black));
                ((ImageView) ageLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);

                heightLayout.setBackgroundResource(R.drawable.border_bottom_none2);
                ((ImageView) heightLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                ((TextView) heightLayout.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.black));

                profileContainer.setVisibility(View.GONE);
                containerInfo.setVisibility(View.GONE);
                profileLayout.setVisibility(View.GONE);
                settingsContainer.setVisibility(View.VISIBLE);
                titleText.setText("Settings");

                // Runs after the panel switch, so a keyboard opened on the previous panel is
                // closed.
                utils.ViewUtils.hideKeyboard(requireActivity());
            }
        });

        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LanguageDialog languageDialog = new LanguageDialog();
                if (languageDialog.isAdded()) {
                    languageDialog.dismiss();
                }
                languageDialog.show(getActivity().getSupportFragmentManager(), "");
            }
        });

        return (view);
    }


    /**
     * Mirror of the weight row's click: highlights the age row, shows only the profile panel and
     * hides the keyboard, then fills the labels from the stored User. A missing "USER" entry is
     * parsed from "{}". An incomplete profile shows a snackbar instead, leaving the labels as they
     * were.
     */
    public final void populateProfile() {

        ageLayout.setBackgroundResource(R.drawable.border_bottom2);
        ((TextView) ageLayout.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorMaterialCyan));
        ((ImageView) ageLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorMaterialCyan), PorterDuff.Mode.SRC_IN);


        weightLayout.setBackgroundResource(R.drawable.border_bottom_none2);
        ((ImageView) weightLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        ((TextView) weightLayout.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.black));

        heightLayout.setBackgroundResource(R.drawable.border_bottom_none2);
        ((ImageView) heightLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        ((TextView) heightLayout.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.black));

        profileContainer.setVisibility(View.GONE);
        containerInfo.setVisibility(View.GONE);
        settingsContainer.setVisibility(View.GONE);
        profileLayout.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.set_profile));

        utils.ViewUtils.hideKeyboard(requireActivity());

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(App.appContext);
        Gson gson = new Gson();
        User user = gson.fromJson(sharedPreferences.getString("USER", "{}"), User.class);
        if (SnackbarHelper.isUserProfileIncomplete(user)) {
            SnackbarHelper.showEditUserSnackbar(getActivity());
        } else {
            nameText.setText(user.getName());
            ageText.setText(user.getAge());
            // Any gender other than "M", in either case, is shown as Female.
            String gender = user.getGender().equalsIgnoreCase("M") ? "Male" : "Female";
            genderText.setText(gender);
            try {
                // Height is parsed to a float and shown with two decimals in the default locale:
                // "172.5" gives "172.50 cm". A value that doesn't parse falls into the empty catch
                // and leaves the label unchanged.
                String f = String.valueOf(Float.valueOf(user.getHeight()));
                String h_text = String.format("%.02f", Float.valueOf(f));
                heightText.setText(h_text + " cm");
            } catch (Exception e) {

            }
            // Weight is shown as stored, with no parsing or rounding.
            weightText.setText(user.getWeight() + " Kg");
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the rows follow premium and consent state after the user returns
        // from another screen.
        if (PremiumHelper.getInstance().isPremium()) { // premium users get no remove-ads or ad-consent entries
            removeAdsLayout.setVisibility(View.GONE);
            // Premium users get a different support label.
            supportText.setText(R.string.ph_feature_4);
            adConsentLayout.setVisibility(View.GONE);
        } else if (PremiumHelper.getInstance().needsAdConsent()) {
            // Non-premium users always see the remove-ads row; the consent row shows only when the
            // helper reports that consent is needed.
            adConsentLayout.setVisibility(View.VISIBLE);
            removeAdsLayout.setVisibility(View.VISIBLE);
        } else {
            adConsentLayout.setVisibility(View.GONE);
            removeAdsLayout.setVisibility(View.VISIBLE);
        }
    }


}
