/*
 * Base for screens about one other user: it holds the current Contact, which starts as
 * Contact.EMPTY and is resolved through MainActivity's contact cache. parseArguments looks the
 * contact up by the id in the fragment arguments. Across recreation, onSaveInstanceState saves
 * only the id and onViewStateRestored looks it up in the cache again. RefreshContactSubscriber
 * swaps in a contact returned by the server and writes it back to the cache, and
 * blockRemoveRequest uses it for unblocking.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.Contact;

public abstract class BaseP2PFragment extends BaseFragment {
    private static final String CONTACT_ID_KEY = "p2p_contact_id";

    /**
     * Never null; the empty state is the Contact.EMPTY sentinel, which the code checks by
     * reference.
     */
    protected Contact contact = Contact.EMPTY;

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // -1 means no id was saved, because onSaveInstanceState writes the key only for a
            // non-empty contact.
            int contactId = savedInstanceState.getInt(CONTACT_ID_KEY, -1);
            Contact contactCopy = contactId < 0 ? null : activity.getCachedContact(contactId);
            // A cache miss or the same instance leaves the current contact unchanged.
            if (contactCopy != null && contact != contactCopy) {
                contact = contactCopy;
            }
        }
    }

    @Override
    public void setInitialSavedState(Fragment.SavedState state) {
        super.setInitialSavedState(state);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty contact saves nothing, so a restore reads -1 and skips the cache lookup.
        if (contact != Contact.EMPTY) {
            outState.putInt(CONTACT_ID_KEY, contact.getUserId());
        }
    }

    protected void parseArguments() {
        BaseP2PFragmentArgs args = new BaseP2PFragmentArgs(getArguments());
        Contact cachedContact = activity.getCachedContact(args.getContactId());
        // A missing id or a cache miss leaves the contact as EMPTY instead of null.
        contact = cachedContact == null ? Contact.EMPTY : cachedContact;
    }

    protected class RefreshContactSubscriber extends ApiSubscriber<Contact> {
        private final Runnable onContactRefreshed;

        RefreshContactSubscriber(Runnable onContactRefreshed) {
            this.onContactRefreshed = onContactRefreshed;
        }

        @Override
        public void onComplete(Contact contact) {
            // Copies the local recovered-from-blacklist flag onto the server reply so the flag
            // survives the refresh.
            contact.setRecoveredFromBlacklist(BaseP2PFragment.this.contact.recoveredFromBlacklist());
            BaseP2PFragment.this.contact = contact;
            // The cache is updated before the callback runs, so the callback sees the new contact
            // there too.
            BaseP2PFragment.this.activity.updateCachedContact(BaseP2PFragment.this.contact);
            if (onContactRefreshed != null) {
                onContactRefreshed.run();
            }
        }
    }

    protected void blockRemoveRequest(Runnable onContactRefreshed) {
        // The id is read before the asynchronous JWT step, so the request targets the contact
        // current at call time.
        int contactId = contact.getUserId();
        activity.processWithValidJWT(jwt -> Dating.httpApi(activity, jwt).blockRemove(contactId)
                .subscribe(new RefreshContactSubscriber(onContactRefreshed)));
    }
}
