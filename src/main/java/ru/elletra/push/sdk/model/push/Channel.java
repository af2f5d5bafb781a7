/*
 * Room entity holding one integer channel value, which toString prints in quotes.
 */
package ru.elletra.push.sdk.model.push;

import androidx.room.Entity;

@Entity
public class Channel {
    public final int name;

    public Channel(int name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Channel{" +
                "name='" + name + '\'' +
                '}';
    }
}
