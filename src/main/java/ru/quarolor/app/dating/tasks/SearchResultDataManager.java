/*
 * Loads pages of search results and records new contacts on behalf of MainActivity. searchMore
 * checks that the own profile may search, gets a valid JWT, takes the loadRequestSent flag, shows
 * a wait item on the UI thread and sends the users request. UsersSubscriber keeps the users and
 * the resetCache flag on success, then clears the flag and hands the result to the SearchResult in
 * onFinish. registerNewContact posts a contact once per Form and marks it after success.
 */
package ru.quarolor.app.dating.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.adapters.SearchResult;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.Form;
import ru.quarolor.app.dating.api.entity.OwnProfile;
import ru.quarolor.app.dating.api.entity.Search;
import ru.quarolor.app.dating.api.entity.SearchParam;

public class SearchResultDataManager {

    private final MainActivity mainActivity;
    private final AtomicBoolean loadRequestSent = new AtomicBoolean(false);

    public SearchResultDataManager(MainActivity ma) {
        mainActivity = ma;
    }

    public void searchMore(boolean searchBack, SearchResult newSearchConsumer) {
        if (OwnProfile.profileCanSearch(mainActivity.ownProfile())) {
            mainActivity.processWithValidJWT(jwt -> {
                // The flag is tested inside the JWT callback, so a call made while a page is
                // loading is dropped without notifying the consumer.
                if (loadRequestSent.compareAndSet(false, true)) {
                    mainActivity.runOnUiThread(newSearchConsumer::addWaitMessageItem);

                    Dating.httpApi(mainActivity, jwt)
                            .users(new SearchParam(searchBack))
                            .subscribe(new UsersSubscriber(newSearchConsumer));
                }
            });

        } else {
            // When the profile may not search, the consumer gets a null list with resetCache true.
            newSearchConsumer.consumeNewSearch(null, true);
        }
    }

    public void registerNewContact(Form form) {
        // Null forms and forms already added are skipped. The form is marked only after the
        // request succeeds, so a failed call can be retried.
        if ((form != null) && !form.addedAsContact()) {
            mainActivity.processWithValidJWT(jwt -> Dating.httpApi(mainActivity, jwt)
                    .newContact(form.getUserId())
                    .subscribe(new ApiSubscriber<>(_nil -> form.setAddedAsContact())));
        }
    }

    private class UsersSubscriber extends ApiSubscriber<Search> {
        private final SearchResult newSearchConsumer;
        /**
         * Stays null when onComplete is not called, so a failed request hands null to the
         * consumer.
         */
        private List<SearchResult.Item> loaded = null;
        private boolean resetCache = false;

        private UsersSubscriber(SearchResult newSearchConsumer) {
            this.newSearchConsumer = newSearchConsumer;
        }

        @Override
        public void onComplete(Search search) {
            loaded = new ArrayList<>();
            loaded.addAll(search.getUsers());
            resetCache = search.resetCache();
        }

        @Override
        protected void onFinish() {
            // The flag is cleared before the hand-over so the consumer can request the next page
            // immediately.
            loadRequestSent.set(false);
            newSearchConsumer.consumeNewSearch(loaded, resetCache);
        }
    }
}
