/*
 * Immutable holder of one string message, created only through getInstance, which returns a new
 * instance on every call.
 */
package com.pelnofen.watermanager.adapter;

public class EventMessage {

    public final String message;

    public static EventMessage getInstance(String message) {
        return new EventMessage(message);
    }

    private EventMessage(String message) {
        this.message = message;
    }
}
