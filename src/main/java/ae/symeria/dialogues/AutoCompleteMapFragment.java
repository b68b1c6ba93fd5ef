/*
 * Shows a full-screen map dialog in which the user picks a location by dragging a pin, choosing a
 * Places Autocomplete result or jumping to the GPS position, and reports the choice through
 * LocationSelectedListener. The chosen point lives in locationLat and locationLng. Marker drags,
 * onActivityResult, the location button and getCurrentLocation all overwrite it, and the update
 * button reads it. The search field's text comes either from reverse geocoding in
 * getCurrentLocationName or from the picked place's name. The map loads asynchronously, so mMap
 * and marker exist only after onMapReady runs. The listener must be set before onCreate, or the
 * dialog dismisses itself.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.util.GPSTracker;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.address.MapDataObject;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AutoCompleteMapFragment extends DialogFragment
        implements OnMapReadyCallback, View.OnClickListener {

    private Button tvUpdate;
    private ImageButton btnBack;
    private FloatingActionButton fabLocation;
    private MapView mapView;
    private EditText etSearchLocation;
    private Marker marker;
    private LocationSelectedListener locationSelectedListener;
    /**
     * When true, the search field starts with title, getCurrentLocation does nothing, and
     * onMapReady does not overwrite the field with geocoded text.
     */
    private boolean isEdit = false;
    private String title;
    /**
     * May come from a constructor; onAttach fills it only when none was given.
     */
    private Context context;
    /**
     * View-only mode shows the toolbar with its back button and hides the search card and update
     * button, so the listener is never called.
     */
    private boolean isViewOnly = false;
    /**
     * The selected coordinates; they start as the constructor values and are what the update
     * button reports.
     */
    private double locationLat;
    private double locationLng;

    public AutoCompleteMapFragment() {
    }

    public AutoCompleteMapFragment(String title, Context context, double locationLat,
                                   double locationLng, boolean isEdit) {
        this.title = title;
        this.context = context;
        this.locationLat = locationLat;
        this.locationLng = locationLng;
        this.isEdit = isEdit;
    }

    /**
     * Always turns on isEdit, so the passed coordinates are kept rather than replaced by the GPS
     * position. There is no title argument here.
     */
    public AutoCompleteMapFragment(Context context, double locationLat, double locationLng,
                                   boolean isViewOnly) {
        this.title = title;
        this.context = context;
        this.locationLat = locationLat;
        this.locationLng = locationLng;
        this.isViewOnly = isViewOnly;
        this.isEdit = true;
    }

    /**
     * Leaves isEdit false, so onCreate reads the GPS position and onMapReady fills the search
     * field with the geocoded address.
     */
    public AutoCompleteMapFragment(String title, Context context, double locationLat,
                                   double locationLng) {
        this.title = title;
        this.context = context;
        this.locationLat = locationLat;
        this.locationLng = locationLng;
    }

    /**
     * The object's address overwrites the title argument, so the address is the text prefilled
     * when the object's edit flag is set.
     */
    public AutoCompleteMapFragment(String title, Context context, MapDataObject mapDataObject) {
        this.title = title;
        this.context = context;
        this.locationLat = mapDataObject.getLat();
        this.locationLng = mapDataObject.getLng();
        this.title = mapDataObject.getAddress();
        this.isEdit = mapDataObject.getEdit();
    }

    public void setLocationSelectedListener(LocationSelectedListener locationSelectedListener) {
        this.locationSelectedListener = locationSelectedListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context given to a constructor takes precedence over the host context.
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView and onMapReady. Only the coordinate assignment in
        // getCurrentLocation can take effect here, and onMapReady then opens the map at those
        // coordinates.
        getCurrentLocation();
        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.FullScreenDialogStyle);
        setCancelable(false);
        // Re-created by the system through the no-arg constructor: the place and the listener
        // were not kept, so the picker closes itself.
        if (locationSelectedListener == null) dismiss();
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.map_dialog_layout, container,
                false);
        mapView = view.findViewById(R.id.map);
        // MapView needs the host's lifecycle forwarded to it. This call and the
        // onStart/onResume/onPause/onStop/onLowMemory/onDestroyView overrides below do that.
        mapView.onCreate(savedInstanceState);
        // onMapReady is called later. Until then mMap and marker are null, which is why the
        // location button checks them.
        mapView.getMapAsync(this);
        initView(view);
        return view;
    }

    private RelativeLayout rlToolbar;
    private CardView cvEditText;

    private void initView(View view) {
        rlToolbar = view.findViewById(R.id.rlToolbar);
        cvEditText = view.findViewById(R.id.cvEditText);
        tvUpdate = view.findViewById(R.id.tvUpdate);
        btnBack = view.findViewById(R.id.btnBack);
        etSearchLocation = view.findViewById(R.id.etSearch);
        fabLocation = view.findViewById(R.id.fabLocation);
        // Stays hidden until onMapReady shows it, because its handler needs the map and the pin.
        fabLocation.hide();
        tvUpdate.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        fabLocation.setOnClickListener(this);
        // Tapping the field opens the autocomplete screen rather than accepting typed text.
        etSearchLocation.setOnClickListener(v -> openAutocompleteActivity());
        if (isEdit) {
            etSearchLocation.setText(!TextUtils.isEmpty(title) ? title : "");
        }
        rlToolbar.setVisibility(isViewOnly ? View.VISIBLE : View.GONE);
        cvEditText.setVisibility(isViewOnly ? View.GONE : View.VISIBLE);
        tvUpdate.setVisibility(isViewOnly ? View.GONE : View.VISIBLE);
    }

    private GoogleMap mMap;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng latLngPosition = new LatLng(locationLat, locationLng);
        // Markers take bitmaps, so the vector pin is rasterised first.
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(getBitmapFromVectorDrawable(context, R.drawable.ic_pin_map));
        // Jumps to the point at once, then the animation below zooms to level 14 around the same
        // point.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLngPosition));
        marker = mMap.addMarker(new MarkerOptions()
                .position(new LatLng(locationLat, locationLng))
                .draggable(true)
                .icon(markerIcon));
        marker.setDraggable(true);
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(latLngPosition.latitude, latLngPosition.longitude), 14.0f));

        // Every drag step keeps the coordinates in step with the pin, but only the end of a drag
        // geocodes, so the lookup runs once per drag.
        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker arg0) {
            }

            @Override
            public void onMarkerDrag(Marker arg0) {
                Log.i("System out", "onMarkerDrag...");
                locationLat = arg0.getPosition().latitude;
                locationLng = arg0.getPosition().longitude;
            }

            @Override
            public void onMarkerDragEnd(Marker arg0) {
                mMap.animateCamera(CameraUpdateFactory.newLatLng(arg0.getPosition()));
                locationLat = arg0.getPosition().latitude;
                locationLng = arg0.getPosition().longitude;
                // Any other lookup exception is printed and the field keeps its previous text.
                // getCurrentLocationName already handles IOException itself.
                try
                {
                    etSearchLocation.setText(getCurrentLocationName(locationLat, locationLng));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });


        // The button is shown before the permission check, so it appears even when location
        // permission is missing.
        fabLocation.show();
        // If neither fine nor coarse location is granted, the method returns before enabling the
        // my-location layer and before the field is filled with geocoded text.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        // Only a new pick gets geocoded text; edit mode keeps the prefilled title.
        if (!isEdit)
            etSearchLocation.setText(getCurrentLocationName(locationLat, locationLng));
    }

    /**
     * Reverse-geocodes at most one result and joins its sublocality, thoroughfare, feature name,
     * locality and country. The replace applies only to the country term, so its trailing comma is
     * dropped. For example, parts X, null, Y, Z, W give "X, Y, Z, W " with a trailing space. The
     * result is "" when there is no result or an IOException occurs.
     */
    private String getCurrentLocationName(double locationLat, double locationLng) {
        String address = "";
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(locationLat, locationLng, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.size() > 0)
                address = getAddressName(addresses.get(0).getSubLocality())
                        + getAddressName(addresses.get(0).getThoroughfare())
                        + getAddressName(addresses.get(0).getFeatureName())
                        + getAddressName(addresses.get(0).getLocality())
                        + getAddressName(addresses.get(0).getCountryName()).replace(",", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    private String getAddressName(String address) {
        // Null, empty or the literal text "null" in any case become "", so a missing part leaves
        // no stray separator. Any other value gets ", " appended.
        return (address != null && !address.isEmpty() && !address.equalsIgnoreCase("null")) ? address + ", " : "";
    }

    @Override
    public void onClick(View v) {
        // Reports the coordinates first and the address text second, through the two listener
        // overloads, then closes.
        if (v == tvUpdate) {
            locationSelectedListener.onSelectedLocation(locationLat, locationLng);
            locationSelectedListener.onSelectedLocation(getLocationName());
            dismiss();
        } else if (v == etSearchLocation) {
            openAutocompleteActivity();
        } else if (v == btnBack) {
            dismiss();
        } else if (v == fabLocation) {
            // Does nothing until the map and the pin exist.
            if (mMap != null && marker != null) {
                moveAndSetCurrectlocation();
            }
        }

    }

    /**
     * Uses the field text unless it is empty or equals the search placeholder string, ignoring
     * case. In that case the current coordinates are reverse-geocoded instead.
     */
    private String getLocationName() {
        if (TextUtils.isEmpty(etSearchLocation.getText()) || etSearchLocation.getText()
                .toString().equalsIgnoreCase(getString(R.string.search))) {
            return getCurrentLocationName(locationLat, locationLng);
        }
        return etSearchLocation.getText().toString();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }


    public static final String TAG = "MapFragment";
    /**
     * Lets onActivityResult tell the autocomplete result apart from other results.
     */
    private static final int REQUEST_CODE_AUTOCOMPLETE = 1;

    /**
     * Opens the Places Autocomplete overlay. It asks for the id, name, address, coordinates and
     * address components, and limits suggestions to the country code given. The screen is started
     * from this fragment so its result comes back to this fragment's onActivityResult. If building
     * or starting the intent throws, the exception is printed and nothing opens.
     */
    private void openAutocompleteActivity() {
        try {
            // Set the fields to specify which types of place data to return.
            List<Place.Field> fields = Arrays.asList(
                    Place.Field.ID,
                    Place.Field.NAME,
                    Place.Field.ADDRESS,
                    Place.Field.LAT_LNG,
                    Place.Field.ADDRESS_COMPONENTS);
            // Start the autocomplete intent.
            Intent intent = new Autocomplete
                    .IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                    .setCountry("ARE")
                    .build(context);
            startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the place name fills the field, and the coordinates are stored before the pin
        // and camera move. If marker or mMap is still null, only the text and coordinates change.
        // On RESULT_ERROR the status message is logged. A cancelled search changes nothing.
        if (requestCode == REQUEST_CODE_AUTOCOMPLETE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.i(TAG, "Place: " + place.getName() + ", " + place.getId());
                    etSearchLocation.setText(place.getName());
                    locationLat = place.getLatLng().latitude;
                    locationLng = place.getLatLng().longitude;
                    LatLng latLng = new LatLng(locationLat, locationLng);
                    marker.setPosition(latLng);
                    mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(TAG, status.getStatusMessage());
            }
        }
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The update button calls both methods in this order: coordinates, then address text.
     */
    public interface LocationSelectedListener {
        void onSelectedLocation(double lat, double lng);

        void onSelectedLocation(String address);
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap; a 48x48 drawable gives a
     * 48x48 bitmap. Before Lollipop the drawable is wrapped and mutated through DrawableCompat
     * first. Returns null when context is null.
     */
    Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        if (context != null) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableId);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                drawable = (DrawableCompat.wrap(drawable)).mutate();
            }
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Does nothing in edit mode. It writes the GPS position to the shared AppConstants.LATLNG
     * fields and then to the picker's coordinates. If a later view, marker or map step throws, the
     * exception is printed and the coordinates already assigned remain.
     */
    protected void getCurrentLocation() {
        if (isEdit) return;
        try {
            GPSTracker gpsTracker = new GPSTracker(context);
            AppConstants.LATLNG.LATITUTDE = gpsTracker.getLatitude();
            AppConstants.LATLNG.LONGITUDE = gpsTracker.getLongitude();
            locationLat = AppConstants.LATLNG.LATITUTDE;
            locationLng = AppConstants.LATLNG.LONGITUDE;
            etSearchLocation.setText(getLocationName());
            LatLng latLng = new LatLng(locationLat, locationLng);
            marker.setPosition(latLng);
            mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same GPS read as getCurrentLocation, but it runs in edit mode too. It always replaces the
     * field text with a fresh reverse geocode rather than keeping existing text.
     */
    private void moveAndSetCurrectlocation() {
        try {
            GPSTracker gpsTracker = new GPSTracker(context);
            AppConstants.LATLNG.LATITUTDE = gpsTracker.getLatitude();
            AppConstants.LATLNG.LONGITUDE = gpsTracker.getLongitude();
            locationLat = AppConstants.LATLNG.LATITUTDE;
            locationLng = AppConstants.LATLNG.LONGITUDE;
            etSearchLocation.setText(getCurrentLocationName(locationLat, locationLng));
            LatLng latLng = new LatLng(locationLat, locationLng);
            marker.setPosition(latLng);
            mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
