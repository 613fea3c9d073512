/* Stand-in for the Facebook SDK's CallbackManager: the stand-in LoginButton answers at once, so no result comes back through an activity. */
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
