/*
 * Holds a value together with the hash recorded for it at creation; verifyImmutable recomputes the
 * hash and throws IllegalStateException when it differs, which exposes a value changed after it
 * was stored.
 */
package app.datastore.core;

final class ValueState<T> extends State<T> {
    private final int valueHash;
    private final T value;

    public ValueState(T value, int valueHash) {
        super(null);
        this.value = value;
        this.valueHash = valueHash;
    }

    public final T getValue() {
        return this.value;
    }

    public final void verifyImmutable() {
        int hashCode;
        T t = this.value;
        if (t != null) {
            hashCode = t.hashCode();
        } else {
            // A null value counts as hash 0, so it passes when 0 was recorded.
            hashCode = 0;
        }
        if (hashCode == this.valueHash) {
            return;
        }
        throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
    }
}
