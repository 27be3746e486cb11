/*
 * Confirm-button handler that deletes one reading, then reloads and rebinds the records lists. The
 * work goes through RecordsFragment's entries, summaryAdapter, detailAdapter, binding and
 * emptyView fields and ends with TabbedMain.refreshAll. The steps match DeleteConfirmListener
 * except for their order. Here the new summary adapter is created and attached before the detail
 * adapter exists, and the detail adapter is only built once binding is known to be non-null.
 */
package app.glucose.history;

import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valsadex.sugardiary.TabbedMain;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ListBinding;

public final class ResetConfirmListener implements DialogInterface.OnClickListener {
    public final BloodPressureDatabase bloodPressureDatabase;
    public final GlucoseReading bloodPressure;
    public final RecordsFragment recordsFragment;

    public ResetConfirmListener(BloodPressureDatabase bloodPressureDatabase, GlucoseReading bloodPressure, RecordsFragment recordsFragment) {
        this.bloodPressureDatabase = bloodPressureDatabase;
        this.bloodPressure = bloodPressure;
        this.recordsFragment = recordsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(bloodPressureDatabase, "$databaseHandler");
        Intrinsics.checkNotNullParameter(bloodPressure, "$bloodPressure");
        Intrinsics.checkNotNullParameter(recordsFragment, "this$0");
        // The delete has to come first: the reload below reads the database and must no longer
        // contain this reading.
        bloodPressureDatabase.deleteBpLog(bloodPressure);
        BaseAdapter summaryAdapter = recordsFragment.summaryAdapter;
        Intrinsics.checkNotNull(summaryAdapter);
        // These notifications reach the old adapters, which are replaced a few lines down.
        summaryAdapter.notifyDataSetChanged();
        BaseAdapter detailAdapter = recordsFragment.detailAdapter;
        Intrinsics.checkNotNull(detailAdapter);
        detailAdapter.notifyDataSetChanged();
        // A new ArrayList is created on each confirm. Both new adapters share this one list.
        recordsFragment.entries = new ArrayList<>(bloodPressureDatabase.getAllBpLogsNewest());
        BloodPressureAdapter summaryAdapter2 = new BloodPressureAdapter(recordsFragment.getActivity(), recordsFragment.entries);
        recordsFragment.summaryAdapter = summaryAdapter2;
        ListBinding binding = recordsFragment.binding;
        // If binding is null, the summary adapter has been replaced but detailAdapter still holds
        // the old one when the exception below is thrown.
        if (binding != null) {
            ListView listView = binding.list;
            listView.setAdapter(summaryAdapter2);
            DetailAdapter detailAdapter2 = new DetailAdapter(recordsFragment.getActivity(), recordsFragment.entries);
            recordsFragment.detailAdapter = detailAdapter2;
            ListBinding binding2 = recordsFragment.binding;
            if (binding2 != null) {
                ListView listView2 = binding2.list1;
                listView2.setAdapter(detailAdapter2);
                // Only an empty reload shows the empty view. A non-empty one leaves its visibility
                // unchanged.
                if (recordsFragment.entries.isEmpty()) {
                    TextView textView = recordsFragment.emptyView;
                    Intrinsics.checkNotNull(textView);
                    textView.setVisibility(View.VISIBLE);
                }
                // Casting to TabbedMain throws ClassCastException if the fragment is hosted by
                // another activity.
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
