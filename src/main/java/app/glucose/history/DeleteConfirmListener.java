/*
 * Confirm-button handler that deletes one reading and then rebuilds the records screen. The screen
 * is rebuilt through RecordsFragment's entries, adapter, binding and emptyView fields. It notifies
 * the old adapters, reloads every remaining reading newest-first, builds fresh summary and detail
 * adapters that share that one list, and attaches them. It shows the empty view when the last
 * reading is gone and finally asks TabbedMain to refresh. The delete must run before
 * getAllBpLogsNewest so the removed reading is absent from the reload.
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

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final BloodPressureDatabase bloodPressureDatabase;
    public final GlucoseReading bloodPressure;
    public final RecordsFragment recordsFragment;

    public DeleteConfirmListener(BloodPressureDatabase bloodPressureDatabase, GlucoseReading bloodPressure, RecordsFragment recordsFragment) {
        this.bloodPressureDatabase = bloodPressureDatabase;
        this.bloodPressure = bloodPressure;
        this.recordsFragment = recordsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Intrinsics.checkNotNullParameter throws on a null captured value before anything is
        // deleted.
        Intrinsics.checkNotNullParameter(bloodPressureDatabase, "$databaseHandler");
        Intrinsics.checkNotNullParameter(bloodPressure, "$bloodPressure");
        Intrinsics.checkNotNullParameter(recordsFragment, "this$0");
        // Which row is removed depends on deleteBpLog's matching of the reading passed to the
        // constructor.
        bloodPressureDatabase.deleteBpLog(bloodPressure);
        BaseAdapter summaryAdapter = recordsFragment.summaryAdapter;
        Intrinsics.checkNotNull(summaryAdapter);
        summaryAdapter.notifyDataSetChanged();
        BaseAdapter detailAdapter = recordsFragment.detailAdapter;
        Intrinsics.checkNotNull(detailAdapter);
        detailAdapter.notifyDataSetChanged();
        // The result is reloaded from the database instead of being removed from the old list, so
        // both adapters see exactly what is stored.
        recordsFragment.entries = new ArrayList<>(bloodPressureDatabase.getAllBpLogsNewest());
        recordsFragment.summaryAdapter = new BloodPressureAdapter(recordsFragment.getActivity(), recordsFragment.entries);
        recordsFragment.detailAdapter = new DetailAdapter(recordsFragment.getActivity(), recordsFragment.entries);
        ListBinding listBinding = recordsFragment.binding;
        // With a null binding, the row is already deleted and the adapter fields already replaced
        // when the exception below is thrown.
        if (listBinding != null) {
            listBinding.list.setAdapter(recordsFragment.summaryAdapter);
            ListBinding listBinding2 = recordsFragment.binding;
            if (listBinding2 != null) {
                listBinding2.list1.setAdapter(recordsFragment.detailAdapter);
                // Example: deleting the only remaining reading leaves entries empty, so emptyView
                // becomes visible. It is never hidden here.
                if (recordsFragment.entries.isEmpty()) {
                    TextView textView = recordsFragment.emptyView;
                    Intrinsics.checkNotNull(textView);
                    textView.setVisibility(View.VISIBLE);
                }
                // The host must be TabbedMain, or the cast throws ClassCastException.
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
