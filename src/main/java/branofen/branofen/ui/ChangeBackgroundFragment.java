package branofen.branofen.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import branofen.branofen.R;
import branofen.branofen.model.view.HomeViewModel;
import branofen.branofen.Servidores;

/**
 * Lets the user set the background of the host activity's versiculoBackground view, either from
 * the device gallery or from a grid of images listed by the server.
 */
public class ChangeBackgroundFragment extends Fragment {

    private HomeViewModel model;
    private ImageView btnChooseFromDevice;
    private RecyclerView recyclerView;
    private static final int REQUEST_CODE_GALLERY = 1;
    private List<ImageModel> imageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflar el layout del fragmento
        View rootView = inflater.inflate(R.layout.fragment_change_background, container, false);

        // Inicializar los elementos de UI
        btnChooseFromDevice = rootView.findViewById(R.id.btnChooseFromDevice);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // Obtener el ViewModel compartido con la actividad
        model = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);

        // Configurar el RecyclerView con un LayoutManager (GridLayout con 3 columnas en este caso)
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Acción para el botón de seleccionar desde el dispositivo
        btnChooseFromDevice.setOnClickListener(v -> openDeviceGallery());

        // Cargar las imágenes del servidor y mostrarlas en el RecyclerView
        loadImagesFromServer();

        // Loading starts on every onCreateView, so each time the view is rebuilt the list is
        // fetched again.
        return rootView;
    }

    // Método para abrir la galería del dispositivo
    private void openDeviceGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on this fragment's gallery request with a confirmed pick. A cancelled pick
        // leaves the background unchanged.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == getActivity().RESULT_OK) {
            setBackgroundFromUri(data.getData());
        }
    }

    // Método para configurar el fondo de pantalla desde la Uri seleccionada
    private void setBackgroundFromUri(Uri imageUri) {
        // Establecer el fondo directamente utilizando un ImageView
        ImageView versiculoBackground = getActivity().findViewById(R.id.versiculoBackground);
        // Glide ties the load to this fragment's lifecycle, so a pending load is dropped if the
        // fragment is destroyed.
        Glide.with(this)
                .load(imageUri)
                .into(versiculoBackground);
    }

    // Método para cargar las imágenes desde el servidor utilizando AsyncTask
    private void loadImagesFromServer() {
        // doInBackground runs off the main thread and onPostExecute runs on it, so the
        // RecyclerView and the Toast are touched only in onPostExecute.
        new AsyncTask<Void, Void, List<ImageModel>>() {
            @Override
            protected List<ImageModel> doInBackground(Void... voids) {
                List<ImageModel> imageList = new ArrayList<>();
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    URL url = new URL(Servidores.url("https://backend.example/CHATGPT_3.5/background/get_backgrounds.php"));
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");

                    InputStream inputStream = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine strips line breaks, so lines are joined with nothing between them.
                    // That is harmless for JSON, where newlines are only whitespace between
                    // tokens.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }

                    String result = sb.toString();
                    JSONArray jsonArray = new JSONArray(result);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString throws when "name" or "url" is missing, which ends the loop;
                        // entries already added are kept and still returned.
                        String name = jsonObject.getString("name");
                        String imageUrl = jsonObject.getString("url");

                        // A missing "description" becomes "" instead of rejecting the entry.
                        String description = jsonObject.optString("description", "");

                        imageList.add(new ImageModel(name, imageUrl,description));
                    }

                } catch (Exception e) {
                    // Any failure here, whether network, HTTP status or malformed JSON, is only
                    // logged. The list built so far is still returned, so the result is never
                    // null.
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return imageList;
            }

            @Override
            protected void onPostExecute(List<ImageModel> imageList) {
                // An empty list shows the Toast and leaves the grid without an adapter. This
                // covers both a server that sent no entries and a request that failed before the
                // first one.
                if (imageList != null && !imageList.isEmpty()) {
                    // A tap only opens a preview. The background changes only when the dialog's
                    // select button is pressed.
                    ImageAdapter adapter = new ImageAdapter(imageList, imageUrl -> {
                        showImageDialog(imageUrl); // Muestra el Dialog al hacer clic en una imagen
                    });
                    recyclerView.setAdapter(adapter);
                } else if (getContext() != null) {
                    Toast.makeText(getContext(), "No hay imágenes disponibles", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    // Método para mostrar el Dialog con la imagen seleccionada
    private void showImageDialog(String imageUrl) {
        // The dialog_image_preview layout must contain dialogImageView and selectButton.
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_image_preview);

        ImageView dialogImageView = dialog.findViewById(R.id.dialogImageView);
        Button selectButton = dialog.findViewById(R.id.selectButton);

        // Cargar la imagen seleccionada en el ImageView del Dialog
        Glide.with(requireContext())
                .load(imageUrl)
                .into(dialogImageView);

        // Cuando el usuario seleccione la imagen
        selectButton.setOnClickListener(v -> {
            setBackgroundFromUrl(imageUrl); // Aplica la imagen seleccionada como fondo
            dialog.dismiss(); // Cierra el Dialog
        });

        dialog.show(); // Muestra el Dialog
    }

    // Método para configurar el fondo de pantalla desde la URL seleccionada
    private void setBackgroundFromUrl(String imageUrl) {
        // Nothing in this class stores the chosen URL, so the choice lasts only as long as that
        // ImageView keeps the image.
        ImageView versiculoBackground = getActivity().findViewById(R.id.versiculoBackground);
        Glide.with(this)
                .load(imageUrl)
                .into(versiculoBackground);
    }
}
