package app.appset;

import tasks.Task;

/**
 * Exposes a data store only through an asynchronous Task result.
 */
public interface DataStoreProvider {
    Task getDataStore();
}
