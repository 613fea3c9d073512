/*
 * Passes the text "Notification settings" to PlainScreen's constructor, and adds nothing else.
 */
package com.ixleza.Activity;

import com.ixleza.base.PlainScreen;

public class NotificationSettingActivity extends PlainScreen {

    public NotificationSettingActivity() {
        super("Notification settings");
    }
}
