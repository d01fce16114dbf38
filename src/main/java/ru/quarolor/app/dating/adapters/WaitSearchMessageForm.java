/*
 * Placeholder item appended by SearchResult.addWaitMessageItem; it has no form and inflates its
 * own layout into the pager container. onShow sets an uptime deadline 1500 ms ahead.
 * SearchResult.consumeNewSearch reads minimumRemoveTime and delays replacing this item until that
 * deadline, so once shown it stays on screen at least 1.5 s. Before onShow the deadline is 0, so
 * it can be replaced at once.
 */
package ru.quarolor.app.dating.adapters;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.Form;

public class WaitSearchMessageForm implements SearchResult.Item {
    private static final long MINIMUM_SHOW_TIME = 1500;

    private long minimumRemoveTime = 0;

    @Override
    public SearchResult.ItemType itemType() {
        return SearchResult.ItemType.WAIT_MESSAGE;
    }

    @Override
    public Form getForm() {
        return null;
    }

    @Override
    public Object instantiateItem(MainActivity mainActivity, LayoutInflater inflater, int imageDimension, ViewGroup container, View.OnClickListener onClickListener) {
        ViewGroup viewGroup = (ViewGroup)inflater.inflate(R.layout.wait_search_message_form, container, false);
        container.addView(viewGroup);
        return viewGroup;
    }

    @Override
    public void onShow() {
        minimumRemoveTime = SystemClock.uptimeMillis() + MINIMUM_SHOW_TIME;
    }

    @Override
    public long minimumRemoveTime() {
        return minimumRemoveTime;
    }
}
