/*
 * Shows chat summaries in a RecyclerView, one row per ChatMessage. onCreateViewHolder inflates a
 * single row layout, and the holder looks up its views once. onBindViewHolder fills them from the
 * item: an optional picture from byteString, title and message text, a relative time from the
 * parsed datetime, an unread badge and an icon chosen by packType. Taps and long presses on a row
 * are passed, with the row's current position and item, to the two listener fields, which callers
 * assign after construction.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.user.dao.ChatMessage;

import com.bumptech.glide.Glide;

import com.lorretro.Unseen.NoLastSeen.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class UserDataAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{
    public static final String TAG = "c.j.a.a.b.j";
    /**
     * Called without a null check on every tap, so it must be set before rows can be tapped; the
     * same holds for the long-click listener below.
     */
    public ItemClickListener onItemClickListener;
    public ItemLongClickListener onItemLongClickListener;
    /**
     * Read on every bind and tap, so any change to it needs the matching notify call to keep
     * positions in step.
     */
    public List<ChatMessage> items;
    public Context context;

    public UserDataAdapter(Context context, List<ChatMessage> items) {
        this.context=context;
        this.items = items;
        AdapterSetup.init();

    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position, ChatMessage item);
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position, ChatMessage item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Always true here, since onCreateViewHolder only ever creates UserViewHolder.
        if (holder instanceof UserViewHolder) {


            final UserViewHolder viewHolder = (UserViewHolder) holder;
            final ChatMessage item = items.get(position);




            // A reused row may still show another chat's picture, so it starts from the placeholder.
            viewHolder.profileImage.setImageResource(R.drawable.chat_profile);
            if (item.byteString != null) {
                 Bitmap img = c.h.Base64Bitmap.decode(item.byteString);


                Log.d(TAG, "onBindViewHolderImage: "+ img);
                // When decoding gives null, the placeholder set above stays.
                if(img!=null)
                viewHolder.profileImage.setImageBitmap(img);

            }





            viewHolder.titleView.setText(item.titletext);
            viewHolder.bodyView.setText(item.messagetext);




            // A PrettyTime made this way measures against the current moment, so the label is
            // relative to when the row is bound and does not change until the next bind.
            PrettyTime prettyTimeConverter = new PrettyTime();



            try {

                Date formatedDate=null;
                // Expects year, month and day separated by spaces, then a comma and 24-hour time.
                // A null or empty dateTime passes null to format(). Parsing uses the device's default
                // locale and time zone.
                if(item.datetime!=null&&!item.datetime.equals("")){
                    formatedDate=(new SimpleDateFormat("yyyy MM dd, HH:mm:ss")).parse(item.datetime);

                }


                viewHolder.timeView.setText(prettyTimeConverter.format(formatedDate));

            } catch (ParseException e) {
                // On a ParseException the time text is not set, so timeView keeps the text the row
                // showed before.
                e.printStackTrace();
            }



            if (item.counter > 0) {
                viewHolder.messageCountView.setVisibility(View.VISIBLE);
                viewHolder.messageCountView.setText(String.valueOf(item.counter));


            } else {
                // Hiding the badge explicitly matters for reused rows, which would otherwise still
                // show another chat's count.
                viewHolder.messageCountView.setVisibility(View.GONE);
            }
            // Only packType values 1 to 4 load an icon; any other value leaves packIcon showing
            // whatever it last held.
            switch (item.packType){
                case 1:
                     Glide
                            .with(context)
                            .load(R.drawable.whatsapp_icon)
                            .into(viewHolder.packIcon);
                    break;
                case 2:
                    Glide
                            .with(context)
                            .load(R.drawable.messenger_icon)
                            .into(viewHolder.packIcon);
                    break;
                case 3:
                    Glide
                            .with(context)
                            .load(R.drawable.insta_icon)
                            .into(viewHolder.packIcon);
                    break;
                case 4:
                    Glide
                            .with(context)
                            .load(R.drawable.imo)
                            .into(viewHolder.packIcon);
                    break;
            }



        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored; every row uses this one layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_row_user_data, parent, false);


        return new UserViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public ImageView packIcon;
        public ImageView profileImage;

        public TextView titleView;
        public TextView bodyView;
        public TextView timeView;
        public TextView messageCountView;



        public UserViewHolder(View itemView) {
            super(itemView);


            profileImage = (ImageView) itemView.findViewById(R.id.profImage);

            titleView = (TextView) itemView.findViewById(R.id.mytitle);
            bodyView = (TextView) itemView.findViewById(R.id.mybody);
            timeView = (TextView) itemView.findViewById(R.id.dtime);
            messageCountView = (TextView) itemView.findViewById(R.id.txtmsgCounts);
            packIcon = (ImageView) itemView.findViewById(R.id.img_packTypes);




            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows moves and insertions that did not rebind the row.
                    onItemClickListener.onItemClick(itemView, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onItemLongClick(getAdapterPosition(), items.get(getAdapterPosition()));
                    // The long press is consumed, so the tap listener does not also fire when
                    // the finger lifts.
                    return true;
                }
            });
        }

    }
}
