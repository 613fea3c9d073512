/*
 * A PlainScreen that carries just its title and nothing else.
 */
package com.ixleza.restauranttab;

import com.ixleza.base.PlainScreen;

public class DineInOrderViewScreen extends PlainScreen {

    public DineInOrderViewScreen() {
        super("Dine-in order");
    }
}
