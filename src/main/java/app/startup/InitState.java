/*
 * Holds the flag AppInitializer.initialize sets so that later calls return early.
 */
package app.startup;

public class InitState {
    public boolean initialized;
}
