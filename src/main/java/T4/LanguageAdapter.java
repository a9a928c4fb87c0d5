package T4;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretro.Unseen.NoLastSeen.R;

import T.PrefsHelper;

import V4.LanguageItem;

import java.util.ArrayList;

/**
 * One row per language (flag and name) with a single selection. The saved language starts
 * selected, or the first row when none is saved; selectedCode is what the done button stores.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public final Context context;
    public final ArrayList<LanguageItem> languages;
    public String selectedCode;

    public LanguageAdapter(Context context, ArrayList<LanguageItem> languages) {
        this.context = context;
        this.languages = languages;
        SharedPreferences prefs = new PrefsHelper(context, 0x000c).preferences;
        selectedCode = prefs.getString("onlogs_language_key", "");
        if (selectedCode.isEmpty() && !languages.isEmpty()) {
            selectedCode = languages.get(0).code;
        }
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        final LanguageItem item = languages.get(position);
        holder.flag.setImageResource(item.flagResId);
        holder.name.setText(item.displayName);
        holder.check.setChecked(item.code.equals(selectedCode));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCode = item.code;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ImageView flag;
        public TextView name;
        public RadioButton check;

        public LanguageViewHolder(View view) {
            super(view);
            flag = view.findViewById(R.id.lang_flag);
            name = view.findViewById(R.id.lang_name);
            check = view.findViewById(R.id.lang_check);
        }
    }
}
