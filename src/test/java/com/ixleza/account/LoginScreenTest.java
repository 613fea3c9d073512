/*
 * Exercises the login screen opened from the launcher's Sign in row: form checks, sign-in by
 * email, Facebook and Google, merging a server cart with the local cart, password reset, site
 * settings and network failures. Facebook and Google accounts come from system properties, which
 * the @After method clears so an account set by one test does not reach the next. Several tests
 * replace the screen's OkHttp client with App.replying or App.failing to give replies or failures
 * the usual server does not. Every server-bound step is waited for with Await.until.
 */
package com.ixleza.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixleza.Activity.ReataurantDetailActivity;
import com.ixleza.App;
import com.ixleza.AppRunner;
import com.ixleza.Await;
import com.ixleza.R;
import com.ixleza.base.FindLocationScreen;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.CartDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class LoginScreenTest {

    /**
     * Clears all seven properties that facebookAccount and googleAccount may set; without this,
     * the cancelled Facebook sign-in could find an account left over from an earlier test.
     */
    @After
    public void forgetTheAccounts() {
        for (String key : new String[]{"facebook.account.id", "facebook.account.first_name", "facebook.account.last_name",
                "facebook.account.email", "google.account.id", "google.account.name", "google.account.email"}) {
            System.clearProperty(key);
        }
    }

    /** From the launcher's "Sign in" row, with location allowed. */
    public static LoginScreen openSignIn() {
        // Granting location first keeps the login screen from showing its turn-on-location alert,
        // which the permission test at the end relies on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FindLocationScreen home = App.start();
        home.findViewById(R.id.txtSignIn).performClick();
        return App.next(home, LoginScreen.class);
    }

    /** Signs in from the launcher with a seeded customer. */
    public static LoginScreen signIn(String email, String password) {
        // Returns as soon as the button is tapped; callers wait for the outcome themselves.
        LoginScreen login = openSignIn();
        login.emailEditText.setText(email);
        login.passwordEditText.setText(password);
        login.signinButton.performClick();
        return login;
    }

    /**
     * Puts one line for the given restaurant id in the local cart and stores the restaurant name
     * that the replace-cart question quotes.
     */
    static void localCartOf(Activity activity, String restaurantId) {
        CartDetails line = new CartDetails();
        line.setMenuId("11");
        line.setResId(restaurantId);
        line.setMenuName("Onion Bhaji");
        line.setTotalPrice("3.5");
        DatabaseManager.getInstance(activity).insert(line);
        LoginSession.getInstance(activity).setDbResName("Curry House");
    }

    static void facebookAccount() {
        System.setProperty("facebook.account.id", "fb-77");
        System.setProperty("facebook.account.first_name", "Fay");
        System.setProperty("facebook.account.last_name", "Book");
        System.setProperty("facebook.account.email", "fay@example.com");
    }

    /**
     * The email matches a seeded customer, which is why the Google test expects user id "1".
     */
    static void googleAccount() {
        System.setProperty("google.account.id", "g-42");
        System.setProperty("google.account.name", "Gus");
        System.setProperty("google.account.email", "ann@example.com");
    }

    /** The Google button, then the sign-in screen's answer handed back to the login screen. */
    static void signInWithGoogle(LoginScreen login) {
        // Takes the intent the Google button started, builds the Google sign-in screen from it and
        // hands its result code and data back to the login screen as a result for that intent.
        login.gplusButton.performClick();
        Intent signIn = shadowOf(login).getNextStartedActivity();
        Activity google = Robolectric.buildActivity(com.google.android.gms.auth.api.signin.SignInHubActivity.class, signIn).setup().get();
        shadowOf(login).receiveResult(signIn, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
    }

    /**
     * Uses the latest dialog of any kind, so it also reads the custom replace-cart alert.
     */
    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * The checks run in order: empty email, then invalid email, then empty password, each stopping
     * at the first error.
     */
    @Test
    public void theFormChecksEmailAndPassword() {
        LoginScreen login = openSignIn();
        login.signinButton.performClick();
        assertEquals("Please Enter Your Email", login.emailEditText.getError().toString());
        login.emailEditText.setText("ann");
        login.signinButton.performClick();
        assertEquals("Please Enter Valid Email", login.emailEditText.getError().toString());
        login.emailEditText.setText("ann@example.com");
        login.signinButton.performClick();
        assertEquals("Please Enter Your Password", login.passwordEditText.getError().toString());
    }

    /**
     * The refusal is a toast after the reply arrives, and the session stays signed out.
     */
    @Test
    public void aWrongPasswordIsRefused() {
        LoginScreen login = signIn("ann@example.com", "wrong");
        Await.until(() -> "Username or Password Incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginSession.getInstance(login).isLoggedIn());
    }

    /**
     * A successful sign-in fills the session and also stores the user id in TinyDB; with remember
     * me ticked, the next login screen finishes on its own and still shows the saved email and
     * password.
     */
    @Test
    public void theRightPasswordStoresTheCustomerReturnsAndIsRememberedNextTime() {
        LoginScreen first = openSignIn();
        first.emailEditText.setText("ann@example.com");
        first.passwordEditText.setText("ann-secret");
        first.rememberMeCheckbox.setChecked(true);
        first.signinButton.performClick();
        Await.until(first::isFinishing);
        LoginSession session = LoginSession.getInstance(first);
        assertEquals("1", session.getUserId());
        assertEquals("07700900111", session.getUserPhone());
        assertEquals("1", new TinyDB(first).getString("userId"));

        // already signed in: the screen closes on resume, with the remembered fields filled
        LoginScreen again = openSignIn();
        assertEquals("ann@example.com", again.emailEditText.getText().toString());
        assertEquals("ann-secret", again.passwordEditText.getText().toString());
        assertTrue(again.isFinishing());
    }

    /**
     * This account's server cart is either empty or at the same restaurant, so it replaces the
     * local cart without asking, leaving 2 lines for restaurant "1" and its stored name.
     */
    @Test
    public void aServerCartFromTheSameRestaurantOrAnEmptyCartReplacesTheLocalCart() {
        LoginScreen login = signIn("dev@example.com", "dev-secret");
        Await.until(login::isFinishing);
        DatabaseManager cart = DatabaseManager.getInstance(login);
        assertEquals(2, cart.getCount());
        assertEquals("1", cart.getResId());
        assertEquals("Curry House", LoginSession.getInstance(login).getDbResName());
    }

    @Test
    public void aServerCartFromAnotherRestaurantAsksAndYesReplacesTheLocalCart() {
        LoginScreen login = openSignIn();
        localCartOf(login, "1");
        login.emailEditText.setText("ben@example.com");
        login.passwordEditText.setText("ben-secret");
        login.signinButton.performClick();
        // The alert is built only after the sign-in reply, so the field is polled for being set
        // and showing.
        Await.until(() -> login.replaceCartAlert != null && login.replaceCartAlert.isShowing());
        assertEquals("Your cart contains dishes from Curry House. Do you want to discard the selection and add dishes from Pizza Bar",
                dialogText(R.id.alertTextView));
        // Yes leaves only the server cart's single line, for restaurant "2", and opens that
        // restaurant's page with res_id "2".
        login.replaceCartAlert.findViewById(R.id.yesButton).performClick();
        DatabaseManager cart = DatabaseManager.getInstance(login);
        assertEquals(1, cart.getCount());
        assertEquals("2", cart.getResId());
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(ReataurantDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("res_id"));
    }

    @Test
    public void noKeepsTheLocalCartAndDiscardsTheServerCart() {
        LoginScreen login = openSignIn();
        localCartOf(login, "1");
        login.emailEditText.setText("cara@example.com");
        login.passwordEditText.setText("cara-secret");
        login.signinButton.performClick();
        Await.until(() -> login.replaceCartAlert != null && login.replaceCartAlert.isShowing());
        // No keeps the local line for restaurant "1" and the screen finishes.
        login.replaceCartAlert.findViewById(R.id.noButton).performClick();
        Await.until(login::isFinishing);
        assertEquals("1", DatabaseManager.getInstance(login).getResId());

        // the server cart is gone: signing in again asks nothing
        LoginSession.getInstance(login).saveLogInStore("", "", "", "", "", "", "");
        // The await needs no tap on any alert, which shows the second sign-in finishes with the
        // local cart untouched.
        LoginScreen again = signIn("cara@example.com", "cara-secret");
        Await.until(again::isFinishing);
        assertEquals("1", DatabaseManager.getInstance(again).getResId());
    }

    /**
     * The reset dialog has its own messages, which differ from the login form ("Your Valid
     * Email"); a known email closes the dialog and shows the reset toast.
     */
    @Test
    public void forgotPasswordChecksTheEmailAndSendsAKnownOneAResetLink() {
        LoginScreen login = openSignIn();
        login.forgotpasswordButton.performClick();
        Dialog dialog = login.forgotPasswordDialog;
        EditText email = dialog.findViewById(R.id.emailidEditText);
        dialog.findViewById(R.id.submitButton).performClick();
        assertEquals("Please Enter Your Email", email.getError().toString());
        email.setText("nobody");
        dialog.findViewById(R.id.submitButton).performClick();
        assertEquals("Please Enter Your Valid Email", email.getError().toString());
        email.setText("ben@example.com");
        dialog.findViewById(R.id.submitButton).performClick();
        Await.until(() -> !dialog.isShowing());
        assertEquals("A link to reset your password has been sent to ben@example.com", ShadowToast.getTextOfLatestToast());
        // the account is not handed to whoever knows the email
        assertNull(shadowOf(login).getNextStartedActivity());

        login.forgotpasswordButton.performClick();
        // Reads the dialog field again rather than the earlier local, since the second tap may
        // have built a new dialog.
        login.forgotPasswordDialog.findViewById(R.id.closeImageView).performClick();
        assertFalse(login.forgotPasswordDialog.isShowing());
    }

    @Test
    public void showHideSkipAndSignUp() {
        LoginScreen login = openSignIn();
        // Each tap swaps both the button label and the input type between the visible-password and
        // password variants.
        login.showHideButton.performClick();
        assertEquals("Hide", login.showHideButton.getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, login.passwordEditText.getInputType());
        login.showHideButton.performClick();
        assertEquals("Show", login.showHideButton.getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, login.passwordEditText.getInputType());
        // Skip and sign up each start a screen; App.next takes their intents in the order they
        // were started.
        login.skipButton.performClick();
        App.next(login, FindLocationScreen.class);
        login.signupButton.performClick();
        App.next(login, SignupScreen.class);
    }

    @Test
    public void siteSettingsShowTheSocialButtons() {
        LoginScreen login = openSignIn();
        Await.until(() -> login.fbButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, login.gplusButton.getVisibility());
        // The default settings show both social buttons; feeding a reply with both flags set to
        // "N" and calling getSiteSetting directly hides both.
        login.client = App.replying("{\"status\":\"OK\",\"result\":{\"success\":1,"
                + "\"sitesettings\":{\"facebook_login\":\"N\",\"google_login\":\"N\"}}}");
        login.getSiteSetting();
        Await.until(() -> login.fbButton.getVisibility() == View.GONE);
        assertEquals(View.GONE, login.gplusButton.getVisibility());
    }

    @Test
    public void facebookSignsInTheAccountOfTheSettingAndCancelsWithoutOne() {
        // Without the Facebook properties the tap ends with the session still signed out; with
        // them the screen signs in, finishes and keeps the account's email in fbEmail.
        LoginScreen cancelled = openSignIn();
        cancelled.fbButton.performClick();
        assertFalse(LoginSession.getInstance(cancelled).isLoggedIn());

        facebookAccount();
        LoginScreen login = openSignIn();
        login.fbButton.performClick();
        Await.until(login::isFinishing);
        LoginSession session = LoginSession.getInstance(login);
        assertTrue(session.isLoggedIn());
        assertEquals("fay@example.com", login.fbEmail);
    }

    @Test
    public void googleSignsInTheAccountOfTheSetting() {
        googleAccount();
        LoginScreen login = openSignIn();
        signInWithGoogle(login);
        Await.until(login::isFinishing);
        assertEquals("1", LoginSession.getInstance(login).getUserId());
    }

    /** Sign-in by email, Facebook and Google with no network: the progress goes and the user is told. */
    @Test
    public void aNetworkFailureEndsTheProgressAndSaysSo() {
        // Each of the three screens gets a failing client before its sign-in starts, so every path
        // reaches the failure handling.
        LoginScreen email = openSignIn();
        email.client = App.failing();
        email.emailEditText.setText("ann@example.com");
        email.passwordEditText.setText("ann-secret");
        email.signinButton.performClick();
        assertFailureShown();

        facebookAccount();
        LoginScreen facebook = openSignIn();
        facebook.client = App.failing();
        facebook.fbButton.performClick();
        assertFailureShown();

        googleAccount();
        LoginScreen google = openSignIn();
        google.client = App.failing();
        signInWithGoogle(google);
        assertFailureShown();
    }

    /**
     * Waits for the failure toast, checks that the latest dialog, the progress, has closed, then
     * resets the toasts so the next call cannot pass on this toast.
     */
    static void assertFailureShown() {
        Await.until(() -> "No response from the server".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
    }

    /**
     * Location is not granted here, so the screen shows the alert at once, and its positive button
     * opens the app's details page in Settings.
     */
    @Test
    public void withoutLocationPermissionTheScreenAsksToTurnItOnInSettings() {
        FindLocationScreen home = App.start();
        home.findViewById(R.id.txtSignIn).performClick();
        LoginScreen login = App.next(home, LoginScreen.class);
        assertEquals("This app requires your help to find cool places nearby. Please Allow this to be turned on for this APP", App.message());
        App.tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
    }

    @Test
    public void aReplyThatIsNotOkOrLacksRestaurantsIsHandledAsTheCodeSays() {
        LoginScreen notOk = openSignIn();
        notOk.client = App.replying("{\"status\":\"FAIL\",\"result\":{\"success\":1}}");
        notOk.emailEditText.setText("ann@example.com");
        notOk.passwordEditText.setText("ann-secret");
        notOk.signinButton.performClick();
        // A "FAIL" status changes nothing visible, so the test waits for the client to finish its
        // call, then checks the user is still signed out and the screen still open.
        Await.until(() -> notOk.client.dispatcher().runningCallsCount() == 0);
        assertFalse(LoginSession.getInstance(notOk).isLoggedIn());
        assertFalse(notOk.isFinishing());

        LoginScreen noRestaurants = openSignIn();
        noRestaurants.client = App.replying("{\"status\":\"OK\",\"result\":{\"success\":1,\"customerId\":9,\"first_user\":\"No\","
                + "\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"email\":\"ann@example.com\",\"customerPhone\":\"1\"}}");
        noRestaurants.emailEditText.setText("ann@example.com");
        noRestaurants.passwordEditText.setText("ann-secret");
        noRestaurants.signinButton.performClick();
        // A reply without restaurant or image fields still signs in and finishes, and the stored
        // customer image is an empty string.
        Await.until(noRestaurants::isFinishing);
        assertEquals("", new TinyDB(noRestaurants).getString("cus_image"));
    }
}
