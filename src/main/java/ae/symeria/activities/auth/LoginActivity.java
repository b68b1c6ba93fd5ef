package ae.symeria.activities.auth;

import ae.symeria.R;
import ae.symeria.base.BaseActivity;
import ae.velvelio.fragments.SignInFragmentV1;

import android.os.Bundle;

/**
 * Sign-in screen started from the drawer, the old home and profile screens and the language
 * screen. It hosts the same SignInFragmentV1 (login / register dialogs) as the dashboard's
 * profile tab, outside guest checkout.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_sign_in_v1_;
    }

    @Override
    protected void initializeControls() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerSignIn, SignInFragmentV1.getInstance(new Bundle(), false))
                .commit();
    }

    @Override
    protected void attachListeners() {
    }
}
