/*
 * Runs the first-launch flow for users who are not yet premium: six swipeable slides with dot
 * indicators, then a bottom dialog that offers the free trial, a one-time premium purchase or a
 * restore. Premium status is the isPremium flag in the MisPreferencias preferences. It can be set
 * by a Google Play Billing purchase update, by a query of purchases the account already owns, or
 * by a remote server looked up with a random per-install ID. Each of these paths then opens
 * SimpleBible and finishes this screen. onCreate reads the flag before anything else and leaves at
 * once when it is set, so slides and billing setup run only for non-premium users. onResume also
 * shows a welcome letter, re-queries owned purchases and asks Play for app updates.
 */
package branofen.branofen.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.mrmms.inappupdate_review.InAppUpdateHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import branofen.branofen.R;
import branofen.branofen.model.view.SetupViewModel;
import branofen.branofen.Servidores;

/**
 * The activity is its own PurchasesUpdatedListener, so establishConnection can pass this when it
 * has to build a client; onPurchasesUpdated then sends each completed purchase to handlePurchase.
 */
public class OnboardingScreen extends AppCompatActivity implements PurchasesUpdatedListener {
    private OnboardingAdapter onboardingAdapter;
    private LinearLayout onboardingIndicatorLayout;
    private ViewPager2 onboardingViewPager;
    private SharedPreferences sharedPreferences;
    private SetupViewModel model;
    /**
     * Kept in a field so showFinalDialog can dismiss an earlier copy before building a new one,
     * and so onDestroy can dismiss it if it is still showing.
     */
    private AlertDialog finalDialog;
    /**
     * Stops establishConnection from calling startConnection again while a connection is pending;
     * both connection callbacks clear it, so the delayed retry is not blocked.
     */
    private boolean isConnecting = false;
    /**
     * The free-trial button and onDestroy end this client and set the field to null, which is why
     * several methods check for null before using it.
     */
    private BillingClient billingClient;
    ConstraintLayout btn_premium;
    TextView tv_status;
    Button btn_restore;
    private ExecutorService executorService;
    private Handler mainHandler;
    InAppUpdateHelper inAppUpdateHelper;
    /**
     * Request code that onActivityResult compares against; a non-OK result carrying it shows a
     * failure toast.
     */
    private int RC_APP_UPDATE = 123;
    /**
     * Request code passed to the immediate update flow started in checkForMandatoryUpdate.
     */
    private static final int REQUEST_CODE_UPDATE = 100;
    /**
     * Play product ID of the one-time premium unlock. The same literal is repeated in the purchase
     * checks and in the server registration below, so a rename must be made in every one of them.
     */
    private final String PRODUCT_PREMIUM = "biblia_proo";
    private final String NoAds = "NoAds";
    /**
     * Double-brace initialization creates an anonymous ArrayList subclass that already holds both
     * product IDs; GetSingleInAppDetail queries only PRODUCT_PREMIUM.
     */
    private ArrayList<String> purchaseItemIDs = new ArrayList<String>() {{
        add(PRODUCT_PREMIUM);
        add(NoAds);
    }};
    private String TAG = "iapSample";
    /**
     * The steps must run in this order. Preferences and the ViewModel come first because
     * validateDatabaseEnSegundoPlano uses the model and the premium check reads sharedPreferences.
     * The database job and the server lookup start before the premium early return, so they run on
     * every launch, premium or not.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_screen);
        // Inicializar SharedPreferences
        sharedPreferences = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        // Configurar ViewModel
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
        // Going through ViewModelProvider with the AndroidViewModelFactory gives SetupViewModel
        // the Application and keeps the same instance across configuration changes such as
        // rotation.
        model = new ViewModelProvider(this, factory).get(SetupViewModel.class);
        // Validar base de datos en segundo plano
        validateDatabaseEnSegundoPlano();
        // Sends an asynchronous HTTP request. If the server later answers isPremium true, its
        // callback marks the user premium and leaves this screen, even if the slides are already
        // on screen by then.
        validatePurchaseOnServer();

        // Premium users skip onboarding: SimpleBible is started and this activity finishes one
        // second later, and the return keeps the billing client, pager and listeners from being
        // set up. The isFinishing check avoids a second finish if something else has already ended
        // the activity.
        if (sharedPreferences.getBoolean("isPremium", false)) {
            startActivity(new Intent(OnboardingScreen.this, SimpleBible.class));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!isFinishing()) finish();
            }, 1000);
            return;
        }
        // Builds a client routed to onPurchasesUpdated and starts connecting it; the field is
        // still null at this point, so the early return inside never applies here.
        initializeBillingClient();
        onboardingViewPager = findViewById(R.id.onboardingViewPager);
        onboardingIndicatorLayout = findViewById(R.id.onboardingIndicator);
        // The items must exist before the indicators are built, because setupOnboardingIndicators
        // reads the adapter's item count to create one dot per slide.
        setupOnboardingItems();
        setupOnboardingIndicators();
        onboardingViewPager.setAdapter(onboardingAdapter);
        // Marks the first dot and sets the button label before the user swipes; the page callback
        // only fires on later page changes.
        setCurrentOnboardingIndicator(0);
        // Keeps the dots and the Next/Comenzar label in step with swipes as well as button
        // presses.
        onboardingViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCurrentOnboardingIndicator(position);
            }
        });
        // Next moves forward one page. On the last page, index 5 of six slides, the test 5 + 1 < 6
        // fails, so the final offer dialog opens instead.
        findViewById(R.id.nextBtn).setOnClickListener(v -> {
            if (onboardingViewPager.getCurrentItem() + 1 < onboardingAdapter.getItemCount()) {
                onboardingViewPager.setCurrentItem(onboardingViewPager.getCurrentItem() + 1);
            } else {
                showFinalDialog();
            }
        });
        // Skip opens the final dialog from any page, without walking through the remaining slides.
        findViewById(R.id.skipBtn).setOnClickListener(v -> showFinalDialog());

        // The billingClient field now points to this client. Its inline listener therefore
        // receives the updates from establishConnection's connection and from launchBillingFlow.
        // For each PURCHASED entry that contains the premium product, it writes the flag and opens
        // SimpleBible directly, without going through handlePurchase.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                    // A non-OK code, such as USER_CANCELED, or a null list is ignored without
                    // logging.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            if (purchase.getProducts().contains("biblia_proo")
                                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) { // ID del producto
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean("isPremium", true); // Marcar como premium
                                editor.apply();

                                startActivity(new Intent(OnboardingScreen.this, SimpleBible.class));
                                // The one-second delay lets SimpleBible start before this screen
                                // finishes; the isFinishing check skips finish when the activity
                                // is already ending.
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    if (!isFinishing()) {
                                        finish();
                                    }
                                }, 1000);
                            }
                        }
                    }
                })
                .build();
        // The field is non-null here, so this only starts connecting. On success it runs
        // queryPurchasesOnStartup, which finds purchases made on an earlier install or device.
        establishConnection();
        // Wires the restore button in the activity layout, if the layout has one; the dialog's own
        // restore button is wired separately in showFinalDialog.
        init();
        // Registered with this activity as lifecycle owner, so it replaces the default back
        // handling while the activity is at least started. Back asks for confirmation, and only
        // "Sí" finishes.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Diálogo para confirmar la salida
                new AlertDialog.Builder(OnboardingScreen.this)
                        .setTitle("Salir de la BIBLIA")
                        .setMessage("¿Estás seguro de que quieres salir?")
                        .setPositiveButton("Sí", (dialog, which) -> finish())
                        .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                        .show();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

    }
    /**
     * Builds a full-width dialog holding a long fixed letter. It is called from onResume and
     * nothing here checks whether it was seen before, so it appears on every resume and only its
     * button closes it. The button writes hasSeenDialog into AppPreferences, a different file from
     * MisPreferencias.
     */
    private void mostrarDialogoBienvenida() {
        // Crear el diálogo
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogo_bienvenida);
        // With cancelable off, back and outside taps do not cancel the dialog, so the toast for
        // back comes from the key listener below rather than from the cancel listener.
        dialog.setCancelable(false); // Evitar cerrar tocando fuera

        // Ajustar tamaño del diálogo
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A ColorDrawable of 0 is fully transparent, so the window adds no background of its
            // own around the layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        dialog.setOnCancelListener(dialogInterface -> {
            Toast.makeText(this, "Debes terminar de leer la carta para empezar a usar la Biblia.", Toast.LENGTH_LONG).show();
        });

        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            // Reacting only to ACTION_UP gives one toast per back press; returning true consumes
            // the event so the dialog stays open.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                Toast.makeText(this, "Debes terminar de leer la carta para empezar a usar la Biblia.", Toast.LENGTH_LONG).show();
                return true; // Consume el evento
            }
            return false;
        });

        // Inicializar vistas
        TextView titulo = dialog.findViewById(R.id.dialogo_titulo);
        // These lookups are made on the dialog after setContentView, so they find only views in
        // dialogo_bienvenida; a missing ID would give null and fail at setText.
        TextView mensaje = dialog.findViewById(R.id.dialogo_mensaje);
        Button btnCerrar = dialog.findViewById(R.id.dialogo_btn);

        // Establecer textos
        titulo.setText("📢 La Verdad Que Nadie Dice Sobre el Valor de la Palabra de Dios 📢");
        mensaje.setText("📢 Querido usuario, ¡Bienvenido y gracias por descargar nuestra aplicación! \uD83D\uDE4C\uD83D\uDCE2\n" +
                "\n" +
                "Apreciamos que tomes un momento para leer esta carta. Esto te ayudará a comprender mejor el esfuerzo, la dedicación y la innovación detrás de esta herramienta diseñada especialmente para ti.\n" +
                "\n" +
                "🌍 La tecnología y el acceso a la Biblia:\n" +
                "Hoy en día, gracias a la tecnología, podemos acceder a la Biblia y herramientas de estudio como nunca antes en la historia. Sin embargo, algunos creen erróneamente que, por tratarse de la Biblia, todo debe ser 100% gratis, como si los recursos, el tiempo y el esfuerzo de quienes trabajan en su desarrollo no tuviesen valor.\n" +
                "Permíteme hacerte cuatro preguntas claves:\n" +
                "•¿Crees que una aplicación de la Biblia debería ser 100% gratuita?\n" +
                "•¿Por qué las aplicaciones bíblicas gratuitas siempre solicitan donaciones?\n" +
                "•Si las apps bíblicas gratuitas no reciben donaciones, ¿no es lógico que usen publicidad para seguir funcionando?\n" +
                "•¿Alguna vez has contribuido económicamente para sostener una aplicación gratuita?\n" +
                "Ahora bien, antes de abordar estas preguntas, permíteme explicarte brevemente por qué nuestra aplicación no depende de publicidad ni recibe donaciones, y qué la hace realmente especial.\n" +
                "Nuestra aplicación NO ES COMO OTRAS: Nuestra aplicación es única porque ofrece textos hebreos y griegos traducidos literalmente al español, sin interpretaciones que alteren su esencia. Además, realizamos constantes revisiones basadas en la King James en inglés, Louis Segond en francés y las Biblias hebrea y griega. También hemos desarrollado funciones exclusivas que no encontrarás en ninguna otra app gratuita:\n" +
                "\n" +
                "✅ Mapa Bíblico 3D y en tiempo real – Descubre la historia detrás de cada lugar sagrado.\uD83C\uDF0D✨\n" +
                "✅ Chat IA con Estudio Bíblico – Responde dudas profundas sobre la Biblia con inteligencia avanzada.\n" +
                "✅ Resúmenes narrados de toda la Biblia – Entiende cada libro de manera clara y dinámica.\n" +
                "✅ Versículos personalizados según el clima de tu país – Recibe palabra viva justo cuando más la necesitas. \u2600\uFE0F\uD83C\uDF27\uFE0F\uD83D\uDCD6\n" +
                "✅ Enciclopedia Bíblica completa en Hebreo, Griego y Español – Con significado original y contexto teológico. \uD83D\uDCDA\u2721\uFE0F\u271D\uFE0F\n" +
                "✅ Comparador de errores bíblicos en versiones modernas – Detecta distorsiones doctrinales y restaura el mensaje original. Se actualiza en cada nueva versión. \uD83D\uDEE1\uFE0F\uD83D\uDCDD\n" +
                "✅ Y muchas más funciones que vendrán en futuras actualizaciones.\n" +
                "\n" +
                "• Nuestra aplicación no tiene publicidad ni depende de donaciones, ya que su sustento proviene de un costo mínimo al desbloquear la versión completa. Además, ofrecemos una suscripción opcional para ampliar funciones, como acceso a IA para estudio bíblico y audiobiblia con voz humana. Priorizamos una experiencia sin anuncios invasivos.\n" +
                "\n" +
                "📖 ¿Es incorrecto cobrar por una aplicación de la Biblia?\n" +
                "Algunos creen que si algo es cristiano, debe ser gratis. Pero esto es una falsa doctrina sin base bíblica.\n" +
                "\n" +
                "📌 En la Biblia, todo tiene un costo:\n" +
                "\n" +
                "Para que exista una Biblia impresa, alguien debe pagar la impresión, la distribución y el papel. ¿Acaso las Biblias físicas son gratuitas en todas partes? ¡No! Son vendidas porque tienen un costo de producción.\n" +
                "Jesús y los discípulos fueron sostenidos por contribuciones (Lucas 8:3).\n" +
                "Pablo dejó claro que el obrero es digno de su salario (1 Timoteo 5:18).\n" +
                "En el templo, el pueblo daba ofrendas para su mantenimiento (Malaquías 3:10).\n" +
                "Si valoras el esfuerzo de quienes imprimen Biblias físicas y apoyas a los ministerios que las distribuyen, ¿por qué minimizar el esfuerzo detrás de una aplicación que te ofrece herramientas únicas por solo $1.99?\n" +
                "\n" +
                "📌 Una aplicación requiere inversión constante:\n" +
                "\n" +
                "Es fundamental entender que una aplicación no solo se desarrolla una vez, sino que necesita mantenimiento constante, lo que implica un alto costo. Entre los gastos esenciales están:\n" +
                "\n" +
                "✔ Pago de servidores y aumento de la seguridad contra ciberataques.\n" +
                "✔ Pago de alojamiento web y bases de datos.\n" +
                "✔ Impuestos y tarifas administrativas.\n" +
                "✔ Tiempo y dedicación para ofrecer siempre algo innovador y de calidad.\n" +
                "✔ Costos de publicación en Google Play y App Store, ya que estas plataformas cobran anualmente por mantener la app disponible.\n" +
                "✔ Inversión en publicidad para que la aplicación llegue a más personas.\n" +
                "\n" +
                "Para que esta aplicación llegara hasta ti, fue necesario invertir en diferentes medios de publicidad, lo cual es un gasto elevado. Cada actualización, mejora y nuevo contenido requiere recursos económicos y esfuerzo.\n" +
                "\n" +
                "Por eso, cuando apoyas una aplicación cristiana, no solo estás adquiriendo una herramienta valiosa, sino que también contribuyes a que más personas tengan acceso a ella.\n" +
                "\n" +
                "📌 Valorar el trabajo detrás de una aplicación cristiana también es una forma de apoyar la obra de Dios.\n" +
                "\n" +
                "💰 Si tu problema es pagar $1.99, pregúntate:\n" +
                "❌ ¿No pagas por tu internet, tu teléfono o tus comidas?\n" +
                "❌ ¿Nunca has comprado una Biblia física o dado una ofrenda en la iglesia?\n" +
                "❌ ¿No haces gastos cada día en transporte, fiestas o servicios que usas solo por momentos?\n" +
                "❌ ¿No has notado que todo lo que usamos a diario tiene un costo, aunque parezca pequeño?\n" +
                "\n" +
                "✅ ¿Por qué esperar que todo en la fe sea gratis, cuando en la vida diaria todo tiene un valor?\n" +
                "\uD83D\uDCA1 ¿Entonces, qué son realmente $1.99 comparado con todo lo que tú mismo gastas cada día, cada mes o en todo el año?\n" +
                "📌 No es el precio, es la mentalidad. Esta aplicación no está diseñada para enriquecerse, sino para seguir creciendo, mejorando y ofreciendo funciones innovadoras que ninguna otra app gratuita de la Biblia tiene.\n" +
                "\n" +
                "\uD83D\uDE80 ¿Qué logras al contribuir?\n" +
                "✅ Garantizas que la app siga funcionando sin publicidad invasiva.\n" +
                "✅ Permites el desarrollo de más funciones en futuras actualizaciones.\n" +
                "✅ Apoyas una obra que expande el conocimiento bíblico con innovación.\n" +
                "\n" +
                "🛑 Deja de ver el Evangelio como algo que solo se recibe sin dar nada a cambio.\n" +
                "El Evangelio no es gratis; costó la vida de Cristo. Y la expansión de Su Palabra requiere del esfuerzo y apoyo de todos.\n" +
                "\n" +
                "\uD83D\uDCE9 ¿Tienes dudas o necesitas ayuda?\n" +
                "Si tienes alguna pregunta o necesitas soporte, escríbenos. Estamos aquí para ayudarte: soporte@correo.example \uD83D\uDC8C\n" +
                "\n" +
                "⭐ Antes de valorar la app, comprende nuestra misión y el esfuerzo de nuestro equipo para brindarte la mejor herramienta de estudio posible.\n" +
                "\n" +
                "\uD83D\uDD13 Desbloquea la experiencia completa y únete al futuro del estudio bíblico. Activa la versión completa por solo $1.99 y sé parte del crecimiento de esta herramienta única.\n" +
                "\n" +
                "\uD83D\uDE4F Dios bendiga a los que valoran, apoyan y comprenden la importancia de sostener lo que edifica a millones.");
        // This is the only way the dialog is dismissed. The flag is written with apply before
        // dismiss, and the asynchronous disk write does not delay the close.
        btnCerrar.setOnClickListener(view -> {
            // Guardar estado en SharedPreferences
            SharedPreferences prefs = getSharedPreferences("AppPreferences", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("hasSeenDialog", true);
            editor.apply();

            // Cerrar el diálogo
            dialog.dismiss();
        });

// Mostrar el diálogo
        dialog.show();
    }
    /**
     * Does nothing when app_prefs already has isDatabaseValidated. Otherwise it asks
     * SetupViewModel to enqueue setup work on WorkManager and stores the returned work UUID in the
     * ViewModel and in app_prefs, so the job can be found later. isDatabaseValidated is not
     * written here. This method needs model to be set, so it must run after the ViewModel line in
     * onCreate.
     */
    private void validateDatabaseEnSegundoPlano() {
        Log.d(TAG, "validateDatabaseEnSegundoPlano:");
        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        if (prefs.getBoolean("isDatabaseValidated", false)) {
            Log.d(TAG, "validateDatabaseEnSegundoPlano: La base de datos ya está validada.");
            return;
        }
        WorkManager workManager = WorkManager.getInstance(this);
        UUID workerUuid = model.setupDatabase(workManager);
        // Keeping the UUID in the ViewModel as well as in preferences gives observers in this
        // process direct access without reading preferences.
        model.setWorkerUuid(workerUuid);
        prefs.edit().putString("dbValidationUUID", workerUuid.toString()).apply();
    }
    /**
     * Returns early when a ready client already exists; otherwise builds a client that reports to
     * onPurchasesUpdated and starts connecting it.
     */
    private void initializeBillingClient() {
        if (billingClient != null && billingClient.isReady()) {
            Log.d("BillingClient", "BillingClient ya está inicializado.");
            return; // BillingClient ya está inicializado y listo
        }

        // Inicializar BillingClient si no existe
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this::onPurchasesUpdated)
                .build();

        // Conectar BillingClient
        connectBillingClient();
    }
    /**
     * Connects the current client. On an OK setup it checks already-owned purchases; on other
     * setup codes it only logs.
     */
    private void connectBillingClient() {
        if (billingClient == null) {
            Log.e("BillingClient", "No se pudo iniciar la conexión: BillingClient es null.");
            return;
        }

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("BillingClient", "Conexión exitosa con BillingClient.");
                    // Llama a queryPurchasesOnStartup para validar las compras existentes
                    queryPurchasesOnStartup();
                } else {
                    Log.e("BillingClient", "Error al conectar BillingClient: " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is retried every five seconds for as long as disconnects keep
                // arriving.
                Log.e("BillingClient", "BillingClient desconectado. Reintentando conexión en 5 segundos...");
                // Reintenta la conexión automáticamente tras una desconexión
                new Handler(Looper.getMainLooper()).postDelayed(OnboardingScreen.this::connectBillingClient, 5000);
            }
        });
    }

    /**
     * Three outcomes: OK with a non-empty list sends each purchase to handlePurchase; OK with a
     * null or empty list only logs; any other code logs the debug message and changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            // handlePurchase acknowledges through billingClient, so a null client ends processing
            // here before any purchase is handled.
            if (billingClient == null) {
                Log.e("BillingClient", "BillingClient es null en onPurchasesUpdated.");
                return;
            }

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("BillingInfo", "No hay compras nuevas.");
        } else {
            // Si ocurre un error, lo registras para diagnóstico
            Log.e("BillingError", "Error en la compra: " + billingResult.getDebugMessage());
        }
    }
    /**
     * Asks Play for the in-app purchases the account already owns. The first PURCHASED entry for
     * the premium product sets the flag and leaves the screen. A client that is null or not ready
     * cancels the query and only logs.
     */
    private void queryPurchasesOnStartup() {
        // Verifica si BillingClient está listo y conectado
        if (billingClient == null || !billingClient.isReady()) {
            Log.e("BillingError", "BillingClient no está listo. Cancelando consulta...");
            return;
        }

        // Realiza la consulta de compras existentes
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, purchases) -> {
                    // An OK result with no matching entry falls through silently; only a non-OK
                    // result or a null list logs.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            if (purchase.getProducts().contains("biblia_proo")
                                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                // Marca como premium
                                savePremiumStatus();
                                // Redirige al usuario a la actividad principal
                                startActivity(new Intent(OnboardingScreen.this, SimpleBible.class));
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    if (!isFinishing()) {
                                        finish();
                                    }
                                }, 1000);
                                // Stops the loop at the first match, so later entries for the same
                                // product do not start SimpleBible again.
                                return;
                            }
                        }
                    } else {
                        Log.d("Restore", "No se encontraron compras locales.");
                    }
                }
        );
    }
    /**
     * Only calls super; the premium checks run in onCreate and onResume instead.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Looks up premium status by the per-install ID. The ID is URL-encoded and appended as the
     * device_id query parameter, and the GET goes through a new Volley queue. The reply must be a
     * JSON object with a boolean isPremium. True marks the user premium and leaves; false only
     * logs. Malformed JSON, a missing key or a network error is logged and the screen stays.
     */
    private void validatePurchaseOnServer() {
        String deviceId = getUniqueDeviceId(); // Obtiene el UUID único del dispositivo

        if (deviceId == null || deviceId.isEmpty()) {
            Log.e("ValidationError", "Device ID no válido.");
            return;
        }

        try {
            // A UUID such as 123e4567-e89b-12d3-a456-426614174000 contains only hex digits and
            // hyphens, which URLEncoder leaves unchanged; encoding still keeps the query valid if
            // the stored value ever differs.
            String encodedDeviceId = URLEncoder.encode(deviceId, "UTF-8");
            // The encoded ID is appended after Servidores.url returns, so it is not passed through
            // that call.
            String validateUrl = Servidores.url("https://servidor.example/CHATGPT_3.5/verify_purchase.php?device_id=") + encodedDeviceId;
            // A new request queue is created on each call; Volley delivers the listeners below on
            // the main thread, so they may start activities and show UI directly.
            RequestQueue queue = Volley.newRequestQueue(this);
            StringRequest request = new StringRequest(Request.Method.GET, validateUrl,
                    response -> {
                        try {
                            JSONObject json = new JSONObject(response);
                            // getBoolean throws JSONException when the key is missing or not a
                            // boolean, so such replies land in the catch below instead of being
                            // read as false.
                            if (json.getBoolean("isPremium")) {
                                savePremiumStatus(); // Marca la app como premium
                                startActivity(new Intent(this, SimpleBible.class));
                                // Unlike the billing paths, this finishes the activity right away
                                // instead of after the one-second delay.
                                finish();
                            } else {
                                Log.d("Validation", "Compra no registrada en el servidor.");
                            }
                        } catch (JSONException e) {
                            Log.e("ServerError", "Error al procesar la respuesta del servidor: " + e.getMessage());
                        }
                    },
                    error -> Log.e("ServerError", "Error al validar compra: " + error.toString())
            );

            queue.add(request);
        } catch (Exception e) {
            // Catches the encoding exception and any other failure while building or queueing the
            // request; the user sees nothing and stays on onboarding.
            Log.e("ValidationError", "Error al codificar el device_id: " + e.getMessage());
        }
    }

    /**
     * Registers the purchase with the server as a form-encoded POST of device_id, purchase_token
     * and product_id. The response is only logged, so a failure here leaves the local premium flag
     * untouched.
     */
    private void registerPurchaseOnServer(String purchaseToken) {
        String deviceId = getUniqueDeviceId(); // Obtiene el device_id del dispositivo

        if (deviceId == null || deviceId.isEmpty()) {
            Log.e("RegisterError", "Device ID no válido.");
            return;
        }

        // No query string is appended here; the fields travel in the request body built by
        // getParams.
        String registerUrl = Servidores.url("https://servidor.example/CHATGPT_3.5/register_purchase.php");
        RequestQueue queue = Volley.newRequestQueue(this);

        // Crear StringRequest para registrar la compra
        StringRequest registerRequest = new StringRequest(Request.Method.POST, registerUrl,
                response -> Log.d("ServerResponse", "Compra registrada exitosamente"),
                error -> Log.e("ServerError", "Error al registrar compra: " + error.toString())) {

            // For a POST, Volley's StringRequest sends the map returned by getParams as the form
            // body; deviceId and purchaseToken are captured from the enclosing method, so both
            // must stay effectively final.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("device_id", deviceId);              // ID único generado
                params.put("purchase_token", purchaseToken);    // Token de la compra
                params.put("product_id", "biblia_proo");         // ID del producto
                return params;
            }
        };

        queue.add(registerRequest);
    }
    /**
     * Writes the premium flag, then opens SimpleBible and finishes after one second. Because it
     * navigates away, calling it also ends onboarding; there is no way to only set the flag
     * through this method.
     */
    private void savePremiumStatus() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isPremium", true);
        // apply updates the in-memory preferences at once, so a getBoolean in this process sees
        // true right away, while the disk write happens in the background.
        editor.apply();

        startActivity(new Intent(OnboardingScreen.this, SimpleBible.class));
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!isFinishing()) {
                finish();
            }
        }, 1000);
    }

    /**
     * Handles one purchase from onPurchasesUpdated. Only PURCHASED entries that are not yet
     * acknowledged are acted on. A successful acknowledgement registers the token with the server
     * and then saves premium status. An entry that is already acknowledged does nothing in this
     * method.
     */
    private void handlePurchase(Purchase purchase) {
        if (billingClient == null) {
            Log.e("BillingClient", "No se puede manejar la compra: BillingClient es null.");
            return;
        }

        // PENDING purchases, allowed by enablePendingPurchases, stop here; Play sends a later
        // update with PURCHASED once payment completes.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            Log.d("BillingInfo", "Compra pendiente o no completada.");
            return;
        }

        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            // The server registration and premium save happen only inside the acknowledgement
            // callback, so a failed acknowledgement grants nothing and only logs its debug
            // message.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Registrar compra en el servidor
                    registerPurchaseOnServer(purchase.getPurchaseToken());

                    // Actualizar SharedPreferences para marcar la app como premium
                    savePremiumStatus();
                } else {
                    Log.e("BillingError", "Error al reconocer la compra: " + billingResult.getDebugMessage());
                }
            });
        }
    }

    /**
     * Queries owned in-app purchases and calls savePremiumStatus for each PURCHASED entry of the
     * premium product. It uses billingClient directly, so the client must be non-null and
     * connected when this is called.
     */
    private void queryPurchases() {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            if (purchase.getProducts().contains("biblia_proo")
                                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                savePremiumStatus(); // Marca la app como premium
                            }
                        }
                    }
                }
        );
    }

    /**
     * Restores premium through two independent checks. The server lookup runs first and
     * asynchronously. Then Play is queried for owned purchases, and the first match saves premium,
     * re-registers its token and leaves. A client that is not ready shows a toast and skips the
     * Play query, though the server lookup has already been sent.
     */
    private void restorePurchase() {
        // Revalida la compra antes de intentar restaurarla
        validatePurchaseOnServer();

        if (billingClient == null || !billingClient.isReady()) {
            Log.e("BillingClient", "BillingClient no está listo para restaurar compras.");
            Toast.makeText(this, "No se pudo conectar a Google Play. Inténtalo más tarde.", Toast.LENGTH_LONG).show();
            return;
        }

        // Consulta las compras a Google Play
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            if (purchase.getProducts().contains("biblia_proo")
                                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                // Si se encuentra la compra, marcar la app como premium localmente
                                savePremiumStatus();

                                // Registrar la compra en el servidor
                                registerPurchaseOnServer(purchase.getPurchaseToken());

                                // Mostrar mensaje de éxito al usuario y redirigir
                                runOnUiThread(() -> {
                                    Toast.makeText(this, "Restauración exitosa.", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(OnboardingScreen.this, SimpleBible.class));
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        if (!isFinishing()) {
                                            finish();
                                        }
                                    }, 1000);
                                });
                                // Returning after the first match skips the "no purchases" toast
                                // below; without it, both messages would appear.
                                return;
                            }
                        }
                        // Si no se encontraron compras activas
                        runOnUiThread(() -> {
                            Log.d("Restore", "No se encontraron compras activas.");
                            Toast.makeText(this, "No se encontraron compras previas.", Toast.LENGTH_LONG).show();
                        });
                    } else {
                        // Error al restaurar las compras
                        runOnUiThread(() -> {
                            Toast.makeText(this, "Error al restaurar compras. Inténtalo más tarde.", Toast.LENGTH_LONG).show();
                        });
                    }
                }
        );
    }
    /**
     * Returns a random UUID stored per install under unique_device_id in MisPreferencias, creating
     * it on the first call. Clearing app data or reinstalling produces a new ID, which the server
     * then sees as a new device. The local sharedPreferences shadows the field but opens the same
     * file.
     */
    private String getUniqueDeviceId() {
        // Obtén SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        String deviceId = sharedPreferences.getString("unique_device_id", null);

        if (deviceId == null) {
            // Generar un UUID único si no existe
            deviceId = UUID.randomUUID().toString();

            // Guardar el UUID en SharedPreferences
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("unique_device_id", deviceId);
            // apply updates the in-memory preferences at once, so a second call in the same
            // process returns this same ID even before the disk write finishes.
            editor.apply();
        }

        return deviceId;
    }

    /**
     * Builds the six slides in page order and hands them to the adapter. The slide count drives
     * the number of dots and the last-page checks, so adding or removing an item needs no other
     * change in this class.
     */
    private void setupOnboardingItems() {
        List<OnboardingItem> onboardingItems = new ArrayList<>();

        // Slide 1: Versión de prueba
        onboardingItems.add(new OnboardingItem(
                R.drawable.preuba,
                "🎁 ¿QUÉ INCLUYE\nTU VERSIÓN DE PRUEBA?",
                "✅ *Reto por 11 meses* • Lee 1 libro semanal.\n" +
                        "📚 *Enciclopedia parcial* • Hebreo y griego limitados.\n" +
                        "📝 *Notas + devocionales* • Registra tu estudio.\n" +
                        "\u26A0\uFE0F *Errores bíblicos* • Compara traducciones.\n" +
                        "🔊 *Audio Biblia* + 4 Evangelios con voz sintética.\n" +
                        "🎧 *Resúmenes con voz* • Solo de los Evangelios.\n" +
                        "📖 *Versículo diario* • Una cita nueva cada día.\n" +
                        "🌙 *Modo oscuro* • Perfecto para la noche.\n" +
                        "💾 *Favoritos* • Guarda lo más importante.\n" +
                        "🔎 *Buscador rápido* • Encuentra con precisión."
        ));
        // Slide 2: Versión premium
        onboardingItems.add(new OnboardingItem(
                R.drawable.prem,
                "✨ ¿QUÉ DESBLOQUEAS CON\nLA VERSIÓN PREMIUM?",
                "🔓 *Incluye todo lo de la prueba* + funciones avanzadas.\n" +
                        "📖 *Biblia completa* • Acceso libre a los 66 libros.\n" +
                        "📚 *Enciclopedia total* • Hebreo, griego y análisis teológico.\n" +
                        "🎧 *Audio Biblia* • Todos los libros con voz sintética.\n" +
                        "🔊 *Resúmenes narrados* • De Génesis a Apocalipsis.\n" +
                        "\u2601\uFE0F *Versículos por clima* • Palabra para cada estación.\n" +
                        "🎨 *Colores y fondos* • Personaliza tus pasajes favoritos."
        ));
        // Slide 3: Beneficios exclusivos
        onboardingItems.add(new OnboardingItem(
                R.drawable.chataumap,
                "🌟 ¿QUÉ DESBLOQUEAS CON\nLA VERSIÓN EXCLUSIVA?",
                "🤖 *IA Bíblica 24/7* • Estudia por libro, tema o pregunta.\n" +
                        "\uD83D\uDDFA\uFE0F *Mapa Bíblico 3D* • Recorre rutas y lugares sagrados.\n" +
                        "\uD83C\uDF99\uFE0F *Audio Biblia • Escucha la Palabra con voz real.\n" +
                        "🎁 *7 días GRATIS* • Sin pago ni compromiso inicial.\n" +
                        "💎 *Luego USD $2.99/mes* • Acceso ilimitado y exclusivo.\n" +
                        "🙏 Tu suscripción impulsa esta obra espiritual.\n" +
                        "⏳ Cancela o pausa cuando lo necesites."
        ));
        // Slide 4: Versión en papel
        onboardingItems.add(new OnboardingItem(
                R.drawable.bl,
                "📜 LA VERSIÓN EN PAPEL",
                "📖 Basada en los textos originales — Biblia Hebraica Stuttgartensia, Manuscritos del Mar Muerto, Textus Receptus, LXX y códices bizantinos.\n" +
                        "📚 También disponible en Kindle:\n" +
                        "https://www.amazon.com/dp/B0FJ8W9X99"
        ));

// Slide 5: Resumen final
        onboardingItems.add(new OnboardingItem(
                R.drawable.resum,
                "📘 UNA BIBLIA COMO NINGUNA OTRA",
                "📜 Traducción literal del hebreo y griego, sin interpretaciones.\n" +
                        "📖 Comparada con King James, Louis Segond y textos originales.\n" +
                        "\uD83D\uDDFA\uFE0F Mapa 3D: Recorre lugares sagrados en tiempo real.\n" +
                        "🤖 Chat IA: Estudio bíblico por libro, tema o preguntas.\n" +
                        "\uD83C\uDF99\uFE0F Resúmenes con voz sintética y humana.\n" +
                        "\u2601\uFE0F Versículos diarios según el clima.\n" +
                        "📚 Enciclopedia en hebreo, griego y español.\n" +
                        "\uD83D\uDEE1\uFE0F Detector de errores en versiones modernas.\n" +
                        "🚀 Nuevas funciones en cada actualización."
        ));

        // Slide 6: Soporte
        onboardingItems.add(new OnboardingItem(
                R.drawable.soporte,
                "📩 ¿ALGUNA DUDA, PROBLEMA O SUGERENCIA?",
                "\uD83D\uDEE0\uFE0F Si algo no funciona, o tienes inquietudes o ideas para mejorar," +
                        "por favor contáctanos primero antes de valorar:\n" +
                        "📬 soporte@correo.example\n" +
                        "✅ Cada mensaje es atendido con prioridad y puede evitar malentendidos.\n" +
                        "⭐ Tu valoración no debe nacer del enojo o de la frustración," +
                        "sino de un corazón dispuesto a edificar, no a destruir. (Efesios 4:29)"
        ));

        // Inicializar adaptador
        onboardingAdapter = new OnboardingAdapter(onboardingItems);

    }
    /**
     * Appends one inactive dot per slide to the indicator layout. It does not remove existing
     * children, so it must run once per layout, or a second set of dots would be added.
     */
    private void setupOnboardingIndicators() {
        int itemCount = onboardingAdapter.getItemCount();
        ImageView[] indicators = new ImageView[itemCount];

        // Agregar los indicadores inactivos
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so the gap between dots changes with screen density.
        layoutParams.setMargins(8, 0, 8, 0);

        for (int i = 0; i < itemCount; i++) {
            indicators[i] = new ImageView(this);
            indicators[i].setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.onboarding_indicator_inactive));
            indicators[i].setLayoutParams(layoutParams);
            onboardingIndicatorLayout.addView(indicators[i]);
        }
    }
    /**
     * Marks the dot for the current page and sets the main button label. For example, with index 2
     * of six, dot 2 becomes active, dots 0, 1, 3, 4 and 5 are inactive, and the label is
     * "Siguiente"; index 5 gives "Comenzar". The cast assumes the indicator layout holds only the
     * ImageViews added in setupOnboardingIndicators.
     */
    private void setCurrentOnboardingIndicator(int index) {
        int childCount = onboardingIndicatorLayout.getChildCount();
        // Cambiar el color de los indicadores según la posición actual
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) onboardingIndicatorLayout.getChildAt(i);
            if (i == index) {
                // Indicador activo
                imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.onboarding_indicator_active));
            } else {
                // Indicador inactivo
                imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.onboarding_indicator_inactive));
            }
        }
        // Cambiar el texto del botón principal ("Siguiente" o "Comenzar")
        TextView nextBtn = findViewById(R.id.nextBtn);
        // The last index is item count minus one, so this check follows the slide list if its size
        // changes.
        if (index == onboardingAdapter.getItemCount() - 1) {
            nextBtn.setText("Comenzar"); // Cambiar a "Comenzar" en el último slide
        } else {
            nextBtn.setText("Siguiente"); // Restaurar a "Siguiente" en los demás
        }
    }
    /**
     * Shows the bottom offer dialog with three choices: free trial, premium purchase and restore.
     * Any earlier copy is dismissed first, so repeated taps on Skip or Next never stack dialogs.
     * Because it cannot be cancelled, back does not close it and the user must pick an option.
     */
    private void showFinalDialog() {
        if (finalDialog != null && finalDialog.isShowing()) {
            finalDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BottomDialog);
        builder.setCancelable(false);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_final, null);
        builder.setView(dialogView);

        // Obtener referencias con validaciones
        ConstraintLayout gratisButton = dialogView.findViewById(R.id.gratis);
        ConstraintLayout premiumButton = dialogView.findViewById(R.id.btn_premium);
        Button restoreButton = dialogView.findViewById(R.id.btn_restore);

        // Only btn_premium is checked; if it is missing, the method returns before any dialog is
        // created or shown.
        if (premiumButton == null) {
            Log.e(TAG, "btn_premium no está inicializado en el diálogo. Verifica el ID.");
            return; // Salir si el botón no está inicializado
        }

        // The dialog is created before the listeners run, so each click handler below can dismiss
        // it through the field.
        finalDialog = builder.create();

        // Configurar los botones
        gratisButton.setOnClickListener(v -> {
            // Cerrar BillingClient antes de cambiar de actividad
            if (billingClient != null && billingClient.isReady()) {
                // The client is ended and nulled only when it is ready; a client still connecting
                // is left as it is.
                billingClient.endConnection(); // Cierra la conexión
                billingClient = null;         // Libera recursos
                Log.d("BillingClient", "BillingClient cerrado antes de abrir SimpleBible.");
            }

            // Redirigir a la prueba gratuita
            startActivity(new Intent(OnboardingScreen.this, MainActivity.class));
            // MainActivity starts at once, but this screen finishes one second later; the dialog
            // itself is dismissed immediately after this is posted.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!isFinishing()) {
                    finish();
                }
            }, 1000);
            finalDialog.dismiss(); // Cerrar el diálogo inmediatamente
        });

        // Restore starts the server and Play checks and closes the dialog at once; their results
        // arrive later as toasts or navigation.
        restoreButton.setOnClickListener(v -> {
            restorePurchase();
            finalDialog.dismiss(); // Cerrar el diálogo al hacer clic
        });

        // Starts the product lookup and closes the dialog; a missing connection or product shows a
        // toast or an error dialog afterwards on the onboarding screen.
        premiumButton.setOnClickListener(v -> {
            GetSingleInAppDetail();
            finalDialog.dismiss(); // Cerrar el diálogo al hacer clic
        });

        // Mostrar el diálogo
        finalDialog.show();
        // Size and gravity are set after show(), once the dialog window exists, so the dialog
        // spans the full width and sits at the bottom of the screen.
        finalDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        finalDialog.getWindow().setGravity(Gravity.BOTTOM);
    }
    /**
     * Looks up btn_restore in the activity layout, not in the final dialog, and wires it to
     * restorePurchase; if the layout lacks it, the method only logs.
     */
    void init() {
        btn_restore = findViewById(R.id.btn_restore);

        if (btn_restore != null) {
            btn_restore.setVisibility(View.VISIBLE);
            btn_restore.setOnClickListener(v -> {
                Log.d("Restore", "Botón restaurar presionado");
                restorePurchase();
            });
        } else {
            Log.e("RestoreError", "Botón restaurar no inicializado.");
        }
    }

    /**
     * Handles only results carrying RC_APP_UPDATE. A cancelled or failed result shows a toast;
     * RESULT_OK does nothing more.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "App Update Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Clears the landscape flag whenever the activity is fully hidden, so the onResume check below
     * acts only after a pause that was not followed by a stop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        prefs.edit().putBoolean("estabaEnHorizontal", false).apply();
    }
    /**
     * Records whether the activity was in landscape when it paused. For example, if it pauses in
     * landscape and resumes in portrait without stopping in between,
     * ajustarOrientacionSiEsNecesario sees true and recreates the screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        boolean estabaEnHorizontal = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        prefs.edit().putBoolean("estabaEnHorizontal", estabaEnHorizontal).apply();
    }
    /**
     * Connects the billing client, building one that reports to this activity only when the field
     * is null. It returns early when the client is already ready or a connection is in progress.
     * An OK setup checks owned purchases, other codes only log, and a disconnect retries after
     * five seconds.
     */
    void establishConnection() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
        }

        if (billingClient.isReady()) {
            Log.d("BillingClient", "BillingClient ya está conectado.");
            return; // BillingClient ya está listo
        }

        if (isConnecting) {
            Log.d("BillingClient", "Ya se está intentando conectar.");
            return; // Evitar intentos simultáneos
        }

        // Set before startConnection so a second call during the asynchronous setup returns early
        // instead of starting another connection.
        isConnecting = true;

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                isConnecting = false;

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("BillingClient", "Conexión establecida.");
                    // Realiza la consulta inicial para restaurar compras
                    queryPurchasesOnStartup();
                } else {
                    Log.e("BillingClient", "Error en la conexión: " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                isConnecting = false;
                Log.d("BillingClient", "Desconectado. Reintentando en 5 segundos...");

                // Reintentar conexión tras un tiempo
                new Handler(Looper.getMainLooper()).postDelayed(() -> establishConnection(), 5000);
            }
        });
    }
    /**
     * Starts the premium purchase. It first checks for a connected network, then asks Play for the
     * details of PRODUCT_PREMIUM and hands them to LaunchPurchaseFlow. An empty result shows an
     * error dialog, and a non-OK code shows a toast with Play's debug message.
     */
    void GetSingleInAppDetail() {
        if (!isConnectedToInternet()) {
            Toast.makeText(this, "Sin conexión. Verifica tu Internet e intenta de nuevo.", Toast.LENGTH_LONG).show();
            return;
        }

        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_PREMIUM) // Usar el ID definido
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
        );

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (productDetailsList != null && !productDetailsList.isEmpty()) {
                    Log.d("GetSingleInAppDetail", "Cantidad de productos disponibles: " + productDetailsList.size());

                    // Only PRODUCT_PREMIUM was requested, so the first entry is that product's
                    // details.
                    LaunchPurchaseFlow(productDetailsList.get(0)); // Iniciar el flujo de compra con el primer producto de la lista
                } else {
                    Log.e("GetSingleInAppDetail", "La lista de detalles del producto está vacía o es nula.");
                    // The dialog is posted with runOnUiThread so it is shown on the main thread,
                    // whichever thread delivers the billing callback.
                    runOnUiThread(() -> new AlertDialog.Builder(this)
                            .setTitle("Error")
                            .setMessage("No se encontraron productos disponibles en este momento. Por favor, inténtalo más tarde.")
                            .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                            .show());
                }
            } else {
                // Manejo del error
                Log.e("GetSingleInAppDetail", "Error al obtener los detalles del producto: " + billingResult.getDebugMessage());
                Toast.makeText(this, "Error al comunicarse con Google Play: " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Reports whether an active network exists and is connected. It does not test whether that
     * network can actually reach Play or the server, and a missing ConnectivityManager counts as
     * offline.
     */
    private boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }
    /**
     * Opens Play's purchase sheet for one product. The result is not returned here; Play delivers
     * it to the client's PurchasesUpdatedListener. A null or unready client shows a toast instead.
     */
    void LaunchPurchaseFlow(ProductDetails productDetails) {
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        if (billingClient != null && billingClient.isReady()) {
            billingClient.launchBillingFlow(this, billingFlowParams);
        } else {
            Log.e("BillingError", "BillingClient no está listo para la compra.");
            Toast.makeText(this, "Google Play no está disponible en este momento. Inténtalo más tarde.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On each resume, in this order: show the welcome letter, re-check owned purchases for
     * non-premium users once billing is ready, recreate the screen if the orientation rule calls
     * for it, and then request app updates through the helper and through Play's immediate update
     * check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mostrarDialogoBienvenida();
        // Verificar si el usuario ya es premium antes de consultar BillingClient
        if (!sharedPreferences.getBoolean("isPremium", false)) {
            // Verifica si BillingClient está listo antes de consultar compras
            if (billingClient != null && billingClient.isReady()) {
                // Skipped while the client is still connecting; in that case the connection's own
                // success callback runs the same query.
                queryPurchasesOnStartup();
            }
        }
        // recreate() destroys this instance along with the dialog just shown, and the new instance
        // shows the letter again in its own onResume.
        ajustarOrientacionSiEsNecesario();

        if (inAppUpdateHelper == null) {
            // The helper is created once per activity instance and reused on later resumes.
            inAppUpdateHelper = new InAppUpdateHelper(this);
        }

        // Usar el InAppUpdateHelper
        if (inAppUpdateHelper != null) {
            inAppUpdateHelper.launchInAppUpdate(true);
        } else {
            Log.e("HomeScreen", "Error: inAppUpdateHelper es null, no se pudo iniciar la actualización.");
        }
        checkForMandatoryUpdate();
    }

    /**
     * Recreates the activity when it is now in portrait but the flag says it last paused in
     * landscape. The flag is cleared first, so the recreated instance does not trigger another
     * recreate.
     */
    private void ajustarOrientacionSiEsNecesario() {
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        boolean estabaEnHorizontal = prefs.getBoolean("estabaEnHorizontal", false);
        int orientacionActual = getResources().getConfiguration().orientation;

        if (orientacionActual == Configuration.ORIENTATION_PORTRAIT && estabaEnHorizontal) {
            prefs.edit().putBoolean("estabaEnHorizontal", false).apply();
            recreate();
        }
    }
    /**
     * Asks Play for update information. When an update is available and the immediate type is
     * allowed, it starts the full-screen update flow with REQUEST_CODE_UPDATE; otherwise it only
     * logs. No failure listener is attached, so a failed lookup produces no message.
     */
    private void checkForMandatoryUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE, // Fuerza actualización inmediata
                            this,
                            REQUEST_CODE_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    // A SendIntentException means the update screen could not be launched; it is
                    // printed and onboarding continues.
                    e.printStackTrace();
                }
            } else {
                Log.d("OnboardingScreen", "No hay actualización obligatoria disponible.");
            }
        });
    }
    /**
     * Releases what this screen holds. The billing connection is ended if ready, and the field is
     * set to null so a pending connectBillingClient retry returns early. The orientation flag is
     * removed so the next instance starts without it. A still-open final dialog is dismissed,
     * because a dialog left showing when its activity is destroyed leaks its window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cerrar el BillingClient si aún está activo
        if (billingClient != null) {
            if (billingClient.isReady()) {
                Log.d("BillingClient", "Cerrando BillingClient en onDestroy.");
                billingClient.endConnection();
            }
            billingClient = null; // Libera referencias
        }
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        prefs.edit().remove("estabaEnHorizontal").apply();
        if (finalDialog != null && finalDialog.isShowing()) {
            finalDialog.dismiss();
        }

        // Liberar referencias y recursos si es necesario
        if (executorService != null && !executorService.isShutdown()) {
            // shutdown lets queued tasks finish but accepts no new ones; the null and isShutdown
            // checks make this a no-op when no executor was ever assigned.
            executorService.shutdown();
        }
    }
}
