/*
 * Keeps the ordered list of search-result items shown in a pager and the index of the item on
 * screen. The items are profile forms, and a wait message or an empty-search message may sit at
 * the end of the list. New batches enter through consumeNewSearch, which skips users already in
 * the list, replaces a trailing message and re-syncs the index. onItemSelected moves the index,
 * trims old items, registers the shown form as a contact and asks the data manager for more items
 * when few remain. Each list change is followed by notifyDataSetChanged and then an index sync,
 * because the weakly held UI must learn the new count before it is given a position.
 */
package ru.quarolor.app.dating.adapters;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.quarolor.app.dating.AppStateComponent;
import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.api.entity.Form;
import ru.quarolor.app.dating.tasks.SearchResultDataManager;
import ru.quarolor.app.dating.tasks.Utils;

public class SearchResult implements AppStateComponent<SearchResultState> {
    private static final String TAG = "SearchResult";
    /**
     * Sentinel for "nothing selected": getCurrent returns EMPTY_ITEM for it, and setCurrentItemIdx
     * stores it without forwarding it to the UI.
     */
    private static final int NO_ITEM_IDX = -1;
    /**
     * Once the selected index reaches 500 while more than 10 items exist, the first 10 are dropped
     * and the index shifts down by 10. For example, selecting 500 leaves the same item at index
     * 490.
     */
    private static final int VACUUM_INDEX = 500;
    private static final int VACUUM_PACK_SIZE = 10;

    private final ArrayList<Item> items = new ArrayList<>();
    private int currentItemIdx = NO_ITEM_IDX;
    private final SearchResultDataManager dataManager;
    /**
     * Held weakly so this component does not keep the UI alive; every use checks for null.
     */
    private WeakReference<UI> weakUI = null;
    /**
     * Stays -1 until the first batch is consumed, then holds the wall-clock time of the latest
     * batch.
     */
    private long lastSearchMillis = -1;

    public SearchResult(MainActivity context) {
        dataManager = new SearchResultDataManager(context);
    }

    //region AppStateComponent interface
    @Override
    public String key() {
        return "SEARCH_RESULT";
    }

    @Override
    public SearchResultState backup() {
        // Message items have null forms and are skipped, so the saved index can point past the
        // saved forms.
        List<Form> forms = new ArrayList<>();
        for (Item item : items) {
            if (item.getForm() != null) {
                forms.add(item.getForm());
            }
        }
        return new SearchResultState(forms, currentItemIdx, lastSearchMillis);
    }

    @Override
    public void restore(SearchResultState value) {
        // Only forms are backed up, so restoring yields forms alone. removeOlds is true, which
        // trims anything before the current index first. A trailing message that was selected is
        // not restored, so the index stops at the last item.
        consumeNewSearch(new ArrayList<Item>(value.items()), true);
        this.lastSearchMillis = value.lastSearchMillis();
        setCurrentItemIdx(Math.min(value.currentItemIdx(), size() - 1), false);
    }

    @Override
    public Class<SearchResultState> classOfT() {
        return SearchResultState.class;
    }
    //endregion AppStateComponent interface

    public void resetSearch() {
        clear();
        dataManager.searchMore(true, this);
    }

    public void registerUI(UI ui) {
        this.weakUI = new WeakReference<>(ui);
        // The UI is refreshed before setCurrentItem so that it already knows the item count.
        ui.notifyDataSetChanged();
        if (currentItemIdx != NO_ITEM_IDX) {
            // If the empty-search message is selected when a UI attaches, the selection goes back
            // to the first form, so the next line uses that new index.
            if (getCurrent().itemType() == ItemType.EMPTY_SEARCH_MESSAGE) {
                resetSearchToFirstForm();
            }
            ui.setCurrentItem(currentItemIdx, false);
        }
    }

    public int currentIdx() {
        return currentItemIdx;
    }

    public Item getCurrent() {
        // Never returns null: with no selection, or with an index out of range in get, the
        // EMPTY_ITEM placeholder comes back.
        return currentItemIdx == NO_ITEM_IDX ? EMPTY_ITEM : get(currentItemIdx);
    }

    public Form getCurrentForm() {
        Item item = getCurrent();
        return item.itemType() == ItemType.FORM ? item.getForm() : null;
    }

    public int getCurrentProfileId() {
        Item item = getCurrent();
        // -1 for message and placeholder items, which carry no form.
        return item.itemType() == ItemType.FORM ? item.getForm().getUserId() : -1;
    }

    public Item get(int idx) {
        // An out-of-range index yields EMPTY_ITEM instead of throwing.
        return idx < 0 || idx >= items.size() ? EMPTY_ITEM : items.get(idx);
    }

    public Form getFormById(int id) {
        // Linear scan that returns the first match; message items are skipped by the null check.
        for (Item item : items) {
            if (item.getForm() != null && item.getForm().getUserId() == id) {
                return item.getForm();
            }
        }

        return null;
    }

    public int size() {
        return items.size();
    }

    public void onItemSelected(int idx) {
        if (idx >= VACUUM_INDEX && size() > VACUUM_PACK_SIZE) {
            items.subList(0, VACUUM_PACK_SIZE).clear();
            notifyDataSetChanged();
            // After the trim, the UI is moved without animation so it stays on the same item at
            // its shifted position.
            setCurrentItemIdx(idx - VACUUM_PACK_SIZE, false);
        } else {
            currentItemIdx = idx;
        }

        Log.v(TAG, "Item selected: " + getCurrent().itemType().name() + " (" + currentItemIdx + " / " + size() + ")");
        // Lets a wait message start its minimum display time.
        getCurrent().onShow();
        registerCurrentAsContact();
        checkRestAndLoadMore();
    }

    public void showNext() {
        if (currentItemIdx != NO_ITEM_IDX && currentItemIdx < size() - 1) {
            setCurrentItemIdx(currentItemIdx + 1, true);
        }
    }

    public void consumeNewSearch(Collection<Item> newItems, final boolean removeOlds) {
        // If the current item must stay on screen until a later uptime, the whole call is reposted
        // for that time with the same arguments. For example, a wait message shown at uptime 10000
        // sets 11500, so a call at 10400 runs again at 11500.
        long minRemoveTime = getCurrent().minimumRemoveTime();
        if (minRemoveTime > SystemClock.uptimeMillis()) {
            Handler handler = new Handler(Utils.getLooper());
            handler.postAtTime(() -> consumeNewSearch(newItems, removeOlds), minRemoveTime);
            return;
        }
        lastSearchMillis = System.currentTimeMillis();

        boolean needRegisterNewContact = false;
        if (removeOlds) {
            // Everything before the selection is dropped, so the selection becomes index 0. With
            // index 3 of 8 items, items 0–2 go and the former item 3 sits at index 0.
            int uptoIdx = currentIdx();
            if (uptoIdx > 0) {
                setCurrentItemIdx(0, false);
                items.subList(0, uptoIdx).clear();
            }
        }

        Collection<Item> newUnique = new ArrayList<>();
        if (newItems != null) {
            for (Item item : newItems) {
                // Incoming items must carry a form. Only the existing list is searched, so two
                // items for the same user in one batch are both kept.
                if (getFormById(item.getForm().getUserId()) == null) {
                    newUnique.add(item);
                }
            }
        }

        // If the removed wait message was selected, the item that takes its index must be
        // registered as a contact after the sync.
        if (lastItemType() == ItemType.WAIT_MESSAGE) {
            needRegisterNewContact = currentIdx() == size() - 1;
            items.remove(size() - 1);
        }

        // When nothing new arrived, an empty-search message is appended unless one is already
        // last.
        if (newUnique.isEmpty()) {
            if (lastItemType() != ItemType.EMPTY_SEARCH_MESSAGE) {
                items.add(new EmptySearchMessageForm());
            }
        } else {
            if (lastItemType() == ItemType.EMPTY_SEARCH_MESSAGE) {
                needRegisterNewContact = currentIdx() == size() - 1;
                items.remove(size() - 1);
            }
            items.addAll(newUnique);
        }
        notifyDataSetChanged();
        // The sync runs after notify because it may select an item, and the UI must already hold
        // the new items.
        syncIndexAfterDataSetChanged();
        if (needRegisterNewContact) {
            registerCurrentAsContact();
        }
    }

    private ItemType lastItemType() {
        // Returns null for an empty list, so comparisons with message types are false.
        return size() == 0 ? null : get(size() - 1).itemType();
    }

    public void addWaitMessageItem() {
        ItemType lastType = lastItemType();
        if (lastType == ItemType.WAIT_MESSAGE) {
            return;
        }
        // A wait message replaces a trailing empty-search message, and a second wait message is
        // never stacked.
        if (lastType == ItemType.EMPTY_SEARCH_MESSAGE) {
            items.remove(size() - 1);
        }
        items.add(new WaitSearchMessageForm());
        notifyDataSetChanged();
        syncIndexAfterDataSetChanged();
        // Starts the display timer when the new wait message lands on the selected index, for
        // example when the empty-search message it replaced was current.
        if (currentItemIdx == size() - 1) {
            getCurrent().onShow();
        }
    }

    /**
     * Only the first item with that user id is removed. With 5 items, removing index 2 selects 1,
     * removes the item, then smoothly selects 2, which now holds the former item 3. Removing the
     * last item selects the one before it, and removing the only item leaves NO_ITEM_IDX.
     */
    public void removeItemByProfileId(int profileId) {
        for (int i = 0; i < items.size(); i++) {
            Form item = items.get(i).getForm();
            if (item != null && item.getUserId() == profileId) {
                int newIdx;
                int oldIdx = items.size() - 1;
                if (oldIdx < 1) {
                    newIdx = NO_ITEM_IDX;
                } else if (i >= oldIdx) {
                    newIdx = oldIdx - 1;
                } else {
                    newIdx = i;
                    // The pager is moved to a neighbour (1 when removing index 0) so it is not on
                    // the item being removed.
                    setCurrentItemIdx(i == 0 ? 1 : i - 1, false);
                }
                items.remove(i);
                notifyDataSetChanged();
                setCurrentItemIdx(newIdx, true);
                break;
            }
        }
    }

    public void clear() {
        if (size() > 0) {
            setCurrentItemIdx(0, false);
        }
        currentItemIdx = NO_ITEM_IDX;
        items.clear();
        notifyDataSetChanged();
        syncIndexAfterDataSetChanged();
    }

    //region Private
    private void setCurrentItemIdx(int idx, boolean smooth) {
        currentItemIdx = idx;
        UI ui = weakUI == null ? null : weakUI.get();
        if (ui != null && idx != NO_ITEM_IDX) {
            ui.setCurrentItem(idx, smooth);
        }
    }

    private void notifyDataSetChanged() {
        UI ui = weakUI == null ? null : weakUI.get();
        if (ui != null) {
            ui.notifyDataSetChanged();
        }
    }

    private void checkRestAndLoadMore() {
        // More items are requested when 5 or fewer remain from the selection onward (index 15 of
        // 20 gives 5), but not while the empty-search message is shown.
        if (size() - currentItemIdx > 5 || getCurrent().itemType() == ItemType.EMPTY_SEARCH_MESSAGE) {
            return;
        }
        dataManager.searchMore(false, this);
    }

    private void syncIndexAfterDataSetChanged() {
        // When the first items arrive with nothing selected, the first form is selected and
        // registered. An emptied list drops the selection.
        if (currentItemIdx == NO_ITEM_IDX && size() > 0) {
            setCurrentItemIdx(firstItemWithFormIdx(), false);
            registerCurrentAsContact();
        } else if (currentItemIdx != NO_ITEM_IDX && size() == 0) {
            setCurrentItemIdx(NO_ITEM_IDX, false);
        }
    }

    private int firstItemWithFormIdx() {
        // Returns 0 when the list holds no form.
        int result = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getForm() != null) {
                result = i;
                break;
            }
        }
        return result;
    }

    private void registerCurrentAsContact() {
        // Passes null when the current item is a message or the placeholder.
        dataManager.registerNewContact(getCurrentForm());
    }

    public void resetSearchToFirstForm() {
        if (size() > 0) {
            setCurrentItemIdx(firstItemWithFormIdx(), false);
        }
    }
    //endregion Private

    //region Static members
    private static final Item EMPTY_ITEM = new Item() {
        @Override
        public ItemType itemType() {
            return ItemType.EMPTY;
        }

        @Override
        public Form getForm() {
            return null;
        }

        @Override
        public Object instantiateItem(MainActivity mainActivity, LayoutInflater inflater, int imageDimension, ViewGroup container, View.OnClickListener onClickListener) {
            throw new RuntimeException("Can not instantiate empty item.");
        }
    };

    public enum ItemType {
        FORM,
        EMPTY_SEARCH_MESSAGE,
        WAIT_MESSAGE,
        EMPTY
    }

    public interface Item {
        ItemType itemType();
        Form getForm();
        Object instantiateItem(MainActivity mainActivity, LayoutInflater inflater, int imageDimension, ViewGroup container, View.OnClickListener onClickListener);
        /**
         * The defaults never delay consumeNewSearch and do nothing on show.
         */
        default long minimumRemoveTime() { return 0; }
        default void onShow() { }
    }

    /**
     * Callbacks to the pager view; notifyDataSetChanged is always called before setCurrentItem
     * after the list changes.
     */
    public interface UI {
        void notifyDataSetChanged();
        void setCurrentItem(int idx, boolean smooth);
    }
    //endregion Static members
}
