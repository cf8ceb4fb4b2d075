/*
 * Runs the first-launch flow: a five-page swipeable carousel with dot indicators, then a bottom
 * dialog that offers either the free path to MainActivity or a Google Play Billing purchase of
 * PRODUCT_PREMIUM. An "isPremium" boolean in the "MisPreferencias" preferences decides the route.
 * It is true at start, or set true after a premium purchase is seen, and then the activity jumps
 * to SimpleBible and finishes. BillingClient is built and connected either in onCreate or, if
 * still null, in onResume, and each path installs a different purchase listener. A separate
 * "estabaEnHorizontal" flag in the "config" preferences is written in onPause, onStop,
 * onBackPressed and onDestroy and read in onResume to decide whether to recreate the activity.
 */
package branofen.branofen.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import branofen.branofen.R;

public class OnboardingScreen_Open extends AppCompatActivity {
    private ViewPager2 onboardingViewPager;
    private OnboardingAdapter onboardingAdapter;
    private LinearLayout onboardingIndicatorLayout;
    /**
     * Stays null when onCreate takes the premium branch. Otherwise it is built in onCreate with a
     * listener that writes the flag directly, or in initializeBillingClient with a listener that
     * routes every purchase through handlePurchase.
     */
    private BillingClient billingClient;
    ConstraintLayout btn_premium;
    TextView tv_status;
    Button btn_restore;
    /**
     * True between startConnection and either callback in establishConnection, so a second call
     * from onResume does not start another connection while one is in flight. connectBillingClient
     * neither sets nor reads it.
     */
    private boolean isConnecting = false;
    /**
     * Keeps the last dialog built by showFinalDialog. It is never reset to null, so once set,
     * every onResume tries to show the dialog again.
     */
    private AlertDialog finalDialog;
    /**
     * The request code that onActivityResult compares against before showing its failure toast.
     */
    private int RC_APP_UPDATE = 123;
    /**
     * The one product id requested by GetSingleInAppDetail, and the only product whose purchase
     * sets "isPremium" and leads to SimpleBible.
     */
    private final String PRODUCT_PREMIUM = "biblia_proo";
    private final String NoAds = "NoAds";
    /**
     * Double-brace initialisation creates an anonymous ArrayList subclass. It holds the premium id
     * first, then NoAds, and only GetListsInAppDetail reads it.
     */
    private ArrayList<String> purchaseItemIDs = new ArrayList<String>(){{
        add(PRODUCT_PREMIUM);
        add(NoAds);
    }};
    private String TAG = "iapSample";
    /**
     * Builds the carousel before it checks premium status, so the views are set up even on the
     * premium path that finishes at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_screen);
        onboardingViewPager = findViewById(R.id.onboardingViewPager);
        onboardingIndicatorLayout = findViewById(R.id.onboardingIndicator);
        // Must run before setupOnboardingIndicators and setAdapter, because both read
        // onboardingAdapter, which is assigned only at the end of setupOnboardingItems.
        setupOnboardingItems();
        setupOnboardingIndicators();
        onboardingViewPager.setAdapter(onboardingAdapter);
        // Marks the first dot active and sets the button text right away, instead of waiting for a
        // page callback.
        setCurrentOnboardingIndicator(0);
        // Keeps the dots and the button label in step when the user swipes, not only when the next
        // button is tapped.
        onboardingViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCurrentOnboardingIndicator(position);
            }
        });
        findViewById(R.id.nextBtn).setOnClickListener(view -> {
            // With five pages, a tap on index 3 gives 4 < 5, so it moves to index 4. A tap on
            // index 4 gives 5 < 5, which is false, so the final dialog opens.
            if (onboardingViewPager.getCurrentItem() + 1 < onboardingAdapter.getItemCount()) {
                onboardingViewPager.setCurrentItem(onboardingViewPager.getCurrentItem() + 1);
            } else {
                // Cuando se llega a la última pantalla, mostramos el diálogo final
                showFinalDialog();
            }
        });

        findViewById(R.id.skipBtn).setOnClickListener(view -> {
            // Al hacer clic en "Skip", mostramos el diálogo final
            showFinalDialog();
        });


        // Verificar si ya se ha hecho la compra del producto
        SharedPreferences sharedPreferences = getSharedPreferences("MisPreferencias", MODE_PRIVATE);
        // A missing key reads as false, so a first launch always reaches the billing branch.
        boolean isPremium = sharedPreferences.getBoolean("isPremium", false);

        // On the premium path billingClient stays null and init is not called. The activity only
        // starts SimpleBible and finishes.
        if (isPremium) {
            // Si ya tiene el producto premium, redirigir a SimpleBible
            Intent intent = new Intent(OnboardingScreen_Open.this, SimpleBible.class);
            startActivity(intent);
            finish();  // Cerrar la actividad actual
        } else {
            // Si no tiene el producto, seguir con la lógica de BillingClient
            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener((billingResult, purchases) -> {
                        // A non-OK code, such as a user cancel, or a null list is ignored, and the
                        // dialog flow stays where it is.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            for (Purchase purchase : purchases) {
                                // A PENDING premium purchase fails this check, so nothing is
                                // stored until a later update reports it PURCHASED.
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                        && purchase.getProducts().contains(PRODUCT_PREMIUM)) {
                                    // Guardar el estado de compra y redirigir a SimpleBible
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putBoolean("isPremium", true);
                                    editor.apply();

                                    // Redirigir a SimpleBible
                                    Intent intent = new Intent(OnboardingScreen_Open.this, SimpleBible.class);
                                    startActivity(intent);
                                    finish();  // Cerrar la actividad actual
                                }
                            }
                        }
                    }).build();

            // Connection starts before init. init only wires the restore button and does not
            // depend on billing readiness.
            establishConnection();
            init();
        }
    }
    /**
     * Each OnboardingItem gets an image resource, a title and a body text. Pages appear in the
     * order they are added, and the adapter count of five drives both the dots and the last-page
     * check.
     */
    private void setupOnboardingItems() {
        List<OnboardingItem> onboardingItems = new ArrayList<>();
        onboardingItems.add(new OnboardingItem(
                R.drawable.preuba,
                "\ud83c\udf81 \u00bfQU\u00c9 INCLUYE\nTU VERSI\u00d3N DE PRUEBA?",
                "\u2705 *Biblia por d\u00eda* \u2013 Estudia un libro diario.\n" +
                        "\ud83d\udcda *Enciclopedia parcial* \u2013 Hebreo y griego limitados.\n" +
                        "\ud83d\udcdd *Notas + devocionales* \u2013 Registra tu estudio.\n" +
                        "\u26a0\ufe0f *Errores b\u00edblicos* \u2013 Compara traducciones.\n" +
                        "\ud83d\udd0a *Audio Biblia* \u2013 4 Evangelios con voz sint\u00e9tica.\n" +
                        "\ud83c\udfa7 *Res\u00famenes con voz* \u2013 Solo de los Evangelios.\n" +
                        "\ud83d\udcd6 *Vers\u00edculo diario* \u2013 Una cita nueva cada d\u00eda.\n" +
                        "\ud83c\udf19 *Modo oscuro* \u2013 Perfecto para la noche.\n" +
                        "\ud83d\udcbe *Favoritos* \u2013 Guarda lo m\u00e1s importante.\n" +
                        "\ud83d\udd0e *Buscador r\u00e1pido* \u2013 Encuentra con precisi\u00f3n."
        ));

        onboardingItems.add(new OnboardingItem(
                R.drawable.prem,
                "\u2728 \u00bfQU\u00c9 DESBLOQUEAS CON\nLA VERSI\u00d3N PREMIUM?",
                "\ud83d\udd13 *Incluye todo lo de la prueba* + funciones avanzadas.\n" +
                        "\ud83d\udcd6 *Biblia completa* \u2013 Acceso libre a los 66 libros.\n" +
                        "\ud83d\udcda *Enciclopedia total* \u2013 Hebreo, griego y an\u00e1lisis teol\u00f3gico.\n" +
                        "\ud83c\udfa7 *Audio Biblia* \u2013 Todos los libros con voz sint\u00e9tica.\n" +
                        "\ud83d\udd0a *Res\u00famenes narrados* \u2013 De G\u00e9nesis a Apocalipsis.\n" +
                        "\u2601\ufe0f *Vers\u00edculos por clima* \u2013 Palabra para cada estaci\u00f3n.\n" +
                        "\ud83c\udfa8 *Colores y fondos* \u2013 Personaliza tus pasajes favoritos."
        ));

        onboardingItems.add(new OnboardingItem(
                R.drawable.chataumap,
                "\ud83c\udf1f \u00bfQU\u00c9 DESBLOQUEAS CON\nLA VERSI\u00d3N EXCLUSIVA?",
                "\ud83e\udd16 *IA B\u00edblica 24/7* \u2013 Estudia por libro, tema o pregunta.\n" +
                        "\ud83d\uddfa\ufe0f *Mapa B\u00edblico 3D* \u2013 Recorre rutas y lugares sagrados.\n" +
                        "\ud83c\udf99\ufe0f *Audio Biblia \u2013 Escucha la Palabra con voz real.\n" +
                        "\ud83c\udf81 *7 d\u00edas GRATIS* \u2013 Sin pago ni compromiso inicial.\n" +
                        "\ud83d\udc8e *Luego USD $2.99/mes* \u2013 Acceso ilimitado y exclusivo.\n" +
                        "\ud83d\ude4f Tu suscripci\u00f3n impulsa esta obra espiritual.\n" +
                        "\u23f3 Cancela o pausa cuando lo necesites."
        ));

        onboardingItems.add(new OnboardingItem(
                R.drawable.bl,
                "\ud83d\udcdc LA VERSI\u00d3N EN PAPEL",
                "\ud83d\udcd6 Basada en los textos originales \u2014 Biblia Hebraica Stuttgartensia, Manuscritos del Mar Muerto, Textus Receptus, LXX y c\u00f3dices bizantinos.\n" +
                        "\ud83d\udcda Tambi\u00e9n disponible en Kindle:\n" +
                        "https://www.amazon.com/dp/B0FJ8W9X99"

        ));

        onboardingItems.add(new OnboardingItem(
                R.drawable.resum,
                "\ud83d\udcd8 UNA BIBLIA COMO NINGUNA OTRA",
                "\ud83d\udcdc Traducci\u00f3n literal del hebreo y griego, sin interpretaciones.\n" +
                        "\ud83d\udcd6 Comparada con King James, Louis Segond y textos originales.\n" +
                        "\ud83d\uddfa\ufe0f Mapa 3D: Recorre lugares sagrados en tiempo real.\n" +
                        "\ud83e\udd16 Chat IA: Estudio b\u00edblico por libro, tema o preguntas.\n" +
                        "\ud83c\udf99\ufe0f Res\u00famenes con voz sint\u00e9tica y humana.\n" +
                        "\u2601\ufe0f Vers\u00edculos diarios seg\u00fan el clima.\n" +
                        "\ud83d\udcda Enciclopedia en hebreo, griego y espa\u00f1ol.\n" +
                        "\ud83d\udee1\ufe0f Detector de errores en versiones modernas.\n" +
                        "\ud83d\ude80 Nuevas funciones en cada actualizaci\u00f3n."
        ));

        // Assigned last. onCreate relies on this field being non-null after the call returns.
        onboardingAdapter = new OnboardingAdapter(onboardingItems);
    }

    /**
     * Adds one inactive dot per adapter item to the indicator layout. It must run once only,
     * because a second call would append a second set of dots.
     */
    private void setupOnboardingIndicators() {
        int itemCount = onboardingAdapter.getItemCount();
        ImageView[] indicators = new ImageView[itemCount];
        // One LayoutParams instance is shared by every dot. setMargins takes pixels, so the
        // 8-pixel gaps do not scale with screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        for (int i = 0; i < itemCount; i++) {
            indicators[i] = new ImageView(this);
            indicators[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.onboarding_indicator_inactive));
            indicators[i].setLayoutParams(params);
            onboardingIndicatorLayout.addView(indicators[i]);
        }
    }

    /**
     * Repaints every dot on each call, not just the previous and the new one. Every child of the
     * indicator layout must be an ImageView, or the cast throws.
     */
    private void setCurrentOnboardingIndicator(int index) {
        int childCount = onboardingIndicatorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) onboardingIndicatorLayout.getChildAt(i);
            // For index 2 of five dots, the third dot gets the active drawable and the other four
            // get the inactive one.
            if (i == index) {
                imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.onboarding_indicator_active));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.onboarding_indicator_inactive));
            }
        }
        TextView nextButton = findViewById(R.id.nextBtn);
        // Only the last index, itemCount - 1 = 4, shows "Comenzar". Every other page shows
        // "Siguiente".
        if(index == onboardingAdapter.getItemCount()-1) {
            nextButton.setText("Comenzar");
        } else {
            nextButton.setText("Siguiente");
        }

    }
    /**
     * Builds a new non-cancelable bottom dialog each time it is called, unless one is already on
     * screen.
     */
    private void showFinalDialog() {
        // Stops a second dialog from stacking when the skip button, the next button and onResume
        // all call this method.
        if (finalDialog != null && finalDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(OnboardingScreen_Open.this, R.style.BottomDialog);
        // Back presses and outside taps cannot dismiss it, so the free and premium choices are the
        // only ways out.
        builder.setCancelable(false);

        View customHelpView = getLayoutInflater().inflate(R.layout.dialog_final, null);
        builder.setView(customHelpView);

        // Unlike btn_premium, this view is not null-checked, so a layout without the "gratis" id
        // throws when the listener is set.
        ConstraintLayout tv_compatibility = customHelpView.findViewById(R.id.gratis);
        btn_premium = customHelpView.findViewById(R.id.btn_premium);
        // Returns before create(), which leaves finalDialog unchanged and shows nothing.
        if (btn_premium == null) {
            Log.e(TAG, "btn_premium no est\u00e1 inicializado en el di\u00e1logo. Verifica el ID.");
            return;
        }
        final AlertDialog dialog = builder.create();
        // Stored before show(), so the guard above sees this dialog on later calls.
        finalDialog = dialog;

        // Free path: it opens MainActivity, finishes this activity and dismisses the dialog. The
        // premium flag is left untouched.
        tv_compatibility.setOnClickListener(v -> {
            // Continuar con la versión gratuita en MainActivity
            Intent intent = new Intent(OnboardingScreen_Open.this, MainActivity.class);
            startActivity(intent);
            finish();
            dialog.dismiss();
        });

        // The product query is asynchronous, so the dialog closes before any result arrives.
        // Success leads to the billing screen, and failure shows a toast or an error dialog.
        btn_premium.setOnClickListener(v -> {
            GetSingleInAppDetail();
            dialog.dismiss();
        });

        dialog.show();
        // The width and gravity are set after show() so they apply to the displayed window, giving
        // a full-width sheet at the bottom.
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Looks up the restore button in the activity layout. Its click only writes a debug log.
     */
    void init(){
        btn_restore = findViewById(R.id.btn_restore);

        if (btn_restore == null) {
            Log.e(TAG, "btn_restore no est\u00e1 inicializado. Verifica el ID en el archivo de dise\u00f1o.");
        } else {
            btn_restore.setOnClickListener(v -> {
                Log.d(TAG, "Bot\u00f3n restaurar presionado");
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Only results carrying RC_APP_UPDATE are checked. Any result code other than RESULT_OK shows
     * a short failure toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(OnboardingScreen_Open.this, "App Update Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Returns early when the client is ready or a connection is in progress. Otherwise it marks
     * isConnecting and starts connecting, and it keeps retrying on disconnect.
     */
    void establishConnection() {

        // Verificar si ya hay una instancia de BillingClient
        if (billingClient != null && (billingClient.isReady() || isConnecting)) {
            Log.d("BillingClient", "BillingClient ya est\u00e1 conectado o en proceso de conexi\u00f3n.");
            return;
        }

        // Set before startConnection so that an onResume arriving before the callback sees the
        // attempt and does not start another.
        isConnecting = true; // Marcar que estamos en el proceso de conexión

        // Intentar conectar BillingClient
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Cleared on success and on failure alike, so a later onResume can retry after a
                // failed setup.
                isConnecting = false; // Finalizar el proceso de conexión

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // La conexión fue exitosa
                    Log.d("BillingClient", "Conexi\u00f3n establecida exitosamente.");
                } else {
                    // Manejar error de conexión
                    Log.e("BillingClient", "Error al establecer conexi\u00f3n: " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconectar automáticamente
                // No reiniciar el cliente aquí
                isConnecting = false; // Finalizar el intento de conexión
                Log.d("BillingClient", "Desconectado. Intentando reconectar.");
                // Reconnects at once from the callback. This does not grow the stack, but it
                // retries each time the service drops.
                establishConnection(); // Intentar reconectar
            }
        });
    }
    /**
     * Asks Play for the details of PRODUCT_PREMIUM as an in-app product, then starts the purchase
     * flow with the first result. Errors are shown to the user as a toast or an alert dialog.
     */
    void GetSingleInAppDetail(){
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_PREMIUM)
                .setProductType(BillingClient.ProductType.INAPP)
                .build());

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(
                            @NonNull BillingResult billingResult,
                            @NonNull List<ProductDetails> productDetailsList) {
                        // A non-OK response, for example when the client is not connected yet,
                        // logs and toasts the debug message and stops there.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            // Manejar errores de conexión o problemas generales
                            Log.e("GetSingleInAppDetail", "Error al obtener los detalles del producto: " + billingResult.getDebugMessage());
                            Toast.makeText(OnboardingScreen_Open.this, "Error al comunicarse con Google Play: " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Verificar si la lista de productos está vacía
                        if (productDetailsList != null && !productDetailsList.isEmpty()) {
                            Log.d("GetSingleInAppDetail", "Cantidad de productos disponibles: " + productDetailsList.size());
                            // Only one product was requested, so element 0 is the premium
                            // product's details.
                            LaunchPurchaseFlow(productDetailsList.get(0));
                        } else {
                            // Manejar el caso donde no se encontraron productos
                            Log.e("GetSingleInAppDetail", "La lista de detalles del producto est\u00e1 vac\u00eda o es nula.");
                            // An OK response with no products, for example an id not set up in the
                            // console, shows a plain error dialog instead of the billing screen.
                            new AlertDialog.Builder(OnboardingScreen_Open.this)
                                    .setTitle("Error")
                                    .setMessage("No se encontraron productos disponibles en este momento. Por favor, int\u00e9ntalo m\u00e1s tarde.")
                                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    }
                });
    }

    /**
     * Requests details for both ids in purchaseItemIDs and only logs each one-time price. The
     * response code is not checked before the loop.
     */
    void GetListsInAppDetail(){
        // Get Multiple in app Item details
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for(String product:purchaseItemIDs) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(
                            @NonNull BillingResult billingResult,
                            @NonNull List<ProductDetails> productDetailsList) {

                        // Each returned product logs its formatted one-time price. The list may be
                        // shorter than the two ids requested.
                        for(ProductDetails productDetails:productDetailsList)
                            Log.d(TAG, "IN APP item Price" +productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());

                    }
                }
        );
    }

    /**
     * Wraps one ProductDetails in the list that BillingFlowParams needs and opens the Play
     * purchase screen. The returned BillingResult is ignored, and the outcome arrives later in the
     * listener set on billingClient.
     */
    void LaunchPurchaseFlow(ProductDetails productDetails){
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                new ArrayList<>();

        productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        billingClient.launchBillingFlow(this, billingFlowParams);
    }
    /**
     * Acts only on a purchase that is PURCHASED and not yet acknowledged. It acknowledges the
     * purchase, and after an OK result it stores "isPremium" and opens SimpleBible if the purchase
     * includes PRODUCT_PREMIUM. A purchase that is already acknowledged does nothing here.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchases.isAcknowledged() ) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    billingResult1 -> {
                        // On a failed acknowledgement nothing is stored. The purchase stays
                        // unacknowledged and is handled again the next time queryPurchases runs.
                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Manejar la compra confirmada aquí
                            for (String purchase : purchases.getProducts()) {
                                // The id is compared case-insensitively here, while queryPurchases
                                // and the onCreate listener use an exact contains().
                                if (purchase.equalsIgnoreCase(PRODUCT_PREMIUM)) {
                                    Log.d("TAG", "Purchase is successful: " + purchase);
                                    // Guardar que el usuario tiene el producto
                                    SharedPreferences sharedPreferences = getSharedPreferences("MisPreferencias", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putBoolean("isPremium", true);  // Indicar que el usuario ha comprado el producto
                                    editor.apply();

                                    // Redirigir a SimpleBible
                                    Intent intent = new Intent(OnboardingScreen_Open.this, SimpleBible.class);
                                    startActivity(intent);
                                    finish();  // Cerrar la actividad actual
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Reopens the final dialog if one was ever created, ensures billing is connected or
     * initialised, then checks orientation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // finalDialog keeps its reference after dismissal. So coming back from the billing screen
        // or another app shows a fresh dialog, while the guard in showFinalDialog skips it if one
        // is still visible.
        if (finalDialog != null) {
            showFinalDialog();
        }
        if (billingClient != null) {
            // Verificar si BillingClient está conectado
            if (billingClient.isReady()) {
                Log.d("BillingClient", "BillingClient ya est\u00e1 conectado.");
            } else if (!isConnecting) {
                // Intentar conectar si no está conectado
                Log.d("BillingClient", "Intentando conectar BillingClient.");
                establishConnection(); // Intentar conectar
            }
        } else {
            // Si BillingClient es nulo, inicializarlo
            initializeBillingClient();
        }
        ajustarOrientacionSiEsNecesario();
    }
    /**
     * onPause stores true when it leaves in landscape. If the activity comes back in portrait with
     * that flag set, the flag is cleared and the activity is recreated. Example: paused in
     * landscape, so the flag is true; resumed in portrait, so it is cleared to false and
     * recreate() runs. Clearing the flag first keeps the recreated instance from recreating again.
     */
    private void ajustarOrientacionSiEsNecesario() {
        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        boolean estabaEnHorizontal = sharedPreferences.getBoolean("estabaEnHorizontal", false);
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT && estabaEnHorizontal) {
            sharedPreferences.edit().putBoolean("estabaEnHorizontal", false).apply();
            recreate();  // Recrear la actividad en la orientación actual
        }
    }
    /**
     * The second way the client is built. Every purchase update goes to handlePurchase, which
     * acknowledges purchases before storing the flag.
     */
    private void initializeBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            handlePurchase(purchase);
                        }
                    }
                })
                .build();

        connectBillingClient();
    }

    /**
     * Connects without touching isConnecting. On success it restores purchases, and on disconnect
     * it only logs without retrying.
     */
    private void connectBillingClient() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("BillingClient", "BillingClient connected successfully.");
                    queryPurchases(); // Restaurar compras existentes
                } else {
                    Log.e("BillingClient", "Billing setup failed: " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d("BillingClient", "BillingClient service disconnected. Retrying...");
            }
        });
    }
    /**
     * Fetches owned in-app purchases. Each one goes to handlePurchase, and a PURCHASED premium
     * purchase also stores the flag and opens SimpleBible directly.
     */
    private void queryPurchases() {
        // Verificar compras pendientes o existentes no gestionadas
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (purchases != null && !purchases.isEmpty()) {
                            Log.d("BillingClient", "IN APP SUCCESS RESTORE: " + purchases);
                            for (Purchase purchase : purchases) {
                                handlePurchase(purchase); // Maneja las compras pendientes.
                                // handlePurchase works asynchronously and only on unacknowledged
                                // purchases, so this direct check is what restores premium for a
                                // purchase that was already acknowledged.
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                        && purchase.getProducts().contains(PRODUCT_PREMIUM)) {
                                    // Guardar el estado de compra y redirigir a SimpleBible
                                    SharedPreferences sharedPreferences = getSharedPreferences("MisPreferencias", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putBoolean("isPremium", true);
                                    editor.apply();

                                    // Redirigir a SimpleBible
                                    Intent intent = new Intent(OnboardingScreen_Open.this, SimpleBible.class);
                                    startActivity(intent);
                                    finish();  // Cerrar la actividad actual
                                    // Stops after the first premium purchase, so any later
                                    // purchases in the list are not passed to handlePurchase.
                                    return;
                                }
                            }
                        } else {
                            // An OK response with an empty list means nothing to restore, and the
                            // user stays on onboarding.
                            Log.d("BillingClient", "In APP Not Found To Restore");
                        }
                    } else {
                        Log.e("BillingClient", "Query purchases failed: " + billingResult.getDebugMessage());
                    }
                });
    }

    /**
     * super finishes the activity first, then the orientation flag is removed so it cannot trigger
     * a recreate later.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();  // Cerrar la actividad
        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        sharedPreferences.edit().remove("estabaEnHorizontal").apply();  // Eliminar el flag cuando regresemos

    }
    @Override
    protected void onDestroy() {
        // Cerrar la conexión de BillingClient si está conectada
        if (billingClient != null && billingClient.isReady()) {
            Log.d("BillingClient", "Closing BillingClient connection in onDestroy.");
            billingClient.endConnection();
        }
        // The flag is removed before super.onDestroy so the next launch starts without a stale
        // landscape marker.
        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        sharedPreferences.edit().remove("estabaEnHorizontal").apply();
        super.onDestroy();
    }

    /**
     * Because onStop follows onPause, the flag ends up false whenever the activity is fully
     * hidden. It stays true only after a pause without a stop, such as another window partly
     * covering this one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("estabaEnHorizontal", false);
        editor.apply();
    }
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // True only when the current configuration is landscape. Portrait or undefined stores
        // false.
        editor.putBoolean("estabaEnHorizontal", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        editor.apply();
    }
}
