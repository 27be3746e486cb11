package com.valsadex.sugardiary

import com.google.android.material.tabs.TabLayout

/**
 * All three tab callbacks have empty bodies, so selecting a tab runs nothing here.
 */
class TabSelectedListener : TabLayout.d_2 {
    public override fun a(tab: TabLayout.Tab) {}
    public override fun b(tab: TabLayout.Tab) {}
    public override fun c(tab: TabLayout.Tab) {}
}
