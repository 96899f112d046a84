/*
 * Gives each fragment a numeric id for matching network replies and keeps it subscribed to the
 * request bus while its view exists. onCreate assigns the id, either restoring it from saved state
 * or taking the next value of a process-wide counter, and registers on the bus. onDestroyView
 * unregisters, and onViewCreated registers again. The registered flag keeps register and
 * unregister calls paired.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sysario.clashcompanion.net.manager.RequestManager;

public class BaseFragment extends Fragment {
  /**
   * Shared by all fragments: the first one created gets 0, the next 1, and so on.
   */
  private static int nextId = 0;
  private boolean registered;

  protected int activityId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      activityId = savedInstanceState.getInt("activityId");
    } else {
      activityId = generateId();
    }

    if (!isRegistered()) {
      RequestManager.getInstance().getBus().register(this);
      setRegistered(true);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onDestroyView unregistered the fragment. A view made again for the same fragment (a pager
    // page or the back stack) registers it again, so replies to its new requests still arrive.
    if (!isRegistered()) {
      RequestManager.getInstance().getBus().register(this);
      setRegistered(true);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (isRegistered()) {
      RequestManager.getInstance().getBus().unregister(this);
      setRegistered(false);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Saved so that a recreated fragment keeps its id and still matches replies tagged with it.
    outState.putInt("activityId", activityId);
    super.onSaveInstanceState(outState);
  }

  public boolean isRegistered() {
    return registered;
  }

  public void setRegistered(boolean registered) {
    this.registered = registered;
  }

  public int getActivityId() {
    return activityId;
  }

  private int generateId() {
    return nextId++;
  }
}
