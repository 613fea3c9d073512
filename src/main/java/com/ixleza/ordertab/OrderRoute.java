/*
 * A PlainScreen that only supplies its title, with no route drawn here.
 */
package com.ixleza.ordertab;

import com.ixleza.base.PlainScreen;

public class OrderRoute extends PlainScreen {

    public OrderRoute() {
        super("Track order");
    }
}
