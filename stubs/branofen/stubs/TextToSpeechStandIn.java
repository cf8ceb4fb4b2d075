// Stand-in for Google Cloud Text-to-Speech (texttospeech.googleapis.com): its SynthesizeSpeech over
// gRPC (plaintext) on 127.0.0.1. The SSML is stripped to its text, which espeak-ng (Debian's package)
// speaks with a voice of the request's language and gender; the answer is espeak-ng's LINEAR16 WAV.
// Point the app at it with the system property branofen.servidor (see branofen.branofen.Servidores).
package branofen.stubs;

import com.google.cloud.texttospeech.v1.AudioEncoding;
import com.google.cloud.texttospeech.v1.SsmlVoiceGender;
import com.google.cloud.texttospeech.v1.SynthesizeSpeechRequest;
import com.google.cloud.texttospeech.v1.SynthesizeSpeechResponse;
import com.google.cloud.texttospeech.v1.TextToSpeechGrpc;
import com.google.protobuf.ByteString;

import io.grpc.Server;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TextToSpeechStandIn extends TextToSpeechGrpc.TextToSpeechImplBase {

    /** Starts the service on 127.0.0.1 at the given port (0: any free port). */
    public static Server start(int port) throws IOException {
        return NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port))
                .addService(new TextToSpeechStandIn()).build().start();
    }

    public static void main(String[] args) throws Exception {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8766);
        System.out.println("Text-to-Speech stand-in on http://127.0.0.1:" + server.getPort());
        server.awaitTermination();
    }

    @Override
    public void synthesizeSpeech(SynthesizeSpeechRequest request, StreamObserver<SynthesizeSpeechResponse> respuesta) {
        if (request.getAudioConfig().getAudioEncoding() != AudioEncoding.LINEAR16) {
            respuesta.onError(Status.INVALID_ARGUMENT.withDescription("solo LINEAR16").asRuntimeException());
            return;
        }
        String texto = request.getInput().hasSsml() ? sinMarcas(request.getInput().getSsml()) : request.getInput().getText();
        String idioma = request.getVoice().getLanguageCode().split("-")[0].toLowerCase();
        String voz = idioma + (request.getVoice().getSsmlGender() == SsmlVoiceGender.MALE ? "+m3" : "+f3");
        double velocidad = request.getAudioConfig().getSpeakingRate();
        try {
            respuesta.onNext(SynthesizeSpeechResponse.newBuilder()
                    .setAudioContent(ByteString.copyFrom(hablar(texto, voz, velocidad > 0 ? velocidad : 1))).build());
            respuesta.onCompleted();
        } catch (IOException | InterruptedException e) {
            respuesta.onError(Status.INTERNAL.withDescription(e.getMessage()).asRuntimeException());
        }
    }

    /** SSML to plain text: tags dropped (a break becomes a space), the five XML entities read back. */
    static String sinMarcas(String ssml) {
        return ssml.replaceAll("<[^>]*>", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&")
                .replaceAll("\\s+", " ").trim();
    }

    /** espeak-ng reads the text from stdin and writes a WAV file (16-bit mono PCM). */
    private static byte[] hablar(String texto, String voz, double velocidad) throws IOException, InterruptedException {
        File wav = File.createTempFile("tts", ".wav");
        try {
            Process espeak = new ProcessBuilder("espeak-ng", "-v", voz, "-s", String.valueOf(Math.round(175 * velocidad)),
                    "-w", wav.getAbsolutePath(), "--stdin").redirectErrorStream(true).start();
            try (OutputStream entrada = espeak.getOutputStream()) {
                entrada.write(texto.getBytes(StandardCharsets.UTF_8));
            }
            String salida = new String(espeak.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (espeak.waitFor() != 0) throw new IOException("espeak-ng: " + salida);
            return Files.readAllBytes(wav.toPath());
        } finally {
            wav.delete();
        }
    }
}
