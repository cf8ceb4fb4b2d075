/*
 * Runs the free edition's home screen as a Fragment. A verse picked by day of year is loaded from
 * the local database through HomeViewModel into scr_home_verse, and a second verse for today or a
 * chosen date is fetched over HTTP on worker threads into versiculoText. A main-looper Handler
 * checks again at each midnight, in a zone derived from the locale's country, and refetches when
 * "ultimaFecha" differs. Location, touch scaling, image sharing, upsell dialogs, orientation flags
 * in "config" and Play update checks hang off the same view. onAttach must run first, because the
 * view code uses ops and model.
 */
package branofen.branofen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.google.android.datatransport.BuildConfig;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.mrmms.inappupdate_review.InAppUpdateHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

import branofen.branofen.ErrorBiblicoActivity_GRATIS;
import branofen.branofen.MainActivitynote_gratis;
import branofen.branofen.R;
import branofen.branofen.db.entities.EntityVerse;
import branofen.branofen.model.Book;
import branofen.branofen.model.Verse;
import branofen.branofen.model.view.HomeViewModel;
import branofen.branofen.ui.ops.HomeScreenOps;
import branofen.branofen.ui.ops.SimpleBibleOps;
import branofen.branofen.Servidores;

/**
 * The host activity must implement SimpleBibleOps, and onAttach enforces this before any view
 * exists. ChangeBackgroundDialogFragment reports a chosen background through the
 * OnImageSelectedListener overloads, either as a Uri or as a path string. Both end up in
 * versiculoBackground.
 */
public class HomeScreenGratis extends Fragment implements HomeScreenOps, ChangeBackgroundDialogFragment.OnImageSelectedListener {
    private static final String TAG = "HomeScreen";
    /**
     * Upper bound checked by reintentarObtenerUbicacion. The counter is incremented before the
     * comparison, so starting from 0 at most five delayed retries are scheduled and the sixth call
     * shows the failure toast. onDestroyView sets the counter to this value, so the next retry
     * request goes straight to the failure branch (6 > 5).
     */
    private static final int MAX_INTENTOS_UBICACION = 5;
    private ImageButton changeBackgroundButton;
    private View rootView;
    private Dialog dialog;
    private HomeViewModel model;
    private SimpleBibleOps ops;
    /**
     * Static, so it is shared by every instance of the fragment and survives view recreation. The
     * first onCreateView builds it from the default book, chapter and verse integer resources.
     * updateContent falls back to it whenever a reference cannot be resolved, and displayVerse
     * compares against it to choose the fixed default text.
     */
    static String DEFAULT_REFERENCE;
    /**
     * Matched in onActivityResult. A RESULT_OK reply carrying a data Uri under this code replaces
     * the verse background directly with setImageURI, without going through Glide.
     */
    private static final int PICK_IMAGE_REQUEST = 1; // Código para seleccionar imagen
    private ImageView versiculoBackground; // ImageView de fondo del versículo
    private TextView versiculoText; // TextView del versículo
    private FusedLocationProviderClient fusedLocationClient;
    // The callback last registered for location updates; onDestroyView removes it.
    private LocationCallback locationCallback;
    private boolean voz;
    /**
     * Built in onCreateView. It receives every touch event on versiculoText through the last touch
     * listener registered there, and forwards pinch changes to ScaleGestureListener.
     */
    private ScaleGestureDetector scaleGestureDetector;
    private ImageButton fullscreenButton, shareButton;
    private boolean intentoUbicacionFallido = false;
    /**
     * Counts consecutive location retries for reintentarObtenerUbicacion. obtenerUbicacion resets
     * it to 0 once getLastLocation returns a non-null fix, so the limit applies only to an
     * unbroken run of failures.
     */
    private int intentosUbicacion = 0;
    // Set by the monitors just before their one retry, so a retry that fails again ends there.
    private volatile boolean reintentandoVersiculo, reintentandoFecha;
    /**
     * One request code is used for all three permission requests in this class.
     * onRequestPermissionsResult acts only on results that carry this code.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1001;
    /**
     * Reposts itself on handler after each run, so at most one pending copy exists at a time.
     * onDestroyView removes it, which ends the midnight loop.
     */
    private Runnable actualizarVersiculoRunnable;
    /**
     * Bound to the main looper, so the midnight runnable and the UI writes it triggers run on the
     * UI thread.
     */
    private Handler handler;
    /**
     * Needs onCreateView to have run first, since versiculoBackground is looked up there.
     * Glide.with(this) ties the request to this fragment's lifecycle, so a load still in flight is
     * dropped when the fragment is destroyed.
     */
    public void setBackgroundFromUrl(String imageUrl) {
        Glide.with(this)
                .load(imageUrl)
                .into(versiculoBackground);
    }
    private BuildConfig BuildConfig;
    /**
     * Created anew on every onResume. onActivityResult relaunches the update through whichever
     * instance onResume assigned last.
     */
    InAppUpdateHelper inAppUpdateHelper;
    @Override
    public void onAttach(@NonNull final Context context) {
        // The type check runs before the cast, so a host that lacks SimpleBibleOps fails here with
        // a clear message instead of failing later at the cast. Calling the factory's create
        // directly builds a fresh HomeViewModel on each attach instead of taking one from a
        // ViewModelStore. Its cached verse and cached day therefore live only as long as this
        // fragment instance.
        super.onAttach(context);
        if (!(context instanceof SimpleBibleOps)) {
            throw new ClassCastException("HomeScreen onAttach: Context must implement SimpleBibleOps");
        }
        ops = ((SimpleBibleOps) context);
        model = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())
                .create(HomeViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView must be assigned before initializeUI and updateContent, which both read it.
        rootView = inflater.inflate(R.layout.home_screen_gratis, container, false);
        // Obtener colores guardados desde SharedPreferences (modo versión gratis)
        SharedPreferences prefs = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The stored color is read with white as the default and then written back. Because apply
        // updates the in-memory preferences at once, the read further down, whose default is
        // black, finds this value. On a first run the key is missing, so the text ends up white
        // rather than black.
        textColor = prefs.getInt("textColor", Color.WHITE);
        // Guardar opcionalmente en SharedPreferences si deseas persistir
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("textColor", textColor); // Clave de texto
        editor.apply();

        // Uses ops, so it depends on onAttach having run. It also uses rootView from the line
        // above.
        initializeUI();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        // Configurar la solicitud de ubicación
        LocationRequest locationRequest = LocationRequest.create();
        // High accuracy with a 5 s interval. The callback below unregisters itself after its first
        // usable fix, so in practice this request yields a single location.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000); // 5 segundos
        // Configurar el callback para obtener actualizaciones de ubicación
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Location callbacks can arrive after the fragment is detached. Without this
                // guard, obtenerZonaHoraria would find a null context.
                if (!isAdded() || getContext() == null) {
                    Log.e(TAG, "Fragmento no adjunto, cancelando actualización de ubicación.");
                    return;
                }
                // Results with no locations are ignored here without scheduling a retry. Retries
                // come only from the availability callback below.
                if (locationResult != null && !locationResult.getLocations().isEmpty()) {
                    Location location = locationResult.getLastLocation();
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        // Usar las coordenadas para obtener la zona horaria
                        obtenerZonaHoraria(latitude, longitude);
                        // Detener actualizaciones de ubicación
                        fusedLocationClient.removeLocationUpdates(this);
                        return;
                    }
                }
            }

            @Override
            public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                // Each report of unavailability schedules one more obtenerUbicacion attempt. These
                // reports share intentosUbicacion with the other retry paths, so together they
                // stop after MAX_INTENTOS_UBICACION attempts.
                if (!locationAvailability.isLocationAvailable()) {
                    reintentarObtenerUbicacion();
                }
            }
        };
        // Verificar permisos
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Permiso concedido, solicitar actualizaciones de ubicación
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        } else {
            // Solicitar permiso al usuario
            ActivityCompat.requestPermissions(
                    requireActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE
            );
        }
        // Only the first onCreateView in the process computes the reference, because the field is
        // static. Later views reuse it.
        if (DEFAULT_REFERENCE == null) {
            // Garantiza una referencia por defecto válida tras la primera llamada a onCreateView
            Resources res = getResources();
            DEFAULT_REFERENCE = Verse.createReference(
                    res.getInteger(R.integer.default_book_number),
                    res.getInteger(R.integer.default_chapter_number),
                    res.getInteger(R.integer.default_verse_number));
            Log.d(TAG, "onCreateView: DEFAULT_VERSE_REFERENCE[" + DEFAULT_REFERENCE + "]");
        }
        // An empty reference makes updateContent choose the verse from the day of the year. It
        // runs after inflation because displayVerse writes into rootView.
        updateContent(""); // Initialize content

        // These two views are read by the fetch threads, the touch handlers and the share code.
        // Everything that touches them has to run after this lookup.
        versiculoBackground = rootView.findViewById(R.id.versiculoBackground);
        versiculoText = rootView.findViewById(R.id.versiculoText);
        // Asegúrate de que el versiculoText no es nulo
        if (versiculoText == null) {
            Log.e(TAG, "versiculoText no se encontró en el XML.");
        } else {
            // The black default applies only if the key is absent. The write near the top of this
            // method stores a value first, so the key is always present by this point.
            int savedColor = prefs.getInt("textColor", Color.BLACK); // Color predeterminado: negro
            versiculoText.setTextColor(savedColor);
        }
        changeBackgroundButton = rootView.findViewById(R.id.changeBackgroundButton);
        fullscreenButton = rootView.findViewById(R.id.fullscreenButton);
        ImageButton Color_Button = rootView.findViewById(R.id.Color_Button);
        // Configurar listeners de botones (DESPUÉS de obtener las referencias)
        setupButtons();
        // **AGREGAR  VERSÍCULO AL INICIAR LA APLICACIÓN**
        handler = new Handler(Looper.getMainLooper());
        // Compares "ultimaFecha" against today's date, formatted yyyy-MM-dd in the device default
        // zone. It fetches only when the two differ, and reuses the editor captured above to store
        // the new date. It then schedules itself for the next midnight in the country zone. For
        // example, at 22:30 in that zone the delay is 5,400,000 ms (1.5 h). The date check uses
        // the device zone, while the delay uses the locale-derived zone.
        actualizarVersiculoRunnable = () -> {
            // Obtener la última fecha guardada en SharedPreferences
            String ultimaFecha = prefs.getString("ultimaFecha", "");
            // Obtener la fecha de hoy
            String hoy = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            // Si la fecha ha cambiado, actualizar el versículo
            if (!hoy.equals(ultimaFecha)) {
                // Returns at once. The network work happens on the thread that
                // obtenerVersiculoDelDia starts, so this runnable never blocks the main looper.
                obtenerVersiculoDelDia();
                // Guardar la nueva fecha en SharedPreferences
                editor.putString("ultimaFecha", hoy);
                editor.apply();
            }
            // Obtener la zona horaria del país
            String zonaHoraria = obtenerZonaHorariaDelPais();
            // Calcular el tiempo hasta la medianoche basado en la zona horaria
            long tiempoHastaMedianoche = calcularTiempoHastaMedianoche(zonaHoraria);

            // Programar la próxima ejecución basada en la zona horaria
            handler.postDelayed(actualizarVersiculoRunnable, tiempoHastaMedianoche);
        };

        // Iniciar la primera ejecución
        handler.post(actualizarVersiculoRunnable);

        // Drags the verse text with one finger by applying the change in raw screen coordinates
        // since the previous event, then re-anchoring. For example, a move from rawX 300 to 320
        // shifts the view 20 px right, and the next move is measured from 320. With two pointers,
        // the text size is scaled by the ratio of finger distances: 40 px with the distance
        // growing from 100 to 150 gives 60 px.
        versiculoText.setOnTouchListener(new View.OnTouchListener() {
            private float xCoOrdinate, yCoOrdinate;
            private float initialDistance;
            private float initialTextSize;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Para mover el texto
                        xCoOrdinate = event.getRawX();
                        yCoOrdinate = event.getRawY();
                        // Para control del tamaño
                        if (event.getPointerCount() == 2) {
                            initialDistance = getDistance(event);
                            initialTextSize = versiculoText.getTextSize();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Mover el texto
                        if (event.getPointerCount() == 1) {
                            float deltaX = event.getRawX() - xCoOrdinate;
                            float deltaY = event.getRawY() - yCoOrdinate;

                            // Actualiza la posición del TextView
                            v.setX(v.getX() + deltaX);
                            v.setY(v.getY() + deltaY);

                            xCoOrdinate = event.getRawX();
                            yCoOrdinate = event.getRawY();
                        }
                        // Hacer el texto más grande o pequeño
                        if (event.getPointerCount() == 2) {
                            float newDistance = getDistance(event);
                            // The ratio is relative to the spacing and size captured at
                            // ACTION_DOWN, not to the previous move. A pinch therefore scales from
                            // its starting size rather than compounding.
                            float scaleFactor = newDistance / initialDistance;
                            float newTextSize = initialTextSize * scaleFactor;
                            versiculoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize); // Escala el texto
                        }
                        break;
                }
                // Returning true consumes every event, so the text view's own click or long-press
                // handling never receives these touches.
                return true;
            }

            // Método para calcular la distancia entre dos puntos cuando son dos dedos
            private float getDistance(MotionEvent event) {
                // Straight-line distance between pointers 0 and 1 in view coordinates. Fingers at
                // (0,0) and (30,40) give 50.
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }
        });
        // Inicializamos el ScaleGestureDetector para el zoom
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener());
        // A View holds a single OnTouchListener, so this registration supersedes the
        // drag-and-pinch listener above. From here on, touches on versiculoText go only to the
        // scale detector and are all consumed.
        versiculoText.setOnTouchListener((v, event) -> {
            scaleGestureDetector.onTouchEvent(event);
            return true;
        });
        // If permission is already granted, this starts the getLastLocation path, which runs
        // alongside the updates requested above. Either path may deliver coordinates to
        // obtenerZonaHoraria.
        verificarPermisosUbicacion();
        // Fetches the network verse right away, independent of the date check in the midnight
        // runnable. The runnable may start a second request for the same day when the stored date
        // is stale.
        obtenerVersiculoDelDia();
        ops.showNavigationView();
        // These lookups have no null checks, so each id must exist in home_screen_gratis. The
        // settings and share ids are wired again here after initializeUI, and these later
        // listeners are the ones that stay.
        rootView.findViewById(R.id.scr_home_action_settings).setOnClickListener(v -> handleActionSettings());
        rootView.findViewById(R.id.scr_home_action_share).setOnClickListener(v -> handleActionShare());
        rootView.findViewById(R.id.shareButton).setOnClickListener(v -> shareButton());
        rootView.findViewById(R.id.Color_Button).setOnClickListener(v -> Color_Button());
        rootView.findViewById(R.id.changeBackgroundButton).setOnClickListener(v -> changeBackgroundButton());
        rootView.findViewById(R.id.fullscreenButton).setOnClickListener(v -> fullscreenButton());
        rootView.findViewById(R.id.Anterior_Button).setOnClickListener(v -> Anterior_Button());
        return rootView;
    }
    private void initializeUI() {
        // Guards against a call before inflation. In this class it is called only after rootView
        // is assigned.
        if (rootView == null) {
            Log.e(TAG, "rootView es null en initializeUI");
            return;
        }
        LottieAnimationView button_main = rootView.findViewById(R.id.main_button);
        if (button_main != null) {
            // Enables merge-path support in the Lottie renderer, which some animations need to
            // draw correctly on newer Android versions.
            button_main.enableMergePathsForKitKatAndAbove(true);
            button_main.setOnClickListener(v -> mostrarDialogoProfesional());
        } else {
            Log.e(TAG, "main_button no encontrado en home_screen.xml");
        }
        // Detectar el modo de la app
        boolean isDarkMode = (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        // Aplicar color dinámicamente a la animación
        button_main.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR,
                new LottieValueCallback<>(isDarkMode ? 0xFFFFEB3B : 0xFF3F51B5) // Amarillo o índigo
        );
        View scr_home_action_settings = rootView.findViewById(R.id.scr_home_action_settings);
        View scr_home_action_share = rootView.findViewById(R.id.scr_home_action_share);

        if (scr_home_action_settings != null) {
            scr_home_action_settings.setOnClickListener(v -> handleActionSettings());
        }
        if (scr_home_action_share != null) {
            scr_home_action_share.setOnClickListener(v -> handleActionShare());
        }
        ops.showNavigationView();
    }
    /**
     * Builds today's 00:00:00.000 in the given zone, adds one day, and subtracts the current
     * instant. At 23:59:30 the result is 30,000 ms. TimeZone.getTimeZone returns GMT for an
     * unknown ID, so a bad ID shifts the schedule instead of failing. Adding a calendar day keeps
     * wall-clock midnight even across a daylight-saving change.
     */
    private long calcularTiempoHastaMedianoche(String zonaHoraria) {
        TimeZone timeZone = TimeZone.getTimeZone(zonaHoraria); // Usar la zona horaria proporcionada
        // Definir el tiempo actual en la zona horaria local o específica
        Calendar ahora = Calendar.getInstance(timeZone);
        // Definir la medianoche en la zona horaria especificada
        Calendar medianoche = Calendar.getInstance(timeZone);
        medianoche.set(Calendar.HOUR_OF_DAY, 0);
        medianoche.set(Calendar.MINUTE, 0);
        medianoche.set(Calendar.SECOND, 0);
        medianoche.set(Calendar.MILLISECOND, 0);
        // Agregar un día al valor actual de medianoche
        medianoche.add(Calendar.DAY_OF_YEAR, 1);
        // Calcular la diferencia en milisegundos entre la medianoche y el tiempo actual
        return medianoche.getTimeInMillis() - ahora.getTimeInMillis();
    }
    /**
     * Multiplies the current pixel size by the detector's per-event factor. The result is applied
     * only when it lies strictly between 10 and 100 px. For example, 50 px times 1.1 gives 55,
     * which is applied. 95 times 1.1 gives 104.5, which is rejected, so the size stays at 95
     * instead of being clamped to a bound.
     */
    private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float newSize = versiculoText.getTextSize() * scaleFactor;

            // Limitar el tamaño mínimo y máximo del texto
            if (newSize > 10 && newSize < 100) {
                versiculoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize); // Aplicar el nuevo tamaño
            }
            // Returning true marks the event as handled, so the detector measures the next factor
            // from this event rather than from the start of the pinch.
            return true;
        }
    }
    private void obtenerUbicacion() {
        // Called from delayed retries that may fire after the view is gone. This check stops the
        // chain before any Activity-bound call is made.
        if (!isAdded() || getContext() == null) {
            Log.e(TAG, "Fragmento no adjunto, cancelando actualización de ubicación.");
            return;
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The success listener is registered against the activity, so Play services drops it
            // when that activity stops. A fix that arrives late is then never delivered.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(requireActivity(), location -> {
                        if (!isAdded() || getContext() == null) {
                            Log.e(TAG, "Fragmento no adjunto, cancelando actualización de ubicación.");
                            return;
                        }
                        // A null last location is normal when the device has no recent fix. That
                        // case is handed to requestNewLocation, which asks for fresh updates
                        // instead of giving up.
                        if (location != null) {
                            double latitud = location.getLatitude();
                            double longitud = location.getLongitude();
                            // Obtener la zona horaria solo con la ubicación válida
                            obtenerZonaHoraria(latitud, longitud);
                            // Reinicia los intentos cuando se obtiene la ubicación
                            intentosUbicacion = 0;
                        } else {
                            Log.e(TAG, "Ubicación no disponible. Intentando obtener nueva ubicación...");
                            // Intentar obtener nuevamente la ubicación si no fue devuelta la ubicación
                            requestNewLocation();
                        }
                    })
                    .addOnFailureListener(e -> Log.e(TAG, "Error al obtener la ubicación: " + e.getMessage()));
        } else {
            // Permission dialogs need a live activity. Without this check, requireActivity would
            // throw when the fragment is detached.
            if (!isAdded() || getActivity() == null) {
                Log.e(TAG, "No se puede solicitar permisos, actividad no disponible.");
                return;
            }
            // Solicitar permisos si no se tienen
            ActivityCompat.requestPermissions(
                    requireActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE
            );
        }
    }
    private void requestNewLocation() {
        // The fastest interval of 2 s lets the client deliver sooner than the 5 s interval when
        // another app is already receiving fixes.
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(5000) // 5 segundos
                .setFastestInterval(2000); // Mínimo 2 segundos
        // A retry replaces the callback still registered from an earlier request.
        if (locationCallback != null) fusedLocationClient.removeLocationUpdates(locationCallback);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                // A detached fragment unregisters the callback on its first delivery instead of
                // leaving location updates running.
                if (!isAdded() || getContext() == null) {
                    Log.e(TAG, "Fragmento no adjunto, deteniendo actualización de ubicación.");
                    fusedLocationClient.removeLocationUpdates(this);
                    return;
                }
                // An empty result schedules a retry that runs through obtenerUbicacion and its
                // getLastLocation path. A non-empty result whose last location is null does
                // neither, and the updates simply continue.
                if (locationResult.getLocations().size() > 0) {
                    Location location = locationResult.getLastLocation();
                    if (location != null) {
                        double latitud = location.getLatitude();
                        double longitud = location.getLongitude();
                        obtenerZonaHoraria(latitud, longitud);
                        // Detener el seguimiento de ubicación
                        fusedLocationClient.removeLocationUpdates(this); // Detener después de obtener la ubicación
                    }
                } else {
                    Log.e(TAG, "Ubicación aún no disponible, reintentando...");
                    // Reintentar obtener la ubicación después de un breve retraso
                    reintentarObtenerUbicacion();
                }
            }
        };
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates are delivered on the main looper, so the callback runs on the UI thread and
            // can check isAdded safely.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        } else {
            Log.e(TAG, "Permiso de ubicación no concedido.");
        }
    }
    private void reintentarObtenerUbicacion() {
        // Pre-increment: starting from 0, calls 1 to 5 each post obtenerUbicacion after 2 s, and
        // call 6 shows the toast. Each retry uses its own new Handler, so
        // handler.removeCallbacksAndMessages in onDestroyView does not cancel these. They are
        // stopped by the isAdded check in obtenerUbicacion.
        if (++intentosUbicacion <= MAX_INTENTOS_UBICACION) {
            new Handler(Looper.getMainLooper()).postDelayed(this::obtenerUbicacion, 2000); // Reintentar después de 2 segundos
        } else {
            Log.e(TAG, "Se alcanzó el número máximo de intentos para obtener la ubicación.");
            // The toast needs a context. When the fragment is gone, the failure is only logged.
            if (isAdded() && getContext() != null) {
                Toast.makeText(getContext(), "No se pudo obtener la ubicación después de varios intentos.", Toast.LENGTH_LONG).show();
            }
        }
    }
    private void obtenerZonaHoraria(double latitud, double longitud) {
        // The context is captured on the calling thread before the worker starts. The Geocoder
        // keeps a valid context even if the fragment detaches mid-lookup.
        Context context = getContext();
        if (context == null) {
            Log.e(TAG, "Error: Contexto nulo, no se puede inicializar Geocoder.");
            return;
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        // getFromLocation blocks on the network, so it runs off the main thread.
        new Thread(() -> {
            try {
                // Asks for at most one address. An empty or null list leads to the log branch, and
                // an IOException from the network lookup lands in the catch below.
                List<Address> addresses = geocoder.getFromLocation(latitud, longitud, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    String pais = addresses.get(0).getCountryName();
                    // The logged zone comes from the device locale through
                    // obtenerZonaHorariaDelPais, not from the geocoded address. The coordinates
                    // only decide whether a lookup is attempted and logged.
                    String zonaHoraria = obtenerZonaHorariaDelPais(); // Zona horaria según el país de la configuración regional
                    // Mostrar la zona horaria en el Log
                    Log.d(TAG, "Zona horaria detectada: " + zonaHoraria);
                } else {
                    Log.e(TAG, "No se encontraron direcciones para la ubicación.");
                }
            } catch (IOException e) {
                Log.e(TAG, "Error al obtener la zona horaria: " + e.getMessage(), e);
            }
        }).start();
    }
    // Mapeo detallado de países y zonas horarias
    private String obtenerZonaHorariaDelPais() {
        // Takes the region part of the default locale. "es_MX" gives "MX" and so
        // "America/Mexico_City", while a locale with no region gives an empty code and falls to
        // the default branch.
        String countryCode = Locale.getDefault().getCountry();
        switch (countryCode) {
            case "AR":
                return "America/Argentina/Buenos_Aires";
            case "BO":
                return "America/La_Paz";
            case "BZ":
                return "America/Belize";
            case "CL":
                return "America/Santiago";
            case "CO":
                return "America/Bogota";
            case "CR":
                return "America/Costa_Rica";
            case "CU":
                return "America/Havana";
            case "DO":
                return "America/Santo_Domingo";
            case "EC":
                return "America/Guayaquil";
            case "ES":
                return "Europe/Madrid";
            case "GQ":
                return "Africa/Malabo";
            case "GT":
                return "America/Guatemala";
            case "HN":
                return "America/Tegucigalpa";
            case "HT":
                return "America/Port-au-Prince";
            case "MX":
                return "America/Mexico_City";
            case "NI":
                return "America/Managua";
            case "PA":
                return "America/Panama";
            case "PE":
                return "America/Lima";
            case "PH":
                return "Asia/Manila";
            case "PR":
                return "America/Puerto_Rico";
            case "PY":
                return "America/Asuncion";
            case "SV":
                return "America/El_Salvador";
            case "UY":
                return "America/Montevideo";
            case "VE":
                return "America/Caracas";
            case "US":
                // Mapeo específico por estado para EE.UU.
                String estado = obtenerEstadoDeEEUU();
                // obtenerEstadoDeEEUU always returns "CA", so a US locale always resolves to
                // America/Los_Angeles.
                switch (estado) {
                    case "CA": // California
                        return "America/Los_Angeles";
                    case "TX": // Texas
                        return "America/Chicago";
                    case "NV": // Nevada
                        return "America/Los_Angeles";
                    case "AZ": // Arizona
                        return "America/Phoenix"; // Nota: Arizona no usa horario de verano.
                    default:
                        return "America/New_York"; // Zona predeterminada (Costa Este)
                }
            default:
                // Usar zona horaria del dispositivo si no se reconoce el país.
                return TimeZone.getDefault().getID();
        }
    }
    private String obtenerEstadoDeEEUU() {
        // Valor fijo: el estado no se determina a partir de la ubicación.
        return "CA"; // "California".
    }
    private void verificarPermisosUbicacion() {
        // The permission result comes back asynchronously. When granted, obtenerUbicacion runs
        // from onRequestPermissionsResult, not from here.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Solicitar permiso si no está concedido
            ActivityCompat.requestPermissions(
                    requireActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE
            );
        } else {
            // Si ya tiene permiso, obtener la ubicación
            obtenerUbicacion();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes still pass to the superclass above but are otherwise
        // ignored.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Only fine location is ever requested, so the first result is the only one checked.
            // An empty array, which Android sends when the request is interrupted, counts as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permiso concedido, obtener la ubicación
                obtenerUbicacion();
            } else {
                Log.e(TAG, "Permiso de ubicación denegado.");
            }
        }
    }
    private void obtenerVersiculoDelDia() {
        // The flag is read and cleared before any early return, so it applies to exactly one call.
        // Trace: the first call fails and monitorizarConexion sets the flag. The retry reads true
        // and clears it. If the retry fails too, esReintento is true, no further monitor starts,
        // and the chain ends after two attempts.
        boolean esReintento = reintentandoVersiculo;
        reintentandoVersiculo = false;
        // This check only reflects whether a network is reported as connected. A reachable network
        // that cannot reach the server still proceeds and fails inside the thread.
        if (!isConnectedToInternet()) {
            if (isAdded() && getActivity() != null) {
                // Posted to the UI thread because this method is also entered from the monitor's
                // background thread.
                getActivity().runOnUiThread(() -> versiculoText.setText("No hay conexión a Internet."));
            }
            return;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The date is formatted in the device zone. Near midnight it can differ from the day in
        // the country zone that the runnable uses to schedule itself.
        dateFormat.setTimeZone(TimeZone.getDefault()); // Asegura que usamos la zona horaria del dispositivo
        String fecha = dateFormat.format(new Date());
        // URL del script PHP en el servidor remoto
        String scriptUrl = Servidores.url("https://versiculos.example/CHATGPT_3.5/versiculos.php?accion=buscar_versiculo&fecha=") + fecha;
        // The request runs off the main thread, since HttpURLConnection blocks and Android forbids
        // network I/O on the UI thread.
        new Thread(() -> {
            try {
                URL url = new URL(scriptUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Connect and read each time out after 3 s. A SocketTimeoutException lands in the
                // catch and starts the one-shot retry.
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String inputLine;
                StringBuilder response = new StringBuilder();
                // readLine drops line breaks, so a multi-line JSON body is joined into one line
                // before parsing. JSON tolerates this.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                // Procesar la respuesta JSON
                if (response.length() > 0) {
                    // getString throws JSONException when either key is missing. Unlike the date
                    // lookup, a partial response is treated as a failure and triggers the retry
                    // path.
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    String versiculo = jsonResponse.getString("versiculo");
                    String referencia = jsonResponse.getString("referencia");
                    if (isAdded() && getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            // Verse and reference are shown on two lines. Because the work is
                            // posted, the isAdded check and the actual write are not atomic.
                            versiculoText.setText(versiculo + "\n" + referencia);
                        });
                    }
                } else {
                    if (isAdded() && getActivity() != null) {
                        getActivity().runOnUiThread(() -> versiculoText.setText("No se pudo obtener el versículo."));
                    }
                }
            } catch (Exception e) {
                // A first failure, parse errors included, goes to monitorizarConexion. That method
                // calls this one again after 500 ms when a network is reported; a failed retry
                // stops there.
                e.printStackTrace();
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        versiculoText.setText("Conexión débil o error al cargar el versículo.");
                    });
                }
                // Segunda verificación de conexión en segundo plano
                if (!esReintento) monitorizarConexion();
            }
        }).start();
    }
    /**
     * Writes the view directly, so callers must already be on the main thread.
     */
    private void mostrarError(String mensaje) {
        versiculoText.setText(mensaje);
    }
    private void monitorizarConexion() {
        new Thread(() -> {
            try {
                // Waits 500 ms before checking the network again. An interruption is logged and
                // the check proceeds immediately.
                Thread.sleep(500); // Esperar 500ms
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Stops the retry if the fragment left during the wait. Without this check,
            // getActivity would be null below.
            if (!isAdded() || getActivity() == null) {
                Log.e(TAG, "Fragmento no adjunto, no se puede actualizar la UI.");
                return;
            }
            if (isConnectedToInternet()) {
                // Set immediately before the synchronous call on this thread, so
                // obtenerVersiculoDelDia reads it as its retry marker.
                reintentandoVersiculo = true;
                obtenerVersiculoDelDia(); // Reintentar cargar el versículo
            } else {
                getActivity().runOnUiThread(() -> versiculoText.setText("No hay conexión a Internet."));
            }
        }).start();
    }
    private boolean isConnectedToInternet() {
        // A detached fragment reports no connection, which makes the fetch methods return early
        // without touching the UI.
        if (getActivity() == null) return false;
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // True only when an active network exists and reports connected. This does not test
            // whether any server can actually be reached.
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }
    public void buscarVersiculoPorFecha(String fecha) {
        // Follows the same one-shot retry scheme as obtenerVersiculoDelDia, but keyed on
        // reintentandoFecha. A daily retry and a date retry therefore do not consume each other's
        // flag.
        boolean esReintento = reintentandoFecha;
        reintentandoFecha = false;
        if (!isConnectedToInternet()) {
            if (isAdded() && getActivity() != null) {
                getActivity().runOnUiThread(() -> versiculoText.setText("No hay conexión a Internet."));
            }
            return;
        }
        // Uri.encode percent-escapes the picked date, so characters such as '/' or spaces cannot
        // break the query string.
        String scriptUrl = Servidores.url("https://versiculos.example/CHATGPT_3.5/versiculos.php?accion=buscar_versiculo&fecha=") + Uri.encode(fecha);
        new Thread(() -> {
            HttpURLConnection connection = null;
            BufferedReader in = null;
            try {
                URL url = new URL(scriptUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                // Verificar código de respuesta
                int responseCode = connection.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    if (isAdded() && getActivity() != null) {
                        getActivity().runOnUiThread(() -> Toast.makeText(requireContext(), "Error en la respuesta del servidor: " + responseCode, Toast.LENGTH_SHORT).show());
                    }
                    // Returning here still runs the finally block, which disconnects. A server
                    // error shows only a toast and never starts the connection retry.
                    return;
                }
                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder response = new StringBuilder();
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                // Procesar JSON
                JSONObject jsonResponse = new JSONObject(response.toString());
                // optString supplies a fallback text when a key is missing. A body with only
                // "versiculo" still shows the verse, followed by the "Sin referencia" line.
                String versiculo = jsonResponse.optString("versiculo", "No hay versículo disponible");
                String referencia = jsonResponse.optString("referencia", "Sin referencia");

                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> versiculoText.setText(versiculo + "\n" + referencia));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> versiculoText.setText("Error al buscar versículo. Verifique su conexión."));
                }
                // Segunda verificación de conexión, solo tras el primer intento
                if (!esReintento) monitorizarConexionPorFecha(fecha);
            } finally {
                // The finally block closes the reader and releases the connection on every path,
                // including the early return for a non-200 status.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
    /**
     * Waits 500 ms, then either re-sends the same date with reintentandoFecha set or shows the
     * offline text. The UI write is guarded against detachment, but the network check is not.
     */
    private void monitorizarConexionPorFecha(String fecha) {
        new Thread(() -> {
            try {
                Thread.sleep(500); // Esperar 500ms
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (isConnectedToInternet()) {
                reintentandoFecha = true;
                buscarVersiculoPorFecha(fecha); // Reintentar la búsqueda
            } else {
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> versiculoText.setText("No hay conexión a Internet."));
                }
            }
        }).start();
    }
    @Override
    public void onImageSelected(Uri imageUri) {
        // Glide loads the Uri with its default scaling for versiculoBackground.
        Glide.with(this).load(imageUri).into(versiculoBackground);
    }

    @Override
    public void onImageSelected(String imagePath) {
        // The path-string overload adds fitCenter. The whole image stays visible with its aspect
        // ratio kept, which can leave empty bands.
        Glide.with(this)
                .load(imagePath)
                .fitCenter() // Mantiene proporciones en pantalla completa
                .into(versiculoBackground);
    }

    /**
     * Polls about every 500 ms while offline. Each check that finds no connection starts a new
     * thread that repeats the wait. Once online, it shows a toast and opens
     * ChangeBackgroundDialogFragment as a child fragment.
     */
    private void monitorizarConexionParaFondos() {
        new Thread(() -> {
            try {
                Thread.sleep(500); // Esperar 500ms
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (isConnectedToInternet()) {
                // Dialogs and toasts must be created on the main thread, so both steps are posted
                // to the activity's UI thread.
                requireActivity().runOnUiThread(() -> {
                    Toast.makeText(getContext(), "Conexión restablecida. Cargando fondos...", Toast.LENGTH_LONG).show();
                    new ChangeBackgroundDialogFragment().show(getChildFragmentManager(), "ChangeBackgroundDialog");
                });
            } else {
                // Si aún no hay conexión, seguir monitorizando
                monitorizarConexionParaFondos();
            }
        }).start();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All four conditions are required. A cancelled picker, or a reply without data, leaves
        // the background unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri selectedImageUri = data.getData();
            versiculoBackground.setImageURI(selectedImageUri); // Cambiar el fondo del versículo
        }
        // Manejo del resultado de la actualización in-app
        if (requestCode == 100) { // REQUEST_CODE_UPDATE
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(requireContext(),
                        "Para continuar utilizando la aplicación Biblia Versión Original, es necesario que actualice a la última versión.",
                        Toast.LENGTH_LONG).show();
                inAppUpdateHelper.launchInAppUpdate(true);
            }
        }
    }
// Variable para almacenar el color del texto
    private int textColor = Color.WHITE;

    // Método para cambiar el color del texto
    private void setTextColor(int color) {
        // Updates the field, then the view, then the "textColor" preference. onCreateView reads
        // that key, so the chosen color also applies after the view is recreated.
        this.textColor = color; // Actualiza la variable de color

        // Verificar si versiculoText está inicializado correctamente
        if (versiculoText != null) {
            versiculoText.setTextColor(color); // Aplica el color al TextView
        } else {
            Log.e(TAG, "versiculoText es nulo al intentar cambiar el color.");
        }

        // Guardar el color seleccionado en SharedPreferences para persistencia
        SharedPreferences.Editor editor = requireContext()
                .getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit();
        editor.putInt("textColor", color);
        editor.apply();

        // Mensaje de depuración para verificar el color guardado
        Log.d(TAG, "Color guardado: " + color);
    }

    // Método para guardar el color en SharedPreferences
    private void saveTextColor(int color) {
        // Writes only the preference. The field and versiculoText keep their current color until
        // the next onCreateView reads the key.
        SharedPreferences.Editor editor = requireContext().getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        editor.putInt("textColor", color);
        editor.apply();
    }
    private void mostrarDialogoProfesional() {
        // Stored in the field, not a local, so onPause can dismiss this menu. The click lambdas
        // below also read the field, so they dismiss whatever dialog it holds when they run.
        dialog = new Dialog(requireContext());
        if (dialog.getWindow() != null) {
            // Bottom gravity with a transparent window background lets the layout's own shape show
            // as a panel anchored to the screen bottom.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_profesional_gratis);
        dialog.setCancelable(true);
        ImageButton Diccionario = dialog.findViewById(R.id.dicc);
        LinearLayout Diccionario_2 = dialog.findViewById(R.id.dicc_2);
        ImageButton nota = dialog.findViewById(R.id.nota);
        LinearLayout nota_2 = dialog.findViewById(R.id.nota_2);
        ImageButton btnCapitulo = dialog.findViewById(R.id.biblia);
        LinearLayout btnCapitulo_2 = dialog.findViewById(R.id.biblia_2);
        LinearLayout btnchat_2 = dialog.findViewById(R.id.chatgt_2);
        ImageButton btnchat = dialog.findViewById(R.id.chatgt);
        ImageButton error = dialog.findViewById(R.id.error);
        LinearLayout error_2 = dialog.findViewById(R.id.error_2);
        // Each menu entry exists as an icon button and a row layout. Both are null-checked and
        // wired to the same action, so a layout that omits either one still works.
        if (error_2 == null) {
            Log.e(TAG, "Error: El botón GPT es null en dialog_profesional.xml");
        }
        if (error == null) {
            Log.e(TAG, "Error: El botón voz es null en dialog_profesional.xml");
        }
        if (error_2 != null) {
            error_2.setOnClickListener(v -> {
                dialog.dismiss();
                  startActivity(new Intent(getActivity(), ErrorBiblicoActivity_GRATIS.class));
            });
        }
        if (error != null) {
            error.setOnClickListener(v -> {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), ErrorBiblicoActivity_GRATIS.class));
            });
        }
        if (Diccionario != null) {
            Diccionario.setOnClickListener(v -> {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), DictionaryActivity_prueba.class));
            });
        }
        if (Diccionario_2 != null) {
            Diccionario_2.setOnClickListener(v -> {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), DictionaryActivity_prueba.class));
            });
        }
        if (nota != null) {
            nota.setOnClickListener(v -> {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), MainActivitynote_gratis.class));
            });
        }
        if (nota_2 != null) {
            nota_2.setOnClickListener(v -> {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), MainActivitynote_gratis.class));
            });
        }
        // Unlike the other entries this lookup is not null-checked, so dialog_profesional_gratis
        // must contain audio_evangelios or opening the menu throws.
        dialog.findViewById(R.id.audio_evangelios).setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(getActivity(), MainActivity2.class));
        });
        if (btnCapitulo != null) {
            btnCapitulo.setOnClickListener(v -> {
                dialog.dismiss();
                // The menu is dismissed before navigating, so it does not stay over the chapter
                // screen.
                handleActionChapter();
            });
        }
        if (btnCapitulo_2 != null) {
            btnCapitulo_2.setOnClickListener(v -> {
                dialog.dismiss();
                handleActionChapter();
            });
        }
        if (btnchat != null) {
            btnchat.setOnClickListener(v -> {
                dialog.dismiss();
             dialog_chat();
            });
        }
        if (btnchat_2 != null) {
            btnchat_2.setOnClickListener(v -> {
                dialog.dismiss();
                dialog_chat();
            });
        }
        // Voz
        ImageButton btnvoz = dialog.findViewById(R.id.voz);
        LinearLayout btnvoz_2 = dialog.findViewById(R.id.voz_2);
        if (btnvoz != null) {
            btnvoz.setOnClickListener(v -> {
                dialog.dismiss();
                dialog_voice();
            });
        }
        if (btnvoz_2 != null) {
            btnvoz_2.setOnClickListener(v -> {
                dialog.dismiss();
                dialog_voice();
            });
        }
        // Mapa bíblico
        ImageButton btnArca = dialog.findViewById(R.id.mapa_biblia);
        LinearLayout btnArca_2 = dialog.findViewById(R.id.mapa_biblia_2);

        if (btnArca == null) {
            Log.e(TAG, "Error: El botón arca es null en dialog_profesional.xml");
        }
        if (btnArca_2 == null) {
            Log.e(TAG, "Error: El botón arca es null en dialog_profesional.xml");
        }
        if (btnArca != null) {
            btnArca.setOnClickListener(v -> {
                dialog.dismiss();
                dialogo_mapa();
            });
        }
        if (btnArca_2 != null) {
            btnArca_2.setOnClickListener(v -> {
                dialog.dismiss();
                dialogo_mapa();
            });
        }
        dialog.show();
        // Size and dim are applied after show. The dialog stretches to full width with content
        // height and dims the screen behind it by half.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.5f;
            dialog.getWindow().setAttributes(layoutParams);
        }

    }
    private void dialogo_mapa() {
        // A local Dialog shadows the field, so onPause does not dismiss this one; it stays open
        // until one of its two buttons is tapped. This lock pattern repeats in dialog_voice,
        // dialog_chat and the show* dialogs below.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mapa);
        Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps are both disabled. The only ways out are "salir", which
        // just closes, and "desbloquear", which opens OnboardingScreen_Open.
        dialog.setCancelable(false);
        // Configurar acciones de botones manualmente
        dialog.findViewById(R.id.salir).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.desbloquear).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), OnboardingScreen_Open.class);
            startActivity(intent);
            dialog.dismiss();
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
    private void dialog_voice() {
        // Same locked pattern as dialogo_mapa, with dialog_voice and its own salir_voice and
        // desbloquear_voice ids.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_voice);
        Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        // Configurar acciones de botones manualmente
        dialog.findViewById(R.id.salir_voice).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.desbloquear_voice).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), OnboardingScreen_Open.class);
            startActivity(intent);
            dialog.dismiss();
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
    private void dialog_chat() {
        // Same locked pattern as dialogo_mapa, with dialog_chat and its salir_chat and
        // desbloquear_chat buttons.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_chat);
        Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        // Configurar acciones de botones manualmente
        dialog.findViewById(R.id.salir_chat).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.desbloquear_chat).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), OnboardingScreen_Open.class);
            startActivity(intent);
            dialog.dismiss();
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
    private void updateContent(@NonNull final String reference) {
        // A one-element array, because the anonymous Observer below needs an effectively final
        // holder while the chosen reference is reassigned after construction.
        String[] defaultReference = {reference};
        // DAY_OF_YEAR starts at 1, so on 1 January dailyReferences[1] is used. A day number equal
        // to or beyond the array length, such as 366 with 366 entries, falls back to
        // DEFAULT_REFERENCE.
        int dayNo = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        Log.d(TAG, "updateContent: reference = [" + reference + "], dayNo[" + dayNo + "]");
        if (reference.isEmpty()) {
            Verse verse = model.getCachedVerse();
            // A verse cached for the same day is shown without a database query. A cache from
            // another day, or from another fragment instance's model, leads to a fresh lookup.
            if ((verse != null) && (dayNo == model.getCachedVerseDay())) {
                Log.d(TAG, "updateContent: already cached verse for day[" + dayNo + "]");
                displayVerse(verse);
                return;
            }
            // If we are here it means that we do not have a cached verse or the cached verse
            // is not for the current day
            String[] dailyReferences = getResources().getStringArray(R.array.daily_verse_references);
            if ((dayNo >= 0) && (dayNo < dailyReferences.length)) {
                defaultReference[0] = dailyReferences[dayNo];
            } else {
                defaultReference[0] = DEFAULT_REFERENCE;
            }
        }
        // Every failure below reruns this method with DEFAULT_REFERENCE. These fallbacks end only
        // if the default reference itself validates and resolves.
        if (!Verse.validateReference(defaultReference[0])) {
            Log.e(TAG, "updateContent:", new IllegalArgumentException("reference[" + defaultReference[0] + "] not valid"));
            updateContent(DEFAULT_REFERENCE);
            return;
        }
        int[] parts = Verse.splitReference(defaultReference[0]);
        if (parts == null) {
            Log.e(TAG, "updateContent:", new IllegalArgumentException("invalid parts of reference[" + defaultReference[0] + "]"));
            updateContent(DEFAULT_REFERENCE);
            return;
        }
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // Each call, including each fallback, attaches a new observer to a new LiveData.
        model.getVerse(parts[0], parts[1], parts[2]).observe(getViewLifecycleOwner(),
                new Observer<EntityVerse>() {
                    @Override
                    public void onChanged(EntityVerse entityVerse) {
                        if (entityVerse == null) {
                            Log.e(TAG, "updateContent:", new IllegalArgumentException("no verse found for reference[" + defaultReference[0] + "]"));
                            updateContent(DEFAULT_REFERENCE);
                            return;
                        }
                        // The book comes from Book's cache by number. A verse whose book is not
                        // cached takes the default-reference fallback, just like a missing verse.
                        Book book = Book.getCachedBook(entityVerse.getBook());
                        if (book == null) {
                            Log.e(TAG, "updateContent:", new IllegalArgumentException("no book found for reference[" + defaultReference[0] + "]"));
                            updateContent(DEFAULT_REFERENCE);
                            return;
                        }
                        // Caching here the verse so I can immediately use it
                        // if the user wants to view the verse chapter
                        Verse verse = new Verse(entityVerse, book);
                        // The cached verse and its day number feed the same-day shortcut above and
                        // also handleActionBookmark and handleActionChapter.
                        model.setCachedVerse(verse);
                        model.setCachedVerseDay(dayNo);
                        displayVerse(verse);
                    }
                });
    }
    private void displayVerse(@NonNull final Verse verse) {
        Book book = verse.getBook();
        // Compared case-insensitively. The default reference is shown through its own fixed string
        // resource instead of the formatted template.
        if (verse.getReference().equalsIgnoreCase(DEFAULT_REFERENCE)) {
            Log.d(TAG, "displayVerse: displaying defaultReference[" + DEFAULT_REFERENCE + "]");
            displayDefaultVerse();
            return;
        }
        Log.d(TAG, "displayVerse: displaying reference[" + verse.getReference() + "]");
        // The template takes four arguments in this order: book name, chapter, verse number, verse
        // text. The result is parsed as HTML, so markup in the resource or in the verse text is
        // rendered.
        String verseHtml = String.format(getString(R.string.scr_home_verse_template),
                book.getName(), verse.getChapterNumber(), verse.getVerseNumber(), verse.getVerseText());

        Spanned spanned = HtmlCompat.fromHtml(verseHtml, HtmlCompat.FROM_HTML_MODE_COMPACT);
        TextView verseTextView = rootView.findViewById(R.id.scr_home_verse);
        verseTextView.setText(spanned);
    }
    private void displayDefaultVerse() {
        Log.d(TAG, "displayDefaultVerse:");
        Spanned spanned = HtmlCompat.fromHtml(getString(R.string.scr_home_verse_default),
                HtmlCompat.FROM_HTML_MODE_COMPACT);
        TextView verseTextView = rootView.findViewById(R.id.scr_home_verse);
        verseTextView.setText(spanned);
    }
    // Escucha clicks en los botones (configurado en onCreateView)
    private void handleActionSettings() {
        Log.d(TAG, "handleActionSettings:");
        // Looks up the NavController from the activity's main_nav_host_fragment, so this screen
        // must be hosted inside that navigation host.
        NavController controller = Navigation.findNavController(
                requireActivity(), R.id.main_nav_host_fragment);
        controller.navigate(R.id.nav_from_scr_home_to_scr_settings);
    }
    private void handleActionBookmark() {
        Verse verse = model.getCachedVerse();
        // Requires a verse cached by updateContent. Before the database lookup completes, a
        // bookmark request is only logged.
        if (verse == null) {
            Log.e(TAG, "handleActionBookmark: null cached verse");
            return;
        }
        Bundle bundle = new Bundle();
        // The bookmark destination receives the reference string under "ARG_STR_REFERENCE" as its
        // argument.
        bundle.putString("ARG_STR_REFERENCE", verse.getReference());
        Log.d(TAG, "handleActionBookmark: ARG_STR_REFERENCE [" + verse.getReference() + "]");
        NavHostFragment.findNavController(this)
                .navigate(R.id.nav_from_scr_home_to_scr_bookmark, bundle);
    }
    private void handleActionChapter() {
        Log.d(TAG, "handleActionChapter:");
        Bundle bundle = new Bundle();
        Verse verse = model.getCachedVerse();
        // Without a cached verse, the chapter screen opens at the default book and chapter
        // resources, so this action still navigates before the verse loads.
        if (verse == null) {
            Log.e(TAG, "handleActionChapter: null cached verse, will show default chapter");
            Resources res = getResources();
            bundle.putInt("ARG_INT_BOOK", res.getInteger(R.integer.default_book_number));
            bundle.putInt("ARG_INT_CHAPTER", res.getInteger(R.integer.default_chapter_number));
        } else {
            bundle.putInt("ARG_INT_BOOK", verse.getBookNumber());
            bundle.putInt("ARG_INT_CHAPTER", verse.getChapterNumber());
        }
        NavHostFragment.findNavController(this).navigate(R.id.nav_from_scr_home_to_scr_chapter, bundle);
        // Shown after navigating, so the daily-challenge dialog sits over the chapter screen, not
        // over home.
        showDialog_Book_Dia();
    }
    private void handleActionShare() {
        Log.d(TAG, "handleActionShare:");
        // Shares the locally loaded verse in scr_home_verse through ops.shareText. The network
        // verse in versiculoText is shared as an image by shareButton instead.
        TextView verse = rootView.findViewById(R.id.scr_home_verse);
        CharSequence text = verse.getText();
        ops.shareText(text.toString());
    }

    private void Anterior_Button() {
        // Crear una instancia del fragmento de selección de fecha
        FechaDialogFragment calendarDialogFragment = new FechaDialogFragment();
        // Configurar el listener para procesar la fecha seleccionada
        calendarDialogFragment.setOnFechaSeleccionadaListener((String fecha) -> {
            // The picker may return null or empty. Only a non-empty date starts the network
            // lookup.
            if (fecha != null && !fecha.isEmpty()) {
                // Llama al método buscarVersiculoPorFecha si la fecha es válida
                buscarVersiculoPorFecha(fecha);
            } else {
                // Informar al usuario sobre un problema con la fecha seleccionada
                Toast.makeText(getContext(), "Fecha no válida", Toast.LENGTH_SHORT).show();
            }
        });
        // Mostrar el diálogo del calendario
        calendarDialogFragment.show(getParentFragmentManager(), "CalendarDialog");
        // Runs right after the picker opens. Both this daily fetch and any later date fetch write
        // versiculoText, and whichever response arrives last stays on screen.
        obtenerVersiculoDelDia();
    }
private void fullscreenButton(){
    // Offline, nothing is launched. The full-screen activity is opened only when a network is
    // reported.
    if (!isConnectedToInternet()) {
        Toast.makeText(getContext(), "No hay conexión a Internet. Función limitada.", Toast.LENGTH_LONG).show();
        return;
    }
    Intent fullscreenIntent = new Intent(getContext(), MainActivity_versiculo_gratis.class);
    // Pasar el versículo a la nueva actividad
    String versiculo = versiculoText.getText().toString();
    fullscreenIntent.putExtra("versiculo", versiculo);
    // Obtener el fondo de la ImageView como Bitmap
    Drawable drawable = versiculoBackground.getDrawable();
    // Only a BitmapDrawable can be saved here. Other drawable types open the full-screen view with
    // the text extra alone.
    if (drawable instanceof BitmapDrawable) {
        Bitmap background = ((BitmapDrawable) drawable).getBitmap();
        try {
            // Guardar el Bitmap en un archivo temporal
            File cacheDir = getContext().getCacheDir();
            // A fixed file name in the internal cache. Each launch overwrites the previous image.
            File tempFile = new File(cacheDir, "background_temp.png");
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            background.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Generar una URI para el archivo
            Uri imageUri = FileProvider.getUriForFile(getContext(), "branofen.branofen.fileprovider", tempFile);
            fullscreenIntent.putExtra("imageUri", imageUri.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    } else {
        Log.e("Error", "El fondo no es un BitmapDrawable o es null");
    }
    startActivity(fullscreenIntent);
}
    private void Color_Button(){
        // Mostrar el diálogo personalizado
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The color choice is not offered. The dialog only explains the paid feature and closes
        // with its single button.
        builder.setTitle("Personaliza el color de tus versículos")
            .setMessage("Mejora tu experiencia con la versión FULL para cambiar el color de tus versículos. Accede a una paleta exclusiva de 60 colores para personalizar tus textos y compártelos para inspirar y fortalecer a quienes más lo necesitan.")
            .setPositiveButton("Entiendo", (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        // The background resource is applied after show. The default dialog frame is replaced by
        // dialog_background.
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
    }
    private void changeBackgroundButton(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Same informational pattern as Color_Button: a non-cancelable notice whose only button
        // dismisses it.
        builder.setTitle("Fondos para tus versículos")
                .setMessage("Desbloquea la versión PREMIUM para personalizar tus versículos con más de 500 fondos exclusivos y compártelos para inspirar y fortalecer a quienes más lo necesitan.")
                .setPositiveButton("Entiendo", (dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        // Cambiar fondo del diálogo
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

    }
    private void shareButton() {
        // Obtener el Bitmap del fondo actual
        Bitmap background = Bitmap.createBitmap(
                versiculoBackground.getWidth(), versiculoBackground.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);
        // Renders the background view as it currently appears, including its scaling, into the new
        // bitmap.
        versiculoBackground.draw(canvas); // Dibujar el fondo en el Canvas
        // Crear un Paint para el contorno negro
        TextPaint strokePaint = new TextPaint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(6f); // Grosor del contorno
        strokePaint.setAntiAlias(true);
        strokePaint.setTextAlign(Paint.Align.CENTER); // Centrar el texto horizontalmente
        strokePaint.setTextSize(versiculoText.getTextSize());
        strokePaint.setColor(Color.BLACK);
        // Crear un TextPaint para el texto principal
        TextPaint textPaint = new TextPaint();
         // The color comes from the "textColor" preference, with white as the default, not from
         // the view itself.
         int textColor = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE)
                        .getInt("textColor", Color.WHITE);
        textPaint.setColor(textColor); // Usar el color guardado del versiculoText
        textPaint.setTextSize(versiculoText.getTextSize());
        textPaint.setAntiAlias(true);
        // Agregar sombra al texto para un mayor contraste
        textPaint.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);
        // Calcular el área de texto con márgenes laterales
        int margin = 10; // Margen en píxeles
        // Leaves 10 px on each side. A 1080 px wide background wraps the text at 1060 px.
        int textWidth = background.getWidth() - (2 * margin);
        // The text is laid out centered over the whole image, using only its current size and
        // color. Any drag position of versiculoText on screen is not reproduced.
        StaticLayout staticLayout = new StaticLayout(
                versiculoText.getText().toString(),
                textPaint,
                textWidth, // Ancho del texto reducido
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0.0f,
                false
        );
        // Calcular posición vertical para centrar el texto
        float textY = (background.getHeight() - staticLayout.getHeight()) / 2f;
        // Dibujar el texto centrado
        canvas.save();
        canvas.translate(margin, textY); // Alinear el texto con el margen
        staticLayout.draw(canvas);
        canvas.restore();
        // Guardar la imagen con el texto
        try {
            // Written to the external cache dir with a fixed name. Each share overwrites the
            // previous image.
            File cacheDir = getContext().getExternalCacheDir();
            File tempFile = new File(cacheDir, "versiculo_compartido.png");
            FileOutputStream out = new FileOutputStream(tempFile);
            background.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            tempFile.setReadable(true, false);
            Uri finalUri = FileProvider.getUriForFile(getContext(), "branofen.branofen.fileprovider", tempFile);
            // Crear Intent para compartir
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Grants the receiving app temporary read access to the content URI. Without it, the
            // chosen target could not open the PNG.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, finalUri);
            String shareText = "Disfruta este versículo y descarga nuestra app de la Biblia Versión Original aquí: https://play.google.com/store/apps/details?id=branofen.branofen";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // Iniciar el compartir
            startActivity(Intent.createChooser(shareIntent, "Compartir versículo"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void handleActionchatGPT() {
        // A thin wrapper that only opens the advantages dialog.
        showDialogVentajas();
    }
    private void handleActionBiblia() {
        showDialog_biblia();
    }
    private void handleActionNOTE() {
    // Starts the notes activity directly, without any upsell dialog.
    startActivity  (new Intent(getActivity(), MainActivitynote_gratis.class));
    }
    private void showDialogVentajas() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_header_polygon); // XML del diálogo
        Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Fondo transparente
        dialog.setCancelable(false);
        // "cerrar" is the only exit from this dialog. It closes the dialog and opens
        // OnboardingScreen_Open in the same tap.
        dialog.findViewById(R.id.cerrar).setOnClickListener(v -> {

            dialog.dismiss();
            Intent intent = new Intent(getActivity(), OnboardingScreen_Open.class);
            startActivity(intent);
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
    private void showDialog_Book_Dia() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_book_day);
        Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // Configurar acciones de botones manualmente
        dialog.findViewById(R.id.btnComenzarDesafio).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btnDesbloquearSinDesafio).setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(getActivity(), OnboardingScreen_Open.class);
            startActivity(intent);
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
    private void showDialog_biblia() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_biblia);
        Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // As in showDialogVentajas, closing this dialog always leads to OnboardingScreen_Open.
        dialog.findViewById(R.id.cerrar).setOnClickListener(v -> {

            dialog.dismiss();
            Intent intent = new Intent(getActivity(), OnboardingScreen_Open.class);
            startActivity(intent);
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
    /**
     * Fragment declares no onBackPressed, so this override implements HomeScreenOps. It takes
     * effect only when a holder of that interface calls it. If the parent manager has back-stack
     * entries it pops one; otherwise it clears the "estabaEnHorizontal" flag.
     */
    @Override
    public void onBackPressed() {
        // Obtén el FragmentManager del Fragment actual
        FragmentManager fragmentManager = getParentFragmentManager();
        // Verifica si hay fragmentos en el backstack
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Si hay fragmentos en la pila, retrocede
            fragmentManager.popBackStack();
        } else {
            // Si no hay más fragmentos, borra la preferencia de orientación
            SharedPreferences prefs = requireActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
            prefs.edit().remove("estabaEnHorizontal").apply();
        }
    }
    @Override
    public void onStop() {
        // Runs after onPause, so the orientation that onPause just stored is overwritten with
        // false.
        super.onStop();
        // Restablece la preferencia de orientación
        SharedPreferences prefs = requireActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("estabaEnHorizontal", false); // Restablece
        editor.apply();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Ajustar la orientación si es necesario
        ajustarOrientacionSiEsNecesario();
        // **Llamar a la actualización in-app al reanudar el fragmento**
        inAppUpdateHelper = new InAppUpdateHelper(requireActivity());
        // Each resume creates a new helper and starts its update flow. Then
        // checkForMandatoryUpdate queries Play separately for an immediate update.
        inAppUpdateHelper.launchInAppUpdate(true);
        checkForMandatoryUpdate();
    }
//**Guarda si está en horizontal y recrea la actividad al volver a vertical.**
    private void ajustarOrientacionSiEsNecesario() {
        int orientacionActual = getResources().getConfiguration().orientation;
        SharedPreferences prefs = requireActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Landscape stores true. A later resume in portrait that finds true clears the flag and
        // recreates the activity. Clearing it first means the recreated instance's onResume sees
        // false and does not recreate again.
        if (orientacionActual == Configuration.ORIENTATION_LANDSCAPE) {
            editor.putBoolean("estabaEnHorizontal", true).apply();
        } else if (orientacionActual == Configuration.ORIENTATION_PORTRAIT &&
                prefs.getBoolean("estabaEnHorizontal", false)) {
            editor.putBoolean("estabaEnHorizontal", false).apply(); // Evitar loops
            requireActivity().recreate();
        }
    }
    //**Verifica actualizaciones obligatorias y lanza el flujo si es necesario.**
    private void checkForMandatoryUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(requireContext());
        // Only a success listener is attached, so a failed update-info query produces no log or
        // message.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // An immediate, blocking update is started only when one is available and Play allows
            // that type. Otherwise this only logs.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // The result arrives under request code 100, which onActivityResult matches to
                    // re-prompt when the update is declined.
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            requireActivity(),
                            100);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else {
                Log.d(TAG, "No hay actualización obligatoria disponible.");
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        // Dismisses only the menu dialog held in the field. The locked upsell dialogs are locals
        // and stay open across a pause.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Guarda el estado de la orientación al salir
        SharedPreferences prefs = requireActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stores whether the screen is currently landscape. onStop then overwrites this with
        // false.
        editor.putBoolean("estabaEnHorizontal", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        editor.apply();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fusedLocationClient != null) {
            // Delivers any batched fixes before removing the callback. Only the callback currently
            // in the field is unregistered.
            fusedLocationClient.flushLocations();
            if (locationCallback != null) fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // Makes the next retry request fail straight into the limit branch (6 > 5). A retry
        // already posted is stopped by the isAdded check in obtenerUbicacion.
        intentosUbicacion = MAX_INTENTOS_UBICACION; // Prevenir intentos tras destrucción
        // Elimina los datos de orientación
        SharedPreferences prefs = requireActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        prefs.edit().remove("estabaEnHorizontal").apply();
        if (handler != null) {
            // A null token clears every pending post on this handler, including the midnight
            // runnable. Retries posted on their own Handlers in reintentarObtenerUbicacion are not
            // affected.
            handler.removeCallbacksAndMessages(null);
        }
        // Detener actualizaciones
        if (handler != null && actualizarVersiculoRunnable != null) {
            handler.removeCallbacks(actualizarVersiculoRunnable);
        }
    }
    private void setupButtons() {}
    /**
     * Holds the same value as the literal 100 passed to startUpdateFlowForResult and checked in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_UPDATE = 100;
}
