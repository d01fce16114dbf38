/*
 * Shows search results as swipeable pages in a ViewPager and keeps them in step with the
 * activity's search result object. User page changes go to that object through onPageSelected.
 * After the fragment registers itself, the object drives the pager back through setCurrentItem and
 * notifyDataSetChanged. Clicks on the cancel, like, message and animation views are routed by view
 * id to actions on the activity. Page slides get a fixed 200 ms duration by swapping the pager's
 * internal scroller.
 */
package ru.quarolor.app.dating.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.adapters.FormPagerAdapter;
import ru.quarolor.app.dating.adapters.SearchResult;
import ru.quarolor.app.dating.databinding.FragmentFormBinding;

public class FormFragment extends BaseFragment implements View.OnClickListener, SearchResult.UI {
    private static final String TAG = FormFragment.class.getSimpleName();
    private FragmentFormBinding binding;
    private FormPagerAdapter adapter;

    @NonNull
    @Override
    public FragmentType fragmentType() {
        return FragmentType.FORM;
    }


    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        // The two right toolbar buttons open chats and search settings, and the points indicator
        // is shown as well.
        toolbar.btnRight().setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_speech));
        toolbar.btnRight().setOnClickListener(view -> activity.openChatsFragment());
        toolbar.btnRight().setVisibility(View.VISIBLE);

        toolbar.btnRight2().setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_levels));
        toolbar.btnRight2().setOnClickListener(view -> activity.openSettingsSearchFragment());
        toolbar.btnRight2().setVisibility(View.VISIBLE);


        toolbar.setFlPointsVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is discarded in favour of the bound layout.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_form, container, false);
        rootView = binding.getRoot();
        initContent();
        return rootView;
    }

    private void initContent() {
        // The fragment itself is handed to the adapter together with the activity's search result
        // and image size.
        adapter = new FormPagerAdapter(activity, activity.searchResult(), activity.imageDimension, this);

        Interpolator interpolator = new DecelerateInterpolator();
        binding.viewPager.setAdapter(adapter);
        try {
            Field scrollerField;
            // Sets the pager's private mScroller field by reflection; if the field cannot be found
            // or set, the error is only logged and the pager keeps its own scroller and timing.
            scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(binding.viewPager.getContext(), interpolator);
            scrollerField.set(binding.viewPager, scroller);
        } catch (Exception e) {
            Log.e(TAG,   Log.getStackTraceString(e));
        }

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Reports each newly selected page position to the search result.
                activity.searchResult().onItemSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // Registered last, after the adapter is set, so callbacks from the search result find both
        // binding and adapter ready.
        activity.searchResult().registerUI(this);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        binding.viewPager.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Views with any other id are ignored.
        switch (view.getId()) {
            case R.id.ivBtnCancel:
                activity.sendDisikeToCurrentForm();
                break;
            case R.id.ivBtnLike:
                activity.sendLikeToCurrentForm();
                break;
            case R.id.ivBtnMessage:
                activity.openChatWithCurrentForm();
                break;
            case R.id.llAnimation:
                activity.openFullFormFromSearch();
                break;
        }
    }

    /**
     * Replaces the duration given by the caller, or the default one, with mDuration, so every page
     * slide takes 200 ms; the interpolator passed in still shapes the motion.
     */
    public class FixedSpeedScroller extends Scroller {
        private int mDuration = 200;

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    @Override
    public boolean topLineVisible() {
        return false;
    }
}
