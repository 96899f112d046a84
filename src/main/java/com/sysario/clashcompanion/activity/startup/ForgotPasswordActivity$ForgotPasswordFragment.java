/*
 * Forgot-password screen. submitListener validates the email, shows the overlay and sends a
 * ForgotPasswordRequest tagged with getActivityId(). The reply arrives as an Otto event on one of
 * the two onHttpResponseReceived overloads; each checks the id and the "forgotPassword" type, then
 * hides the overlay and shows a dialog. The bound views exist only between onCreateView and
 * onDestroyView, and onDestroyView cancels pending requests of that type.
 */
package com.sysario.clashcompanion.activity.startup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.fragment.BaseFragment;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.requests.ForgotPasswordRequest;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.util.FormValidator;
import com.squareup.otto.Subscribe;

/**
 * Collects an email and sends a forgot-password request, showing a progress overlay until a
 * response or failure event arrives.
 */
public class ForgotPasswordActivity$ForgotPasswordFragment extends BaseFragment {

  @Bind(R.id.progress_bar_layout)
  RelativeLayout progressBarLayout;

  @Bind(R.id.email)
  EditText emailText;

  private ForgotPasswordActivity activity;

  public static ForgotPasswordActivity$ForgotPasswordFragment newInstance() {
    return new ForgotPasswordActivity$ForgotPasswordFragment();
  }

  /**
   * The cast throws ClassCastException if this fragment is hosted by any activity other than
   * ForgotPasswordActivity.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // You can use this reference to call methods on your Activity
    activity = (ForgotPasswordActivity) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppLogger.logInfo(ForgotPasswordActivity.TAG, "onCreateView called");

    // Inflates with the host's inflater rather than the one passed in. attachToRoot is false
    // because the fragment manager adds the view to the container itself.
    View rootView = getActivity().getLayoutInflater().inflate(R.layout.forgot_password_layout, container, false);
    ButterKnife.bind(this, rootView);

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    AppLogger.logInfo(ForgotPasswordActivity.TAG, "onDestroyView called");

    // The key is the request type string, the same one both handlers compare against.
    RequestManager.getInstance().cancelRequests("forgotPassword");
  }

  // only responses to requests made by this fragment are handled
  @Subscribe
  public void onHttpResponseReceived(HttpResponseEvent event) {
    // getActivityId() is the id passed with the request in submitListener, so events from other
    // screens fall through to the log branch.
    if (getActivityId() == event.getActivityId()) {
      // A matching id with another request type is ignored without logging.
      if ("forgotPassword".equals(event.getRequestType())) {
        progressBarLayout.setVisibility(View.GONE);
        // The text comes from a string resource, and OK is handled by the DismissDialogListener
        // built in showMessageDialog.
        showMessageDialog(getString(R.string.forgot_password_success));
      }
    } else {
      AppLogger.logInfo(ForgotPasswordActivity.TAG, "unknown request type: " + event.getRequestType());
    }
  }

  /**
   * Otto picks the handler by parameter type, so this overload receives only failure events.
   */
  @Subscribe
  public void onHttpResponseReceived(HttpFailureEvent event) {
    if (getActivityId() == event.getActivityId()) {
      if ("forgotPassword".equals(event.getRequestType())) {
        // The overlay is hidden on failure as well as on success, so it never stays up after a
        // reply.
        progressBarLayout.setVisibility(View.GONE);
        showMessageDialog(getString(R.string.forgot_password_error));
      }
    } else {
      AppLogger.logInfo(ForgotPasswordActivity.TAG, "unknown request type: " + event.getRequestType());
    }
  }

  /**
   * Success and failure share this dialog. Its positive button goes to a DismissDialogListener
   * that holds this fragment.
   */
  private void showMessageDialog(String message) {
    DismissDialogListener listener = new DismissDialogListener(this);
    new MaterialDialog.Builder(getActivity())
        .content(message)
        .positiveText(R.string.button_ok)
        .onPositive(listener)
        .show();
  }

  @OnClick(R.id.submit)
  public void submitListener() {
    // On invalid input nothing is sent and the progress overlay stays hidden.
    if (!FormValidator.validateEmail(getActivity(), emailText, R.string.sign_up_email_error)) {
      emailText.requestFocus();
    } else {
      String email = emailText.getText().toString().trim();
      progressBarLayout.setVisibility(View.VISIBLE);
      // The request object is not kept. Its outcome reaches this fragment only through the bus
      // events matched on getActivityId().
      new ForgotPasswordRequest(getActivity(), getActivityId(), email);
    }
  }
}
