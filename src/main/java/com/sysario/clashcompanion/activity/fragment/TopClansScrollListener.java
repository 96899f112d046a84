package com.sysario.clashcompanion.activity.fragment;

import android.support.v7.widget.RecyclerView;

import com.sysario.clashcompanion.model.location.Location;

class TopClansScrollListener extends RecyclerView.OnScrollListener {
    final TopClansFragment fragment;

    TopClansScrollListener(final TopClansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        fragment.visibleItemCount = fragment.listView.getChildCount();
        fragment.totalItemCount = fragment.layoutManager.getItemCount();
        fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();

        // The first growth of totalItemCount after a request clears loading, so each page is
        // requested once.
        if (fragment.loading) {
            if (fragment.totalItemCount > fragment.previousTotalItemCount) {
                fragment.loading = false;
                fragment.previousTotalItemCount = fragment.totalItemCount;
            }
        }

        // Example: totalItemCount 55, visibleItemCount 10, firstVisibleItem 40, threshold 5: 55 -
        // 10 = 45 ≤ 45, so the next page is requested.
        // Only while the loading footer is the last row: after the last page there is none.
        if (!fragment.loading && (fragment.totalItemCount - fragment.visibleItemCount)
                <= (fragment.firstVisibleItem + fragment.visibleThreshold)
                && fragment.totalItemCount > 0
                && fragment.clanAdapter.getItemViewType(fragment.totalItemCount - 1) == 1) {
            // near the end of the list, fetch the next page
            Location location = fragment.locationAdapter.getItem(fragment.selectedLocationPosition);
            fragment.fetchClans( Integer.toString(location.getId()), fragment.clanAdapter.getItemCount() - 1, true);
            // Set right after the request so later scroll events wait for the list to grow.
            fragment.loading = true;
        }

    }
}
