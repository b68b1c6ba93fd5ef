/*
 * Lets the user pick a location by dragging a custom pin on a Google map, and keeps the pin's last
 * position in lat and lng. The embedded MapView works only because the fragment forwards its
 * lifecycle calls to it. onViewCreated creates the map and requests it, and onMapReady then styles
 * the map, places the pin, centres the camera and listens for drags. Separately, the add-address
 * button swaps a no-address panel for an address details panel, and the back and proceed buttons
 * both pop back through the activity.
 */
package ae.symeria.fragments.address;

import ae.symeria.R;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class PinLocationOnMapFragment extends ToolbarFragment implements OnMapReadyCallback {
  MapView mapView;
  GoogleMap mMap;
  Marker marker;
  /**
   * Starting pin and camera position, read in onMapReady; each completed drag overwrites both with
   * the pin's new coordinates.
   */
  double lat = 31.76, lng = 75.24;
  RelativeLayout viewNoStoreAddress;
  LinearLayout btnAddNewAddress;
  RelativeLayout adressDeailsDialog;
  LinearLayout btnProceed;


  @Override
  protected int getLayoutResourceId() {
    return R.layout.pin_location_on_map_fragment_layout;
  }

  @Override
  protected void initializationBundle(Bundle bundle) {

  }

  @Override
  protected int setToolbarTitle() {
    return R.string.profile;
  }

  @Override
  protected void OnToolbarStartButtonClickListener() {

  }

  @Override
  protected void OnToolbarEndButtonClickListener() {

  }

  @Override
  public void onResume() {
    // MapView needs each host lifecycle callback forwarded to it, or the map does not start,
    // pause, save its state or free its resources; the overrides below do the same for the other
    // callbacks.
    mapView.onResume();
    super.onResume();
    if (mActivity instanceof BuyerDashBoardActivity) {
    }

  }

  @Override
  public void onPause() {
    mapView.onPause();
    super.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mapView.onLowMemory();
  }

  @Override
  public void onDestroyView() {
    // The map is destroyed with the view rather than in onDestroy, because mapView belongs to the
    // view hierarchy being torn down here.
    mapView.onDestroy();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public static PinLocationOnMapFragment getInstance(Bundle mBoundle, String text, int value) {
    return new PinLocationOnMapFragment();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mapView = (MapView) view.findViewById(R.id.map);
    // onCreate must run before getMapAsync, and passing savedInstanceState lets the map restore
    // what onSaveInstanceState stored in it.
    mapView.onCreate(savedInstanceState);
    mapView.getMapAsync(this);


  }

  @Override
  protected void attachListeners() {
  }

  @Override
  protected void initializeControls(View view) {
    super.initializeControls(view);
    ImageButton imageButton = view.findViewById(R.id.btnBack);
    imageButton.setOnClickListener(v -> {
      mActivity.onBackPressed();
    });

    viewNoStoreAddress = view.findViewById(R.id.viewNotStoreAddress);
    btnAddNewAddress = view.findViewById(R.id.btnaddAddress);
    viewNoStoreAddress.setVisibility(View.VISIBLE);
    // The lambda reads adressDeailsDialog only when clicked, so the field assigned a few lines
    // below is already set by the time any click arrives.
    btnAddNewAddress.setOnClickListener(v -> {
      viewNoStoreAddress.setVisibility(View.GONE);
      adressDeailsDialog.setVisibility(View.VISIBLE);
    });

    adressDeailsDialog = view.findViewById(R.id.address_detail);
    btnProceed = view.findViewById(R.id.btnProceed);
    btnProceed.setOnClickListener(v -> {
      mActivity.onBackPressed();
    });
  }

  /**
   * Renders a drawable, such as a vector, into an ARGB bitmap at its intrinsic size so it can
   * serve as a marker icon; returns null when context is null.
   */
  Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
    Drawable drawable;
    if (context != null) {
      drawable = ContextCompat.getDrawable(context, drawableId);
      // Before API 21 the drawable is wrapped and mutated through DrawableCompat, so changes to it
      // do not affect the shared cached instance.
      if (Build.VERSION.SDK_INT < 21) {

        drawable = DrawableCompat.wrap(drawable).mutate();
      }

      // The bitmap takes the drawable's intrinsic size, so a 24 by 24 drawable gives a 24 by 24
      // bitmap, and setBounds then makes the drawing fill the whole canvas.
      Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
          Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);

      return bitmap;
    } else
      return null;
  }


  @Override
  public void onMapReady(GoogleMap googleMap) {
    mMap = googleMap;
    try {
      // Customise the styling of the base map using a JSON object defined
      // in a raw resource file.
      googleMap.setMapStyle(
          MapStyleOptions.loadRawResourceStyle(
              mActivity, R.raw.mapstyle));

    } catch (Resources.NotFoundException e) {
      // A missing style resource is only logged; the map keeps its default look and the pin is
      // still placed.
      Log.e("tag", "Can't find style. Error: ", e);
    }
    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(getBitmapFromVectorDrawable(mActivity, R.drawable.ic_pin_map));
    LatLng latLng = new LatLng(lat, lng);
    // The camera first jumps to the pin, then animates in to zoom level 12 around the same point.
    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    marker = mMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).icon(bitmapDescriptor));
    // Dragging is enabled because the pin itself is how the user picks the location.
    marker.setDraggable(true);
    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude),
        12.0f));
    mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
      @Override
      public void onMarkerDragStart(Marker marker) {
      }
      @Override
      public void onMarkerDrag(Marker marker) {
        Log.i("System out", "onMarkerDrag...");
      }

      @Override
      public void onMarkerDragEnd(Marker marker) {
        // When a drag ends, the camera recentres on the pin and the pin's final position is
        // stored; positions during the drag are only logged.
        mMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        lat = marker.getPosition().latitude;
        lng = marker.getPosition().longitude;
      }
    });
  }
}
