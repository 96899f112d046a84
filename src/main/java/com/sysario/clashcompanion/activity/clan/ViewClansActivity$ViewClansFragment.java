/*
 * Shows clan search results. The fragment reads search criteria from its arguments and sends a
 * clan search request tagged with its BaseFragment id. When the matching reply comes over the
 * event bus, it fills a RecyclerView. Replies are matched by that id and by the request type
 * "searchClans". A success replaces the results list and a failure replaces it with an empty one;
 * both end in showResults, which builds a new adapter and shows the empty text when there is
 * nothing to list. Tapping a row opens the details screen for that clan's tag.
 */
package com.sysario.clashcompanion.activity.clan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.fragment.BaseFragment;
import com.sysario.clashcompanion.adapter.ClanSearchListAdapter;
import com.sysario.clashcompanion.adapter.ClanSearchClickListener;
import com.sysario.clashcompanion.model.clan.ClanSearchCriteria;
import com.sysario.clashcompanion.model.clan.ClanSearchResult;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.requests.ClanSearchRequest;
import com.sysario.clashcompanion.util.AppLogger;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;

public class ViewClansActivity$ViewClansFragment extends BaseFragment
  implements ClanSearchClickListener {
  @Bind(R.id.progress_bar_layout) RelativeLayout progressBar;
  @Bind(R.id.list) RecyclerView listView;
  @Bind(R.id.list_empty) TextView listEmptyText;

  private LinearLayoutManager layoutManager;
  private ViewClansActivity activity;
  private final String TAG = ViewClansActivity$ViewClansFragment.class.getName();

  /**
   * Criteria go under "searchCriteria", the key onCreateView reads back.
   */
  public static ViewClansActivity$ViewClansFragment newInstance(ClanSearchCriteria clanSearchCriteria) {
    ViewClansActivity$ViewClansFragment fragment = new ViewClansActivity$ViewClansFragment();
    Bundle args = new Bundle();
    args.putParcelable("searchCriteria", clanSearchCriteria);
    fragment.setArguments(args);
    return fragment;
  }

  private ArrayList<ClanSearchResult> searchResults;
  private ClanSearchListAdapter adapter;

  public ViewClansActivity$ViewClansFragment() {
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be a ViewClansActivity; attaching to any other activity throws
    // ClassCastException on this cast.
    activity = (ViewClansActivity) context;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    searchResults = getArguments().getParcelableArrayList("clanSearchResults");
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    AppLogger.logInfo(TAG, "onCreateView called");
    View rootView = getActivity().getLayoutInflater()
      .inflate(R.layout.recycle_view_orange_layout, container, false);
    // Binding must come before loadClans, which touches progressBar, and before listView is used;
    // until then those fields are null.
    ButterKnife.bind(this, rootView);

    ClanSearchCriteria searchCriteria =
        getArguments().getParcelable("searchCriteria");

    layoutManager = new LinearLayoutManager(getActivity());
    listView.setLayoutManager(layoutManager);

    // This runs on every view creation, so a view made again for the same fragment sends a fresh
    // search.
    loadClans(searchCriteria);

    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    AppLogger.logInfo(TAG, "onDestroyView called");
    // super has already unregistered the fragment from the bus, so pending "searchClans" requests
    // are cancelled; this view could no longer show their replies.
    RequestManager.getInstance().cancelRequests("searchClans");
  }

  @Override public void onItemClick(View view, int position) {
    AppLogger.logInfo(TAG, "item clicked at position: " + position);

    // Position indexes the adapter built in showResults; the result's tag picks the clan whose
    // details screen opens.
    ClanSearchResult searchResult = adapter.getResult(position);
    Intent detailsIntent = ClanDetailsActivity.newIntent(getActivity(), searchResult.getTag());
    startActivity(detailsIntent);
  }

  @Subscribe public void onHttpResponseReceived(HttpResponseEvent event) {
    // Events carrying another fragment's id fall to the else branch and are only logged.
    if (this.getActivityId() == event.getActivityId()) {
      if ("searchClans".equals(event.getRequestType())) {
        AppLogger.logInfo(TAG, "searching clans was successful");
        progressBar.setVisibility(View.GONE);

        // For "searchClans" the event data is an array of results; wrapping it in a new ArrayList
        // gives showResults a resizable list of its own.
        ClanSearchResult[] clanSearchResultArray = (ClanSearchResult[]) event.getData();
        searchResults = new ArrayList<>(Arrays.asList(clanSearchResultArray));
        showResults();
      }
    } else {
      AppLogger.logInfo(TAG, "unknown request type: " + event.getRequestType());
    }
  }

  @Subscribe public void onHttpResponseReceived(HttpFailureEvent event) {
    if (this.getActivityId() == event.getActivityId()) {
      if ("searchClans".equals(event.getRequestType())) {
        progressBar.setVisibility(View.GONE);
        AppLogger.logError(TAG, "clan search request failed: " + event.getError().getMessage());
        progressBar.setVisibility(View.GONE);
        // An empty list sends showResults down its empty branch, so a failed search looks like a
        // search with no matches.
        searchResults = new ArrayList<>();
        showResults();
      }
    } else {
      AppLogger.logInfo(TAG, "unknown request type: " + event.getRequestType());
    }
  }

  private void loadClans(ClanSearchCriteria clanSearchCriteria) {
    // The spinner stays up until one of the two handlers hides it; the request carries this
    // fragment's id so its reply can be matched.
    progressBar.setVisibility(View.VISIBLE);
    new ClanSearchRequest(getActivity(), this.getActivityId(), clanSearchCriteria);
  }

  private void showResults() {
    // Example: three results give an adapter over those three; zero results give an empty adapter
    // plus the visible empty-list text.
    if (searchResults.size() > 0) {
      adapter = new ClanSearchListAdapter(getActivity(), searchResults);
    } else {
      adapter = new ClanSearchListAdapter(getActivity(), new ArrayList<ClanSearchResult>());
      listEmptyText.setText(getString(R.string.view_clans_empty));
      listEmptyText.setVisibility(View.VISIBLE);
    }

    // A new adapter is made on every call, so the listener that routes row taps to onItemClick
    // must be set again each time.
    adapter.setListener(this);
    listView.setAdapter(adapter);
  }
}
