/*
 * Holds one index letter and the car types listed under it, built by LoadCarTypesTask.
 */
package com.belravia.app.client.activity;

import java.util.LinkedList;
import java.util.List;

final class CarLetterGroup {
    public char letter;
    public List items;
    
    CarLetterGroup() {
        this.letter = ' ';
        this.items = new LinkedList();
    }
}
