/*
 * PagerAdapter that hands page creation to each SearchResult item, passing the activity, inflater,
 * picture dimension and click listener given at construction. Each item's instantiateItem adds its
 * own view to the container and returns that view. This is why isViewFromObject compares identity
 * and destroyItem simply removes the object as a View.
 */
package ru.quarolor.app.dating.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import ru.quarolor.app.dating.MainActivity;

/**
 * Пейджер результатов поиска.
 */
public class FormPagerAdapter extends PagerAdapter {
    private MainActivity activity;
    private SearchResult items;
    private LayoutInflater inflater;
    private int imageDimension;
    private View.OnClickListener onClickListener;

    public FormPagerAdapter(MainActivity activity,
                            SearchResult items,
                            int imageDimension,
                            View.OnClickListener onClickListener
    ) {
        this.items = items;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.imageDimension = imageDimension;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return items.get(position).instantiateItem(activity, inflater, imageDimension, container, onClickListener);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate
        // all pages instead of keeping existing ones.
        return POSITION_NONE;
    }

}
