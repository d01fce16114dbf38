/*
 * Collects the family status, children, smoking and hobby answers of the registration flow and
 * writes them into the profile data passed between registration screens. The three category
 * spinners get their lists from string arrays once the view is created, while the hobby spinner is
 * filled in onViewStateRestored from the activity's hobby list, after which the saved profile
 * values are applied to the spinners and chips. Picked hobbies become closable chips whose ids are
 * kept in hobbiesCheckedItems. Both the next button and back copy the current choices into the
 * profile data before the activity opens the search screen or the previous registration screen.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.adapters.ProfileSpinnerAdapter;
import ru.quarolor.app.dating.adapters.entity.Category;
import ru.quarolor.app.dating.api.entity.ProfileData;
import ru.quarolor.app.dating.api.entity.ProfileRegistrationData;
import ru.quarolor.app.dating.databinding.FragmentRegistrationAboutBinding;
import ru.quarolor.funlover.entity.Hobby;

public class RegistrationAboutFragment extends BaseFragment {
    private static final String TAG = "RegistrationAboutFragment";

    private FragmentRegistrationAboutBinding binding;

    /**
     * Wraps the fragment arguments; its profile data is both the source of the initial selections
     * and the target of updateDataFromBinding.
     */
    private RegistrationFragmentArgs registrationData;

    private final List<Hobby> hobbiesItems=new ArrayList<>();
    /**
     * Ids of hobbies shown as chips, in the order added; used to block duplicates and handed over
     * as the profile's hobbies.
     */
    private final List<Integer> hobbiesCheckedItems=new ArrayList<>();
    private final List<Category> familyStatusItems=new ArrayList<>();
    private final List<Category> childrenItems=new ArrayList<>();
    private final List<Category> smokingItems=new ArrayList<>();

    private ProfileSpinnerAdapter<Hobby> hobbiesAdapter;
    private ProfileSpinnerAdapter<Category> familyStatusAdapter;
    private ProfileSpinnerAdapter<Category> childrenAdapter;
    private ProfileSpinnerAdapter<Category> smokingAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_about, container, false);

        registrationData = new RegistrationFragmentArgs(getArguments());

        initContent();
        initAdapters();

        return binding.getRoot();
    }

    @NonNull
    @Override
    public FragmentType fragmentType() {
        return FragmentType.REGISTRATION_INFO;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initContent() {


        // Adapters are bound to the field lists while those are still empty, so later refills only
        // need notifyDataSetChanged.
        hobbiesAdapter = new ProfileSpinnerAdapter<>(activity, hobbiesItems, true);
        binding.spinnerHobbies.setAdapter(hobbiesAdapter);

         familyStatusAdapter=new  ProfileSpinnerAdapter<>(activity, familyStatusItems);
        binding.spinnerFamilyStatus.setAdapter( familyStatusAdapter);

        childrenAdapter=new  ProfileSpinnerAdapter<>(activity, childrenItems);
        binding.spinnerChildren.setAdapter( childrenAdapter);

        smokingAdapter=new  ProfileSpinnerAdapter<>(activity, smokingItems);
        binding.spinnerSmoking.setAdapter(smokingAdapter);

        binding.btnSave.setOnClickListener(v -> onNextBtnClick());

        // The toolbar back arrow runs the same save-and-return path as the back key.
        binding.ivToolbarBtnBack.setOnClickListener(v -> onBackPressedSpecialProcess());

        binding.spinnerHobbies.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a hobby adds its chip and resets the spinner to the placeholder at
                // position 0; if that reset fires this listener again, the placeholder's id of -1
                // makes addHobbyChip ignore it.
                addHobbyChip((Hobby)parent.getSelectedItem());
                binding.spinnerHobbies.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    protected void addHobbyChip(Hobby hobby){
        // Null, the -1 placeholder and any other negative id add nothing, and an id already shown
        // as a chip is skipped.
        if(hobby==null || hobby.id() < 0){
            return;
        }

        if(hobbiesCheckedItems.contains((Integer)hobby.id())){
            return;
        }

        Chip chip = new Chip(getContext());
        chip.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        chip.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        chip.setText(hobby.name());
        // The chip's view id is the hobby id.
        chip.setId(hobby.id());
        final int hId = hobby.id();
        chip.setOnCloseIconClickListener(v->{
            binding.chipGroupHobbies.removeView(chip);
            // The Integer cast makes this remove by value; a plain int would remove by index.
            hobbiesCheckedItems.remove((Integer)hId);
            if(hobbiesCheckedItems.isEmpty()){
                binding.chipGroupHobbies.setVisibility(View.GONE);
            }
        });

        binding.chipGroupHobbies.addView(chip);
        binding.chipGroupHobbies.setVisibility(View.VISIBLE);
        hobbiesCheckedItems.add(hId);
    }

    private void setFromProfileData(){
        ProfileRegistrationData pd = registrationData.profileData();

        // Stored values are 1-based ids, so a children value of 2 selects position 1.
        binding.spinnerChildren.setSelection(pd.getChildren()-1);
        binding.spinnerFamilyStatus.setSelection(pd.getFamilyStatus()-1);
        binding.spinnerSmoking.setSelection(pd.getSmoking()-1);

        // Chips are added in the order of the sorted hobby list, for each hobby whose id is in the
        // saved list.
        if(pd.getHobbies()!=null && !pd.getHobbies().isEmpty()){
            for(Hobby h : hobbiesItems){
                if(pd.getHobbies().contains(h.id())){
                    addHobbyChip(h);
                }
            }
        }
    }

    private void initAdapters(){
        // Female profiles get a different family status wording.
        int familyStatusRes = registrationData.profileData().isMale() ?
                R.array.family_status_items : R.array.family_status_items_female;
        refillCategoriesFromArray(familyStatusItems, familyStatusRes);
        familyStatusAdapter.notifyDataSetChanged();

        refillCategoriesFromArray(childrenItems, R.array.children_items);
        childrenAdapter.notifyDataSetChanged();

        refillCategoriesFromArray(smokingItems, R.array.smoking_items);
        smokingAdapter.notifyDataSetChanged();
    }

    // Category ids are 1-based positions in the string array
    private void refillCategoriesFromArray(List<Category> listToFill, int stringArrayResID){
        // Clearing first keeps repeated fills from duplicating entries; an array of three strings
        // yields ids 1, 2 and 3.
        listToFill.clear();

        final String[] items = activity.getResources().getStringArray(stringArrayResID);
        int i = 0;
        int id;
        while (i < items.length) {
            id = i + 1;
            listToFill.add(new Category(id, items[i]));
            i = id;
        }

    }

    private void updateDataFromBinding(){
        ProfileData pd =  registrationData.profileData();
        // Positions map back to 1-based ids, the reverse of setFromProfileData.
        pd.setFamilyStatus(binding.spinnerFamilyStatus.getSelectedItemPosition()+1);
        pd.setChildren(binding.spinnerChildren.getSelectedItemPosition()+1);
        pd.setSmoking(binding.spinnerSmoking.getSelectedItemPosition()+1);
        // Passes this fragment's own list object of checked hobby ids.
        pd.setHobbies(hobbiesCheckedItems);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Hobbies come from the activity's loaded data. Until it is loaded, the hobby list stays
        // empty and saved hobbies are not restored; the other saved choices are.
        if(!activity.dataInitialized()){
            setFromProfileData();
            return;
        }
        // The list is rebuilt each time: activity hobbies, sorted, then the placeholder at index 0
        // that the spinner resets to.
        hobbiesItems.clear();
        hobbiesItems.addAll(activity.hobbies());
        Collections.sort(hobbiesItems);
        Hobby notSelected = new Hobby(-1, activity.getString(R.string.hobby_not_selected));
        hobbiesItems.add(0, notSelected);
        hobbiesAdapter.notifyDataSetChanged();

        setFromProfileData();
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception from hiding the keyboard is logged at debug level so super.onDestroy
            // still runs.
            activity.hideKeyboard();
        } catch (Exception e){
            Log.d(TAG, Log.getStackTraceString(e));
        }

        super.onDestroy();
    }

    private void onNextBtnClick() {
        updateDataFromBinding();
        activity.openRegistrationSearchFragment(registrationData);
    }

    @Override
    public boolean onBackPressedSpecialProcess() {
        updateDataFromBinding();
        activity.openRegistrationFragment(registrationData);
        // Always consumes the back event after saving the current choices.
        return true;
    }
}
