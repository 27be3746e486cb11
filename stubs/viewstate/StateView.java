// Plain stand-in for a view with a state store, of other code (not served by any registry); the app only casts to it in a branch of ActivityLinkClickListener it never selects.
package viewstate;

public class StateView {
    public final Store store = new Store();

    public static class Store {
        public State state = new State(false);

        public void update(State state) {
            this.state = state;
        }
    }

    public static class State {
        public final boolean isClicked;

        public State(boolean isClicked) {
            this.isClicked = isClicked;
        }

        public State copy(boolean isClicked) {
            return new State(isClicked);
        }
    }
}
