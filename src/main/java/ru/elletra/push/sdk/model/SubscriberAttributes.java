package ru.elletra.push.sdk.model;

import java.util.LinkedHashMap;

/** The attributes the push server keeps for a subscriber (name to value). */
public class SubscriberAttributes extends LinkedHashMap<String, String> {
}
