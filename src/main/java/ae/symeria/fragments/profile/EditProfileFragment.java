/*
 * Lets the signed-in user edit their profile: the form is filled from the cached user record
 * mUserData, and gender, language, nationality and birthday are chosen through drop-downs and a
 * date picker, with an optional new picture from camera or gallery. On save the form is validated
 * and turned into an EditProfileObject. If a picture was picked, it is uploaded first and its temp
 * path goes into the request; then callEditProfile is sent. On success the new values are merged
 * into mUserData, saved locally and pushed to a Firebase callable, a PROFILE_UPDATED local
 * broadcast goes out, and the screen closes. The chosen ids (mGender, mNationalityId,
 * preferredLanguageId, mDob) are kept apart from the text in the fields, and only the ids are
 * sent.
 */
package ae.symeria.fragments.profile;

import ae.symeria.R;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.CameraOrGalleryOption;
import ae.symeria.dialogues.DatePickerDialogFragment;
import ae.symeria.dialogues.UploadingDialogFragment;
import ae.symeria.entities.OrderType;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.ObjUserEntity;
import ae.cyneNix.entities.SignUpResponseObject;
import ae.cyneNix.entities.UploadFileObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.entities.productlist.EditProfileObject;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditProfileFragment extends ToolbarFragment implements CameraOrGalleryOption.OnDialogFragmentClickListener {

    private EditText etFirstName, etLastName, etPreferredLanguage,
            etEmail, etBirthday, etNationality, etGender;
    /**
     * Holds at most one picked picture, because onActivityResult clears it before adding; when it
     * is non-empty, save uploads before updating.
     */
    private ArrayList<OrderType> arrImages;
    /**
     * Image path sent as profileImage; it is empty until an upload returns a temp path, and it is
     * reset to empty whenever a new picture is picked.
     */
    private String profilePath;
    private Button btnChangePicture, btnSaveProfile;
    private ImageView ivProfilePicture;
    /**
     * The values sent to the server, not the text shown: mDob is the send-format date and
     * preferredLanguageId is "1" or "2".
     */
    private String mDob,preferredLanguageId;
    private String mNationalityId;
    private String mGender;
    /**
     * Stays null until the store drop-down call succeeds; until then, tapping nationality opens
     * nothing.
     */
    private DropDownResponseObject dropDownResponseObject;
    private NestedScrollView nsvEditProfile;
    private FirebaseFunctions mFunctions;
    private TextView tvName, tvCity;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_profile_edit;
    }

    public static EditProfileFragment getInstance(Bundle bundle, String title, int ignored) {
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initializeControls(View v) {
        super.initializeControls(v);
        AppUtils.setStatusBarColor(mActivity, R.color.white, true);
        setBackButton();
        btnToolbarEnd.setVisibility(View.GONE);

        mFunctions = FirebaseFunctions.getInstance();
        btnChangePicture = v.findViewById(R.id.btnChangePicture);
        btnSaveProfile = v.findViewById(R.id.btnSaveProfile);
        ivProfilePicture = v.findViewById(R.id.ivProfilePicture);
        profilePath = mActivity.getString(R.string.empty);
        arrImages = new ArrayList<>();
        etFirstName = v.findViewById(R.id.etFirstName);
        etLastName = v.findViewById(R.id.etLastName);
        etEmail = v.findViewById(R.id.etEmail);
        etBirthday = v.findViewById(R.id.etBirthday);
        etPreferredLanguage = v.findViewById(R.id.etPreferredLanguage);
        etGender = v.findViewById(R.id.etGender);
        etNationality = v.findViewById(R.id.etNationality);
        nsvEditProfile = v.findViewById(R.id.nsvEditProfile);
        tvName = v.findViewById(R.id.tvName);
        tvCity = v.findViewById(R.id.tvCity);
        // The drop-down call is asynchronous, so the form below is filled at once while the
        // nationality list arrives later.
        getNationalityData();
        populateProfile();
        AppUtils.setEditTextGravity(etFirstName, etLastName, etEmail, etBirthday, etGender, etNationality, etPreferredLanguage);
    }

    /**
     * On a non-null, successful response the scroll view is made visible and the response is
     * cached; on null or failure, visibility is left as it was and the cache stays null.
     */
    private void getNationalityData() {

        apiController.callStoreDropDownData(object -> {
            if (object != null) {
                if (object.isSuccess()) {
                    nsvEditProfile.setVisibility(View.VISIBLE);
                    dropDownResponseObject = (DropDownResponseObject) object;
                }
            }
        });
    }

    /**
     * Does nothing when mUserData is null; otherwise each field is set only when its source value
     * is present, so missing values leave the layout's defaults.
     */
    private void populateProfile() {
        if (mUserData != null) {
            // The header name needs both parts; if either is null the header is left as the layout
            // set it.
            if (mUserData.getFirstName() != null && mUserData.getLastName() != null) {
                tvName.setText(String.format(getString(R.string.first_last_name), mUserData.getFirstName(), mUserData.getLastName()));
            }
            tvCity.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, mUserData.getNationalityEn(), mUserData.getNationalityAr()));


            if (!TextUtils.isEmpty(mUserData.getProfileImage())) {
                Picasso.get()
                        .load(mUserData.getProfileImage())
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder())
                        .placeholder(R.drawable.menu_avater)
                        .error(R.drawable.menu_avater)
                        .into(ivProfilePicture);
            }

            if (mUserData.getFirstName() != null) {
                etFirstName.setText(mUserData.getFirstName());
            }

            if (mUserData.getLastName() != null) {
                etLastName.setText(mUserData.getLastName());
            }

            if (mUserData.getEmail() != null) {
                etEmail.setText(mUserData.getEmail());
            }

            if (mUserData.getDOB() != null) {
                etBirthday.setText(AppUtils.convertOneDateStringFormatToAnother(mUserData.getDOB(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY, mActivity.getString(R.string.empty)));

                try {
                    // mDob holds the date in DATE_SEND_FORMAT, the form getEditProfileObject
                    // sends; a date not in DATE_WEB_FORMAT comes back unchanged, as stored.
                    mDob = AppUtils.convertOneDateStringFormatToAnother(mUserData.getDOB(), AppConstants.DATE_WEB_FORMAT, AppConstants.DATE_SEND_FORMAT, mActivity.getString(R.string.empty));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Stored gender "0" maps to male and "1" to female, the same ids showGenderDropDown
            // offers; any other value leaves both the field and mGender empty, so no gender is
            // sent.
            if (mUserData.getGender() != null) {
                if (mUserData.getGender().equals(String.valueOf(0))) {
                    etGender.setText(mActivity.getString(R.string.male));
                    mGender = String.valueOf(0);

                } else if (mUserData.getGender().equals(String.valueOf(1))) {
                    etGender.setText(mActivity.getString(R.string.female));
                    mGender = String.valueOf(1);
                }
            }

            if (mUserData.getNationalityId() != null) {
                etNationality.setText(isArabic() ? mUserData.getNationalityAr() : mUserData.getNationalityEn());
                mNationalityId = mUserData.getNationalityId();
            }

            // A missing or empty language defaults to "1", and this is written back into mUserData
            // itself, not only the form.
            if(mUserData.getPreferredLanguage() == null || mUserData.getPreferredLanguage().isEmpty()) {
                mUserData.setPreferredLanguage("1");
            }
            // Only "1" shows English; every other value, for example "2", shows the Arabic label.
            etPreferredLanguage.setText(getString(mUserData.getPreferredLanguage().equals("1") ? R.string.english_translated : R.string.arabic_translated));
            preferredLanguageId = mUserData.getPreferredLanguage();
        }
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    /**
     * The fragment is the click listener for all seven views, and onClick tells them apart by
     * identity.
     */
    protected void attachListeners() {
        btnChangePicture.setOnClickListener(this);
        ivProfilePicture.setOnClickListener(this);
        btnSaveProfile.setOnClickListener(this);
        etBirthday.setOnClickListener(this);
        etPreferredLanguage.setOnClickListener(this);
        etGender.setOnClickListener(this);
        etNationality.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isBuyerDashBoard = mActivity instanceof BuyerDashBoardActivity;

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The picture view and the button open the same chooser with a 1:1 crop ratio; the choice
        // returns through onCameraClick or onGalleryClick, and the result arrives in
        // onActivityResult.
        if (view == btnChangePicture || view == ivProfilePicture) {
            CameraOrGalleryOption dialog = CameraOrGalleryOption.newInstance(this);
            dialog.setImageRatio(1, 1);
            dialog.show(getChildFragmentManager(), "UpdateStatusDialog");
        } else if (view == btnSaveProfile) {
            if (validateInput()) {
                // With no picked picture the update goes out at once; otherwise updateProfile runs
                // later from the upload callback with the same request object.
                if (arrImages.isEmpty()) {
                    updateProfile(getEditProfileObject());
                } else {
                    uploadFiles(getEditProfileObject());
                }

            }

        } else if (view == etBirthday) {
            openDateDialogFragment(etBirthday);
        } else if (view == etGender) {
            showGenderDropDown();
        } else if (view == etPreferredLanguage) {
            showPreferredLanguageDropDown();
        } else if (view == etNationality) {
            // Nationality opens only when the cached response has a nationality list; otherwise
            // the tap is ignored.
            if (dropDownResponseObject != null) {
                if (dropDownResponseObject.getData() != null) {
                    if (dropDownResponseObject.getData().getNationality() != null) {
                        // The view id, passed as a string, is the key OnItemSelected uses to know
                        // which field the choice belongs to.
                        showDropDown(mActivity.getString(R.string.nationality), dropDownResponseObject.getData().getNationality(), String.valueOf(etNationality.getId()));
                    }
                }
            }
        }
    }

    /**
     * Ids "0" and "1" match the mapping in populateProfile; the same label is used for both
     * language names.
     */
    private void showGenderDropDown() {
        ArrayList<DropDownObject> list = new ArrayList<>();
        list.add(new DropDownObject(String.valueOf(0), mActivity.getString(R.string.male), mActivity.getString(R.string.male)));
        list.add(new DropDownObject(String.valueOf(1), mActivity.getString(R.string.female), mActivity.getString(R.string.female)));
        showDropDown(mActivity.getString(R.string.gender), list, String.valueOf(etGender.getId()), false);
    }

    /**
     * Ids "1" (English) and "2" (Arabic) are what preferredLanguageId carries to the request.
     */
    private void showPreferredLanguageDropDown() {
        ArrayList<DropDownObject> list = new ArrayList<>();
        list.add(new DropDownObject(String.valueOf(1), mActivity.getString(R.string.english_translated), mActivity.getString(R.string.english_translated)));
        list.add(new DropDownObject(String.valueOf(2), mActivity.getString(R.string.arabic_translated), mActivity.getString(R.string.arabic_translated)));
        showDropDown(mActivity.getString(R.string.preferred_language), list, String.valueOf(etPreferredLanguage.getId()), false);
    }

    /**
     * Old errors are cleared first so only the current problem shows. Fields are checked in order
     * first name, last name, email, and the first empty one gets the error and focus. Only
     * emptiness is checked, so " " passes. A null mUserData or user id fails with no message
     * shown.
     */
    private boolean validateInput() {

        etFirstName.setError(null);
        etLastName.setError(null);
        etEmail.setError(null);

        if (TextUtils.isEmpty(etFirstName.getText())) {
            etFirstName.setError(mActivity.getString(R.string.required));
            etFirstName.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etLastName.getText())) {
            etLastName.setError(mActivity.getString(R.string.required));
            etLastName.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etEmail.getText())) {
            etEmail.setError(mActivity.getString(R.string.required));
            etEmail.requestFocus();
            return false;
        } else if (mUserData == null) {
            return false;
        } else return mUserData.getUserID() != null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with RESULT_OK is handled, and the picked image is read from the
        // "path" extra.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            if (uri != null) {
                Picasso.get().load(uri)
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder())
                        .error(R.drawable.stub_image)
                        .into(ivProfilePicture);

                // Clearing the path ensures that an earlier upload's temp path is not sent with
                // the new picture; arrImages is replaced by a single entry with key 0.
                profilePath = mActivity.getString(R.string.empty);
                arrImages.clear();
                arrImages.add(new OrderType(uri, 0));
            }
        }
    }

    private void updateProfile(EditProfileObject params) {
        final String jsonRequest = new Gson().toJson(params);
        try {
            // A null response shows nothing; a failure shows the server message and keeps the
            // screen open.
            apiController.callEditProfile(params, object -> {
                if (object != null) {
                    SignUpResponseObject response = (SignUpResponseObject) object;
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            // The merge and local save happen before the toast, the broadcast and
                            // closing, so mUserData already holds the new values when the screen
                            // goes back.
                            updateUserDate(params, response.getData());
                        }

                        showSuccessToast(getServerMessage(object));
                        Intent intent = new Intent();
                        intent.setAction(AppConstants.Intents.PROFILE_UPDATED);
                        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
                        mActivity.onBackPressed();
                    } else {
                        showErrorToast(getServerMessage(object));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The picture, nationality and language come from the server response; names, birthday and
     * gender come from the request that was sent. Null or empty values never overwrite what is
     * cached, so a birthday left out of the request keeps the old DOB. Email is not merged.
     */
    private void updateUserDate(EditProfileObject params, UserData userData) {
        if (!TextUtils.isEmpty(userData.getProfileImage())) {
            mUserData.setProfileImage(userData.getProfileImage());
        }

        if (!TextUtils.isEmpty(params.getObjUserEntity().getFirstName())) {
            mUserData.setFirstName(params.getObjUserEntity().getFirstName());
        }
        if (!TextUtils.isEmpty(params.getObjUserEntity().getLastName())) {
            mUserData.setLastName(params.getObjUserEntity().getLastName());
        }
        if (!TextUtils.isEmpty(params.getObjUserEntity().getDob())) {
            mUserData.setDOB(params.getObjUserEntity().getDob());
        }
        if (!TextUtils.isEmpty(params.getObjUserEntity().getGender())) {
            mUserData.setGender(params.getObjUserEntity().getGender());
        }
        if (userData.getNationalityId() != null) {
            mUserData.setNationalityId(userData.getNationalityId());
        }
        if (userData.getNationalityEn() != null) {
            mUserData.setNationalityEn(userData.getNationalityEn());
        }

        if (userData.getNationalityAr() != null) {
            mUserData.setNationalityAr(userData.getNationalityAr());
        }

        if (userData.getPreferredLanguage() != null) {
            mUserData.setPreferredLanguage(userData.getPreferredLanguage());
        }

        // The Firebase push below reads the just-merged mUserData, so it must follow the merge.
        LocalDataStore.saveUserData(mUserData);
        updateToFirebase();
    }

    /**
     * The push is not awaited, and its outcome does not affect the saved profile or the closing of
     * the screen.
     */
    private void updateToFirebase() {
        addMessage()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Exception e = task.getException();
                            if (e instanceof FirebaseFunctionsException) {
                                FirebaseFunctionsException ffe = (FirebaseFunctionsException) e;
                                FirebaseFunctionsException.Code code = ffe.getCode();
                                Object details = ffe.getDetails();
                            }
                        }
                    }
                });
    }

    private Task<String> addMessage() {

        Map<String, Object> data = new HashMap<>();
        // For example, first name "Sara" and last name "Ali" give name "Sara Ali"; userType is
        // always "customer".
        data.put("name", mUserData.getFirstName() + " " + mUserData.getLastName());
        data.put("logo", mUserData.getProfileImage());
        data.put("userId", mUserData.getUserID());
        data.put("userType", "customer");


        return mFunctions.getHttpsCallable("updateUserDetails")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, String>() {
                    @Override
                    public String then(Task<HttpsCallableResult> task) throws Exception {
                        // The callable's data is cast to String; if the call failed, getResult
                        // throws and the returned task fails instead.
                        return (String) task.getResult().getData();
                    }
                });
    }

    /**
     * First name, last name, email, profilePath and preferredLanguageId are always set, even when
     * empty or null.
     */
    private EditProfileObject getEditProfileObject() {
        EditProfileObject object = new EditProfileObject();
        ObjUserEntity objUserEntity = new ObjUserEntity();
        objUserEntity.setFirstName(etFirstName.getText().toString());
        objUserEntity.setLastName(etLastName.getText().toString());
        objUserEntity.setEmail(etEmail.getText().toString());
        objUserEntity.setUserId(mUserData.getUserID());
        objUserEntity.setProfileImage(profilePath);
        objUserEntity.setPreferredLanguage(preferredLanguageId);

        // Birthday, gender and nationality are sent only when the field shows text and a stored id
        // exists; a birthday shown with an empty mDob is left out.
        if (!TextUtils.isEmpty(etBirthday.getText().toString()) && !TextUtils.isEmpty(mDob)) {
            objUserEntity.setDob(mDob);
        }

        if (!TextUtils.isEmpty(etGender.getText().toString()) && !TextUtils.isEmpty(mGender)) {
            objUserEntity.setGender(mGender);
        }

        if (!TextUtils.isEmpty(etNationality.getText()) && !TextUtils.isEmpty(mNationalityId)) {
            objUserEntity.setNationalityId(mNationalityId);
        }

        object.setObjUserEntity(objUserEntity);
        return object;
    }

    private void uploadFiles(EditProfileObject editProfileObject) {
        ArrayList<UploadFileObject> arrUploadFileObjects = new ArrayList<>();
        // Each upload entry takes the uri's path and the picture's key (0 from onActivityResult).
        for (OrderType order : arrImages) {
            arrUploadFileObjects.add(new UploadFileObject(order.getUri().getPath(), order.getKey()));
        }
        UploadingDialogFragment dialog = new UploadingDialogFragment(getActivity());
        dialog.setFilesList(arrUploadFileObjects);
        dialog.setListener(new UploadingDialogFragment.OnFileUploadFinished() {
            @Override
            public void OnFileUploadFinished(ArrayList<UploadFileObject> result) {
                if (result != null && !result.isEmpty()) {
                    // Only the first result is used; a null or empty result still saves, with the
                    // profilePath already in the request.
                    profilePath = result.get(0).getTempPath();
                    editProfileObject.getObjUserEntity().setProfileImage(profilePath);
                }
                updateProfile(editProfileObject);
            }

            @Override
            public void OnFileUploadError() {
            }
        });
        // Without a fragment manager the dialog is not shown and the save does not proceed.
        if (getFragmentManager() != null)
            dialog.show(getFragmentManager(), "UploadingDialogFragment");
    }

    private void openDateDialogFragment(EditText editText) {
        if (getFragmentManager() != null)
            DatePickerDialogFragment
                    .getInstance()
                    .disablePastYears(18)
                    .setOnDateSelected((dayOfMonth, month, year, dob, dateDisplay) -> {
                        editText.setError(null);
                        editText.setText(dateDisplay);
                        mDob = dob;
                    })
                    .show(getFragmentManager(), "DatePickerDialogFragment");
    }

    @Override
    public void OnItemSelected(DropDownObject item, String id) {
        super.OnItemSelected(item, id);
        // The id string is matched against each field's view id, the same key passed to
        // showDropDown; the stored id and the text in the current language are updated together.
        if (id.equalsIgnoreCase(String.valueOf(etGender.getId()))) {
            mGender = item.getId();
            etGender.setText(isArabic() ? item.getNameAr() : item.getNameEn());
        } else if (id.equalsIgnoreCase(String.valueOf(etNationality.getId()))) {
            mNationalityId = item.getId();
            etNationality.setText(isArabic() ? item.getNameAr() : item.getNameEn());
        }else if (id.equalsIgnoreCase(String.valueOf(etPreferredLanguage.getId()))) {
            preferredLanguageId = item.getId();
            etPreferredLanguage.setText(isArabic() ? item.getNameAr() : item.getNameEn());
        }
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected int setToolbarTitle() {
        return R.string.edit_profile;
    }

    @Override
    public void onCross() {

    }

    @Override
    public void onCameraClick(int horizontalRatio, int verticalRatio) {
        // The ratios are the ones set on the chooser in onClick (1:1), passed on to the base
        // class's camera launch.
        launchCameraIntent(horizontalRatio, verticalRatio);
    }

    @Override
    public void onGalleryClick(int horizontalRatio, int verticalRatio) {
        // Same as the camera path, but through the gallery.
        launchGalleryIntent(horizontalRatio, verticalRatio);
    }
}
