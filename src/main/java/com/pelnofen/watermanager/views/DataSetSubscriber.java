/*
 * Callback through which a subscriber receives an int index on update.
 */
package com.pelnofen.watermanager.views;

public interface DataSetSubscriber {
    public void update(int currentIndex);
}
