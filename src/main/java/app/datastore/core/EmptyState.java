/*
 * Value-less state shared through its single INSTANCE.
 */
package app.datastore.core;

final class EmptyState extends State<Object> {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
        super(null);
    }
}
