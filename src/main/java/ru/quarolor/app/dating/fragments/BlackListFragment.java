/*
 * Shows blocked contacts in a paged list backed by the activity's cached blacklist, which is
 * loaded from the local database when empty and then refreshed from the server. blackListRequest
 * fetches page 1 on resume, on swipe refresh or after an unblock, and the next page when scrolling
 * reaches the end. The apiRequestSent flag lets only one list request run at a time.
 * UsersSubscriber replaces or extends the cache and records pagination, and onApiRequestComplete
 * stops the spinner and toggles the empty stub. Tapping an item either unblocks the contact or
 * opens its chat.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.adapters.BlackListRecyclerAdapter;
import ru.quarolor.app.dating.adapters.DbCachedContactList;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.Contact;
import ru.quarolor.app.dating.api.entity.ContactListPage;
import ru.quarolor.app.dating.api.entity.Pagination;
import ru.quarolor.app.dating.api.entity.PaginationParam;
import ru.quarolor.app.dating.databinding.FragmentBlackListBinding;

public class BlackListFragment extends BaseFragment {

    private static final String TAG = BlackListFragment.class.getSimpleName();

    private FragmentBlackListBinding binding;

    /**
     * Null until the first page arrives; while it is null, only a forced request is sent.
     */
    private Pagination pagination = null;
    /**
     * Set by compareAndSet just before a list request and cleared in UsersSubscriber.onFinish.
     */
    private final AtomicBoolean apiRequestSent = new AtomicBoolean(false);

    private BlackListRecyclerAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_black_list, container, false);
        initContent();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list from page 1.
        blackListRequest(true);
    }

    @Override
    public FragmentType fragmentType() {
        return FragmentType.BLACK_LIST;
    }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.title_black_list_control);
    }

    private DbCachedContactList items() {
        return activity.cachedBlackList();
    }

    private void initContent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        binding.rvItems.setLayoutManager(layoutManager);

        // The database fills the cache only when it is empty, so items already cached are shown
        // without a reload.
        if (items().isEmpty()) {
            items().loadFromDb();
        }
        adapter = new BlackListRecyclerAdapter(activity, items(), MainActivity.imageDimension, this::onListItemClick);
        binding.rvItems.setAdapter(adapter);
        binding.rvItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // For example, 10 visible rows starting at position 90 of 100 gives 100 >= 100, so
                // the next page is requested. The flag check stops repeated scroll events from
                // queuing more requests.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && !apiRequestSent.get()) {
                    blackListRequest(false);
                }
            }
        });
        binding.swipeContainer.setOnRefreshListener(() -> blackListRequest(true));
    }

    private void onListItemClick(int position, boolean follow) {
        // Guards against a position that no longer exists in the cache.
        if (position >= 0 && position < items().size()) {
            final int contactId = items().get(position).getUserId();
            // follow=true unblocks the contact; any other click opens the chat with that contact.
            if (follow) {
                blockRemoveRequest(contactId);
            } else {
                activity.openChatFragment(contactId);
            }
        }
    }

    private void onApiRequestComplete() {
        // post runs these view changes on the UI thread through the view's message queue.
        binding.swipeContainer.post(() -> {
            binding.swipeContainer.setRefreshing(false);
            if (items().isEmpty()) {
                binding.llStub.setVisibility(View.VISIBLE);
            } else {
                binding.llStub.setVisibility(View.GONE);
            }
        });
    }

    private class UsersSubscriber extends ApiSubscriber<ContactListPage> {
        @Override
        protected void onFinish() {
            apiRequestSent.set(false);
            onApiRequestComplete();
        }

        @Override
        public void onComplete(ContactListPage result) {
            pagination = result.getPagination();
            ArrayList<Contact> contacts = result.getContacts();
            // Page 1, or a reply without pagination, replaces the cache; later pages are appended
            // to it.
            if (pagination == null || pagination.getPage() == 1) {
                items().clear(adapter);
            }
            if (contacts != null) {
                items().addAll(contacts, adapter);
            }

            Log.e(TAG, "Blacklisted contacts received: " + (contacts == null ? 0 : contacts.size())
            + ",  total contacts in cache: " + items().size());
            if (!items().isEmpty()) {
                Log.e(TAG, "First blacklisted contact in cache: " + items().get(0).toString());
            }
        }
    }

    private void blackListRequest(boolean forceLoad) {
        // A forced call always proceeds. Otherwise it needs known pagination with more pages; for
        // example, on page 2 of 3 it asks for getNextPageNumber().
        if (forceLoad || (pagination != null && pagination.hasMorePages())) {
            int page;
            if (forceLoad || pagination == null) {
                page = 1;
            } else {
                page = pagination.getNextPageNumber();
            }
            PaginationParam paginationParam = new PaginationParam(page, ITEMS_COUNT);
            activity.processWithValidJWT(jwt -> {
                // If a list request is already in flight, this one is dropped, including a forced
                // reload.
                if (apiRequestSent.compareAndSet(false, true)) {
                    binding.swipeContainer.post(() -> binding.swipeContainer.setRefreshing(true));
                    Dating.httpApi(activity, jwt).blockedList(paginationParam).subscribe(new UsersSubscriber());
                }
            });
        } else {
            Log.e(TAG, "Last page reached, next page request cancelled.");
        }
    }

    private class BlockRemoveSubscriber extends ApiSubscriber<Contact> {
        @Override
        public void onComplete(Contact contact) {
            activity.runToast(R.string.text_chat_unblocked);
            // The reload after unblocking starts from page 1, but it is dropped if a list request
            // is still running.
            blackListRequest(true);
        }

        @Override
        protected void onFinish() {
            // Only stops the spinner and updates the stub; unlike UsersSubscriber, it does not
            // touch apiRequestSent.
            onApiRequestComplete();
        }
    }

    /**
     * Skips the apiRequestSent check, so an unblock can overlap with a list request.
     */
    public void blockRemoveRequest(int contactId) {
        activity.processWithValidJWT(jwt -> {
            binding.swipeContainer.post(() -> binding.swipeContainer.setRefreshing(true));
            Dating.httpApi(activity, jwt).blockRemove(contactId)
                        .subscribe(new BlockRemoveSubscriber());
        });
    }
}
