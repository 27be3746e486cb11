// Plain stand-in for a listener interface of other code (not served by any registry) that PreferenceClickHandler also implements.
package components;

public interface PreferenceClickListener {
    Object getTarget(Request request);
}
