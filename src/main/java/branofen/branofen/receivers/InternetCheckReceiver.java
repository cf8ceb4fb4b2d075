/*
 * Receives connectivity broadcasts, works out whether the active network is connected, and sends
 * that result to two places. When the receiving context is the chat activity, it turns that
 * activity's chat input on or off. It also reports the result to the listener passed at
 * construction. The check reports offline when the connectivity service or the active network is
 * missing.
 */
package branofen.branofen.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import branofen.branofen.MainActivity_ChatBot;

public class InternetCheckReceiver extends BroadcastReceiver {

    public interface ConnectionListener {
        void onConnectionChanged(boolean isConnected);
    }

    private ConnectionListener listener;

    public InternetCheckReceiver(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Verificar el estado de la conexión
        boolean isConnected = isConnectedToInternet(context);

        // Habilitar o deshabilitar la entrada del chat en la UI
        if (context instanceof MainActivity_ChatBot) {
            MainActivity_ChatBot activity = (MainActivity_ChatBot) context;
            // Posting through runOnUiThread keeps the view change on the UI thread.
            activity.runOnUiThread(() -> activity.setChatInputEnabled(isConnected));
        }

        // Notificar a través del listener
        if (listener != null) {
            // A null listener is allowed. In that case only the activity's input is updated.
            listener.onConnectionChanged(isConnected);
        }
    }

    private boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network returns null here, which counts as offline.
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }
}
