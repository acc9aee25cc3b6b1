/*
 * Serializable counter record whose identity is its id alone: equals and hashCode ignore title,
 * offset, step and color, so two versions of the same stored counter compare equal.
 */
package app.counter;

import android.graphics.Color;

import java.io.Serializable;

public class Counter
        implements Serializable {
    public long id;
    public String title;
    public long offset = 0L;
    public long step = 1L;
    public int color = Color.BLACK;

    public Counter() {
    }

    /**
     * Copies all five fields, giving a separate object to edit.
     */
    public Counter(Counter other) {
        this.id = other.id;
        this.title = other.title;
        this.offset = other.offset;
        this.step = other.step;
        this.color = other.color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        return (id == ((Counter) o).id);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
