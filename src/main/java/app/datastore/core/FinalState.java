/*
 * State holding one throwable, fixed at construction and returned by getFinalException; it carries
 * no other data.
 */
package app.datastore.core;

final class FinalState<T> extends State<T> {
    private final Throwable finalException;

    public FinalState(Throwable finalException) {
        super(null);
        this.finalException = finalException;
    }

    public final Throwable getFinalException() {
        return this.finalException;
    }
}
