/*
 * Event carrying the list position of a post image to delete.
 */
package com.ixvafen.yaoxue.common.event;

public class DelPostImageEvent {
    public int position;
    public DelPostImageEvent(int position) {
        this.position = position;
    }
}
