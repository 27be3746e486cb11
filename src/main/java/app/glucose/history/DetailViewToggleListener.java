/*
 * Switches the records screen between its two lists on each click by flipping the fragment's
 * detailMode flag and saving a "detailview" preference. The saved boolean is the opposite of the
 * new detailMode value: leaving detail mode stores true, and entering it stores false.
 */
package app.glucose.history;

import android.view.View;

public final class DetailViewToggleListener implements View.OnClickListener {
    public final RecordsFragment recordsFragment;

    public DetailViewToggleListener(RecordsFragment recordsFragment) {
        this.recordsFragment = recordsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (recordsFragment.detailMode) {
            recordsFragment.binding.list.setVisibility(View.GONE);
            recordsFragment.binding.list1.setVisibility(View.VISIBLE);
            recordsFragment.detailMode = false;
            recordsFragment.getPrefs().edit().putBoolean("detailview", true).apply();
            return;
        }
        recordsFragment.binding.list.setVisibility(View.VISIBLE);
        recordsFragment.binding.list1.setVisibility(View.GONE);
        recordsFragment.detailMode = true;
        recordsFragment.getPrefs().edit().putBoolean("detailview", false).apply();
    }
}
