/*
 * Migration contract: migrate takes a transform and a coroutine continuation and returns an
 * untyped result.
 */
package app.datastore.core;

import continuations.Continuation;
import functions.Function2;

public interface DataMigration<T> {
    Object migrate(Function2 transform, Continuation continuation);
}
