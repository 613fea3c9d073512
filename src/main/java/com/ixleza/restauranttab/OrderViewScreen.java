/*
 * A PlainScreen whose whole setup is passing its title upward.
 */
package com.ixleza.restauranttab;

import com.ixleza.base.PlainScreen;

public class OrderViewScreen extends PlainScreen {

    public OrderViewScreen() {
        super("Order");
    }
}
