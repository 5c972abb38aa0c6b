package d.i.a.f;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the banner library's image loader (the library is served by no registry): puts
 * an item's image into a page view. The banner holds it in its field {@code A}.
 */
public abstract class c_2 {
    public abstract void a(Context context, a item, int index, View view);
}
