/*
 * Shows a verse full-screen over a background image and turns it into a shareable PNG. onCreate
 * reads the verse and an optional image URI from the launching intent, restores the saved text
 * color, and wires the controls: drag to move the text, pinch to resize it, a 60-swatch color
 * dialog, gallery background replacement, and share/save buttons that take turns being visible.
 * shareVersiculo copies the image view's pixels, draws the text on top with an outline and shadow,
 * writes the result to the external cache and hands it to a share chooser through a FileProvider
 * URI. State is split between fields (textColor, textSize, drag offsets) and three preference
 * files: "TextPreferences" for color, "TextPositionPrefs" for position and size, and "config" for
 * an orientation flag that onPause, onStop, onResume and onDestroy keep in step.
 */
package branofen.branofen.ui;

import android.app.Activity;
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
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import branofen.branofen.R;

/**
 * Full-screen verse editor; every callback runs on the UI thread, so the fields below need no
 * synchronization.
 */
public class MainActivity_versiculo extends AppCompatActivity {

    private TextView fullscreenText;
    private ImageView fullscreenImage;
    private ImageButton fullscreenShareButton, fullscreenChangeBackgroundButton, fullscreenSaveButton;
    /**
     * Offset from the raw finger position to the view's top-left, taken on ACTION_DOWN, so the
     * text keeps the same grab point while it moves. For example, with the view at x=100 and the
     * finger at raw x=150, dX is -50.
     */
    private float dX, dY;
    /**
     * Background currently shown; it is set from the intent extra or a gallery pick, and stays
     * null while the default drawable is shown.
     */
    private Uri currentImageUri;
    /**
     * ARGB text color; it is read from preferences on start and written back by setTextColor and
     * shareVersiculo.
     */
    private int textColor;
    /**
     * Text size in sp, because TextView.setTextSize(float) uses scaled pixels; ScaleListener keeps
     * it within 10 to 100.
     */
    private float textSize = 17;
    /**
     * Pinch detector; it only sees events that onTouchEvent forwards to it.
     */
    private ScaleGestureDetector scaleGestureDetector;
    private int color;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_versiculo);  // Usa el layout específico para versículos
        // The same file and key are written by setTextColor, so a color chosen earlier is restored
        // when the activity opens again.
        SharedPreferences prefs = getSharedPreferences("TextPreferences", Context.MODE_PRIVATE);
        textColor = prefs.getInt("textColor", 0xFFFFFFFF);  // -1 en formato int, que es blanco

        fullscreenText = findViewById(R.id.fullscreenText);
        if (fullscreenText != null) {
            fullscreenText.setTextColor(textColor);
        } else {
            Log.e("MainActivity", "fullscreenText is null");
        }

        ImageButton colorBtn = findViewById(R.id.fullscreenCOLOR);
        // The palette button is tinted with the active color so it previews the choice;
        // setTextColor re-tints it after every pick.
        colorBtn.setColorFilter(textColor);

        colorBtn.setOnClickListener(v -> showColorPickerDialog());

        fullscreenImage = findViewById(R.id.fullscreenImage);
        fullscreenShareButton = findViewById(R.id.fullscreenShareButton);
        fullscreenChangeBackgroundButton = findViewById(R.id.fullscreenChangeBackgroundButton);
        fullscreenSaveButton = findViewById(R.id.fullscreenSaveButton);


        // Applies the starting size so the first pinch scales from 17 sp and not from the layout's
        // own size.
        fullscreenText.setTextSize(textSize);
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());


        Intent intent = getIntent();
        String versiculo = intent.getStringExtra("versiculo");  // Obtener el versículo
        String imageUri = intent.getStringExtra("imageUri");  // Obtener la URI de la imagen

        fullscreenText.setText(versiculo);
        // A null extra falls back to the bundled drawable, and currentImageUri stays null until
        // the user picks a background.
        if (imageUri != null) {
            currentImageUri = Uri.parse(imageUri);
            fullscreenImage.setImageURI(currentImageUri);
        } else {
            fullscreenImage.setImageResource(R.drawable.default_background);
        }

        // Drag handler for the text. Returning true on ACTION_DOWN is what keeps the MOVE events
        // for this gesture coming to this listener.
        fullscreenText.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // New position = raw finger position + grab offset. With dX = -50 and the
                    // finger at raw x = 200, the view moves to x = 150.
                    float newX = event.getRawX() + dX;
                    float newY = event.getRawY() + dY;
                    view.setX(newX);
                    view.setY(newY);
                    // Every move event stores the absolute view coordinates. apply() writes
                    // asynchronously, so these frequent writes do not block the drag.
                    // savePositionAndShowShareButton later writes the same keys with coordinates
                    // relative to the image.
                    SharedPreferences.Editor editor = getSharedPreferences("TextPositionPrefs", MODE_PRIVATE).edit();
                    editor.putFloat("xPosition", newX);
                    editor.putFloat("yPosition", newY);
                    editor.apply();
                    break;
                default:
                    // Other actions, such as ACTION_UP, are reported as not handled and pass on to
                    // other handlers.
                    return false;
            }
            return true;
        });


        fullscreenShareButton.setOnClickListener(v -> shareVersiculo());
        fullscreenChangeBackgroundButton.setOnClickListener(v -> changeBackground());

        fullscreenSaveButton.setOnClickListener(v -> {
            savePositionAndShowShareButton();
        });

    }

    /**
     * Inflates the swatch layout and gives each of the 60 buttons, color1 to color60, a listener.
     * Each listener resolves one color resource to an ARGB int, applies it with setTextColor and
     * closes the dialog.
     */
    private void showColorPickerDialog() {
        View colorPickerView = getLayoutInflater().inflate(R.layout.dialog_color_picker, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Selecciona un color");
        builder.setView(colorPickerView);

        // The dialog has to exist before the listeners below are created, because each lambda
        // captures it in order to dismiss it.
        AlertDialog dialog = builder.create();
        dialog.show();

        // The swatch views belong to the inflated layout, so they can be looked up even though the
        // dialog is already showing.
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

        color1.setOnClickListener(v -> {
            // getResources().getColor(int) returns the resolved ARGB value of the color resource,
            // not the resource ID, which is what setTextColor stores.
            setTextColor(getResources().getColor(R.color.colorBackground));
            dialog.dismiss();
        });

        color2.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.errorColor));
            dialog.dismiss();
        });

        color3.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.infoColor));
            dialog.dismiss();
        });

        color4.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorTextHint));
            dialog.dismiss();
        });

        color5.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorQuickActionsBackground));
            dialog.dismiss();
        });

        color6.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.pink_500));
            dialog.dismiss();
        });

        color7.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.holo_cyan_light));
            dialog.dismiss();
        });

        color8.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.yellow_400));
            dialog.dismiss();
        });

        color9.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.cyan_300));
            dialog.dismiss();
        });

        color10.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorMiscellaneousBackground));
            dialog.dismiss();
        });

        color11.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorYellow));
            dialog.dismiss();
        });
        color12.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorPink));
            dialog.dismiss();
        });
        color13.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorNote3));
            dialog.dismiss();
        });
        color14.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorNote4));
            dialog.dismiss();
        });
        color15.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorNote5));
            dialog.dismiss();
        });
        color16.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorNote6));
            dialog.dismiss();
        });
        color17.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorNote7));
            dialog.dismiss();
        });
        color18.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorNote8));
            dialog.dismiss();
        });
        color19.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorGreen));
            dialog.dismiss();
        });
        color20.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.ucrop_color_widget_active));
            dialog.dismiss();
        });


        // The second block of twenty swatches follows the same pattern: find the button, then
        // apply one color and dismiss.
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
            dialog.dismiss();
        });

        color22.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.red_shade_light));
            dialog.dismiss();
        });

        color23.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.ucrop_color_inactive_controls_color));
            dialog.dismiss();
        });

        color24.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.ucrop_color_widget_rotate_mid_line));
            dialog.dismiss();
        });

        color25.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.blue_grey_200));
            dialog.dismiss();
        });

        color26.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.ucrop_color_widget_text));
            dialog.dismiss();
        });

        color27.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.button_background_color));
            dialog.dismiss();
        });

        color28.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.colorPremium));
            dialog.dismiss();
        });

        color29.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.blue_100));
            dialog.dismiss();
        });

        color30.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.Spinwell140));
            dialog.dismiss();
        });


        color31.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.red_500));
            dialog.dismiss();
        });

        color32.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.green_500));
            dialog.dismiss();
        });

        color33.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.blue_500));
            dialog.dismiss();
        });

        color34.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.orange_500));
            dialog.dismiss();
        });

        color35.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.purple_500));
            dialog.dismiss();
        });
        color36.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.yellow_500));
            dialog.dismiss();
        });
        color37.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.teal_500));
            dialog.dismiss();
        });
        color38.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.brown_500));
            dialog.dismiss();
        });
        color39.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.amber_500));
            dialog.dismiss();
        });
        color40.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.indigo_500));
            dialog.dismiss();
        });

        // The third block covers swatches 41 to 60 and closes the palette.
        Button color41 = colorPickerView.findViewById(R.id.color41);
        Button color42 = colorPickerView.findViewById(R.id.color42);
        Button color43 = colorPickerView.findViewById(R.id.color43);
        Button color44 = colorPickerView.findViewById(R.id.color44);
        Button color45 = colorPickerView.findViewById(R.id.color45);
        Button color46 = colorPickerView.findViewById(R.id.color46);
        Button color47 = colorPickerView.findViewById(R.id.color47);
        Button color48 = colorPickerView.findViewById(R.id.color48);
        Button color49 = colorPickerView.findViewById(R.id.color49);
        Button color50 = colorPickerView.findViewById(R.id.color50);
        Button color51 = colorPickerView.findViewById(R.id.color51);
        Button color52 = colorPickerView.findViewById(R.id.color52);
        Button color53 = colorPickerView.findViewById(R.id.color53);
        Button color54 = colorPickerView.findViewById(R.id.color54);
        Button color55 = colorPickerView.findViewById(R.id.color55);
        Button color56 = colorPickerView.findViewById(R.id.color56);
        Button color57 = colorPickerView.findViewById(R.id.color57);
        Button color58 = colorPickerView.findViewById(R.id.color58);
        Button color59 = colorPickerView.findViewById(R.id.color59);
        Button color60 = colorPickerView.findViewById(R.id.color60);

        color41.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.lime_500));
            dialog.dismiss();
        });

        color42.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.deep_purple_500));
            dialog.dismiss();
        });

        color43.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.grey_500));
            dialog.dismiss();
        });

        color44.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.cyan_500));
            dialog.dismiss();
        });

        color45.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.blue_grey_500));
            dialog.dismiss();
        });

        color46.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.charcoal_500));
            dialog.dismiss();
        });

        color47.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.silver_500));
            dialog.dismiss();
        });

        color48.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.gold_500));
            dialog.dismiss();
        });

        color49.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.saffron_500));
            dialog.dismiss();
        });

        color50.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.rose_500));
            dialog.dismiss();
        });


        color51.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.pink_400));
            dialog.dismiss();
        });

        color52.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.copper_500));
            dialog.dismiss();
        });

        color53.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.peach_500));
            dialog.dismiss();
        });

        color54.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.magenta_500));
            dialog.dismiss();
        });

        color55.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.moss_green_500));
            dialog.dismiss();
        });
        color56.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.turquoise_500));
            dialog.dismiss();
        });
        color57.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.earth_500));
            dialog.dismiss();
        });
        color58.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.cherry_500));
            dialog.dismiss();
        });
        color59.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.tangerine_500));
            dialog.dismiss();
        });
        color60.setOnClickListener(v -> {
            setTextColor(getResources().getColor(R.color.maroon_500));
            dialog.dismiss();
        });

    }

    /**
     * Keeps the view, the field, the saved preference and the palette button tint in agreement, so
     * that onCreate and shareVersiculo see the last color picked.
     */
    private void setTextColor(int color) {
        textColor = color;
        fullscreenText.setTextColor(color);
        SharedPreferences.Editor editor = getSharedPreferences("TextPreferences", MODE_PRIVATE).edit();
        editor.putInt("textColor", color);
        editor.apply();
        ImageButton colorBtn = findViewById(R.id.fullscreenCOLOR);
        colorBtn.setColorFilter(color);
    }

    /**
     * Exactly one of share and save is visible after each call: image mode shows save and hides
     * share, the other mode does the reverse.
     */
    private void toggleButtonVisibility(boolean isImageMode) {
        if (isImageMode) {
            fullscreenShareButton.setVisibility(View.GONE);
            fullscreenSaveButton.setVisibility(View.VISIBLE);
        } else {
            fullscreenShareButton.setVisibility(View.VISIBLE);
            fullscreenSaveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the text offset from the background's top-left corner together with the current size,
     * then shows the share button again. For example, text at x=250 over an image at x=50 is
     * stored as x=200.
     */
    private void savePositionAndShowShareButton() {
        SharedPreferences positionPrefs = getSharedPreferences("TextPositionPrefs", MODE_PRIVATE);
        SharedPreferences.Editor positionEditor = positionPrefs.edit();

        // Calcular las coordenadas relativas al fondo
        float relativeX = fullscreenText.getX() - fullscreenImage.getX();
        float relativeY = fullscreenText.getY() - fullscreenImage.getY();

        positionEditor.putFloat("xPosition", relativeX);
        positionEditor.putFloat("yPosition", relativeY);
        // The size is stored in sp, the unit textSize is kept in, not the pixel value that
        // getTextSize() returns.
        positionEditor.putFloat("textSize", textSize);
        positionEditor.apply();

        // Together with shareVersiculo, which hides share and shows save after sharing, the
        // buttons alternate share → save → share.
        toggleButtonVisibility(false);
    }


    /**
     * The activity only receives touches that no view consumed. A pinch that starts on the text
     * goes to the drag listener instead, so resizing works from the background area.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Renders what is on screen into a PNG and shares it. Steps: copy the background pixels, pick
     * fill and outline colors from the background brightness, lay the text out at the view's
     * width, draw it at the view's offset, write the file, start the chooser.
     */
    private void shareVersiculo() {
        // Saves the active color again before rendering, so it survives even when sharing fails.
        SharedPreferences prefs = getSharedPreferences("TextPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("textColor", textColor);
        editor.apply();

        // Obtener una captura de pantalla del fondo
        fullscreenImage.setDrawingCacheEnabled(true);
        // The cache is copied with createBitmap so that the pixels stay usable after the drawing
        // cache is turned off on the next line. The copy has the image view's on-screen size, not
        // the size of the original picture.
        Bitmap backgroundBitmap = Bitmap.createBitmap(fullscreenImage.getDrawingCache());
        fullscreenImage.setDrawingCacheEnabled(false);

        // Crear un canvas para dibujar sobre la captura del fondo
        Canvas canvas = new Canvas(backgroundBitmap);

        // Configurar el TextPaint para el contorno
        TextPaint outlinePaint = new TextPaint();
        // The outline is a 6 px stroke centered on each glyph edge. Because the fill is drawn
        // after it, the inner half is covered and about 3 px of outline stays visible outside the
        // letters.
        outlinePaint.setStyle(Paint.Style.STROKE);  // Solo contorno
        outlinePaint.setStrokeWidth(6.0f);  // Grosor del contorno
        outlinePaint.setAntiAlias(true);
        outlinePaint.setTextAlign(Paint.Align.LEFT);
        // getTextSize() returns pixels, so both paints match the on-screen glyph size whatever the
        // scaled sp value is.
        outlinePaint.setTextSize(fullscreenText.getTextSize());
        outlinePaint.setColor(Color.BLACK);  // Contorno en negro

        // Configurar el TextPaint para el relleno del texto
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(textColor);  // Usar el color elegido para el texto
        textPaint.setTextSize(fullscreenText.getTextSize());
        textPaint.setAntiAlias(true);
        // A 4 px blur shadow shifted 2 px right and down adds contrast beyond the outline.
        textPaint.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);  // Sombra para mejorar visibilidad

        // Obtener la luminancia promedio del fondo
        long luminanceSum = 0;
        int pixelCount = 0;

        // Muestreo de algunos píxeles en el fondo para determinar el brillo promedio
        for (int x = 0; x < backgroundBitmap.getWidth(); x += 10) {
            for (int y = 0; y < backgroundBitmap.getHeight(); y += 10) {
                int pixel = backgroundBitmap.getPixel(x, y);
                // Brightness is the integer mean of red, green and blue; the alpha in the top byte
                // is masked out. A pixel of (200, 100, 50) adds 350 / 3 = 116.
                luminanceSum += (((pixel >> 16) & 0xFF) + ((pixel >> 8) & 0xFF) + (pixel & 0xFF)) / 3;
                pixelCount++;
            }
        }

        // Ajustar los colores basado en la luminancia del fondo
        if (luminanceSum / pixelCount > 128) {
            textPaint.setColor(Color.BLACK);
            outlinePaint.setColor(Color.WHITE);  // Contorno blanco para fondo claro
            textPaint.setShadowLayer(4.0f, 2.0f, 2.0f, Color.GRAY);
        }

        // Configurar el ancho del texto para el diseño
        int width = fullscreenText.getWidth() - fullscreenText.getTotalPaddingLeft() - fullscreenText.getTotalPaddingRight();

        // Obtener el texto del TextView
        String textToDraw = fullscreenText.getText().toString();

        // Crear el layout de texto
        StaticLayout textLayout = new StaticLayout(textToDraw, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        StaticLayout outlineLayout = new StaticLayout(textToDraw, outlinePaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

        // Obtener la posición del texto
        // The offset is taken from where the text is shown now, relative to the image, the same
        // way savePositionAndShowShareButton computes it.
        float textX = fullscreenText.getX() - fullscreenImage.getX();
        float textY = fullscreenText.getY() - fullscreenImage.getY();

        // Dibujar el texto sobre el fondo
        canvas.save();
        // Adding the padding moves the layout origin to the TextView's content area. save/restore
        // keeps the translation from affecting any later drawing on this canvas.
        canvas.translate(textX + fullscreenText.getTotalPaddingLeft(), textY + fullscreenText.getTotalPaddingTop());
        outlineLayout.draw(canvas);
        textLayout.draw(canvas);
        canvas.restore();

        try {
            // Guardar la imagen en un archivo temporal
            File imageFile = new File(getExternalCacheDir(), "versiculo_fullscreen.png");
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            backgroundBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // Crear el intent para compartir la imagen
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Disfruta este versículo y descarga nuestra app de la Biblia Versión Original aquí: https://play.google.com/store/apps/details?id=branofen.branofen");
            // Lets the app that receives the intent read the content URI without holding storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The authority must match a FileProvider declared for the app whose paths include the
            // external cache directory; otherwise getUriForFile throws IllegalArgumentException.
            Uri imageUri = FileProvider.getUriForFile(this, "branofen.branofen.fileprovider", imageFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            // The chooser shows the app picker every time instead of reusing a default share
            // target.
            startActivity(Intent.createChooser(shareIntent, "Compartir versículo"));

            // The buttons are only switched after the chooser has started; on an IOException both
            // keep their current visibility.
            fullscreenShareButton.setVisibility(View.GONE);  // Ocultar Share
            fullscreenSaveButton.setVisibility(View.VISIBLE);  // Mostrar Save

        } catch (IOException e) {
            // A write failure is reported to the user with a short toast and logged, and the
            // activity stays as it was.
            e.printStackTrace();
            Toast.makeText(this, "No se pudo compartir el versículo", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens the gallery picker; its result arrives in onActivityResult under the same request
     * code, 1001.
     */
    private void changeBackground() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1001);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing result intent or a result without a URI leaves the current
        // background in place.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            currentImageUri = data.getData();
            // Only the image is replaced. The text keeps its position and is not clamped again to
            // the new image's bounds.
            fullscreenImage.setImageURI(currentImageUri);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so a return from the background can also trigger a rebuild.
        ajustarOrientacionSiEsNecesario();
    }

    /**
     * Rebuilds the activity when the last pause happened in landscape and the screen is now
     * portrait. The flag is cleared before the rebuild so that the new instance does not rebuild
     * again.
     */
    private void ajustarOrientacionSiEsNecesario() {

        // Verificar si la actividad había sido rotada a landscape
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        // The flag can only be true here after an onPause in landscape that was not followed by
        // onStop, for example when the activity was partly covered.
        boolean estabaEnHorizontal = prefs.getBoolean("estabaEnHorizontal", false);

        // Si estaba en landscape y ahora está en portrait, recrear la actividad
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && estabaEnHorizontal) {
            prefs.edit().putBoolean("estabaEnHorizontal", false).apply();
            // recreate() runs onCreate again, so the text size goes back to 17 sp and the text
            // returns to its layout position; the color is restored from preferences.
            recreate();  // Forzar una recarga para restablecer el layout
        }
    }

    /**
     * Clearing the flag on stop means a full stop and restart never causes a rebuild.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Restablecer la marca de orientación
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("estabaEnHorizontal", false);
        editor.apply();
    }

    /**
     * Records whether the activity was in landscape at the moment it lost focus; onResume compares
     * this with the current orientation.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Actualizar la marca de orientación al salir de la actividad
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("estabaEnHorizontal", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        editor.apply();
    }

    /**
     * Removing the key makes later reads fall back to the default of false, the same as a cleared
     * flag.
     */
    @Override
    protected void onDestroy() {
        // Eliminar la marca de orientación al cerrar
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        prefs.edit().remove("estabaEnHorizontal").apply();
        super.onDestroy();
    }


    /**
     * Pinch-to-resize for the text. Each scale step changes textSize, fixes the wrapping width to
     * the background, then pulls the text back inside the image bounds.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is the ratio of the current finger span to the previous one. For example,
            // textSize 20 × 1.1 = 22, while 95 × 1.2 = 114 is clamped to 100.
            float scaleFactor = detector.getScaleFactor();
            textSize *= scaleFactor;
            textSize = Math.max(10, Math.min(textSize, 100));
            fullscreenText.setTextSize(textSize);

            // Wrapping is fixed before clamping so that the bounds check applies to a view limited
            // to the image width.
            ajustarParrafos();
            ajustarLimitesTexto();

            return true;
        }

        private void ajustarParrafos() {
            // Fixing the view to the image width minus its padding makes larger text wrap into
            // more lines instead of growing sideways past the background.
            float maxWidth = fullscreenImage.getWidth() - fullscreenText.getPaddingLeft() - fullscreenText.getPaddingRight();
            fullscreenText.setWidth((int) maxWidth);
            fullscreenText.setSingleLine(false);
            fullscreenText.setMaxWidth((int) maxWidth);
            // With no ellipsis, wrapped lines are shown in full instead of being cut off with "…".
            fullscreenText.setEllipsize(null);
        }

        /**
         * Clamps the text's box to the image's width and height. The sizes read here come from the
         * last finished layout, since the size and width changes above only ask for a new layout.
         */
        private void ajustarLimitesTexto() {
            float textWidth = fullscreenText.getWidth();
            float textHeight = fullscreenText.getHeight();
            float imageWidth = fullscreenImage.getWidth();
            float imageHeight = fullscreenImage.getHeight();

            float textX = fullscreenText.getX();
            float textY = fullscreenText.getY();

            // For example, with an image 1080 wide, text 600 wide and x = 500, the right edge
            // (1100) is past the image, so x becomes 480. Text wider than the image takes this
            // branch and gets a negative x.
            if (textX + textWidth > imageWidth) {
                fullscreenText.setX(imageWidth - textWidth);
            } else if (textX < 0) {
                fullscreenText.setX(0);
            }

            // The vertical check mirrors the horizontal one; the bottom edge is checked first, so
            // the top edge is only corrected when the bottom fits.
            if (textY + textHeight > imageHeight) {
                fullscreenText.setY(imageHeight - textHeight);
            } else if (textY < 0) {
                fullscreenText.setY(0);
            }
        }
    }
}
