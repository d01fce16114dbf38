/*
 * Shows the user's contacts in a paged list, drawn from a contact cache held by the activity and
 * filled from the HTTP API with either all contacts or favorites only. Loads start on resume, on
 * refresh(), on pull-to-refresh, when the favorites star is toggled, or when the last loaded row
 * scrolls into view. contactListRequest works out the page number from the last Pagination and,
 * once a token is ready, sends a request only if none is in flight. UsersSubscriber writes each
 * page into the shared cache and on finish releases the in-flight flag, stops the spinner and
 * shows or hides the empty-list stub. A clicked user's id is kept so the next loaded list scrolls
 * back to that contact.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.adapters.ChatsRecyclerAdapter;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.Contact;
import ru.quarolor.app.dating.api.entity.ContactListPage;
import ru.quarolor.app.dating.api.entity.Pagination;
import ru.quarolor.app.dating.api.entity.PaginationParam;
import ru.quarolor.app.dating.databinding.FragmentChatsBinding;

public class ChatsFragment extends BaseFragment {
    private final static String TAG = "ChatsFragment";

    private FragmentChatsBinding binding;

    private LinearLayoutManager layoutManager;
    ChatsRecyclerAdapter adapter;
    /**
     * Stays null until a page arrives, and while it is null every non-reload request is refused,
     * so scrolling cannot fetch page 2 before page 1 has loaded.
     */
    private Pagination pagination = null;
    /**
     * True from the moment a request is sent until its subscriber's onFinish, so at most one list
     * request is in flight at a time.
     */
    private final AtomicBoolean apiRequestSent = new AtomicBoolean(false);
    private boolean showFavoritesOnly = false;
    /**
     * A weak reference does not keep the toolbar button alive, and an empty one makes
     * updateFavoritesBtnImage do nothing until setupToolbar supplies the button.
     */
    private WeakReference<ImageView> favoritesBtn = new WeakReference<>(null);
    /**
     * The value -1 means no pending click. onListItemClick sets it and the next onComplete uses it
     * once to scroll back to that user.
     */
    private int clickUserId = -1;

    @NonNull @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding must exist before initContent, which wires up binding.rvItems and
        // binding.swipeContainer.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chats, container, false);
        initContent();
        return binding.getRoot();
    }

    @Override
    public FragmentType fragmentType() {
        return FragmentType.CHATS;
    }

    @Override
    public void setupToolbar(@NonNull MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.title_messages);
        toolbar.btnRight().setImageResource(R.drawable.ic_layers);
        toolbar.btnRight().setOnClickListener(v -> activity.openFormFragment());
        toolbar.btnRight().setVisibility(View.VISIBLE);

        // The button is stored before updateFavoritesBtnImage runs, so the star matches the
        // current filter each time the toolbar is set up.
        favoritesBtn = new WeakReference<>(toolbar.btnRight2());
        updateFavoritesBtnImage();
        toolbar.btnRight2().setOnClickListener(v -> favoritesBtnOnClick());
        toolbar.btnRight2().setVisibility(View.VISIBLE);
    }


    private void initContent() {
        layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        binding.rvItems.setLayoutManager(layoutManager);

        // Reads stored contacts only when the cache is empty, so the list can show rows before the
        // first network page arrives.
        if (activity.cachedP2PContacts().isEmpty()) {
            activity.cachedP2PContacts().loadFromDb();
        }
        adapter = new ChatsRecyclerAdapter(activity, activity.cachedP2PContacts(), MainActivity.imageDimension,
                this::onListItemClick);
        binding.rvItems.setAdapter(adapter);

        binding.rvItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items loaded and 8 visible from position 12, 8 + 12 = 20 >= 20,
                // so the last row is on screen and the next page is requested.
                int totalItemCount = layoutManager.getItemCount();
                int visibleItemCount = layoutManager.getChildCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Requests the next page once the last loaded row is on screen. The apiRequestSent
                // check stops repeated scroll events from queueing duplicate requests.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && !apiRequestSent.get()) {
                    contactListRequest(false);
                }
            }
        });


        binding.swipeContainer.setOnRefreshListener(() -> contactListRequest(true));             // Setup refresh listener which triggers new data loading
    }


    // item click
    private void onListItemClick(int index) {
        // An index outside the current cache is ignored rather than read.
        if (index >= 0 && index < activity.cachedP2PContacts().size()) {
            clickUserId = activity.cachedP2PContacts().get(index).getUserId();
            activity.openChatFragment(clickUserId);
        }
    }

    // reload data on resume
    @Override
    public void onResume() {
        super.onResume();
        // A reload always asks for page 1, so returning to this screen rebuilds the list from the
        // top.
        contactListRequest(true);
        p2pMessagesClear();
    }

    public void refresh() {
        p2pMessagesClear();
        contactListRequest(true);
    }

    private void p2pMessagesClear() {
        activity.notificationsServiceConnection().doAction(s -> {
            s.p2pMessagesClear();
            return Unit.INSTANCE;
        });
    }

    private void updateFavoritesBtnImage() {
        if (favoritesBtn.get() != null) {
            int drawableId = showFavoritesOnly ? R.drawable.ic_star_pressed : R.drawable.ic_star;
            favoritesBtn.get().setImageResource(drawableId);
        }
    }

    private void favoritesBtnOnClick() {
        showFavoritesOnly = !showFavoritesOnly;
        updateFavoritesBtnImage();
        contactListRequest(true);
    }

    // Server Request
    // first call: reload == true, next calls: reload == false , after init call it (onResume)
    private void contactListRequest(boolean reload) {
        // A scroll request when nothing is loaded yet, or when the server reported no more pages,
        // stops here without a token call.
        if (!reload && (pagination == null || !pagination.hasMorePages())) {
            Log.e(TAG, "Last page reached, next page request cancelled.");
            return;
        }
        // Example: if the last page was 2 of 5, a scroll asks for getNextPageNumber(), while a
        // reload ignores that and asks for 1.
        int pageNumber = (reload || pagination == null) ? 1 : pagination.getNextPageNumber();
        PaginationParam paginationPage = new PaginationParam(pageNumber, ITEMS_COUNT);
        activity.processWithValidJWT(token -> {
            // A request made while another is in flight is dropped entirely, including a reload,
            // so a toggle or refresh during a load depends on the in-flight subscriber to catch
            // up.
            if (apiRequestSent.compareAndSet(false, true)) {
                // Posting runs the spinner change through the view's message queue instead of
                // calling it straight from the token callback.
                binding.swipeContainer.post(() -> binding.swipeContainer.setRefreshing(true));
                if (showFavoritesOnly) {
                    Dating.httpApi(activity, token)
                            .favoriteList(paginationPage)
                            .subscribe(new UsersSubscriber());
                }
                else
                {
                    Dating.httpApi(activity, token)
                            .contactList(paginationPage)
                            .subscribe(new UsersSubscriber());
                }
            }
        });
    }

    // API request callback
    private class UsersSubscriber extends ApiSubscriber<ContactListPage> {
        // The filter this request was made for. A toggle while it runs finds the flag set and
        // sends nothing, so such a page is dropped and the list reloaded for the new filter.
        private final boolean favoritesOnly = showFavoritesOnly;

        @Override
        protected void onFinish() {
            // The flag is cleared before the filter check so that the reload below can pass
            // compareAndSet.
            apiRequestSent.set(false);
            if (favoritesOnly != showFavoritesOnly) contactListRequest(true);
            binding.swipeContainer.post(() -> {
                binding.swipeContainer.setRefreshing(false);
                checkStub();
            });
        }

        @Override
        public void onComplete(@NonNull ContactListPage data) {
            if (favoritesOnly != showFavoritesOnly) return;
            pagination = data.getPagination();
            ArrayList<Contact> contacts = data.getContacts();
            // The first page, or a response with no pagination, replaces the cache and later pages
            // are appended, which keeps the cache in page order.
            if ((pagination == null) || pagination.getPage() == 1)
                activity.cachedP2PContacts().clear(adapter);

            if (contacts != null)
                activity.cachedP2PContacts().addAll(contacts, adapter);
            Log.e(TAG, "Contacts received: " + (contacts == null ? 0 : contacts.size()) +
                    ",  total contacts in cache: " + activity.cachedP2PContacts().size());
            if (!activity.cachedP2PContacts().isEmpty())
                Log.e(TAG, "First contact in cache: " + activity.cachedP2PContacts().get(0).toString());

            // The clicked user is looked up only after the new rows are in the cache. The id is
            // reset whether or not it is found, so it acts on just one response.
            if (clickUserId > -1) {
                for (int i = 0; i < activity.cachedP2PContacts().size(); i++)
                    if (clickUserId == activity.cachedP2PContacts().get(i).getUserId()) {
                        layoutManager.scrollToPosition(i);
                        break;
                    }
                clickUserId = -1;
            }
        }
    }

    // if contact list is empty show stub
    private void checkStub() {
        // Runs after the spinner stops, so the stub reflects the cache after the latest page or
        // failure.
        if (activity.cachedP2PContacts().isEmpty())
            binding.tvEmptyData.setVisibility(View.VISIBLE);
        else
            binding.tvEmptyData.setVisibility(View.GONE);
    }

}
