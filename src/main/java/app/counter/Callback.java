package app.counter;

/**
 * Receives the result of a CounterStore call on the main thread.
 */
public interface Callback {
    /**
     * value's type depends on the store call; each CounterStore method's comment names it.
     */
    void onResult(Object value);
}
