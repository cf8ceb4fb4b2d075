/*
 * Builds a list of Image items, one for each entry of the photo_illustration_health array, paired
 * by index with the wizard title and content string arrays.
 */
package branofen.branofen;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

public class DataGenerator {

    public static List<Image> getIntroHealthData(Context ctx) {
        List<Image> items = new ArrayList<>();

        TypedArray drw_arr = ctx.getResources().obtainTypedArray(R.array.photo_illustration_health);
        String[] title_arr = ctx.getResources().getStringArray(R.array.strings_wizard_title);
        String[] content_arr = ctx.getResources().getStringArray(R.array.strings_wizard_content);
        // The loop length follows the drawable array, so both string arrays need at least as many
        // entries; getResourceId gives -1 for an entry that is not a resource.
        for (int i = 0; i < drw_arr.length(); i++) {
            Image obj = new Image();
            obj.image = drw_arr.getResourceId(i, -1);
            obj.name = title_arr[i];
            obj.brief = content_arr[i];
            items.add(obj);
        }
        drw_arr.recycle();
        return items;
    }

}
