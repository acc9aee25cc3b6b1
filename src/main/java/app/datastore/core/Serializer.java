/*
 * Value codec contract: a default value, plus stream read and write methods that take coroutine
 * continuations.
 */
package app.datastore.core;

import continuations.Continuation;

import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer<T> {
    Object getDefaultValue();

    Object readFrom(InputStream inputStream, Continuation continuation);

    Object writeTo(Object obj, OutputStream outputStream, Continuation continuation);
}
