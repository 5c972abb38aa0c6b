package d.i.a;

import android.view.View;

import com.geek.banner.Banner;

/**
 * Stand-in for the banner library's page click handler (the library is served by no registry):
 * reports the banner's current item to its click listener.
 */
public final class a implements View.OnClickListener {
    private final Banner banner;

    public a(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        if (banner.clickListener != null) {
            banner.clickListener.a(banner.C);
        }
    }
}
