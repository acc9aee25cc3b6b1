/*
 * Builds a single-process data store from a serializer, an optional corruption handler, a list of
 * migrations, a coroutine scope and a function producing the backing file. create checks the
 * required arguments, wraps all migrations into one initializer and passes everything to
 * SingleProcessDataStore. create$default fills in omitted arguments from a bit mask before calling
 * create, following the Kotlin default-argument convention.
 */
package app.datastore.core;

import collections.CollectionsKt;
import coroutines.CoroutineScope;
import coroutines.CoroutineScopeKt;
import coroutines.Dispatchers;
import coroutines.SupervisorKt;
import datastorehandlers.NoOpCorruptionHandler;
import datastorehandlers.ReplaceFileCorruptionHandler;
import functions.Function0;
import jvminternal.Intrinsics;

import java.util.List;

public final class DataStoreFactory {
    public static final DataStoreFactory INSTANCE = new DataStoreFactory();

    private DataStoreFactory() {
    }

    public static DataStore create$default(DataStoreFactory dataStoreFactory, Serializer serializer, ReplaceFileCorruptionHandler corruptionHandler, List list, CoroutineScope scope, Function0 produceFile, int i, Object obj) {
        List list2;
        // Each set bit in i marks an argument left to its default: 2 drops the corruption handler,
        // 4 uses an empty migration list, 8 builds a new scope. Example: i = 12 keeps the given
        // handler but defaults migrations and scope; serializer and produceFile are passed through
        // as given.
        if ((i & 2) != 0) {
            corruptionHandler = null;
        }
        if ((i & 4) != 0) {
            list2 = CollectionsKt.emptyList();
        } else {
            list2 = list;
        }
        if ((i & 8) != 0) {
            // The scope runs on the IO dispatcher, and its supervisor job keeps one failing child
            // coroutine from cancelling the others.
            scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob$default(null, 1, null)));
        }
        return dataStoreFactory.create(serializer, corruptionHandler, list2, scope, produceFile);
    }

    public final DataStore create(Serializer serializer, ReplaceFileCorruptionHandler corruptionHandler, List migrations, CoroutineScope scope, Function0 produceFile) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        Intrinsics.checkNotNullParameter(migrations, "migrations");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(produceFile, "produceFile");
        NoOpCorruptionHandler noOpCorruptionHandler = new NoOpCorruptionHandler();
        List initializers = CollectionsKt.listOf(DataMigrationInitializer.Companion.getInitializer(migrations));
        // The handler passed in is used; without one, the no-op handler lets corruption errors through.
        return new SingleProcessDataStore(produceFile, serializer, initializers, corruptionHandler != null ? corruptionHandler : noOpCorruptionHandler, scope);
    }
}
