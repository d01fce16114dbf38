/*
 * Search result item that inflates a message shown when a search finds nothing, adds it to the
 * pager container and returns it as the page object. Its "go to start" button resets the search.
 * When the own profile limits search to its region, a second button lifts that limit and the
 * message text switches to the regional wording.
 */
package ru.quarolor.app.dating.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.Form;
import ru.quarolor.app.dating.api.entity.OwnProfile;

/**
 * Элемент результатов поиска с сообщением о пустом результате.
 */
public class EmptySearchMessageForm implements SearchResult.Item {

    @Override
    public SearchResult.ItemType itemType() {
        return SearchResult.ItemType.EMPTY_SEARCH_MESSAGE;
    }

    @Override
    public Object instantiateItem(MainActivity activity, LayoutInflater inflater, int picDim, ViewGroup container, View.OnClickListener onClickListener) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.empty_search_message_form, container, false);
        view.findViewById(R.id.buttonGotoStart).setOnClickListener(v -> activity.resetSearchToFirstForm());
        OwnProfile ownProfile = activity.ownProfile();
        // A missing own profile counts as no regional limit, so the extra button is removed with
        // GONE.
        boolean onlyRegion = ownProfile != null && ownProfile.isOnlyMyRegion();
        View buttonOnlyMyRegion = view.findViewById(R.id.buttonOnlyMyRegion);
        if (onlyRegion) {
            buttonOnlyMyRegion.setVisibility(View.VISIBLE);
            buttonOnlyMyRegion.setOnClickListener(v -> activity.setOnlyMyRegion(false));
        } else {
            buttonOnlyMyRegion.setVisibility(View.GONE);
        }
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        tvMsg.setText(onlyRegion ? R.string.title_search_empty_my_region : R.string.title_search_empty);
        // The view is added here, and FormPagerAdapter.destroyItem removes it by casting the
        // returned object back to a View.
        container.addView(view);
        return view;
    }

    @Override
    public Form getForm() {
        // No form backs this item, so callers receive null.
        return null;
    }

}
