// Plain stand-in for a paywall presenter of other code (not served by any registry); reached only from a branch of SupportClickListener the app never selects.
package paywall;

public class PaywallPresenter {
    public PaywallRequest state;

    public void update(PaywallRequest request) {
        state = request;
    }
}
