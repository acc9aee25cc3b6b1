/*
 * Package-private base state class; subclasses call its public constructor with a null marker.
 */
package app.datastore.core;

import jvminternal.DefaultConstructorMarker;

abstract class State<T> {
    private State() {
    }

    public State(DefaultConstructorMarker marker) {
        this();
    }
}
