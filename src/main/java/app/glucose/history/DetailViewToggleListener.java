package app.glucose.history;

import android.view.View;

/**
 * Switches between the two record lists on each click.
 */
public final class DetailViewToggleListener implements View.OnClickListener {
    public final RecordsFragment fragment;

    public DetailViewToggleListener(RecordsFragment recordsFragment) {
        this.fragment = recordsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecordsFragment recordsFragment = this.fragment;
        int i = RecordsFragment.defaultCode;
        if (recordsFragment.detailMode) {
            recordsFragment.binding.list.setVisibility(8);
            recordsFragment.binding.list1.setVisibility(0);
            recordsFragment.detailMode = false;
            // The stored "detailview" value is always the opposite of detailMode after the toggle,
            // so any reader must invert it.
            recordsFragment.getPrefs().edit().putBoolean("detailview", true).apply();
            return;
        }
        recordsFragment.binding.list.setVisibility(0);
        recordsFragment.binding.list1.setVisibility(8);
        recordsFragment.detailMode = true;
        recordsFragment.getPrefs().edit().putBoolean("detailview", false).apply();
    }
}
