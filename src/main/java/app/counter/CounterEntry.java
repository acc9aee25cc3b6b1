/*
 * Serializable record of one offset change, holding the item's id, the offset before and after,
 * and when it happened; equals and hashCode use only the entry's own id.
 */
package app.counter;

import java.io.Serializable;

public class CounterEntry
        implements Serializable {
    public long id;
    public long itemId;
    public long previousValue;
    public long newValue;
    public long timestamp;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CounterEntry entry = (CounterEntry) o;
        return (id == entry.id);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
