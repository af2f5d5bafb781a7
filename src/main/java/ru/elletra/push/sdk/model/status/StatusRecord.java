package ru.elletra.push.sdk.model.status;

import androidx.room.Entity;

/**
 * Holds a single status code. toString labels it "Status", not the class name.
 */
@Entity
public class StatusRecord {

    public final int name;

    public StatusRecord(int name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Status{" +
                "name=" + name +
                '}';
    }
}
