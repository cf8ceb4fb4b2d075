/*
 * Shows a verse over a background image in a full-screen editor, where the user drags the text,
 * pinch-scales it, picks its colour and swaps the background, then renders the result to a PNG and
 * shares it. onCreate reads the verse and optional image URI from the launching intent, restores
 * the saved colour, and wires touch, scale and button handlers. The colour picker funnels every
 * choice through setTextColor, which persists it under "TextPreferences". shareVersiculo redraws
 * the text onto a copy of the image, writes it to the cache directory and opens a chooser. A
 * "config" flag is written across pause, stop and destroy and read in onResume to rebuild the
 * screen after a return to portrait.
 */
package branofen.branofen.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import branofen.branofen.R;

public class MainActivity_versiculo_gratis extends AppCompatActivity {


    private TextView fullscreenText;
    /**
     * Colour currently applied to the verse; set from preferences in onCreate and by setTextColor,
     * and read by shareVersiculo when painting the shared image.
     */
    private  int textColor;
    private ImageView fullscreenImage;
    private ImageButton fullscreenShareButton;
    private ImageButton fullscreenChangeBackgroundButton;
    private ImageButton fullscreenSaveButton;
    /**
     * Fed only from the activity's onTouchEvent, so it sees just the touches that no child view
     * consumed.
     */
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Kept in scaled pixels, because TextView.setTextSize(float) takes sp; ScaleListener clamps it
     * to 10..100 and savePositionAndShowShareButton stores it.
     */
    private float textSize = 17f; // Variable para almacenar el tamaño del texto.
    /**
     * Both hold the gap between the view's left/top and the finger's raw screen point at
     * ACTION_DOWN, so a drag keeps the same grab point under the finger.
     */
    private float dX, dY; // Variables para almacenar el desplazamiento del texto.
    /**
     * Holds the intent URI or the latest gallery pick.
     */
    private Uri currentImageUri; // Variable para almacenar la URI de la imagen actual de fondo.

    private int color;

    @SuppressLint({"ClickableViewAccessibility", "WrongViewCast"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_versiculo_gratis);

        // The same preferences file and key are written by setTextColor and shareVersiculo, so a
        // colour chosen earlier survives into a new launch; white is used when nothing is stored.
        SharedPreferences prefs = getSharedPreferences("TextPreferences", MODE_PRIVATE);
        textColor = prefs.getInt("textColor", Color.WHITE);

        fullscreenText = findViewById(R.id.fullscreenText);
        // Only the colour step is guarded; the later calls on fullscreenText in this method are
        // not.
        if (fullscreenText != null) {
            fullscreenText.setTextColor(textColor);
        } else {
            Log.e("MainActivity", "fullscreenText is null");
        }


        // The button's icon is tinted with the current text colour so it previews the choice;
        // setTextColor updates the tint again on each pick.
        ImageButton fullscreenCOLOR = findViewById(R.id.fullscreenCOLOR);

        // Establecer el filtro de color al ícono del ImageButton
        fullscreenCOLOR.setColorFilter(textColor);
// Configurar el OnClickListener para abrir el diálogo de selección de color
        fullscreenCOLOR.setOnClickListener(v -> showColorPickerDialog());
        fullscreenImage = findViewById(R.id.fullscreenImage);
        fullscreenShareButton = findViewById(R.id.fullscreenShareButton);
        fullscreenChangeBackgroundButton = findViewById(R.id.fullscreenChangeBackgroundButton);
        fullscreenSaveButton = findViewById(R.id.fullscreenSaveButton);
        // Configurar el tamaño del texto.
        fullscreenText.setTextSize(textSize);
        // Inicializar el detector de gestos de escala.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());

        // Obtener los datos del versículo y la imagen de fondo desde el intent.
        Intent intent = getIntent();
        // Either extra is null when the caller did not put it in the intent; a null verse leaves
        // the text view showing no text.
        String versiculo = intent.getStringExtra("versiculo");
        String imageUri = intent.getStringExtra("imageUri");

        // Establecer el versículo en la vista de texto.
        fullscreenText.setText(versiculo);

        // Configurar la imagen de fondo si se proporciona una URI; de lo contrario, establecer una imagen predeterminada.
        if (imageUri != null) {
            // The string is parsed as-is and handed to the ImageView, which loads it itself; no
            // check is made that it points to a readable image.
            currentImageUri = Uri.parse(imageUri);
            fullscreenImage.setImageURI(currentImageUri);
        } else {
            fullscreenImage.setImageResource(R.drawable.default_background); // Configura una imagen de fondo predeterminada.
        }

        // Manejar el toque y movimiento el texto.
        fullscreenText.setOnTouchListener((v, event) -> {
            // Only DOWN and MOVE are consumed; every other action returns false, so UP and the
            // rest go on to normal handling.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Example: view at x=50, finger down at rawX=120 gives dX=-70; moving the
                    // finger to rawX=200 then puts the view at 200-70=130.
                    dX = v.getX() - event.getRawX();
                    dY = v.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw coordinates are screen-based, so adding the DOWN offset turns them back
                    // into the view's own position inside its parent.
                    float newX = event.getRawX() + dX;
                    float newY = event.getRawY() + dY;
                    v.setX(newX);
                    v.setY(newY);
                    // This runs on every MOVE event and writes into "TextPositionPrefs", the file
                    // the share code reads.
                    SharedPreferences.Editor editor1 = getSharedPreferences("TextPositionPrefs", MODE_PRIVATE).edit();
                    // These keys hold the view's own X/Y, while savePositionAndShowShareButton
                    // stores the image-relative offset under the same keys; whichever runs last is
                    // what stays in the file.
                    editor1.putFloat("xPosition", newX);
                    editor1.putFloat("yPosition", newY);
                    editor1.apply();
                    break;
                default:
                    // Returning false here lets events such as ACTION_UP fall through instead of
                    // being swallowed by the drag handler.
                    return false;
            }
            return true;
        });
        // Configurar los listeners para los botones de compartir, cambiar fondo y guardar.
        fullscreenShareButton.setOnClickListener(v -> shareVersiculo());
        fullscreenChangeBackgroundButton.setOnClickListener(v -> changeBackground());
        // The save button is swapped in after a share, and pressing it stores the position and
        // size and brings the share button back.
        fullscreenSaveButton.setOnClickListener(v -> savePositionAndShowShareButton());

    }
    /**
     * Inflates the palette layout, shows it in an AlertDialog and attaches one listener per
     * button; every listener resolves a colour resource, passes it to setTextColor and then
     * dismisses the dialog. The buttons are looked up in the inflated view, not the activity,
     * because they live only in the dialog layout.
     */
    private void showColorPickerDialog() {
        // Crear el diálogo
        View colorPickerView = getLayoutInflater().inflate(R.layout.dialog_color_picker, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Selecciona un color");
        builder.setView(colorPickerView);
        AlertDialog colorPickerDialog = builder.create();
        colorPickerDialog.show();


        // Configurar los botones de color en el diálogo
        Button color1 = colorPickerView.findViewById(R.id.color1);
        Button color2 = colorPickerView.findViewById(R.id.color2);
        Button color3 = colorPickerView.findViewById(R.id.color3);
        Button color4 = colorPickerView.findViewById(R.id.color4);
        Button color5 = colorPickerView.findViewById(R.id.color5);
        Button color6 = colorPickerView.findViewById(R.id.color6);
        Button color7 = colorPickerView.findViewById(R.id.color7);
        Button color8 = colorPickerView.findViewById(R.id.color8);
        Button color9 = colorPickerView.findViewById(R.id.color9);
        Button color10 = colorPickerView.findViewById(R.id.color10);
        Button color11 = colorPickerView.findViewById(R.id.color11);
        Button color12 = colorPickerView.findViewById(R.id.color12);
        Button color13 = colorPickerView.findViewById(R.id.color13);
        Button color14 = colorPickerView.findViewById(R.id.color14);
        Button color15 = colorPickerView.findViewById(R.id.color15);
        Button color16 = colorPickerView.findViewById(R.id.color16);
        Button color17 = colorPickerView.findViewById(R.id.color17);
        Button color18 = colorPickerView.findViewById(R.id.color18);
        Button color19 = colorPickerView.findViewById(R.id.color19);
        Button color20 = colorPickerView.findViewById(R.id.color20);
        // Configurar los botones de color y sus OnClickListeners según el color
        color1.setOnClickListener(v -> {
            // getColor(int) resolves the resource without a theme, so the value is whatever the
            // colour resource defines; the same pattern repeats for all sixty buttons.
            setTextColor(getResources().getColor(R.color.colorBackground));
            colorPickerDialog.dismiss();
        });

        color2.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.errorColor));
            colorPickerDialog.dismiss();
        });

        color3.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.infoColor));
            colorPickerDialog.dismiss();
        });

        color4.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorTextHint));
            colorPickerDialog.dismiss();
        });

        color5.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorQuickActionsBackground));
            colorPickerDialog.dismiss();
        });

        color6.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.pink_500));
            colorPickerDialog.dismiss();
        });

        color7.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.holo_cyan_light));
            colorPickerDialog.dismiss();
        });

        color8.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.yellow_400));
            colorPickerDialog.dismiss();
        });

        color9.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.cyan_300));
            colorPickerDialog.dismiss();
        });

        color10.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorMiscellaneousBackground));
            colorPickerDialog.dismiss();
        });

        color11.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorYellow));
            colorPickerDialog.dismiss();
        });

        color12.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorPink));
            colorPickerDialog.dismiss();
        });

        color13.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorNote3));
            colorPickerDialog.dismiss();
        });

        color14.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorNote4));
            colorPickerDialog.dismiss();
        });

        color15.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorNote5));
            colorPickerDialog.dismiss();
        });

        color16.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorNote6));
            colorPickerDialog.dismiss();
        });

        color17.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorNote7));
            colorPickerDialog.dismiss();
        });

        color18.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorNote8));
            colorPickerDialog.dismiss();
        });

        color19.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorGreen));
            colorPickerDialog.dismiss();
        });

        color20.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.ucrop_color_widget_active));
            colorPickerDialog.dismiss();
        });
        // The second block of twenty buttons follows the same pattern; each id here must exist in
        // dialog_color_picker, or findViewById returns null and setOnClickListener throws.
        Button color21 = colorPickerView.findViewById(R.id.color21);
        Button color22 = colorPickerView.findViewById(R.id.color22);
        Button color23 = colorPickerView.findViewById(R.id.color23);
        Button color24 = colorPickerView.findViewById(R.id.color24);
        Button color25 = colorPickerView.findViewById(R.id.color25);
        Button color26 = colorPickerView.findViewById(R.id.color26);
        Button color27 = colorPickerView.findViewById(R.id.color27);
        Button color28 = colorPickerView.findViewById(R.id.color28);
        Button color29 = colorPickerView.findViewById(R.id.color29);
        Button color30 = colorPickerView.findViewById(R.id.color30);
        Button color31 = colorPickerView.findViewById(R.id.color31);
        Button color32 = colorPickerView.findViewById(R.id.color32);
        Button color33 = colorPickerView.findViewById(R.id.color33);
        Button color34 = colorPickerView.findViewById(R.id.color34);
        Button color35 = colorPickerView.findViewById(R.id.color35);
        Button color36 = colorPickerView.findViewById(R.id.color36);
        Button color37 = colorPickerView.findViewById(R.id.color37);
        Button color38 = colorPickerView.findViewById(R.id.color38);
        Button color39 = colorPickerView.findViewById(R.id.color39);
        Button color40 = colorPickerView.findViewById(R.id.color40);
        color21.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.card2));
            colorPickerDialog.dismiss();
        });

        color22.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.red_shade_light));
            colorPickerDialog.dismiss();
        });

        color23.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.ucrop_color_inactive_controls_color));
            colorPickerDialog.dismiss();
        });

        color24.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.ucrop_color_widget_rotate_mid_line));
            colorPickerDialog.dismiss();
        });

        color25.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.blue_grey_200));
            colorPickerDialog.dismiss();
        });

        color26.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.ucrop_color_widget_text));
            colorPickerDialog.dismiss();
        });

        color27.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.button_background_color));
            colorPickerDialog.dismiss();
        });

        color28.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorPremium));
            colorPickerDialog.dismiss();
        });

        color29.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.blue_100));
            colorPickerDialog.dismiss();
        });

        color30.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.Spinwell140));
            colorPickerDialog.dismiss();
        });

        color31.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.red_500));
            colorPickerDialog.dismiss();
        });

        color32.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.green_500));
            colorPickerDialog.dismiss();
        });

        color33.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.blue_500));
            colorPickerDialog.dismiss();
        });

        color34.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.orange_500));
            colorPickerDialog.dismiss();
        });

        color35.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.purple_500));
            colorPickerDialog.dismiss();
        });

        color36.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.yellow_500));
            colorPickerDialog.dismiss();
        });

        color37.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.teal_500));
            colorPickerDialog.dismiss();
        });

        color38.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.brown_500));
            colorPickerDialog.dismiss();
        });

        color39.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.amber_500));
            colorPickerDialog.dismiss();
        });

        color40.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.indigo_500));
            colorPickerDialog.dismiss();
        });
        // The third block, buttons 41 to 60, is wired the same way as the first two.
        Button color41 = colorPickerView.findViewById(R.id.color41); // limegreen
        Button color42 = colorPickerView.findViewById(R.id.color42); // morado oscuro
        Button color43 = colorPickerView.findViewById(R.id.color43); // restrogris
        Button color44 = colorPickerView.findViewById(R.id.color44); // celeste
        Button color45 = colorPickerView.findViewById(R.id.color45); // growder
        Button color46 = colorPickerView.findViewById(R.id.color46); // carbón
        Button color47 = colorPickerView.findViewById(R.id.color47); // plateado
        Button color48 = colorPickerView.findViewById(R.id.color48); // oro
        Button color49 = colorPickerView.findViewById(R.id.color49); // azafrán
        Button color50 = colorPickerView.findViewById(R.id.color50); // rosa eléctrico
        Button color51 = colorPickerView.findViewById(R.id.color51); // rosa brillante
        Button color52 = colorPickerView.findViewById(R.id.color52); // cobre
        Button color53 = colorPickerView.findViewById(R.id.color53); // durazno
        Button color54 = colorPickerView.findViewById(R.id.color54); // magenta
        Button color55 = colorPickerView.findViewById(R.id.color55); // verde musgo
        Button color56 = colorPickerView.findViewById(R.id.color56); // turquesa
        Button color57 = colorPickerView.findViewById(R.id.color57); // tierra
        Button color58 = colorPickerView.findViewById(R.id.color58); // cereza
        Button color59 = colorPickerView.findViewById(R.id.color59); // mandarina
        Button color60 = colorPickerView.findViewById(R.id.color60); // marrón rojizo

        // Configurar los botones de color y sus OnClickListeners
        color41.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.lime_500)); // limegreen
            colorPickerDialog.dismiss();
        });

        color42.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.deep_purple_500)); // morado oscuro
            colorPickerDialog.dismiss();
        });

        color43.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.grey_500)); // restrogris
            colorPickerDialog.dismiss();
        });

        color44.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.cyan_500)); // celeste
            colorPickerDialog.dismiss();
        });

        color45.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.blue_grey_500)); // growder
            colorPickerDialog.dismiss();
        });

        color46.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.charcoal_500)); // carbón
            colorPickerDialog.dismiss();
        });

        color47.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.silver_500)); // plateado
            colorPickerDialog.dismiss();
        });

        color48.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.gold_500)); // oro
            colorPickerDialog.dismiss();
        });

        color49.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.saffron_500)); // azafrán
            colorPickerDialog.dismiss();
        });

        color50.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.rose_500)); // rosa eléctrico
            colorPickerDialog.dismiss();
        });

        color51.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.pink_400)); // rosa brillante
            colorPickerDialog.dismiss();
        });

        color52.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.copper_500)); // cobre
            colorPickerDialog.dismiss();
        });

        color53.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.peach_500)); // durazno
            colorPickerDialog.dismiss();
        });

        color54.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.magenta_500)); // magenta
            colorPickerDialog.dismiss();
        });

        color55.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.moss_green_500)); // verde musgo
            colorPickerDialog.dismiss();
        });

        color56.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.turquoise_500)); // turquesa
            colorPickerDialog.dismiss();
        });

        color57.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.earth_500)); // tierra
            colorPickerDialog.dismiss();
        });

        color58.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.cherry_500)); // cereza
            colorPickerDialog.dismiss();
        });

        color59.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.tangerine_500)); // mandarina
            colorPickerDialog.dismiss();
        });

        color60.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.maroon_500)); // marrón rojizo
            colorPickerDialog.dismiss();
        });
    }

    /**
     * Updates the field, the visible text and the persisted value in one step, so the next launch
     * and the next share both use the new colour.
     */
    private void setTextColor(int color) {
        textColor = color;
        fullscreenText.setTextColor(color);

        // Guardar el color seleccionado en SharedPreferences
        SharedPreferences prefs = getSharedPreferences("TextPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("textColor", color);
        editor.apply();

        // Actualizar el filtro de color del ImageButton
        ImageButton fullscreenCOLOR = findViewById(R.id.fullscreenCOLOR);
        // The colour button is looked up again rather than kept in a field, and its tint is
        // refreshed to match the new text colour.
        fullscreenCOLOR.setColorFilter(color);
    }



    /**
     * Exactly one of the two action buttons is visible after each call: true shows save and hides
     * share, false does the reverse.
     */
    private void toggleButtonVisibility(boolean showSaveButton) {
        if (showSaveButton) {
            fullscreenShareButton.setVisibility(View.GONE);
            fullscreenSaveButton.setVisibility(View.VISIBLE);
        } else {
            fullscreenShareButton.setVisibility(View.VISIBLE);
            fullscreenSaveButton.setVisibility(View.GONE);
        }
    }



    @SuppressLint("CommitPrefEdits")
    private void savePositionAndShowShareButton() {
        // The offsets are taken relative to the image view's left and top, so they describe where
        // the text sits on the picture rather than on the screen.
        SharedPreferences.Editor editor = getSharedPreferences("TextPositionPrefs", MODE_PRIVATE).edit();
        // Example: text at x=260 and image at x=20 stores 240.
        float xPosition = fullscreenText.getX() - fullscreenImage.getX();
        float yPosition = fullscreenText.getY() - fullscreenImage.getY();
        editor.putFloat("xPosition", xPosition);
        editor.putFloat("yPosition", yPosition);
        // The size in sp is saved next to the position, so the stored set reflects the last scale
        // gesture.
        editor.putFloat("textSize", textSize); // Guardar el tamaño del texto
        editor.apply();
        // Passing false brings the share button back and hides save, closing the share-then-save
        // cycle.
        toggleButtonVisibility(false);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector is fed first and the event is then passed to the default handling, so
        // scaling runs alongside it rather than replacing it.
        scaleGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
    /**
     * Builds the shared image by drawing the text onto a copy of the background at its on-screen
     * offset, with a contrasting outline chosen from the background's brightness. It then writes
     * the result to a fixed cache file and opens a share chooser with it.
     */
    private void shareVersiculo() {
        // The colour is stored before rendering, so what the user last saw is also what reopens
        // next time.
        SharedPreferences.Editor editor = getSharedPreferences("TextPreferences", MODE_PRIVATE).edit();
        editor.putInt("textColor", textColor); // Guardar el color seleccionado
        editor.apply();
        // Capturar la imagen de fondo
        fullscreenImage.setDrawingCacheEnabled(true);
        // The drawing cache is enabled only long enough to copy it; the copy is what the text is
        // painted on, so the ImageView itself is left unchanged.
        Bitmap bitmap = Bitmap.createBitmap(fullscreenImage.getDrawingCache());
        fullscreenImage.setDrawingCacheEnabled(false);

        // Crear un Canvas para dibujar el texto en la imagen de fondo
        Canvas canvas = new Canvas(bitmap);

        // Configurar el contorno del texto
        TextPaint outlinePaint = new TextPaint();
        // The stroke paint draws a 6 px black ring around each glyph; it uses the same size as the
        // fill paint so the outline lines up with the text drawn over it.
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(6f);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setTextAlign(Paint.Align.LEFT);
        outlinePaint.setTextSize(fullscreenText.getTextSize());
        outlinePaint.setColor(Color.BLACK);

        // Configurar el texto principal
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(textColor); // Usar el color seleccionado
        textPaint.setTextSize(fullscreenText.getTextSize());
        textPaint.setAntiAlias(true);
        // The shadow (radius 4, offset 2,2) adds depth under the fill colour; it is replaced with
        // grey when the background is bright.
        textPaint.setShadowLayer(4, 2, 2, Color.BLACK);

        // Calcular la luminancia promedio de la imagen en pasos de 10x10 píxeles
        int totalPixels = 0;
        long totalLuminance = 0;
        // Samples one pixel in every 10 along each axis; a 100x50 bitmap gives x 0..90 and y
        // 0..40, so 10x5=50 samples.
        for (int x = 0; x < bitmap.getWidth(); x += 10) {
            for (int y = 0; y < bitmap.getHeight(); y += 10) {
                int pixel = bitmap.getPixel(x, y);
                // Each channel is shifted out of the ARGB int and masked to 0..255; alpha is
                // ignored, and the plain average of the three channels serves as brightness, so
                // white gives 255.
                int red = (pixel >> 16) & 0xFF;
                int green = (pixel >> 8) & 0xFF;
                int blue = pixel & 0xFF;
                totalLuminance += (red + green + blue) / 3;
                totalPixels++;
            }
        }
        // Integer division of the summed brightness by the sample count, giving a value from 0 to
        // 255.
        long averageLuminance = totalLuminance / totalPixels;

        // Si la imagen es predominantemente clara, usar texto negro y contorno blanco
        if (averageLuminance > 128) {
            // Above 128 the chosen colour is overridden: for example an average of 130 turns the
            // fill black and the outline white, so text on a bright image stays readable.
            textPaint.setColor(Color.BLACK);
            outlinePaint.setColor(Color.WHITE);
            textPaint.setShadowLayer(4, 2, 2, Color.GRAY);
        }

        // Calcular el ancho máximo disponible para el texto, teniendo en cuenta los márgenes
        int maxTextWidth = fullscreenText.getWidth() - fullscreenText.getTotalPaddingLeft() - fullscreenText.getTotalPaddingRight();

        // Crear un StaticLayout para el texto
        String texto = fullscreenText.getText().toString();
        // Both layouts wrap the same text at the text view's inner width and centre each line, so
        // the outline and fill break their lines at the same places.
        android.text.StaticLayout layout = new android.text.StaticLayout(
                texto, textPaint, maxTextWidth, android.text.Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        android.text.StaticLayout outlineLayout = new android.text.StaticLayout(
                texto, outlinePaint, maxTextWidth, android.text.Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

        // The offset is taken from where the text is shown now, relative to the image's left and
        // top edges, the same way savePositionAndShowShareButton computes it.
        float xPosition = fullscreenText.getX() - fullscreenImage.getX();
        float yPosition = fullscreenText.getY() - fullscreenImage.getY();

        // Dibujar el texto en su posición actual
        canvas.save();
        // Padding is added so the glyphs land where the TextView draws them inside its own box,
        // not at the box's edge.
        canvas.translate(xPosition + fullscreenText.getTotalPaddingLeft(), yPosition + fullscreenText.getTotalPaddingTop());
        // The outline is drawn first and the fill on top, so the fill covers the inner half of the
        // stroke and only a border shows.
        outlineLayout.draw(canvas);
        layout.draw(canvas);
        canvas.restore();

        // Guardar el bitmap y compartirlo
        try {
            // The same name is reused, so each share overwrites the previous file in the app's
            // external cache directory.
            File file = new File(getExternalCacheDir(), "versiculo_fullscreen.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_TEXT, "Disfruta este versículo y descarga nuestra app de la Biblia Versión Original aquí: https://play.google.com/store/apps/details?id=branofen.branofen");
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority string must match a FileProvider declared in the manifest, and the
            // cache path must be covered by its path configuration, or getUriForFile throws.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "branofen.branofen.fileprovider", file));

            // After the chooser opens, the save button replaces the share button, so the user can
            // record the text's current position and size.
            startActivity(Intent.createChooser(intent, "Compartir versículo"));

            // Mostrar el botón de guardar
            fullscreenShareButton.setVisibility(View.GONE);
            fullscreenSaveButton.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            // On a write failure the error is only printed; no chooser is shown and the buttons
            // stay as they were.
            e.printStackTrace();
        }
    }








    /**
     * Handles pinch gestures: each scale step resizes the text, then widens it to the image and
     * pushes it back inside the image bounds.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is relative to the previous event, so repeated multiplication compounds
            // across the gesture.
            float scaleFactor = detector.getScaleFactor();
            textSize *= scaleFactor;
            // Example: 17 sp times 1.2 gives 20.4; at 95 sp the same factor gives 114, which is
            // clamped to 100, and anything under 10 is raised to 10.
            textSize = Math.max(10, Math.min(textSize, 100));
            fullscreenText.setTextSize(textSize);

            // Ajustar el ancho de los párrafos y los límites del texto
            ajustarParrafos();
            // Runs after the width change so the bounds check works with the widened text;
            // getWidth and getHeight still report the last completed layout.
            ajustarLimitesTexto();

            return true;
        }

        /**
         * Sets the text view's width to the image width minus the text's own padding and lets it
         * wrap, so larger text flows onto more lines instead of running past the picture.
         */
        private void ajustarParrafos() {
            // Obtener el ancho máximo disponible para el texto
            float maxWidth = fullscreenImage.getWidth() - fullscreenText.getPaddingLeft() - fullscreenText.getPaddingRight();

            // Ajustar el ancho del texto
            fullscreenText.setWidth((int) maxWidth);
            fullscreenText.setSingleLine(false); // Asegurarse de que el texto se pueda dividir en múltiples líneas
            fullscreenText.setMaxWidth((int) maxWidth);

            // Asegurarse de que el texto se ajuste a los límites de la pantalla
            fullscreenText.setEllipsize(null); // Desactivar la elipsis para permitir el ajuste correcto
        }

        /**
         * Moves the text view back inside a box from 0 to the image's width and height in its
         * parent's coordinates; each axis is corrected on only one side per call.
         */
        private void ajustarLimitesTexto() {
            float textWidth = fullscreenText.getWidth();
            float textHeight = fullscreenText.getHeight();
            float imageWidth = fullscreenImage.getWidth();
            float imageHeight = fullscreenImage.getHeight();

            float x = fullscreenText.getX();
            float y = fullscreenText.getY();

            // Example: image 1080 wide, text 600 wide at x=600 reaches 1200 > 1080, so x becomes
            // 1080-600=480.
            if (x + textWidth > imageWidth) {
                fullscreenText.setX(imageWidth - textWidth);
            } else if (x < 0) {
                fullscreenText.setX(0);
            }

            if (y + textHeight > imageHeight) {
                fullscreenText.setY(imageHeight - textHeight);
            } else if (y < 0) {
                fullscreenText.setY(0);
            }
        }
    }
    /**
     * The request code 1001 must match the check in onActivityResult, or the pick is ignored.
     */
    private void changeBackground() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result carrying no URI, leaves the current background in place.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            currentImageUri = data.getData();
            fullscreenImage.setImageURI(currentImageUri);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the orientation check also sees any flag
        // left by an earlier instance.
        ajustarOrientacionSiEsNecesario();
    }

    /**
     * Recreates the activity once when it comes back in portrait after a pause that happened in
     * landscape; the flag is cleared before recreate() so the same pause cannot trigger it again.
     */
    private void ajustarOrientacionSiEsNecesario() {
        SharedPreferences prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        boolean estabaEnHorizontal = prefs.getBoolean("estabaEnHorizontal", false);
        int orientacionActual = getResources().getConfiguration().orientation;

        // Since onStop resets the flag to false, this branch is reached only when the activity was
        // paused but never stopped before resuming.
        if (orientacionActual == Configuration.ORIENTATION_PORTRAIT && estabaEnHorizontal) {
            prefs.edit().putBoolean("estabaEnHorizontal", false).apply();
            recreate(); // Recargar la actividad para ajustar la orientación
        }
    }

    @Override
    protected void onStop() {
        // Resets the flag after onPause set it, so returning from a fully hidden state never
        // triggers the recreate in onResume.
        super.onStop();
        SharedPreferences.Editor editor = getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putBoolean("estabaEnHorizontal", false);
        editor.apply();
    }

    @Override
    protected void onPause() {
        // Stores whether the screen is landscape at pause time, which
        // ajustarOrientacionSiEsNecesario compares with the orientation at the next resume.
        super.onPause();
        SharedPreferences.Editor editor = getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putBoolean("estabaEnHorizontal", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        // The key is removed before the superclass call, so the next instance starts with the
        // default of false.
        getSharedPreferences("config", Context.MODE_PRIVATE).edit().remove("estabaEnHorizontal").apply();
        super.onDestroy();
    }
}
