/*
 * Declares the app's Glide module. applyOptions leaves the builder's defaults unchanged, and
 * returning false from isManifestParsingEnabled stops Glide from reading modules declared in the
 * manifest.
 */
package branofen.branofen;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
  public MyAppGlideModule() {
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }
}
