package com.ixleza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import com.ixleza.AppRunner;

import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class LoginSessionTest {

    @Test
    public void rememberMeKeepsTheFieldsUntilCleared() {
        LoginSession session = LoginSession.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(session.isRemember());
        session.saveRemember("ann@example.com", "secret");
        assertTrue(session.isRemember());
        assertEquals("secret", session.getRememberPassword());
        session.saveRemember("", "");
        assertFalse(session.isRemember());
    }

    @Test
    public void signInStoresTheCustomerAndClearRestaurantForgetsTheCartsRestaurant() {
        LoginSession session = LoginSession.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(session.isLoggedIn());
        session.saveLogInStore("5", "No", "Ann", "Lee", "ann@example.com", "0123", "");
        assertTrue(session.isLoggedIn());
        assertEquals("5", session.getUserId());
        assertEquals("0123", session.getUserPhone());

        session.saveRestaurant("7");
        session.setDbResName("Curry House");
        session.clear_restaurant();
        assertEquals("", session.getRestaurant());
        assertEquals("", session.getDbResName());
    }
}
