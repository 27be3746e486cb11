// Plain stand-in for a paywall request of other code (not served by any registry); reached only from a branch of SupportClickListener the app never selects.
package paywall;

public class PaywallRequest {
    // The copy-with-defaults call SupportClickListener makes; there is nothing here to copy.
    public static PaywallRequest copyDefault(PaywallRequest request, boolean b, int i, int j, Object o, Object o2, int mask) {
        return request;
    }
}
