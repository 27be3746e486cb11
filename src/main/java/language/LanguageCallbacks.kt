/*
 * Hooks only activity creation, applying the stored locale to each new activity's resources.
 */
package language

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.valsadex.sugardiary.App

/** Applies the stored language to each activity as it is created, before it sets its content. */
class LanguageCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Skipped while App.languageStore is null, which leaves that activity in the system
        // language.
        App.languageStore?.attach(activity)
    }

    /**
     * The interface gives these no default bodies, so each is implemented empty.
     */
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
