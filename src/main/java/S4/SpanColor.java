package S4;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The "Privacy Policy" link of the premium screen: drawn in color, opens the policy page.
 */
public class SpanColor extends ClickableSpan {
    public int color;

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
    }

    @Override
    public void onClick(View widget) {
        widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://policy.example/privacy.html")));
    }
}
