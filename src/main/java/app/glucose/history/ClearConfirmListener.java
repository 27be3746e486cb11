/*
 * Confirm-button handler that empties the blood pressure database and then rebuilds the records
 * screen. The screen is rebuilt through fields on RecordsFragment: entries, the two adapters,
 * binding and emptyView. It tells the old adapters their data changed, reloads the entries and
 * builds a new summary adapter and a new detail adapter over that one list. It then attaches both
 * adapters, shows the empty view when no rows remain and asks the host activity to refresh. The
 * delete has to run before the reload so that the new list reflects it.
 */
package app.glucose.history;

import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsadex.sugardiary.TabbedMain;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ListBinding;

/**
 * On confirmation, deletes all records and rebuilds both lists from a fresh newest-first copy.
 */
public final class ClearConfirmListener implements DialogInterface.OnClickListener {
    public final BloodPressureDatabase bloodPressureDatabase;
    public final RecordsFragment recordsFragment;

    public ClearConfirmListener(BloodPressureDatabase bloodPressureDatabase, RecordsFragment recordsFragment) {
        this.bloodPressureDatabase = bloodPressureDatabase;
        this.recordsFragment = recordsFragment;
    }

    @Override
    public final void onClick(DialogInterface di, int userChoice) {
        Intrinsics.checkNotNullParameter(bloodPressureDatabase, "$databaseHandler");
        Intrinsics.checkNotNullParameter(recordsFragment, "this$0");
        bloodPressureDatabase.deleteAll();
        BaseAdapter summaryAdapter = recordsFragment.summaryAdapter;
        // Intrinsics.checkNotNull throws if the fragment has no summary adapter yet, and that
        // happens after deleteAll has already run.
        Intrinsics.checkNotNull(summaryAdapter);
        summaryAdapter.notifyDataSetChanged();
        BaseAdapter detailAdapter = recordsFragment.detailAdapter;
        Intrinsics.checkNotNull(detailAdapter);
        detailAdapter.notifyDataSetChanged();
        // The copy gives the fragment its own ArrayList. The summary and detail adapters below
        // both wrap this same list object.
        recordsFragment.entries =
                new ArrayList<>(bloodPressureDatabase.getAllBpLogsNewest());
        recordsFragment.summaryAdapter = new BloodPressureAdapter(recordsFragment.getActivity(), recordsFragment.entries);
        recordsFragment.detailAdapter = new DetailAdapter(recordsFragment.getActivity(), recordsFragment.entries);
        ListBinding listBinding = recordsFragment.binding;
        // Binding is checked once per list. A null binding falls through to the lateinit-style
        // exception at the end, after the adapter fields have already been replaced.
        if (listBinding != null) {
            listBinding.list.setAdapter(recordsFragment.summaryAdapter);
            ListBinding listBinding2 = recordsFragment.binding;
            if (listBinding2 != null) {
                listBinding2.list1.setAdapter(recordsFragment.detailAdapter);
                if (recordsFragment.entries.isEmpty()) {
                    TextView textView = recordsFragment.emptyView;
                    Intrinsics.checkNotNull(textView);
                    // Nothing in this method hides the empty view again.
                    textView.setVisibility(View.VISIBLE);
                }
                // The cast assumes the fragment is hosted by TabbedMain. Any other activity makes
                // it throw ClassCastException.
                TabbedMain tabbedMain = (TabbedMain) recordsFragment.getActivity();
                Intrinsics.checkNotNull(tabbedMain);
                tabbedMain.refreshAll();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
