/*
 * Card-entry screen that mirrors what the user types onto a preview card with a front face (view1)
 * and a back face (view2). The card flips when focus moves onto or off the CCV field. Month and
 * year are kept in two fields, written by their text watchers and shown through updateDate. The
 * amount comes from a PaymentModel passed as an intent extra. The Pay button runs an empty-field
 * check that marks the first blank field with an error.
 */
package ae.symeria.activities;

import ae.symeria.R;
import ae.symeria.base.BaseActivity;
import ae.symeria.base.ToolbarActivity;
import ae.symeria.entities.PaymentModel;
import ae.symeria.util.AppUtils;
import ae.symeria.util.FlipCardAnimation;
import ae.cyneNix.constants.AppConstants;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PaymentActivity extends ToolbarActivity implements View.OnFocusChangeListener {
    /**
     * Extra name shared by getInstance, which writes the model, and initializeControls, which
     * reads it back.
     */
    public static String KEY = "PaymentModel";
    private EditText etName, etCardNumber, etMonth, etYear, etCCV;
    private TextView tvCardDate, tvName, tvCardNumber, tvCCV, tvAmount;
    private Button btnPay;
    private LinearLayout view1, view2, viewMain;
    /**
     * Placeholders shown in the preview date until the user types. The watchers restore them when
     * a field is cleared.
     */
    private String month = "XX", year = "XX";
    private PaymentModel paymentModel = null;

    /**
     * Starts the screen with the model stored under KEY; initializeControls reads it back with
     * getParcelableExtra.
     */
    public static void getInstance(Context context, PaymentModel commitModel) {

        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(KEY, commitModel);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_payment;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.online_or_credit_card;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {
        onBackPressed();
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void initializeControls() {
        super.initializeControls();
        setBackButton();

        // Without the extra, paymentModel stays null, and populateDate then leaves the amount text
        // untouched.
        if (getIntent() != null && getIntent().getParcelableExtra(KEY) != null)
            paymentModel = getIntent().getParcelableExtra(KEY);

        btnPay = findViewById(R.id.btnPay);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        viewMain = findViewById(R.id.viewMain);

        tvCardNumber = findViewById(R.id.tvCardNumber);
        tvCCV = findViewById(R.id.tvCCV);
        tvCardDate = findViewById(R.id.tvCardDate);
        tvName = findViewById(R.id.tvName);

        etName = findViewById(R.id.etName);
        etCardNumber = findViewById(R.id.etCardNumber);
        etMonth = findViewById(R.id.etMonth);
        etYear = findViewById(R.id.etYear);
        etCCV = findViewById(R.id.etCCV);

        tvAmount = findViewById(R.id.tvAmount);

        // Card fonts are applied only to the front-face view tree.
        AppUtils.FontUtils.applyFonts(this, AppConstants.FONT_NUMERIC_CARD, view1);
        // Month entry is limited to values from 1 to 12 through the shared min/max filter.
        etMonth.setFilters(new InputFilter[]{new BaseActivity.InputFilterMinMax(1, 12)});

        // Shows the initial "XX/XX" before any input arrives.
        updateDate();
        populateDate(paymentModel);
    }

    private void populateDate(PaymentModel commitModel) {

        // The amount is checked for null before doubleValue is called on it.
        if (commitModel != null && commitModel.getAmount() != null) {
            tvAmount.setText(AppUtils.getNumberTextAEDL(commitModel.getAmount().doubleValue(), this));
        }

    }

    @Override
    protected void attachListeners() {
        btnPay.setOnClickListener(this);

        // The method reference and the plain `this` on the next lines both route to the same
        // onFocusChange.
        etName.setOnFocusChangeListener(this::onFocusChange);
        etCardNumber.setOnFocusChangeListener(this);
        etCCV.setOnFocusChangeListener(this);
        etMonth.setOnFocusChangeListener(this);
        etYear.setOnFocusChangeListener(this);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field empties the name on the preview.
                if (s.length() > 0)
                    tvName.setText(s);
                else
                    tvName.setText("");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCardNumber.addTextChangedListener(new CreditCardFormattingTextWatcher());

        etMonth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing "0" and then "5" sets month to "05", and the preview reads
                // "05/XX".
                if (s.length() > 0)
                    month = s.toString();
                else
                    month = "XX";
                updateDate();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etYear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as month: an empty field puts the "XX" placeholder back before the
                // preview is refreshed.
                if (s.length() > 0)
                    year = s.toString();
                else
                    year = "XX";
                updateDate();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCCV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The CCV is mirrored onto the back face's text view.
                if (s.length() > 0)
                    tvCCV.setText(s);
                else
                    tvCCV.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Flips only while the front face is hidden, so focusing several front fields in a row does
     * not flip again.
     */
    private void showFront() {
        if (view1.getVisibility() == View.GONE) {
            startAnimation(false);
        }
    }

    private void showBack() {
        // Flips only while the back face is hidden; otherwise it does nothing.
        if (view2.getVisibility() == View.GONE) {
            startAnimation(true);
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view == btnPay) {
            isValidate();

        }
    }

    /**
     * Checks name, card number, month, year and CCV in that order, and stops at the first empty
     * one with an error on that field. It flips to the front first, so the card is turned back
     * regardless of which field fails.
     */
    private boolean isValidate() {
        showFront();
        if (etName.getText().toString().length() < 1) {
            etName.setError(getString(R.string.value_cant_empty));
            return false;
        }
        if (etCardNumber.getText().toString().length() < 1) {
            etCardNumber.setError(getString(R.string.value_cant_empty));
            return false;
        }
        if (etMonth.getText().toString().length() < 1) {
            etMonth.setError(getString(R.string.value_cant_empty));
            return false;
        }
        if (etYear.getText().toString().length() < 1) {
            etYear.setError(getString(R.string.value_cant_empty));
            return false;
        }
        if (etCCV.getText().toString().length() < 1) {
            etCCV.setError(getString(R.string.value_cant_empty));
            return false;
        }

        return true;
    }

    /**
     * Flips toward whichever face is currently hidden.
     */
    private void animateCard() {
        if (view1.getVisibility() == View.GONE)
            startAnimation(false);
        else
            startAnimation(true);

    }

    private void startAnimation(boolean isBackShowing) {
        // Width and height are halved as integers before widening to float. For example, a width
        // of 301 gives a pivot of 150, not 150.5.
        final float centerX = viewMain.getWidth() / 2;
        final float centerY = viewMain.getHeight() / 2;

        // The rotation direction depends on the target face: -180 when turning to the back, 180
        // when turning to the front.
        float rot = isBackShowing ? -180 : 180;
        final FlipCardAnimation animation = new FlipCardAnimation(0f, rot, centerX, centerY);

        animation.setInterpolator(new AnticipateOvershootInterpolator());
        animation.setDuration(1000);
        // The flip does not persist after the animation ends. The lasting change is the face swap
        // made in the content-change callback below.
        animation.setFillAfter(false);
        animation.setRepeatCount(0);


        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The callback toggles on view1's current state, so each call leaves exactly one of view1
        // and view2 visible.
        animation.setOnContentChangeListener(() ->
        {
            if (view1.getVisibility() == View.GONE) {
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
            } else {
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
            }
        });

        viewMain.startAnimation(animation);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Focus on the CCV field turns the card to its back, and focus on any other registered
        // field turns it to the front. Losing focus does nothing.
        if (view == etCCV) {
            if (b) showBack();
        } else {
            if (b) showFront();
        }

    }

    public void updateDate() {

        // Builds the preview as month + "/" + year, for example "05/XX" while only the month is
        // typed.
        tvCardDate.setText(month + "/" + year);
    }

    /**
     * A non-static inner class, so it can write to the activity's tvCardNumber.
     */
    public class CreditCardFormattingTextWatcher implements TextWatcher {

        private static final String EMPTY_STRING = "";
        private static final String WHITE_SPACE = " ";
        /**
         * Holds the last formatted text. Replacing the Editable below fires afterTextChanged
         * again, and this value lets that re-entry return at once.
         */
        private String lastSource = EMPTY_STRING;


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            final String source = s.toString();

            if (lastSource.equals(source)) {
                // Making sure we Don't get on Loop of Formatting...
                return;
            }

            // Stores the Value Without any White Spaces...
            final String sourceWithoutWhiteSpace = source.replace(WHITE_SPACE, EMPTY_STRING);

            final StringBuilder stringBuilder = new StringBuilder();

            // Groups the digits in blocks of four
            for (int i = 0; i < sourceWithoutWhiteSpace.length(); i++) {
                // A space goes before positions 4, 8, 12 and so on. For example, "123456789"
                // becomes "1234 5678 9".
                if (i > 0 && i % 4 == 0) {
                    stringBuilder.append(WHITE_SPACE);
                }

                stringBuilder.append(sourceWithoutWhiteSpace.charAt(i));
            }

            // Stored before the replace, so the re-entrant call sees equal text and returns.
            lastSource = stringBuilder.toString();

            // Writes the grouped text back into the field, replacing all current content.
            s.replace(0, s.length(), lastSource);

            // An empty field shows the placeholder card number on the preview.
            if (s.length() > 0) {
                tvCardNumber.setText(s);
            } else
                tvCardNumber.setText("XXXX XXXX XXXX XXXXX");
        }

    }
}
