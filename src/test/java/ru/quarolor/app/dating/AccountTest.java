/*
 * Checks profile deletion end to end: a registered user signs in, opens profile editing from the
 * drawer header, confirms deletion in the dialog, and must land on START signed out.
 */
package ru.quarolor.app.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.quarolor.app.dating.fragments.FragmentType;

public class AccountTest extends AppTestBase {

    @Test
    public void deletingTheProfileSignsOut() {
        signInRegistered();
        drawer(R.id.tvName);
        waitFor(FragmentType.EDIT_PROFILE);
        click(R.id.buttonDeleteProfile);
        confirm();
        waitFor(FragmentType.START);
        // Exactly one DELETE on /profile must reach the server, and the client's stored auth must
        // no longer report authorized.
        assertEquals(1, server.requests("/profile").stream().filter(r -> r.getMethod().equals("DELETE")).count());
        assertFalse(activity.flClient().getData().getAuth().isAuthorized());
    }

    /** Taps an item of the drawer's header. */
    private void drawer(int id) {
        // The header is child 0 of the navigation view, so the lookup starts there, not in the top
        // fragment that view() searches.
        View header = ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        header.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Answers "yes" in the dialog on screen. */
    private void confirm() {
        // The latest dialog must be showing before its positive button is tapped.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
