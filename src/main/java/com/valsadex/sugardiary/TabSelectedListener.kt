/*
 * Implements all three tab selection callbacks with empty bodies, so selecting, unselecting or
 * reselecting a tab does nothing here.
 */
package com.valsadex.sugardiary

import com.google.android.material.tabs.TabLayout

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    public override fun onTabSelected(tab: TabLayout.Tab) {}
    public override fun onTabUnselected(tab: TabLayout.Tab) {}
    public override fun onTabReselected(tab: TabLayout.Tab) {}
}
