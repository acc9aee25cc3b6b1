/*
 * State holding one throwable, fixed at construction and returned by getReadException; it carries
 * no other data.
 */
package app.datastore.core;

final class ReadExceptionState<T> extends State<T> {
    private final Throwable readException;

    public ReadExceptionState(Throwable readException) {
        super(null);
        this.readException = readException;
    }

    public final Throwable getReadException() {
        return this.readException;
    }
}
