/*
 * Pauses an AdWebView and then returns the provider's result, ignoring the input passed to apply.
 */
package app.runtime;

public final class PauseCallbackTask implements ResultTransform {
    public final AdWebView activity;
    public final ResultProvider resultProvider;
    public final AdResponseSettings settings;

    public PauseCallbackTask(PauseTaskSource source, AdWebView webView, AdResponseSettings responseSettings, ResultProvider provider) {
        this.activity = webView;
        this.settings = responseSettings;
        this.resultProvider = provider;
    }

    @Override
    public final Object apply(Object obj) {
        AdWebView activity = this.activity;
        AdResponseSettings settings = this.settings;
        ResultProvider resultProvider = this.resultProvider;
        // The optional reset runs first, then content stops before onPause, and the result is read
        // last, after all three steps.
        if (settings.resetOnPause) {
            activity.resetState();
        }
        activity.stopContent();
        activity.onPause();
        return resultProvider.getResult();
    }
}
