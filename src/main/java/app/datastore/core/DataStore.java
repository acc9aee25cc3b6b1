/*
 * Data store contract exposing its data as a flow and updates through a transform.
 */
package app.datastore.core;

import continuations.Continuation;
import flow.Flow;
import functions.Function2;

public interface DataStore<T> {
    Flow getData();

    Object updateData(Function2 transform, Continuation continuation);
}
