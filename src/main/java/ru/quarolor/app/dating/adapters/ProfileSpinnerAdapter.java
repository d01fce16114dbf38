/*
 * Spinner adapter over a list of SimpleEntity subtypes that shows each item's name in the closed
 * spinner and in its dropdown rows. With hideFirstItemInDropdown set, the item at position 0 can
 * still be the shown selection, but its dropdown row is collapsed. Position 0 then works as a
 * prompt that cannot be picked from the list. The list is stored as passed, so getCount and the
 * views read its contents at each call.
 */
package ru.quarolor.app.dating.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ru.quarolor.app.dating.R;
import ru.quarolor.funlover.entity.SimpleEntity;

/**
 * Адаптер для Spinner с элементами {@link SimpleEntity}.
 *
 * @param <I> подкласс
 */
public class ProfileSpinnerAdapter<I extends SimpleEntity> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<I> items;
    private final boolean hideFirstItemInDropdown;

    /**
     * Создать адаптер с отображением 1ого элемента в спиннере и списке снизу.
     *
     * @param context контекст.
     * @param items   элементы {@link SimpleEntity}.
     */
    public ProfileSpinnerAdapter(Context context, List<I> items) {
        this(context, items, false);
    }

    /**
     * Создать адаптер.
     *
     * @param context                  контекст.
     * @param items                    элементы {@link SimpleEntity}.
     * @param hideFirstItemInDropdown  true если при открытии списка
     *                                 не отображать 1ый элемент (at pos = 0).
     */
    public ProfileSpinnerAdapter(Context context, List<I> items, boolean hideFirstItemInDropdown) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.hideFirstItemInDropdown = hideFirstItemInDropdown;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public I getItem(int position) {
        // An out-of-range position, or any other failure, is logged and gives null instead of
        // throwing.
        try {
            return items.get(position);
        } catch (Throwable e) {
            Log.e("ProfileSpinnerAdapter", "Invalid position: " + position, e);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and are not tied to the entity itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A view handed back by the spinner is reused, and a new one is inflated only when none is
        // given. The name is set every time because a reused view still holds the previous item's
        // text.
        if (view == null) {
            view = inflater.inflate(R.layout.profile_spinner_item, parent, false);
        }
        // Unlike getItem, this indexes the list directly, so a bad position throws here.
        SimpleEntity data = items.get(position);
        ((TextView) view.findViewById(R.id.tvName)).setText(data.name());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.profile_spinner_item_dropdown, parent, false);
        }
        LinearLayout llItem = view.findViewById(R.id.llItem);
        // Visibility is set in both directions on every bind, because a dropdown view hidden for
        // position 0 can be reused for another position.
        llItem.setVisibility(hideFirstItemInDropdown && position == 0
                ? View.GONE
                : View.VISIBLE);
        SimpleEntity data = items.get(position);
        ((TextView) view.findViewById(R.id.tvName)).setText(data.name());
        return view;
    }

}
