/*
 * Event carrying the string id of an item to delete.
 */
package com.ixvafen.yaoxue.common.event;

public class DeleteItemEvent {
    public String id;

    public DeleteItemEvent(String id) {
        this.id = id;
    }
}
