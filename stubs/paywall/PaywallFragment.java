// Plain stand-in for a paywall screen of other code (not served by any registry); the app only casts to it in a branch of SupportClickListener it never selects.
package paywall;

public class PaywallFragment {
    public PaywallPresenter presenter;
}
