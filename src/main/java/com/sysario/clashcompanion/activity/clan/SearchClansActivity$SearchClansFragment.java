/*
 * Collects clan search criteria and starts ViewClansActivity with them. On first creation, the
 * location list is the application's countries sorted by name, with a prompt entry and the
 * international location placed in front. War-frequency labels come from ReportFormatter. The
 * lists, the selected positions and the advanced-panel flag are saved across recreation, and the
 * spinners and panel are rebuilt from them in onCreateView. A search by tag ignores every other
 * field. Otherwise, criteria are built only when at least one filter differs from its default.
 */
package com.sysario.clashcompanion.activity.clan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appyvet.rangebar.RangeBar;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.adapter.LocationArrayAdapter;
import com.sysario.clashcompanion.adapter.StringArrayAdapter;
import com.sysario.clashcompanion.enums.ClanWarFrequency;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.clan.ClanSearchCriteria;
import com.sysario.clashcompanion.model.comparator.LocationNameComparator;
import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.util.AppLogger;

import java.util.ArrayList;
import java.util.Collections;

public class SearchClansActivity$SearchClansFragment extends Fragment {

        private final String TAG = SearchClansActivity.class.getName();

        /**
         * Mirrors the panel's visibility so it can be saved and then reapplied by
         * restoreAdvancedSearch.
         */
        private boolean showAdvancedSearch;
        @Bind(R.id.advanced_search_option) TextView advancedSearchOptionText;
        @Bind(R.id.advanced_search_layout) LinearLayout advancedSearchLayout;

        @Bind(R.id.clan_tag) EditText clanTagText;
        @Bind(R.id.clan_name) EditText clanNameText;
        @Bind(R.id.clan_location) Spinner clanLocationSpinner;
        @Bind(R.id.war_frequency) Spinner warFrequencySpinner;
        @Bind(R.id.clan_points) EditText clanPointsText;
        @Bind(R.id.min_clan_level) RangeBar minClanLevelBar;
        @Bind(R.id.clan_size) RangeBar clanSizeBar;

        /**
         * These spinner indices are read at search time and saved across recreation. Both default
         * to 0, the first entry. Apart from restore, only code given this fragment, such as the
         * spinner listeners, can change them.
         */
        int locationPosition;
        int warFrequencyPosition;

        private ArrayList<Location> locations;
        private LocationArrayAdapter locationAdapter;

        private ArrayList<String> warFrequencies;
        private StringArrayAdapter warFrequencyAdapter;

        public static SearchClansActivity$SearchClansFragment newInstance(){
            return new SearchClansActivity$SearchClansFragment();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            AppLogger.logInfo(TAG, "onCreateView called");
            View root = getActivity().getLayoutInflater().inflate(R.layout.search_clans_layout, container, false);
            ButterKnife.bind(this, root);

            // The restore path skips loadLocations, so the level bar's pin is not reset to 0
            // there.
            if(savedInstanceState != null){
                locations = savedInstanceState.getParcelableArrayList("locations");
                warFrequencies = savedInstanceState.getStringArrayList("warFrequencies");
                locationPosition = savedInstanceState.getInt("locationPosition", 0);
                warFrequencyPosition = savedInstanceState.getInt("warFrequencyPosition", 0);
                showAdvancedSearch = savedInstanceState.getBoolean("showAdvancedSearch");
            }else {
                loadLocations();
            }

            // Both spinners need the lists filled by either branch above. setSelection reapplies
            // the saved index.
            setupLocationSpinner();
            setupWarFrequencySpinner();
            restoreAdvancedSearch();

            return root;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putParcelableArrayList("locations", locations);
            outState.putStringArrayList("warFrequencies", warFrequencies);
            outState.putInt("locationPosition", locationPosition);
            outState.putInt("warFrequencyPosition", warFrequencyPosition);
            outState.putBoolean("showAdvancedSearch", showAdvancedSearch);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            AppLogger.logInfo(TAG, "onDestroyView called");
        }

        @OnClick(R.id.advanced_search_option)
        public void advancedSearchOptionListener(){
            // Toggles based on the panel's current visibility, keeping the flag and the toggle
            // text in step with it.
            if(advancedSearchLayout.getVisibility() == View.VISIBLE){
                showAdvancedSearch = false;
                advancedSearchLayout.setVisibility(View.GONE);
                advancedSearchOptionText.setText(getString(R.string.clan_search_show_advanced_search));
            }else {
                showAdvancedSearch = true;
                advancedSearchLayout.setVisibility(View.VISIBLE);
                advancedSearchOptionText.setText(getString(R.string.clan_search_hide_advanced_search));
            }
        }

        @OnClick(R.id.search)
        public void searchListener(){
            // The plain search button runs exactly the same logic as the advanced one.
            advancedSearchListener();
        }

        @OnClick(R.id.advanced_search)
        public void advancedSearchListener(){
            // Tag and name are trimmed, but clan points are not.
            String clanTag = clanTagText.getText().toString().trim();
            String clanName = clanNameText.getText().toString().trim();
            String clanPoints = clanPointsText.getText().toString();

            // The level bar's right pin is taken as the minimum level. The size bar's left and
            // right pins give the member range.
            int minClanLevel = Integer.parseInt(minClanLevelBar.getRightPinValue());
            int minClanSize = Integer.parseInt(clanSizeBar.getLeftPinValue());
            int maxClanSize = Integer.parseInt(clanSizeBar.getRightPinValue());

            // The saved positions index the adapters directly. Location position 0 is the prompt,
            // whose id Integer.MIN_VALUE means no location filter.
            Location location = locationAdapter.getItem(locationPosition);
            String warFrequencyLabel = warFrequencyAdapter.getItem(warFrequencyPosition);
            // A null result counts as no war-frequency filter.
            ClanWarFrequency warFrequency = ReportFormatter.parseWarFrequency(getActivity(), warFrequencyLabel);

            // A non-empty tag wins: the criteria carry only the tag and no limit, whatever the
            // other fields hold.
            if(!TextUtils.isEmpty(clanTag)){
                ClanSearchCriteria criteria = new ClanSearchCriteria();
                criteria.setTag(clanTag);
                startActivity(ViewClansActivity.createIntent(getActivity(), criteria));
            }else if(!TextUtils.isEmpty(clanName) || location.getId() != Integer.MIN_VALUE
                    || warFrequency != null || !TextUtils.isEmpty(clanPoints) || minClanLevel > 0
                    || minClanSize > 0 || maxClanSize < 50){
                // Reached when any filter differs from its default: a name, a real location, a war
                // frequency, clan points, a level above 0, a minimum size above 0 or a maximum
                // size below 50. With everything at default, nothing happens. For example, size
                // pins of 10 and 50 set only minMembers to 10, and pins of 0 and 40 set only
                // maxMembers to 40.
                ClanSearchCriteria criteria = new ClanSearchCriteria();
                // Filter searches are capped at 200 results.
                criteria.setLimit(200);

                if(!TextUtils.isEmpty(clanName)){
                    criteria.setName(clanName);
                }
                if(location.getId() != Integer.MIN_VALUE){
                    criteria.setLocationId(location.getId());
                }
                if(warFrequency != null){
                    criteria.setWarFrequency(warFrequency);
                }
                if(!TextUtils.isEmpty(clanPoints)){
                    criteria.setMinClanPoints(Integer.parseInt(clanPoints));
                }
                if(minClanLevel > 0){
                    criteria.setMinClanLevel(minClanLevel);
                }
                if(minClanSize > 0){
                    criteria.setMinMembers(minClanSize);
                }
                if(maxClanSize < 50){
                    criteria.setMaxMembers(maxClanSize);
                }

                startActivity(ViewClansActivity.createIntent(getActivity(), criteria));
            }
        }

        private void loadLocations(){
            // Starts from the application's locations filtered to countries and sorted by name,
            // then places two entries in front.
            ArrayList<Location> locations = ReportFormatter.filterCountries(((ApplicationSingleton) getActivity().getApplication()).getLocations());
            Collections.sort(locations, new LocationNameComparator());

            // create a prompt
            Location prompt = new Location();
            prompt.setId(Integer.MIN_VALUE);
            prompt.setName(getString(R.string.clan_search_location_prompt));
            // Index 0 is the prompt and index 1 the international location, so countries start at
            // index 2.
            locations.add(0, prompt);
            locations.add(1, ReportFormatter.findInternationalLocation(getActivity()));

            this.locations = locations;
            this.warFrequencies = ReportFormatter.listWarFrequencyLabels(getActivity());
            // Sets the level bar's pin to 0, the value the search treats as no minimum level.
            this.minClanLevelBar.setSeekPinByValue(0);
        }

        private void setupLocationSpinner(){
            locationAdapter = new LocationArrayAdapter(getActivity(), locations);
            clanLocationSpinner.setAdapter(locationAdapter);
            clanLocationSpinner.setSelection(locationPosition);
            clanLocationSpinner.setOnItemSelectedListener(new LocationSpinnerListener(this));
        }

        private void setupWarFrequencySpinner(){
            warFrequencyAdapter = new StringArrayAdapter(getActivity(), warFrequencies);
            warFrequencySpinner.setAdapter(warFrequencyAdapter);
            warFrequencySpinner.setSelection(warFrequencyPosition);
            warFrequencySpinner.setOnItemSelectedListener(new WarFrequencySpinnerListener(this));
        }

        private void restoreAdvancedSearch(){
            // Only ever shows the panel. When the flag is false, the layout's own visibility and
            // text are left as they are.
            if(showAdvancedSearch){
                advancedSearchLayout.setVisibility(View.VISIBLE);
                advancedSearchOptionText.setText(getString(R.string.clan_search_hide_advanced_search));
            }
        }
    }
