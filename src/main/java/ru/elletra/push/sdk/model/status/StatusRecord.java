/*
 * Room entity with a single int column that is also its primary key, so each status number can be
 * stored at most once.
 */
package ru.elletra.push.sdk.model.status;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class StatusRecord {

    @PrimaryKey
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
