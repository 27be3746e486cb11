// Plain stand-in for a request type of other code (not served by any registry), passed to PreferenceClickListener.getTarget.
package components;

public class Request {
}
