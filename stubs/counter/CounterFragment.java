// Plain stand-in for a counter screen of other code (not served by any registry); the app only casts to it in branches of its settings listeners it never selects.
package counter;

public class CounterFragment {
    public void update() {
    }
}
