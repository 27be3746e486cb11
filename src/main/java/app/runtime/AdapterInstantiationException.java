/*
 * Error carrying code 3 for a mediation adapter that cannot be created.
 */
package app.runtime;

public final class AdapterInstantiationException extends ErrorCodeException {
    public AdapterInstantiationException() {
        super(3, "Unable to instantiate mediation adapter class.");
    }
}
