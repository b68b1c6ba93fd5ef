/*
 * Offers three ways to reach support: dialing the configured phone number, opening the app's
 * send-email screen, and starting a Drift live chat. initializeControls finds the three text views
 * and registers a logged-in user with Drift, and attachListeners routes all their taps to onClick,
 * which picks the action by the tapped view. The phone number and help email are read from the app
 * configuration in LocalDataStore.
 */
package ae.symeria.fragments;

import ae.symeria.R;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import drift.com.drift.Drift;

public class SupportFragment extends ToolbarFragment {

    private TextView tvCallSupport, tvEmailSupport, tvLiveChat;

    public SupportFragment() {
        // Required empty public constructor
    }

    public static SupportFragment getInstance(Bundle bundle) {
        SupportFragment fragment = new SupportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_support;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        AppUtils.setStatusBarColor(getActivity(), R.color.colorWhite, false);
        setBackButton();
        hideToolbarBtnEnd();
        tvCallSupport = view.findViewById(R.id.tvCallSupport);
        tvEmailSupport = view.findViewById(R.id.tvEmailSupport);
        tvLiveChat = view.findViewById(R.id.tvLiveChat);

        setUpDriftChat();
    }

    @Override
    protected void attachListeners() {
        tvCallSupport.setOnClickListener(this);
        tvEmailSupport.setOnClickListener(this);
        tvLiveChat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvCallSupport) {
            callSupport();
        } else if (v == tvEmailSupport) {
            ((NavigationDrawerActivity) mActivity).openSendEmailFragment();
        } else if (v == tvLiveChat) {
            // Live chat starts only when isGuestUserDialog returns false.
            if (!isGuestUserDialog())
                startLiveChat();
        }
    }

    private void startLiveChat() {
        try {
            // Automated messages are turned off first; when Drift is not connected the tap does
            // nothing, and any exception from the chat library is printed instead of thrown.
            Drift.Companion.showAutomatedMessages(false);
            if (Drift.Companion.isConnected()) {
                Drift.Companion.showCreateConversationActivity(mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected int setToolbarTitle() {
        return R.string.title_support;
    }

    /**
     * Builds a mailto intent addressed to the configured help email with a fixed subject and shows
     * it through a chooser so the user picks the mail app.
     */
    private void emailSupport() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", LocalDataStore.getAppConfiguration().getHelpEmail(), null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Marketplace Support");
            startActivity(Intent.createChooser(intent, "Send email..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callSupport() {
        try {
            // Dials only when the configured number is present and non-empty; ACTION_DIAL opens
            // the dialer with the number filled in rather than placing the call.
            if (LocalDataStore.getAppConfiguration().getPhoneNumber() != null &&
                    !LocalDataStore.getAppConfiguration().getPhoneNumber().isEmpty()) {
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + LocalDataStore.getAppConfiguration().getPhoneNumber()));
                startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setUpDriftChat() {
        if (LocalDataStore.isLogin()) {
            // Registers the logged-in user with the Drift live chat
            Drift.Companion.registerUser(getUserData().getUserID(), getUserData().getEmail(), null);
        }
    }
}
